/*
 * Shows a cleanup screen with four tabs over a ViewPager. Three WxPicFragment pages are fed from
 * the host activity's groups 5, 6 and 8. One WxMineFragment page combines groups 11, 9, 7 and 10.
 * initData reads cleanActivity and viewPager, so it depends on initView having set them first. Tab
 * counts are written by delete(-1) from the host's group totals. refreshChildFragment posts that
 * update through SafeHandler and refreshes the child pages. onDestroy passes the host's lists to
 * replayOneList before teardown.
 */
package app.pellania;

import android.os.Handler;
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

import app.notify.ItemDeleteListener;
import app.ixbenix.DocumentPagerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * WeChat cleanup Fragment
 */
public class PellaNiaFragment extends BaseFragment implements View.OnClickListener, ItemDeleteListener {

    /**
     * Tab labels. updateTabStyles colours and bolds them, with indices 0 to 3 matching pager pages
     * 0 to 3.
     */
    public TextView tabOneText, tabTwoText, tabThreeText, tabFourText;
    /**
     * Count badges, all written only by delete(-1).
     */
    public TextView tabOneCount, tabTwoCount, tabThreeCount, tabFourCount;
    public DocumentPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    /**
     * Pager pages in tab order. onClick, updateTabStyles and delete(-1) all assume this index
     * order.
     */
    public ArrayList<Fragment> fragments;
    public final int initialPage = 1;
    /**
     * Read once by initData to choose the first page. Setting it afterwards does not move the
     * pager.
     */
    public int currentPage = 0;
    public WxCleanActivity cleanActivity;
    public SafeHandler handler;
    public String currentTitle;

    public PellaNiaFragment() {
        // Default constructor
    }

    // Set the page shown once the data is initialised
    public void setStartPage(int index) {
        currentPage = index;
    }

    // Pager switch listener
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Requests a new layout pass on every scroll callback, so the pager is re-measured
            // while a page moves.
            viewPager.requestLayout();
        }

        @Override
        public void onPageSelected(int position) {
            // Only positions 0 to 3 restyle the tabs; any other position leaves them unchanged.
            if (position == 0) {
                updateTabStyles(0);
            } else if (position == 1) {
                updateTabStyles(1);
            } else if (position == 2) {
                updateTabStyles(2);
            } else if (position == 3) {
                updateTabStyles(3);
            }
        }
    }

    // Update tab styles based on selected index
    public final void updateTabStyles(int index) {
        // Each case gives the selected tab the theme colour and fake bold, and resets the other
        // three to the plain colour and normal weight. An index outside 0 to 3 matches no case and
        // changes nothing.
        switch (index) {
            case 0:
                tabOneText.setTextColor(getResources().getColor(R.color.mainmanager_theme_color_0));
                tabTwoText.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
                tabThreeText.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
                tabFourText.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
                tabOneText.getPaint().setFakeBoldText(true);
                tabTwoText.getPaint().setFakeBoldText(false);
                tabThreeText.getPaint().setFakeBoldText(false);
                tabFourText.getPaint().setFakeBoldText(false);
                break;
            case 1:
                tabOneText.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
                tabTwoText.setTextColor(getResources().getColor(R.color.mainmanager_theme_color_0));
                tabThreeText.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
                tabFourText.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
                tabOneText.getPaint().setFakeBoldText(false);
                tabTwoText.getPaint().setFakeBoldText(true);
                tabThreeText.getPaint().setFakeBoldText(false);
                tabFourText.getPaint().setFakeBoldText(false);
                break;
            case 2:
                tabOneText.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
                tabTwoText.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
                tabThreeText.setTextColor(getResources().getColor(R.color.mainmanager_theme_color_0));
                tabFourText.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
                tabOneText.getPaint().setFakeBoldText(false);
                tabTwoText.getPaint().setFakeBoldText(false);
                tabThreeText.getPaint().setFakeBoldText(true);
                tabFourText.getPaint().setFakeBoldText(false);
                break;
            case 3:
                tabOneText.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
                tabTwoText.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
                tabThreeText.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
                tabFourText.setTextColor(getResources().getColor(R.color.mainmanager_theme_color_0));
                tabOneText.getPaint().setFakeBoldText(false);
                tabTwoText.getPaint().setFakeBoldText(false);
                tabThreeText.getPaint().setFakeBoldText(false);
                tabFourText.getPaint().setFakeBoldText(true);
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press after asking the host to close this fragment.
        closeSelf();
        return true;
    }

    public final void closeSelf() {
        cleanActivity.closeFragment(this);
    }

    @Override
    public void initView() {
        // Throws ClassCastException if the host is not a WxCleanActivity. Every later call into
        // the host goes through this field.
        cleanActivity = (WxCleanActivity) getActivity();
        // refreshChildFragment checks this for null, so it does nothing until initView has run.
        handler = new SafeHandler(this);

        // Initialize views
        RelativeLayout backButton = (RelativeLayout) obtainView(R.id.filemanager_layout_allfie_back_1);
        LinearLayout tabOne = (LinearLayout) obtainView(R.id.filemanager_layoutid_document_tab1_7);
        LinearLayout tabTwo = (LinearLayout) obtainView(R.id.filemanager_layoutid_document_tab2_7);
        LinearLayout tabThree = (LinearLayout) obtainView(R.id.filemanager_layoutid_document_tab3_7);
        LinearLayout tabFour = (LinearLayout) obtainView(R.id.filemanager_layoutid_document_tab4_7);
        tabOneText = (TextView) obtainView(R.id.filemanager_layoutid_photo_new_tab1_7);
        tabTwoText = (TextView) obtainView(R.id.tv_filemanager_layoutid_document_tab2_7);
        tabThreeText = (TextView) obtainView(R.id.tv_filemanager_layoutid_document_tab3_7);
        tabFourText = (TextView) obtainView(R.id.tv_filemanager_layoutid_document_tab4_7);
        tabOneCount = (TextView) obtainView(R.id.filemanager_layoutid_photo_new_tab1_7_num);
        tabTwoCount = (TextView) obtainView(R.id.tv_filemanager_layoutid_document_tab2_7_num);
        tabThreeCount = (TextView) obtainView(R.id.tv_filemanager_layoutid_document_tab3_7_num);
        tabFourCount = (TextView) obtainView(R.id.tv_filemanager_layoutid_document_tab4_7_num);
        viewPager = (ViewPager) obtainView(R.id.ai_appmanager_page_1);

        // Set listeners
        backButton.setOnClickListener(this);
        tabOne.setOnClickListener(this);
        tabTwo.setOnClickListener(this);
        tabThree.setOnClickListener(this);
        tabFour.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The order of the adds below fixes page indices 0 to 3.
        fragments = new ArrayList<>();

        WxPicFragment picFragment = new WxPicFragment();
        picFragment.setSubTitle("聊天的图片");
        // Each page takes its group from the host by number. delete(-1) reads the same numbers for
        // the badges, so changing one needs changing the other.
        picFragment.setFragmentList(cleanActivity.getChirdFragmentList(5));
        picFragment.setShowCopyButton(true);
        picFragment.setShowDeleteDialog(true);
        // Passes this fragment to the page as its count-change listener.
        picFragment.setTotalNumChangedListener(this);
        picFragment.setTypeString(getActivity().getString(R.string.picture));
        fragments.add(picFragment);

        WxPicFragment videoFragment = new WxPicFragment();
        videoFragment.setShowCopyButton(true);
        videoFragment.setFragmentList(cleanActivity.getChirdFragmentList(6));
        videoFragment.setSubTitle("聊天的视频");
        videoFragment.setShowDeleteDialog(true);
        videoFragment.setTotalNumChangedListener(this);
        videoFragment.setTypeString(getActivity().getString(R.string.clean_video));
        fragments.add(videoFragment);

        WxPicFragment audioFragment = new WxPicFragment();
        audioFragment.setFragmentList(cleanActivity.getChirdFragmentList(8));
        audioFragment.setSubTitle("聊天语音");
        audioFragment.setShowDeleteDialog(true);
        audioFragment.setTotalNumChangedListener(this);
        audioFragment.setTypeString(getActivity().getString(R.string.wxmanager_voice_5));
        fragments.add(audioFragment);

        // The fourth page gathers four groups. Its badge in delete(-1) shows the sum of their
        // totals.
        WxMineFragment mineFragment = new WxMineFragment();
        mineFragment.setCameraAndSaveMp4Data(cleanActivity.getChirdFragmentList(11));
        mineFragment.setCameraAndSavePicData(cleanActivity.getChirdFragmentList(9));
        mineFragment.setCollectData(cleanActivity.getChirdFragmentList(7));
        mineFragment.setReceiveFileData(cleanActivity.getChirdFragmentList(10));
        mineFragment.setTotalNumChangedListener(this);
        fragments.add(mineFragment);
        // Kept for reFreshMineFragment, which throws NullPointerException if called before
        // initData sets this.
        miscFragment = mineFragment;

        pagerAdapter = new DocumentPagerAdapter(getChildFragmentManager(), fragments);
        // Keeps two pages on each side of the current one alive. From page 0 that is pages 1 and
        // 2; page 3 is created when it comes into range.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);

        PageChangeListener changeListener = new PageChangeListener();
        viewPager.setOnPageChangeListener(changeListener);

        // Jumps without animation. The pager need not report a selection when the target is
        // already its item 0, so onPageSelected is called by hand to style the tabs.
        viewPager.setCurrentItem(currentPage, false);
        changeListener.onPageSelected(currentPage);
        // Fills all four badges from the current group totals.
        delete(-1);
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.wxmanager_wxlist_bottom_5;
    }

    public WxMineFragment miscFragment;

    // Refresh Mine Fragment data
    public void reFreshMineFragment() {
        miscFragment.refreshAllData();
    }

    // Refresh the tab counters and the child fragments
    public void refreshChildFragment(int tag, boolean checked) {
        // The count update is posted as message 1 rather than run here. delete(-1) therefore runs
        // later on the looper of the thread that created the handler.
        if (handler != null) {
            handler.sendEmptyMessage(1);
            if (fragments != null && fragments.size() > 0) {
                for (int i = 0; i < fragments.size(); i++) {
                    if (fragments.get(i) != null) {
                        if (fragments.get(i) instanceof WxPicFragment) {
                            // When checked is true, every page refreshes whether shown or not.
                            // When it is false, only pages that are currently visible refresh and
                            // hidden pages are skipped.
                            if (checked) {
                                ((WxPicFragment) fragments.get(i)).refreshAdapter(tag, checked);
                            } else {
                                if (fragments.get(i).isVisible()) {
                                    ((WxPicFragment) fragments.get(i)).refreshAdapter(tag, checked);
                                }
                            }
                        } else if (fragments.get(i) instanceof WxMineFragment) {
                            if (checked) {
                                ((WxMineFragment) fragments.get(i)).refreshData(checked);
                            } else {
                                if (fragments.get(i).isVisible()) {
                                    ((WxMineFragment) fragments.get(i)).refreshData(checked);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep the fragment
     * reachable. Once the fragment is collected, messages are dropped.
     */
    public static class SafeHandler extends Handler {

        public WeakReference<PellaNiaFragment> fragmentRef;

        public SafeHandler(PellaNiaFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            PellaNiaFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.handleRefresh(msg);
            }
        }
    }

    // Handle refresh messages
    public final void handleRefresh(Message msg) {
        // Only what == 1 triggers a badge refresh; other codes are ignored.
        if (msg.what == 1) {
            delete(-1);
        }
    }

    @Override
    public void onDestroy() {
        // Passes seven of the host's list fields to replayOneList before the fragment is torn
        // down.
        cleanActivity.replayOneList(cleanActivity.pictureList);
        cleanActivity.replayOneList(cleanActivity.videoList);
        cleanActivity.replayOneList(cleanActivity.collectList);
        cleanActivity.replayOneList(cleanActivity.voiceList);
        cleanActivity.replayOneList(cleanActivity.cameraPicList);
        cleanActivity.replayOneList(cleanActivity.receiveFileList);
        cleanActivity.replayOneList(cleanActivity.cameraMp4List);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Tab layouts 1 to 4 jump straight to pages 0 to 3 without animation. The page change
        // listener then restyles the tabs.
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
            case R.id.filemanager_layoutid_document_tab4_7:
                viewPager.setCurrentItem(3, false);
                break;
        }
    }

    @Override
    public void delete(int type) {
        // Any type other than -1 is ignored, and -1 rewrites all four badges. The fourth badge
        // sums groups 10, 7, 9 and 11: totals 3, 0, 5 and 2 show 10.
        if (type == -1) {
            tabOneCount.setText(String.valueOf(cleanActivity.getChirdFragmentList(5).getTotalNum()));
            tabTwoCount.setText(String.valueOf(cleanActivity.getChirdFragmentList(6).getTotalNum()));
            tabThreeCount.setText(String.valueOf(cleanActivity.getChirdFragmentList(8).getTotalNum()));
            int mineTotal = cleanActivity.getChirdFragmentList(10).getTotalNum() + cleanActivity.getChirdFragmentList(7).getTotalNum()
                    + cleanActivity.getChirdFragmentList(9).getTotalNum() + cleanActivity.getChirdFragmentList(11).getTotalNum();
            tabFourCount.setText(String.valueOf(mineTotal));
        }
    }

}
