package app.ixbenix;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The pager adapter of the tabbed pages: one page per fragment of the list, in list order.
 */
public class DocumentPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragments;

    public DocumentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
