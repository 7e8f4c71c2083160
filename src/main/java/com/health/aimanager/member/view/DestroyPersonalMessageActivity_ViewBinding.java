/*
 * Binds the five views that DestroyPersonalMessageActivity reads (a root container, a toolbar and
 * three text views) by resource id, and clears them on unbind, following ButterKnife's
 * generated-binding pattern. The constructor fills the activity's fields from a source view.
 * unbind detaches the target first and then nulls every field, so a second call fails fast.
 */
package com.health.aimanager.member.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.health.aimanager.iletter.R;

import butterknife.internal.Utils;

public class DestroyPersonalMessageActivity_ViewBinding implements Unbinder {

    public DestroyPersonalMessageActivity target;

    @UiThread
    public DestroyPersonalMessageActivity_ViewBinding(DestroyPersonalMessageActivity itarget) {
        // Searches the window's decor view, so this must run after setContentView or every
        // required lookup below fails.
        this(itarget, itarget.getWindow().getDecorView());
    }

    @UiThread
    public DestroyPersonalMessageActivity_ViewBinding(DestroyPersonalMessageActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, quoting the field description, when the id is
        // absent or the view is of another type.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_content_vip = Utils.findRequiredViewAsType(source, R.id.tv_content_vip, "field 'tv_content_vip'", TextView.class);
        target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DestroyPersonalMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.toolbar = null;
        target.tv_content_vip = null;
        target.tv_sure = null;
        target.tv_cancel = null;
    }
}
