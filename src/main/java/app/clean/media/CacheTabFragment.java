/*
 * Shows three tab labels above a ViewPager of three cleaning pages. initView looks up the labels,
 * underline and pager and wires the clicks. initData then builds the pages and attaches the
 * adapter and page listener, so initView must run first or viewPager is still null. Tab clicks
 * move the pager without animation, and the page listener moves the underline and recolors the
 * labels. A page requested through setShowpage is kept in currentPage until the adapter exists,
 * and refreshChildFragment hands a refresh down to every page.
 */
package app.clean.media;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.appmanager.UnderlineView;
import com.health.aimanager.manager.mainmanager.fragment.BaseFragment;
import com.health.aimanager.manager.qqmanager.QqClearActivity;

import java.util.ArrayList;

import app.ixbenix.DocumentPagerAdapter;

/**
 * Hosts three MediaCleanFragment pages with tags 103, 104 and 112. Tab index, page index and add
 * order are the same, 0 to 2.
 */
public class CacheTabFragment extends BaseFragment implements View.OnClickListener {
    public TextView tab1Text;
    public TextView tab2Text;
    public TextView tab3Text;

    public UnderlineView underlineView;
    public ViewPager viewPager;
    public DocumentPagerAdapter pagerAdapter;
    /**
     * Filled only by initData, which clears and refills the same list on later calls instead of
     * replacing it.
     */
    public ArrayList<Fragment> fragments;
    /**
     * Page that initData opens when it attaches the adapter; 0 unless setShowpage stored another.
     */
    public int currentPage = 0;
    /**
     * Keeps the tab row in step with the pager: scrolling moves the underline and selecting a page
     * recolors the labels.
     */
    public class MainTabPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the left page and positionOffset the fraction toward the next, so
            // halfway from page 0 to page 1 passes (0, 0.5).
            underlineView.setXY(position, positionOffset);
            viewPager.requestLayout();
        }

        /**
         * Positions outside 0 to 2 leave the label colors as they are.
         */
        @Override
        public void onPageSelected(int position) {
            // 更新顶部的字体颜色
            if (position == 0) {
                updateTabColors(0);
            } else if (position == 1) {
                updateTabColors(1);
            } else if (position == 2) {
                updateTabColors(2);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Gives tab n the theme color and the other two the 333333 color, so for n = 1 only tab2Text
     * is highlighted. Any n other than 0, 1 or 2 changes nothing, and the labels must already be
     * set by initView.
     */
    public final void updateTabColors(int n) {
        switch (n) {
            case 0:
                tab1Text.setTextColor(getResources().getColor(R.color.mainmanager_theme_color_0));
                tab2Text.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
                tab3Text.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
                break;
            case 1:
                tab1Text.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
                tab2Text.setTextColor(getResources().getColor(R.color.mainmanager_theme_color_0));
                tab3Text.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
                break;
            case 2:
                tab1Text.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
                tab2Text.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
                tab3Text.setTextColor(getResources().getColor(R.color.mainmanager_theme_color_0));
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.qqmanager_qqlist_top_6;

    }

    @Override
    public void initData() {
        // When initData runs again, the pages from the earlier call are dropped before three new
        // ones are added.
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        MediaCleanFragment cleanListFragment = new MediaCleanFragment();
        cleanListFragment.setFragmentTag(103);
        cleanListFragment.setAttentionText("头像缓存,联网可重新下载");

        // None of the three pages asks for a delete confirmation, unlike the pages in
        // PhotoVideoFragment.
        cleanListFragment.setShowDeleteDialog(false);
        fragments.add(cleanListFragment);
        MediaCleanFragment cleanListFragment2 = new MediaCleanFragment();
        cleanListFragment2.setFragmentTag(104);
        cleanListFragment2.setAttentionText("浏览大大所产生的图片缓存,请放心删除");

        cleanListFragment2.setShowDeleteDialog(false);
        fragments.add(cleanListFragment2);

        MediaCleanFragment cleanListFragment3 = new MediaCleanFragment();
        cleanListFragment3.setFragmentTag(112);
        cleanListFragment3.setAttentionText("浏览微视等短视频所产生，请放心删除");
        cleanListFragment3.setShowDeleteDialog(false);
        fragments.add(cleanListFragment3);
        pagerAdapter = new DocumentPagerAdapter(getChildFragmentManager(), fragments);
        // A limit of 2 keeps two pages on each side alive, so with three pages none is destroyed
        // when switching tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        // Set after the adapter, so that scroll and selection events from here on drive the
        // underline and the tab colors.
        viewPager.setOnPageChangeListener(new MainTabPageListener());
        // Applies without animation a page stored by setShowpage before the adapter existed.
        viewPager.setCurrentItem(currentPage, false);
    }

    @Override
    public void initView() {
        ((TextView) obtainView(R.id.filemanager_layoutid_document_textview_title_7)).setText(
                getString(R.string.wxmanager_anxingclean_5));
        ((RelativeLayout) obtainView(R.id.filemanager_layout_allfie_back_1)).setOnClickListener(this);
        LinearLayout tab1 = (LinearLayout) obtainView(R.id.filemanager_layoutid_document_tab1_7);
        LinearLayout tab2 = (LinearLayout) obtainView(R.id.filemanager_layoutid_document_tab2_7);
        LinearLayout tab3 = (LinearLayout) obtainView(R.id.filemanager_layoutid_document_tab3_7);

        tab1Text = ((TextView) obtainView(R.id.filemanager_layoutid_photo_new_tab1_7));
        tab2Text = ((TextView) obtainView(R.id.tv_filemanager_layoutid_document_tab2_7));
        tab3Text = ((TextView) obtainView(R.id.tv_filemanager_layoutid_document_tab3_7));
        View lineBottom = obtainView(R.id.filemanager_layoutid_document_line_bottom_7);
        lineBottom.setVisibility(View.GONE);
        underlineView = (UnderlineView) obtainView(R.id.ai_underline_view_1);
        // One segment for each of the three tabs and pages.
        underlineView.setCounts(3);
        viewPager = (ViewPager) obtainView(R.id.ai_appmanager_page_1);
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        tab3.setOnClickListener(this);
    }

    @Override
    public boolean onBackPressed() {
        // Closing through the activity and returning true consumes the back press.
        closeSelf();
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.filemanager_layout_allfie_back_1:
                closeSelf();
                break;
            // Jumping to a page fires onPageSelected in MainTabPageListener, which recolors the
            // tabs, so no colors change here.
            case R.id.filemanager_layoutid_document_tab1_7:
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.filemanager_layoutid_document_tab2_7:
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.filemanager_layoutid_document_tab3_7:
                viewPager.setCurrentItem(2, false);
                break;
        }
    }

    /**
     * The host must be a QqClearActivity, or the cast throws ClassCastException.
     */
    public final void closeSelf() {
        ((QqClearActivity) getActivity()).closeFragment(this);
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * 刷新下面的Fragment
     */
    public void refreshChildFragment(int refreshFlag, boolean refreshSpace) {
        // Every entry is a MediaCleanFragment, so the cast holds as long as initData is the only
        // place that fills the list.
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i) != null) {
                    ((MediaCleanFragment) fragments.get(i)).refreshAdapter(refreshFlag, refreshSpace);
                }
            }
        }
    }
    /**
     * Example: setShowpage(2) before initData only stores 2; once the adapter with count 3 is
     * attached, the same call moves straight to page 2.
     */
    public void setShowpage(int currentPage) {
        this.currentPage = currentPage;
        // Moves the pager only when it has an adapter and the page is below its page count.
        // Otherwise the page is only stored and initData applies it.
        if (viewPager != null && viewPager.getAdapter() != null && currentPage < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(this.currentPage, false);
        }
    }
}
