/*
 * Binds SearchActivity_igoodluck's fields using Butter Knife, with the same seven ids as
 * SearchActivity's binder. Both constructors resolve each view under a source view and store it in
 * the activity. unbind() releases the views and the reference to the activity.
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

public class SearchActivity_igoodluck_ViewBinding implements Unbinder {
  public SearchActivity_igoodluck target;

  @UiThread
  public SearchActivity_igoodluck_ViewBinding(SearchActivity_igoodluck target) {
    // With no explicit source, the decor view of the activity's window is searched, so binding
    // must come after setContentView has attached the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_igoodluck_ViewBinding(SearchActivity_igoodluck target, View source) {
    this.target = target;

    // Lookups run in field order. The first missing or wrongly typed view throws
    // IllegalStateException with the quoted field text, and the fields after it stay unset.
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
    SearchActivity_igoodluck target = this.target;
    // Guards against a second unbind(), which would find the reference already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
