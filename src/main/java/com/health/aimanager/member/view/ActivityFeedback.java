/*
 * Shows a screen where the user enters a suggestion and an optional contact. On submit it checks
 * that the suggestion is not blank, sends one feedback record, shows a thank-you toast and closes.
 */
package com.health.aimanager.member.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;
import com.health.aimanager.iletter.R;
import com.health.aimanager.iletter.VipDataApi;

import app.clean2.CleanConstants;
import app.clean2.PreferenceStore2;
import app.health.api.FeedbackRequest;

/**
 * 建议反馈: the user writes a suggestion and, if he likes, a contact; 提交 sends both to the
 * server as a feedback record (kind "建议反馈") through VipDataApi.postFeedBackToDb.
 */
public class ActivityFeedback extends AppCompatActivity {

    public EditText contentEdit;
    public EditText contactEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        // The status bar uses the stored theme colour, falling back to the accent colour when none
        // is stored.
        String bgColor = PreferenceStore2.getInstance().getString("update_evenbus_main_theme_save", CleanConstants.accentColor);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(bgColor)
                .navigationBarColor(R.color.backgroundColor)
                .init();

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("建议反馈");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's arrow does the same as the back key.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        contentEdit = findViewById(R.id.feedback_content);
        contactEdit = findViewById(R.id.feedback_contact);
        Button submit = findViewById(R.id.feedback_submit);
        submit.setOnClickListener(this::submit);
    }

    public void submit(View v) {
        String content = contentEdit.getText().toString().trim();
        // Content that is empty or only whitespace shows a prompt to fill it in, and the screen
        // stays open.
        if (content.isEmpty()) {
            Toast.makeText(this, "请填写反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        FeedbackRequest.FeedbackInfo info = new FeedbackRequest.FeedbackInfo();
        info.setUserContent(content);
        info.setUserKind("建议反馈");
        // The contact is sent trimmed and may be empty.
        info.setUserInfo(contactEdit.getText().toString().trim());
        // The thank-you toast and the closing follow this call directly; nothing here checks its
        // result.
        VipDataApi.postFeedBackToDb(this, true, info);
        Toast.makeText(this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
        finish();
    }
}
