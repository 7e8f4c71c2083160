package com.health.aimanager.ibook.popupwindowlibrary.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ListView;

/**
 * 自定义控件。(继承ListView)
 * <p>
 * 在OnMeasure内限制了视图的显示高度。
 * <p>
 * 最大高度为显示屏高度的80%减去200像素。
 */
public class CustomHeightListView extends ListView {
    /**
     * Read by onMeasure to reach the window manager, so it must be an Activity for the height cap
     * to apply.
     */
    public Context context;

    /**
     * 设置上下文。
     *
     * @param context 上下文。
     */
    public final void setContext(Context context) {
        this.context = context;
    }

    /**
     * 在OnMeasure内限制了视图的显示高度。
     * <p>
     * 最大高度为显示屏高度的80%减去200像素。
     *
     * @param widthMeasureSpec  水平方向的测量规格。
     * @param heightMeasureSpec 垂直方向的测量规格。
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // If context is not an Activity, or is null, the exception is caught below and the
            // caller's heightMeasureSpec is passed on unchanged, so the list measures without a
            // cap.
            Display dis = ((Activity) context).getWindowManager()
                    .getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            dis.getMetrics(dm);

            // Example: a 2000 px tall display gives 2000 * 0.8 - 200 = 1400 px. With AT_MOST,
            // shorter content keeps its own height.
            int height = (int) (dm.heightPixels * 0.8 - 200);

            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height,
                    View.MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 在OnMeasure内限制了视图的显示高度。
     * <p>
     * 最大高度为显示屏高度的80%减去200像素。
     *
     * @param context 上下文。
     */
    public CustomHeightListView(Context context) {
        this(context, null);
    }

    /**
     * 在OnMeasure内限制了视图的显示高度。
     * <p>
     * 最大高度为显示屏高度的80%减去200像素。
     *
     * @param context 上下文。
     * @param attrs   属性。
     */
    public CustomHeightListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 在OnMeasure内限制了视图的显示高度。
     * <p>
     * 最大高度为显示屏高度的80%减去200像素。
     *
     * @param context      上下文。
     * @param attrs        属性。
     * @param defStyleAttr 默认样式。
     */
    public CustomHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All constructors end here, so the field that onMeasure reads is always set.
        setContext(context);
    }
}
