/*
 * Shows three WxPicFragment pages in a ViewPager under three tabs. Each page is fed one of the
 * host WxCleanActivity's lists (indexes 2, 3 and 4), and each tab shows that list's total.
 * initView must run before initData, which builds the pages, applies showPage and fills the counts
 * through delete(-1). Tab taps move the pager, and page changes restyle the tabs. Counts are
 * refreshed again whenever a page reports through TotalNumChangedListener or refreshChildFragment
 * posts message 1 to the RefreshHandler.
 */
package app.pellania;

import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.mainmanager.fragment.BaseFragment;
import com.health.aimanager.manager.wxmanager.WxCleanActivity;

import app.notify.TotalNumChangedListener;
import app.ixbenix.DocumentPagerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PellaNiaListFragment extends BaseFragment implements View.OnClickListener, TotalNumChangedListener {

    public ViewPager viewPager;
    public DocumentPagerAdapter pagerAdapter;
    public final int mainTabIndex = 1;
    /**
     * Created in initView; until then, refreshChildFragment does nothing.
     */
    public RefreshHandler refreshHandler;

    public void setShowpage(int showpage) {

        this.showPage = showpage;
        // Moves the pager only when it has an adapter and showPage is below its page count. Otherwise
        // the value is just stored, and initData applies it with setCurrentItem.
        if (viewPager != null && viewPager.getAdapter() != null && showPage < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(showPage, false);
        }
    }

    /**
     * 要展示的页面
     */
    public int showPage = 0;
    public ArrayList<Fragment> fragments;

    /**
     * Holds the fragment weakly so a queued message cannot keep it alive. Once the fragment has
     * been collected, messages are dropped.
     */
    public static class RefreshHandler extends android.os.Handler {

        public WeakReference<PellaNiaListFragment> fragmentRef;

        public RefreshHandler(PellaNiaListFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {

            PellaNiaListFragment fragment = fragmentRef.get();
            if (fragment != null) {
                dispatchHandlerMessage(fragment, msg);
            }
        }
    }

    /**
     * Set in initView from getActivity. The casts there and in closeSelf require the host to be a
     * WxCleanActivity.
     */
    public WxCleanActivity wxManager;
    public TextView tab1Text, tab2Text, tab3Text;
    public TextView tab1Count, tab2Count, tab3Count;

    @Override
    public int getContentViewId() {

        return R.layout.wxmanager_clean_wxlist_top_5;
    }

    @Override
    public void initView() {

        this.wxManager = (WxCleanActivity) getActivity();
        this.refreshHandler = new RefreshHandler(this);

        RelativeLayout mLayoutAllBack = this.obtainView(R.id.filemanager_layout_allfie_back_1);
        mLayoutAllBack.setOnClickListener(this);

        LinearLayout tab1 = this.obtainView(R.id.filemanager_layoutid_document_tab1_7);
        LinearLayout tab2 = this.obtainView(R.id.filemanager_layoutid_document_tab2_7);
        LinearLayout tab3 = this.obtainView(R.id.filemanager_layoutid_document_tab3_7);
        this.tab1Text = this.obtainView(R.id.filemanager_layoutid_photo_new_tab1_7);//表情缓存
        this.tab2Text = this.obtainView(R.id.tv_filemanager_layoutid_document_tab2_7);//其他缓存
        this.tab3Text = this.obtainView(R.id.tv_filemanager_layoutid_document_tab3_7);//朋友圈缓存
        this.tab1Count = this.obtainView(R.id.filemanager_layoutid_photo_new_tab1_7_num);//表情缓存个数
        this.tab2Count = this.obtainView(R.id.tv_filemanager_layoutid_document_tab2_7_num);//其他缓存个数
        this.tab3Count = this.obtainView(R.id.tv_filemanager_layoutid_document_tab3_7_num);//朋友圈缓存个数

        this.viewPager = this.obtainView(R.id.ai_appmanager_page_1);

        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        tab3.setOnClickListener(this);
    }

    @Override
    public void initData() {

        /**
         * 表情包使用的是WxPicFragment
         * 其他缓存和朋友圈使用的是WxPicFragment
         */
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            // A repeated call clears the existing list instead of adding three more pages to it.
            fragments.clear();
        }

        // Page 0 shows list 2, page 1 shows list 3 and page 2 shows list 4; delete reads the
        // totals with the same mapping.
        WxPicFragment pf = new WxPicFragment();

        pf.setFragmentList(wxManager.getChirdFragmentList(2));
        pf.setTotalNumChangedListener(this);//设置监听
        pf.setSubTitle("缓存表情");
        pf.setShowDeleteDialog(false);
        fragments.add(pf);

        WxPicFragment dfF = new WxPicFragment();
        dfF.setFragmentList(wxManager.getChirdFragmentList(3));
        dfF.setSubTitle("其他缓存");
        dfF.setShowDeleteDialog(false);
        dfF.setTotalNumChangedListener(this);//设置监听
        fragments.add(dfF);

        WxPicFragment dfF2 = new WxPicFragment();
        dfF2.setFragmentList(wxManager.getChirdFragmentList(4));
        dfF2.setSubTitle("朋友圈缓存");
        dfF2.setShowDeleteDialog(false);
        dfF2.setTotalNumChangedListener(this);//设置监听
        fragments.add(dfF2);

        // Uses the child fragment manager, so the pages are nested inside this fragment.
        this.pagerAdapter = new DocumentPagerAdapter(getChildFragmentManager(), fragments);

        // Set up the ViewPager with the sections adapter.
        this.viewPager.setOffscreenPageLimit(2);
        // With three pages, the offscreen limit of 2 set just above keeps every page alive
        // whichever one is shown.
        this.viewPager.setAdapter(pagerAdapter);
        this.viewPager.setOnPageChangeListener(new PellaNiaPageChangeListener());
        // Applies the page stored by setShowpage, which could not move the pager before the
        // adapter existed.
        this.viewPager.setCurrentItem(showPage, false);
        // Fills the three counts right away instead of waiting for a page to report.
        delete(-1);
    }

    @Override
    public boolean onBackPressed() {

        // Consumes the back press and asks the host to close this fragment.
        closeSelf();
        return true;
    }

    public class PellaNiaPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            // Re-lays out the pager on every scroll step.
            getViewPager(PellaNiaListFragment.this).requestLayout();
        }

        @Override
        public void onPageSelected(int position) {

            // Positions outside 0 to 2 leave the tab styles unchanged.
            if (position == 0) {
                changeTab(PellaNiaListFragment.this, 0);
            } else if (position == 1) {
                changeTab(PellaNiaListFragment.this, 1);
            } else if (position == 2) {
                changeTab(PellaNiaListFragment.this, 2);
            }
        }
    }

    public static ViewPager getViewPager(PellaNiaListFragment fragment) {

        return fragment.viewPager;
    }

    public static void changeTab(PellaNiaListFragment fragment, int tab) {

        fragment.updateTabStyle(tab);
    }

    public final void updateTabStyle(int tab) {

        // The selected tab gets the theme color and fake bold text, and the other two get the
        // plain color and normal weight. Any value other than 0, 1 or 2 changes nothing.
        switch (tab) {
            case 0:
                this.tab1Text.setTextColor(getResources().getColor(R.color.mainmanager_theme_color_0));
                this.tab2Text.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
                this.tab3Text.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
                this.tab1Text.getPaint().setFakeBoldText(true);
                this.tab2Text.getPaint().setFakeBoldText(false);
                this.tab3Text.getPaint().setFakeBoldText(false);
                break;
            case 1:
                this.tab1Text.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
                this.tab2Text.setTextColor(getResources().getColor(R.color.mainmanager_theme_color_0));
                this.tab3Text.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
                this.tab1Text.getPaint().setFakeBoldText(false);
                this.tab2Text.getPaint().setFakeBoldText(true);
                this.tab3Text.getPaint().setFakeBoldText(false);
                break;
            case 2:
                this.tab1Text.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
                this.tab2Text.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
                this.tab3Text.setTextColor(getResources().getColor(R.color.mainmanager_theme_color_0));
                this.tab1Text.getPaint().setFakeBoldText(false);
                this.tab2Text.getPaint().setFakeBoldText(false);
                this.tab3Text.getPaint().setFakeBoldText(true);
                break;
            default:
                break;
        }
    }

    /**
     * 处理信息
     *
     * @param msg
     */
    public final void handleRefreshMessage(Message msg) {

        // Only message 1 is handled, and it recounts the three tab totals.
        switch (msg.what) {
            case 1:
                delete(-1);
                break;
        }
    }

    public static void dispatchHandlerMessage(PellaNiaListFragment fragment, Message msg) {

        fragment.handleRefreshMessage(msg);
    }

    @Override
    public void onDestroy() {

        // Runs before super.onDestroy and needs wxManager, so it relies on initView having run.
        this.wxManager.replayOneList(wxManager.cacheList);
        this.wxManager.replayOneList(wxManager.otherList);
        this.wxManager.replayOneList(wxManager.friendList);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        // Tab taps jump to the page without animation; the page change listener then restyles the
        // tabs.
        switch (v.getId()) {
            case R.id.filemanager_layout_allfie_back_1:
                closeSelf();
                break;
            case R.id.filemanager_layoutid_document_tab1_7:
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.filemanager_layoutid_document_tab2_7:
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.filemanager_layoutid_document_tab3_7:
                viewPager.setCurrentItem(2, false);
                break;
            default:
                break;
        }
    }

    /**
     * 关闭自己
     */
    public final void closeSelf() {

        ((WxCleanActivity) getActivity()).closeFragment(this);
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void delete(int position) {

        // Only -1 rewrites all three counts from the lists' getTotalNum. Any other position is
        // ignored, so delete(0) updates nothing.
        if (position == -1) {
            this.tab1Count.setText(String.valueOf(wxManager.getChirdFragmentList(2).getTotalNum()));
            this.tab2Count.setText(String.valueOf(wxManager.getChirdFragmentList(3).getTotalNum()));
            this.tab3Count.setText(String.valueOf(wxManager.getChirdFragmentList(4).getTotalNum()));
        }
    }

    /**
     * 刷新每个子fragment
     *
     * @param position
     * @param isShowMobileDataToast
     */
    public void refreshChildFragment(int position, boolean isShowMobileDataToast) {

        if (refreshHandler != null) {
            // The recount is posted rather than run directly. When called on the handler's thread,
            // it therefore happens after the page refreshes below.
            refreshHandler.sendEmptyMessage(1);
            if (fragments != null && fragments.size() > 0) {
                for (int i = 0; i < fragments.size(); i++) {
                    if (fragments.get(i) != null) {
                        // With isShowMobileDataToast true, every page is refreshed; otherwise only
                        // the pages currently visible are. The cast holds because initData fills
                        // the list only with WxPicFragment pages.
                        if (isShowMobileDataToast) {
                            ((WxPicFragment) fragments.get(i)).refreshAdapter(position, isShowMobileDataToast);
                        } else {
                            if (fragments.get(i).isVisible()) {
                                ((WxPicFragment) fragments.get(i)).refreshAdapter(position, isShowMobileDataToast);
                            }
                        }
                    }
                }
            }
        }
    }

}
