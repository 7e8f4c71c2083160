package com.health.aimanager.manager.appmanager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.health.aimanager.iletter.R;

/**
 * The line under a row of equal tabs: setCounts gives the number of tabs, setXY moves the line to
 * a page plus the offset of a drag toward the next one (as ViewPager reports it).
 */
public class UnderlineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int counts = 1;
    private float position;

    public UnderlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(context.getResources().getColor(R.color.colorPrimary));
    }

    public void setCounts(int counts) {
        this.counts = Math.max(1, counts);
        invalidate();
    }

    public void setXY(int page, float offset) {
        position = page + offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = (float) getWidth() / counts;
        canvas.drawRect(position * width, 0, (position + 1) * width, getHeight(), paint);
    }
}
