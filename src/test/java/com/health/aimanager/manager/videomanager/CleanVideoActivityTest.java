/*
 * Runs CleanVideoActivity against files written to Robolectric's external storage and a fake media
 * store. makeVideos writes two camera videos, a downloaded video and a text file, and registers
 * MediaStoreProvider, which lists only the two camera files, so the download tab has to find its
 * file on disk. Each test waits until a fragment's sortPopup exists, the sign used here that
 * loading is done, then checks order, selection counts and deletion. waitFor is shared with the
 * other video tests.
 */
package com.health.aimanager.manager.videomanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.health.aimanager.iletter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.garbage.AgreementChecker;

@RunWith(RobolectricTestRunner.class)
public class CleanVideoActivityTest {

    /** Stands in for the system media store, which indexes the video files on the device. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static so the provider instance Robolectric creates sees what makeVideos adds; cleared
         * there each run so files from an earlier test don't carry over.
         */
        static final List<File> videos = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Values go in by position, so the caller's projection must name five columns in this
            // order; MatrixCursor rejects a row whose length differs from its column count. The
            // last value turns the millisecond timestamp into seconds.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (File video : videos) {
                cursor.addRow(new Object[]{video.getAbsolutePath(), video.getName(), video.length(), 60000L, video.lastModified() / 1000});
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    File camera, older, download;

    @Before
    public void makeVideos() throws Exception {
        // Records the user agreement before any screen is built; PermissionHelper2Test shows this
        // state stays unset when consent is refused.
        AgreementChecker.authUserAgreement();
        File sd = Environment.getExternalStorageDirectory();
        camera = VideoManagerActivityTest.write(new File(sd, "DCIM/Camera/new.mp4"), 3000);
        older = VideoManagerActivityTest.write(new File(sd, "DCIM/Camera/old.mp4"), 1000);
        // Puts old.mp4 100 seconds behind new.mp4; the provider lists old.mp4 first, so row 0
        // being new.mp4 proves the list is sorted newest first.
        older.setLastModified(camera.lastModified() - 100000);
        download = VideoManagerActivityTest.write(new File(sd, "Download/movies/film.mkv"), 5000);
        // A non-video file in the download tree; the download tab's count of 1 means it must be
        // skipped.
        VideoManagerActivityTest.write(new File(sd, "Download/readme.txt"), 10);
        MediaStoreProvider.videos.clear();
        MediaStoreProvider.videos.add(older);
        MediaStoreProvider.videos.add(camera);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    @Test
    public void localVideosNewestFirstAndTheSelectedOneDeleted() throws Exception {
        CleanVideoActivity activity = Robolectric.buildActivity(CleanVideoActivity.class).setup().get();
        final VideoManagerFragment local = (VideoManagerFragment) activity.documentPagerAdapter.getItem(0);
        waitFor(() -> local.sortPopup != null);
        assertEquals(2, local.musicInfos.size());
        assertEquals(camera.getAbsolutePath(), local.musicInfos.get(0).getUrl());
        assertEquals("0/2", local.selectedCountText.getText().toString());

        // Tapping row 0 selects new.mp4 and enables the clean button; confirming the delete dialog
        // removes only that file, leaving 1 item and a count of 0/1.
        local.musicAdapter.getView(0, null, local.listView).performClick();
        assertTrue(local.cleanButton.isEnabled());
        assertTrue(local.cleanButtonText.getText().toString().startsWith("清理"));
        local.cleanButton.performClick();
        local.deleteDialog.sureButton.performClick();

        assertFalse(camera.exists());
        assertTrue(older.exists());
        assertEquals(1, local.musicInfos.size());
        assertEquals("0/1", local.selectedCountText.getText().toString());
    }

    @Test
    public void tappingBesideTheSelectAllBoxSelectsEveryVideo() throws Exception {
        CleanVideoActivity activity = Robolectric.buildActivity(CleanVideoActivity.class).setup().get();
        final VideoManagerFragment local = (VideoManagerFragment) activity.documentPagerAdapter.getItem(0);
        waitFor(() -> local.sortPopup != null);
        // The row holding the select-all box is clicked, not the box itself.
        local.getView().findViewById(R.id.appmanager_local_all_clean_1).performClick();
        assertTrue(local.selectAllCheckBox.isChecked());
        assertEquals("2/2", local.selectedCountText.getText().toString());
        assertTrue(local.cleanButton.isEnabled());
    }

    @Test
    public void downloadTabListsTheDownloadedVideos() throws Exception {
        CleanVideoActivity activity = Robolectric.buildActivity(CleanVideoActivity.class).setup().get();
        activity.findViewById(R.id.videomanager_layoutid_activity_clean_download_3).performClick();
        assertEquals(1, activity.viewPager.getCurrentItem());
        final DownloadVideoFragment downloads = (DownloadVideoFragment) activity.documentPagerAdapter.getItem(1);
        waitFor(() -> downloads.sortPopup != null);
        assertEquals(1, downloads.musicInfos.size());
        assertEquals(download.getAbsolutePath(), downloads.musicInfos.get(0).getUrl());
    }

    /**
     * Checks the condition before each try and stops after 500 tries of a 10 ms sleep plus a
     * main-looper drain, about five seconds; the final assert fails the test if the condition is
     * still false.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }
}
