/*
 * Lays out children left to right in wrapping rows. onMeasure measures each visible child, sets
 * every measured child's four margins to 10 pixels, and adds up row widths and heights to size
 * itself. onLayout then splits the children into rows again from those measured sizes and margins,
 * keeps each row's views, height and width in the shared lists, and places each row by gravity.
 * onLayout relies on onMeasure having run first, since it reads the measured sizes and the margins
 * onMeasure wrote.
 */
package com.health.aimanager.igoodluck.popupwindowlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SkuFlowLayout_igoodluck extends ViewGroup
{
	public static final String TAG = "FlowLayout";

	public static final int GRAVITY_DEFAULT = -1;
	public static final int GRAVITY_RIGHT = 1;
	public static final int GRAVITY_LEFT = 0;

	/**
	 * Row alignment: GRAVITY_RIGHT pushes each row against the right padding, while GRAVITY_LEFT
	 * and GRAVITY_DEFAULT start rows at the left padding; the field starts at 0, which is
	 * GRAVITY_LEFT.
	 */
	public int gravity;
	/**
	 * Parallel per-row lists rebuilt on each onLayout pass: the children of each row, the row's
	 * tallest child-plus-margins height, and its summed width.
	 */
	public List<List<View>> lineViews = new ArrayList<List<View>>();
	public List<Integer> lineHeights = new ArrayList<Integer>();
	public List<Integer> lineWidths = new ArrayList<Integer>();
	public List<View> currentLine = new ArrayList<View>();

	public SkuFlowLayout_igoodluck(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public SkuFlowLayout_igoodluck(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public SkuFlowLayout_igoodluck(Context context)
	{
		this(context, null);
	}

	/**
	 * All three factories return MarginLayoutParams because onMeasure and onLayout cast each
	 * visible child's params to that type.
	 */
	@Override
	public ViewGroup.LayoutParams generateDefaultLayoutParams()
	{
		return new MarginLayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs)
	{
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(LayoutParams p)
	{
		return new MarginLayoutParams(p);
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b)
	{
		// currentLine still points at the last row of the previous pass, which lineViews no longer
		// holds after the clear, so it is safe to empty.
		lineViews.clear();
		lineHeights.clear();
		lineWidths.clear();
		currentLine.clear();
		int width = getWidth();

		int lineWidth = 0;
		int lineHeight = 0;

		int cCount = getChildCount();

		for (int i = 0; i < cCount; i++)
		{
			View child = getChildAt(i);
			if (child.getVisibility() == GONE)
			{
				continue;
			}

			MarginLayoutParams lp = (MarginLayoutParams) child
					.getLayoutParams();
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();

			// A child that would overflow the space inside the padding closes the current row. If
			// the first child alone is too wide, an empty row of height 0 is stored first, which
			// moves nothing.
			if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width
					- getPaddingLeft()
					- getPaddingRight())
			{
				lineHeights.add(lineHeight);
				lineViews.add(currentLine);
				lineWidths.add(lineWidth);

				lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
				lineWidth = 0;
				currentLine = new ArrayList<View>();
			}
			lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
			lineHeight = Math.max(lineHeight, childHeight + lp.topMargin
					+ lp.bottomMargin);
			currentLine.add(child);
		}

		// The last row is never closed inside the loop, so it is stored here; with no visible
		// children this stores one empty row.
		lineHeights.add(lineHeight);
		lineWidths.add(lineWidth);
		lineViews.add(currentLine);

		int left = getPaddingLeft();
		int top = getPaddingTop();

		int lineNum = lineViews.size();

		for (int i = 0; i < lineNum; i++)
		{
			currentLine = lineViews.get(i);
			lineHeight = lineHeights.get(i);
			lineWidth = lineWidths.get(i);
			switch (gravity)
			{
			case GRAVITY_RIGHT:
				// Right gravity example: width 500, row width 300 and right padding 20 give a start
				// x of 180.
				left = width - lineWidth - getPaddingRight();
				break;
			case GRAVITY_LEFT:
				left = getPaddingLeft();
				break;
			case GRAVITY_DEFAULT:
				left = getPaddingLeft();
				break;
			default:
				break;
			}
			for (int j = 0; j < currentLine.size(); j++)
			{
				View child = currentLine.get(j);
				if (child.getVisibility() == View.GONE)
				{
					continue;
				}

				MarginLayoutParams lp = (MarginLayoutParams) child
						.getLayoutParams();

				// Each child sits inside its margin box, and left moves on by the whole box width
				// so the next child starts after the right margin.
				int lc = left + lp.leftMargin;
				int tc = top + lp.topMargin;
				int rc = lc + child.getMeasuredWidth();
				int bc = tc + child.getMeasuredHeight();


				child.layout(lc, tc, rc, bc);

				left += child.getMeasuredWidth() + lp.leftMargin
						+ lp.rightMargin;
			}
			// Rows stack by their tallest box, so shorter children line up at the top of their
			// row.
			top += lineHeight;
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// The row limit is the spec's size in every mode, including UNSPECIFIED.
		int modeWidth = widthSize;
		int width = 0;
		int height = 0;

		int lineWidth = 0;
		int lineHeight = 0;

		int cCount = getChildCount();

		for (int i = 0; i < cCount; i++)
		{
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE)
			{
				// When the last child is gone, continue skips the flush at the end of the loop, so
				// the open row is added to width and height here.
				if (i == cCount - 1)
				{
					width = Math.max(lineWidth, width);
					height += lineHeight;
				}
				continue;
			}
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			MarginLayoutParams lp = (MarginLayoutParams) child
					.getLayoutParams();
			// Each pass overwrites all four margins to 10 pixels, replacing any set in XML;
			// onLayout reads these same values.
			lp.leftMargin = 10;
			lp.rightMargin = 10;
			lp.topMargin = 10;
			lp.bottomMargin = 10;
			int childWidth = child.getMeasuredWidth() + lp.leftMargin
					+ lp.rightMargin;
			int childHeight = child.getMeasuredHeight() + lp.topMargin
					+ lp.bottomMargin;

			// Example: with 300 pixels inside the padding, children 100 and 80 wide give boxes of
			// 120 and 100; a third 100-wide child makes 320, so it opens a second row and the
			// first row's height is added.
			if (lineWidth + childWidth > modeWidth - getPaddingLeft()
					- getPaddingRight())
			{
				width = Math.max(width, lineWidth);
				lineWidth = childWidth;
				height += lineHeight;
				lineHeight = childHeight;
			} else
			{

				lineWidth += childWidth;
				lineHeight = Math.max(lineHeight, childHeight);
			}
			if (i == cCount - 1)
			{
				width = Math.max(lineWidth, width);
				height += lineHeight;
			}
		}

		// EXACTLY takes the given size; AT_MOST and UNSPECIFIED take content size plus padding,
		// with no clamp to the AT_MOST limit.
		width = widthMode == MeasureSpec.EXACTLY ? widthSize : width
				+ getPaddingLeft() + getPaddingRight();
		height = heightMode == MeasureSpec.EXACTLY ? heightSize : height
				+ getPaddingTop() + getPaddingBottom();

		setMeasuredDimension(width, height);
	}

}
