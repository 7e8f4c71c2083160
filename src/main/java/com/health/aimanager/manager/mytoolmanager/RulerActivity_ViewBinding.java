/*
 * Fills RulerActivity.rulerView from the activity's layout through Butter Knife and clears it
 * again on unbind().
 */
package com.health.aimanager.manager.mytoolmanager;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.health.aimanager.iletter.R;
import com.health.aimanager.manager.mytoolmanager.widget.RulerView;

import butterknife.internal.Utils;

public class RulerActivity_ViewBinding implements Unbinder {
  public RulerActivity target;

  @UiThread
  public RulerActivity_ViewBinding(RulerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RulerActivity_ViewBinding(RulerActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException quoting the field text if no view has this id or the view is
    // not a RulerView.
    target.rulerView = Utils.findRequiredViewAsType(source, R.id.rulerView, "field 'rulerView'", RulerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RulerActivity target = this.target;
    // A second unbind() lands here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rulerView = null;
  }
}
