/*
 * Tests PicCacheCleaner's scan and delete. Four files with the same header are written under
 * external storage, and one of them is served as an album photo by a fake media provider. The scan
 * over the tencent/cache record must report the cache file and the extension-less file, and not
 * the camera photo or the unrelated jpg. A delete with the extension-less group unchecked then
 * removes only the cache file.
 */
package app.clean.piccache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.os.Environment;

import com.health.aimanager.assist.picclean.piccache.PicCacheRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.norvetix.TorreDorFragmentTest;

@RunWith(RobolectricTestRunner.class)
public class PicCacheCleanerTest {

    /**
     * Writes the given bytes followed by 200 zero bytes, creating any missing parent folders.
     * CleanPhotoDiskScanFragmentTest uses this helper too.
     */
    public static File write(String path, byte[] head) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(head);
        out.write(new byte[200]);
        out.close();
        return file;
    }

    @Test
    public void cacheAndExtensionlessPicturesFoundThenCheckedOnesDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0};
        File camera = write("DCIM/Camera/c.jpg", jpeg);
        File cached = write("tencent/cache/a.jpg", jpeg);
        File noExt = write("apps/thumbs/blob", jpeg);
        // b.jpg lies outside any cache record, so the scan must not list it.
        File other = write("apps/docs/b.jpg", jpeg);
        // camera is handed to the fake media provider as an album photo, which the scan must not
        // count as cache.
        TorreDorFragmentTest.photos = new File[]{camera};
        Robolectric.buildContentProvider(TorreDorFragmentTest.Media.class).create("media");

        final PicCacheCleaner cleaner = PicCacheCleaner.getInstance();
        final CountDownLatch scanned = new CountDownLatch(1);
        cleaner.startLoad(app, new PicCacheCleaner.LoadListener() {
            @Override public void onLoadSomeImgs() { }
            @Override public void onFakeImgsLoadFinish() { }
            @Override public void onFinish() { scanned.countDown(); }
        }, Collections.singletonList(new PicCacheRecord("tencent/cache")));
        assertTrue(scanned.await(10, TimeUnit.SECONDS));
        assertEquals(cached.getAbsolutePath(), cleaner.getCachePicData().get(0).getFilePath());
        assertEquals(1, cleaner.getCachePicData().size());
        assertEquals(noExt.getAbsolutePath(), cleaner.getNoExtensionData().get(0).getFilePath());
        // The scan selects both found pictures by default: the cache file and the extension-less
        // file.
        assertEquals(2, cleaner.getAllPicSelectedNum());

        // Unchecks the extension-less group, so only the cache picture stays selected for
        // deletion.
        cleaner.checkNoExtensionDatas(false);
        final CountDownLatch deleted = new CountDownLatch(1);
        cleaner.deleteCheckedFile(app, new PicCacheCleaner.DeleteListener() {
            @Override public void onStart() { }
            @Override public void onDeleteOne(com.health.aimanager.assist.picclean.piccache.CleanPicCacheInfo picInfo) { }
            @Override public void onDeleteFinish() { deleted.countDown(); }
        });
        assertTrue(deleted.await(10, TimeUnit.SECONDS));
        assertFalse(cached.exists());
        assertTrue(noExt.exists() && other.exists() && camera.exists());
        // Only the extension-less picture remains counted after the delete.
        assertEquals(1, cleaner.getAllPicNum());
    }
}
