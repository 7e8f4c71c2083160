/*
 * Scans two packages' short-video cache folders through ShortVideoActivity and cleans them.
 * makeShortVideoCaches writes 3000- and 1000-byte files under one package and a 2000-byte file
 * under another; scanned waits for the fragment's adapter, then each test checks the per-package
 * groups, how checkboxes change the clean button and size, and which result screen opens. A
 * cleaning run starts the result screen with the cleaned byte count and deletes the files
 * afterwards.
 */
package com.health.aimanager.manager.videomanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.health.aimanager.assist.clear.CleanResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.caldetor.shortvideo.ShortVideoFragment;
import app.garbage.AgreementChecker;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoActivityTest {

    File douyin1, douyin2, kuaishou;

    @Before
    public void makeShortVideoCaches() throws Exception {
        AgreementChecker.authUserAgreement();
        File sd = Environment.getExternalStorageDirectory();
        douyin1 = VideoManagerActivityTest.write(new File(sd, "Android/data/com.ss.android.ugc.aweme/cache/video/v1"), 3000);
        douyin2 = VideoManagerActivityTest.write(new File(sd, "Android/data/com.ss.android.ugc.aweme/cache/video/v2"), 1000);
        kuaishou = VideoManagerActivityTest.write(new File(sd, "Android/data/com.smile.gifmaker/cache/.video_cache/k1"), 2000);
    }

    @Test
    public void scanGroupsTheCachesByAppAndCleansThem() throws Exception {
        ShortVideoActivity activity = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
        ShortVideoFragment fragment = scanned(activity);
        // One group per package: the first sums 3000 + 1000 = 4000 bytes, and with every group
        // checked the clean size is 4000 + 2000 = 6000.
        assertEquals(2, fragment.adapter.getCount());
        assertEquals("抖音", fragment.adapter.getFilterShortVideoList().get(0).getShortVideoTypeName());
        assertEquals(4000L, fragment.adapter.getFilterShortVideoList().get(0).getShortVideoTotalSize());
        assertEquals(6000L, fragment.adapter.getCurrentTotalCleanSize());
        assertTrue(fragment.cleanButton.isEnabled());

        fragment.cleanButton.performClick();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(6000L, result.getLongExtra("size", 0));
        // Deletion finishes after the result screen has been started, so the test polls for the
        // files to disappear.
        CleanVideoActivityTest.waitFor(() -> !douyin1.exists() && !douyin2.exists() && !kuaishou.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void uncheckingEveryAppDisablesCleanAndCheckingOneOffersItsSize() throws Exception {
        ShortVideoActivity activity = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
        ShortVideoFragment fragment = scanned(activity);
        // Row views are built straight from the adapter with no parent; their checkbox clicks
        // still change the fragment's selection and clean button.
        android.view.View douyin = fragment.adapter.getView(0, null, null);
        android.view.View kuaishou = fragment.adapter.getView(1, null, null);
        douyin.findViewById(com.health.aimanager.iletter.R.id.appmanager_layout_checkbox_app_1).performClick();
        kuaishou.findViewById(com.health.aimanager.iletter.R.id.appmanager_layout_checkbox_app_1).performClick();
        assertFalse(fragment.cleanButton.isEnabled());
        assertEquals("末发现", fragment.cleanButtonText.getText().toString());

        // Rechecking only the second group leaves its 2000 bytes as the size passed to the result
        // screen.
        kuaishou.findViewById(com.health.aimanager.iletter.R.id.appmanager_layout_checkbox_app_1).performClick();
        assertTrue(fragment.cleanButton.isEnabled());
        fragment.cleanButton.performClick();
        assertEquals(2000L, shadowOf(activity).getNextStartedActivity().getLongExtra("size", 0));
    }

    @Test
    public void withNoCacheTheResultPageOpensWithNothingCleaned() throws Exception {
        // With every cache file removed before the activity starts, the scan finds nothing.
        douyin1.delete();
        douyin2.delete();
        kuaishou.delete();
        ShortVideoActivity activity = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
        ShortVideoFragment fragment = scanned(activity);
        assertFalse(fragment.cleanButton.isEnabled());
        Intent result = shadowOf(activity).getNextStartedActivity();
        // An empty scan opens a different result activity than a cleaning run and passes an int
        // garbageSize of 0 instead of a long size.
        assertEquals(com.health.aimanager.manager.notifymanager.CleanResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(0, result.getIntExtra("garbageSize", -1));
    }

    /** The activity's fragment once its first scan has handed the adapter over. */
    static ShortVideoFragment scanned(ShortVideoActivity activity) throws Exception {
        final ShortVideoFragment fragment = (ShortVideoFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.google.android.material.R.id.container);
        CleanVideoActivityTest.waitFor(() -> {
            // Each try advances the main looper's clock by 1100 ms so delayed posts run, then
            // checks whether the scan has handed the adapter over.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
            return fragment.adapter != null;
        });
        return fragment;
    }
}
