/*
 * Copies the `root` and `toolbar` views of a `VipMainAcitity` into its fields, and can clear them
 * again under ButterKnife's Unbinder contract. The one-argument constructor searches the
 * activity's decor view. The two-argument constructor looks up each id in the given view.
 */
package com.health.aimanager.member;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.health.aimanager.iletter.R;

import butterknife.internal.Utils;

public class VipMainAcitity_ViewBinding implements Unbinder {
    public VipMainAcitity target;

    @UiThread
    public VipMainAcitity_ViewBinding(VipMainAcitity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipMainAcitity_ViewBinding(VipMainAcitity target, View source) {
        this.target = target;

        // `findRequiredViewAsType` throws if the id is missing from `source` or the view has a
        // different type.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipMainAcitity target = this.target;
        // A second call to `unbind` throws, because `target` is cleared on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.toolbar = null;
    }
}
