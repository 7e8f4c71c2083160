/*
 * Robolectric tests of AppManagerActivity. install registers a fake package whose publicSourceDir
 * points at a sparse file of a chosen size, so that file's length can serve as the app's size. The
 * tests wait for the list to fill, tick rows and press quick clean, then read the ACTION_DELETE
 * intents the activity starts. Two tests show uninstalls go one at a time, with the next one
 * starting only after the activity pauses and resumes. Another sorts by storage through the popup.
 * Every wait sleeps and then idles the main looper, because loading finishes off that thread.
 */
package com.health.aimanager.manager.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.health.aimanager.iletter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;

import app.garbage.AgreementChecker;

@RunWith(RobolectricTestRunner.class)
public class AppManagerActivityTest {

    @Test
    public void listsUserAppsWithSizeAndUninstallsTheChecked() throws Exception {
        AgreementChecker.authUserAgreement();
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "demo.apk");
        // setLength makes a 2 MiB file without writing data. The shown size is expected to start
        // with "2".
        try (RandomAccessFile f = new RandomAccessFile(apk, "rw")) {
            f.setLength(2 * 1024 * 1024);
        }
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "com.demo.notes";
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = pkg.packageName;
        // nonLocalizedLabel is the name the list row is expected to show.
        pkg.applicationInfo.nonLocalizedLabel = "记事本";
        pkg.applicationInfo.publicSourceDir = apk.getAbsolutePath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pkg);

        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        // At most 100 rounds of 50 ms.
        for (int i = 0; i < 100 && list.getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getCount());
        // getView with a null convertView builds a fresh row. Ticking its box must still mark the
        // app, because the quick clean below uninstalls it.
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("记事本", ((TextView) row.findViewById(R.id.appmanager_item_uninstall_name_1)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.appmanager_item_uninstall_size_1)).getText().toString().startsWith("2"));

        ((CheckBox) row.findViewById(R.id.appmanager_item_uninstall_checkbox_1)).performClick();
        activity.findViewById(R.id.appmanager_quick_clean_1).performClick();
        Intent uninstall = null;
        // getNextStartedActivity consumes each intent, so the loop polls until the uninstall
        // screen shows up.
        for (int i = 0; i < 100 && uninstall == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            uninstall = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        // The data URI is "package:" followed by the package name.
        assertEquals("package:com.demo.notes", uninstall.getDataString());
    }

    @Test
    public void twoCheckedAppsOpenTheirUninstallScreensOneAfterTheOther() throws Exception {
        org.robolectric.android.controller.ActivityController<AppManagerActivity> controller = twoAppsChecked();
        AppManagerActivity activity = controller.get();
        activity.findViewById(R.id.appmanager_quick_clean_1).performClick();
        // The 3 MiB app's uninstall starts first. Half a second later nothing else has started, so
        // the second uninstall waits.
        assertEquals("package:com.demo.big", nextStarted(activity).getDataString());
        Thread.sleep(500);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Pausing and resuming, as when returning from the system uninstall screen, starts the
        // next checked app.
        controller.pause().resume();
        assertEquals("package:com.demo.small", nextStarted(activity).getDataString());
    }

    @Test
    public void aSecondTapWhileUninstallingDoesNotOpenTheSameAppAgain() throws Exception {
        org.robolectric.android.controller.ActivityController<AppManagerActivity> controller = twoAppsChecked();
        AppManagerActivity activity = controller.get();
        activity.findViewById(R.id.appmanager_quick_clean_1).performClick();
        assertEquals("package:com.demo.big", nextStarted(activity).getDataString());
        // A second tap while the first uninstall is pending must not requeue com.demo.big. After
        // the resume, the next intent is for the small app.
        activity.findViewById(R.id.appmanager_quick_clean_1).performClick();

        controller.pause().resume();
        assertEquals("package:com.demo.small", nextStarted(activity).getDataString());
    }

    /** The app manager with a bigger and a smaller app listed and both ticked. */
    private static org.robolectric.android.controller.ActivityController<AppManagerActivity> twoAppsChecked() throws Exception {
        AgreementChecker.authUserAgreement();
        // 3 MiB and 1 MiB APKs. Rows 0 and 1 are then ticked, so both apps are checked whatever
        // their order.
        install("com.demo.big", "大应用", 3 * 1024 * 1024);
        install("com.demo.small", "小应用", 1024 * 1024);
        org.robolectric.android.controller.ActivityController<AppManagerActivity> controller = Robolectric.buildActivity(AppManagerActivity.class).setup();
        ListView list = controller.get().findViewById(R.id.list);
        // Up to 300 rounds of 50 ms until both apps are listed.
        for (int i = 0; i < 300 && list.getCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.appmanager_item_uninstall_checkbox_1)).performClick();
        ((CheckBox) list.getAdapter().getView(1, null, list).findViewById(R.id.appmanager_item_uninstall_checkbox_1)).performClick();
        return controller;
    }

    /**
     * Returns null if nothing starts within 300 rounds, about 15 seconds. A later getDataString
     * call would then throw.
     */
    private static Intent nextStarted(AppManagerActivity activity) throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 300 && started == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
        }
        return started;
    }

    private static void install(String pkg, String label, long apkSize) throws Exception {
        // Each package gets its own APK file in the cache dir, named after the package.
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), pkg + ".apk");
        try (RandomAccessFile f = new RandomAccessFile(apk, "rw")) {
            f.setLength(apkSize);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.publicSourceDir = apk.getAbsolutePath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Joins the shown app names, each followed by a comma, for example "大应用,缓存多,".
     */
    private static String names(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            sb.append(((app.uninstall.UninstallAppInfo) list.getAdapter().getItem(i)).getAppName()).append(',');
        }
        return sb.toString();
    }

    @Test
    public void sortsByStorageOnceSizesAndCachesAreIn() throws Exception {
        AgreementChecker.authUserAgreement();
        install("com.demo.big", "大应用", 3 * 1024 * 1024);
        install("com.demo.cache", "缓存多", 1024 * 1024);
        // A 2 MiB file in com.demo.cache's external cache folder. Only this cache makes the
        // smaller-APK app come first once the list is sorted by storage.
        File cache = new File(Environment.getExternalStorageDirectory(), "Android/data/com.demo.cache/cache/img.bin");
        cache.getParentFile().mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(cache, "rw")) {
            f.setLength(2 * 1024 * 1024);
        }
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        TextView condition = activity.findViewById(R.id.appmanager_select_condition_textview_1);
        // Reads UninstallFragment's private sortPopupWindow field by reflection, since the test
        // has no other handle on the popup.
        java.lang.reflect.Field sortPopup = app.uninstall.UninstallFragment.class.getDeclaredField("sortPopupWindow");
        sortPopup.setAccessible(true);
        PopupWindow popup = null;
        // The condition view is clicked on every round until the field is set, so a click made
        // before the fragment is ready is simply retried.
        for (int i = 0; i < 100 && popup == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            condition.performClick();
            popup = (PopupWindow) sortPopup.get(activity.getSupportFragmentManager().getFragments().get(0));
        }
        // Before any sort is chosen, the bigger APK comes first.
        assertEquals("大应用,缓存多,", names(list));
        ListView options = (ListView) popup.getContentView();
        // Picks the third option. Its label then shows in the condition text, and the list
        // reorders.
        options.performItemClick(options, 2, 2);
        assertEquals("存储占用", condition.getText().toString());
        assertEquals("缓存多,大应用,", names(list));
    }
}
