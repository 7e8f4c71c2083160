/*
 * A ScrollView that widens the first child of its content when a vertical drag pulls down from the
 * top, scales that child's height by the same ratio, and animates it back on release. At either
 * scroll end it also shifts the content by a quarter of the finger movement and slides it back on
 * release. dispatchTouchEvent classifies each gesture and passes vertical drags to
 * commOnTouchEvent, while super still performs normal scrolling. onScrollChanged fades and shrinks
 * dropRlView and fades bottomView, relative to the zoom view's original height. The children are
 * looked up only in onFinishInflate, so the view must be inflated with a ViewGroup child whose
 * first child is the view to zoom.
 */
package com.health.aimanager.manager.qqmanager;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class ZoomScrollView extends ScrollView {
    /**
     * The first child of scrollContent, found in findChildViews. Its layout params are rewritten
     * by setZoom.
     */
    public View zoomView;

    public View scrollContent;

    public float startY;

    public Boolean zooming;

    /**
     * The content's bounds before the first shift of a gesture. An empty rect means no shift is
     * pending.
     */
    public Rect originalRect;

    /**
     * Captured lazily from the measured size on the first handled touch, and used as the baseline
     * for zooming and fading.
     */
    public int originalWidth;

    public int originalHeight;

    public boolean isMoving;

    public float lastY;

    public float lastX;

    public float touchY;

    public float touchX;

    public float deltaY;

    public float deltaX;

    public boolean isVerticalDrag;

    /**
     * The Y of the previous ACTION_MOVE, used to compute the shift distance.
     */
    public float lastTouchY;

    /**
     * The divisor that damps the shift: a 20 px finger move shifts the content by 5 px.
     */
    public int moveRatio;

    public View bottomView;

    public View dropRlView;

    public View spareView;

    public void setButtomView(View view) {
        bottomView = view;
    }

    public void setDropRlView(View view) {
        dropRlView = view;
    }

    /**
     * Both constructors set the same defaults. Neither one looks up the children, which happens
     * only after inflation.
     */
    public ZoomScrollView(Context context) {
        super(context, (AttributeSet) null);
        startY = 0.0F;
        zooming = false;
        originalRect = new Rect();
        isMoving = false;
        lastX = 0.0F;
        lastY = 0.0F;
        touchX = 0.0F;
        touchY = 0.0F;
        deltaX = 0.0F;
        deltaY = 0.0F;
        isVerticalDrag = false;
        moveRatio = 4;
    }

    public ZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        startY = 0.0F;
        zooming = false;
        originalRect = new Rect();
        isMoving = false;
        lastX = 0.0F;
        lastY = 0.0F;
        touchX = 0.0F;
        touchY = 0.0F;
        deltaX = 0.0F;
        deltaY = 0.0F;
        isVerticalDrag = false;
        moveRatio = 4;
    }

    /**
     * ACTION_DOWN overwrites lastX and lastY before the next move, so what matters here is
     * clearing isVerticalDrag for the next gesture.
     */
    public final void resetTouchState() {
        lastX = 0.0F;
        lastY = 0.0F;
        deltaX = 0.0F;
        deltaY = 0.0F;
        isVerticalDrag = false;
    }

    /**
     * The cast throws ClassCastException if the first child is not a ViewGroup.
     */
    public final void findChildViews() {
        if (this.getChildAt(0) != null) {
            this.scrollContent = this.getChildAt(0);
            ViewGroup content = (ViewGroup) this.getChildAt(0);
            if (content.getChildAt(0) != null) {
                this.zoomView = content.getChildAt(0);
            }
        }
    }

    /**
     * The layout snaps back to the original bounds at once, while the 200 ms translation plays
     * from the shifted top, so the jump appears as a slide. Clearing the rect stops a second
     * restore.
     */
    public void animation() {
        TranslateAnimation translate = new TranslateAnimation(0.0F, 0.0F, (float) this.scrollContent.getTop(), (float) this.originalRect.top);
        translate.setDuration(200L);
        this.scrollContent.startAnimation(translate);
        this.scrollContent.layout(this.originalRect.left, this.originalRect.top, this.originalRect.right, this.originalRect.bottom);
        this.originalRect.setEmpty();
    }

    public void commOnTouchEvent(MotionEvent event) {
        // This uses zoomView without a null check, so it relies on findChildViews having found a
        // grandchild.
        if (this.originalWidth <= 0 || this.originalHeight <= 0) {
            this.originalWidth = this.zoomView.getMeasuredWidth();
            this.originalHeight = this.zoomView.getMeasuredHeight();
        }

        switch (event.getAction()) {
            // ACTION_UP or ACTION_CANCEL: stop zooming, shrink the width back and restore any
            // shifted content.
            case 1:
            case 3:
                this.zooming = false;
                this.replyImage();
                if (this.isNeedAnimation()) {
                    this.animation();
                }
                this.isMoving = false;

                this.resetTouchState();
                break;
            // ACTION_MOVE.
            case 2:
                float previousY = this.lastTouchY;
                this.lastTouchY = event.getY();
                int offset = (int) (previousY - this.lastTouchY);
                // The first move of a gesture compares against a Y left over from an earlier
                // gesture, so its offset is forced to 0.
                offset = this.isMoving ? offset : 0;
                if (this.isNeedMove()) {
                    // The bounds are captured only once per gesture, before the first shift, so
                    // the restore returns to the unshifted position.
                    if (this.originalRect.isEmpty()) {
                        this.originalRect.set(this.scrollContent.getLeft(), this.scrollContent.getTop(), this.scrollContent.getRight(), this.scrollContent.getBottom());
                    }

                    // Moves the content by a damped share of the finger movement
                    this.scrollContent.layout(this.scrollContent.getLeft(), this.scrollContent.getTop() - offset / this.moveRatio, this.scrollContent.getRight(), this.scrollContent.getBottom() - offset / this.moveRatio);
                }

                this.isMoving = true;
                if (!this.zooming) {
                    // Once scrolled away from the top, a drag that has not started zooming only
                    // scrolls.
                    if (this.getScrollY() != 0) {
                        return;
                    }
                    this.startY = event.getY();
                }

                // Example: with startY fixed, a 50 px pull gives 60 and setZoom(61). An upward
                // pull gives a negative value, which leaves the width as it was.
                int zoomOffset = (int) ((event.getY() - this.startY) * 1.2);
                if (zoomOffset >= 0) {
                    this.zooming = true;
                    this.setZoom((float) zoomOffset + 1.0F);
                }
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        this.touchX = event.getX();
        this.touchY = event.getY();
        if (event.getAction() == 2) {
            this.deltaX = this.touchX - this.lastX;
            this.deltaY = this.touchY - this.lastY;
            // A drag counts as vertical once a single move has |dy| over 12 px and larger than
            // |dx|. It stays set until ACTION_UP or ACTION_CANCEL resets it.
            if (Math.abs(this.deltaX) < Math.abs(this.deltaY) && Math.abs(this.deltaY) > 12.0F) {
                this.isVerticalDrag = true;
            }
        }

        this.lastX = this.touchX;
        this.lastY = this.touchY;
        // Only vertical drags drive the zoom and bounce handling
        if (this.isVerticalDrag && this.scrollContent != null) {
            this.commOnTouchEvent(event);
        }

        // Calling super on every event keeps normal scrolling and child touches working alongside
        // the zoom handling.
        return super.dispatchTouchEvent(event);
    }

    public boolean isNeedAnimation() {
        return !this.originalRect.isEmpty();
    }

    /**
     * True at the top (0) or the bottom: for 1500 px of content in a 1000 px view, that is scrollY
     * 500.
     */
    public boolean isNeedMove() {
        int maxScroll = this.scrollContent.getMeasuredHeight() - this.getHeight();
        int scrollY = this.getScrollY();
        return scrollY == 0 || scrollY == maxScroll;
    }

    @Override
    public void onFinishInflate() {
        findChildViews();
        super.onFinishInflate();
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        // Example: with originalHeight 300 and scrollY 100, dropRlView gets alpha and scale (300 -
        // 150) / 300 = 0.5. bottomView reaches alpha 0.5 at scrollY 30.
        if (this.dropRlView != null && this.originalHeight > 0) {
            double scaledScroll = (double) scrollY * 1.5D;
            this.dropRlView.setAlpha((float) (this.originalHeight - scaledScroll) / (float) this.originalHeight);
            this.dropRlView.setScaleX((float) (this.originalHeight - scaledScroll) / (float) this.originalHeight);
            this.dropRlView.setScaleY((float) (this.originalHeight - scaledScroll) / (float) this.originalHeight);
        }

        if (this.bottomView != null && this.originalHeight > 0) {
            this.bottomView.setAlpha((float) (this.originalHeight - scrollY * 5) / (float) this.originalHeight);
        }

    }

    // Animates the zoomed view back to its original width
    public void replyImage() {
        // The growth is the extra width over the baseline, and the duration is 1.7 ms per pixel:
        // 100 px lasts 170 ms, and a growth of 0 gives a zero duration.
        final float widthGrowth = (float) (this.zoomView.getMeasuredWidth() - this.originalWidth);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F).setDuration((long) ((double) widthGrowth * 1.7D));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator updatedAnimator) {
                float fraction = ((Float) updatedAnimator.getAnimatedValue()).floatValue();
                // The zoom falls from the full growth to 0, and setZoom(0) restores the original
                // width and height.
                ZoomScrollView.this.setZoom(widthGrowth - fraction * widthGrowth);
            }
        });
        animator.start();
    }

    /**
     * Example: for an original size of 400×200, setZoom(61) gives a width of 461 and a height of
     * (int)(200 × 461 / 400) = 230. Nothing happens until both original sizes are known.
     */
    public void setZoom(float zoom) {
        if (this.originalHeight > 0 && this.originalWidth > 0) {
            ViewGroup.LayoutParams params = this.zoomView.getLayoutParams();
            params.width = (int) ((float) this.originalWidth + zoom);
            params.height = (int) ((float) this.originalHeight * (((float) this.originalWidth + zoom) / (float) this.originalWidth));
            this.zoomView.setLayoutParams(params);
        }
    }
}
