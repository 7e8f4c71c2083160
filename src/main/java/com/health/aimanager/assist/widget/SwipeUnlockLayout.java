/*
 * Lets the user drag the whole layout to the right, then either completes the swipe and calls the
 * unlock listener or springs back. onInterceptTouchEvent records the raw down point and claims the
 * gesture once horizontal movement exceeds vertical. After that, onTouchEvent moves the view with
 * dragTo and decides with finishSwipe on release. Raw screen coordinates are used, so the view's
 * own translation does not change the measured distance.
 */
package com.health.aimanager.assist.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import listener.UnlockListener;
import bus.MessageBus;

/**
 * 右滑解锁布局：松手时滑动距离超过宽度的 30% 即解锁
 */
public class SwipeUnlockLayout extends ConstraintLayout{
    public UnlockListener unlockListener;
    public float downX;
    public float downY;

    public SwipeUnlockLayout(Context context) {
        super(context);
    }

    public SwipeUnlockLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeUnlockLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 松手时根据滑动距离判断是解锁还是回弹
    public final void finishSwipe(float x) {
        float mx = x;
        float offset = mx - downX;
        // Example: width 1000 and a release 350 px right of the down point gives 350 > 300, so it
        // unlocks.
        boolean flag = offset > getWidth() * 0.30;
        if (flag) {
            // With getLeft() at 0 the targets are the full width (off the right edge) and 0 (back
            // in place).
            animateTo(getWidth() - getLeft(), true);
        } else {
            animateTo(-getLeft(), false);
        }
    }

    // view 跟随手指水平移动，不向左移出
    public final void dragTo(float x) {
        float mx = x;
        float offset = mx - downX;
        if (offset < 0) offset = 0;
        setTranslationX(offset);
    }

    public final void animateTo(float x, boolean unlock) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX", x);
        animator.setDuration(250).start();
        // The listener is added right after start but still gets the end event, since the 250 ms
        // animation ends on a later frame.
        if (unlock)
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (unlockListener != null) unlockListener.onUnlock();
                }
            });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Returning true takes the gesture from the children; downX from the down event
                // stays the origin for dragTo and finishSwipe.
                if (Math.abs(dx) > Math.abs(dy)) return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float mx = event.getRawX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onAnimationEnd();
                dragTo(mx);
                break;
            case MotionEvent.ACTION_MOVE:
                dragTo(mx);
                break;
            // A cancel is judged by the same 30% rule as a release but does not post the bubble
            // event.
            case MotionEvent.ACTION_CANCEL:
                finishSwipe(mx);
                break;
            case MotionEvent.ACTION_UP:
                // Only a real lift posts dismissBubble before the unlock or spring-back decision.
                MessageBus.post("dismissBubble", "");
                finishSwipe(mx);
        }

        // Always consuming keeps the move and up events coming to this view.
        return true;
    }

    public void setUnlockListener(UnlockListener unlockListener) {
        this.unlockListener = unlockListener;
    }
}
