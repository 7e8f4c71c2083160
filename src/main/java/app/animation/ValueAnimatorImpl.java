/*
 * Wraps Android's ValueAnimator so Animator2 callers receive each interpolated float between from
 * and to through their FrameListener; start, cancel, setDuration and isRunning pass straight to
 * the wrapped animator.
 */
package app.animation;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;

@TargetApi(11)
public class ValueAnimatorImpl extends Animator2 {

    public ValueAnimator animator;

    public ValueAnimatorImpl(float from, float to, final FrameListener listener) {
        animator = ValueAnimator.ofFloat(from, to);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // An animator built with ofFloat yields boxed Float animated values, so the cast
                // unboxes each one for the listener on every update.
                listener.onAnimationFrame((Float)animator.getAnimatedValue());
            }
        });
    }

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public void cancel() {
        animator.cancel();
    }

    @Override
    public void setDuration(int duration) {
        animator.setDuration(duration);
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
}
