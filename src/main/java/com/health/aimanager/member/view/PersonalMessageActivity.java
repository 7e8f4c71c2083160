/*
 * Profile screen. It reads the login kind and the stored QQ or WeChat profile from
 * PreferenceStore, shows the nickname and a VIP line, and wires two rows. Views are found with
 * findViewById; this class has no ButterKnife binding.
 */
package com.health.aimanager.member.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;
import com.health.aimanager.iletter.R;
import com.health.aimanager.iletter.VipDataApi;

import app.bus.EventBus2;
import app.clean2.CleanConstants;
import app.clean2.PreferenceStore;
import app.clean2.PreferenceStore2;
import app.health.api.QqUserInfo;
import app.health.api.WeChatUserInfo;

/**
 * 个人信息: the signed-in user's name and VIP state, 注销账号 (opens
 * DestroyPersonalMessageActivity) and 退出登录, which signs the WeChat or QQ user out.
 */
public class PersonalMessageActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_message);

        // Same theme rule as the other screens: the colour string saved under this key, else
        // CleanConstants.accentColor.
        String bgColor = PreferenceStore2.getInstance().getString("update_evenbus_main_theme_save", CleanConstants.accentColor);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(bgColor)
                .navigationBarColor(R.color.backgroundColor)
                .init();

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("个人信息");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // The QQ flag is false when absent and is read once here. It decides which stored profile
        // is shown and which sign-out event the logout row posts later.
        boolean qqLogined = PreferenceStore.getInstance().getBoolean(VipDataApi.QQ_USERINFO_LOGIN_LOCAL_KEY, false);
        // The name stays empty when the chosen profile is not stored, so the name view then shows
        // blank text.
        String name = "";
        if (qqLogined) {
            QqUserInfo qqUser = PreferenceStore.getInstance().getObject(VipDataApi.QQ_USER_INFO_LOCAL_KEY, QqUserInfo.class);
            if (qqUser != null) {
                name = qqUser.getNickname();
            }
        } else {
            WeChatUserInfo wxUser = PreferenceStore.getInstance().getObject(VipDataApi.WX_USER_INFO_LOCAL_KEY, WeChatUserInfo.class);
            if (wxUser != null) {
                name = wxUser.getNickname();
            }
        }
        ((TextView) findViewById(R.id.personal_name)).setText(name);
        ((TextView) findViewById(R.id.personal_vip)).setText(VipDataApi.getVipStatusLocal() ? "VIP会员" : "您还不是会员");

        // Deletion happens on the next screen; this row only opens it.
        findViewById(R.id.personal_destroy).setOnClickListener(v ->
                startActivity(new Intent(this, DestroyPersonalMessageActivity.class)));
        findViewById(R.id.personal_logout).setOnClickListener(v -> {
            // Logout posts the sign-out event for the login kind read in onCreate and closes,
            // making no VipDataApi call, unlike the deletion screen.
            EventBus2.getDefault(qqLogined ? VipDataApi.QQ_LOGIN_OUT_EVENT : VipDataApi.WX_LOGIN_OUT_EVENT).post(true);
            finish();
        });
    }
}
