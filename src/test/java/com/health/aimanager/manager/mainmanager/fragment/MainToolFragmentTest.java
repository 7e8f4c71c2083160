/*
 * Launches MainActivity through MainActivityTest, switches to tab 1, and taps its cards, reading
 * each screen they open from the activity shadow. tap sleeps past the card debounce, clicks, and
 * drains the main thread with runQueued. nextStarted keeps polling for activities started from a
 * background thread. The tests cover the card targets and the storage-permission gate in front of
 * the colour picker, first granted directly and then through the permission bridge. A final test
 * covers drag tracking in the tab's PullScrollView.
 */
package com.health.aimanager.manager.mainmanager.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;


import com.health.aimanager.igoodluck.view.BookFinishActivity_igoodluck;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.mainmanager.activity.MainActivity;
import com.health.aimanager.manager.mainmanager.activity.MainActivityTest;
import com.health.aimanager.manager.mainmanager.view.PullScrollView;
import com.health.aimanager.manager.mytoolmanager.ClockActivity;
import com.health.aimanager.manager.mytoolmanager.ColorPictureActivity;
import com.health.aimanager.manager.mytoolmanager.LedActivity;
import com.health.aimanager.permission.bridge.BridgeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowDialog;

import app.permission.BridgeReceiver;

/** Tab 1: each card opens its screen (run in MainActivity up to its idle moment). */
@RunWith(RobolectricTestRunner.class)
public class MainToolFragmentTest {

    /**
     * Set by each test right after launch; tap and nextStarted both read it.
     */
    private MainActivity activity;

    /**
     * Returns null when the click started no activity, which is how the permission-gated cases are
     * detected.
     */
    private Intent tap(int id) throws InterruptedException {
        Thread.sleep(550); // cards ignore a tap within 500 ms (wall clock) of the last
        // Cards are looked up in the tab-1 fragment's view, which is why every test opens tab 1
        // before tapping.
        activity.pagerAdapter.getItem(1).getView().findViewById(id).performClick();
        MainActivityTest.runQueued();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void cardsOpenTheirScreens() throws Exception {
        activity = MainActivityTest.launch();
        activity.bottomTabBar.getChildAt(1).performClick();
        MainActivityTest.runQueued();

        // The first card carries the book name and count as string extras, "异地恋情书" and "688".
        Intent letters = tap(R.id.ai_item_main_content_app);
        assertEquals(BookFinishActivity_igoodluck.class.getName(), letters.getComponent().getClassName());
        assertEquals("异地恋情书", letters.getStringExtra("keyName"));
        assertEquals("688", letters.getStringExtra("bookCount"));
        assertEquals(LedActivity.class.getName(), tap(R.id.mainmanger_layoutid_fragment_main_content_wx_0).getComponent().getClassName());
        assertEquals(ClockActivity.class.getName(), tap(R.id.mainmanger_layoutid_fragment_main_video_conetent_big_0).getComponent().getClassName());

        // The colour picker waits for the storage permission: first the permission dialog.
        assertNull(tap(R.id.tools9_vedio));
        // Once both storage permissions are granted, the same card that showed a dialog goes
        // straight to the colour picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(ColorPictureActivity.class.getName(), tap(R.id.tools9_vedio).getComponent().getClassName());
    }

    @Test
    public void storageGateAsksThroughThePermissionBridge() throws Exception {
        activity = MainActivityTest.launch();
        activity.bottomTabBar.getChildAt(1).performClick();
        MainActivityTest.runQueued();
        assertNull(tap(R.id.tools9_vedio));
        // The denied tap shows a dialog; its dialog_open button leads on to the permission
        // request.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_open).performClick();

        // The asking screen is started from a background thread, so it is polled for instead of
        // read once.
        Intent ask = nextStarted(); // the bridge thread starts the asking screen
        assertEquals(BridgeActivity.class.getName(), ask.getComponent().getClassName());
        // The user allows it; the asking screen then tells the bridge.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.getStringArrayExtra(BridgeActivity.KEY_PERMISSIONS));
        // After the permissions are granted, this broadcast lets the bridge carry on, and the
        // colour picker is then started.
        activity.sendBroadcast(new Intent(BridgeReceiver.ACTION));

        assertEquals(ColorPictureActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void dragAtTheTopStartsWithoutAJump() {
        activity = MainActivityTest.launch();
        activity.bottomTabBar.getChildAt(1).performClick();
        MainActivityTest.runQueued();
        // dropView is the tab's PullScrollView, whose contentView top shows whether the header was
        // pulled.
        PullScrollView scroll = ((MainToolFragment) activity.pagerAdapter.getItem(1)).dropView;
        // A drag in mid-page, which never moves the header.
        scroll.scrollTo(0, 100);
        // The first drag goes from 300 to 250, a 50 px move made while scrolled to 100, where the
        // header is not moved.
        touch(scroll, MotionEvent.ACTION_DOWN, 300);
        touch(scroll, MotionEvent.ACTION_MOVE, 250);
        touch(scroll, MotionEvent.ACTION_UP, 250);
        // Back at the top, the next drag's first move takes no delta from the last drag.
        scroll.scrollTo(0, 0);
        // The second drag goes from 100 to 80 at the top. If the first drag's last y (250) were
        // reused, the first move would see a large delta, but the content top must stay 0.
        touch(scroll, MotionEvent.ACTION_DOWN, 100);
        touch(scroll, MotionEvent.ACTION_MOVE, 80);
        assertEquals(0, scroll.contentView.getTop());
    }

    /**
     * Builds one event at the current uptime with x fixed at 200, sends it through
     * dispatchTouchEvent, and then recycles it.
     */
    private static void touch(PullScrollView scroll, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, 200, y, 0);
        scroll.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Polls up to 100 times, 50 ms apart, draining the main thread each round; returns null if
     * nothing was started in that time.
     */
    private Intent nextStarted() throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            MainActivityTest.runQueued();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }
}
