/*
 * Draws a moving band of shimmer colour over a FrameLayout's children. While animating,
 * dispatchDraw first draws the children normally. It then draws them again into an ALPHA_8 mask
 * bitmap shifted by -gradientOffset and paints a rectangle whose shader combines a slanted linear
 * gradient with that bitmap, so the band shows only where children have opaque pixels. A repeating
 * ValueAnimator moves gradientOffset across the view and invalidates it. The animator, mask rect,
 * paint and bitmap are created lazily and dropped together by resetAnimation, which every setter
 * triggers through restartIfRunning while the shimmer runs.
 */
package com.health.aimanager.assist.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;

import com.health.aimanager.iletter.R;

import app.clean2.AppContextHolder;

public class ShimmerEffectLayout extends FrameLayout{
    /**
     * Bounds checked only by the setters; they are bytes, which %d formats as integers in the
     * error messages.
     */
    public static final byte MIN_ANGLE = -45;
    public static final byte MAX_ANGLE = 45;
    public static final byte MIN_RATIO = 0;
    public static final byte MIN_GRADIENT_WIDTH = 0;
    public static final byte MAX_GRADIENT_WIDTH = 1;
    public static final byte MAX_MASK_WIDTH = 1;
    public static final byte DEFAULT_ANGLE = 20;
    /**
     * Length of one sweep in milliseconds.
     */
    public static final int DEFAULT_DURATION = 1500;

    public ValueAnimator shimmerAnimator;
    public Paint maskPaint;
    /**
     * Mask calc and draw
     */
    public Rect maskRect;
    /**
     * Horizontal shift of the band in pixels, written by the animator and read by both drawShimmer
     * and drawMask.
     */
    public int gradientOffset;
    public Bitmap maskBitmap;
    /**
     * Set only during drawShimmer, so prepareShader can wrap the current mask bitmap when the
     * paint is first built.
     */
    public Bitmap drawBitmap;
    public Canvas maskCanvas;
    public boolean isAnimating;
    /**
     * Pending pre-draw listener from a start requested before the view had a width.
     */
    public ViewTreeObserver.OnPreDrawListener preDrawListener;
    public boolean reversed;
    public String deviceProduct;

    public int shimmerAngle;
    public int animationDuration;
    /**
     * Mask width as a ratio of half the view width
     */
    public float maskWidth;
    public float gradientCenterWidth;
    public int shimmerColor;
    public boolean autoStart;

    public ShimmerEffectLayout(Context context) {
        this(context, null);
    }

    public ShimmerEffectLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShimmerEffectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false); // Allow draw.

        // Get properties from xml define.
        TypedArray a = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.CjShimmerLayout, 0, 0);
        try {
            // Styleable indices are read directly: 0 angle, 1 duration, 2 auto start, 3 colour, 4
            // gradient centre width, 5 mask width, 6 reversed.
            shimmerAngle = a.getInteger(0, DEFAULT_ANGLE);
            animationDuration = a.getInteger(1, DEFAULT_DURATION);
            shimmerColor = a.getColor(3, getColorCompat(R.color.mainmanager_white_0));
            autoStart = a.getBoolean(2, false);

            maskWidth = a.getFloat(5, 0.5f);
            gradientCenterWidth = a.getFloat(4, 0.1f);
            reversed = a.getBoolean(6, false);
        } finally {
            a.recycle();
        }

        // Passing XML values through the setters makes out-of-range attributes throw here;
        // restartIfRunning does nothing yet because isAnimating is false.
        setMaskWidth(maskWidth);
        setGradientCenterColorWidth(gradientCenterWidth);
        setShimmerAngle(shimmerAngle);

        setupDefaults();

        // Start when view is created if auto start
        if (autoStart && getVisibility() == VISIBLE) {
            // At construction the width is still 0, so this only registers a pre-draw listener,
            // and deviceProduct below is set before any draw reads it.
            startShimmerAnimation();
        }
        deviceProduct= AppContextHolder.getAndroidDeviceProduct();
    }

    public final void setupDefaults() {
    }

    public final Rect createMaskRect() {
        return new Rect(0, 0, calculateShimmerWidth(), getHeight());
    }

    /**
     * The band is width/2 * maskWidth wide along the gradient, so its horizontal span is that
     * divided by cos(angle), plus height * tan(angle) for the slant. Example: width 400, height
     * 100, mask 0.5, angle 20 gives 100 / 0.940 ≈ 106.4 plus 36.4, cast to 142.
     */
    public final int calculateShimmerWidth() {
        return (int) (getWidth() / 2 * maskWidth / Math.cos(Math.toRadians(Math.abs(shimmerAngle))) + getHeight() * Math.tan(Math.toRadians(Math.abs((shimmerAngle)))));
    }

    /**
     * Built once per animation; resetAnimation nulls maskPaint so new colour, angle or width
     * values take effect. The shader holds the mask bitmap itself, so later frames redraw into the
     * same bitmap without rebuilding the paint. It must run after drawShimmer sets drawBitmap.
     */
    public final void prepareShader() {
        if (maskPaint != null) {
            return;
        }

        int transparentColor = transparentColor(shimmerColor);
        float shader_length = getWidth() / 2 * maskWidth;
        // The gradient starts at the bottom edge for non-negative angles and at the top for
        // negative ones, then runs shader_length pixels along the angle.
        float y = (shimmerAngle >= 0) ? getHeight() : 0;

        final LinearGradient gradient = new LinearGradient(
                0,
                y,
                (float) Math.cos(Math.toRadians(shimmerAngle)) * shader_length,
                y + (float) Math.sin(Math.toRadians(shimmerAngle)) * shader_length,
                new int[]{transparentColor, shimmerColor, shimmerColor, transparentColor},
                getGradientColorDistribution(),
                Shader.TileMode.CLAMP);
        final Shader shader = new BitmapShader(drawBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // DST_IN keeps the gradient colour scaled by the bitmap's alpha, so the band is clipped to
        // the children's drawn shapes.
        final Shader mShaderPair = new ComposeShader(gradient, shader, PorterDuff.Mode.DST_IN);
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setDither(true);
        maskPaint.setFilterBitmap(true);
        maskPaint.setShader(mShaderPair);
    }

    /**
     * Four stops: transparent at 0, solid from 0.5 - w/2 to 0.5 + w/2, transparent at 1; with w =
     * 0.1 the solid core spans 0.45 to 0.55.
     */
    private float[] getGradientColorDistribution() {
        float[] distribution = new float[4];
        distribution[0] = 0;
        distribution[1] = 0.5f - gradientCenterWidth / 2;
        distribution[2] = 0.5f + gradientCenterWidth / 2;
        distribution[3] = 1;

        return distribution;
    }

    /**
     * Returns null when memory runs out; drawShimmer then leaves only the plain drawing of the
     * children.
     */
    public final Bitmap createAlphaBitmap(int width, int height) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        } catch (OutOfMemoryError e) {
            System.gc();
        }

        return bitmap;
    }

    private Bitmap getMaskBitmap() {
        if (maskBitmap == null) {
            // Sized from maskRect, which getShimmerAnimation creates before isAnimating becomes
            // true.
            maskBitmap = createAlphaBitmap(maskRect.width(), getHeight());
        }

        return maskBitmap;
    }

    private Animator getShimmerAnimation() {
        if (shimmerAnimator != null) {
            return shimmerAnimator;
        }

        if (maskRect == null) {
            maskRect = createMaskRect();
        }

        final int width = getWidth();
        final int startX;
        // The sweep starts a full width (or the mask width, if that is larger) to the left, so the
        // band enters off-screen. Example: width 400, mask 142 gives startX -400 and endX 800, so
        // gradientOffset runs from -400 to 400.
        if (getWidth() > maskRect.width()) {
            startX = -width;
        } else {
            startX = -maskRect.width();
        }
        final int endX = width - startX;
        final int maskRectWidth = maskRect.width();

        // Reversed runs the values from endX down to 0, so the band sweeps right to left.
        shimmerAnimator = reversed ? ValueAnimator.ofInt(endX, 0) : ValueAnimator.ofInt(0, endX);

        shimmerAnimator.setDuration(animationDuration);
        shimmerAnimator.setRepeatCount(ValueAnimator.INFINITE);
        shimmerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                gradientOffset = startX + (int) animation.getAnimatedValue();
                // Frames where the band is still wholly left of the view skip the redraw.
                if (gradientOffset + maskRectWidth >= 0) {
                    invalidate();
                }
            }
        });

        return shimmerAnimator;
    }

    public final void drawShimmer(Canvas canvas) {
        // The children are drawn onto the real canvas first; the mask pass below only adds the
        // band on top.
        super.dispatchDraw(canvas);
        drawBitmap = getMaskBitmap();
        if (drawBitmap == null) {
            return;
        }

        if (maskCanvas == null) {
            maskCanvas = new Canvas(drawBitmap);
        }
        // The bitmap is reused every frame, so it must be cleared or the previous frame's pixels
        // would stay lit.
        maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        maskCanvas.save();
        // Shifting left by gradientOffset lines the mask's origin up with where drawMask
        // translates the band.
        maskCanvas.translate(-gradientOffset, 0);
        super.dispatchDraw(maskCanvas);
        maskCanvas.restore();
        drawMask(canvas);
        // Last we drop the reference to the bitmap
        drawBitmap = null;
    }

    public final void drawMask(Canvas canvas) {
        prepareShader();
        canvas.save();
        canvas.translate(gradientOffset, 0);
        // maskRect.left is 0 because createMaskRect starts at the origin; the rectangle spans the
        // band width and full height.
        canvas.drawRect(maskRect.left, 0, maskRect.width(), maskRect.height(), maskPaint);
        canvas.restore();
    }

    public final int getColorCompat(@ColorRes int color) {
        // Context.getColor exists from API 23; older releases use the Resources call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getContext().getColor(color);
        }

        return getResources().getColor(color);

    }

    public final int transparentColor(int color) {
        // Same RGB with alpha 0, so the gradient edges fade out in the shimmer hue.
        return Color.argb(0, Color.red(color),
                Color.green(color), Color.blue(color));
    }

    public final void releaseMaskBitmap() {
        // The canvas wraps the bitmap being recycled, so it is dropped too and rebuilt with the
        // next bitmap.
        maskCanvas = null;
        if (maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
    }

    public final void resetAnimation() {
        if (shimmerAnimator != null) {
            shimmerAnimator.end();
            shimmerAnimator.removeAllUpdateListeners();
        }
        // Nulling every lazy piece makes the next start rebuild all of them from the current
        // settings.
        shimmerAnimator = null;
        maskRect = null;
        maskPaint = null;
        isAnimating = false;
        releaseMaskBitmap();
    }

    public final void restartIfRunning() {
        if (isAnimating) {
            resetAnimation();
            // Start
            startShimmerAnimation();
        }
    }


    public void setAnimationReversed(boolean reversed) {
        this.reversed = reversed;
        restartIfRunning();
    }

    public void setGradientCenterColorWidth(float gradientCenterColorWidth) {
        // Both bounds are exclusive, so 0 and 1 both throw.
        if (gradientCenterColorWidth <= MIN_GRADIENT_WIDTH || MAX_GRADIENT_WIDTH <= gradientCenterColorWidth) {
            throw new IllegalArgumentException(String
                    .format("gradientCenterColorWidth value must be higher than %d and less than %d",
                            MIN_GRADIENT_WIDTH, MAX_GRADIENT_WIDTH));
        }

        gradientCenterWidth = gradientCenterColorWidth;
        restartIfRunning();
    }

    public void setMaskWidth(float maskWidth) {
        // The range is (0, 1]: zero throws, one is allowed.
        if (maskWidth <= MIN_RATIO || MAX_MASK_WIDTH < maskWidth) {
            throw new IllegalArgumentException(String
                    .format("maskWidth value must be higher than %d and " +
                                    "less or equal to %d",
                            MIN_RATIO, MAX_MASK_WIDTH));
        }

        this.maskWidth = maskWidth;
        restartIfRunning();
    }

    public void setShimmerAngle(int shimmerAngle) {
        // Inclusive range: -45 and 45 are both accepted.
        if (shimmerAngle < MIN_ANGLE || MAX_ANGLE < shimmerAngle) {
            throw new IllegalArgumentException(String
                    .format("shimmerAngle value must be between %d and %d",
                            MIN_ANGLE, MAX_ANGLE));
        }

        this.shimmerAngle = shimmerAngle;
        restartIfRunning();
    }

    public void setShimmerAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
        restartIfRunning();
    }

    public void setShimmerColor(int shimmerColor) {
        this.shimmerColor = shimmerColor;
        restartIfRunning();
    }

    /**
     * Start the shimmer animation
     */
    public void startShimmerAnimation() {
        if (isAnimating) {
            return;
        }

        // Before layout, starting waits for the first pre-draw, and the listener removes itself.
        // Each call made while width is 0 replaces any pending listener, so stopShimmerAnimation
        // removes the only one.
        if (getWidth() == 0) {
            if (preDrawListener != null) {
                getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            }
            preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    startShimmerAnimation();
                    return true;
                }
            };
            getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            return;
        }

        // By now the width is known, so getShimmerAnimation can size maskRect.
        getShimmerAnimation().start();
        isAnimating = true;
    }

    /**
     * Stop the shimmer animation
     */
    public void stopShimmerAnimation() {
        if (preDrawListener != null) {
            // This keeps a start that was requested before layout from firing after the stop.
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }

        resetAnimation();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Plain drawing is used when not animating, when the view has no size, or when the device
        // product string matches one name, ignoring case.
        if (!isAnimating || getWidth() <= 0 || getHeight() <= 0 || deviceProduct.equalsIgnoreCase("Meizu")) {
            super.dispatchDraw(canvas);
        } else {
            drawShimmer(canvas);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Becoming visible restarts the shimmer only when autoStart is set; any other visibility
        // stops it and frees the bitmap.
        if (visibility == VISIBLE) {
            if (autoStart) {
                startShimmerAnimation();
            }
        } else {
            stopShimmerAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Frees the animator and mask bitmap once the view leaves its window.
        resetAnimation();
        super.onDetachedFromWindow();
    }
}
