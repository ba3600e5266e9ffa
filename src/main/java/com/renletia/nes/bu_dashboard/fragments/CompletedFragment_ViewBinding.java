/*
 * Generated ButterKnife binder that looks up the three views of CompletedFragment by id in the
 * inflated view and stores them in the fragment's package-private fields, then clears them again
 * on unbind.
 */
package com.renletia.nes.bu_dashboard.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renletia.nes.R;
import com.renletia.nes.custom_font.LATO_REGULAR;

public class CompletedFragment_ViewBinding<T extends CompletedFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CompletedFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class, and names
    // the field in its message.
    target.rvSkillsStatus = Utils.findRequiredViewAsType(source, R.id.rvSkillsStatus, "field 'rvSkillsStatus'", RecyclerView.class);
    target.tvShowSkillsCount = Utils.findRequiredViewAsType(source, R.id.tvShowSkillsCount, "field 'tvShowSkillsCount'", LATO_REGULAR.class);
    target.tvShowSkillsNoData = Utils.findRequiredViewAsType(source, R.id.tvShowSkillsNoData, "field 'tvShowSkillsNoData'", LATO_REGULAR.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvSkillsStatus = null;
    target.tvShowSkillsCount = null;
    target.tvShowSkillsNoData = null;

    this.target = null;
  }
}
