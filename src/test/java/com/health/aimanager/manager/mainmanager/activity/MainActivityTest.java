package com.health.aimanager.manager.mainmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.health.aimanager.manager.mainmanager.fragment.MainToolFragment;
import com.health.aimanager.manager.mainmanager.fragment.MainToolsFragment;
import com.health.aimanager.manager.mainmanager.fragment.MineTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.xutils.db.DbManagerImpl;
import org.xutils.x;

import java.time.Duration;
import java.util.Map;

import app.clean2.PreferenceStore;

/**
 * The main window. Tabs 0 and 2 queue ApkNameCheckTask, which ends the process at the main
 * thread's first idle moment (the hidden check stays in force), so these tests run what the main
 * thread has queued and end before that idle moment (see runQueued).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static boolean markRan;

    /** A no-op message that posts itself again, so the main thread always has one more message. */
    private static final Runnable MARK = new Runnable() {
        @Override
        public void run() {
            markRan = true;
            new Handler(Looper.getMainLooper()).post(this);
        }
    };

    /**
     * Runs what the app has queued on the main thread (and its frames, 17 ms apart) in order, and
     * stops just short of the idle moment: a no-op message stays queued behind the app's messages.
     */
    public static void runQueued() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        Handler main = new Handler(Looper.getMainLooper());
        main.removeCallbacks(MARK);
        main.post(MARK);
        for (int quiet = 0; quiet < 3; ) {
            int ran = 0;
            markRan = false;
            while (!markRan) {
                looper.runOneTask();
                ran++;
            }
            quiet = ran == 1 ? quiet + 1 : 0;
            ShadowSystemClock.advanceBy(Duration.ofMillis(17));
        }
    }

    /** Starts the launcher activity and shows its window, as ActivityController.visible() does. */
    public static MainActivity launch() {
        // A start is a fresh process: xUtils keeps the first test's Application (x.Ext.init sets it
        // once) and the databases opened under it; point it at this test's app.
        ReflectionHelpers.setStaticField(x.Ext.class, "app", RuntimeEnvironment.getApplication());
        ((Map<?, ?>) ReflectionHelpers.getStaticField(DbManagerImpl.class, "DAO_MAP")).clear();
        return show(Robolectric.buildActivity(MainActivity.class).create().start().resume().get());
    }

    /** Shows a resumed activity's window and runs what that queues, short of the idle moment. */
    public static <T extends Activity> T show(T a) {
        ReflectionHelpers.setField(a, "mDecor", a.getWindow().getDecorView());
        ReflectionHelpers.callInstanceMethod(Activity.class, a, "makeVisible");
        runQueued();
        return a;
    }

    @Test
    public void threeTabsAndSwitching() {
        MainActivity a = launch();

        assertEquals(3, a.pagerAdapter.getCount());
        assertTrue(a.pagerAdapter.getItem(0) instanceof MainToolsFragment);
        assertTrue(a.pagerAdapter.getItem(1) instanceof MainToolFragment);
        assertTrue(a.pagerAdapter.getItem(2) instanceof MineTabFragment);
        assertEquals(View.GONE, a.albumTab.getVisibility());
        assertTrue(a.pagerAdapter.getItem(0).isResumed());

        a.bottomTabBar.getChildAt(1).performClick();
        runQueued();
        assertEquals(1, a.viewPager.getCurrentItem());
        assertTrue(a.currentFragment instanceof MainToolFragment);

        // The hidden album tab sits between; the last tab opens the mine page.
        a.bottomTabBar.getChildAt(3).performClick();
        runQueued();
        assertEquals(2, a.viewPager.getCurrentItem());
        assertTrue(a.currentFragment instanceof MineTabFragment);
        assertTrue(a.currentFragment.isResumed());
        assertEquals(View.GONE, a.myDotImage.getVisibility());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        MainActivity a = launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        // A second press more than two seconds later only warns again (the app reads the wall clock).
        Thread.sleep(2100);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(a.isFinishing());

        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(a.isFinishing());
        assertTrue(PreferenceStore.getInstance().getBoolean("exit_app", false));
    }
}
