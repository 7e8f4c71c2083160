/*
 * Document viewer. It picks a pair of string resources, a title and a text, from the intent's int
 * extra code, and shows them in the toolbar and one TextView. Only the status bar colour is set
 * through ImmersionBar, from the saved theme colour.
 */
package com.health.aimanager.my;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;
import com.health.aimanager.iletter.R;

import app.clean2.CleanConstants;
import app.clean2.PreferenceStore2;

/**
 * Shows one of the app's documents, chosen by the int extra "code": 2 privacy policy, 3 SDK
 * sharing list, 4 personal-information list, 5 children's privacy; none (or any other) the user
 * agreement.
 */
public class UserAgreementActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);

        String bgColor = PreferenceStore2.getInstance().getString("update_evenbus_main_theme_save", CleanConstants.accentColor);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(bgColor)
                .init();

        // Every branch, default included, assigns both ids, which Java requires before they are
        // read below.
        int title;
        int content;
        // A missing extra reads as 0 and falls to default, as do 1 and any code above 5. For
        // example, code 3 gives the sdk-list title and content.
        switch (getIntent().getIntExtra("code", 0)) {
            case 2:
                title = R.string.h7_privacy_title;
                content = R.string.h7_privacy_content;
                break;
            case 3:
                title = R.string.h7_sdk_list_title;
                content = R.string.h7_sdk_list_content;
                break;
            case 4:
                title = R.string.h7_personal_info_title;
                content = R.string.h7_personal_info_content;
                break;
            case 5:
                title = R.string.h7_child_privacy_title;
                content = R.string.h7_child_privacy_content;
                break;
            default:
                title = R.string.h7_user_agreement_title;
                content = R.string.h7_user_agreement_content;
                break;
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Both calls take resource ids, so the strings are resolved from the app's resources at
        // this point.
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.agreement_content)).setText(content);
    }
}
