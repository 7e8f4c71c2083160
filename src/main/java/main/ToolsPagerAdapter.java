package main;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.home.Home2000Fragment;
import app.home.Home2Fragment2;
import app.home.HomeFragment;

/**
 * The three inner pages of the home tab (MainToolsFragment's cards 1-3): the letter categories,
 * the 2000-word letters and the collected entries. Built with (context, fm, behavior, page count).
 */
public class ToolsPagerAdapter extends FragmentPagerAdapter {

    public final Context context;
    public final int count;

    public ToolsPagerAdapter(Context context, FragmentManager fm, int behavior, int count) {
        super(fm, behavior);
        this.context = context;
        this.count = count;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return Home2000Fragment.newInstance();
            case 2:
                return HomeFragment.newInstance();
            default:
                return Home2Fragment2.newInstance();
        }
    }

    @Override
    public int getCount() {
        return count;
    }
}
