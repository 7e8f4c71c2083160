/*
 * Adds a BadgeView to RelativeLayout in the same way as the LinearLayout variant. The badge is
 * built from the view's attributes, repositioned in onSizeChanged, and drawn in onDraw. Because
 * onDraw runs before the children are drawn, any overlapping child hides the badge. The setters
 * only delegate to the badge.
 */
package com.health.aimanager.my.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.badge.BadgeApi;
import app.badge.BadgeView;

/**
 * 带右上角气泡的RelativeLayout，直接就当RelativeLayout用就好了
 */
public class BadgeRelativeLayout extends RelativeLayout implements BadgeApi {
    public BadgeView badge;

    public BadgeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this call, a RelativeLayout with no background never reaches onDraw, so the
        // badge would not appear.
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
