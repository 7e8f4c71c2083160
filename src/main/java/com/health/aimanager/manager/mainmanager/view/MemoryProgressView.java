/*
 * Draws a ring gauge: a full circle in the background colour, then an arc for the clamped progress
 * starting at the top. Each setter stores its value and calls invalidate, so the next onDraw uses
 * it.
 */
package com.health.aimanager.manager.mainmanager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring showing how much of the storage is used: the background ring in bgColor, the used part
 * (0..100) in perColor.
 */
public class MemoryProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private int bgColor = 0xFFE0E0E0;
    private int perColor = 0xFF32BD7B;

    public MemoryProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgerss(int progress) {
        // Clamps to 0..100, so 150 is stored as 100 and -5 as 0, which keeps the sweep in onDraw
        // within one turn.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    public void setPerColor(int perColor) {
        this.perColor = perColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side and the oval is inset by it, e.g. a 200x200
        // view gives a 20px stroke on the oval 20..180.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(bgColor);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(perColor);
        // Starts at -90° (the top) and sweeps 3.6° per point, so 25 draws a quarter ring
        // clockwise.
        canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
    }
}
