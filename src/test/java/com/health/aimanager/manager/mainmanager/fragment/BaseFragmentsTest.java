/*
 * Checks when the two base fragment classes call their load hooks, using minimal subclasses that
 * only count calls, hosted in a bare FragmentActivity. Tab must load once on its first resume and
 * not again after a pause and resume. Page must not lazy-load before its view exists. After that,
 * Page loads once the view is created and again each time its visibility hint turns true.
 */
package com.health.aimanager.manager.mainmanager.fragment;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.backpress.BackHandledFragment;
import app.backpress.FragmentHost;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentsTest {

    /**
     * A bare host activity, so the fragments under test sit in a FragmentHost whose
     * setSelectedFragment does nothing.
     */
    public static class Host extends FragmentActivity implements FragmentHost {
        @Override
        public void setSelectedFragment(BackHandledFragment fragment) {
        }
    }

    /**
     * Uses a framework layout so no app layout is involved; loads counts every loadData call.
     */
    public static class Tab extends BaseFragment2 {
        int loads;
        @Override public int getContentViewId() { return android.R.layout.simple_list_item_1; }
        @Override public void initView() { }
        @Override public void loadData() { loads++; }
        @Override public boolean onBackPressed() { return false; }
    }

    public static class Page extends BaseFragment {
        int lazyLoads;
        @Override public int getContentViewId() { return android.R.layout.simple_list_item_1; }
        @Override public void initView() { }
        @Override public void initData() { }
        @Override public void lazyLoad() { lazyLoads++; }
        @Override public boolean onBackPressed() { return false; }
    }

    /**
     * commitNow adds the fragment synchronously into an activity that setup has already resumed,
     * so the fragment's first resume has happened when this returns.
     */
    private static ActivityController<Host> host(Fragment fragment) {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        return controller;
    }

    @Test
    public void tabLoadsItsDataOnTheFirstResumeOnly() {
        Tab tab = new Tab();
        ActivityController<Host> controller = host(tab);
        assertEquals(1, tab.loads);
        // A pause followed by a resume must leave the count at 1, since only the first resume
        // loads.
        controller.pause().resume();
        assertEquals(1, tab.loads);
    }

    @Test
    public void pageLazyLoadsOnceItsViewExistsAndEachTimeItIsShown() {
        Page page = new Page();
        // The hint is set before any view exists, so no load may happen yet; the first load comes
        // from host creating the view.
        page.setUserVisibleHint(true);
        assertEquals(0, page.lazyLoads);
        host(page);
        assertEquals(1, page.lazyLoads);
        // Hiding and then showing the page again triggers exactly one more lazy load.
        page.setUserVisibleHint(false);
        page.setUserVisibleHint(true);
        assertEquals(2, page.lazyLoads);
    }
}
