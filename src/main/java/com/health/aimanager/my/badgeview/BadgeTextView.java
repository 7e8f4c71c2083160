/*
 * Adds a BadgeView to TextView. The badge is created from the same attributes, resized in
 * onSizeChanged, and drawn after the text in onDraw. Besides the three BadgeApi setters, it
 * exposes two padding setters. All of them forward to the one badge and return its result.
 */
package com.health.aimanager.my.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import app.badge.BadgeApi;
import app.badge.BadgeView;

/**
 * 带右上角气泡的TextView，直接就当TextView用就好了
 */
public class BadgeTextView extends TextView implements BadgeApi {

    public BadgeView badge;

    public BadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        badge = new BadgeView(this, context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The text is drawn first, so the badge overlaps any text under its corner.
        super.onDraw(canvas);
        badge.drawBadge(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        badge.setPosition(w,h);
    }

    @Override
    public BadgeView setBadgeCount(int num) {
        return badge.setCount(num);
    }

    @Override
    public BadgeView setBadgeShown(boolean shown) {
        return badge.setShown(shown);
    }

    @Override
    public BadgeView setBadgeColor(int color) {
        return badge.setColor(color);
    }

    /**
     * Only this wrapper exposes the badge's padding setters. The value is passed to the badge
     * unchanged.
     */
    public BadgeView setPaddingRight(int padding) {
        return badge.setPaddingRight(padding);
    }

    public BadgeView setPaddingTop(int padding) {
        return badge.setPaddingTop(padding);
    }
}
