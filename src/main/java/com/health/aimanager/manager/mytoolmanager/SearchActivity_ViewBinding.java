/*
 * Binds SearchActivity's seven view fields using Butter Knife. Each view is looked up by id under
 * a source view, cast to the field's declared type and written into the activity. unbind() sets
 * the same fields to null and drops the binder's own reference to the activity.
 */
package com.health.aimanager.manager.mytoolmanager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.card.MaterialCardView;
import com.health.aimanager.iletter.R;

import butterknife.internal.Utils;

public class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Defaults the search root to the window's decor view, which covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Any missing id or mismatched view type throws IllegalStateException naming the quoted field.
    // The layout must therefore keep every one of these ids, each with a compatible view type.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.edittext1 = Utils.findRequiredViewAsType(source, R.id.edittext1, "field 'edittext1'", EditText.class);
    target.search_info = Utils.findRequiredViewAsType(source, R.id.search_info, "field 'search_info'", TextView.class);
    target.search_svip_card1 = Utils.findRequiredViewAsType(source, R.id.search_svip_card1, "field 'search_svip_card1'", MaterialCardView.class);
    target.search_svip_card2 = Utils.findRequiredViewAsType(source, R.id.search_svip_card2, "field 'search_svip_card2'", MaterialCardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means any repeat call fails at the check above instead of running
    // again.
    this.target = null;

    target.root = null;
    target.toolbar = null;
    target.rv = null;
    target.edittext1 = null;
    target.search_info = null;
    target.search_svip_card1 = null;
    target.search_svip_card2 = null;
  }
}
