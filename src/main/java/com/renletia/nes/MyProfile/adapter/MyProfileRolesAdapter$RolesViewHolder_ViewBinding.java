/*
 * Binds each view field of a roles row holder to its view in an inflated row, and clears them
 * again on unbind. The constructor must run first and fill every field. unbind then nulls the same
 * fields and drops the target, so the row's views are no longer held through the holder. Each
 * lookup is by id, and the quoted field name labels the error when a view is missing or has the
 * wrong type.
 */
package com.renletia.nes.MyProfile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class MyProfileRolesAdapter$RolesViewHolder_ViewBinding<T extends MyProfileRolesAdapter.RolesViewHolder> implements Unbinder {
  /**
   * The holder being filled; it is set to null by unbind, and that is also how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public MyProfileRolesAdapter$RolesViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent from the
    // row or the view is not the given class, so a layout mismatch shows up when the holder is
    // created.
    target.llForRoleCard = Utils.findRequiredViewAsType(source, R.id.llForRoleCard, "field 'llForRoleCard'", LinearLayout.class);
    target.llForSideLine = Utils.findRequiredViewAsType(source, R.id.llForSideLine, "field 'llForSideLine'", LinearLayout.class);
    target.llHeaderView = Utils.findRequiredViewAsType(source, R.id.llHeaderView, "field 'llHeaderView'", LinearLayout.class);
    target.sideLineUp = Utils.findRequiredViewAsType(source, R.id.sideLineUp, "field 'sideLineUp'", LinearLayout.class);
    target.sideLineDown = Utils.findRequiredViewAsType(source, R.id.sideLineDown, "field 'sideLineDown'", LinearLayout.class);
    // The plain findRequiredView is used here because this field is declared as a generic View, so
    // no cast is needed.
    target.sideLineCircle = Utils.findRequiredView(source, R.id.sideLineCircle, "field 'sideLineCircle'");
    target.tvRoleName = Utils.findRequiredViewAsType(source, R.id.tvRoleName, "field 'tvRoleName'", TextView.class);
    target.tvRoleWorkDesc = Utils.findRequiredViewAsType(source, R.id.tvRoleWorkDesc, "field 'tvRoleWorkDesc'", TextView.class);
    target.llRoleDetailsContainer = Utils.findRequiredViewAsType(source, R.id.llRoleDetailsContainer, "field 'llRoleDetailsContainer'", LinearLayout.class);
    target.tvRolesNRespons = Utils.findRequiredViewAsType(source, R.id.tvRolesNRespons, "field 'tvRolesNRespons'", TextView.class);
    target.tvResponsibilityDetails = Utils.findRequiredViewAsType(source, R.id.tvResponsibilityDetails, "field 'tvResponsibilityDetails'", TextView.class);
    target.llForRnR = Utils.findRequiredViewAsType(source, R.id.llForRnR, "field 'llForRnR'", LinearLayout.class);
    target.ivEditRole = Utils.findRequiredViewAsType(source, R.id.ivEditRole, "field 'ivEditRole'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llForRoleCard = null;
    target.llForSideLine = null;
    target.llHeaderView = null;
    target.sideLineUp = null;
    target.sideLineDown = null;
    target.sideLineCircle = null;
    target.tvRoleName = null;
    target.tvRoleWorkDesc = null;
    target.llRoleDetailsContainer = null;
    target.tvRolesNRespons = null;
    target.tvResponsibilityDetails = null;
    target.llForRnR = null;
    target.ivEditRole = null;

    // Clearing this last makes any later unbind on this binding fail at the null check above.
    this.target = null;
  }
}
