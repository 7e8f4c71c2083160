/*
 * Wraps one ObjectAnimator that drives the view's waveShiftRatio from 0 to 1; start and cancel
 * pass straight through to it.
 */
package cachescan;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.health.aimanager.assist.picclean.CleanWaveView;

/**
 * Moves a CleanWaveView's waves sideways, one wave length a second, until cancelled.
 */
public class WaveAnimation {

    private final ObjectAnimator animator;

    public WaveAnimation(CleanWaveView waveView) {
        // The property is set by name, so CleanWaveView needs a public setWaveShiftRatio(float)
        // setter.
        animator = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Linear timing keeps the waves at constant speed, with no easing at each restart from 0.
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000);
    }

    public void start() {
        animator.start();
    }

    public void cancel() {
        animator.cancel();
    }
}
