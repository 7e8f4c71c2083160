/*
 * Gives LinearLayout a BadgeView built from its own attributes. onSizeChanged passes the badge
 * each new size, and onDraw paints it after the layout's own drawing. Android draws child views
 * after onDraw returns, so a child that overlaps the badge's corner covers it. The setters forward
 * to the single badge instance.
 */
package com.health.aimanager.my.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.badge.BadgeApi;
import app.badge.BadgeView;

/**
 * 带右上角气泡的LinearLayout，直接就当LinearLayout用就好了
 */
public class BadgeLinearLayout extends LinearLayout implements BadgeApi {
    public BadgeView badge;

    public BadgeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A LinearLayout with no background normally skips onDraw. Clearing this flag makes onDraw
        // run, which is the only place the badge gets drawn.
        setWillNotDraw(false);
        badge = new BadgeView(this, context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        badge.drawBadge(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This keeps the badge's position in step with the layout's current width and height.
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
}
