/*
 * Binds the dashboard fragment's four view fields from the inflated layout by id and type, and
 * clears them on unbind. Each field is found as a required view, so a missing id or a wrong type
 * fails at bind time instead of leaving a null field.
 */
package com.renletia.nes.learner_dashboard;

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

public class LearnerDashboardFragment_ViewBinding<T extends LearnerDashboardFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LearnerDashboardFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.viewpagerDashboard = Utils.findRequiredViewAsType(source, R.id.viewpagerDashboard, "field 'viewpagerDashboard'", ViewPager.class);
    target.tabsDashboard = Utils.findRequiredViewAsType(source, R.id.tabsDashboard, "field 'tabsDashboard'", TabLayout.class);
    target.llTabContainer = Utils.findRequiredViewAsType(source, R.id.llTabContainer, "field 'llTabContainer'", LinearLayout.class);
    target.rlProgressToDashboard = Utils.findRequiredViewAsType(source, R.id.rlProgressToDashboard, "field 'rlProgressToDashboard'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpagerDashboard = null;
    target.tabsDashboard = null;
    target.llTabContainer = null;
    target.rlProgressToDashboard = null;

    // Dropping the reference stops this binding from holding on to the fragment after unbinding.
    this.target = null;
  }
}
