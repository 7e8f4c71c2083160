/*
 * Runs a frame loop while running or while bubbles remain. Each frame adds at most one bubble,
 * placed on a circle of radius half the shorter side at a random angle. Then every bubble's
 * decrease is called, bubbles whose distance has reached zero are dropped, and the rest are drawn
 * with alpha proportional to their remaining distance.
 */
package com.health.aimanager.assist.picclean;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import app.clean.bubble.CleanBubble;

/**
 * Bubbles that drift from the edge to the centre and fade, while a clean runs. stopAnim lets the
 * bubbles on screen finish; stopAnimForce clears them at once.
 */
public class BubbleClearView extends View {

    private final List<CleanBubble> bubbles = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private boolean running;

    public BubbleClearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    /**
     * onDraw reschedules itself, so one invalidate starts the frame loop.
     */
    public void startCleanAnim() {
        running = true;
        invalidate();
    }

    public void stopAnim() {
        running = false;
    }

    public void stopAnimForce() {
        running = false;
        bubbles.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float maxDistance = Math.min(getWidth(), getHeight()) / 2f;
        // maxDistance above zero keeps bubbles from being made before layout and keeps the alpha
        // division below from dividing by zero. The cap is 12 bubbles at once.
        if (running && maxDistance > 0 && bubbles.size() < 12) {
            double angle = random.nextDouble() * 2 * Math.PI;
            CleanBubble bubble = new CleanBubble();
            bubble.distance = maxDistance;
            bubble.cx = (float) (Math.cos(angle) * maxDistance);
            bubble.cy = (float) (Math.sin(angle) * maxDistance);
            // nextInt(8) gives 0..7, so radius is 4..11; decrement is 2..5.
            bubble.radius = 4 + random.nextInt(8);
            bubble.decrement = 2 + random.nextInt(4);
            bubbles.add(bubble);
        }
        Iterator<CleanBubble> iterator = bubbles.iterator();
        while (iterator.hasNext()) {
            CleanBubble bubble = iterator.next();
            bubble.decrease();
            if (bubble.distance <= 0) {
                iterator.remove();
                continue;
            }
            // Example: with maxDistance 100 and distance 50, alpha is 0.5 and the paint alpha is
            // 127.
            bubble.alpha = bubble.distance / maxDistance;
            paint.setAlpha((int) (255 * bubble.alpha));
            canvas.drawCircle(getWidth() / 2f + bubble.cx, getHeight() / 2f + bubble.cy, bubble.radius, paint);
        }
        // After stopAnim, frames continue until the last bubble is removed. stopAnimForce empties
        // the list, so the loop ends on the next frame.
        if (running || !bubbles.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
