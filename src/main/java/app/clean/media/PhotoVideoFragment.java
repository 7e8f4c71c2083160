/*
 * Shows two tab labels above a ViewPager holding two cleaning pages. initView looks up the labels
 * and the pager and marks the first label selected. initData then builds both pages from firstTag
 * and secondTag and opens startPage, so those fields must be set before it runs and viewPager must
 * already exist. Tab clicks move the pager, and the page listener restyles the labels.
 */
package app.clean.media;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.mainmanager.fragment.BaseFragment;

import java.util.ArrayList;

import app.ixbenix.DocumentPagerAdapter;

/**
 * Two MediaCleanFragment pages, tags firstTag and secondTag (105 and 106 unless a subclass sets
 * others). Both show a copy button and a delete confirmation.
 */
public class PhotoVideoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * True from the first getContentViewId call; only lazyLoad reads it.
     */
    public boolean layoutReady;
    public boolean dataLoaded = false;
    public TextView photoTab;
    public TextView videoTab;
    public int startPage = 0;
    public int firstTag = 105;
    public int secondTag = 106;
    public ViewPager viewPager;
    public DocumentPagerAdapter pagerAdapter;
    public ArrayList<Fragment> fragments;

    @Override
    public int getContentViewId() {
        // Set when the base class asks for the layout; lazyLoad needs it.
        layoutReady = true;
        return R.layout.qqmanager_list_qqpic_vp_6;
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void initView() {
        photoTab = (TextView) obtainView(R.id.filemanager_layoutid_photo_new_tab1_7);
        videoTab = (TextView) obtainView(R.id.tv_filemanager_layoutid_document_tab2_7);
        // Matches the default startPage of 0 before any page event arrives.
        photoTab.setSelected(true);
        photoTab.setOnClickListener(this);
        videoTab.setOnClickListener(this);
        viewPager = (ViewPager) obtainView(R.id.ai_appmanager_page_1);
    }

    @Override
    public void lazyLoad() {
        // Sets dataLoaded once, the first time the layout exists and the fragment is visible;
        // later calls do nothing.
        if (layoutReady && isVisibleToUser && !dataLoaded) {
            dataLoaded = true;
        }
    }

    public final void loadData() {
        // Each call builds a new list, unlike CacheTabFragment, which clears its old one.
        fragments = new ArrayList();
        MediaCleanFragment wxPhotoFragment = new MediaCleanFragment();
        wxPhotoFragment.setFragmentTag(firstTag);        wxPhotoFragment.showCopyButton(true);
        wxPhotoFragment.setShowDeleteDialog(true);
        fragments.add(wxPhotoFragment);
        MediaCleanFragment wxVideoFragment = new MediaCleanFragment();
        wxVideoFragment.setFragmentTag(secondTag);
        wxVideoFragment.showCopyButton(true);
        wxVideoFragment.setShowDeleteDialog(true);
        fragments.add(wxVideoFragment);

        pagerAdapter = new DocumentPagerAdapter(getChildFragmentManager(), fragments);
        // With two pages, a limit of 1 keeps the other page alive, so switching tabs rebuilds
        // neither.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new PhotoTabPageListener());
        // startPage is read only here, so setStartPage after initData does not move the pager.
        viewPager.setCurrentItem(startPage, false);
    }

    @Override
    public boolean onBackPressed() {
        // Returns false, leaving the back press to the caller.
        return false;
    }

    /**
     * The chosen tab turns white and selected, the other opaque gray 0xff999999 and unselected;
     * values other than 0 or 1 change nothing.
     */
    public final void updateTabs(int n) {
        switch (n) {
            case 0:
                photoTab.setTextColor(Color.WHITE);
                photoTab.setSelected(true);
                videoTab.setTextColor(0xff999999);
                videoTab.setSelected(false);
                break;
            case 1:
                photoTab.setTextColor(0xff999999);
                photoTab.setSelected(false);
                videoTab.setTextColor(Color.WHITE);
                videoTab.setSelected(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.filemanager_layoutid_photo_new_tab1_7:
                // onPageSelected then restyles the tabs through updateTabs.
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.tv_filemanager_layoutid_document_tab2_7:
                viewPager.setCurrentItem(1, false);
                break;
        }
    }

    /**
     * 刷新下面的Fragment
     */
    public void refreshChildFragment(int refreshFlag, boolean refreshSpace) {
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i) != null) {
                    ((MediaCleanFragment) fragments.get(i)).refreshAdapter(refreshFlag, refreshSpace);
                }
            }
        }
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    /**
     * Only onPageSelected does work; scroll events are ignored.
     */
    public class PhotoTabPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // 更新顶部的字体颜色
            if (position == 0) {
                updateTabs(0);
            } else if (position == 1) {
                updateTabs(1);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }
}
