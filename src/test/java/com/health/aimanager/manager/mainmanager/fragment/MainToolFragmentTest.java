package com.health.aimanager.manager.mainmanager.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.health.aimanager.igoodluck.view.BookFinishActivity_igoodluck;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.mainmanager.activity.MainActivity;
import com.health.aimanager.manager.mainmanager.activity.MainActivityTest;
import com.health.aimanager.manager.mytoolmanager.ClockActivity;
import com.health.aimanager.manager.mytoolmanager.ColorPictureActivity;
import com.health.aimanager.manager.mytoolmanager.LedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Tab 1: each card opens its screen (run in MainActivity up to its idle moment). */
@RunWith(RobolectricTestRunner.class)
public class MainToolFragmentTest {

    private MainActivity activity;

    private Intent tap(int id) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // cards ignore taps 500 ms apart
        activity.pagerAdapter.getItem(1).getView().findViewById(id).performClick();
        MainActivityTest.runQueued();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void cardsOpenTheirScreens() {
        activity = MainActivityTest.launch();
        activity.bottomTabBar.getChildAt(1).performClick();
        MainActivityTest.runQueued();

        Intent letters = tap(R.id.ai_item_main_content_app);
        assertEquals(BookFinishActivity_igoodluck.class.getName(), letters.getComponent().getClassName());
        assertEquals("异地恋情书", letters.getStringExtra("keyName"));
        assertEquals("688", letters.getStringExtra("bookCount"));
        assertEquals(LedActivity.class.getName(), tap(R.id.mainmanger_layoutid_fragment_main_content_wx_0).getComponent().getClassName());
        assertEquals(ClockActivity.class.getName(), tap(R.id.mainmanger_layoutid_fragment_main_video_conetent_big_0).getComponent().getClassName());

        // The colour picker waits for the storage permission: first the permission dialog.
        assertNull(tap(R.id.tools9_vedio));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(ColorPictureActivity.class.getName(), tap(R.id.tools9_vedio).getComponent().getClassName());
    }
}
