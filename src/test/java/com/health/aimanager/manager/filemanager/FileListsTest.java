/*
 * Tests the file-list pages built on BaseFileListActivity against a fixed set of files on fake
 * external storage. Each file gets a chosen size and modification time. load polls the activity's
 * loading flag and idles the main looper, then the tests compare the file names in items. The
 * tests cover the large-file page with its delete, the recent, document and music pages, name
 * search, leftovers of uninstalled apps, and the system file manager handing off to the folder
 * browser.
 */
package com.health.aimanager.manager.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.filemanager.filerecent.RecentFilesActivity;
import com.health.aimanager.manager.filemanager.filesearcher.FileSearchActivity;
import com.health.aimanager.manager.filemanager.other.LargeFileManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class FileListsTest {

    /**
     * Every file below is built under the external storage root before each test.
     */
    private final File root = Environment.getExternalStorageDirectory();
    private File movie;

    @Before
    public void files() throws Exception {
        // The 12 MiB movie is the only file the large-file page lists. Its time of 1,000,000 ms
        // keeps it and the next two files out of the recent list.
        movie = file("Movies/big.mp4", 12L * 1024 * 1024, 1_000_000L);
        file("Music/song.mp3", 3000, 1_000_000L);
        file("Download/report.pdf", 2000, 1_000_000L);
        // Only this file has the current time, so it alone appears under recent files.
        file("Download/today.txt", 10, System.currentTimeMillis());
        // An empty data folder for a package that is not installed, which the leftovers page
        // lists.
        new File(root, "Android/data/com.gone.app").mkdirs();
    }

    private File file(String path, long size, long time) throws Exception {
        File f = new File(root, path);
        f.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            raf.setLength(size);
        }
        // The time is set after the file is sized and closed, so the given time is the one the
        // pages read.
        f.setLastModified(time);
        return f;
    }

    /**
     * Waits at most 100 rounds of 50 ms while loading is true. It returns the same activity so a
     * call can be chained.
     */
    private static <T extends BaseFileListActivity> T load(T activity) throws InterruptedException {
        for (int i = 0; i < 100 && activity.loading; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /**
     * Names are joined with a comma after each, so an empty list gives "".
     */
    private static String names(BaseFileListActivity activity) {
        StringBuilder sb = new StringBuilder();
        for (BigFileItem item : activity.items) {
            sb.append(item.getFile().getName()).append(',');
        }
        return sb.toString();
    }

    @Test
    public void largeFilesAreListedAndDeleted() throws Exception {
        LargeFileManagerActivity activity = load(Robolectric.buildActivity(LargeFileManagerActivity.class).setup().get());
        assertEquals("big.mp4,", names(activity));
        activity.items.get(0).setChecked(true);
        // Delete opens a confirm dialog, and its sure button starts the deletion.
        activity.findViewById(R.id.filemanager_file_list_delete_7).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.filemanager_layout_dialog_all_sure_7).performClick();
        // Polls up to 300 rounds of 50 ms until the movie is gone.
        for (int i = 0; i < 300 && movie.exists(); i++) {
            Thread.sleep(50); // the files are deleted in the background
        }
        assertFalse(movie.exists());
        // The list is emptied once the checked file is deleted.
        assertEquals(0, activity.items.size());
    }

    @Test
    public void recentDocumentAndMusicPagesListTheirFiles() throws Exception {
        assertEquals("today.txt,", names(load(Robolectric.buildActivity(RecentFilesActivity.class).setup().get())));
        // Both the PDF and the TXT count as documents, listed in this order. Only the MP3 counts
        // as music.
        assertEquals("report.pdf,today.txt,", names(load(Robolectric.buildActivity(DocumentFilesActivity.class).setup().get())));
        assertEquals("song.mp3,", names(load(Robolectric.buildActivity(MusicFilesActivity.class).setup().get())));
    }

    @Test
    public void searchFindsFilesByName() throws Exception {
        FileSearchActivity activity = Robolectric.buildActivity(FileSearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.filemanager_file_search_input_7)).setText("REPORT");
        activity.findViewById(R.id.filemanager_file_search_button_7).performClick();
        assertEquals("report.pdf,", names(load(activity)));
    }

    @Test
    public void leftoversOfUninstalledAppsAreListed() throws Exception {
        assertEquals("com.gone.app,", names(load(Robolectric.buildActivity(UninstallRemainActivity.class).setup().get())));
    }

    @Test
    public void systemFileManagerFallsBackToTheFolderBrowser() {
        Activity activity = Robolectric.buildActivity(SystemFileManagerActivity.class).setup().get();
        // Right after setup, the next started activity is FileManagerActivity.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileManagerActivity.class.getName(), next.getComponent().getClassName());
    }
}
