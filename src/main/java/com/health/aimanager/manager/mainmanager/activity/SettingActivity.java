/*
 * Shows the about and settings screen, titled from R.string.about_msg, which holds privacy rows
 * built from MyOneLineView and a switch for news recommendation. initView loads key_is_news_recom
 * into the SwitchCompat before it attaches the listener. After that, each toggle goes through
 * onRecommendSwitchChanged, which stores the flag, posts change_tab on MessageBus and shows a
 * toast. onClick routes rows by id: the privacy and permission rows open SecretSettingActivity,
 * and the SDK-sharing, personal-information and children's-privacy rows open UserAgreementActivity
 * with code 3, 4 or 5. Every one of these launches first runs the AppContextHolder.isFastClick
 * check.
 */
package com.health.aimanager.manager.mainmanager.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.widget.SwitchCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.health.aimanager.App;
import com.health.aimanager.iletter.R;
import com.health.aimanager.my.MyOneLineView;
import com.health.aimanager.my.UserAgreementActivity;

import bus.MessageBus;

import app.analytics.StatisticsAgent;

import app.clean2.PreferenceStore2;
import app.clean2.AppContextHolder;

/**
 * 一般
 */
public class SettingActivity extends com.health.aimanager.manager.mainmanager.common.commonbase.BaseActivity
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
    public MyOneLineView versionItem;
    public MyOneLineView permissionItem;
    public MyOneLineView childPrivacyItem;

    public MyOneLineView sdkListItem;
    public MyOneLineView personalInfoItem;

    public MyOneLineView spareItemA;
    public MyOneLineView spareItemB;

    public MyOneLineView spareItemC;
    public boolean newsRecommendOn;
    public ImageView recommendStatusIcon;


    /**
     * Static, and it uses only app-wide state: the shared PreferenceStore2, the MessageBus
     * instance and App.getAppContext for the toast. The toast therefore does not depend on this
     * activity instance. For example, switching off stores false and then posts change_tab with
     * false.
     */
    public static void onRecommendSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        new StringBuilder().append("isChecked==").append(isChecked).toString();
        if (isChecked) {
            new StringBuilder().append("选中isChecked==").append(isChecked).toString();

            // The flag is stored before the message is posted, so a receiver of change_tab that
            // re-reads key_is_news_recom finds the new value.
            PreferenceStore2.getInstance().setBoolean("key_is_news_recom", true);
            //发布刷新消息
            MessageBus.getInstance().post("change_tab", true);
            // isXiaoer only picks the toast wording; the stored value and the posted message are
            // the same in both branches.
            if (AppContextHolder.isXiaoer()) {
                Toast.makeText(App.getAppContext(), "我的->主题风格[XX]相关项，已打开", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(App.getAppContext(), "我的->为你XX相关功能，已打开", Toast.LENGTH_SHORT).show();
            }
        } else {
            new StringBuilder().append("末选中isChecked==").append(isChecked).toString();

            PreferenceStore2.getInstance().setBoolean("key_is_news_recom", false);

            //发布刷新消息
            MessageBus.getInstance().post("change_tab", false);

            if (AppContextHolder.isXiaoer()) {
                Toast.makeText(App.getAppContext(), "我的->主题风格[XX]相关项，已关闭", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(App.getAppContext(), "我的->为你XX相关功能，已关闭", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // No navigation bar colour is set here, unlike the service screen; only keyboard handling
        // is enabled after the base setup.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
    }

    /**
     * Binds only these four views, and each must already be assigned. The MyOneLineView rows get
     * their listeners later in initView, once they have been looked up.
     */
    public final void bindClickListeners() {
        secretItem.setOnClickListener(SettingActivity.this);
        thirdListItem.setOnClickListener(SettingActivity.this);
        collectInfoItem.setOnClickListener(SettingActivity.this);
        recommendStatusIcon.setOnClickListener(SettingActivity.this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mainmanager_setting_activity_0;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        setBackTitle(R.string.about_msg);
        secretItem = findViewById(R.id.mainmanger_layoutid_mine_setting2_secret);
        thirdListItem = findViewById(R.id.third_list);
        collectInfoItem = findViewById(R.id.collect_info);
        recommendStatusIcon = findViewById(R.id.setting_recommend_status);
        pendingFlag = false;
        bindClickListeners();

        /**
         * 开关
         */
        SwitchCompat switchButton = findViewById(R.id.switch1);
        // The flag is read once, so the switch shows the stored state when the screen opens.
        boolean isNewsRec = PreferenceStore2.getInstance().getBoolean("key_is_news_recom");
        new StringBuilder().append("initView() isNewsRec==").append(isNewsRec).toString();
        if (isNewsRec) {
            switchButton.setChecked(true);
        } else {
            switchButton.setChecked(false);
        }
        // The listener is attached only after setChecked, so restoring the saved state does not
        // trigger onRecommendSwitchChanged, post change_tab or show a toast.
        switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> onRecommendSwitchChanged(buttonView, isChecked));
        sdkListItem = findViewById(R.id.one_item);    //第三方（SDK）信息共享清单
        personalInfoItem = findViewById(R.id.two_item); //个人信息采集清单

        permissionItem = findViewById(R.id.there_item);    //权限管理
        childPrivacyItem = findViewById(R.id.there_item1);   //隐私声明

        versionItem = findViewById(R.id.four_item);      //版本
        // The rows share this activity as their click listener, so onClick tells them apart by
        // their ids one_item, two_item, there_item, there_item1 and four_item.
        sdkListItem.setOnClickListener(this);
        personalInfoItem.setOnClickListener(this);
        permissionItem.setOnClickListener(this);
        childPrivacyItem.setOnClickListener(this);
        versionItem.setOnClickListener(this);

        // Each row gets an icon, a title, a value text and a flag. The four privacy rows pass an
        // empty value and true, while the version row passes the version name and false.
        sdkListItem.initMine(R.drawable.new_thirt, "第三方（SDK）信息共享清单", "", true);
        personalInfoItem.initMine(R.drawable.new_oneuser, "个人信息采集清单", "", true);
        permissionItem.initMine(R.drawable.new_premiss, "权限管理", "", true);
        childPrivacyItem.initMine(R.drawable.new_private, "儿童隐私保护声明", "", true);
        versionItem.initMine(R.drawable.new_version, "版本", "" + AppContextHolder.getAppVersionName(this), false);
        // The version row is hidden when AppContextHolder.isFree() is true and shown otherwise.
        if (AppContextHolder.isFree()) {
            versionItem.setVisibility(View.GONE);
        } else {
            versionItem.setVisibility(View.VISIBLE);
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
        StatisticsAgent.onPause(this, SettingActivity.class.getSimpleName());

    }

    @Override
    public void onResume() {
        // The resume is reported before the base onResume, and the pause after the base onPause,
        // both under the simple class name.
        StatisticsAgent.onResume(this, SettingActivity.class.getSimpleName());
        super.onResume();

    }


    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        int id = v.getId();
        new StringBuilder().append("onClick id==").append(id).toString();
        // Several ids share a branch, so two different rows can open the same screen.
        switch (v.getId()) {
            case R.id.setting_recommend_status:
                new StringBuilder().append("isNewsRecOn==").append(newsRecommendOn).toString();
                break;

            case R.id.mainmanger_layoutid_mine_feedback_0:
                if (AppContextHolder.isFastClick()) {
                    return;
                }

                workNameText.setVisibility(View.VISIBLE);
                return;

            // The privacy entry and the permission-management row share this branch, and both open
            // SecretSettingActivity.
            case R.id.mainmanger_layoutid_mine_setting2_secret: //隐私
            case R.id.there_item:
                if (AppContextHolder.isFastClick()) {
                    return;
                }

                startActivity(new Intent(SettingActivity.this, SecretSettingActivity.class));
                break;

            // Passes code 5 to UserAgreementActivity; the SDK-sharing rows pass 3 and the
            // collection rows pass 4, and only this extra tells the three launches apart.
            case R.id.there_item1: { //儿童隐私保护声明
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(SettingActivity.this, UserAgreementActivity.class);
                intent.putExtra("code", 5);
                // FLAG_ACTIVITY_NEW_TASK is added to all three UserAgreementActivity launches but
                // not to the SecretSettingActivity launch.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            }

            case R.id.one_item: //第三方共享清单
            case R.id.third_list: //第三方共享清单
            {

                // A repeated fast tap returns before any Intent is built, so nothing is started.
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(SettingActivity.this, UserAgreementActivity.class);
                intent.putExtra("code", 3);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }

            break;
            // two_item and collect_info both end here and launch UserAgreementActivity with code
            // 4.
            case R.id.two_item: //采集
            case R.id.collect_info: { //采集信息
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(SettingActivity.this, UserAgreementActivity.class);
                intent.putExtra("code", 4);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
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
