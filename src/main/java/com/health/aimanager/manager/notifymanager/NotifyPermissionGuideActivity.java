/*
 * Shows a fixed message and one button. The button opens the system notification-listener
 * settings, where notification access is granted, and closes this page so that it is not shown
 * again when the user comes back from settings.
 */
package com.health.aimanager.manager.notifymanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.health.aimanager.iletter.R;

/**
 * Asks for notification access, which the notification clean needs, and opens its settings.
 */
public class NotifyPermissionGuideActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notifymanager_guide_2);
        ((TextView) findViewById(R.id.notifymanager_guide_text_2)).setText("通知栏清理需要开启通知使用权");
        findViewById(R.id.notifymanager_guide_button_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                finish();
            }
        });
    }
}
