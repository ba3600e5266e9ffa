/*
 * Binds the three views of one role card into a FutureInventoryAdapter.ViewHolder by resource id,
 * then clears them on unbind. The constructor fills the holder's fields from the row view, and
 * unbind nulls both those fields and the stored target, so unbind works once per binding.
 */
package com.renletia.nes.learner_dashboard.adaptors;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class FutureInventoryAdapter$ViewHolder_ViewBinding<T extends FutureInventoryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FutureInventoryAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from the view or the view is
    // not of the requested class, so a layout mismatch fails at holder creation.
    target.tvCurrentDesignation = Utils.findRequiredViewAsType(source, R.id.tvCurrentDesignation, "field 'tvCurrentDesignation'", TextView.class);
    target.llSkillProgress = Utils.findRequiredViewAsType(source, R.id.llSkillProgress, "field 'llSkillProgress'", LinearLayout.class);
    target.llRoleSkillProgress = Utils.findRequiredViewAsType(source, R.id.llRoleSkillProgress, "field 'llRoleSkillProgress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCurrentDesignation = null;
    target.llSkillProgress = null;
    target.llRoleSkillProgress = null;

    this.target = null;
  }
}
