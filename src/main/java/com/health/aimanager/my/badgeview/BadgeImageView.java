/*
 * Wraps ImageView with a BadgeView. The constructor builds the badge from the same XML attributes.
 * onSizeChanged passes it the new width and height, and onDraw paints it after the image. The
 * three BadgeApi setters forward to that one badge instance and return whatever its setter
 * returns.
 */
package com.health.aimanager.my.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.badge.BadgeApi;
import app.badge.BadgeView;

/**
 * 带右上角气泡的ImageView，直接就当ImageView用就好了
 */
public class BadgeImageView extends ImageView implements BadgeApi {
    /**
     * Created once in the constructor and used by drawing, sizing and the setters. It is public,
     * so callers can also reach it directly.
     */
    public BadgeView badge;

    public BadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        badge = new BadgeView(this, context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The image is drawn first, so the badge sits on top of it. Swapping these two calls would
        // paint the image over the badge.
        super.onDraw(canvas);
        badge.drawBadge(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The badge is placed from the new size, so it moves whenever the view's bounds change,
        // including the first layout from zero size.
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
