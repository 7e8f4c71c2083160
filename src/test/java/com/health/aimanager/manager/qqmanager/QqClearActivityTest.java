/*
 * Builds a fake file tree under external storage, one file per cleanup group, sized 1, 2, 3, 4 and
 * 5 KB, and runs QqClearActivity's scan over it. The tests check the per-group and total sizes,
 * and that cleaning deletes only the groups still selected and reports their total. They also
 * check the empty-state screen and its delayed jump to a result page, which must not happen once
 * the user has left. The helpers poll with real sleeps while idling the main looper, because
 * results arrive asynchronously.
 */
package com.health.aimanager.manager.qqmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.health.aimanager.assist.clear.CleanResultActivity;
import com.health.aimanager.iletter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import app.garbage.AgreementChecker;

@RunWith(RobolectricTestRunner.class)
public class QqClearActivityTest {

    File root, qq, garbage, temp, head, space, shortVideo;

    @Before
    public void makeQqFiles() throws IOException {
        AgreementChecker.authUserAgreement();
        root = Environment.getExternalStorageDirectory();
        qq = new File(root, "Tencent/MobileQQ");
        garbage = write(new File(qq, "qbiz/g1"), 1024);
        temp = write(new File(qq, "12345678/thumb/t1"), 2048);
        head = write(new File(qq, "head/h1"), 3072);
        space = write(new File(qq, "qzone/q1"), 4096);
        shortVideo = write(new File(root, "Android/data/com.tencent.mobileqq/cache/tencent_sdk_download/v1.mp4"), 5120);
    }

    @Test
    public void quickScanShowsEachGroupSize() throws Exception {
        final QqClearActivity activity = Robolectric.buildActivity(QqClearActivity.class).setup().get();
        // Read right after the task in which the scan reports done, so no walk can still be running.
        waitFor(() -> {
            // Runs main-looper tasks one at a time and stops at the first task after which
            // systemCacheLoaded is true, or when the looper is idle. waitFor repeats this until
            // the flag holds.
            while (!activity.systemCacheLoaded && !shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            return activity.systemCacheLoaded;
        });
        assertEquals("已选1.0KB", text(activity, R.id.tv_clean_qq_garbage_file_cache_size));
        assertEquals("已选2.0KB", text(activity, R.id.tv_qqmanager_tempcache_6_cache_size));
        assertEquals("已选3.0KB", text(activity, R.id.tv_clean_qq_headimages_cache_cache_size));
        assertEquals("已选4.0KB", text(activity, R.id.tv_qqmanager_space_cache_6_cache_size));
        assertEquals("已选5.0KB", text(activity, R.id.tv_clean_qq_shortvideo_cache_cache_size));
        // The total is 1 + 2 + 3 + 4 + 5 = 15 KB, that is 15360 bytes, shown split into a number
        // view and a unit view.
        assertEquals("15.0", text(activity, R.id.qqmanager_layoutid_qqclear_qq_big_num_9));
        assertEquals("KB", text(activity, R.id.qqmanager_layoutid_qqclear_qq_mb_9));
    }

    @Test
    public void cleanRemovesTheSelectedGroupsFiles() throws Exception {
        QqClearActivity activity = scanned(new Intent());
        // Unchecking the head-image group drops the 已选 prefix from its label. The 3 KB stays
        // visible but is left out of the total.
        activity.findViewById(R.id.qqmanager_layoutid_qqclear_qq_headimages_cache_checkbox_9).performClick();
        assertEquals("3.0KB", text(activity, R.id.tv_clean_qq_headimages_cache_cache_size));
        tap(activity, R.id.appmanager_quick_clean_1);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanResultActivity.class.getName(), result.getComponent().getClassName());
        // The reported size covers the four groups still selected: 1024 + 2048 + 4096 + 5120 =
        // 12288 bytes, without the 3072-byte head file.
        assertEquals(12288L, result.getLongExtra("size", 0));
        // Deletion may finish after the result page starts, so the test polls for the four files
        // to disappear, then checks that the unchecked file survived.
        waitFor(() -> !garbage.exists() && !temp.exists() && !space.exists() && !shortVideo.exists());
        assertTrue(head.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyQqFolderShowsTheEmptyState() throws Exception {
        // Renaming both roots away empties every scanned location. Only an empty numbered folder
        // is then recreated under the chat folder path.
        new File(root, "Tencent").renameTo(new File(root, "gone"));
        new File(root, "Android").renameTo(new File(root, "gone2"));
        new File(qq, "12345678").mkdirs();
        QqClearActivity activity = scanned(new Intent());
        assertEquals("未发现", text(activity, R.id.qqmanager_layoutid_qqclear_qq_okclean_cachesize_9));
        assertEquals("未发现可清理内容", text(activity, R.id.appmanager_button_text_1));
        assertFalse(activity.findViewById(R.id.appmanager_quick_clean_1).isEnabled());
        assertEquals("未发现", text(activity, R.id.tv_clean_qq_garbage_file_cache_size));
        // After 600 ms of looper time the empty screen must have started the notifymanager
        // CleanResultActivity and finished. This is a different class from the assist.clear
        // CleanResultActivity used after a real clean.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(com.health.aimanager.manager.notifymanager.CleanResultActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingBeforeTheEmptyScanEndsOpensNoResultPage() throws Exception {
        new File(root, "Tencent").renameTo(new File(root, "gone"));
        new File(root, "Android").renameTo(new File(root, "gone2"));
        QqClearActivity activity = Robolectric.buildActivity(QqClearActivity.class).setup().get();
        // Back is pressed before the scan ends. Even after the scan completes and 600 ms more
        // pass, no activity may have been started.
        activity.findViewById(R.id.filemanager_layout_allfie_back_1).performClick();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return activity.systemCacheLoaded;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    public static QqClearActivity scanned(Intent intent) throws Exception {
        final QqClearActivity activity = Robolectric.buildActivity(QqClearActivity.class, intent).setup().get();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            // Waits until the scan has finished and either the cache flag is set or
            // deepCleanFragment exists. The extra sleep and idle let late main-thread posts land.
            return activity.scanFinished && (activity.systemCacheLoaded || activity.deepCleanFragment != null);
        });
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps as a user does: the screen drops a second tap within 500 ms. */
    static void tap(QqClearActivity activity, int id) throws InterruptedException {
        // Sleeping 600 ms, longer than the 500 ms window, keeps the click from being dropped as a
        // repeat.
        Thread.sleep(600);
        activity.findViewById(id).performClick();
    }

    static String text(QqClearActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static File write(File file, int size) throws IOException {
        // Creates the parent folders, then writes size zero bytes, so each file's length equals
        // size.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
        return file;
    }

    public static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls up to 500 times, 10 ms apart (about five seconds), then asserts, so a condition
        // that never holds fails the test instead of hanging it.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }
}
