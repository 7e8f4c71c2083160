/*
 * Shows a full-screen clock with the current time and date, refreshed every second. A Timer task
 * on its own thread posts each update to the UI thread with runOnUiThread, and onDestroy cancels
 * the timer. The TickerView animates changing digits with an overshoot, and tapping the root
 * layout animates the screen between two colour schemes.
 */
package com.health.aimanager.manager.mytoolmanager;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.health.aimanager.iletter.R;
import com.robinhood.ticker.TickerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import com.robinhood.ticker.TickerUtils;

/**
 * 表白后时间流逝
 */
public class ClockActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Its task runs on the Timer's own background thread, so the view updates are posted to the UI
     * thread.
     */
    public final Timer timer = new Timer();
    public TextView dateView;
    /**
     * Starts false; each tap flips it. Going false to true animates the background black to white
     * and the text white to black, and the reverse switches them back.
     */
    public boolean inverted = false;
    public CoordinatorLayout rootLayout;
    public TickerView timeView;

    /**
     * Runs three 800 ms colour animations at once, on the background and on both text views.
     * ArgbEvaluator blends each colour channel separately; interpolating the raw ints would pass
     * through unrelated colours. The start and end colours are fixed by the branch and are not
     * read from the views.
     */
    private void toggleColors(final View view) {
        if (inverted) {
            inverted = false;
            ObjectAnimator oa1 = ObjectAnimator.ofInt(rootLayout, "BackgroundColor", Color.WHITE, Color.BLACK);
            oa1.setDuration(800);
            oa1.setEvaluator(new ArgbEvaluator());
            // No repeat count is set, so each animation runs once.
            oa1.setRepeatMode(ValueAnimator.RESTART);
            oa1.start();
            ObjectAnimator oa2 = ObjectAnimator.ofInt(timeView, "TextColor", Color.BLACK, Color.WHITE);
            oa2.setDuration(800);
            oa2.setEvaluator(new ArgbEvaluator());
            oa2.setRepeatMode(ValueAnimator.RESTART);
            oa2.start();
            ObjectAnimator oa4 = ObjectAnimator.ofInt(dateView, "TextColor", Color.BLACK, Color.WHITE);
            oa4.setDuration(800);
            oa4.setEvaluator(new ArgbEvaluator());
            oa4.setRepeatMode(ValueAnimator.RESTART);
            oa4.start();
        } else {
            inverted = true;
            ObjectAnimator oa1 = ObjectAnimator.ofInt(rootLayout, "BackgroundColor", Color.BLACK, Color.WHITE);
            oa1.setDuration(800);
            oa1.setEvaluator(new ArgbEvaluator());
            oa1.setRepeatMode(ValueAnimator.RESTART);
            oa1.start();
            ObjectAnimator oa2 = ObjectAnimator.ofInt(timeView, "TextColor", Color.WHITE, Color.BLACK);
            oa2.setDuration(800);
            oa2.setEvaluator(new ArgbEvaluator());
            oa2.setRepeatMode(ValueAnimator.RESTART);
            oa2.start();
            ObjectAnimator oa4 = ObjectAnimator.ofInt(dateView, "TextColor", Color.WHITE, Color.BLACK);
            oa4.setDuration(800);
            oa4.setEvaluator(new ArgbEvaluator());
            oa4.setRepeatMode(ValueAnimator.RESTART);
            oa4.start();
        }
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_clock);
        ButterKnife.bind(this);
        // Hides the status and navigation bars and lets the layout fill the whole screen.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).fullScreen(true).init();

        toolbar.setTitle("表白后时间流逝中...");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //启用toolbar上的返回ImageButton
        getSupportActionBar().setHomeButtonEnabled(true); //启用toolbar上的返回ImageButton
        toolbar.setNavigationOnClickListener(view -> ClockActivity.this.onNavigationClick(view));

        rootLayout = findViewById(R.id.root1);
        timeView = findViewById(R.id.tickerView);
        dateView = findViewById(R.id.textView);

        timeView.setAnimationInterpolator(new OvershootInterpolator());
        // With the number list, digits that change roll through the digit sequence instead of
        // being replaced at once.
        timeView.setCharacterLists(TickerUtils.provideNumberList());
        TimerTask timerTask = new TimerTask() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void run() {
                runOnUiThread(() -> {
                    // HH is the 24-hour clock, so 3 pm reads 15:00:00.
                    timeView.setText(new SimpleDateFormat("HH:mm:ss").format(new Date()));
                    dateView.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()));
                });
            }
        };
        // The first run has no delay, so the clock fills in at once. After that it runs every 1000
        // ms; with a fixed rate, late runs catch up instead of drifting.
        timer.scheduleAtFixedRate(timerTask, 0, 1000);

        // A tap anywhere on the root layout switches the colour scheme.
        rootLayout.setOnClickListener(this::toggleColors);
    }

    @Override
    protected void onDestroy() {
        // Stops the repeating task so it no longer posts updates to this finished activity.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * The back key finishes the activity and consumes the event; every other key gets the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        new StringBuilder().append("onKeyDown==").append(keyCode).append(",event==").append(event);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
