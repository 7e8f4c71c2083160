/*
 * Hand-written ButterKnife binding for GarbageCleanDetailActivity, which CleanMainActivity hosts
 * as a BaseFragment page. The constructor fills the same sixteen view fields as the scan-detail
 * binding, plus scan_time_text, and wires one click target to onViewClicked; unbind clears them
 * all again and may run only once.
 */
package com.health.aimanager.assist.clear.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.health.aimanager.assist.widget.ShimmerEffectLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.health.aimanager.iletter.R;

/**
 * Binds the views of GarbageCleanDetailActivity and its onViewClicked clicks (no annotation processor in this build).
 */
public class GarbageCleanDetailActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which makes a second unbind throw.
     */
    public GarbageCleanDetailActivity target;

    /**
     * Holds the click target so unbind can remove its listener; the field is named after the
     * numeric id used to find it.
     */
    public View view2131296474;

    @UiThread
    public GarbageCleanDetailActivity_ViewBinding(final GarbageCleanDetailActivity target, View source) {
        this.target = target;
        View view;
        // Each lookup throws IllegalStateException if the id is absent from source or the view has
        // another class, so the layout must contain every one of these ids.
        target.mTvScangarbageFinishSize = Utils.findRequiredViewAsType(source, R.id.tv_scangarbage_finish_size, "field 'mTvScangarbageFinishSize'", TextView.class);
        target.mTvScangarbageSize = Utils.findRequiredViewAsType(source, R.id.tv_scangarbage_size, "field 'mTvScangarbageSize'", TextView.class);
        target.mTvScangarbageNumber = Utils.findRequiredViewAsType(source, R.id.tv_scangarbage_number, "field 'mTvScangarbageNumber'", TextView.class);
        target.mTvGarbageCleanSize = Utils.findRequiredViewAsType(source, R.id.tv_garbage_clean_size, "field 'mTvGarbageCleanSize'", TextView.class);
        target.mBackTv = Utils.findRequiredViewAsType(source, R.id.back_tv_2, "field 'mBackTv'", TextView.class);
        target.mTvScanPath = Utils.findRequiredViewAsType(source, R.id.clean_detail_path, "field 'mTvScanPath'", TextView.class);
        target.mRvWx = Utils.findRequiredViewAsType(source, R.id.rv_wx, "field 'mRvWx'", RecyclerView.class);
        // mBackRl and mLayoutGarbageClean are bound here as fields only; unlike the scan-detail
        // binding, this code sets no click listener on them by name.
        target.mBackRl = Utils.findRequiredViewAsType(source, R.id.back_rl, "field 'mBackRl'", RelativeLayout.class);
        target.mLayoutGarbageClean = Utils.findRequiredViewAsType(source, R.id.layout_garbage_clean, "field 'mLayoutGarbageClean'", View.class);
        target.mTvGarbageClean = Utils.findRequiredViewAsType(source, R.id.tv_garbage_clean, "field 'mTvGarbageClean'", TextView.class);
        target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.clean_detail_constraint, "field 'mConstraintLayout'", ConstraintLayout.class);
        target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.clean_detail_top_layout, "field 'mTopLayout'", View.class);
        target.mShimmerView = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerView'", ShimmerEffectLayout.class);
        target.mIvBigEmpty = Utils.findRequiredViewAsType(source, R.id.iv_big_empty, "field 'mIvBigEmpty'", ImageView.class);
        target.mTvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'mTvEmptyText'", TextView.class);
        target.mIvCircleScanProgress = Utils.findRequiredViewAsType(source, R.id.clean_detail_progress, "field 'mIvCircleScanProgress'", ImageView.class);
        target.scan_time_text = Utils.findRequiredViewAsType(source, R.id.scan_time_text, "field 'scan_time_text'", TextView.class);
        // The click view is found by a numeric resource id rather than an R field; the error
        // message still names onViewClicked.
        view = Utils.findRequiredView(source, 2131296474, "method 'onViewClicked'");
        view2131296474 = view;
        // Debounced like the scan-detail binding: a second click while the first is still pending
        // on the main thread is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GarbageCleanDetailActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the page's references to the old views; using them after
        // unbind finds null.
        target.mTvScangarbageFinishSize = null;
        target.mTvScangarbageSize = null;
        target.mTvScangarbageNumber = null;
        target.mTvGarbageCleanSize = null;
        target.mBackTv = null;
        target.mTvScanPath = null;
        target.mRvWx = null;
        target.mBackRl = null;
        target.mLayoutGarbageClean = null;
        target.mTvGarbageClean = null;
        target.mConstraintLayout = null;
        target.mTopLayout = null;
        target.mShimmerView = null;
        target.mIvBigEmpty = null;
        target.mTvEmptyText = null;
        target.mIvCircleScanProgress = null;
        target.scan_time_text = null;

        // The listener is removed so the view, if still held elsewhere, no longer calls back into
        // the page.
        view2131296474.setOnClickListener(null);
        view2131296474 = null;
    }
}
