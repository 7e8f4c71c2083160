/*
 * Shows the service settings screen from the layout returned by getLayoutId. initView looks up the
 * rows by id, shows the app version with a V prefix, sets the recommendation icon from the stored
 * key_is_news_recom flag, and then calls bindClickListeners so every row reports to this activity.
 * onClick tells the rows apart by view id. Most branches only run the AppContextHolder.isFastClick
 * check, and only the third-party list row opens another screen, BjszActivity. Each resume and
 * pause is reported to StatisticsAgent.
 */
package com.health.aimanager.manager.mainmanager.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.gyf.immersionbar.ImmersionBar;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.minemanager.BjszActivity;

import app.analytics.StatisticsAgent;

import app.clean2.PreferenceStore2;
import app.clean2.AppContextHolder;

/**
 * 一般
 */
public class ServiceSettingActivity extends com.health.aimanager.manager.mainmanager.common.commonbase.BaseActivity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    public boolean dirtyFlag = false;
    public TextView versionText;
    public View feedbackItem;
    public View thirdListItem;
    public View collectInfoItem;
    public View upgradeItem;
    public View aboutItem;
    public View windowItem;
    public View speedWhitelistItem;
    public View extraItem;

    public View secretItem;
    public ToggleButton toggleSwitch;
    public TextView workNameText;
    public ImageView windowDotIcon; //悬浮窗按钮上的小红点


    public TextView subtitleText;
    public boolean pendingFlag;


    /**
     * Copy of the stored key_is_news_recom flag, set once in initView; in this class only onClick
     * reads it, for the recommendation icon.
     */
    public boolean newsRecommendOn;
    public ImageView recommendStatusIcon;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .navigationBarColor(R.color.colorPrimary)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mainmanager_setting_activity_0_service;
    }

    /**
     * Must run after initView has assigned every field used here, because a field that is still
     * null throws on its first setOnClickListener call. All rows share this activity as their
     * listener, so onClick has to tell them apart by id.
     */
    public final void bindClickListeners() {
        windowItem.setOnClickListener(ServiceSettingActivity.this);
        feedbackItem.setOnClickListener(ServiceSettingActivity.this);
        upgradeItem.setOnClickListener(ServiceSettingActivity.this);
        aboutItem.setOnClickListener(ServiceSettingActivity.this);
        toggleSwitch.setOnCheckedChangeListener(ServiceSettingActivity.this);
        speedWhitelistItem.setOnClickListener(ServiceSettingActivity.this);
        secretItem.setOnClickListener(ServiceSettingActivity.this);

        thirdListItem.setOnClickListener(ServiceSettingActivity.this);
        collectInfoItem.setOnClickListener(ServiceSettingActivity.this);
        recommendStatusIcon.setOnClickListener(ServiceSettingActivity.this);

        // Returning false reports the long press as not consumed.
        aboutItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        setBackTitle("服务");
        TextView right = findViewById(R.id.third_list_text);
        right.setText("换");
        right.setVisibility(View.VISIBLE);
        windowItem = findViewById(R.id.mainmanger_layoutid_mine_window_0);
        speedWhitelistItem = findViewById(R.id.mainmanger_layoutid_mine_speed_whilelist_0);
        feedbackItem = findViewById(R.id.mainmanger_layoutid_mine_feedback_0);
        upgradeItem = findViewById(R.id.mainmanger_layoutid_mine_upgrade_0);
        aboutItem = findViewById(R.id.mainmanger_layoutid_mine_setting2_about_0);
        toggleSwitch = findViewById(R.id.mainmanger_layoutid_mine_togglebutton_0);
        secretItem = findViewById(R.id.mainmanger_layoutid_mine_setting2_secret);
        thirdListItem = findViewById(R.id.third_list);
        collectInfoItem = findViewById(R.id.collect_info);
        versionText = (TextView) findViewById(R.id.mainmanger_layoutid_mine_upgrade_vercode_0);
        // The version name gets a V prefix, so a version name of 1.2.0 is shown as V1.2.0.
        versionText.setText("V" + AppContextHolder.getAppVersionName(this));

        //悬浮窗小红点
        windowDotIcon = findViewById(R.id.item_mainmanger_layoutid_mine_window_0_dot);
        recommendStatusIcon = findViewById(R.id.setting_recommend_status);
        workNameText = findViewById(R.id.work_name_tv);
        pendingFlag = false;
        bindClickListeners();

        /**
         * 新闻推荐开关
         */
        if (PreferenceStore2.getInstance().getBoolean("key_is_news_recom")) {
            recommendStatusIcon.setImageResource(R.drawable.more_battery_on);
            newsRecommendOn = true;
        } else {
            recommendStatusIcon.setImageResource(R.drawable.more_battery_off);
            newsRecommendOn = false;
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Reports the pause after the base onPause, using the same simple class name that onResume
        // reports.
        StatisticsAgent.onPause(this, ServiceSettingActivity.class.getSimpleName());

    }

    @Override
    public void onResume() {
        // Reports the resume before the base onResume runs.
        StatisticsAgent.onResume(this, ServiceSettingActivity.class.getSimpleName());
        super.onResume();

    }


    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // The id is read once here for logging, and the switch below reads it again to choose a
        // branch.
        int id = v.getId();
        new StringBuilder().append("onClick id==").append(id).toString();
        switch (v.getId()) {
            case R.id.setting_recommend_status:
                new StringBuilder().append("isNewsRecOn==").append(newsRecommendOn).toString();
                break;

            // The feedback row only runs the fast-click check and then returns, so it opens
            // nothing.
            case R.id.mainmanger_layoutid_mine_feedback_0:
                AppContextHolder.isFastClick();
                return;

            case R.id.mainmanger_layoutid_mine_setting2_secret: //隐私
                // A tap that isFastClick flags as too quick returns early; any other tap falls
                // through to break with no further action.
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                break;

            case R.id.third_list: //第三方共享清单
            {
                // A repeated fast tap returns here, so a quick double tap cannot start
                // BjszActivity twice.
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(ServiceSettingActivity.this, BjszActivity.class);
                startActivity(intent);

            }

            break;

            case R.id.collect_info: { //采集信息
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                break;
            }
            default:
                break;
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            default:
                break;
        }
    }

}
