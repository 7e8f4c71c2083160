/*
 * Creates junk files on Robolectric's external storage, scans them through CleanActivity, and
 * checks the grouped sizes, which files the clean deletes, the freed-size extra and the result
 * page. Each test starts from a finished scan and works the list rows, laying the list out again
 * before each holder lookup because taps expand and rebind rows. Scan completion and deletion are
 * seen only later, so waitFor polls while running the main looper.
 */
package com.health.aimanager.assist.clear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.health.aimanager.assist.clear.adapter.GarbageScanAdapter;
import com.health.aimanager.assist.clear.bean.GarbageHeaderItem;
import com.health.aimanager.assist.clear.bean.OneLevelGarbageInfo;
import com.health.aimanager.iletter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import app.clean2.PreferenceStore;
import app.garbage.AgreementChecker;

@RunWith(RobolectricTestRunner.class)
public class CleanActivityTest {

    /**
     * The three fixture files, one per expected group, whose existence is checked after a clean.
     */
    private File appCache;
    private File leftover;
    private File apk;

    @Before
    public void makeJunk() throws IOException {
        // Records the agreement so gated start tasks are not held back.
        AgreementChecker.authUserAgreement();
        PackageInfo junkApp = new PackageInfo();
        junkApp.packageName = "com.junk.app";
        // com.junk.app is installed, so its cache counts as app cache; com.gone.app is not, so its
        // folder is found as an uninstall leftover; the apk sits in Download.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(junkApp);
        File storage = Environment.getExternalStorageDirectory();
        appCache = write(new File(storage, "Android/data/com.junk.app/files/cache/img.tmp"), 4096);
        leftover = write(new File(storage, "Android/data/com.gone.app/files/cache/data.bin"), 1000);
        apk = write(new File(storage, "Download/old.apk"), 2048);
    }

    @Test
    public void scanListsJunkByGroupThenCleanDeletesItAndShowsTheFreedSize() throws Exception {
        CleanActivity activity = scannedActivity();
        GarbageScanAdapter adapter = (GarbageScanAdapter) ((RecyclerView) activity.findViewById(R.id.rv_wx)).getAdapter();
        Map<String, Long> sizes = new HashMap<>();
        for (MultiItemEntity item : adapter.getData()) {
            if (item instanceof GarbageHeaderItem) {
                sizes.put(((GarbageHeaderItem) item).getTitle(), ((GarbageHeaderItem) item).getSize());
            }
        }
        // Each header's size equals exactly the one file made for it: 4096, 1000 and 2048 bytes.
        assertEquals(4096L, (long) sizes.get("缓存东东"));
        assertEquals(1000L, (long) sizes.get("卸载残留"));
        assertEquals(2048L, (long) sizes.get("安装包"));

        // Runs six seconds of the main looper's delayed work before the clean tap.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        activity.findViewById(R.id.layout_garbage_clean).performClick();
        final Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanResultActivity.class.getName(), result.getComponent().getClassName());
        // At least the three files' sum of 7144 bytes; other files the scan finds may add to it.
        assertTrue(result.getLongExtra("size", 0) >= 4096 + 1000 + 2048);
        // The files are gone only later, so the test polls instead of checking at once.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !appCache.exists() && !leftover.exists() && !apk.exists();
            }
        });
        TextView text = Robolectric.buildActivity(CleanResultActivity.class, result).setup().get()
                .findViewById(R.id.videomanager_layoutid_memory_clean_3);
        assertTrue(text.getText().toString().startsWith("成功释放"));
    }

    @Test
    public void aScanRightAfterACleanFindsNothingAndOpensTheFinishPage() throws Exception {
        // Storing a clean time of now makes the following scan find nothing to clean.
        PreferenceStore.getInstance().putLong("mobile_finish_garbage_clean_data_time", System.currentTimeMillis());
        final CleanActivity activity = Robolectric.buildActivity(CleanActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The activity finishes from looper work, so each poll first runs half a second of
                // it.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
                return activity.isFinishing();
            }
        });
        Intent finish = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanResultActivity.class.getName(), finish.getComponent().getClassName());
        // The finish page is opened with from set to 10002, and the junk file is left untouched.
        assertEquals(10002, finish.getIntExtra("from", 0));
        assertTrue(appCache.exists());
    }

    @Test
    public void anUncheckedGroupIsLeftByTheCleanAndNotCountedInTheFreedSize() throws Exception {
        CleanActivity activity = scannedActivity();
        RecyclerView list = activity.findViewById(R.id.rv_wx);
        // Unticks the first header's checkbox; the app cache file is then expected to survive
        // while the apk goes.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_app_header_check).performClick();
        long ticked = 0;
        for (MultiItemEntity item : ((GarbageScanAdapter) list.getAdapter()).getData()) {
            if (item instanceof GarbageHeaderItem && ((GarbageHeaderItem) item).isChecked()) {
                ticked += ((GarbageHeaderItem) item).getSize();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        activity.findViewById(R.id.layout_garbage_clean).performClick();
        // The freed size sent to the result page equals exactly the sum of the headers still
        // ticked.
        assertEquals(ticked, shadowOf(activity).getNextStartedActivity().getLongExtra("size", 0));
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !apk.exists();
            }
        });
        assertTrue(appCache.exists());
    }

    @Test
    public void withEveryGroupUncheckedTheCleanOnlyToastsAndDeletesNothing() throws Exception {
        CleanActivity activity = scannedActivity();
        RecyclerView list = activity.findViewById(R.id.rv_wx);
        GarbageScanAdapter adapter = (GarbageScanAdapter) list.getAdapter();
        // Iterates over a copy because taps may change the adapter's list.
        for (MultiItemEntity item : new ArrayList<>(adapter.getData())) {
            if (item instanceof GarbageHeaderItem && ((GarbageHeaderItem) item).isChecked()) {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                list.findViewHolderForAdapterPosition(adapter.getData().indexOf(item)).itemView
                        .findViewById(R.id.cb_app_header_check).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        activity.findViewById(R.id.layout_garbage_clean).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With nothing ticked, the clean only shows this toast, starts no activity and deletes
        // none of the three files.
        assertEquals("没有选中可删除的东东", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(appCache.exists() && leftover.exists() && apk.exists());
    }

    @Test
    public void aReopenWithinThreeMinutesListsEachFileOfAnEntryOnce() throws Exception {
        scannedActivity();
        // A second open soon after the first; every entry must list each of its files once, so its
        // sub items match its sub garbages one to one.
        CleanActivity again = scannedActivity();
        int entries = 0;
        for (MultiItemEntity item : ((GarbageScanAdapter) ((RecyclerView) again.findViewById(R.id.rv_wx)).getAdapter()).getData()) {
            if (item instanceof GarbageHeaderItem && ((GarbageHeaderItem) item).getSubItems() != null) {
                for (OneLevelGarbageInfo entry : ((GarbageHeaderItem) item).getSubItems()) {
                    if (entry.getSubGarbages() != null) {
                        assertEquals(entry.getSubGarbages().size(), entry.getSubItems().size());
                        entries++;
                    }
                }
            }
        }
        // Guards against the loop passing without checking a single entry.
        assertTrue(entries > 0);
    }

    @Test
    public void tickingAHeaderOverAPartlyTickedEntryCountsTheEntryOnce() throws Exception {
        File files = new File(Environment.getExternalStorageDirectory(), "Android/data/com.junk.app/files");
        write(new File(files, "ad/a.bin"), 3000);
        // Two more files under ad folders, 3000 and 500 bytes, shown as one entry of two files.
        write(new File(files, "more/ad/b.bin"), 500);
        CleanActivity activity = scannedActivity();
        RecyclerView list = activity.findViewById(R.id.rv_wx);
        GarbageHeaderItem ads = (GarbageHeaderItem) ((GarbageScanAdapter) list.getAdapter()).getData().get(1);
        row(list, 1).performClick(); // the ad header shows its entry
        row(list, 2).performClick(); // the entry shows its two files
        row(list, 3).findViewById(R.id.cb_app_check).performClick(); // one file unticked
        row(list, 1).findViewById(R.id.cb_app_header_check).performClick(); // header off
        row(list, 1).findViewById(R.id.cb_app_header_check).performClick(); // header on again
        // Ticking the header again must select the whole entry once: 3000 + 500 = 3500 for both
        // size and selected size.
        assertEquals(3500L, ads.getSize());
        assertEquals(3500L, ads.getSelectSize());
    }

    /**
     * Lays the list out at 1080 by 1920 so the holder at that position reflects the latest data.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Opens CleanActivity and polls until the first header no longer shows loading, which the
     * tests take as the scan being done.
     */
    private static CleanActivity scannedActivity() throws Exception {
        CleanActivity activity = Robolectric.buildActivity(CleanActivity.class).setup().get();
        final GarbageScanAdapter adapter = (GarbageScanAdapter) ((RecyclerView) activity.findViewById(R.id.rv_wx)).getAdapter();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !((GarbageHeaderItem) adapter.getData().get(0)).isLoading();
            }
        });
        return activity;
    }

    /**
     * Writes size zero bytes, creating any missing parent folders; the sizes in the assertions
     * come from here.
     */
    static File write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
        return file;
    }

    /**
     * Runs up to 500 rounds of a main looper idle plus a 20 ms sleep, about ten seconds, stopping
     * early once done holds. The final assert fails the test on timeout.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }
}
