/*
 * Generated ButterKnife binding for MainLineFragment's week-plan view holder: the constructor
 * looks up the four TextViews in the item view and stores them in the holder's fields, and
 * unbind() nulls those fields again. The constructor must run before the holder's onBind reads the
 * views, and unbind() may run only once per binding.
 */
package com.health.aimanager.manager.mainmanager.mainline;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.health.aimanager.iletter.R;

// ButterKnife finds this class through the holder's binary name plus "_ViewBinding"
public class MainLineFragment$WeekPlanViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); null here marks the binding as already
     * released.
     */
    public MainLineFragment.WeekPlanViewHolder holder;

    /**
     * Each lookup fails with an exception naming the field if the id is missing or is not a
     * TextView.
     */
    @UiThread
    public MainLineFragment$WeekPlanViewHolder_ViewBinding(MainLineFragment.WeekPlanViewHolder holder, View source) {
        this.holder = holder;

        holder.mNameTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
        holder.mDetailTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mDetailTv'", TextView.class);
        holder.mGoBtn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'mGoBtn'", TextView.class);
        holder.mWriteBtn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_write, "field 'mWriteBtn'", TextView.class);
    }

    /**
     * A second call throws instead of silently passing, because the holder reference is nulled on
     * the first call.
     */
    @CallSuper
    @Override
    public void unbind() {
        MainLineFragment.WeekPlanViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.mNameTv = null;
        holder.mDetailTv = null;
        holder.mGoBtn = null;
        holder.mWriteBtn = null;
    }
}
