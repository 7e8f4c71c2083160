/*
 * Arranges child views left to right in rows, starting a new row when the next child plus its
 * margins would pass the width inside the padding. onMeasure measures each visible child, sets
 * every child margin to 10, and adds up row widths and heights to get the layout's own size.
 * onLayout then runs the same wrapping on those measured sizes and margins, stores each row in the
 * shared lists, and places the children row by row. onLayout depends on onMeasure having run
 * first, because the margins it reads are the ones onMeasure wrote.
 */
package com.health.aimanager.ibook.popupwindowlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局。
 *
 */
public class SkuFlowLayout extends ViewGroup {
    public static final String TAG = "FlowLayout";

    /**
     * Values for alignment. The field starts at 0, so rows are left-aligned unless it is set to
     * ALIGN_RIGHT; ALIGN_NONE places rows the same way as ALIGN_LEFT.
     */
    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_RIGHT = 1;
    public static final int ALIGN_NONE = -1;

    public int alignment;
    /**
     * Row state rebuilt on each onLayout pass: lineViews, lineHeights and lineWidths are parallel
     * lists indexed by row, and currentLine is the row being filled.
     */
    public List<List<View>> lineViews = new ArrayList<>();
    public List<Integer> lineHeights = new ArrayList<>();
    public List<Integer> lineWidths = new ArrayList<>();
    public List<View> currentLine = new ArrayList<>();

    public SkuFlowLayout(Context context) {
        this(context, null);
    }

    public SkuFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public SkuFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The MarginLayoutParams casts in onMeasure and onLayout need children to carry this type; a
     * child added without params gets wrap_content in both directions.
     */
    @Override
    public LayoutParams generateDefaultLayoutParams()
    {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs)
    {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Clearing first stops rows from an earlier pass from being placed again.
        lineViews.clear();
        lineHeights.clear();
        lineWidths.clear();
        currentLine.clear();
        int totalWidth = getWidth();
        int lineWidth = 0;
        int lineHeight = 0;
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int totalChildWidth = childWidth + lineWidth + lp.leftMargin + lp.rightMargin;

            // The wrap test uses the laid-out width minus horizontal padding. The finished row is
            // stored, and this child starts a new row whose height begins at its own height plus
            // its vertical margins.
            if (totalChildWidth > totalWidth - getPaddingLeft() - getPaddingRight()) {
                lineHeights.add(lineHeight);
                lineViews.add(currentLine);
                lineWidths.add(lineWidth);

                lineWidth = 0;
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                currentLine = new ArrayList<>();
            }

            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            currentLine.add(child);
        }
        // The row still open when the loop ends is never closed inside it, so it is stored here.
        lineWidths.add(lineWidth);
        lineHeights.add(lineHeight);
        lineViews.add(currentLine);

        int left = getPaddingLeft();
        int top = getPaddingTop();

        int lineNum = lineViews.size();
        for (int i = 0; i < lineNum; i++) {
            currentLine = lineViews.get(i);
            lineHeight = lineHeights.get(i);
            lineWidth = lineWidths.get(i);
            switch (alignment) {
                case ALIGN_NONE:
                    left = getPaddingLeft();
                    break;
                case ALIGN_LEFT:
                    left = getPaddingLeft();
                    break;
                case ALIGN_RIGHT:
                    // Pushes the row against the right padding; for example, width 500, row width
                    // 240 and right padding 10 give a starting left of 250.
                    left = totalWidth - lineWidth - getPaddingRight();
                    break;
            }
            for (int j = 0; j < currentLine.size(); j++) {
                View child = currentLine.get(j);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);

                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // Rows stack by the height of their tallest child, margins included, with no extra
            // spacing between them.
            top += lineHeight;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = 0;
        int height = 0;
        int cCount = getChildCount();
        int viewHeight = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                // A GONE last child still has to add the pending row to width and height, since
                // the flush at the end of the loop body is skipped by continue.
                if (i == cCount - 1) {
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // These margins replace any set in XML on every measure pass, so each child ends up
            // with 10 on every side.
            lp.leftMargin = 10;
            lp.rightMargin = 10;
            lp.topMargin = 10;
            lp.bottomMargin = 10;
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // Trace with 300 available and three children of width 120 and height 50 including
            // margins: the first two fit (row width 240). The third wraps, so width becomes 240
            // and the closed row's 50 is added; as the last child, it then adds its row's 50,
            // giving height 100.
            if (lineWidth + childWidth > widthSize - getPaddingLeft() - getPaddingRight()) {
                width = Math.max(width, lineWidth);
                lineWidth = childWidth;
                lineHeight = childHeight;

                // viewHeight still holds the height of the row that has just closed, because
                // lineHeight was overwritten on the line above.
                height += viewHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            viewHeight = lineHeight;
            if (i == cCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
        }

        //setMeasuredDimension
        setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? widthSize : width + getPaddingLeft() + getPaddingRight(),
                (heightMode == MeasureSpec.EXACTLY) ? heightSize : height + getPaddingTop() + getPaddingBottom());
    }

    /**
     * Converts plain params, such as those passed to addView, so the MarginLayoutParams casts
     * still hold.
     */
    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
