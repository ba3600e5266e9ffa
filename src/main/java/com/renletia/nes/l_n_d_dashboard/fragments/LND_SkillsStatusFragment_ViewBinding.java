/*
 * A ButterKnife binding. Its constructor finds the progress overlay and the list in the inflated
 * view and assigns them to the fragment's fields, and it fails if either id is missing or is not
 * of the expected type. unbind nulls both fields and drops the target, so a second call throws
 * IllegalStateException.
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

public class LND_SkillsStatusFragment_ViewBinding<T extends LND_SkillsStatusFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LND_SkillsStatusFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rlProgressSkillsStatus = Utils.findRequiredViewAsType(source, R.id.rlProgressSkillsStatus, "field 'rlProgressSkillsStatus'", RelativeLayout.class);
    target.rvLNDSkillsStatus = Utils.findRequiredViewAsType(source, R.id.rvLNDSkillsStatus, "field 'rvLNDSkillsStatus'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlProgressSkillsStatus = null;
    target.rvLNDSkillsStatus = null;
  }
}
