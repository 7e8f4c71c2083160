/*
 * Reuses the notification guide layout to show a heading followed by the denied permission names,
 * one per line, taken from the key_denied_permission string-list extra. Its button opens this
 * app's details page in system settings and closes the guide.
 */
package com.health.aimanager.manager.target26;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.health.aimanager.iletter.R;

import java.util.ArrayList;

/**
 * Lists the permissions the user denied ("key_denied_permission") and opens the app's settings
 * page to grant them.
 */
public class PermissionGuideActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notifymanager_guide_2);
        // A missing extra gives null; in that case only the heading is shown and TextUtils.join is
        // never called.
        ArrayList<String> denied = getIntent().getStringArrayListExtra("key_denied_permission");
        ((TextView) findViewById(R.id.notifymanager_guide_text_2)).setText("请在设置中开启以下权限：\n"
                + (denied == null ? "" : TextUtils.join("\n", denied)));
        findViewById(R.id.notifymanager_guide_button_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package: URI names this app, so settings opens its own details page
                // directly.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                startActivity(intent);
                finish();
            }
        });
    }
}
