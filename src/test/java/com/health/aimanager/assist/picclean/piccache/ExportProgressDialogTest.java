/*
 * Tests ExportProgressDialog copying picture-cache entries into a save folder under external
 * storage. The dialog is shown with a list of CleanPicCacheInfo entries and reports back through
 * ExportCallback.dialogDoFinish. Each test polls a flag or counter from that callback while idling
 * the main looper. The second test reuses one dialog for two exports, a failed one and then a
 * successful one, and checks the latest toast after each.
 */
package com.health.aimanager.assist.picclean.piccache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ExportProgressDialogTest {

    @Test
    public void selectedPicturesExportedToTheAlbumFolder() throws Exception {
        // Marks storage as mounted so the external storage paths below can be used.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File cache = new File(Environment.getExternalStorageDirectory(), "tencent/cache/blob");
        cache.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(cache);
        // 123 bytes, which the exported copy's length must match.
        out.write(new byte[123]);
        out.close();
        CleanPicCacheInfo info = new CleanPicCacheInfo();
        info.setFilePath(cache.getAbsolutePath());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-element array, so the anonymous callback can set a value the test reads.
        final boolean[] finished = {false};
        ExportProgressDialog<CleanPicCacheInfo> dialog = new ExportProgressDialog<>(activity, new ExportProgressDialog.ExportCallback() {
            @Override public void dialogDoFinish(boolean isOverwrite) { finished[0] = true; }
            @Override public void cancel() { }
        });
        // The save path has leading and trailing slashes and is relative to the storage root. The
        // exported file below is found by joining it with the storage directory.
        dialog.setSavePath("/DCIM/万能检讨书相册/");
        dialog.show(Collections.singletonList(info), false);
        for (int i = 0; i < 250 && !finished[0]; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(finished[0]);
        // The source is named blob with no extension; the copy is expected as blob.jpg.
        File exported = new File(Environment.getExternalStorageDirectory(), "DCIM/万能检讨书相册/blob.jpg");
        assertEquals(123, exported.length());
        // One item exported, so the progress bar ends at 1.
        assertEquals(1, dialog.progressBar.getProgress());
    }

    @Test
    public void exportAfterOneWithAVanishedPictureReportsSuccess() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File cache = new File(Environment.getExternalStorageDirectory(), "tencent/cache/blob");
        cache.getParentFile().mkdirs();
        // An empty file is enough here, since this test checks only the messages, not the copy's
        // size.
        new FileOutputStream(cache).close();
        CleanPicCacheInfo vanished = new CleanPicCacheInfo();
        // Appending "2" names a file that is never created, so this export has nothing to copy.
        vanished.setFilePath(cache.getAbsolutePath() + "2");
        CleanPicCacheInfo info = new CleanPicCacheInfo();
        info.setFilePath(cache.getAbsolutePath());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final int[] finished = {0};
        ExportProgressDialog<CleanPicCacheInfo> dialog = new ExportProgressDialog<>(activity, new ExportProgressDialog.ExportCallback() {
            @Override public void dialogDoFinish(boolean isOverwrite) { finished[0]++; }
            @Override public void cancel() { }
        });
        dialog.setSavePath("/DCIM/万能检讨书相册/");
        // Even this failed export must call dialogDoFinish once, taking the counter to 1, and its
        // toast reports the failure.
        dialog.show(Collections.singletonList(vanished), false);
        for (int i = 0; i < 300 && finished[0] < 1; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Both toast texts end with a trailing space, which the compared strings must match.
        assertEquals("文件保存失败 ", ShadowToast.getTextOfLatestToast());
        // Advances the main looper 500 ms so delayed work left by the first export runs before the
        // dialog is reused.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        // The same dialog instance exports again. The counter must reach 2, and the newest toast
        // must name the save folder.
        dialog.show(Collections.singletonList(info), false);
        for (int i = 0; i < 300 && finished[0] < 2; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("文件已保存至 /DCIM/万能检讨书相册/ ", ShadowToast.getTextOfLatestToast());
    }
}
