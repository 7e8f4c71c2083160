/*
 * Account-deletion screen. onCreate paints the bars in the saved theme colour and words a warning
 * from the locally stored VIP flag. On confirm it passes the union id from getMyProductUnionId to
 * VipDataApi.deleteUserLogin, posts the sign-out event for the current login kind and then the
 * destroy event, and closes. The fields come from ButterKnife, so bind has to run after
 * setContentView and before any of them is used.
 */
package com.health.aimanager.member.view;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.health.aimanager.iletter.R;
import com.health.aimanager.iletter.VipDataApi;

import app.bus.EventBus2;
import app.clean2.CleanConstants;
import app.clean2.PreferenceStore;
import app.clean2.PreferenceStore2;

/**
 * 注销账号: tv_sure deletes the user's login record on the server, signs him out here and
 * closes; tv_cancel only closes.
 */
public class DestroyPersonalMessageActivity extends AppCompatActivity {
    @BindView(R.id.root)
    ViewGroup root;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_content_vip)
    TextView tv_content_vip;

    @BindView(R.id.tv_sure)
    TextView tv_sure;

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destroy_personal_message);
        ButterKnife.bind(this);

        // The status bar uses the theme colour string saved under this key, or
        // CleanConstants.accentColor when nothing was saved.
        String bgColor = PreferenceStore2.getInstance().getString("update_evenbus_main_theme_save", CleanConstants.accentColor);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(bgColor)
                .navigationBarColor(R.color.backgroundColor)
                .init();

        toolbar.setTitle("注销账号");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // The wording is picked once, from getVipStatusLocal at creation, and is not refreshed
        // while the screen stays open.
        tv_content_vip.setText(VipDataApi.getVipStatusLocal()
                ? "您是VIP会员，注销后会员权益将一并清除，且无法恢复。"
                : "注销后账号信息将被删除，且无法恢复。");
        tv_cancel.setOnClickListener(v -> finish());
        tv_sure.setOnClickListener(v -> {
            VipDataApi.deleteUserLogin(this, true, VipDataApi.getMyProductUnionId());
            // The stored QQ flag reads false when absent, so a WeChat user, or one with no flag at
            // all, is signed out through the WX event.
            boolean qqLogined = PreferenceStore.getInstance().getBoolean(VipDataApi.QQ_USERINFO_LOGIN_LOCAL_KEY, false);
            EventBus2.getDefault(qqLogined ? VipDataApi.QQ_LOGIN_OUT_EVENT : VipDataApi.WX_LOGIN_OUT_EVENT).post(true);
            EventBus2.getDefault(VipDataApi.UPDATE_DESTROY_LOGIN_EVENT).post(true);
            Toast.makeText(this, "账号已注销", Toast.LENGTH_SHORT).show();
            // finish runs as soon as deleteUserLogin returns, and nothing it produces is checked
            // first.
            finish();
        });
    }
}
