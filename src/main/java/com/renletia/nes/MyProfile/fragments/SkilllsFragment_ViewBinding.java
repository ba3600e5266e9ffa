/*
 * Wires the skills fragment's views for ButterKnife: the constructor finds the skills RecyclerView
 * and the add-skill Button in the source view, stores them on the target and routes button clicks
 * to target.addSkill(), and unbind() reverses all of it so the fragment no longer holds any of
 * these views.
 */
package com.renletia.nes.MyProfile.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class SkilllsFragment_ViewBinding<T extends SkilllsFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can remove the click listener from the same view it was set on.
   */
  private View btnAddSkillView;

  @UiThread
  public SkilllsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvMyProfileSkills = Utils.findRequiredViewAsType(source, R.id.rvMyProfileSkills, "field 'rvMyProfileSkills'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnAddSkill, "field 'btnAddSkill' and method 'addSkill'");
    target.btnAddSkill = Utils.castView(view, R.id.btnAddSkill, "field 'btnAddSkill'", Button.class);
    btnAddSkillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSkill();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvMyProfileSkills = null;
    target.btnAddSkill = null;

    btnAddSkillView.setOnClickListener(null);
    btnAddSkillView = null;

    this.target = null;
  }
}
