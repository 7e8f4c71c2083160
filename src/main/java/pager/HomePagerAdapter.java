package pager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.home.Home2Fragment;
import app.home.HomeDataFragment;

/**
 * The inner pages of ToolsFragment: the letter categories and the single-card letter list that
 * reads Home2Fragment's data. Built with (context, fm, behavior, page count).
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    public final Context context;
    public final int count;

    public HomePagerAdapter(Context context, FragmentManager fm, int behavior, int count) {
        super(fm, behavior);
        this.context = context;
        this.count = count;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 1) {
            return HomeDataFragment.newInstance();
        }
        return Home2Fragment.newInstance();
    }

    @Override
    public int getCount() {
        return count;
    }
}
