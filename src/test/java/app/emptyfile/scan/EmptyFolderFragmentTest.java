package app.emptyfile.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.health.aimanager.assist.clear.CleanResultActivity;
import com.health.aimanager.iletter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.backpress.BackHandledFragment;
import app.backpress.FragmentHost;
import app.clean2.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class EmptyFolderFragmentTest {

    /** Hosts the empty-folder page the way EmptyFileActivity's pager does. */
    public static class Host extends FragmentActivity implements FragmentHost {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            content.setId(View.generateViewId());
            setContentView(content);
            getSupportFragmentManager().beginTransaction().add(content.getId(), new EmptyFolderFragment()).commitNow();
        }

        @Override
        public void setSelectedFragment(BackHandledFragment fragment) {
        }
    }

    @Test
    public void scansEmptyFoldersAndDeletesTheTicked() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File empty1 = new File(root, "a/empty1");
        File empty2 = new File(root, "empty2");
        empty1.mkdirs();
        empty2.mkdirs();
        new File(root, "full").mkdirs();
        new File(root, "full/keep.txt").createNewFile();
        assertEquals(2, EmptyFileFragment.scanEmptyFolders(root).size());

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ListView list = host.findViewById(R.id.list);
        for (int i = 0; i < 100 && list.getCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getCount());
        View row = list.getAdapter().getView(0, null, list);
        File ticked = new File(((android.widget.TextView) row.findViewById(R.id.filemanager_item_empty_path_7)).getText().toString());
        row.findViewById(R.id.filemanager_item_empty_checkbox_7).performClick();
        assertTrue(host.findViewById(R.id.appmanager_quick_clean_1).isEnabled());

        host.findViewById(R.id.appmanager_quick_clean_1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.filemanager_layout_dialog_all_sure_7).performClick();
        Intent result = shadowOf(host).getNextStartedActivity();
        assertEquals(CleanResultActivity.class.getName(), result.getComponent().getClassName());
        for (int i = 0; i < 100 && ticked.exists(); i++) {
            Thread.sleep(50);
        }
        assertFalse(ticked.exists());
        assertEquals(1, (empty1.exists() ? 1 : 0) + (empty2.exists() ? 1 : 0));
    }

    private static Host start(int count) throws InterruptedException {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ListView list = host.findViewById(R.id.list);
        for (int i = 0; i < 100 && list.getCount() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        host.findViewById(R.id.filemanager_layout_uninstall_appmanager_checkbox_1).performClick();
        host.findViewById(R.id.appmanager_quick_clean_1).performClick();
        return host;
    }

    @Test
    public void noRemindTickedOnceDeletesWithoutAskingNextTime() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File first = new File(root, "e1");
        first.mkdirs();
        EmptyFileFragment.scanEmptyFolders(root);
        start(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.filemanager_layout_dialog_all_photo_7).performClick();
        dialog.findViewById(R.id.filemanager_layout_dialog_all_sure_7).performClick();
        assertEquals("noremind", PreferenceStore.getInstance().getString("noremind", ""));
        for (int i = 0; i < 100 && first.exists(); i++) {
            Thread.sleep(50);
        }

        File second = new File(root, "e2");
        second.mkdirs();
        EmptyFileFragment.scanEmptyFolders(root);
        ShadowDialog.reset();
        Host host = start(1);
        assertNull(ShadowDialog.getLatestDialog());
        ListView list = host.findViewById(R.id.list);
        for (int i = 0; i < 100 && second.exists(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.exists());
        assertEquals(View.VISIBLE, host.findViewById(R.id.appmanager_uninstall_noinfo_1).getVisibility());
        assertEquals(0, list.getCount());
    }
}
