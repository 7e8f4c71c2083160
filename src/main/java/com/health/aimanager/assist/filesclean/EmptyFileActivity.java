/*
 * Shows an empty file and folder scan screen by hosting one EmptyFolderFragment in a ViewPager,
 * with the inherited document tab bar, WeChat/QQ entries, hints and summary views bound but
 * hidden. bindViews, called from initView, must fill viewPager and the other fields before
 * initData calls setupPagerAndTasks, which builds the adapter and shows page currentPage. A media
 * scanner broadcast for the external storage root is sent at view setup and again on every resume.
 * Clicks on the back area, tabs and entries all go through the single onClick switch, and back
 * navigation depends on cameFrom.
 */
package com.health.aimanager.assist.filesclean;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.appmanager.UnderlineView;
import com.health.aimanager.manager.filemanager.FileManagerActivity;
import com.health.aimanager.manager.mainmanager.activity.BaseFragmentActivityImmersionBar;
import com.health.aimanager.manager.mainmanager.activity.MainActivity;
import com.health.aimanager.manager.qqmanager.QqClearActivity;
import com.health.aimanager.manager.wxmanager.WxCleanActivity;
import com.health.aimanager.my.badgeview.BadgeImageView;

import java.util.ArrayList;

import app.ixbenix.DocumentPagerAdapter;

import app.backpress.BackHandledFragment;
import app.backpress.FragmentHost;

import app.analytics.StatisticsAgent;

import app.startup.IdleTaskQueue;

import app.startup2.AppNameDialogTask;

import app.emptyfile.scan.EmptyFolderFragment;

/**
 * 空文件(夹)界面
 */
public class EmptyFileActivity extends BaseFragmentActivityImmersionBar implements FragmentHost, View.OnClickListener {
    //导航栏
    public TextView docTab;
    public TextView pdfTab;
    public TextView pptTab;
    public TextView xlsTab;
    public TextView txtTab;
    public UnderlineView underlineView;
    public ViewPager viewPager;
    /**
     * Index passed to showPage when the pager is first set up.
     */
    public int currentPage = 0;
    public DocumentPagerAdapter pagerAdapter;
    /**
     * Last tab type clicked in onClick; empty until a tab is clicked.
     */
    public String selectedType = "";


    public LinearLayout tabLayout;//文件大类
    public RelativeLayout allFileLayout;//文件管理
    public ImageView garbageIcon;//图片
    public TextView memoryUsedText;//内存占用
    public TextView garbageText;//垃圾文本
    public RelativeLayout wxLayout;//微信垃圾扫描
    public BadgeImageView wxBadgeIcon;//微信垃圾图标
    public RelativeLayout qqLayout;//QQ垃圾扫描
    public BadgeImageView qqBadgeIcon;//QQ垃圾图标
    /**
     * Compared in onBackPressed against the float and notify source values; a null value matches
     * neither.
     */
    public String cameFrom;//活动来源

    public View hintView0;
    public View hintView1;
    public View hintView2;
    public View hintView3;
    public RelativeLayout allFileSummaryLayout;

    public static long minActionInterval = 1;
    public static long lastActionTime;

    public View emptyStateView;

    /**
     * Adds keyboard handling to the immersion bar on top of the base theme setup.
     */
    @Override
    public void applyThemeColor() {
        super.applyThemeColor();
        com.gyf.immersionbar.ImmersionBar.with(this).keyboardEnable(true).init();

    }

    @Override
    public int getContentViewId() {
        //设置滑动进入界面的动画
        overridePendingTransition(R.anim.mainmanager_slide_in_from_right_0, R.anim.videomanager_slide_out_to_left_3);
        return R.layout.filemanager_document_7;
    }

    @Override
    public void doSomeThingBeforeSetContentView() {

    }


    @Override
    public void initView() {
        this.sendSdcardScanFileBroadcast(this);

        bindViews();
    }

    @Override
    public void initData() {
        setupPagerAndTasks();
    }

    public void sendSdcardScanFileBroadcast(Context context) {
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.parse("file://" + Environment.getExternalStorageDirectory().getAbsolutePath()));
        context.sendBroadcast(intent);
    }

    @Override
    public void onBackPressed() {
        //从悬浮窗或通知进入时返回主页
        boolean floatComeFrom = "clean_comefrom_float".equals(cameFrom);
        boolean notifyComeFrom = "clean_comefrom_notify".equals(cameFrom);
        if (floatComeFrom || notifyComeFrom) {
            // For float or notify entry, MainActivity is started and this activity finished, and
            // the default back handling below still runs afterwards.
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
        super.onBackPressed();
    }

    public final void bindViews() {
        setBackTitle("空文件(夹)瞅瞅");
        RelativeLayout backLayout = findViewById(R.id.filemanager_layout_allfie_back_1);

        viewPager = findViewById(R.id.ai_appmanager_page_1);

        //五种类型切换的控件
        docTab = findViewById(R.id.filemanager_layoutid_document_doc_7);
        pdfTab = findViewById(R.id.filemanager_layoutid_document_pdf_7);
        pptTab = findViewById(R.id.filemanager_layoutid_document_ppt_7);
        xlsTab = findViewById(R.id.filemanager_layoutid_document_xls_7);
        txtTab = findViewById(R.id.filemanager_layoutid_document_txt_7);
        underlineView = findViewById(R.id.ai_underline_view_1);
        // The underline is set for one slot and hidden, matching the single page the adapter
        // holds.
        underlineView.setCounts(1);
        underlineView.setVisibility(View.GONE);

        //设置导航的点击 监听
        backLayout.setOnClickListener(this);
        docTab.setOnClickListener(this);
        pdfTab.setOnClickListener(this);
        pptTab.setOnClickListener(this);
        xlsTab.setOnClickListener(this);
        txtTab.setOnClickListener(this);

        //文件管理
        allFileLayout = findViewById(R.id.rl_mainmanager_all_file_0);
        allFileLayout.setOnClickListener(this);

        allFileSummaryLayout = findViewById(R.id.rl_mainmanager_all_file_00);

        garbageIcon = findViewById(R.id.mainmanger_layoutid_biggargage_rp_0);
        memoryUsedText = findViewById(R.id.tv_use_memrsize);
        garbageText = findViewById(R.id.mainmanger_layoutid_biggargage_rp_text_0);

        //微信控件
        wxLayout = findViewById(R.id.ai_item_main_content_app_wx);
        wxLayout.setOnClickListener(this);

        qqLayout = findViewById(R.id.mainmanger_layoutid_fragment_main_notity_clean2_0_QQ);
        qqLayout.setOnClickListener(this);

        hintView1 = findViewById(R.id.mainmanger_layoutid_fragment_main_hint2_1);
        hintView0 = findViewById(R.id.mainmanger_layoutid_fragment_main_hint2_0);
        hintView2 = findViewById(R.id.mainmanger_layoutid_fragment_main_hint2_2);
        hintView3 = findViewById(R.id.mainmanger_layoutid_fragment_main_hint2_3);

        // WeChat, QQ, the four hints and the summary block are bound for their click listeners and
        // badges but hidden on this screen.
        wxLayout.setVisibility(View.GONE);
        qqLayout.setVisibility(View.GONE);

        hintView1.setVisibility(View.GONE);
        hintView0.setVisibility(View.GONE);
        hintView2.setVisibility(View.GONE);
        hintView3.setVisibility(View.GONE);

        allFileSummaryLayout.setVisibility(View.GONE);
        wxBadgeIcon = findViewById(R.id.ai_item_main_pic_app_wx);

        qqBadgeIcon = findViewById(R.id.mainmanger_layoutid_fragment_main_notity_pic_0_qq);

        tabLayout = findViewById(R.id.filemanager_all_tab_layout);
        tabLayout.setVisibility(View.GONE);
    }

    //重置五种类型切换控件的文字颜色
    public final void resetTabColors(String type) {
        docTab.setTextColor(getResources().getColor(R.color.mainmanager_color_999999_0));
        pdfTab.setTextColor(getResources().getColor(R.color.mainmanager_color_999999_0));
        pptTab.setTextColor(getResources().getColor(R.color.mainmanager_color_999999_0));

        xlsTab.setTextColor(getResources().getColor(R.color.mainmanager_color_999999_0));
        txtTab.setTextColor(getResources().getColor(R.color.mainmanager_color_999999_0));
    }

    //导航与入口的点击事件
    @Override
    public void onClick(View view) {
        int itemId = view.getId();
        switch (itemId) {
            case R.id.filemanager_layout_allfie_back_1: {
                this.onBackPressed();
                break;
            }
            case R.id.filemanager_layoutid_document_doc_7: {
                selectedType = "doc";
                resetTabColors(selectedType);
                // Each tab maps to a fixed pager index from 0 (doc) to 4 (txt), jumping with no
                // smooth scroll; the fragment list built in setupPagerAndTasks holds one page.
                viewPager.setCurrentItem(0, false);
                break;
            }
            case R.id.filemanager_layoutid_document_pdf_7: {
                selectedType = "pdf";
                resetTabColors(selectedType);
                viewPager.setCurrentItem(1, false);
                break;
            }
            case R.id.filemanager_layoutid_document_ppt_7: {
                selectedType = "ppt";
                resetTabColors(selectedType);
                viewPager.setCurrentItem(2, false);
                break;
            }
            case R.id.filemanager_layoutid_document_xls_7: {
                selectedType = "xls";
                resetTabColors(selectedType);
                viewPager.setCurrentItem(3, false);
                break;
            }
            case R.id.filemanager_layoutid_document_txt_7: {
                selectedType = "txt";
                resetTabColors(selectedType);
                viewPager.setCurrentItem(4, false);
                break;
            }
            //微信扫描
            case R.id.ai_item_main_content_app_wx: {
                Intent intent = new Intent(this, WxCleanActivity.class);
                //标题
                intent.putExtra("deepTitle", "微信文件");
                intent.putExtra("clean_comefrom", "norveTixFragment");
                startActivity(intent);
                // The WeChat badge is cleared after the cleaner is launched; the extras give the
                // target its title and source tag.
                wxBadgeIcon.setBadgeShown(false);
                break;
            }
            // Opens the general file manager with no extras.
            case R.id.rl_mainmanager_all_file_0: {
                Intent intent = new Intent(this, FileManagerActivity.class);
                startActivity(intent);
                break;
            }
            //QQ垃圾扫描
            case R.id.mainmanger_layoutid_fragment_main_notity_clean2_0_QQ: {
                Intent qqIntent = new Intent(this, QqClearActivity.class);
                qqIntent.putExtra("deepTitle", "QQ文件");
                qqIntent.putExtra("clean_comefrom", "norveTixFragment");
                startActivity(qqIntent);
                // Same pattern as the WeChat entry: launch with title and source extras, then
                // clear the QQ badge.
                qqBadgeIcon.setBadgeShown(false);
                break;
            }


        }
    }

    //页面切换监听：移动下划线并更新类型
    public class DocumentPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Moves the underline by page index plus fraction, e.g. position 0 with offset 0.5
            // places it halfway toward the second slot, then relayouts the pager.
            getUnderlineView(EmptyFileActivity.this).setXY(position, positionOffset);
            getViewPager(EmptyFileActivity.this).requestLayout();
        }

        @Override
        public void onPageSelected(int position) {
            // Maps pages to types (0 pdf, 1 doc, 2 xls, 3 ppt, anything else txt), but every
            // branch ends in resetTabColors, which greys all tabs whatever type is passed.
            if (position == 0) {
                selectDocType(EmptyFileActivity.this, "pdf");
            } else if (position == 1) {
                selectDocType(EmptyFileActivity.this, "doc");
            } else if (position == 2) {
                selectDocType(EmptyFileActivity.this, "xls");
            } else if (position == 3) {
                selectDocType(EmptyFileActivity.this, "ppt");
            } else {
                selectDocType(EmptyFileActivity.this, "txt");
            }
        }
    }

    /**
     * Static accessors used by the inner listener to reach the pager and underline of the given
     * activity.
     */
    public static ViewPager getViewPager(EmptyFileActivity activity) {
        return activity.viewPager;
    }

    public static UnderlineView getUnderlineView(EmptyFileActivity activity) {
        return activity.underlineView;
    }

    public static void selectDocType(EmptyFileActivity activity, String type) {
        activity.resetTabColors(type);
    }

    /**
     * setOnPageChangeListener replaces any listener set before, so calling this again leaves only
     * one listener attached.
     */
    public final void showPage(int pageIndex) {

        //设置适配器
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new EmptyFileActivity.DocumentPageChangeListener());//滑动监听
        viewPager.setCurrentItem(pageIndex);//当前页面

    }


    /**
     * Needs bindViews to have run, since showPage uses viewPager; the fragment manager from the
     * support library owns the fragment once it is in the adapter.
     */
    public final void setupPagerAndTasks() {
        java.util.ArrayList<Fragment> fragmentList = new java.util.ArrayList<Fragment>();

        //空文件(夹)扫描页面
        fragmentList.add(new EmptyFolderFragment());
        pagerAdapter = new DocumentPagerAdapter(getSupportFragmentManager(), fragmentList);
        showPage(currentPage);


        // Queues the app-name dialog task on an idle task queue and starts it right after the
        // pager is shown.
        new IdleTaskQueue().addTask(new AppNameDialogTask()).start();

    }

    @Override
    public void onResume() {

        super.onResume();
        // Starts page statistics under the simple class name, paired with the onPause call below.
        StatisticsAgent.onResume(this, EmptyFileActivity.class.getSimpleName());


        // 再次发出扫描广播，刷新文件。
        this.sendSdcardScanFileBroadcast(this);
    }

    @Override
    public void onPause() {

        super.onPause();
        StatisticsAgent.onPause(this, EmptyFileActivity.class.getSimpleName());

    }

    /**
     * Set by a hosted fragment through the FragmentHost callback; this activity only stores it.
     */
    public BackHandledFragment selectedFragment;

    @Override
    public void setSelectedFragment(BackHandledFragment backHandledFragment) {
        this.selectedFragment = backHandledFragment;
    }

}
