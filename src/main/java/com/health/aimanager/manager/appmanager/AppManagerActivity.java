/*
 * Hosts two pages in a ViewPager, an uninstall list and an APK list, with two tab labels and an
 * UnderlineView kept in step with the pager. Tab clicks set the pager's page; pager scrolls move
 * the underline and page selections update the tab highlight. The starting page comes from an int
 * intent extra. Back presses go first to the fragment that registered itself through
 * setSelectedFragment, and only then to the activity.
 */
package com.health.aimanager.manager.appmanager;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.mainmanager.activity.BaseFragmentActivity;

import java.util.ArrayList;

import app.backpress.BackHandledFragment;
import app.backpress.FragmentHost;
import app.clean2.CleanConstants;
import app.ixbenix.ApkFragment;
import app.ixbenix.DocumentPagerAdapter;
import app.uninstall.UninstallFragment;

/**
 * 应用管理: the user apps to uninstall (page 0) and the APK files on storage (page 1). The extra
 * clean_action picks the first page.
 */
public class AppManagerActivity extends BaseFragmentActivity implements FragmentHost, View.OnClickListener {

    public TextView appTab;
    public TextView apkTab;
    public UnderlineView underlineView;
    public ViewPager viewPager;
    public BackHandledFragment selectedFragment;

    @Override
    public void doSomeThingBeforeSetContentView() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.appmanager_activity_app_manager_1;
    }

    @Override
    public void initView() {
        findViewById(R.id.filemanager_layout_allfie_back_1).setOnClickListener(this);
        appTab = findViewById(R.id.appmanager_tab_app_1);
        apkTab = findViewById(R.id.appmanager_tab_apk_1);
        underlineView = findViewById(R.id.ai_underline_view_1);
        viewPager = findViewById(R.id.ai_appmanager_page_1);
        appTab.setOnClickListener(this);
        apkTab.setOnClickListener(this);
    }

    @Override
    public void initData() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new UninstallFragment());
        fragments.add(new ApkFragment());
        // The underline splits its width into as many slots as there are pages.
        underlineView.setCounts(fragments.size());
        viewPager.setAdapter(new DocumentPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                // Position plus drag offset: page 0 dragged 40% toward page 1 puts the underline
                // 0.4 of a slot from the left.
                underlineView.setXY(position, offset);
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // A missing extra opens page 0.
        int page = getIntent().getIntExtra(CleanConstants.action, 0);
        viewPager.setCurrentItem(page);
        // The highlight is set from the pager's item after setCurrentItem rather than from the
        // extra itself, and does not wait for a page change callback.
        selectTab(viewPager.getCurrentItem());
    }

    public void selectTab(int position) {
        // Positions 0 and 1 each select exactly one tab; any other position clears both.
        appTab.setSelected(position == 0);
        apkTab.setSelected(position == 1);
    }

    @Override
    public void setSelectedFragment(BackHandledFragment fragment) {
        selectedFragment = fragment;
    }

    @Override
    public void onBackPressed() {
        // The registered fragment gets the first chance to consume back; with no fragment, or when
        // it returns false, the default back handling runs.
        if (selectedFragment == null || !selectedFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The toolbar back arrow finishes directly without asking the fragment.
        if (id == R.id.filemanager_layout_allfie_back_1) {
            finish();
        } else if (id == R.id.appmanager_tab_app_1) {
            viewPager.setCurrentItem(0);
        } else if (id == R.id.appmanager_tab_apk_1) {
            viewPager.setCurrentItem(1);
        }
    }
}
