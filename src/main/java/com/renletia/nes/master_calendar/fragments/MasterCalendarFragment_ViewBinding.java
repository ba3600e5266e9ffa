/*
 * Assigns the four views in MasterCalendarFragment's layout to its fields when constructed and
 * sets them back to null in unbind; no click handlers are bound here.
 */
package com.renletia.nes.master_calendar.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class MasterCalendarFragment_ViewBinding<T extends MasterCalendarFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MasterCalendarFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of these ids fails here with the field
    // named in the message.
    target.viewpagerDashboard = Utils.findRequiredViewAsType(source, R.id.viewpagerDashboard, "field 'viewpagerDashboard'", ViewPager.class);
    target.tabsDashboard = Utils.findRequiredViewAsType(source, R.id.tabsDashboard, "field 'tabsDashboard'", TabLayout.class);
    target.llTabContainer = Utils.findRequiredViewAsType(source, R.id.llTabContainer, "field 'llTabContainer'", LinearLayout.class);
    target.rlProgressToDashboard = Utils.findRequiredViewAsType(source, R.id.rlProgressToDashboard, "field 'rlProgressToDashboard'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpagerDashboard = null;
    target.tabsDashboard = null;
    target.llTabContainer = null;
    target.rlProgressToDashboard = null;

    this.target = null;
  }
}
