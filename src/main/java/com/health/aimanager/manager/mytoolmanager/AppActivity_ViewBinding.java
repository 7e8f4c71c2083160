/*
 * Binds AppActivity's root, toolbar and rv fields to their views by id, and sets them back to null
 * on unbind.
 */
package com.health.aimanager.manager.mytoolmanager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.health.aimanager.iletter.R;

import butterknife.internal.Utils;

public class AppActivity_ViewBinding implements Unbinder {
  public AppActivity target;

  /**
   * Searches the window's decor view, so the activity's content must be set first.
   */
  @UiThread
  public AppActivity_ViewBinding(AppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppActivity_ViewBinding(AppActivity target, View source) {
    this.target = target;

    // Throws when a view is missing or has the wrong type; the quoted field name appears in that
    // error.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.toolbar = null;
    target.rv = null;
  }
}
