/*
 * Wraps another Drawable and reports a chosen intrinsic width and height. It draws the wrapped
 * drawable scaled to fit the current bounds, centred, with its aspect ratio kept. The wrapped
 * drawable stays at its own intrinsic size; setBounds rebuilds a matrix that maps that size onto
 * the bounds, and draw applies the matrix to the canvas. Most other Drawable calls go to the
 * wrapped drawable. ScaleState holds the wrapped drawable's constant state plus the chosen size,
 * so getConstantState can create copies, and mutate gives one instance its own state.
 */
package app.scale;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import app.util.PicFileUtils;

public class ScaleDrawable extends Drawable {
   /**
    * Supplies the reported intrinsic size; mutate replaces it with a copy.
    */
   public ScaleState state;
   public Drawable drawable;
   /**
    * Makes mutate copy the state and wrapped drawable only once.
    */
   public boolean mutated;
   public final Matrix matrix;
   /**
    * Fixed at construction from the wrapped drawable's intrinsic size and not updated later.
    */
   public final RectF srcRect;
   /**
    * Follows this drawable's bounds; each setBounds overload refreshes it before the matrix is
    * rebuilt.
    */
   public final RectF dstRect;

    public ScaleDrawable(Drawable drawable, int intrinsicWidth, int intrinsicHeight) {
        this(new ScaleState(drawable.getConstantState(), intrinsicWidth, intrinsicHeight), drawable);
    }

   public final void updateMatrix() {
         // CENTER scales by the smaller ratio and centres the result. For example, src 100x50 into
         // dst 200x200 scales by min(2,4)=2 to 200x100 and shifts it down 50 px inside dst.
         matrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.CENTER);
    }

    @Override
    public void clearColorFilter() {
        this.drawable.clearColorFilter();
    }
    public ScaleDrawable(ScaleState state, Drawable drawable) {
        this.state = PicFileUtils.checkNotNull(state);
        this.drawable = PicFileUtils.checkNotNull(drawable);
        // The wrapped drawable always draws in its own coordinates at natural size; only the
        // matrix scales it.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        this.matrix = new Matrix();
        this.srcRect = new RectF(0.0F, 0.0F, (float) drawable.getIntrinsicWidth(), (float) drawable.getIntrinsicHeight());
        this.dstRect = new RectF();
    }


    @Override
    public void draw(@NonNull Canvas canvas) {
        // save and restore keep the matrix from affecting anything drawn on the canvas afterwards.
        canvas.save();
        canvas.concat(this.matrix);
        this.drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    @RequiresApi(19)
    public int getAlpha() {
        return this.drawable.getAlpha();
    }

    @Override
    public Callback getCallback() {
        return this.drawable.getCallback();
    }

    @Override
    public int getChangingConfigurations() {
        return this.drawable.getChangingConfigurations();
    }

    @Override
    public ConstantState getConstantState() {
        // Callers can call newDrawable on this state to get a new ScaleDrawable with the same
        // reported size around a fresh copy of the wrapped drawable.
        return this.state;
    }

    @Override
    @NonNull
    public Drawable getCurrent() {
        return this.drawable.getCurrent();
    }

    @Override
    public int getIntrinsicHeight() {
        // The size comes from the state, not from the wrapped drawable, so layouts measure with
        // the width and height given to the constructor.
        return this.state.height;
    }

    @Override
    public int getIntrinsicWidth() {
        return this.state.width;
    }

    @Override
    public int getMinimumHeight() {
        return this.drawable.getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {
        return this.drawable.getMinimumWidth();
    }

    @Override
    public int getOpacity() {
        return this.drawable.getOpacity();
    }

    @Override
    public boolean getPadding(@NonNull Rect padding) {
        return this.drawable.getPadding(padding);
    }

    @Override
    public void invalidateSelf() {
        // Invalidation, scheduling and unscheduling are sent both to this drawable's callback and
        // to the wrapped drawable's.
        super.invalidateSelf();
        this.drawable.invalidateSelf();
    }

    @Override
    @NonNull
    public Drawable mutate() {
        // Base Drawable.mutate returns this, so the body runs once. It mutates the wrapped
        // drawable and takes a state copy, so later changes stay out of drawables built from the
        // original state.
        if (!this.mutated && super.mutate() == this) {
            this.drawable = this.drawable.mutate();
            // The copy is a new object but keeps the same inner constant state and size.
            this.state = new ScaleState(this.state);
            this.mutated = true;
        }

        return this;
    }

    @Override
    public void scheduleSelf(@NonNull Runnable what, long when) {
        super.scheduleSelf(what, when);
        this.drawable.scheduleSelf(what, when);
    }

    @Override
    public void setAlpha(int alpha) {
        this.drawable.setAlpha(alpha);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // The new bounds become the destination rectangle, and the matrix is recomputed before the
        // next draw.
        this.dstRect.set((float) left, (float) top, (float) right, (float) bottom);
        this.updateMatrix();
    }

    @Override
    public void setBounds(@NonNull Rect bounds) {
        super.setBounds(bounds);
        this.dstRect.set(bounds);
        this.updateMatrix();
    }

    @Override
    public void setChangingConfigurations(int configs) {
        this.drawable.setChangingConfigurations(configs);
    }

    @Override
    public void setColorFilter(int color, @NonNull PorterDuff.Mode mode) {
        this.drawable.setColorFilter(color, mode);
    }

    @Override
    @Deprecated
    public void setDither(boolean dither) {
        this.drawable.setDither(dither);
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        this.drawable.setFilterBitmap(filter);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        return this.drawable.setVisible(visible, restart);
    }

    @Override
    public void unscheduleSelf(@NonNull Runnable what) {
        super.unscheduleSelf(what);
        this.drawable.unscheduleSelf(what);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.drawable.setColorFilter(colorFilter);
    }

    public static final class ScaleState extends ConstantState {
        public final ConstantState constantState;
        public final int width;
        public final int height;

        @Override
        public int getChangingConfigurations() {
            // Always reports 0 changing configurations, whatever the wrapped state reports.
            return 0;
        }

        @Override
        @NonNull
        public Drawable newDrawable() {
            // Each call builds a fresh wrapped drawable from the stored inner state; the new
            // ScaleDrawable shares this ScaleState.
            return new ScaleDrawable(this, this.constantState.newDrawable());
        }

        @Override
        @NonNull
        public Drawable newDrawable(Resources res) {
            return new ScaleDrawable(this, this.constantState.newDrawable(res));
        }

        public ScaleState(ConstantState constantState, int intrinsicWidth, int intrinsicHeight) {
            this.constantState = constantState;
            this.width = intrinsicWidth;
            this.height = intrinsicHeight;
        }

        /**
         * Copy used by mutate: same inner constant state, width and height.
         */
        public ScaleState(ScaleState state) {
            this(state.constantState, state.width, state.height);
        }
    }
}
