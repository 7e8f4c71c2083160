/*
 * Tests PicCacheActivity's picture-cache page against files on fake external storage. One camera
 * photo is also served by a fake media provider. The tests check which files land in each adapter,
 * the count texts, and that cleaning the checked group deletes only those files and starts the
 * done page. scannedPage builds the host and takes the select-all checkbox turning visible as the
 * end of the scan. It idles the main looper on each round so work the scan posts back gets run.
 */
package com.health.aimanager.assist.picclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.health.aimanager.iletter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import app.clean.piccache.PicCacheCleanerTest;
import app.norvetix.TorreDorFragmentTest;

@RunWith(RobolectricTestRunner.class)
public class PicCacheFragmentTest {

    static PicCacheActivity scannedPage() throws Exception {
        PicCacheActivity host = Robolectric.buildActivity(PicCacheActivity.class).setup().get();
        // At most 250 rounds of a 20 ms sleep plus a main-looper idle. The empty-storage test
        // shows that the checkbox turns visible even when nothing is found.
        for (int i = 0; i < 250 && host.fragment.allCheckBox1.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return host;
    }

    @Test
    public void hostScansCachedPicturesAndCleansTheCheckedOnes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The first three bytes are the JPEG start-of-image marker, so the file without an
        // extension still has picture content.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0};
        File camera = PicCacheCleanerTest.write("DCIM/Camera/c.jpg", jpeg);
        File cached = PicCacheCleanerTest.write("Android/data/com.news.app/cache/a.jpg", jpeg);
        File noExt = PicCacheCleanerTest.write("apps/thumbs/blob", jpeg);
        // The camera photo is the only file the fake media provider knows. Neither adapter is
        // expected to list it, and it must survive the clean.
        TorreDorFragmentTest.photos = new File[]{camera};
        Robolectric.buildContentProvider(TorreDorFragmentTest.Media.class).create("media");

        PicCacheActivity host = scannedPage();
        PicCacheFragment fragment = host.fragment;
        // adapter2 holds the picture under an app's cache folder, and adapter1 holds the
        // extensionless blob.
        assertEquals(cached.getAbsolutePath(), fragment.adapter2.getData().get(0).getFilePath());
        assertEquals(noExt.getAbsolutePath(), fragment.adapter1.getData().get(0).getFilePath());
        // The total shown is 2, one picture in each adapter.
        assertEquals("2", fragment.sizeText.getText().toString());
        assertEquals(host.getString(R.string.clean_pic_cache_checked_count, 1), fragment.checkedSizeText2.getText().toString());
        assertTrue(fragment.tipText.getText().toString().contains("408"));

        // After this click and the fast clean, exactly one picture counts as cleaned, and only the
        // cached file is removed.
        fragment.getView().findViewById(R.id.fl_checkbox1).performClick();
        fragment.getView().findViewById(R.id.btn_fastclean).performClick();
        Intent done = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(PicCleanDoneActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(1, done.getIntExtra("pic_clean_num", 0));
        // Deletion runs in the background, so the test polls up to 100 times at 50 ms until the
        // file is gone.
        for (int i = 0; i < 100 && cached.exists(); i++) {
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        assertFalse(cached.exists());
        assertTrue(noExt.exists() && camera.exists());

        // Opened again, the page lists what is left, once.
        PicCacheFragment again = scannedPage().fragment;
        assertEquals(0, again.adapter2.getData().size());
        assertEquals(1, again.adapter1.getData().size());
    }

    @Test
    public void scanOfAnEmptyStorageEndsWithNothingFound() throws Exception {
        PicCacheFragment fragment = scannedPage().fragment;
        assertEquals(View.VISIBLE, fragment.allCheckBox1.getVisibility());
        assertEquals(0, fragment.adapter1.getData().size() + fragment.adapter2.getData().size());
        // With nothing found, the fast-clean button stays disabled.
        assertFalse(fragment.fastCleanButton.isEnabled());
    }
}
