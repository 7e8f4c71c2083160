/*
 * Runs the storage-overview screen against fixed disk figures from ShadowStatFs and, in one test,
 * a fake media provider. Each test waits until all eight grid cells have replaced their "--"
 * placeholder. It then checks sizes and labels, or where tapping a cell leads. Both tests accept
 * the user agreement first.
 */
package app.norvetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.appmanager.AppManagerActivity;
import com.health.aimanager.manager.filemanager.MusicFilesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import app.garbage.AgreementChecker;

@RunWith(RobolectricTestRunner.class)
public class NorveTixActivityTest {

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so
     * callers depend on all eight cells being bound.
     */
    private static String cell(RecyclerView grid, int position, int id) {
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The media index: one 100 MiB document, no pictures, music or videos. */
    public static class Docs extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Answers every query with the projection it asked for. Only URIs whose path ends in /file
         * get a row, and that row fills just the _size column; all other URIs get an empty cursor.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(p);
            if (uri.getPath().endsWith("/file")) {
                Object[] row = new Object[p.length];
                // 100L << 20 is 104857600 bytes, which is 100 MiB; the screen is expected to show
                // it as "100MB".
                row[java.util.Arrays.asList(p).indexOf("_size")] = String.valueOf(100L << 20);
                cursor.addRow(row);
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aFirstScanDoesNotMarkDocumentsAsGrowing() throws Exception {
        AgreementChecker.authUserAgreement();
        // Registers 1000 blocks in total, with 400 free and 400 available, for external storage
        // and then, on the next line, for the data directory.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 400, 400);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 400);
        // Registers Docs under the "media" authority, so MediaStore queries made during this test
        // reach it.
        Robolectric.buildContentProvider(Docs.class).create("media");
        NorveTixActivity activity = Robolectric.buildActivity(NorveTixActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.mainmanger_layoutid_fragment_big_gigarbage_0);
        boolean done = false;
        // Allows up to 300 rounds of 50 ms, about 15 seconds. The loop is done only when none of
        // the eight size cells still reads "--".
        for (int i = 0; i < 300 && !done; i++) { // the marks are set once every category has reported
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            done = true;
            for (int p = 0; p < 8; p++) {
                done = done && !"--".equals(cell(grid, p, R.id.tv_big_photo_number));
            }
        }
        // One more idle applies any work posted after the last size arrived, before the notices
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("100MB", cell(grid, 3, R.id.tv_big_photo_number));
        // Cell 3 shows the document size, and its notice must be "占用多" rather than "增长快" after a
        // first scan.
        assertEquals("占用多", cell(grid, 3, R.id.mainmanger_layoutid_biggargage_top_notice_0)); // not "增长快"
    }

    @Test
    public void showsEachCategorySizeAndOpensItsScreen() throws Exception {
        AgreementChecker.authUserAgreement();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 400, 400);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 400);
        // No media provider is registered in this test, unlike the first one.
        NorveTixActivity activity = Robolectric.buildActivity(NorveTixActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.mainmanger_layoutid_fragment_big_gigarbage_0);
        boolean done = false;
        for (int i = 0; i < 200 && !done; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            done = true;
            for (int p = 0; p < 8; p++) {
                done = done && !"--".equals(cell(grid, p, R.id.tv_big_photo_number));
            }
        }
        // Unlike the first test, this one fails outright if the cells are not all filled within
        // about 10 seconds.
        assertTrue(done);
        assertEquals("音乐", cell(grid, 2, R.id.mainmanger_layoutid_biggargage_top_album_0));
        assertTrue(((TextView) activity.findViewById(R.id.tv_use_memrsize)).getText().toString().startsWith("已用"));

        // Position 2 is the music cell, as its label checked above shows.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(MusicFilesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Idles between the two taps so the work queued by the first click finishes before the
        // second.
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(7).itemView.performClick();
        Intent apps = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppManagerActivity.class.getName(), apps.getComponent().getClassName());
        // Position 7 opens the app manager with clean_action 1, the same extra ApkFragmentTest
        // uses to open the apk page.
        assertEquals(1, apps.getIntExtra("clean_action", 0));
    }
}
