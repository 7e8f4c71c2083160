/*
 * Drives the photo page inside DiskScanHost. A fake "media" provider lists camera files the test
 * writes to disk. The tests check the scanned list and totals, select-all then delete, filtering a
 * list big enough to need a progress dialog, and a recreated activity. The waitFor helper polls a
 * condition while draining the main looper.
 */
package app.norvetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.health.aimanager.manager.filemanager.other.DiskScanHost;
import com.health.aimanager.manager.wxmanager.PhotoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class TorreDorFragmentTest {

    /**
     * Static so the provider, which Robolectric creates, can read the files this test sets. Only
     * the first test sets it and registers the provider.
     */
    public static File[] photos;

    /** The phone's picture index: the camera photos made below. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Ignores the URI and the requested projection and always returns a single DATA column
            // holding each photo's absolute path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (File f : photos) cursor.addRow(new Object[]{f.getAbsolutePath()});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // Allows up to 300 rounds of 50 ms, about 15 seconds. On timeout it returns silently and
        // leaves the failure to the assertions that follow.
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void scannedPhotosListedThenCheckedOnesDeleted() throws Exception {
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        // Two files of 300 bytes each, so the expected total is 600.
        photos = new File[]{new File(camera, "a.jpg"), new File(camera, "b.jpg")};
        for (File f : photos) {
            FileOutputStream out = new FileOutputStream(f);
            out.write(new byte[300]);
            out.close();
        }
        Robolectric.buildContentProvider(Media.class).create("media");

        final DiskScanHost host = Robolectric.buildActivity(DiskScanHost.class).setup().get();
        // The page is found by the tag "photo" only after the host has set up, so the test waits
        // until it is present.
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("photo") != null);
        final TorreDorFragment page = (TorreDorFragment) host.getSupportFragmentManager().findFragmentByTag("photo");
        assertEquals(2, page.photoList.size());
        // 600 is 2 × 300 bytes.
        assertEquals(600, host.totalSize);

        // Select all ticks both photos, and the host's selectedCount shows it.
        page.checkAllBox.performClick();
        assertEquals(2, host.selectedCount);
        page.deleteButton.performClick();
        // Deletion completes later, so the test waits until both files have left the disk.
        waitFor(() -> !photos[0].exists() && !photos[1].exists());

        assertFalse(photos[0].exists());
        assertFalse(photos[1].exists());
        assertTrue(page.photoList.isEmpty());
        // The host's total drops to 0 along with the emptied list.
        assertEquals(0, host.totalSize);
    }

    @Test
    public void filteringALargeAlbumClearsTheSelection() throws Exception {
        final DiskScanHost host = Robolectric.buildActivity(DiskScanHost.class).setup().get();
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("photo") != null);
        final TorreDorFragment page = (TorreDorFragment) host.getSupportFragmentManager().findFragmentByTag("photo");
        // i runs from 0 to 20000 inclusive, giving 20001 items. That is one above the threshold
        // named in the comment, so the progress-dialog path is taken.
        for (int i = 0; i <= 20000; i++) { // above 20000 photos the filter runs behind a progress dialog
            PhotoItem item = new PhotoItem();
            // These paths do not exist on disk; only the list entries matter for the filter.
            item.setFilePath("/sdcard/DCIM/p" + i + ".jpg");
            item.setSize(100);
            item.setTime(System.currentTimeMillis());
            page.photoList.add(item);
        }
        page.checkAllBox.performClick();
        assertEquals(20001, host.selectedCount);

        // After this filter the test expects both the selected count and the selected size to be
        // reset to 0 once the dialog closes.
        page.filterList(1);
        waitFor(() -> !page.progressDialog.isShowing());
        assertEquals(0, host.selectedCount);
        assertEquals(0, host.selectedSize);
    }

    @Test
    public void aRecreatedAlbumShowsOnePhotoPage() throws Exception {
        final ActivityController<DiskScanHost> controller = Robolectric.buildActivity(DiskScanHost.class).setup();
        // Waits until the host reports filterEnabled before recreating it.
        waitFor(() -> controller.get().filterEnabled);
        ShadowLooper.idleMainLooper();
        // recreate destroys and rebuilds the activity, as a configuration change would, and the
        // fragment manager restores the fragments it held.
        controller.recreate(); // the screen is turned
        final DiskScanHost host = controller.get();
        waitFor(() -> host.filterEnabled);
        ShadowLooper.idleMainLooper();
        // Exactly one fragment must be present afterwards, so the restored photo page is not
        // joined by a second copy.
        assertEquals(1, host.getSupportFragmentManager().getFragments().size());
    }
}
