/*
 * Binds four view fields of a SkillsStatusFragment to views looked up by id in the given root
 * view, and clears them again on unbind. The constructor uses ButterKnife's
 * Utils.findRequiredViewAsType, which throws if a view is missing or has the wrong type. unbind
 * nulls the same four fields and then drops the target, so a second call fails.
 */
package com.renletia.nes.bu_dashboard.fragments;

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

public class SkillsStatusFragment_ViewBinding<T extends SkillsStatusFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SkillsStatusFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.llTabContainer = Utils.findRequiredViewAsType(source, R.id.llTabContainer, "field 'llTabContainer'", LinearLayout.class);
    target.rlProgressToSkillsStatus = Utils.findRequiredViewAsType(source, R.id.rlProgressToSkillsStatus, "field 'rlProgressToSkillsStatus'", RelativeLayout.class);
    target.tabsSkillsStatus = Utils.findRequiredViewAsType(source, R.id.tabsSkillsStatus, "field 'tabsSkillsStatus'", TabLayout.class);
    target.viewpagerSkillsStatus = Utils.findRequiredViewAsType(source, R.id.viewpagerSkillsStatus, "field 'viewpagerSkillsStatus'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llTabContainer = null;
    target.rlProgressToSkillsStatus = null;
    target.tabsSkillsStatus = null;
    target.viewpagerSkillsStatus = null;

    // Clearing target last is what makes a repeated unbind reach the IllegalStateException above
    // instead of silently nulling fields again.
    this.target = null;
  }
}
