/*
 * Shows typed text as a full-screen scrolling line: the start button copies the input into the
 * text view and hides the input panel, and tapping the text brings the panel back. The system bars
 * stay hidden for the whole screen.
 */
package com.health.aimanager.manager.mytoolmanager;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.health.aimanager.iletter.R;

/**
 * LED 字幕：输入文字后全屏滚动显示，点一下字幕回到输入框。
 */
public class LedActivity extends AppCompatActivity {
    public EditText ledInput;
    public TextView ledText;
    public View ledPanel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_led);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).fullScreen(true).init();
        ledInput = findViewById(R.id.led_input);
        ledText = findViewById(R.id.led_text);
        ledPanel = findViewById(R.id.led_panel);
        findViewById(R.id.led_start).setOnClickListener(v -> {
            ledText.setText(ledInput.getText().toString());
            ledPanel.setVisibility(View.GONE);
            // The marquee only runs while the text view is selected.
            ledText.setSelected(true);
        });
        // The text keeps scrolling behind the panel until the next start replaces it.
        ledText.setOnClickListener(v -> ledPanel.setVisibility(View.VISIBLE));
    }
}
