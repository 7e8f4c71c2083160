/*
 * Draws a circular progress ring with an animated stick-man figure centred inside it. Progress
 * values and colours come from XML attributes or setters, the ring is sized to a square in
 * onMeasure, and onDraw paints the track, the progress arc and the current figure frame. onDraw
 * then schedules another draw 40 ms later, so frames keep cycling for as long as the view draws.
 * setProgressWithAnimation drives setProgress through an ObjectAnimator. When the animation ends
 * it hides the figure and posts two EventBus messages.
 */
package com.health.aimanager.manager.mainmanager.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.health.aimanager.iletter.R;

import event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class CircleProgressBar extends View {
    public float strokeWidth = 4;
    /**
     * Divided by maxValue in onDraw, so the sweep is 360 * progress / maxValue degrees; with
     * maxValue 100, a progress of 25 sweeps 90 degrees.
     */
    public float progress = 0;
    public int minValue = 0;
    public int maxValue = 100;
    public int frameIndex = 0;
    /**
     * Android measures arc angles clockwise from three o'clock, so -90 starts the arc at twelve
     * o'clock.
     */
    public int startAngle = -90;
    public int color = Color.GRAY;
    /**
     * Only sets the first colour of progressPaint; setColor later gives progressPaint the value of
     * color and leaves this field unchanged.
     */
    public int progressColor = Color.GRAY;
    /**
     * onDraw walks these 18 slots in order using frameIndex.
     */
    public Bitmap[] frames = new Bitmap[18];
    /**
     * setProgress sets this to true and the animation end listener sets it to false; onDraw picks
     * its drawing branch from it.
     */
    public boolean isShowStickMan = true;
    /**
     * Filled in onMeasure; it stays empty until the first measure pass.
     */
    public RectF rect;
    public Paint trackPaint;
    public Paint progressPaint;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    public final void init(Context context, AttributeSet attrs) {
        rect = new RectF();

        // Slots 9 to 17 decode the same nine drawables as slots 0 to 8, so one 18-frame cycle
        // plays the nine-image sequence twice; each call decodes a separate bitmap.
        frames[0] = BitmapFactory.decodeResource(getResources(), R.drawable.mainmanager_stick0);
        frames[1] = BitmapFactory.decodeResource(getResources(), R.drawable.mainmanager_stick1);
        frames[2] = BitmapFactory.decodeResource(getResources(), R.drawable.mainmanager_stick2);
        frames[3] = BitmapFactory.decodeResource(getResources(), R.drawable.mainmanager_stick3);
        frames[4] = BitmapFactory.decodeResource(getResources(), R.drawable.mainmanager_stick4);
        frames[5] = BitmapFactory.decodeResource(getResources(), R.drawable.mainmanager_stick5);
        frames[6] = BitmapFactory.decodeResource(getResources(), R.drawable.mainmanager_stick6);
        frames[7] = BitmapFactory.decodeResource(getResources(), R.drawable.mainmanager_stick7);
        frames[8] = BitmapFactory.decodeResource(getResources(), R.drawable.mainmanager_stick8);
        frames[9] = BitmapFactory.decodeResource(getResources(), R.drawable.mainmanager_stick0);
        frames[10] = BitmapFactory.decodeResource(getResources(), R.drawable.mainmanager_stick1);
        frames[11] = BitmapFactory.decodeResource(getResources(), R.drawable.mainmanager_stick2);
        frames[12] = BitmapFactory.decodeResource(getResources(), R.drawable.mainmanager_stick3);
        frames[13] = BitmapFactory.decodeResource(getResources(), R.drawable.mainmanager_stick4);
        frames[14] = BitmapFactory.decodeResource(getResources(), R.drawable.mainmanager_stick5);
        frames[15] = BitmapFactory.decodeResource(getResources(), R.drawable.mainmanager_stick6);
        frames[16] = BitmapFactory.decodeResource(getResources(), R.drawable.mainmanager_stick7);
        frames[17] = BitmapFactory.decodeResource(getResources(), R.drawable.mainmanager_stick8);
         TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MainManagerCircleProgressBar0, 0, 0);

        // indices into the MainManagerCircleProgressBar0 styleable
        try {
            // Each getter falls back to the field's current value when the attribute is missing
            // from the XML.
            strokeWidth = a.getDimension(1, strokeWidth);
            progress = a.getFloat(4, progress);
            color = a.getInt(0, color);
            minValue = a.getInt(3, minValue);
            maxValue = a.getInt(2, maxValue);
        } finally {
            // Runs in finally so the TypedArray is recycled even if a getter throws.
            a.recycle();
        }

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The track uses the same colour at 30% of its alpha; an opaque colour (alpha 255) becomes
        // alpha 77.
        trackPaint.setColor(adjustAlpha(color, 0.3f));

        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);

        // Progress
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        // Round caps extend each end of the arc by half the stroke width.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
    }

    /**
     * 按比例调整颜色的透明度
     */
    public int adjustAlpha(int color, float fraction) {
        // Only alpha is scaled and rounded (255 * 0.3 = 76.5 gives 77); the red, green and blue
        // channels pass through unchanged.
        int alpha = Math.round(Color.alpha(color) * fraction);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    public int getColor() {
        return color;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public float getProgress() {
        return progress;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void hideStickMan() {
        isShowStickMan = false;
    }

    /**
     * Returns a new bitmap with the same width and height as the input, because the target rect
     * matches the source rect, and then draws it onto itself with filtering and dithering enabled.
     */
    public Bitmap makeScaled(Bitmap mybitmap) {
        int width = mybitmap.getWidth();
        int height = mybitmap.getHeight();
        Matrix mMatrix = new Matrix();
        RectF src = new RectF(0, 0, mybitmap.getWidth(), mybitmap.getHeight());
        RectF dst = new RectF(0, 0, width * 1f, height * 1f);
        mMatrix.setRectToRect(src,dst,Matrix.ScaleToFit.CENTER);
        Bitmap mscaledBp = Bitmap.createBitmap(mybitmap, 0, 0, mybitmap.getWidth(), mybitmap.getHeight(), mMatrix, true);
        Canvas canvas = new Canvas(mscaledBp);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        canvas.drawBitmap(mscaledBp, 0f, 0f, paint);
        return mscaledBp;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A new Paint is built on every frame and is used only to draw the figure bitmap.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(10);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        // draw the complete track
        canvas.drawOval(rect, trackPaint);

        // Worked example: progress 50 and maxValue 100 give 18000 / 100 = a 180-degree sweep
        // starting at the top.
        final float progressAngle = (360 * progress);

        int perAngle = 360 / maxValue;
        // draw the progress
        canvas.drawArc(rect, startAngle, progressAngle / maxValue, false, progressPaint);
        //画圆点
        canvas.drawCircle(rect.centerX(), rect.top, 1.0f, progressPaint);
        int current = (int) Math.ceil(progress);

        // 逐帧绘制小人动画，每 40ms 刷新一次
        if (isShowStickMan) {
            // The frame is scaled to half the canvas size and centred: a 200x200 canvas gives a
            // 100x100 bitmap drawn at (50, 50). A fresh scaled bitmap is made on every draw.
            Bitmap resizeBitmap = Bitmap.createScaledBitmap(frames[frameIndex], canvas.getWidth() / 2, canvas.getHeight() / 2, true);
            canvas.drawBitmap(resizeBitmap, (canvas.getWidth() - resizeBitmap.getWidth()) / 2, (canvas.getHeight() - resizeBitmap.getHeight()) / 2, paint);
            frameIndex++;
            // frameIndex cycles through 0..17.
            if (frameIndex == 18) {
                frameIndex = 0;
            }
            // Both branches reschedule a draw, so frameIndex keeps advancing at 40 ms steps even
            // while the figure is hidden.
            postInvalidateDelayed(40);
        } else {
            // A transparent colour has alpha 0 and drawBitmap applies the paint's alpha, so the
            // frame is drawn invisibly while the frame counter keeps cycling.
            Paint noPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            noPaint.setColor(getResources().getColor(android.R.color.transparent));
            Bitmap resizeBitmap = Bitmap.createScaledBitmap(frames[frameIndex], canvas.getWidth() / 2, canvas.getHeight() / 2, true);
            canvas.drawBitmap(resizeBitmap, (canvas.getWidth() - resizeBitmap.getWidth()) / 2, (canvas.getHeight() - resizeBitmap.getHeight()) / 2, noPaint);
            frameIndex++;
            if (frameIndex == 18) {
                frameIndex = 0;
            }
            postInvalidateDelayed(40);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The smaller of the two resolved sizes is used for both sides, forcing the view to be
        // square.
        int min = Math.min(width, height);
        setMeasuredDimension(min, min);
        // Insets the rect by half the stroke width so the stroke stays inside the view: size 200
        // with stroke 4 gives (2, 2, 198, 198).
        rect.set(0 + strokeWidth / 2, 0 + strokeWidth / 2, min - strokeWidth / 2,
                min - strokeWidth / 2);
    }

    /**
     * Sets both paints from the new colour, with the track at 30% alpha, and requests a redraw and
     * a relayout.
     */
    public void setColor(int color) {
        this.color = color;
        trackPaint.setColor(adjustAlpha(color, 0.3f));
        progressPaint.setColor(color);

        invalidate();
        requestLayout();
    }

    /**
     * maxValue must not be zero, because onDraw divides 360 by it in integer division and also
     * divides the sweep by it.
     */
    public void setMax(int max) {
        this.maxValue = max;
        invalidate();
    }

    public void setMin(int min) {
        this.minValue = min;
        invalidate();
    }

    /**
     * ObjectAnimator calls this on every animation frame, so the figure stays visible for the
     * whole animation.
     */
    public void setProgress(float progress) {
        showStickMan();
        this.progress = progress;
        invalidate();
    }

    public void setProgressWithAnimation(float value) {

        int duration;
        // Worked example: a target of 35 takes 700 ms and a target of 85 takes 600 ms; targets
        // under 30 take the longest time.
        if (value < 30) {
            duration = 800;
        } else if (value < 40) {
            duration = 700;
        } else if (value < 50) {
            duration = 600;
        } else if (value < 60) {
            duration = 500;
        } else if (value < 70) {
            duration = 450;
        } else if (value < 80) {
            duration = 400;
        } else {
            duration = 600;
        }
        // With a single value, the animator starts from getProgress() and moves the "progress"
        // property to the target through setProgress.
        ObjectAnimator animation = ObjectAnimator.ofFloat(this, "progress", value);
        animation.setDuration(duration);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The figure is hidden only after the animation finishes, and then the two
                // messages are posted in that order.
                hideStickMan();
                EventBus.getDefault().post(new MessageEvent("update_evenbus_message_2", 0));
                EventBus.getDefault().post(new MessageEvent("update_evenbus_message_3", 0));
            }
        });
        animation.start();
    }

    /**
     * The first argument updates the field used for the rect inset and the second sets the paint
     * widths; requestLayout re-measures so the inset is recomputed.
     */
    public void setStrokeWidth(float width, float strokewidth) {
        this.strokeWidth = width;
        trackPaint.setStrokeWidth(strokewidth);
        progressPaint.setStrokeWidth(strokewidth);
        invalidate();
        requestLayout();
    }


    /**
     * There is no requestLayout call, so the rect keeps its old inset until the next measure pass.
     */
    public void setStrokeWidthInit(float width) {
        this.strokeWidth = width;
        trackPaint.setStrokeWidth(width);
        progressPaint.setStrokeWidth(width);
        invalidate();
    }

    public void showStickMan(){
        isShowStickMan = true;
    }
}
