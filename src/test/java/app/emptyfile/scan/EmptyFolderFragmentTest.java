/*
 * Drives the empty-folder page end to end on Robolectric's external storage. The tests make
 * folders on disk, let the page scan them, then tick rows and confirm the deletion. They check the
 * disk, the started result screen and the stored "noremind" choice. The start helper polls the
 * list count while draining main-thread work. The awaitGone helper polls until a deleted folder
 * has left the disk.
 */
package app.emptyfile.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.health.aimanager.assist.clear.CleanResultActivity;
import com.health.aimanager.assist.filesclean.EmptyFileActivity;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.mainmanager.activity.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.clean2.PreferenceStore;

/**
 * EmptyFileActivity from its start. It queues AppNameDialogTask for its first idle moment (the check
 * stays in force), so these tests run what the main thread has queued and end before that moment.
 */
@RunWith(RobolectricTestRunner.class)
public class EmptyFolderFragmentTest {

    /** Starts the page and waits until its scan has listed count folders. */
    private static EmptyFileActivity start(int count) throws InterruptedException {
        EmptyFileActivity host = MainActivityTest.show(
                Robolectric.buildActivity(EmptyFileActivity.class).create().start().resume().get());
        ListView list = host.findViewById(R.id.list);
        // Polls up to 300 times at 50 ms each, about 15 seconds, running queued main-thread work
        // every round so the scan's results can reach the list. It stops as soon as count rows are
        // shown.
        for (int i = 0; i < 300 && list.getCount() < count; i++) {
            Thread.sleep(50);
            MainActivityTest.runQueued();
        }
        // The count must match exactly, so an extra row, such as a non-empty folder, fails here.
        assertEquals(count, list.getCount());
        return host;
    }

    private static void awaitGone(File file) throws InterruptedException {
        // Only sleeps and never runs main-thread work, so the deletion has to progress on its own.
        // After about 15 seconds it simply returns, and the caller's assertion decides the
        // outcome.
        for (int i = 0; i < 300 && file.exists(); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void listsTheEmptyFoldersAndDeletesTheTicked() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // Makes three empty leaf folders and one folder holding a file. start(3) expects only the
        // three leaves to be listed, not their parent folders and not the full folder.
        for (String path : new String[]{"a/empty1", "empty2", "b/c/empty3", "full"}) {
            new File(root, path).mkdirs();
        }
        new File(root, "full/keep.txt").createNewFile();

        EmptyFileActivity host = start(3);
        View delete = host.findViewById(R.id.appmanager_quick_clean_1);
        assertFalse(delete.isEnabled()); // nothing ticked yet
        ListView list = host.findViewById(R.id.list);
        File[] ticked = new File[2];
        for (int i = 0; i < 2; i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Reads the path a row shows so the test can later check that this exact folder was
            // removed, whatever the list order is.
            ticked[i] = new File(((TextView) row.findViewById(R.id.filemanager_item_empty_path_7)).getText().toString());
            row.findViewById(R.id.filemanager_item_empty_checkbox_7).performClick();
        }
        assertTrue(delete.isEnabled());

        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.filemanager_layout_dialog_all_sure_7).performClick();
        Intent result = shadowOf(host).getNextStartedActivity();
        assertEquals(CleanResultActivity.class.getName(), result.getComponent().getClassName());
        // The size extra is the number of deleted folders as a string, "2" for the two ticked
        // rows.
        assertEquals("2", result.getStringExtra("size"));
        awaitGone(ticked[0]);
        awaitGone(ticked[1]);
        assertFalse(ticked[0].exists() || ticked[1].exists());
        // Which empty folder survives depends on the row order, so the test only checks that
        // exactly one is left.
        int left = 0;
        for (String path : new String[]{"a/empty1", "empty2", "b/c/empty3"}) {
            left += new File(root, path).exists() ? 1 : 0;
        }
        assertEquals(1, left);
        // The file inside the non-empty folder must survive the deletion.
        assertTrue(new File(root, "full/keep.txt").exists());
    }

    @Test
    public void noRemindTickedOnceDeletesWithoutAskingNextTime() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File first = new File(root, "e1");
        first.mkdirs();
        EmptyFileActivity host = start(1);
        host.findViewById(R.id.filemanager_layout_uninstall_appmanager_checkbox_1).performClick();
        host.findViewById(R.id.appmanager_quick_clean_1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This dialog option is clicked before confirming, and the assertion below shows it is
        // what stores "noremind".
        dialog.findViewById(R.id.filemanager_layout_dialog_all_photo_7).performClick();
        dialog.findViewById(R.id.filemanager_layout_dialog_all_sure_7).performClick();
        assertEquals("noremind", PreferenceStore.getInstance().getString("noremind", ""));
        awaitGone(first);

        File second = new File(root, "e2");
        second.mkdirs();
        // Clears the recorded dialog so that the null check below sees only dialogs opened by the
        // second page.
        ShadowDialog.reset();
        host = start(1);
        host.findViewById(R.id.filemanager_layout_uninstall_appmanager_checkbox_1).performClick();
        host.findViewById(R.id.appmanager_quick_clean_1).performClick();
        // No dialog appears this time, because the stored choice makes delete act at once.
        assertNull(ShadowDialog.getLatestDialog());
        ListView list = host.findViewById(R.id.list);
        // The deletion finishes later, so this polls until the list is empty, draining main-thread
        // work each round. After that the empty-state view should be visible.
        for (int i = 0; i < 300 && list.getCount() > 0; i++) {
            Thread.sleep(50);
            MainActivityTest.runQueued();
        }
        assertFalse(second.exists());
        assertEquals(View.VISIBLE, host.findViewById(R.id.appmanager_uninstall_noinfo_1).getVisibility());
        assertEquals(0, list.getCount());
    }
}
