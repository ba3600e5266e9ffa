/*
 * Puts three views from an inflated layout into the fields of a FragmentMyBlogs and clears them
 * again. The constructor looks up each view by id and type and fails if any view is absent. unbind
 * nulls the fields and then the target, so calling it a second time throws.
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

public class FragmentMyBlogs_ViewBinding<T extends FragmentMyBlogs> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentMyBlogs_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_blogs, "field 'recyclerView'", RecyclerView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.community_progress_layout, "field 'progressLayout'", RelativeLayout.class);
    target.tvNoDataFound = Utils.findRequiredViewAsType(source, R.id.tvNoDataFound, "field 'tvNoDataFound'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and a repeated call is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.progressLayout = null;
    target.tvNoDataFound = null;

    this.target = null;
  }
}
