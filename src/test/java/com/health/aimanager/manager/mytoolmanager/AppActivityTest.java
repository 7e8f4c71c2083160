/*
 * Installs a fake package through Robolectric's package manager shadow, backed by a small file,
 * then waits for AppActivity to load its app list and finds the package's row by label. Each test
 * goes through choose: it opens the row's dialog, ticks one list position and confirms. Depending
 * on the position, the test then expects a delete intent, the package name on the clipboard, a
 * copy of the file in external storage, or a send chooser carrying a content URI. The row index
 * found in setup is shared with every test through the row field.
 */
package com.health.aimanager.manager.mytoolmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.health.aimanager.iletter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import util.StorageUtil;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * These bytes become the package's sourceDir, so the size the list reports must equal their
     * count, five.
     */
    private final byte[] apkBytes = {'P', 'K', 3, 4, 42};
    private AppActivity activity;
    private int row;

    @Before
    public void installAppAndOpenList() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getCacheDir(), "notes.apk");
        Files.write(apk.toPath(), apkBytes);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.notes";
        info.versionName = "2.1";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = "便签";
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);

        activity = Robolectric.setupActivity(AppActivity.class);
        // Sleeping between idles gives work on other threads time to post to the main looper. The
        // loop stops once adapter is set or after 100 tries of 20 ms, about two seconds.
        for (int i = 0; i < 100 && activity.adapter == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(activity.adapter);
        // The loop has no body; row ends at the first entry whose label matches the one installed
        // above.
        for (row = 0; !"便签".equals(activity.allApps.get(row).getAppName()); row++) ;
        assertEquals("2.1", activity.allApps.get(row).getAppVersion());
        assertEquals(apkBytes.length, activity.allApps.get(row).getAppSize());
    }

    /** Taps the app's row, checks the action at position pos and presses OK. */
    private void choose(int pos) {
        // Scrolling first makes sure the app's row is bound, since
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        activity.rv.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        activity.rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.cardview1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Checking an item on the dialog's ListView selects the action. The positive button then
        // acts on that checked position.
        dialog.getListView().setItemChecked(pos, true);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void uninstallAsksTheSystemToDeleteThePackage() {
        choose(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, intent.getAction());
        assertEquals("package:com.example.notes", intent.getDataString());
    }

    @Test
    public void copyPutsThePackageNameOnTheClipboard() {
        choose(2);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("com.example.notes", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void extractCopiesTheApkToStorage() throws Exception {
        choose(3);
        // The expected name is built from the app label and version name set in setup.
        File saved = new File(StorageUtil.getExternalStorageDir() + "/万能检讨书/应用管理/安装包/便签-2.1.apk");
        // The loop waits up to 100 × 20 ms for the file to reach the source length. File.length is
        // 0 while the file does not yet exist, so the loop keeps waiting.
        for (int i = 0; i < 100 && saved.length() < apkBytes.length; i++) {
            Thread.sleep(20); // the copy runs on a worker thread
        }
        assertArrayEquals(apkBytes, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void shareSendsTheApkThroughTheFileProvider() {
        choose(5);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the real send intent in EXTRA_INTENT, so the action and stream are
        // read from that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content", ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }
}
