/*
 * Shows whether WRITE_EXTERNAL_STORAGE is granted, with one row that opens this app's details page
 * in the system settings and another that opens UserAgreementActivity with code 2.
 */
package com.health.aimanager.manager.mainmanager.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.health.aimanager.iletter.R;
import com.health.aimanager.my.UserAgreementActivity;

/**
 * 隐私设置 / 权限管理: whether the storage permission is granted, a row that opens the app's
 * page in the system settings to change it, and the privacy policy.
 */
public class SecretSettingActivity extends com.health.aimanager.manager.mainmanager.common.commonbase.BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.mainmanager_secret_setting_activity;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        setBackTitle(R.string.h7_secret_title);
        // The permission is read only here, so a change made in the system settings shows only
        // after initView runs again.
        boolean granted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        ((TextView) findViewById(R.id.secret_storage_state)).setText(granted ? "已开启" : "未开启");
        // The "package" URI built from getPackageName points the system details screen at this app
        // rather than at a settings list.
        findViewById(R.id.secret_system_setting).setOnClickListener(v ->
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getPackageName(), null))));
        findViewById(R.id.secret_privacy).setOnClickListener(v ->
                startActivity(new Intent(this, UserAgreementActivity.class).putExtra("code", 2)));
    }
}
