/*
 * Hosts a screen of clickable rows whose layout and setup come through BaseActivity hooks:
 * getLayoutId picks the layout, initView finds and labels the rows and wires listeners, and
 * initImmersionBar adds keyboard handling. Every row click reaches onClick, which branches on the
 * view id to open SecretSettingActivity or run a package check. A switch mirrors the boolean
 * preference key_is_news_recom, and toggling it goes through the static onRecommendToggled.
 * onResume and onPause report the screen to StatisticsAgent under the class's simple name.
 */
package com.health.aimanager.member.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.widget.SwitchCompat;

import app.analytics.StatisticsAgent;
import app.clean2.AppContextHolder;
import app.clean2.PreferenceStore2;

import com.health.aimanager.App;
import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.mainmanager.activity.SecretSettingActivity;
import com.health.aimanager.manager.mainmanager.common.commonbase.BaseActivity;
import com.health.aimanager.my.MyOneLineView;

import bus.MessageBus;

import com.gyf.immersionbar.ImmersionBar;

public class MemberAgreementDialog extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public boolean initialized = false; //默认：非初始化数据值状态

    public ImageView recommendStatusView;

    public boolean newsRecomFlag;
    public boolean newsRecomOn;

    public TextView feedbackBadge;

    public ToggleButton toggleButton;
    public TextView titleText;
    public TextView summaryText;
    public ImageView iconView;


    public View logoView;
    public View accountView;
    public View settingsView;
    public View shareView;
    public View aboutView;
    public View secretSettingView;

    public View dividerView;

    public View thirdListView;

    public View collectInfoView;



    public MyOneLineView oneItemView;
    public MyOneLineView twoItemView;
    public MyOneLineView thereItemView;
    public MyOneLineView fourItemView;
    public MyOneLineView payItemView;
    public MyOneLineView threeItemView;
    public MyOneLineView lastItemView;



    @Override
    public void initPresenter() {

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        // keyboardEnable(true) lets ImmersionBar shift the layout when the soft keyboard opens; it
        // is applied after the base configuration from super.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
    }

    /**
     * @return 设置布局文件
     */
    @Override
    public int getLayoutId() {

        return R.layout.mainmanager_setting_activity_logo;
    }


    @Override
    public void initView() {
        setBackTitle("一键登录");
        secretSettingView = findViewById(R.id.mainmanger_layoutid_mine_setting2_secret);
        thirdListView = findViewById(R.id.third_list);
        collectInfoView = findViewById(R.id.collect_info);
        //是否接受推荐点击View
        recommendStatusView = findViewById(R.id.setting_recommend_status);
        newsRecomFlag = false;

        // Must come after the four lookups above, because bindClickListeners dereferences those
        // fields.
        bindClickListeners();
        SwitchCompat switch1 = findViewById(R.id.switch1);
        boolean isOn = PreferenceStore2.getInstance().getBoolean("key_is_news_recom");
        // The switch takes the stored value before its listener is attached, so this initial sync
        // does not trigger onRecommendToggled's write, bus post and toast.
        if(isOn){
            switch1.setChecked(true);
        }else{
            switch1.setChecked(false);
        }
        //状态改变监听事件
        switch1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onRecommendToggled(buttonView, isChecked);
        });

        oneItemView = (MyOneLineView) findViewById(R.id.one_item);
        twoItemView = (MyOneLineView) findViewById(R.id.two_item);
        thereItemView = (MyOneLineView) findViewById(R.id.there_item);
        fourItemView = (MyOneLineView) findViewById(R.id.four_item);

        // All four rows share this activity as their click handler, and onClick tells them apart
        // by id.
        oneItemView.setOnClickListener(this);
        twoItemView.setOnClickListener(this);
        thereItemView.setOnClickListener(this);
        fourItemView.setOnClickListener(this);

        int i1 = R.drawable.new_thirt;
        oneItemView.initMine(i1, "微信登录", "", true);

        int i2 = R.drawable.new_oneuser;
        twoItemView.initMine(i2, "QQ登录", "", true);

        int i4 = R.drawable.new_premiss;
        thereItemView.initMine(i4, "权限管理", "", true);

        int i5 = R.drawable.new_version;
        // The version row's value text is the app's version name from AppContextHolder.
        fourItemView.initMine(i5, "版本", "" + AppContextHolder.getAppVersionName(this), false);

        if(AppContextHolder.isFree()){
            fourItemView.setVisibility(View.GONE);
        }else{
            fourItemView.setVisibility(View.VISIBLE);
        }


        // Hides the permission and version rows; because it comes after the isFree branch, this
        // call sets the version row's final visibility.
        thereItemView.setVisibility(View.GONE);
        fourItemView.setVisibility(View.GONE);

    }



    /**
     * 开关监听事件处理
     */
    public static void onRecommendToggled(CompoundButton compoundButton, boolean isChecked) {

        // 处理开关状态变化的逻辑
        if(isChecked){
            // The method is static, so its toasts use the application context. It stores the new
            // state under key_is_news_recom, then posts the same boolean on MessageBus under
            // change_tab. For example, turning the switch off stores false, posts false and shows
            // the closed message.
            PreferenceStore2.getInstance().setBoolean("key_is_news_recom", true);
            MessageBus.getInstance().post("change_tab", true);
            // The toast text depends on AppContextHolder.isXiaoer, and each variant names a
            // different menu entry.
            if (AppContextHolder.isXiaoer()){
                Toast.makeText(App.getAppContext(), "我的->主题风格[推荐]相关项，已打开", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(App.getAppContext(), "我的->为你推荐相关功能，已打开", Toast.LENGTH_SHORT).show();
            }

        }else{
            PreferenceStore2.getInstance().setBoolean("key_is_news_recom", false);
            MessageBus.getInstance().post("change_tab", false);
            if (AppContextHolder.isXiaoer()){
                Toast.makeText(App.getAppContext(), "我的->主题风格[推荐]相关项，已关闭", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(App.getAppContext(), "我的->为你推荐相关功能，已关闭", Toast.LENGTH_SHORT).show();
            }

        }

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int id = compoundButton.getId();
    }

    /**
     * Registers this activity as the click handler for the secret-settings entry, the third-party
     * list, the collect-info entry and the recommend-status view; each must already be found, or
     * this throws NullPointerException.
     */
    public final void bindClickListeners() {
        secretSettingView.setOnClickListener(this);
        thirdListView.setOnClickListener(this);
        collectInfoView.setOnClickListener(this);

        recommendStatusView.setOnClickListener(this);

    }


    /**
     * A switch on resource ids needs them to be compile-time constants, which lint cannot assume;
     * the annotation silences that warning.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (v.getId()) {
            case R.id.mainmanger_layoutid_mine_feedback_0:
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                feedbackBadge.setVisibility(View.VISIBLE);
                break;
            case R.id.mainmanger_layoutid_mine_setting2_secret:
            case R.id.there_item:
                // When isFastClick reports true, the click is dropped before any activity starts.
                if (AppContextHolder.isFastClick()) {
                    return;
                }
                startActivity(new Intent(MemberAgreementDialog.this, SecretSettingActivity.class));
                break;
            // The first row and the third-party list both pass this activity and a package name to
            // AppContextHolder.hasInstalled.
            case R.id.one_item:
            case R.id.third_list:
                {
                //是否已安装微信
                AppContextHolder.hasInstalled(this, "com.tencent.mm");
                }
                break;
            // The recommend-status view falls through with no action, as do ids without a case,
            // such as two_item or collect_info.
            case R.id.setting_recommend_status:
                break;
            default:
                break;
        }


    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Reports the page before super.onResume, while onPause reports after super.onPause; both
        // use the same class-name key so the two calls pair up.
        StatisticsAgent.onResume(this, MemberAgreementDialog.class.getSimpleName());
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsAgent.onPause(this, MemberAgreementDialog.class.getSimpleName());
    }


}
