/*
 * Exercises the file manager end to end on Robolectric's external storage. The test creates a Docs
 * folder holding two files with different modification times, opens the activity and taps into
 * Docs, then checks the path label and the listing order. It then toggles the sort, checks one
 * file, deletes it through the confirmation dialog, and presses back to the root page. Folder
 * listings arrive asynchronously, so waitFor polls a fragment's fileList while draining the main
 * looper.
 */
package com.health.aimanager.manager.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.health.aimanager.iletter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import app.norvetix.FileContentFragment;

@RunWith(RobolectricTestRunner.class)
public class FileManagerActivityTest {

    /**
     * Polls up to 100 times, 50 ms apart (about 5 s), until the list holds at least count items,
     * idling the main looper each round so posted results reach the list; the final idle runs
     * whatever the last round posted. It never fails by itself on timeout, leaving the following
     * assertions to report it.
     */
    private static void waitFor(FileContentFragment fragment, int count) throws InterruptedException {
        for (int i = 0; i < 100 && fragment.fileList.size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Appends each file name followed by a comma, so two items read "b.txt,a.txt," and an empty
     * list gives an empty string.
     */
    private static String names(List<FileItem> items) {
        StringBuilder sb = new StringBuilder();
        for (FileItem item : items) {
            sb.append(item.getFile().getName()).append(',');
        }
        return sb.toString();
    }

    @Test
    public void browsesAFolderSortsAndDeletesTheChecked() throws Exception {
        File docs = new File(Environment.getExternalStorageDirectory(), "Docs");
        docs.mkdirs();
        File a = new File(docs, "a.txt");
        File b = new File(docs, "b.txt");
        a.createNewFile();
        b.createNewFile();
        // The different times decide the order: b.txt (2,000,000 ms) is the newer one and is
        // listed first by default, and the sort button flips the listing to a.txt first.
        a.setLastModified(1_000_000L);
        b.setLastModified(2_000_000L);

        FileManagerActivity activity = Robolectric.buildActivity(FileManagerActivity.class).setup().get();
        FileContentFragment rootPage = activity.currentFragment;
        waitFor(rootPage, 1);
        // Docs is matched by its File rather than by a fixed row, because the root page may list
        // other entries ahead of it.
        int docsRow = -1;
        for (int i = 0; i < rootPage.fileList.size(); i++) {
            if (rootPage.fileList.get(i).getFile().equals(docs)) {
                docsRow = i;
            }
        }
        RecyclerView rows = rootPage.rootView.findViewById(R.id.filemanager_layoutid_disk_photo_recyclerview_7);
        rows.findViewHolderForAdapterPosition(docsRow).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Opening a folder replaces currentFragment, so the page is read again after the click
        // instead of reusing rootPage.
        FileContentFragment fragment = activity.currentFragment;
        waitFor(fragment, 2);
        assertEquals(docs.getAbsolutePath(), ((TextView) activity.findViewById(R.id.filemanager_file_manager_path_7)).getText().toString());
        assertEquals("b.txt,a.txt,", names(fragment.fileList));

        activity.findViewById(R.id.filemanager_file_manager_sort_7).performClick();
        assertEquals("a.txt,b.txt,", names(fragment.fileList));

        fragment.fileList.get(0).setChecked(true);
        // After the item is checked directly, click(-1) is what leads to the delete button being
        // enabled, as the next assertion requires.
        fragment.click(-1);
        assertTrue(activity.deleteButton.isEnabled());
        activity.findViewById(R.id.filemanager_file_manager_delete_7).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.filemanager_layout_dialog_all_sure_7).performClick();
        // Deletion completes off the main thread, so the test waits up to about 5 s for a.txt to
        // disappear before asserting.
        for (int i = 0; i < 100 && a.exists(); i++) {
            Thread.sleep(50);
        }
        assertFalse(a.exists());
        assertTrue(b.exists());
        assertEquals("b.txt,", names(fragment.fileList));

        // Back from Docs must return to the storage root, which the path of the new current page
        // confirms.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), activity.currentFragment.getCurrentPath());
    }
}
