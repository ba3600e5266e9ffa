/*
 * Points LND_StatisticsFragment's rvStatistics field at the RecyclerView with id rvStatistics when
 * the binding is built, and clears it on unbind; a missing view makes findRequiredViewAsType fail.
 */
package com.renletia.nes.l_n_d_dashboard.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renletia.nes.R;

/**
 * Binds the one view of LND_StatisticsFragment (ButterKnife looks this class up by name).
 */
public class LND_StatisticsFragment_ViewBinding<T extends LND_StatisticsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LND_StatisticsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvStatistics = Utils.findRequiredViewAsType(source, R.id.rvStatistics, "field 'rvStatistics'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvStatistics = null;

    this.target = null;
  }
}
