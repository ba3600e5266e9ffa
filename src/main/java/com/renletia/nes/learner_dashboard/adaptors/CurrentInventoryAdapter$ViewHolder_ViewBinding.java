/*
 * Finds each of the fourteen views that a CurrentInventoryAdapter.ViewHolder needs inside its row
 * by id, writes them into the holder's fields, and can later clear those fields again.
 * ButterKnife.bind in the holder's constructor creates this object, so every field is set before
 * the adapter binds any data. unbind reverses the work once, and the held target is the only
 * record of whether the holder is still bound.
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

public class CurrentInventoryAdapter$ViewHolder_ViewBinding<T extends CurrentInventoryAdapter.ViewHolder>
  implements Unbinder
{
  /**
   * The holder whose fields were filled. unbind sets it to null, and that null is the only marker
   * that the fields have been released.
   */
  protected T target;

  /**
   * Each lookup throws an exception naming the quoted field when the row has no view with that id
   * or the view is of another type. A layout that lacks any of these ids therefore fails here
   * rather than later in onBindViewHolder.
   */
  @UiThread
  public CurrentInventoryAdapter$ViewHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    target.firstCircle = Utils.findRequiredViewAsType(view, R.id.firstCircle, "field 'firstCircle'", TextView.class);
    target.secondCircle = Utils.findRequiredViewAsType(view, R.id.secondCircle, "field 'secondCircle'", TextView.class);
    target.thirdCircle = Utils.findRequiredViewAsType(view, R.id.thirdCircle, "field 'thirdCircle'", TextView.class);
    target.fourthCircle = Utils.findRequiredViewAsType(view, R.id.fourthCircle, "field 'fourthCircle'", TextView.class);
    target.fiveCircle = Utils.findRequiredViewAsType(view, R.id.fiveCircle, "field 'fiveCircle'", TextView.class);
    target.firstCircleExpected = Utils.findRequiredViewAsType(view, R.id.firstCircleExpected, "field 'firstCircleExpected'", TextView.class);
    target.secondCircleExpected = Utils.findRequiredViewAsType(view, R.id.secondCircleExpected, "field 'secondCircleExpected'", TextView.class);
    target.thirdCircleExpected = Utils.findRequiredViewAsType(view, R.id.thirdCircleExpected, "field 'thirdCircleExpected'", TextView.class);
    target.fourthCircleExpected = Utils.findRequiredViewAsType(view, R.id.fourthCircleExpected, "field 'fourthCircleExpected'", TextView.class);
    target.fiveCircleExpected = Utils.findRequiredViewAsType(view, R.id.fiveCircleExpected, "field 'fiveCircleExpected'", TextView.class);
    target.tvProgramName = Utils.findRequiredViewAsType(view, R.id.tvProgramName, "field 'tvProgramName'", TextView.class);
    target.tvCurrentDesignation = Utils.findRequiredViewAsType(view, R.id.tvCurrentDesignation, "field 'tvCurrentDesignation'", TextView.class);
    target.llRoleSkillProgress = Utils.findRequiredViewAsType(view, R.id.llRoleSkillProgress, "field 'llRoleSkillProgress'", LinearLayout.class);
    target.llSkillProgress = Utils.findRequiredViewAsType(view, R.id.llSkillProgress, "field 'llSkillProgress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.firstCircle = null;
    target.secondCircle = null;
    target.thirdCircle = null;
    target.fourthCircle = null;
    target.fiveCircle = null;
    target.firstCircleExpected = null;
    target.secondCircleExpected = null;
    target.thirdCircleExpected = null;
    target.fourthCircleExpected = null;
    target.fiveCircleExpected = null;
    target.tvProgramName = null;
    target.tvCurrentDesignation = null;
    target.llRoleSkillProgress = null;
    target.llSkillProgress = null;
    this.target = null;
  }
}
