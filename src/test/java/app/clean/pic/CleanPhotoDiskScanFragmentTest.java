/*
 * Scans two fake cache folders with PicCacheCleaner and then opens PicCleanHostActivity with type
 * 2. The test checks that its CleanPhotoDiskScanFragment lists both pictures, deletes only the
 * checked one, and drops it from the adapter.
 */
package app.clean.pic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.health.aimanager.assist.picclean.PicCleanHostActivity;
import com.health.aimanager.assist.picclean.piccache.PicCacheRecord;
import com.health.aimanager.iletter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.clean.piccache.PicCacheCleaner;
import app.clean.piccache.PicCacheCleanerTest;
import app.norvetix.TorreDorFragmentTest;

@RunWith(RobolectricTestRunner.class)
public class CleanPhotoDiskScanFragmentTest {

    @Test
    public void hostListsCachePicturesAndDeletesTheCheckedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0};
        // PicCacheCleanerTest.write adds 200 zero bytes after these header bytes and creates the
        // folders.
        File a = PicCacheCleanerTest.write("tencent/cache/a.jpg", jpeg);
        File b = PicCacheCleanerTest.write("tencent/cache2/b.jpg", jpeg);
        // The fake media provider serves no album photos, so only the two cache folders contribute
        // pictures.
        TorreDorFragmentTest.photos = new File[0];
        Robolectric.buildContentProvider(TorreDorFragmentTest.Media.class).create("media");
        final CountDownLatch scanned = new CountDownLatch(1);
        // The scan is asynchronous; the latch waits up to 10 seconds for onFinish.
        PicCacheCleaner.getInstance().startLoad(app, new PicCacheCleaner.LoadListener() {
            @Override public void onLoadSomeImgs() { }
            @Override public void onFakeImgsLoadFinish() { }
            @Override public void onFinish() { scanned.countDown(); }
        }, Arrays.asList(new PicCacheRecord("tencent/cache"), new PicCacheRecord("tencent/cache2")));
        assertTrue(scanned.await(10, TimeUnit.SECONDS));
        // Unchecks the cache pictures that the scan selected by default, so that only the picture
        // checked below is deleted.
        PicCacheCleaner.getInstance().checkCachePicDatas(false);

        Intent intent = new Intent(app, PicCleanHostActivity.class).putExtra("type", 2);
        PicCleanHostActivity host = Robolectric.buildActivity(PicCleanHostActivity.class, intent).setup().get();
        CleanPhotoDiskScanFragment list = (CleanPhotoDiskScanFragment) host.getSupportFragmentManager().getFragments().get(0);
        assertEquals(2, list.picAdapter.getData().size());
        // Which of a or b lands at index 0 depends on the adapter's order, so the paths are read
        // from the adapter and not assumed.
        File kept = new File(list.picAdapter.getData().get(1).getFilePath());
        File gone = new File(list.picAdapter.getData().get(0).getFilePath());
        list.picDataWrapper.checkOneFilterPicByPosition(0);
        list.click(-1);
        list.getView().findViewById(R.id.btn_fastclean).performClick();
        // Deletion runs off the test thread. The loop polls up to 100 × 50 ms, which is 5 seconds,
        // and then drains the main looper so the adapter update runs.
        for (int i = 0; i < 100 && gone.exists(); i++) {
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        assertFalse(gone.exists());
        assertTrue(kept.exists());
        assertEquals(1, list.picAdapter.getData().size());
    }
}
