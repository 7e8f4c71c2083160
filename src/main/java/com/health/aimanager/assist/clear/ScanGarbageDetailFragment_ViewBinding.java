/*
 * Hand-written ButterKnife binding for ScanGarbageDetailFragment. The constructor looks up each
 * view by id in the given root, stores it in the fragment's field, and routes clicks on two views
 * to onViewClicked; unbind reverses all of this. It must be built after the root view is inflated,
 * and unbind may run only once.
 */
package com.health.aimanager.assist.clear;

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
 * Binds the views of ScanGarbageDetailFragment and its onViewClicked clicks (no annotation processor in this build).
 */
public class ScanGarbageDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    public ScanGarbageDetailFragment target;

    /**
     * The two click targets are kept so unbind can detach their listeners.
     */
    public View viewBackRl;
    public View viewLayoutGarbageClean;

    @UiThread
    public ScanGarbageDetailFragment_ViewBinding(final ScanGarbageDetailFragment target, View source) {
        this.target = target;
        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is missing from source
        // or the view is not of the given class; the quoted text names the field in that message.
        target.mTvScangarbageFinishSize = Utils.findRequiredViewAsType(source, R.id.tv_scangarbage_finish_size, "field 'mTvScangarbageFinishSize'", TextView.class);
        target.mTvScangarbageSize = Utils.findRequiredViewAsType(source, R.id.tv_scangarbage_size, "field 'mTvScangarbageSize'", TextView.class);
        target.mTvScangarbageNumber = Utils.findRequiredViewAsType(source, R.id.tv_scangarbage_number, "field 'mTvScangarbageNumber'", TextView.class);
        target.mTvGarbageCleanSize = Utils.findRequiredViewAsType(source, R.id.tv_garbage_clean_size, "field 'mTvGarbageCleanSize'", TextView.class);
        target.mBackTv = Utils.findRequiredViewAsType(source, R.id.back_tv_2, "field 'mBackTv'", TextView.class);
        target.mTvScanPath = Utils.findRequiredViewAsType(source, R.id.clean_detail_path, "field 'mTvScanPath'", TextView.class);
        target.mRvWx = Utils.findRequiredViewAsType(source, R.id.rv_wx, "field 'mRvWx'", RecyclerView.class);
        // back_rl is bound here as a field and again below as a click target, so mBackRl and
        // viewBackRl refer to the same view.
        target.mBackRl = Utils.findRequiredViewAsType(source, R.id.back_rl, "field 'mBackRl'", RelativeLayout.class);
        target.mLayoutGarbageClean = Utils.findRequiredViewAsType(source, R.id.layout_garbage_clean, "field 'mLayoutGarbageClean'", View.class);
        target.mTvGarbageClean = Utils.findRequiredViewAsType(source, R.id.tv_garbage_clean, "field 'mTvGarbageClean'", TextView.class);
        target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.clean_detail_constraint, "field 'mConstraintLayout'", ConstraintLayout.class);
        target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.clean_detail_top_layout, "field 'mTopLayout'", View.class);
        target.mShimmerView = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerView'", ShimmerEffectLayout.class);
        target.mIvBigEmpty = Utils.findRequiredViewAsType(source, R.id.iv_big_empty, "field 'mIvBigEmpty'", ImageView.class);
        target.mTvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'mTvEmptyText'", TextView.class);
        target.mIvCircleScanProgress = Utils.findRequiredViewAsType(source, R.id.clean_detail_progress, "field 'mIvCircleScanProgress'", ImageView.class);
        // Both click targets call the same onViewClicked, so that method must tell them apart by
        // the clicked view's id.
        view = Utils.findRequiredView(source, R.id.back_rl, "method 'onViewClicked'");
        viewBackRl = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending on the main thread, so a double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_garbage_clean, "method 'onViewClicked'");
        viewLayoutGarbageClean = view;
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
        ScanGarbageDetailFragment target = this.target;
        // A second unbind throws instead of silently doing nothing, so duplicate teardown is
        // caught.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the old view tree; any use of
        // them after unbind finds null.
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

        // Listeners are removed so these views, if still held elsewhere, no longer call back into
        // the fragment.
        viewBackRl.setOnClickListener(null);
        viewBackRl = null;
        viewLayoutGarbageClean.setOnClickListener(null);
        viewLayoutGarbageClean = null;
    }
}
