/*
 * Replaces kyle's NestedRadioGroup (com.kyle.radiogrouplib, not served). Written from the callers in
 * src/main/java: a vertical-or-horizontal LinearLayout whose NestedRadioLayout descendants, at any
 * depth, act as one radio group; checking one unchecks the others and reports its view id.
 */
package com.kyle.radiogrouplib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class NestedRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(NestedRadioGroup group, int checkedId);
    }

    private OnCheckedChangeListener listener;

    public NestedRadioGroup(Context context) {
        super(context);
    }

    public NestedRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /** Called by a NestedRadioLayout inside this group when it becomes checked. */
    void onChildChecked(NestedRadioLayout checked) {
        uncheckOthers(this, checked);
        if (listener != null) {
            listener.onCheckedChanged(this, checked.getId());
        }
    }

    private static void uncheckOthers(ViewGroup parent, NestedRadioLayout checked) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof NestedRadioLayout && child != checked) {
                ((NestedRadioLayout) child).setChecked(false);
            }
            if (child instanceof ViewGroup && !(child instanceof NestedRadioGroup)) {
                uncheckOthers((ViewGroup) child, checked);
            }
        }
    }
}
