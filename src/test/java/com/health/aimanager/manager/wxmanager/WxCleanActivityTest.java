/*
 * Tests WxCleanActivity's home screen against a MicroMsg folder tree written to external storage:
 * one log file, plus emoji, avatar and sns files inside an account folder. scanned starts the
 * activity and waits until garbageCategory reports finished; tests then read totals and category
 * sizes, run a one-key clean with one category unchecked, and walk back through opened pages. Its
 * static helpers are reused by WxDeepCleanTest.
 */
package com.health.aimanager.manager.wxmanager;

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
import java.util.concurrent.Callable;

import app.garbage.AgreementChecker;

@RunWith(RobolectricTestRunner.class)
public class WxCleanActivityTest {

    /**
     * A 32-character hex name used as the account folder under MicroMsg.
     */
    static final String ACCOUNT = "0123456789abcdef0123456789abcdef";
    File xlog, emoji, avatar, sns;

    @Before
    public void makeWechatFiles() throws IOException {
        AgreementChecker.authUserAgreement();
        File mm = new File(Environment.getExternalStorageDirectory(), "Tencent/MicroMsg");
        xlog = write(new File(mm, "xlog/a.xlog"), 1000);
        emoji = write(new File(mm, ACCOUNT + "/emoji/e1"), 2000);
        avatar = write(new File(mm, ACCOUNT + "/avatar/h1"), 3000);
        // Sizes add to 1000 + 2000 + 3000 + 4000 = 10000 bytes, the totalSize checked below.
        sns = write(new File(mm, ACCOUNT + "/sns/s1"), 4000);
    }

    @Test
    public void homeShowsTotalAndCategorySizes() throws Exception {
        WxCleanActivity activity = scanned(new Intent());
        assertEquals(10000L, activity.totalSize);
        // 10000 bytes / 1024 = 9.77, shown rounded as 9.8 with the unit KB.
        assertEquals("9.8", text(activity, R.id.wxmanager_layoutid_home_top_num_textview_3));
        assertEquals("KB", text(activity, R.id.wxmanager_layoutid_home_top_wx_mb_3));
        assertTrue(text(activity, R.id.tv_clean_wx_garbage_file_cache_size).startsWith("已选"));
        assertEquals(1, activity.garbageCategory.getTotalNum());
        assertEquals(4000L, activity.friendCategory.getTotalSize());
    }

    @Test
    public void oneKeyCleanRemovesTheCacheFilesAndShowsTheResult() throws Exception {
        WxCleanActivity activity = scanned(new Intent());
        activity.findViewById(R.id.wxmanager_layoutid_home_wx_friendcache_checkbox_5).performClick();
        // Unchecking the category holding sns/s1 first leaves 10000 − 4000 = 6000 bytes to clean.
        tap(activity.findViewById(R.id.appmanager_quick_clean_1));
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(6000L, result.getLongExtra("size", 0));
        // Files are removed after the result screen starts, so the test polls; sns/s1 must
        // survive.
        waitFor(() -> !xlog.exists() && !emoji.exists() && !avatar.exists());
        assertTrue(sns.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNothingFoundTheCleanButtonStaysOff() throws Exception {
        // Moving the top folder aside leaves nothing for the scan to find.
        new File(Environment.getExternalStorageDirectory(), "Tencent").renameTo(new File(Environment.getExternalStorageDirectory(), "gone"));
        WxCleanActivity activity = scanned(new Intent());
        assertEquals("未发现", text(activity, R.id.tv_clean_wx_easy_cache_size));
        assertFalse(activity.findViewById(R.id.appmanager_quick_clean_1).isEnabled());
    }

    @Test
    public void backClosesTheOpenPageThenTheScreen() throws Exception {
        WxCleanActivity activity = scanned(new Intent());
        tap(activity.findViewById(R.id.wxmanager_layoutid_home_deepclean_3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.openFragments.size());
        // The first goBack closes the deep-clean page and returns true without finishing; with no
        // page open the next returns false.
        assertTrue(activity.goBack());
        assertFalse(activity.isFinishing());
        assertFalse(activity.goBack());

        // Started with this clean_comefrom value, the screen opens on the deep-clean page, and
        // back finishes the activity outright.
        WxCleanActivity deepOnly = scanned(new Intent().putExtra("clean_comefrom", "norveTixFragment"));
        deepOnly.goBack();
        assertTrue(deepOnly.isFinishing());
    }

    static WxCleanActivity scanned(Intent intent) throws Exception {
        final WxCleanActivity activity = Robolectric.buildActivity(WxCleanActivity.class, intent).setup().get();
        // Drains the main looper on each try so the scan's posted results land; the drain after
        // the loop runs UI updates posted at the end.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return activity.garbageCategory.isFinished();
        });
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps as a user does: the screens drop a second tap within 500 ms. */
    static void tap(android.view.View view) throws InterruptedException {
        Thread.sleep(600);
        view.performClick();
    }

    static String text(WxCleanActivity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static File write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[size]);
        out.close();
        return file;
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            // Only sleeps, unlike CleanVideoActivityTest.waitFor; conditions that need the main
            // looper drain it themselves, as scanned does.
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }
}
