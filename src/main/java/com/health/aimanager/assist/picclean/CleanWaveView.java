/*
 * Fills the view with two sine waves. The back wave is shifted a quarter wave from the front one,
 * both are clipped to a circle in CIRCLE mode, and an optional border is drawn over them. Each
 * setter changes a paint, the shape or the shift and redraws. Motion comes only from a caller
 * changing waveShiftRatio repeatedly.
 */
package com.health.aimanager.assist.picclean;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two sine waves (behind and front colours) filling the lower half of the view, inside an optional
 * border, as a circle or a square. The wave shift moves them sideways.
 */
public class CleanWaveView extends View {

    public enum ShapeType {
        CIRCLE,
        SQUARE
    }

    private final Paint behindPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One Path is shared by both waves and reset before each is built.
     */
    private final Path path = new Path();
    private ShapeType shapeType = ShapeType.CIRCLE;
    private float waveShiftRatio;

    public CleanWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke width starts at 0, so no border is drawn until setBorder gives a positive
        // width.
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        behindPaint.setColor(behindWaveColor);
        frontPaint.setColor(frontWaveColor);
        invalidate();
    }

    public void setBorder(int width, int color) {
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        invalidate();
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    /** 0..1: how far the waves have moved sideways, one wave length per unit. */
    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Skips drawing before layout, which also keeps x / w from dividing by zero.
        if (w == 0 || h == 0) {
            return;
        }
        if (shapeType == ShapeType.CIRCLE) {
            Path clip = new Path();
            clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        // A shift of 0.25 is a quarter wave, so the back wave peaks where the front wave crosses
        // the middle. The back wave is drawn first so the front wave covers it.
        drawWave(canvas, behindPaint, w, h, waveShiftRatio + 0.25f);
        drawWave(canvas, frontPaint, w, h, waveShiftRatio);
        if (borderPaint.getStrokeWidth() > 0) {
            if (shapeType == ShapeType.CIRCLE) {
                // The radius is reduced by half the stroke so the border stays inside the circle
                // clip. Example: 200×200 with stroke 10 gives radius 95, and the outer edge lands
                // at 100.
                canvas.drawCircle(w / 2f, h / 2f, (Math.min(w, h) - borderPaint.getStrokeWidth()) / 2f, borderPaint);
            } else {
                canvas.drawRect(0, 0, w, h, borderPaint);
            }
        }
    }

    private void drawWave(Canvas canvas, Paint paint, int w, int h, float shift) {
        path.reset();
        // The path starts at the bottom-left and closes along the bottom edge, so the area below
        // the curve is filled.
        path.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            // x / w runs 0..1, so exactly one wave spans the width. The amplitude is 5% of the
            // height around the middle; for h = 200, y ranges 90..110.
            double angle = 2 * Math.PI * ((double) x / w + shift);
            path.lineTo(x, (float) (h / 2f + h * 0.05f * Math.sin(angle)));
        }
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
