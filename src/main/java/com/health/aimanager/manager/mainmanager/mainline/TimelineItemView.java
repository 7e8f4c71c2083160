package com.health.aimanager.manager.mainmanager.mainline;

import android.graphics.Canvas;
import android.graphics.Paint;

/** Draws the marker of one timeline entry: a dot in the entry's colour on the line. */
public class TimelineItemView {

    public void drawDot(Canvas canvas, Paint paint, float x, float y, float radius, VideoSizeEvent item) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(item.getColor());
        canvas.drawCircle(x, y, radius, paint);
    }
}
