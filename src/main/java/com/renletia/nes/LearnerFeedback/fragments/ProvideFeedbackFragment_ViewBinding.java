/*
 * Links the three view fields of ProvideFeedbackFragment to views in an inflated layout, and
 * releases them again. The constructor looks up each id in source and fails if a view is missing
 * or has the wrong type. unbind sets the fields back to null and may run only once.
 */
package com.renletia.nes.LearnerFeedback.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class ProvideFeedbackFragment_ViewBinding<T extends ProvideFeedbackFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ProvideFeedbackFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvFeedbackList = Utils.findRequiredViewAsType(source, R.id.rvFeedbackList, "field 'rvFeedbackList'", RecyclerView.class);
    target.rlProgressToDashboard = Utils.findRequiredViewAsType(source, R.id.rlProgressToDashboard, "field 'rlProgressToDashboard'", RelativeLayout.class);
    target.tvNoDataFound = Utils.findRequiredViewAsType(source, R.id.tvNoDataFound, "field 'tvNoDataFound'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared before the fields are reset, so a second unbind call is detected here and
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFeedbackList = null;
    target.rlProgressToDashboard = null;
    target.tvNoDataFound = null;
  }
}
