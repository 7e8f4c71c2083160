/*
 * Hosts a five-tab pager for deep cleaning of QQ videos, pictures, emoji, voice and received files
 * inside QqClearActivity. Callers set the title, sizes and start pages through the setters before
 * the view is built, because initView and initData read those fields only once. initView binds the
 * views and lights a tab's red dot when its saved day value is older than today and its size is
 * positive. initData builds the five child fragments in tab order and attaches them to the pager.
 * The page listener then saves today's value for the selected tab, hides its dot and highlights
 * its title.
 */
package app.clean.media;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.appmanager.UnderlineView;
import com.health.aimanager.manager.mainmanager.fragment.BaseFragment;
import com.health.aimanager.manager.qqmanager.QqClearActivity;

import java.util.ArrayList;

import app.util.DateUtils;

import app.ixbenix.DocumentPagerAdapter;

import app.clean2.PreferenceStore;

/**
 * 深度垃圾清理模块的fragment
 */
public class QqDeepCleanFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Index of the page the pager opens on in initData; setStartPage can also move an already
     * populated pager to it.
     */
    public int currentPage = 0;
    /**
     * Handed to PhotoVideoFragment and MediaCleanGroupFragment only inside initData, so a value
     * set after initData does not reach them.
     */
    public int childStartPage = 0;
    public ImageView videoRedDot;
    public ImageView picRedDot;
    public ImageView emojiRedDot;
    public ImageView talkRedDot;
    public ImageView fileRedDot;
    public UnderlineView underlineView;
    public ViewPager viewPager;
    public ArrayList<Fragment> fragments;
    public DocumentPagerAdapter pagerAdapter;
    public TextView tabTitle1;
    public TextView tabTitle2;
    public TextView tabTitle3;
    public TextView tabTitle4;
    public TextView tabTitle5;
    public String title;
    public QqClearActivity host;

    /**
     * Sizes set by setCurrentSize; in this class they only decide whether a tab's red dot is shown
     * when initView runs.
     */
    public long videoSize = 0L;
    public long picSize = 0L;
    public long emojiSize = 0L;
    public long talkSize = 0L;
    public long fileSize = 0L;

    @Override
    public void lazyLoad() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.qqmanager_qqlist_bottom_6;
    }

    @Override
    public void initView() {
        // TextUtils.isEmpty treats null and "" alike, so an unset title falls back to the
        // deep-clean string resource.
        TextView textView = (TextView) obtainView(R.id.filemanager_layoutid_document_textview_title_7);
        if (TextUtils.isEmpty(title)) {
            textView.setText(getString(R.string.qqmanager_deepclean_6));
        } else {
            textView.setText(title);
        }

        RelativeLayout backLayout = (RelativeLayout) obtainView(R.id.filemanager_layout_allfie_back_1);
        backLayout.setOnClickListener(this);

        RelativeLayout tab1Layout = (RelativeLayout) obtainView(R.id.filemanager_layoutid_document_tab1_7);
        RelativeLayout tab2Layout = (RelativeLayout) obtainView(R.id.filemanager_layoutid_document_tab2_7);
        RelativeLayout tab3Layout = (RelativeLayout) obtainView(R.id.filemanager_layoutid_document_tab3_7);
        RelativeLayout tab4Layout = (RelativeLayout) obtainView(R.id.filemanager_layoutid_document_tab4_7);
        RelativeLayout tab5Layout = (RelativeLayout) obtainView(R.id.filemanager_layoutid_document_tab5_7);

        videoRedDot = (ImageView) obtainView(R.id.qqmanager_layoutid_qqlist_redpoint_9);
        picRedDot = (ImageView) obtainView(R.id.qqmanager_layoutid_qqlist_redpoint2_9);
        emojiRedDot = (ImageView) obtainView(R.id.qqmanager_layoutid_qqlist_redpoint3_9);
        talkRedDot = (ImageView) obtainView(R.id.qqmanager_layoutid_qqlist_redpoint4_9);
        fileRedDot = (ImageView) obtainView(R.id.qqmanager_layoutid_qqlist_redpoint5_9);

        obtainView(R.id.filemanager_layoutid_document_line_bottom_7).setVisibility(View.GONE);

        // The cast throws ClassCastException if this fragment is attached to any other activity
        // type.
        host = (QqClearActivity) getActivity();

        // A dot appears only when the stored value is below today's DateUtils.getTimeByDay()
        // result and there is something to clean. For example, a stored 19000 with today 19001 and
        // videoSize 5 shows it, while a stored 19001 keeps it hidden for the rest of that day.
        // initView only ever makes dots visible; onPageSelected is what hides them.
        if (DateUtils.getTimeByDay() > PreferenceStore.getInstance().getInt("clean_qq_deep_video") && videoSize > 0) {
            videoRedDot.setVisibility(View.VISIBLE);
        }

        if (DateUtils.getTimeByDay() > PreferenceStore.getInstance().getInt("clean_qq_deep_pic") && picSize > 0) {
            picRedDot.setVisibility(View.VISIBLE);
        }
        if (DateUtils.getTimeByDay() > PreferenceStore.getInstance().getInt("clean_qq_deep_emoji") && emojiSize > 0) {
            emojiRedDot.setVisibility(View.VISIBLE);
        }
        if (DateUtils.getTimeByDay() > PreferenceStore.getInstance().getInt("clean_qq_deep_talk") && talkSize > 0) {
            talkRedDot.setVisibility(View.VISIBLE);
        }
        if (DateUtils.getTimeByDay() > PreferenceStore.getInstance().getInt("clean_qq_deep_file") && fileSize > 0) {
            fileRedDot.setVisibility(View.VISIBLE);
        }
        tabTitle1 = (TextView) obtainView(R.id.filemanager_layoutid_photo_new_tab1_7);
        tabTitle2 = (TextView) obtainView(R.id.tv_filemanager_layoutid_document_tab2_7);
        tabTitle3 = (TextView) obtainView(R.id.tv_filemanager_layoutid_document_tab3_7);
        tabTitle4 = (TextView) obtainView(R.id.tv_filemanager_layoutid_document_tab4_7);
        tabTitle5 = (TextView) obtainView(R.id.tv_filemanager_layoutid_document_tab5_7);
        underlineView = (UnderlineView) obtainView(R.id.ai_underline_view_1);
        // The count must match the five tabs and five fragments, or the underline width and
        // position drift from the tabs.
        underlineView.setCounts(5);
        viewPager = (ViewPager) obtainView(R.id.ai_appmanager_page_1);

        // All five tabs share onClick, which maps each layout id to a pager index.
        tab1Layout.setOnClickListener(this);
        tab2Layout.setOnClickListener(this);
        tab3Layout.setOnClickListener(this);
        tab4Layout.setOnClickListener(this);
        tab5Layout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The order of the adds fixes the page indices: 0 video, 1 pictures, 2 emoji, 3 voice, 4
        // files. onClick, onPageSelected, setTabColors and the red-dot preference keys all assume
        // this order.
        fragments = new ArrayList<>();
        MediaCleanFragment cacheClearFragment = new MediaCleanFragment();
        cacheClearFragment.setAttentionText("聊天中产生的视频，建议谨慎删除");
        cacheClearFragment.showCopyButton(true);
        // The three MediaCleanFragment pages differ only in tag, attention text, adapter type and
        // type label; the tag values are passed through unchanged.
        cacheClearFragment.setFragmentTag(107);
        cacheClearFragment.setShowDeleteDialog(true);
        cacheClearFragment.setTypeString(getActivity().getString(R.string.clean_video));
        fragments.add(cacheClearFragment);
        PhotoVideoFragment torreDorFragment = new PhotoVideoFragment();
        fragments.add(torreDorFragment);
        // Both grouped pages receive the same childStartPage, so one value selects the inner tab
        // of whichever of them is opened.
        torreDorFragment.setStartPage(childStartPage);
        MediaCleanGroupFragment emojiCleanFragment = new MediaCleanGroupFragment();
        fragments.add(emojiCleanFragment);
        emojiCleanFragment.setStartPage(childStartPage);

        MediaCleanFragment mediaCleanTalkFragment = new MediaCleanFragment();
        mediaCleanTalkFragment.setFragmentTag(111);
        mediaCleanTalkFragment.setAttentionText("聊天中产生的语音，建议谨慎删除");
        mediaCleanTalkFragment.setAdapterType(1);
        mediaCleanTalkFragment.setShowDeleteDialog(true);
        mediaCleanTalkFragment.setTypeString(getActivity().getString(R.string.wxmanager_voice_5));
        fragments.add(mediaCleanTalkFragment);

        MediaCleanFragment otherCleanFragment = new MediaCleanFragment();
        otherCleanFragment.setFragmentTag(108);
        otherCleanFragment.setAttentionText("使用QQ时接收的文件，建议谨慎删除");
        otherCleanFragment.setAdapterType(1);
        otherCleanFragment.setShowDeleteDialog(true);
        otherCleanFragment.setTypeString(getActivity().getString(R.string.clean_file));
        fragments.add(otherCleanFragment);

        pagerAdapter = new DocumentPagerAdapter(getChildFragmentManager(), fragments);
        // Keeps up to two pages on each side of the current one alive. At page 0, pages 0 through
        // 2 exist, while the voice and file pages are created only when the user nears them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);

        PageChangeListener pageChangeListener = new PageChangeListener();
        viewPager.setOnPageChangeListener(pageChangeListener);
        // No animation, so the first frame already shows the requested page.
        viewPager.setCurrentItem(currentPage, false);
        // The direct call makes sure the initial page gets its day value saved, its dot hidden and
        // its title colored even if the pager raises no selection event for it. The steps are
        // idempotent, so running them twice is harmless.
        pageChangeListener.onPageSelected(currentPage);
    }


    @Override
    public boolean onBackPressed() {
        closeSelf();
        return true;
    }

    /**
     * 关闭fragment
     */
    public final void closeSelf() {
        // Removal is delegated to QqClearActivity.closeFragment; the fragment does not pop itself.
        final QqClearActivity activity = (QqClearActivity) getActivity();
        activity.closeFragment(this);
    }


    @Override
    public void onClick(View v) {
        // Tab clicks jump without animation, so onPageScrolled is not driven through the pages in
        // between.
        switch (v.getId()) {
            case R.id.filemanager_layout_allfie_back_1:

                //关闭自身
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
            case R.id.filemanager_layoutid_document_tab5_7:
                viewPager.setCurrentItem(4, false);
                break;
            default:
                break;
        }
    }

    /**
     * Inner class so it can reach the fragment's dots, underline, pager and setTabColors directly.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position plus positionOffset gives the underline's fractional place. For example,
            // halfway from tab 1 to tab 2 arrives as position 1 and offset 0.5. A layout is
            // requested on every scroll callback.
            underlineView.setXY(position, positionOffset);
            viewPager.requestLayout();
        }

        @Override
        public void onPageSelected(int position) {
            // Saving today's value makes the check in initView false for this tab until
            // DateUtils.getTimeByDay() returns a larger value. Positions outside 0–4 change
            // nothing.
            if (position == 0) {
                PreferenceStore.getInstance().putInt("clean_qq_deep_video", DateUtils.getTimeByDay());
                videoRedDot.setVisibility(View.GONE);
                setTabColors(0);
            } else if (position == 1) {
                PreferenceStore.getInstance().putInt("clean_qq_deep_pic", DateUtils.getTimeByDay());
                picRedDot.setVisibility(View.GONE);
                setTabColors(1);
            } else if (position == 2) {
                PreferenceStore.getInstance().putInt("clean_qq_deep_emoji", DateUtils.getTimeByDay());
                emojiRedDot.setVisibility(View.GONE);
                setTabColors(2);
            } else if (position == 3) {
                PreferenceStore.getInstance().putInt("clean_qq_deep_talk", DateUtils.getTimeByDay());
                talkRedDot.setVisibility(View.GONE);
                setTabColors(3);
            } else if (position == 4) {
                PreferenceStore.getInstance().putInt("clean_qq_deep_file", DateUtils.getTimeByDay());
                fileRedDot.setVisibility(View.GONE);
                setTabColors(4);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }

    /**
     * 改变tab字体颜色
     */
    public final void setTabColors(int position) {
        // Exactly one title gets the theme color and the other four get the grey color; a position
        // outside 0–4 leaves every color as it was.
        if (position == 0) {
            tabTitle1.setTextColor(getResources().getColor(R.color.mainmanager_theme_color_0));
            tabTitle2.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
            tabTitle3.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
            tabTitle4.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
            tabTitle5.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
        } else if (position == 1) {
            tabTitle1.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
            tabTitle2.setTextColor(getResources().getColor(R.color.mainmanager_theme_color_0));
            tabTitle3.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
            tabTitle4.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
            tabTitle5.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
        } else if (position == 2) {
            tabTitle1.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
            tabTitle2.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
            tabTitle3.setTextColor(getResources().getColor(R.color.mainmanager_theme_color_0));
            tabTitle4.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
            tabTitle5.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
        } else if (position == 3) {
            tabTitle1.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
            tabTitle2.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
            tabTitle3.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
            tabTitle4.setTextColor(getResources().getColor(R.color.mainmanager_theme_color_0));
            tabTitle5.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
        } else if (position == 4) {
            tabTitle1.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
            tabTitle2.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
            tabTitle3.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
            tabTitle4.setTextColor(getResources().getColor(R.color.mainmanager_color_333333_0));
            tabTitle5.setTextColor(getResources().getColor(R.color.mainmanager_theme_color_0));
        }
    }


    public void refreshChildFragment(int position, boolean isRefresh) {
        // fragments is built in initData, so a call before initData (or with an empty list)
        // returns without doing anything.
        if (null == fragments || fragments.size() <= 0) {
            return;
        }
        // Each child is handled by its concrete type. MediaCleanFragment gets refreshAdapter,
        // while the two grouped fragments forward to their own children. Null entries and other
        // types are skipped, and every child gets the same position and flag.
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i) != null) {
                if (fragments.get(i) instanceof MediaCleanFragment) {
                    ((MediaCleanFragment) fragments.get(i)).refreshAdapter(position, isRefresh);
                } else if (fragments.get(i) instanceof PhotoVideoFragment) {
                    ((PhotoVideoFragment) fragments.get(i)).refreshChildFragment(position, isRefresh);
                } else if (fragments.get(i) instanceof MediaCleanGroupFragment) {
                    ((MediaCleanGroupFragment) fragments.get(i)).refreshChildFragment(position, isRefresh);
                }
            }
        }
    }

    /**
     * 设置初始页面
     */
    public void setStartPage(int startPage, int childStartPage) {
        // Before initData, these stored values are what initData uses for the pager and the two
        // grouped children.
        this.currentPage = startPage;
        this.childStartPage = childStartPage;
        // If the pager already has its adapter, this jumps only when the index is below the
        // adapter's page count. Otherwise the stored currentPage takes effect in initData.
        if (null != viewPager && null != viewPager.getAdapter() && currentPage < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(currentPage, false);
        }
    }

    public void setTitle(String title) {
        // Read only in initView, so a title set after the view is built is not shown.
        this.title = title;
    }

    public void setCurrentSize(long videoSize, long picSize, long emojiSize, long talkSize, long fileSize) {
        // Only initView reads these sizes, so calling this after it leaves the red dots unchanged.
        this.videoSize = videoSize;
        this.picSize = picSize;
        this.emojiSize = emojiSize;
        this.talkSize = talkSize;
        this.fileSize = fileSize;
    }
}
