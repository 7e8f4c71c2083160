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

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ExportProgressDialogTest {

    @Test
    public void selectedPicturesExportedToTheAlbumFolder() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File cache = new File(Environment.getExternalStorageDirectory(), "tencent/cache/blob");
        cache.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(cache);
        out.write(new byte[123]);
        out.close();
        CleanPicCacheInfo info = new CleanPicCacheInfo();
        info.setFilePath(cache.getAbsolutePath());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final boolean[] finished = {false};
        ExportProgressDialog<CleanPicCacheInfo> dialog = new ExportProgressDialog<>(activity, new ExportProgressDialog.ExportCallback() {
            @Override public void dialogDoFinish(boolean isOverwrite) { finished[0] = true; }
            @Override public void cancel() { }
        });
        dialog.setSavePath("/DCIM/万能检讨书相册/");
        dialog.show(Collections.singletonList(info), false);
        for (int i = 0; i < 250 && !finished[0]; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(finished[0]);
        File exported = new File(Environment.getExternalStorageDirectory(), "DCIM/万能检讨书相册/blob.jpg");
        assertEquals(123, exported.length());
        assertEquals(1, dialog.progressBar.getProgress());
    }
}
