/*
 * Screen that shows one BookDetailFragment in a ViewPager, under a title built from a stored
 * "KeyType" value. initView first copies the launch extras into PreferenceStore2, then
 * initViewsAndTitle reads "KeyType" back for the title, finds the views and hides the tab strip,
 * underline, cleaning entries and hints. initData builds the pager adapter, binds it to the
 * ViewPager and queues an AppNameDialogTask. Because the adapter goes onto viewPager,
 * initViewsAndTitle must run before initFragments. Clicks on tabs, the back row and the entries
 * all go through onClick, and onBackPressed opens the main screen first for float or notification
 * launches.
 */
package com.health.aimanager.ibook.view;

import android.content.Intent;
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

import app.bookdetail.BookDetailFragment;

import app.ixbenix.DocumentPagerAdapter;

import app.backpress.BackHandledFragment;
import app.backpress.FragmentHost;

import app.analytics.StatisticsAgent;

import app.clean2.PreferenceStore2;

import app.startup2.AppNameDialogTask;

import app.startup.IdleTaskQueue;

import com.gyf.immersionbar.ImmersionBar;

public class BookDetailSettingActivity extends BaseFragmentActivityImmersionBar implements FragmentHost, View.OnClickListener {

    public static long lastUpdateTime = 0L;
    public static long defaultId = 1L;

    public ViewPager viewPager;
    public DocumentPagerAdapter pagerAdapter;

    /**
     * Page index passed to setupPager when the pager is first bound.
     */
    public int currentPage = 0;
    /**
     * Set by the tab clicks in onClick and handed to updateTabColors.
     */
    public String currentType = "";

    public RelativeLayout garbageLayout;

    public TextView memorySizeText;
    public ImageView garbageIcon;
    public TextView garbageText;
    public RelativeLayout wxLayout;
    public RelativeLayout qqLayout;
    public View hintView1;
    public View hintView0;
    public View hintView2;
    public View hintView3;

    public RelativeLayout fileLayout;

    public BadgeImageView wxBadgeImage;
    public BadgeImageView qqBadgeImage;
    public LinearLayout tabLayout;

    public TextView docTab; //文档
    public TextView pdfTab; //pdf
    public TextView pptTab; //ppt
    public TextView xlsTab; // xls
    public TextView txtTab; // txt
    public UnderlineView underlineView;
    public View placeholderView;

    public String keyType;

    /**
     * Static accessors used by the inner PageChangeListener to reach this activity's views.
     */
    public static ViewPager getViewPager(BookDetailSettingActivity activity) {
        return activity.viewPager;
    }

    public static UnderlineView getUnderlineView(BookDetailSettingActivity activity) {
        return activity.underlineView;
    }

    public static void resetTabColors(BookDetailSettingActivity activity, String fileType) {
        activity.updateTabColors(fileType);
    }

    /**
     * Runs the base theming first, then sets up the status bar through ImmersionBar with its
     * keyboard handling turned on.
     */
    @Override
    public void applyThemeColor() {
        super.applyThemeColor();
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
    }

    ///////////////////////////////////////////////////////////////////////////
    //  初始化视图及title
    ///////////////////////////////////////////////////////////////////////////
    public final void initViewsAndTitle() {
        // Defaults to "迟到场景" when nothing has been stored. A value without "系列" gets it appended,
        // so the default becomes "迟到场景系列"; the fixed "检讨书模版" title is used only if the store
        // returns null.
        String tabString = PreferenceStore2.getInstance().getString("KeyType", "迟到场景");
        if (tabString != null) {
            if (tabString.contains("系列")) {
                setBackTitle(tabString);
            } else {
                tabString = tabString + "系列";
                setBackTitle(tabString);
            }
        } else {
            setBackTitle("检讨书模版");
        }

        RelativeLayout backLayout = findViewById(R.id.filemanager_layout_allfie_back_1);
        viewPager = findViewById(R.id.ai_appmanager_page_1);

        docTab = findViewById(R.id.filemanager_layoutid_document_doc_7);
        pdfTab = findViewById(R.id.filemanager_layoutid_document_pdf_7);
        pptTab = findViewById(R.id.filemanager_layoutid_document_ppt_7);
        xlsTab = findViewById(R.id.filemanager_layoutid_document_xls_7);
        txtTab = findViewById(R.id.filemanager_layoutid_document_txt_7);

        underlineView = findViewById(R.id.ai_underline_view_1);
        // The underline is set for one tab and hidden, along with the tab strip below, so the
        // single page shows no tab bar.
        underlineView.setCounts(1);
        underlineView.setVisibility(View.GONE);

        backLayout.setOnClickListener(this);

        docTab.setOnClickListener(this);
        pdfTab.setOnClickListener(this);
        pptTab.setOnClickListener(this);
        xlsTab.setOnClickListener(this);
        txtTab.setOnClickListener(this);

        fileLayout = findViewById(R.id.rl_mainmanager_all_file_0);
        fileLayout.setOnClickListener(this);

        garbageLayout = findViewById(R.id.rl_mainmanager_all_file_00);
        garbageIcon = findViewById(R.id.mainmanger_layoutid_biggargage_rp_0);
        memorySizeText = findViewById(R.id.tv_use_memrsize);
        garbageText = findViewById(R.id.mainmanger_layoutid_biggargage_rp_text_0);

        wxLayout = findViewById(R.id.ai_item_main_content_app_wx);
        wxLayout.setOnClickListener(this);
        qqLayout = findViewById(R.id.mainmanger_layoutid_fragment_main_notity_clean2_0_QQ);
        qqLayout.setOnClickListener(this);

        hintView1 = findViewById(R.id.mainmanger_layoutid_fragment_main_hint2_1);
        hintView0 = findViewById(R.id.mainmanger_layoutid_fragment_main_hint2_0);
        hintView2 = findViewById(R.id.mainmanger_layoutid_fragment_main_hint2_2);
        hintView3 = findViewById(R.id.mainmanger_layoutid_fragment_main_hint2_3);
        // The WeChat and QQ rows keep their click listeners, but a GONE view receives no touches,
        // so those onClick cases can't be reached from here while the rows stay hidden.
        wxLayout.setVisibility(View.GONE);
        qqLayout.setVisibility(View.GONE);
        hintView1.setVisibility(View.GONE);
        hintView0.setVisibility(View.GONE);
        hintView2.setVisibility(View.GONE);
        hintView3.setVisibility(View.GONE);
        garbageLayout.setVisibility(View.GONE);

        wxBadgeImage = findViewById(R.id.ai_item_main_pic_app_wx);
        qqBadgeImage = findViewById(R.id.mainmanger_layoutid_fragment_main_notity_pic_0_qq);

        tabLayout = findViewById(R.id.filemanager_all_tab_layout);
        tabLayout.setVisibility(View.GONE);
    }


    /**
     * fileType does not change the result: every tab gets the same grey color resource.
     */
    public final void updateTabColors(String fileType) {
        docTab.setTextColor(getResources().getColor(R.color.mainmanager_color_999999_0));
        pdfTab.setTextColor(getResources().getColor(R.color.mainmanager_color_999999_0));
        pptTab.setTextColor(getResources().getColor(R.color.mainmanager_color_999999_0));
        xlsTab.setTextColor(getResources().getColor(R.color.mainmanager_color_999999_0));
        txtTab.setTextColor(getResources().getColor(R.color.mainmanager_color_999999_0));
    }

    /**
     * Needs both viewPager and pagerAdapter set; initFragments creates the adapter before calling
     * this. setOnPageChangeListener replaces any listener set earlier.
     */
    public final void setupPager(int page) {
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        viewPager.setCurrentItem(page); // 设置当前项
    }

    /**
     * Keeps the underline in step with swipes and resets the tab colors when a page settles.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener  {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // Moves the underline by page index and scroll fraction, then asks the pager to lay
            // out again.
            BookDetailSettingActivity.getUnderlineView(BookDetailSettingActivity.this).setXY(arg0, arg1);
            BookDetailSettingActivity.getViewPager(BookDetailSettingActivity.this).requestLayout();
        }

        @Override
        public void onPageSelected(int arg0) {
            if (arg0 == 0) {
                BookDetailSettingActivity.resetTabColors(BookDetailSettingActivity.this,"pdf");
            } else if (arg0 == 1) {
                BookDetailSettingActivity.resetTabColors(BookDetailSettingActivity.this,"doc");
            } else if (arg0 == 2) {
                BookDetailSettingActivity.resetTabColors(BookDetailSettingActivity.this,"xls");
            } else if (arg0 == 3) {
                BookDetailSettingActivity.resetTabColors(BookDetailSettingActivity.this,"ppt");
            } else {
                BookDetailSettingActivity.resetTabColors(BookDetailSettingActivity.this,"txt");
            }
        }
    }

    /**
     * Builds the fragment list with one BookDetailFragment and wraps it in an adapter on the
     * support fragment manager. It binds the adapter at currentPage, then starts the idle task
     * queue.
     */
    public final void initFragments() {
        ArrayList<Fragment> list = new ArrayList<>();

        BookDetailFragment defaultMediaPlayerFragment1 = new BookDetailFragment();

        list.add(defaultMediaPlayerFragment1);

        pagerAdapter = new DocumentPagerAdapter(getSupportFragmentManager(), list);

        setupPager(currentPage);

        new IdleTaskQueue()
                .addTask(new AppNameDialogTask())
                .start();
    }

    ///////////////////////////////////////////////////////////////////////////
    //  初始化数据
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void initData() {
        initFragments();
    }

    ///////////////////////////////////////////////////////////////////////////
    //  处理点击事件
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onClick(View v) {
        // Tab clicks switch pages with smoothScroll set to false, so the pager jumps straight to
        // the page. The WeChat and QQ cases pass "deepTitle" and "clean_comefrom" extras and clear
        // their badge after starting the screen.
        switch (v.getId()) {
            case R.id.filemanager_layout_allfie_back_1:
                onBackPressed();
                break;
            case R.id.filemanager_layoutid_document_doc_7:  //docTab
                currentType = "doc";
                updateTabColors(currentType);
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.filemanager_layoutid_document_pdf_7: //pdfTab
                currentType = "pdf";
                updateTabColors(currentType);
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.filemanager_layoutid_document_ppt_7: //pptTab
                currentType = "ppt";
                updateTabColors(currentType);
                viewPager.setCurrentItem(2, false);
                break;
            case R.id.filemanager_layoutid_document_xls_7: //xlsTab
                currentType = "xls";
                updateTabColors(currentType);
                viewPager.setCurrentItem(3, false);
                break;
            case R.id.filemanager_layoutid_document_txt_7: //txtTab
                currentType = "txt";
                updateTabColors(currentType);
                viewPager.setCurrentItem(4, false);
                break;
            case R.id.rl_mainmanager_all_file_0: //进入更多文件
                Intent intent = new Intent(BookDetailSettingActivity.this, FileManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.ai_item_main_content_app_wx:
                Intent wxIntent = new Intent(BookDetailSettingActivity.this, WxCleanActivity.class);
                wxIntent.putExtra("deepTitle", "微信文件");
                wxIntent.putExtra("clean_comefrom", "norveTixFragment");
                startActivity(wxIntent);

                wxBadgeImage.setBadgeShown(false);
                break;
            case R.id.mainmanger_layoutid_fragment_main_notity_clean2_0_QQ:
                Intent qqIntent = new Intent(BookDetailSettingActivity.this, QqClearActivity.class);
                qqIntent.putExtra("deepTitle", "文件");
                qqIntent.putExtra("clean_comefrom", "norveTixFragment");
                startActivity(qqIntent);

                qqBadgeImage.setBadgeShown(false);
                break;
        }

    }

    @Override
    public int getContentViewId() {
        // Sets the enter and exit animations as a side effect of handing back the layout id.
        overridePendingTransition(R.anim.mainmanager_slide_in_from_right_0, R.anim.videomanager_slide_out_to_left_3);
        return R.layout.filemanager_document_7;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the resume under the simple class name; onPause reports the matching pause under
        // the same name.
        StatisticsAgent.onResume(this, BookDetailSettingActivity.class.getSimpleName());
    }

    @Override
    public void doSomeThingBeforeSetContentView() {

    }

    @Override
    public void initView() {
        // Each extra is stored only when present, so a value kept from an earlier launch survives
        // when the intent leaves it out. Storing before initViewsAndTitle lets a newly passed
        // "KeyType" set the title on this launch.
        if (getIntent() != null && getIntent().getExtras() != null) {
            keyType = getIntent().getExtras().getString("KeyType");
            if (keyType != null) {
                PreferenceStore2.getInstance().setString("KeyType", keyType);
            }

            String keyName = getIntent().getExtras().getString("KeyName");
            if (keyName != null) {
                PreferenceStore2.getInstance().setString("KeyName", keyName);
            }

            String scene = getIntent().getExtras().getString("Scene");
            if (scene != null) {
                PreferenceStore2.getInstance().setString("Scene", scene);
            }

            String comefrom = getIntent().getExtras().getString("comefrom");
            if (comefrom != null) {
                PreferenceStore2.getInstance().setString("comefrom", comefrom);
            }
        }

        initViewsAndTitle();
    }

    @Override
    public void onPause() {
        super.onPause();

        StatisticsAgent.onPause(this, BookDetailSettingActivity.class.getSimpleName());
    }


    @Override
    public void onBackPressed() {
        // The launch source is the intent's "clean_comefrom" extra ("comefrom" here names the
        // matched field), and a null value fails both checks. For float or notification
        // launches, MainActivity is started before this screen closes, so backing out lands on
        // the main screen.
        String comefrom = getIntent() != null ? getIntent().getStringExtra("clean_comefrom") : null;
        if ("clean_comefrom_float".equals(comefrom) || "clean_comefrom_notify".equals(comefrom)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        // Runs in every case, including after finish() in the branch above.
        super.onBackPressed();
    }

    /**
     * Called by fragments through FragmentHost; the fragment is kept in the field below.
     */
    @Override
    public void setSelectedFragment(BackHandledFragment selectedFragment) {
        this.selectedFragment = selectedFragment;
    }

    public BackHandledFragment selectedFragment;
}
