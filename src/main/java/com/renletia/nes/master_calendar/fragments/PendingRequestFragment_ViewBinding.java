/*
 * Binds the fragment's list field and empty-state text field to views in the inflated layout, and
 * clears them again on unbind. The constructor fails if either view id is missing from the layout
 * or has a different type. A second unbind throws because target is already null.
 */
package com.renletia.nes.master_calendar.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class PendingRequestFragment_ViewBinding<T extends PendingRequestFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PendingRequestFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvMasterCalendarRequest = Utils.findRequiredViewAsType(source, R.id.rvMasterCalendarRequest, "field 'rvMasterCalendarRequest'", RecyclerView.class);
    target.tvNoDataFound = Utils.findRequiredViewAsType(source, R.id.tvNoDataFound, "field 'tvNoDataFound'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvMasterCalendarRequest = null;
    target.tvNoDataFound = null;

    this.target = null;
  }
}
