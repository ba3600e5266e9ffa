/*
 * Binds the blogs list, progress layout and no-data text of a FragmentMostSharedBlogs from its
 * inflated view into the fragment's fields, and clears them on unbind, which may run only once.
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

public class FragmentMostSharedBlogs_ViewBinding<T extends FragmentMostSharedBlogs> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentMostSharedBlogs_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if the id is absent or the view is not of the requested type, naming the
    // field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_blogs, "field 'recyclerView'", RecyclerView.class);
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

    // Once target is null, any further unbind call throws the exception above.
    this.target = null;
  }
}
