/*
 * Draws a RecyclerView as a timeline. getItemOffsets reserves contentLeft pixels on the left of
 * every row and titleHeight pixels above each row whose entry has a title. onDraw then paints, for
 * each visible child, a line segment at lineX, an optional dot drawn by the TimelineItemView, and
 * the title text in the reserved gap. Builder sets every size, turning dp or sp values into pixels
 * with the screen density, and build returns the finished decoration.
 */
package com.health.aimanager.manager.mainmanager.mainline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A vertical timeline beside a list: a line down the left side, one dot per row (drawn by the
 * item view class given to build) and, above a row whose entry has a title, that title.
 */
public class TimelineDecoration extends RecyclerView.ItemDecoration {

    /**
     * Read by adapter position, so it must match the adapter's rows in count and order; positions
     * outside it get no title gap and draw nothing.
     */
    public final List<? extends VideoSizeEvent> items;
    public final float density;
    public int titleColor;
    public float titleSize;
    public float titlePadding;
    public float titleHeight;
    public float contentLeft;
    public float lineX;
    public int lineColor;
    public float lineWidth;
    public int dotStyle;
    public TimelineItemView itemView;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TimelineDecoration(Context context, List<? extends VideoSizeEvent> items) {
        this.items = items;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Every row is indented, titled or not, which leaves room for the line on the left.
        outRect.left = (int) contentLeft;
        if (position >= 0 && position < items.size() && !TextUtils.isEmpty(items.get(position).getTitle())) {
            // Only titled rows get the extra top gap that onDraw writes the title into.
            outRect.top = (int) titleHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Children at NO_POSITION (-1), such as rows being removed, are skipped.
            if (position < 0 || position >= items.size()) continue;
            VideoSizeEvent item = items.get(position);
            paint.setColor(lineColor);
            paint.setStrokeWidth(lineWidth);
            // Starting titleHeight above the child lets the segment bridge a title gap to the row
            // above; with titleHeight 30 px and a child top of 200, the line runs from 170 to the
            // child's bottom.
            c.drawLine(lineX, child.getTop() - titleHeight, lineX, child.getBottom(), paint);
            if (dotStyle != 0 && itemView != null) {
                // The dot sits on the line at the row's vertical middle, with 4 dp (12 px at
                // density 3) as its size argument.
                itemView.drawDot(c, paint, lineX, (child.getTop() + child.getBottom()) / 2f, 4 * density, item);
            }
            if (!TextUtils.isEmpty(item.getTitle())) {
                paint.setColor(titleColor);
                paint.setTextSize(titleSize);
                // The text baseline sits titlePadding above the row's top, inside the gap reserved
                // by getItemOffsets.
                c.drawText(item.getTitle(), contentLeft + titlePadding, child.getTop() - titlePadding, paint);
            }
        }
    }

    public static class Builder {
        public final TimelineDecoration decoration;

        public Builder(Context context, List<? extends VideoSizeEvent> items) {
            decoration = new TimelineDecoration(context, items);
        }

        /** Title colour and text size (sp). */
        public Builder setTitle(int color, int sizeSp) {
            decoration.titleColor = color;
            // This uses density rather than scaledDensity, so the font-scale setting does not
            // change the size; 14 at density 3 gives 42 px.
            decoration.titleSize = sizeSp * decoration.density;
            return this;
        }

        /** Title padding and the height kept above a titled row (dp). */
        public Builder setTitleStyle(int paddingDp, int heightDp) {
            decoration.titlePadding = paddingDp * decoration.density;
            decoration.titleHeight = heightDp * decoration.density;
            return this;
        }

        /** Left room for the line, the line's x, its colour and width (dp). */
        public Builder setLine(int contentLeftDp, int lineXDp, int color, int widthDp) {
            decoration.contentLeft = contentLeftDp * decoration.density;
            decoration.lineX = lineXDp * decoration.density;
            decoration.lineColor = color;
            decoration.lineWidth = widthDp * decoration.density;
            return this;
        }

        /** Non-zero shows a dot on each row. */
        public Builder setDot(int style) {
            decoration.dotStyle = style;
            return this;
        }

        public TimelineDecoration build(Class<? extends TimelineItemView> itemViewClass) {
            try {
                // newInstance needs an accessible no-argument constructor; any failure falls back
                // to a plain TimelineItemView, so build never leaves itemView null.
                decoration.itemView = itemViewClass.newInstance();
            } catch (Exception e) {
                decoration.itemView = new TimelineItemView();
            }
            return decoration;
        }
    }
}
