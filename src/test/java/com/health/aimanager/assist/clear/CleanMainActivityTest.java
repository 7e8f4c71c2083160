/*
 * Robolectric tests that write files under the app's own external files folder, start
 * CleanMainActivity and wait for the leftover-file scan of its garbage page. Each test then checks
 * the size and first label of the page's other group. The shared helper polls the group's loading
 * flag from the test thread without idling the main looper, so anything the scan result posts to
 * the main thread does not run before the asserts.
 */
package com.health.aimanager.assist.clear;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import com.health.aimanager.assist.clear.other.GarbageCleanDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.garbage.AgreementChecker;

@RunWith(RobolectricTestRunner.class)
public class CleanMainActivityTest {

    /** Ends before the main thread idles, where the scan result queues the app-name check. */
    @Test
    public void theLeftoverScanListsTheCacheAndLogFoldersOnly() throws Exception {
        // Each test accepts the user agreement before it starts the activity.
        AgreementChecker.authUserAgreement();
        File files = new File(Environment.getExternalStorageDirectory(), "Android/data/" + RuntimeEnvironment.getApplication().getPackageName() + "/files");
        CleanActivityTest.write(new File(files, "log/today.log"), 3000);
        // The 5000-byte file under ad/ is expected to be skipped: the group's size is asserted as
        // 3000, which is the log file alone.
        CleanActivityTest.write(new File(files, "ad/banner.bin"), 5000);

        GarbageCleanDetailActivity page = leftoversScanned();
        assertEquals(3000L, page.getOtherGroup.getSize());
        assertEquals("日志文件", page.getOtherGroup.getSubItems().get(0).getAppGarbageName());
    }

    @Test
    public void aDotCloudFolderIsListedAsSuspectCache() throws Exception {
        AgreementChecker.authUserAgreement();
        File files = new File(Environment.getExternalStorageDirectory(), "Android/data/" + RuntimeEnvironment.getApplication().getPackageName() + "/files");
        CleanActivityTest.write(new File(files, ".cloud/sync.bin"), 2000);

        GarbageCleanDetailActivity page = leftoversScanned();
        // The only file written is 2000 bytes, so the group's whole size equals that one entry.
        assertEquals(2000L, page.getOtherGroup.getSize());
        assertEquals("可疑缓存", page.getOtherGroup.getSubItems().get(0).getAppGarbageName());
    }

    /** The garbage page of a started CleanMainActivity once its leftover-file scan has ended. */
    static GarbageCleanDetailActivity leftoversScanned() throws Exception {
        // create() and start() run without resume, and the fragment field is cast to the garbage
        // page that the asserts read.
        CleanMainActivity activity = Robolectric.buildActivity(CleanMainActivity.class).create().start().get();
        GarbageCleanDetailActivity page = (GarbageCleanDetailActivity) activity.fragment;
        // Polls at most 500 times at 20 ms, about 10 seconds. If loading is still true at the end,
        // the page is returned anyway and the size asserts fail on its partial state.
        for (int i = 0; i < 500 && page.getOtherGroup.isLoading(); i++) {
            Thread.sleep(20);
        }
        return page;
    }
}
