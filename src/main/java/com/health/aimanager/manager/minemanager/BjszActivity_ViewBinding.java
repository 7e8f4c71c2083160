/*
 * Links BjszActivity's root and theme_tips fields to views by id, and clears them again on unbind.
 * The one-argument constructor searches the activity's decor view. Each lookup throws if the id is
 * missing or the view has the wrong type, so after construction both fields are non-null.
 */
package com.health.aimanager.manager.minemanager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.health.aimanager.iletter.R;

public class BjszActivity_ViewBinding implements Unbinder {
    public BjszActivity target;

    @UiThread
    public BjszActivity_ViewBinding(BjszActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BjszActivity_ViewBinding(BjszActivity target, View source) {
        this.target = target;

        target.root = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
        target.theme_tips = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.theme_tips, "field 'theme_tips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BjszActivity target = this.target;
        // target is cleared by the first unbind, so calling it a second time throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.root = null;
        target.theme_tips = null;
    }
}
