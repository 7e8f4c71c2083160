package pager;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Base of the view-page adapters; the pages are plain views the subclass builds.
 */
public abstract class BasePagerAdapter extends PagerAdapter {
}
