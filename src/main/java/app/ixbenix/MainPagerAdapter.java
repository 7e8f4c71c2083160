/*
 * Serves the given fragments as pages by position, and hands behavior to FragmentPagerAdapter,
 * which uses it to pick which pages get resumed.
 */
package app.ixbenix;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.health.aimanager.manager.mainmanager.fragment.BaseFragment2;

import java.util.List;

/** The main screen's tab pages, in the order MainActivity gives them. */
public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held as given, not copied. FragmentPagerAdapter reuses a fragment it has already created for
     * a position, so swapping list entries later does not change that page.
     */
    public final List<BaseFragment2> fragments;

    public MainPagerAdapter(FragmentManager fm, int behavior, List<BaseFragment2> fragments) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
