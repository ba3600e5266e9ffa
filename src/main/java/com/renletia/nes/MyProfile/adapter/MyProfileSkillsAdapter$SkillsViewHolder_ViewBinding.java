/*
 * Binds the four view fields of a skills row holder to their views by id, failing with the field's
 * name if a view is missing or has the wrong type. unbind nulls the same fields and the target,
 * and a second unbind throws.
 */
package com.renletia.nes.MyProfile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class MyProfileSkillsAdapter$SkillsViewHolder_ViewBinding<T extends MyProfileSkillsAdapter.SkillsViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyProfileSkillsAdapter$SkillsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup checks that the view exists and has the given type, so a layout mismatch fails
    // when the holder is created, not later at first use.
    target.tvApprovalStatusTag = Utils.findRequiredViewAsType(source, R.id.tvApprovalStatusTag, "field 'tvApprovalStatusTag'", TextView.class);
    target.tvSkillStartDate = Utils.findRequiredViewAsType(source, R.id.tvSkillStartDate, "field 'tvSkillStartDate'", TextView.class);
    target.tvSkillName = Utils.findRequiredViewAsType(source, R.id.tvSkillName, "field 'tvSkillName'", TextView.class);
    target.bottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.bottomLinearLayout, "field 'bottomLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target left by an earlier unbind marks the bindings as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvApprovalStatusTag = null;
    target.tvSkillStartDate = null;
    target.tvSkillName = null;
    target.bottomLinearLayout = null;

    // Dropping the reference makes any later unbind on this binding throw.
    this.target = null;
  }
}
