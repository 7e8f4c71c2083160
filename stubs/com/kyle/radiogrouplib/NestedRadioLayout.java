/*
 * Replaces kyle's NestedRadioLayout (com.kyle.radiogrouplib, not served). Written from the callers in
 * src/main/java: a RelativeLayout that is one choice of the NestedRadioGroup around it. A tap or
 * setChecked(true) checks it and tells the group; the checked state shows as state_checked.
 */
package com.kyle.radiogrouplib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.Checkable;
import android.widget.RelativeLayout;

public class NestedRadioLayout extends RelativeLayout implements Checkable {
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    private boolean checked;

    public NestedRadioLayout(Context context) {
        this(context, null);
    }

    public NestedRadioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        setChecked(true);
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        refreshDrawableState();
        if (checked) {
            for (ViewParent p = getParent(); p != null; p = p.getParent()) {
                if (p instanceof NestedRadioGroup) {
                    ((NestedRadioGroup) p).onChildChecked(this);
                    break;
                }
            }
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }
}
