/*
 * Binds the questions list, progress layout and no-data text of a FragmentMostShared from its
 * inflated view into its fields, and clears them on unbind, which is allowed only once.
 */
package com.renletia.nes.community.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class FragmentMostShared_ViewBinding<T extends FragmentMostShared> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentMostShared_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails immediately if the id is absent or holds a view of another type; the
    // quoted field name labels that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_questions, "field 'recyclerView'", RecyclerView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.community_progress_layout, "field 'progressLayout'", RelativeLayout.class);
    target.tvNoDataFound = Utils.findRequiredViewAsType(source, R.id.tvNoDataFound, "field 'tvNoDataFound'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.progressLayout = null;
    target.tvNoDataFound = null;

    // Nulling target last makes any second unbind call throw above.
    this.target = null;
  }
}
