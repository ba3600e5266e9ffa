/*
 * ButterKnife binding for FragmentAllQuestions: the constructor looks up three views by id and
 * assigns them to the fragment's fields, and unbind clears them again.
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

public class FragmentAllQuestions_ViewBinding<T extends FragmentAllQuestions> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentAllQuestions_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_questions, "field 'recyclerView'", RecyclerView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.community_progress_layout, "field 'progressLayout'", RelativeLayout.class);
    target.tvNoDataFound = Utils.findRequiredViewAsType(source, R.id.tvNoDataFound, "field 'tvNoDataFound'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null as the last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.progressLayout = null;
    target.tvNoDataFound = null;

    this.target = null;
  }
}
