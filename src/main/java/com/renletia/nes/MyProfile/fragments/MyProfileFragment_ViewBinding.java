/*
 * Connects the four annotated fields of MyProfileFragment to their views in an inflated layout and
 * clears them again on unbind. The constructor looks up each view by id and type. unbind sets the
 * fields and the stored target to null, so a second unbind fails.
 */
package com.renletia.nes.MyProfile.fragments;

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

public class MyProfileFragment_ViewBinding<T extends MyProfileFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyProfileFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so the layout must contain all four ids.
    target.viewpagerDashboard = Utils.findRequiredViewAsType(source, R.id.viewpagerDashboard, "field 'viewpagerDashboard'", ViewPager.class);
    target.tabsDashboard = Utils.findRequiredViewAsType(source, R.id.tabsDashboard, "field 'tabsDashboard'", TabLayout.class);
    target.llTabContainer = Utils.findRequiredViewAsType(source, R.id.llTabContainer, "field 'llTabContainer'", LinearLayout.class);
    target.rlProgressToDashboard = Utils.findRequiredViewAsType(source, R.id.rlProgressToDashboard, "field 'rlProgressToDashboard'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpagerDashboard = null;
    target.tabsDashboard = null;
    target.llTabContainer = null;
    target.rlProgressToDashboard = null;

    this.target = null;
  }
}
