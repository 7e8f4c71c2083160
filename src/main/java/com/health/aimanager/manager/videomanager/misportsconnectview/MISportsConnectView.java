/*
 * Draws either a full white ring or a quarter arc that turns a little on each frame, both inset
 * inside the view. setConnected chooses between the two, and both setters store their value and
 * ask for a redraw.
 */
package com.health.aimanager.manager.videomanager.misportsconnectview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import sports.SportsData;

/**
 * The scan ring of the short-video page: an arc that turns while scanning (not connected) and a
 * full ring once the scan is done (connected).
 */
public class MISportsConnectView extends View {

    public boolean connected;
    public SportsData sportsData;
    public float angle;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public MISportsConnectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setColor(0xFFFFFFFF);
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
        invalidate();
    }

    public void setSportsData(SportsData sportsData) {
        this.sportsData = sportsData;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The rectangle is inset by the whole stroke width on every side, so the 8-pixel stroke,
        // which is centred on the oval's edge, stays inside the view's bounds.
        float inset = paint.getStrokeWidth();
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        if (connected) {
            canvas.drawOval(rect, paint);
        } else {
            canvas.drawArc(rect, angle, 90, false, paint);
            // Each frame moves the 90-degree arc on by 6 degrees, so a full turn takes 60 frames.
            // The modulo keeps angle between 0 and 354. Asking for the next animation frame keeps
            // the arc turning until connected becomes true.
            angle = (angle + 6) % 360;
            postInvalidateOnAnimation();
        }
    }
}
