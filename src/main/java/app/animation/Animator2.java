/*
 * Defines a small animation abstraction that pushes float frame values to a FrameListener. Here
 * create always builds the ValueAnimatorImpl version. ImmediateAnimator instead delivers only the
 * end value when started.
 */
package app.animation;

public abstract class Animator2 {

    public abstract void start();
    public abstract void cancel();
    public abstract void setDuration(int duration);
    public abstract boolean isRunning();

    public static interface FrameListener {
        public abstract void onAnimationFrame(float frame);
    }

    public static final Animator2 create(float from, float to, FrameListener listener) {
        return new ValueAnimatorImpl(from, to, listener);
    }

    /** Jumps straight to the end value when started, without animating. */
    public static class ImmediateAnimator extends Animator2 {
        public final float value;
        public final FrameListener listener;

        /**
         * The from value is not stored; only to is kept, so start reports a single frame at the
         * end value.
         */
        public ImmediateAnimator(float from, float to, FrameListener listener) {
            this.listener = listener;
            this.value = to;
        }

        @Override
        public void start() {
            // Each call to start sends the same end value again, and isRunning stays false because
            // nothing runs over time.
            listener.onAnimationFrame(value);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void setDuration(int duration) {
        }

        @Override
        public boolean isRunning() {
            return false;
        }
    }
}
