/*
 * Connects the four view fields of LND_DashboardFragment to views in an inflated layout, and
 * clears them again. The constructor looks each field up by id through
 * Utils.findRequiredViewAsType, which fails at once if a view is missing or has the wrong type.
 * unbind sets the fields to null and then drops the target, so a second call throws.
 */
package com.renletia.nes.l_n_d_dashboard.fragments;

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

/**
 * The target is held only between construction and unbind, and it stays null afterwards.
 */
public class LND_DashboardFragment_ViewBinding<T extends LND_DashboardFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LND_DashboardFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source by id, and the string names the field so a failure message can
    // say which one is missing.
    target.viewpagerDashboard = Utils.findRequiredViewAsType(source, R.id.viewpagerDashboard, "field 'viewpagerDashboard'", ViewPager.class);
    target.tabsDashboard = Utils.findRequiredViewAsType(source, R.id.tabsDashboard, "field 'tabsDashboard'", TabLayout.class);
    target.llTabContainer = Utils.findRequiredViewAsType(source, R.id.llTabContainer, "field 'llTabContainer'", LinearLayout.class);
    target.rlProgressToDashboard = Utils.findRequiredViewAsType(source, R.id.rlProgressToDashboard, "field 'rlProgressToDashboard'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpagerDashboard = null;
    target.tabsDashboard = null;
    target.llTabContainer = null;
    target.rlProgressToDashboard = null;

    // Clearing target is what makes the next unbind call hit the check above.
    this.target = null;
  }
}
