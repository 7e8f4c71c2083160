/*
 * Replaces SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served). Written from the callers in
 * src/main/java and the layouts: a plain container around the content; no caller sets a refresh
 * listener, so no refresh ever starts and finishRefresh has none to end.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SmartRefreshLayout extends FrameLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void finishRefresh(boolean success) {
    }
}
