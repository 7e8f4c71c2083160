/*
 * Turns the children of a LinearLayout into a single-choice group. After inflation every child
 * gets this layout as its click listener. A click marks that child as selected and all the others
 * as not selected, reports the previous and new indexes to the callback, and then records the new
 * index. setSelected(int) selects a child by index by simulating a click on it.
 */
package com.health.aimanager.manager.mainmanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SelectableLinearLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Starts at 0, so the first callback reports 0 as the previous index even if no child was
     * selected yet.
     */
    public int selectedIndex;
    public OnSelectListener callback;
    public Context context;

    public SelectableLinearLayout(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
    }

    /**
     * Covers only the children present at the time of the call; children added later need another
     * call.
     */
    public final void setChildClickListeners() {
        int count = getChildCount();
        for(int i = 0; i < count; i++) {
            View v = getChildAt(i);
            v.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        int count = getChildCount();
        for(int i = 0; i < count; i++) {
            View v = getChildAt(i);
            if(view == v) {
                v.setSelected(true);
                if(callback != null) {
                    // The callback runs before selectedIndex is updated, so it receives the old
                    // index first and the clicked one second.
                    callback.call(selectedIndex, i);
                }
                selectedIndex = i;
            }
            else {
                v.setSelected(false);
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setChildClickListeners();
    }

    public void setCallBack(OnSelectListener callback) {
        this.callback = callback;
    }

    public void setSelected(int index) {
        // Only the upper bound is checked; an index at or past the child count does nothing. The
        // simulated click reaches onClick only if the child's listener is still this layout.
        if(index < getChildCount()) {
            View v = getChildAt(index);
            v.performClick();
            selectedIndex = index;
        }
    }


    public interface OnSelectListener {
        public void call(int previous, int now);
    }
}
