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

    /** Waits until the template DB, which loads in the background, has loaded. */
    static void awaitLoad() throws InterruptedException {
        for (int i = 0; i < 200 && !Home2Fragment2.dataLoaded; i++) {
            Thread.sleep(50);
            MainActivityTest.runQueued();
        }
        assertTrue(Home2Fragment2.dataLoaded);
        assertTrue(MainToolsFragment.searchInitialized);
    }

    /** Starts the main screen and waits for tab 0's template data. */
    public static MainActivity launchLoaded() throws InterruptedException {
        Home2Fragment2.dataLoaded = false; // static: may be left over from another test
        MainActivity a = MainActivityTest.launch();
        awaitLoad();
        return a;
    }

    @Test
    public void pagesListTheTemplatesAndAChipOpensOne() throws Exception {
        MainActivity a = launchLoaded();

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

    @Test
    public void aSectionWithoutTemplatesShowsItsBuiltInList() throws Exception {
        Home2Fragment2 categories = page(launchLoaded(), Home2Fragment2.class);
        // the sample data has no data4 rows, so section 4 keeps the built-in army-training list
        assertEquals(Home2Fragment2.armyPenaltyItems.split(",").length, categories.section4Flow.getChildCount());
    }

    @Test
    public void aSecondLoadStartsEverySectionAfresh() throws Exception {
        Home2Fragment2 categories = page(launchLoaded(), Home2Fragment2.class);
        String section1 = Home2Fragment2.section1Items;
        Home2Fragment2.section4Items = "祝福系列"; // what a load with such rows leaves behind
        Home2Fragment2.section6Items = "祝福系列";

        categories.initData();
        Home2Fragment2.dataLoaded = false; // set again when the reload ends (it clears it first)
        awaitLoad();
        assertEquals(section1, Home2Fragment2.section1Items);
        assertEquals("", Home2Fragment2.section4Items); // the sample data has no data4..data6 rows
        assertEquals("", Home2Fragment2.section6Items);
    }
}
