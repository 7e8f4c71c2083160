/*
 * Fills the root and toolbar fields of MyActivityListBeforePayStatement from a source view and
 * clears them on unbind, as ButterKnife's binding for that activity. ButterKnife.bind(this) in
 * that activity's onCreate resolves this class by name.
 */
package com.health.aimanager.member.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.health.aimanager.iletter.R;

import butterknife.internal.Utils;

public class MyActivityListBeforePayStatement_ViewBinding implements Unbinder {
  public MyActivityListBeforePayStatement target;

  @UiThread
  public MyActivityListBeforePayStatement_ViewBinding(MyActivityListBeforePayStatement itarget) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(itarget, itarget.getWindow()
                         .getDecorView());
  }

  @UiThread
  public MyActivityListBeforePayStatement_ViewBinding(MyActivityListBeforePayStatement target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
                                                         Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyActivityListBeforePayStatement target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of silently repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.toolbar = null;
  }
}
