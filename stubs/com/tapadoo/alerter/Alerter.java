/*
 * Replaces Alerter (com.tapadoo.alerter, not served). Written from the callers in src/main/java: a
 * banner with a title and a text on a coloured background, shown over the top of the activity's
 * window and taken away again after three seconds.
 */
package com.tapadoo.alerter;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Adds a title-over-text banner to the top of the window's decor view and removes it after three
 * seconds; unlike the library, no slide animation plays.
 */
public class Alerter {
    private static final long DURATION_MS = 3000;

    private final Activity activity;
    private final LinearLayout banner;
    private final TextView title;
    private final TextView text;

    private Alerter(Activity activity) {
        this.activity = activity;
        banner = new LinearLayout(activity);
        banner.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        banner.setPadding(pad, pad * 2, pad, pad);
        title = new TextView(activity);
        title.setTextColor(Color.WHITE);
        title.setTextSize(16);
        text = new TextView(activity);
        text.setTextColor(Color.WHITE);
        text.setTextSize(14);
        banner.addView(title);
        banner.addView(text);
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setTitle(int titleId) {
        title.setText(titleId);
        return this;
    }

    public Alerter setTitle(CharSequence value) {
        title.setText(value);
        return this;
    }

    public Alerter setText(int textId) {
        text.setText(textId);
        return this;
    }

    public Alerter setText(CharSequence value) {
        text.setText(value);
        return this;
    }

    public Alerter setBackgroundColorInt(int color) {
        banner.setBackgroundColor(color);
        return this;
    }

    /**
     * Returns void here; the library's show returns the shown Alert.
     */
    public void show() {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        banner.postDelayed(new Runnable() {
            @Override
            public void run() {
                decor.removeView(banner);
            }
        }, DURATION_MS);
    }
}
