package com.health.aimanager.manager.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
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
        try (RandomAccessFile f = new RandomAccessFile(apk, "rw")) {
            f.setLength(2 * 1024 * 1024);
        }
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "com.demo.notes";
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = pkg.packageName;
        pkg.applicationInfo.nonLocalizedLabel = "记事本";
        pkg.applicationInfo.publicSourceDir = apk.getAbsolutePath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pkg);

        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        for (int i = 0; i < 100 && list.getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("记事本", ((TextView) row.findViewById(R.id.appmanager_item_uninstall_name_1)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.appmanager_item_uninstall_size_1)).getText().toString().startsWith("2"));

        ((CheckBox) row.findViewById(R.id.appmanager_item_uninstall_checkbox_1)).performClick();
        activity.findViewById(R.id.appmanager_quick_clean_1).performClick();
        Intent uninstall = null;
        for (int i = 0; i < 100 && uninstall == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            uninstall = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.demo.notes", uninstall.getDataString());
    }
}
