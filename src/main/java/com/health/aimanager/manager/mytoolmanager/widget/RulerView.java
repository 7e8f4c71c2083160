/*
 * Draws a vertical ruler along the right edge of the view and measures the vertical distance
 * between the fingers touching it. The constructor reads styled attributes into final fields, and
 * initPaints then builds the paints and the pointer map, which onTouchEvent fills and updates by
 * pointer id. onDraw walks the UnitScale tick iterator to draw tick lines and whole-unit numbers.
 * It then draws a circle for each finger and horizontal lines from the lowest and highest fingers
 * to the right edge, plus a rotated label showing either the measured distance or the default
 * text. Every touch event calls invalidate, so the drawing follows the fingers.
 */
package com.health.aimanager.manager.mytoolmanager.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.health.aimanager.iletter.R;

import java.util.Iterator;

public class RulerView extends View {

    /**
     * 单位刻度
     */
    public final UnitScale unitScale;
    /**
     * 画笔
     */
    public Paint tickPaint, labelPaint, backgroundPaint, measurePaint;
    /**
     * 手指点
     */
    public SparseArray<PointF> pointers;
    /**
     * 尺子刻度文字大小
     */
    public final float tickTextSize;
    /**
     * 尺子刻度宽度
     */
    public final float tickWidth;
    /**
     * 尺子刻度线长度系数
     */
    public final float tickSpacing;
    /**
     * 尺子刻度单位线颜色
     */
    public final int tickColor;
    /**
     * 标签文字大小
     */
    public final float labelTextSize;
    /**
     * 标记尺子的文字
     */
    public String labelText;
    /**
     * 文字颜色
     */
    public final int labelColor;
    /**
     * 背景颜色
     */
    public final int backgroundColor;
    /**
     * 测量线条颜色
     */
    public final int measureColor;
    /**
     * 手指点半径
     */
    public final float pointRadius;
    /**
     * 测量的宽度
     */
    public final float measureStrokeWidth;

    /**
     * Its ydpi becomes the pixels-per-inch of unitScale, because the ruler runs along the y axis.
     */
    public final DisplayMetrics displayMetrics;

    /**
     * The two minimums are 200 px each; onMeasure adds padding on top of them.
     */
    @Override
    public int getSuggestedMinimumHeight() {
        return 200;
    }

    @Override
    public int getSuggestedMinimumWidth() {
        return 200;
    }

    /**
     * 单位刻度
     */
    public class UnitScale {

        /**
         * setType accepts only these two values, but setTypeOf stores any int. For any other
         * value, tick length and pixels per unit are 0 and the unit name is empty.
         */
        public static final int TYPE_INCH = 0;
        public static final int TYPE_CM = 1;

        /**
         * Fixed at construction; centimetres are derived from it by dividing by 2.54.
         */
        public final float pixelsPerInch;
        public int type = TYPE_INCH;

        public UnitScale(float pixelsPerInch) {
            this.pixelsPerInch = pixelsPerInch;
        }

        public static int getType(final UnitScale unitScale) {
            return unitScale.type;
        }

        /**
         * Stores the type without the check that setType does and returns it; setUnitType goes
         * through this path.
         */
        public static int setTypeOf(final UnitScale unitScale, final int type) {
            unitScale.type = type;
            return type;
        }

        public static float getTickLengthOf(final UnitScale unitScale) {
            return unitScale.getTickLength();
        }

        public static float getTickLengthOf(final UnitScale unitScale, final int index) {
            return unitScale.getTickLengthAt(index);
        }

        public void setType(final int type) {
            if (type == TYPE_INCH || type == TYPE_CM) {
                this.type = type;
            }
        }

        /**
         * Distance between adjacent ticks in units: a quarter inch or a millimetre.
         */
        public final float getTickLength() {
            switch (type) {
                case TYPE_INCH:
                    return .25f;
                case TYPE_CM:
                    return .1f;
                default:
                    return 0;
            }
        }

        /**
         * Returns a length factor that onDraw multiplies by tickSpacing. For inches, index 4 (one
         * inch) gives 1, index 2 (half inch) gives .75 and index 1 gives .5. For cm, index 10
         * gives 1, index 5 gives .75 and the rest give .5.
         */
        public final float getTickLengthAt(final int at) {
            switch (type) {
                case TYPE_INCH:
                    if (at % 4 == 0) {
                        return 1f;
                    } else if (at % 2 == 0) {
                        return .75f;
                    } else {
                        return .5f;
                    }
                case TYPE_CM:
                    if (at % 10 == 0) {
                        return 1f;
                    } else if (at % 5 == 0) {
                        return .75f;
                    } else {
                        return .5f;
                    }
                default:
                    return 0;
            }
        }

        /**
         * For example, with ydpi 320 this is 320 px per inch, or about 125.98 px per cm.
         */
        public float getPixelsPerUnit() {
            switch (type) {
                case TYPE_INCH:
                    return pixelsPerInch;
                case TYPE_CM:
                    return pixelsPerInch / 2.54f;
                default:
                    return 0;
            }
        }

        /**
         * Formats with three decimals using the default locale. "Inches" appears only above 1, so
         * exactly 1 reads "1.000 Inch".
         */
        public String getStringRepresentation(final float value) {
            String unitName;
            switch (type) {
                case TYPE_INCH:
                    unitName = (value > 1f) ? "Inches" : "Inch";
                    break;
                case TYPE_CM:
                    unitName = "CM";
                    break;
                default:
                    unitName = "";
            }

            return String.format("%.3f %s", value, unitName);
        }

        /**
         * next() returns this same instance each time, so read its fields before calling next
         * again.
         */
        public class Tick {
            public float value;
            public int pixel;
            public float length;
        }

        /**
         * pixelIndex counts ticks from 0; value is index times step, and pixel is value times
         * pixels per unit, truncated. hasNext tests the pixel of the upcoming index against maxPx
         * inclusively. At 320 px per inch the pixels run 0, 80, 160, and so on; with maxPx 1000
         * the last tick is index 12 at 960, because index 13 would be 1040.
         */
        public Iterator<Tick> getPixelIterator(final int maxPx) {
            return new Iterator<Tick>() {

                public int pixelIndex = 0;
                public final Tick tick = new Tick();

                public final float getValue() {
                    return pixelIndex * getTickLengthOf(UnitScale.this);
                }

                public final int getPixel() {
                    return (int) (getValue() * getPixelsPerUnit());
                }

                @Override
                public boolean hasNext() {
                    final int px = getPixel();
                    return px <= maxPx;
                }

                @Override
                public Tick next() {
                    // Value and pixel are read before the increment, so both describe the current
                    // index.
                    tick.value = getValue();
                    tick.pixel = getPixel();
                    tick.length = getTickLengthOf(UnitScale.this, pixelIndex);
                    ++pixelIndex;
                    return tick;
                }

                @Override
                public void remove() {

                }
            };
        }
    }

    /**
     * 设置单位类型
     *
     * @param type UnitScale.TYPE_INCH 英寸  UnitScale.TYPE_CM 厘米
     *             类型
     */
    public void setUnitType(int type) {
        // The type is stored unchecked and the ruler is redrawn at once.
        UnitScale.setTypeOf(unitScale, type);
        invalidate();
    }

    /**
     * 获取单位类型
     *
     * @return UnitScale.TYPE_INCH 英寸  UnitScale.TYPE_CM 厘米
     * 类型
     */
    public int getUnitType() {
        return UnitScale.getType(unitScale);
    }


    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RulerView, defStyleAttr, defStyleRes);
        tickTextSize = array.getDimension(4, 40);
        tickWidth = array.getDimension(3, 4);
        tickSpacing = array.getDimension(2, 100);
        tickColor = array.getColor(10, Color.BLACK);
        labelTextSize = array.getDimension(6, 60);
        labelText = array.getString(1);
        if (labelText == null) {
            labelText = getContext().getString(R.string.请用双指测量);
        }
        labelColor = array.getColor(5, Color.BLACK);
        backgroundColor = array.getColor(0, Color.WHITE);
        measureColor = array.getColor(7, Color.BLACK);
        pointRadius = array.getDimension(8, 60);
        measureStrokeWidth = array.getDimension(9, 8);
        this.displayMetrics = getResources().getDisplayMetrics();

        // The initial type comes through setType, so an attribute value other than the two known
        // types leaves the scale in inches.
        unitScale = new UnitScale(displayMetrics.ydpi);
        unitScale.setType(array.getInt(11, UnitScale.TYPE_INCH));


        // Recycled only after every attribute has been read, since the array cannot be used
        // afterwards.
        array.recycle();

        initPaints();
    }

    /**
     * This also replaces the pointer map, so calling it again drops any tracked fingers. The label
     * paint is centre-aligned so that onDraw can centre the label on the view's midpoint.
     */
    public final void initPaints() {
        pointers = new SparseArray<>();

        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setStrokeWidth(tickWidth);
        tickPaint.setTextSize(tickTextSize);
        tickPaint.setColor(tickColor);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setColor(labelColor);
        labelPaint.setTextAlign(Paint.Align.CENTER);


        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);

        measurePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        measurePaint.setColor(measureColor);
        measurePaint.setStrokeWidth(measureStrokeWidth);
        measurePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int wpx = getWidth();
        int hpx = getHeight();
        int lPadding = getPaddingLeft();
        int tPadding = getPaddingTop();
        // Ticks start at the top padding and run down to the bottom edge of the view.
        int yLength = hpx - tPadding;

        canvas.drawPaint(backgroundPaint);

        Iterator<UnitScale.Tick> ticks = unitScale.getPixelIterator(yLength);
        UnitScale.Tick tick;
        while (ticks.hasNext()) {
            tick = ticks.next();
            int y = tick.pixel + tPadding;
            // Each tick extends left from the right edge; with tickSpacing 100, a half-inch tick
            // (.75) is 75 px long.
            float tickStartX = wpx - tick.length * tickSpacing;
            canvas.drawLine(tickStartX, y, wpx, y, tickPaint);
            if (tick.value % 1 == 0) {
                String text = "" + (int) (tick.value);
                canvas.save();
                // The text is placed left of the tick and shifted up by half its width. After the
                // 90° rotation its baseline runs downward, so it ends up centred on the tick.
                // save/restore keeps this transform from carrying over to the next tick.
                canvas.translate(tickStartX - tickTextSize, y - tickPaint.measureText(text) / 2f);
                canvas.rotate(90);
                canvas.drawText(text, 0, 0, tickPaint);
                canvas.restore();
            }
        }

        PointF first = null;
        PointF last = null;

        final int n = pointers.size();
        PointF cur;
        for (int i = 0; i < n; ++i) {
            cur = pointers.valueAt(i);

            // first ends as the finger with the largest y (lowest on screen) and last as the one
            // with the smallest. With a single finger both are the same point and the distance is
            // 0.
            first = (first == null || (first.y < cur.y)) ? cur : first;
            last = (last == null || (last.y > cur.y)) ? cur : last;

            canvas.drawArc(cur.x - pointRadius, cur.y - pointRadius, cur.x + pointRadius, cur.y + pointRadius, 0, 360, false, measurePaint);
        }

        // first and last are always assigned together, so checking first is enough.
        if (first != null) {
            canvas.drawLine(first.x + pointRadius, first.y, wpx, first.y, measurePaint);
            canvas.drawLine(last.x + pointRadius, last.y, wpx, last.y, measurePaint);
        }


        String label = labelText;
        if (first != null) {
            // For example, fingers 640 px apart at 320 px per inch give "2.000 Inches".
            float differencePx = Math.abs(first.y - last.y);
            float hPx = differencePx / unitScale.getPixelsPerUnit();
            label = unitScale.getStringRepresentation(hPx);
        }

        // The label is rotated about the view centre so it reads along the ruler. This is the last
        // drawing step, so the rotation is not restored.
        canvas.rotate(90, getWidth() / 2, getHeight() / 2);
        canvas.drawText(label, wpx / 2, hpx / 2, labelPaint);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The larger of the spec size and the padded minimum is taken regardless of spec mode, so
        // a zero-sized UNSPECIFIED spec yields the minimum.
        final int minw = getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth();
        final int w = Math.max(minw, MeasureSpec.getSize(widthMeasureSpec));
        final int minh = getPaddingBottom() + getPaddingTop() + getSuggestedMinimumHeight();
        final int h = Math.max(minh, MeasureSpec.getSize(heightMeasureSpec));

        setMeasuredDimension(w, h);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // For DOWN and UP actions this index identifies the pointer that changed; MOVE instead
        // walks every pointer.
        final int upIndex = event.getActionIndex();
        final int pointerId = event.getPointerId(upIndex);


        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
                // The same PointF object is later updated in place by MOVE, so onDraw sees the
                // live position.
                PointF p = new PointF(event.getX(upIndex), event.getY(upIndex));
                pointers.put(pointerId, p);
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel drops all fingers, so the label reverts to labelText.
                pointers.clear();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                pointers.remove(pointerId);
                break;
            case MotionEvent.ACTION_UP:
                pointers.remove(pointerId);
                break;
            case MotionEvent.ACTION_MOVE:
                final int n = event.getPointerCount();
                PointF cur;
                for (int i = 0; i < n; ++i) {
                    // Only ids already registered by a down event are updated; unknown ids are
                    // skipped.
                    cur = pointers.get(event.getPointerId(i));
                    if (cur != null) {
                        cur.x = event.getX(i);
                        cur.y = event.getY(i);
                    }
                }
                break;
            default:
                break;
        }


        invalidate();
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
