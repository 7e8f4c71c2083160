/*
 * Draws a small count badge onto an anchor view's canvas: a filled circle for counts below 10, a
 * rounded rectangle for 10 and up, with the number in centered bold white text. Both constructors
 * end in initPaints, which builds the paints and calls updateSize to derive width, height, radius
 * and text size from the count. Each setter changes state and invalidates the anchor so it
 * redraws. drawBadge treats posX as the badge's right edge, so setPosition must run before
 * drawing, and the badge hangs paddingTop below the canvas top.
 */
package app.badge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.health.aimanager.iletter.R;

public class BadgeView {
    public int paddingRight;
    /**
     * Default background color. The three-argument constructor can override it from the styled
     * attribute.
     */
    public int badgeColor = Color.parseColor("#FD3737");
    public int count;
    public int badgeHeight;
    public int badgeWidth;
    public RectF badgeRect;
    public int radius;
    public int paddingTop;
    public Context context;

    public int posX;
    public int posY;
    /**
     * Pixel count of one dp. Every badge dimension is a dp count multiplied by this value.
     */
    public int dpPx;
    public boolean shown;
    public Paint bgPaint;
    public Paint textPaint;
    public View anchorView;

    public BadgeView(View target, Context context, AttributeSet attrs) {
        this.anchorView = target;
        this.context = context;
        // Styled attribute indexes map as follows: 0 is the color, 1 the count, 2 shown, 3
        // paddingRight and 4 paddingTop.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BadgeView);
        this.paddingTop = ta.getDimensionPixelOffset(4, 0);
        this.paddingRight = ta.getDimensionPixelOffset(3, 0);
        this.count = ta.getInteger(1, 0);
        this.shown = ta.getBoolean(2, false);
        this.badgeColor = ta.getColor(0, this.badgeColor);
        // A positive count forces the badge visible even when the shown attribute is false.
        if (count > 0) {
            this.shown = true;
        }
        // Must run after the attributes are read, because bgPaint takes badgeColor and updateSize
        // reads count.
        initPaints();
        ta.recycle();
    }

    /**
     * With this constructor count is 0 and shown is false, so nothing is drawn until
     * setShown(true) is called.
     */
    public BadgeView(View target, Context context) {
        this.anchorView = target;
        this.context = context;
        initPaints();
    }

    public final void initPaints() {
        // Must be set before updateSize, which multiplies every size by it.
        dpPx = BadgeDimens.dip2px(context, 1f);
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(badgeColor);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);
        updateSize();
    }

    public void setPosition(int x, int y) {
        this.posX = x;
        this.posY = y;
    }

    /**
     * Clamps count to 99 so at most two digits are shown. Example: setCount(150) stores 99 and
     * uses the wide rectangle. Count 5 gives a circle with width equal to height. Zero or a
     * negative count gives the square "none" size.
     */
    public final void updateSize() {
        if (count > 99) {
            count = 99;
        }
        if (count >= 10) {
            this.badgeWidth = dpPx * BadgeDimens.getRectWidthDp(context);
            this.badgeHeight = dpPx * BadgeDimens.getCircleDp(context);
        } else if (count > 0) {
            this.badgeWidth = dpPx * BadgeDimens.getCircleDp(context);
            this.badgeHeight = dpPx * BadgeDimens.getCircleDp(context);
        } else {
            this.badgeWidth = dpPx * BadgeDimens.getNoneDp(context);
            this.badgeHeight = this.badgeWidth;
        }
        // For the wide shape this radius is not used, because drawBadge takes the
        // rounded-rectangle branch.
        this.radius = this.badgeWidth / 2;
        // Text is 80% of the badge height. Example: a 20 px badge gets 16 px text.
        textPaint.setTextSize(badgeHeight * 0.8f);
        anchorView.invalidate();
    }

    public BadgeView setColor(int color) {
        // Writes the color straight to bgPaint; the badgeColor field is left as it was.
        this.bgPaint.setColor(color);
        anchorView.invalidate();
        return this;
    }

    /**
     * The stored value is clamped by updateSize. This setter never changes shown.
     */
    public BadgeView setCount(int value) {
        this.count = value;
        this.updateSize();
        return this;
    }

    public BadgeView setPaddingRight(int value) {
        this.paddingRight = value;
        anchorView.invalidate();
        return this;
    }

    public BadgeView setPaddingTop(int value) {
        this.paddingTop = value;
        anchorView.invalidate();
        return this;
    }

    public BadgeView setShown(boolean value) {
        this.shown = value;
        anchorView.invalidate();
        return this;
    }

    public void drawBadge(Canvas canvas) {
        if (!shown) {
            return;
        }
        // Counts of 0 or below also take this branch and draw a plain dot. The center sits half a
        // width left of posX minus paddingRight.
        if (count < 10) {// 绘制圆形
            canvas.drawCircle(posX - badgeWidth / 2 - paddingRight, badgeHeight / 2 + paddingTop, radius, bgPaint);
        } else {// 绘制圆角矩形
            // The rectangle's right edge sits at posX - paddingRight, and its top at paddingTop.
            badgeRect = new RectF(posX - badgeWidth - paddingRight, paddingTop, posX - paddingRight, badgeHeight + paddingTop);
            canvas.drawRoundRect(badgeRect, (int) (badgeWidth * 0.6), (int) (badgeWidth * 0.6), bgPaint);
        }
        // No text is drawn for zero or negative counts.
        if (count > 0) {
            Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
            int top = 0;
            int bottom = top + badgeHeight;
            // FontMetrics top is negative, so this centers the glyphs within the badge height.
            // Example: height 20, top -15, bottom 4 gives (20 - 4 + 15) / 2 = 15.
            int baseline = (bottom - metrics.bottom - metrics.top) / 2;// 计算文本居中效果的
            canvas.drawText(count + "", posX - badgeWidth / 2 - paddingRight, baseline + paddingTop, textPaint);
        }
    }
}
