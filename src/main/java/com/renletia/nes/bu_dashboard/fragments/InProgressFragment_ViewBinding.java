/*
 * Generated ButterKnife binder for InProgressFragment: it finds the three views by id in the
 * inflated view, assigns them to the fragment's fields, and sets them back to null on unbind.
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

public class InProgressFragment_ViewBinding<T extends InProgressFragment> implements Unbinder {
  protected T target;

  @UiThread
  public InProgressFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong class, and puts
    // the field name in the error text.
    target.rvSkillsStatus = Utils.findRequiredViewAsType(source, R.id.rvSkillsStatus, "field 'rvSkillsStatus'", RecyclerView.class);
    target.tvShowSkillsCount = Utils.findRequiredViewAsType(source, R.id.tvShowSkillsCount, "field 'tvShowSkillsCount'", LATO_REGULAR.class);
    target.tvShowSkillsNoData = Utils.findRequiredViewAsType(source, R.id.tvShowSkillsNoData, "field 'tvShowSkillsNoData'", LATO_REGULAR.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvSkillsStatus = null;
    target.tvShowSkillsCount = null;
    target.tvShowSkillsNoData = null;

    this.target = null;
  }
}
