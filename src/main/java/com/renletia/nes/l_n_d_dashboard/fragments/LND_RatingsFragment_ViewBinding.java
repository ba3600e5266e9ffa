/*
 * Connects the progress view and the ratings RecyclerView of LND_RatingsFragment to views found by
 * id in an inflated layout. unbind clears both fields and drops the target, so it can succeed only
 * once.
 */
package com.renletia.nes.l_n_d_dashboard.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renletia.nes.R;

/**
 * The target is kept only until unbind, which sets it to null.
 */
public class LND_RatingsFragment_ViewBinding<T extends LND_RatingsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LND_RatingsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing from source or its view is not of the
    // expected class.
    target.rlProgressSkillsStatus = Utils.findRequiredViewAsType(source, R.id.rlProgressSkillsStatus, "field 'rlProgressSkillsStatus'", RelativeLayout.class);
    target.rvLNDRatings = Utils.findRequiredViewAsType(source, R.id.rvLNDRatings, "field 'rvLNDRatings'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds a null target and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlProgressSkillsStatus = null;
    target.rvLNDRatings = null;

    // With the target dropped, this binding no longer holds a reference to the fragment.
    this.target = null;
  }
}
