/*
 * Places two empty .apk files in Download and opens the app manager on its apk page through the
 * clean_action extra. After waiting for the page to finish loading, it checks that a row's install
 * button starts a package-install view intent. It then checks that ticking that row and pressing
 * delete removes both the file and its row.
 */
package app.ixbenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.appmanager.AppManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ApkFragmentTest {

    @Test
    public void listsApkFilesInstallsOneAndDeletesTheTicked() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        dir.mkdirs();
        File game = new File(dir, "game.apk");
        File tool = new File(dir, "tool.apk");
        // Opening and closing a stream creates zero-byte files; the listing needs no content.
        new FileOutputStream(game).close();
        new FileOutputStream(tool).close();

        // The test expects clean_action 1 to bring up the page holding an ApkFragment, which the
        // loop below looks up among the activity's fragments.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AppManagerActivity.class).putExtra("clean_action", 1);
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class, start).setup().get();
        ApkFragment page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ApkFragment) {
                page = (ApkFragment) f;
            }
        }
        // Polls the page's loading flag for up to about 5 seconds. Each round idles the paused
        // main looper so work posted back to it is applied.
        for (int i = 0; i < 100 && page.loading; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ListView list = page.rootView.findViewById(R.id.list);
        assertEquals(2, list.getCount());
        View row = list.getAdapter().getView(0, null, list);
        // The row order is not fixed, so the test reads which file the first row shows and later
        // checks that this file was deleted.
        String first = ((TextView) row.findViewById(R.id.appmanager_layout_unused_package_title_1)).getText().toString();

        row.findViewById(R.id.appmanager_layout_clean_install_textview_1).performClick();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // This is the MIME type for Android package archives, so the intent asks the system to
        // view an installable package.
        assertEquals("application/vnd.android.package-archive", install.getType());

        row.findViewById(R.id.appmanager_layout_checkbox_app_1).performClick();
        assertTrue(page.deleteButton.isEnabled());
        page.deleteButton.performClick();
        // The file's absence is checked right after the click, with no waiting and no looper idle
        // in between.
        assertFalse(new File(dir, first).exists());
        assertEquals(1, list.getCount());
    }
}
