package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.android.material.chip.Chip;
import com.health.aimanager.igoodluck.view.BookDetailSettingActivity_igoodluck;
import com.health.aimanager.manager.mainmanager.activity.MainActivity;
import com.health.aimanager.manager.mainmanager.activity.MainActivityTest;
import com.health.aimanager.manager.mainmanager.fragment.MainToolsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tab 0's template pages (run in MainActivity up to its idle moment). */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {

    private static <T extends Fragment> T page(MainActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void pagesListTheTemplatesAndAChipOpensOne() throws Exception {
        Home2Fragment2.dataLoaded = false; // static: may be left over from another test
        MainActivity a = MainActivityTest.launch();
        for (int i = 0; i < 200 && !Home2Fragment2.dataLoaded; i++) { // the template DB loads in the background
            Thread.sleep(50);
            MainActivityTest.runQueued();
        }
        assertTrue(Home2Fragment2.dataLoaded);
        assertTrue(MainToolsFragment.searchInitialized);

        Home2Fragment2 categories = page(a, Home2Fragment2.class);
        assertTrue(categories.section1Flow.getChildCount() > 0);
        // The first chip is a fixed lead entry; the last one comes from the template DB.
        Chip chip = (Chip) categories.section1Flow.getChildAt(categories.section1Flow.getChildCount() - 1);
        chip.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(BookDetailSettingActivity_igoodluck.class.getName(), open.getComponent().getClassName());
        assertEquals(chip.getText().toString(), open.getStringExtra("KeyType"));

        // Card 2 opens the 2000-word page once the data has loaded.
        MainToolsFragment home = (MainToolsFragment) a.pagerAdapter.getItem(0);
        home.tabLayout2.performClick();
        MainActivityTest.runQueued();
        assertEquals(1, home.viewPager.getCurrentItem());
        assertTrue(page(a, Home2000Fragment.class).isResumed());
    }
}
