/*
 * Assigns the three view fields of FragmentFollowingBlogs from its inflated layout and clears them
 * again. The constructor looks each view up by id through ButterKnife's Utils, which fails when a
 * required view is missing or of the wrong type. unbind sets the fields and its own target to
 * null.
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

public class FragmentFollowingBlogs_ViewBinding<T extends FragmentFollowingBlogs> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentFollowingBlogs_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_blogs, "field 'recyclerView'", RecyclerView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.community_progress_layout, "field 'progressLayout'", RelativeLayout.class);
    target.tvNoDataFound = Utils.findRequiredViewAsType(source, R.id.tvNoDataFound, "field 'tvNoDataFound'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.progressLayout = null;
    target.tvNoDataFound = null;

    this.target = null;
  }
}
