/*
 * A horizontal row built entirely in code, with no layout file. The constructor creates and adds
 * five children in a fixed order, and callers fill them through initMine and switch the dot and
 * arrow afterwards. The child views are public, so callers may also change them directly. Sizes
 * written in dp go through dp, which uses the view's context.
 */
package com.health.aimanager.my;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.anim.DensityUtils;

/**
 * One row of the "mine" and settings lists: icon, title, grey text on the right, a red dot and an
 * arrow. initMine fills it; showRedDot and showArrowBadge switch the two marks, each returning the
 * row for chaining.
 */
public class MyOneLineView extends LinearLayout {

    public ImageView iconView;
    public TextView titleView;
    public TextView rightTextView;
    public View redDotView;
    public TextView arrowView;

    public MyOneLineView(Context context) {
        // Passing null attrs keeps the code-only constructor on the same setup path.
        this(context, null);
    }

    public MyOneLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp of padding on every side; the same value spaces the title from the icon.
        int pad = dp(12);
        setPadding(pad, pad, pad, pad);

        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(dp(22), dp(22)));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setTextColor(Color.parseColor("#333333"));
        // A width of 0 with weight 1 gives the title all the width the other children leave over,
        // which pushes the right text, dot and arrow to the far end.
        LayoutParams titleParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        titleParams.leftMargin = dp(12);
        addView(titleView, titleParams);

        rightTextView = new TextView(context);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        rightTextView.setTextColor(Color.parseColor("#999999"));
        addView(rightTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        redDotView = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.parseColor("#FD3737"));
        redDotView.setBackground(dot);
        LayoutParams dotParams = new LayoutParams(dp(8), dp(8));
        dotParams.leftMargin = dp(6);
        // The dot starts hidden, and initMine leaves it alone. It appears only after
        // showRedDot(true) or a direct change to the field.
        redDotView.setVisibility(GONE);
        addView(redDotView, dotParams);

        arrowView = new TextView(context);
        arrowView.setText(">");
        arrowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        arrowView.setTextColor(Color.parseColor("#999999"));
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowParams.leftMargin = dp(6);
        addView(arrowView, arrowParams);
    }

    /**
     * showArrow sets the same arrow visibility that showArrowBadge does, so whichever call runs
     * last decides.
     */
    public MyOneLineView initMine(int iconRes, String title, String rightText, boolean showArrow) {
        iconView.setImageResource(iconRes);
        titleView.setText(title);
        rightTextView.setText(rightText);
        arrowView.setVisibility(showArrow ? VISIBLE : GONE);
        return this;
    }

    public MyOneLineView showRedDot(boolean show) {
        redDotView.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    public MyOneLineView showArrowBadge(boolean show) {
        arrowView.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    /**
     * Converts dp to pixels through DensityUtils.dip2px with this view's context; the constructor
     * uses it for every size and margin.
     */
    public int dp(float value) {
        return DensityUtils.dip2px(getContext(), value);
    }
}
