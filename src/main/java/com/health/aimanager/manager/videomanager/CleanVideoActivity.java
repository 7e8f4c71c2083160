/*
 * Shows a two-page video screen, with local videos on page 0 and downloaded videos on page 1, in a
 * ViewPager. A "clean_show_native_down_video" intent extra chooses the starting page. Tab clicks
 * and page swipes both feed updateTabColors, which keeps the highlighted tab in step with the
 * visible page, while swipes also drive the underline indicator. setupViewPager, reached from
 * initData, reads the viewPager field that bindViews assigns in initView, so initView must run
 * before initData. Resume and pause are reported to StatisticsAgent under the class's simple name.
 */
package com.health.aimanager.manager.videomanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.appmanager.UnderlineView;
import com.health.aimanager.manager.mainmanager.activity.BaseFragmentActivity;

import java.util.ArrayList;

import app.ixbenix.DocumentPagerAdapter;

import app.backpress.BackHandledFragment;
import app.backpress.FragmentHost;

import app.analytics.StatisticsAgent;

public class CleanVideoActivity extends BaseFragmentActivity implements FragmentHost, View.OnClickListener {

    public ImageView banner_iv;

    public TextView clean_tv;
    public TextView native_video_tv;
    public TextView download_video_tv;

    public View line_bottom;
    public DocumentPagerAdapter documentPagerAdapter;
    public ViewPager viewPager;
    public UnderlineView underlineView;

    //广告标题
    public TextView tv_ad;


    public BackHandledFragment selectedFragment;
    /**
     * Static accessor used by the inner page listener to reach the indicator view.
     */
    public static UnderlineView getIndicatorView(CleanVideoActivity cleanVideoActivity) {
        return cleanVideoActivity.underlineView;
    }



    /**
     * Becomes the ViewPager's first item in setupViewPager.
     */
    public int showFlag = 0;//初始显示的页（0 本地视频，1 下载视频）

    public static long lastResumeTime = 0;
    public boolean firstResume = true;


    @Override
    public void doSomeThingBeforeSetContentView() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.videomanager_activity_clean_video_3;
    }

    @Override
    public void initData() {
        // Bundle.getInt returns 0 when the key is absent, so a missing extra opens the local-video
        // page.
        if(getIntent().getExtras()!=null){
            showFlag=getIntent().getExtras().getInt("clean_show_native_down_video");
        }
        initFragments();
    }

    /**
     * The list order sets the page indices: VideoManagerFragment is page 0 and
     * DownloadVideoFragment is page 1, which is what showFlag, onPageSelected and onClick all
     * assume.
     */
    public final void initFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        VideoManagerFragment videoManagerFragment = new VideoManagerFragment();
        DownloadVideoFragment downloadVideoFragment = new DownloadVideoFragment();
        fragments.add(videoManagerFragment);
        fragments.add(downloadVideoFragment);
        documentPagerAdapter = new DocumentPagerAdapter(getSupportFragmentManager(), fragments);
        setupViewPager(showFlag);

    }

    @Override
    public void initView() {

        bindViews();
    }

    public final void bindViews() {
        TextView tv_title = (TextView) findViewById(R.id.filemanager_layoutid_document_textview_title_7);
        tv_title.setText(getString(R.string.videomanager_big_video_3));
        RelativeLayout back_rl = (RelativeLayout) findViewById(R.id.filemanager_layout_allfie_back_1);

        viewPager = (ViewPager) findViewById(R.id.ai_appmanager_page_1);

        native_video_tv = (TextView) findViewById(R.id.videomanager_layoutid_activity_clean_native_video_3);

        download_video_tv = (TextView) findViewById(R.id.videomanager_layoutid_activity_clean_download_3);
        clean_tv = (TextView) findViewById(R.id.videomanager_layoutid_activity_clean_textview_3);


        underlineView = (UnderlineView) findViewById(R.id.ai_underline_view_1);
        // The indicator is split into two slots, one per page added in initFragments.
        underlineView.setCounts(2);


        line_bottom = findViewById(R.id.filemanager_layoutid_document_line_bottom_7);
        line_bottom.setVisibility(View.GONE);


        banner_iv = (ImageView) findViewById(R.id.filemanager_layoutid_document_business_7);

        tv_ad = (TextView) findViewById(R.id.mainmanger_layoutid_view_title_ad_content_0);
        tv_ad.setOnClickListener(this);


        banner_iv.setOnClickListener(this);
        back_rl.setOnClickListener(this);

        native_video_tv.setOnClickListener(this);
        clean_tv.setOnClickListener(this);
        download_video_tv.setOnClickListener(this);
    }



    /**
     * The listener is attached before setCurrentItem, so the initial page selection can reach it
     * and colour the tabs. An offscreen limit of 1 with two pages keeps both fragments alive, so
     * neither is rebuilt when switching tabs.
     */
    public final void setupViewPager(int initCurrentItem) {
        viewPager.setAdapter(documentPagerAdapter);
        viewPager.setOnPageChangeListener(new VideoPageChangeListener());
        viewPager.setCurrentItem(initCurrentItem);
        viewPager.setOffscreenPageLimit(1);
    }

    public class VideoPageChangeListener implements ViewPager.OnPageChangeListener {

        public VideoPageChangeListener() {
        }

        @Override
        public void onPageScrolled(int position, float percent, int offset) {
            // Hands the page index and scroll fraction to the underline view on every scroll step.
            // For example, halfway from page 0 to page 1 the values are (0, 0.5).
            CleanVideoActivity.getIndicatorView(CleanVideoActivity.this).setXY(position, percent);

        }

        @Override
        public void onPageSelected(int position) {

            // Only positions 0 and 1 exist with two pages. Any other value leaves the tab colours
            // unchanged.
            int videoFlag = 0;

            if (position == 1) {
                videoFlag = 1;

                CleanVideoActivity.selectTab(CleanVideoActivity.this, videoFlag);

            } else if (position == 0) {
                videoFlag = 0;

                CleanVideoActivity.selectTab(CleanVideoActivity.this, videoFlag);
            }


        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

    public static void selectTab(CleanVideoActivity cleanVideoActivity,int tab) {
        cleanVideoActivity.updateTabColors(tab );

    }

    /**
     * Highlights the chosen tab in warning_tip and greys the others. clean_tv is always greyed,
     * even though clicking it selects page 0. Values other than 0 or 1 change nothing.
     */
    public final void updateTabColors(int tabPosition) {
        if (tabPosition == 0) {
            clean_tv.setTextColor(getResources().getColor(R.color.mainmanager_color_999999_0));


            native_video_tv.setTextColor(getResources().getColor(R.color.warning_tip));

            download_video_tv.setTextColor(getResources().getColor(R.color.mainmanager_color_999999_0));
        }  else if (tabPosition == 1) {
            clean_tv.setTextColor(getResources().getColor(R.color.mainmanager_color_999999_0));


            native_video_tv.setTextColor(getResources().getColor(R.color.mainmanager_color_999999_0));

            download_video_tv.setTextColor(getResources().getColor(R.color.warning_tip));
        }

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {

            case R.id.filemanager_layout_allfie_back_1:
                finish();
                break;
            // Both the clean label and the local-video label lead to page 0.
            case R.id.videomanager_layoutid_activity_clean_textview_3:
                updateTabColors(0);

                viewPager.setCurrentItem(0);
                break;
            case R.id.videomanager_layoutid_activity_clean_native_video_3:
                updateTabColors(0);

                viewPager.setCurrentItem(0);
                break;
            case R.id.videomanager_layoutid_activity_clean_download_3:
                // Colours are set directly as well as through onPageSelected, so the tabs update
                // even when the pager is already on that page and fires no selection event.
                updateTabColors(1);
                viewPager.setCurrentItem(1);
                break;
        }


    }



    @Override
    public void setSelectedFragment(BackHandledFragment selectedFragment) {
        // Stores whichever fragment the FragmentHost callback reports as current.
        this.selectedFragment = selectedFragment;
    }



    @Override
    public void onPause() {
        super.onPause();
        StatisticsAgent.onPause(this, CleanVideoActivity.class.getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsAgent.onResume(this, CleanVideoActivity.class.getSimpleName());

        // Cleared on the first resume, so later resumes see false.
        if (firstResume) {
            firstResume = false;
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
