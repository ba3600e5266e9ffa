/*
 * Binds the views of one AssignCoachAdapter row to the holder's fields, and clears them again. The
 * constructor looks up each id inside the row's root view and stores the view in the matching
 * holder field, keeping the holder in target. unbind then nulls each of those fields and drops
 * target. The two calls pair one to one: a second unbind on the same binding fails.
 */
package com.renletia.nes.LearnerFeedback.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renletia.nes.R;
import com.renletia.nes.utility.FlowLayout;

public class AssignCoachAdapter$AssignCoachViewHolder_ViewBinding<T extends AssignCoachAdapter.AssignCoachViewHolder> implements Unbinder {
  /**
   * The holder being filled. It becomes null once unbind has run, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Each lookup searches source, the row's inflated root. It fails with an exception quoting the
   * field name if the id is absent or the view has the wrong class. So a layout change that drops
   * or retypes one of these ids breaks when the row is bound, not later when the field is used.
   */
  @UiThread
  public AssignCoachAdapter$AssignCoachViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivUserPhoto = Utils.findRequiredViewAsType(source, R.id.ivUserPhoto, "field 'ivUserPhoto'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvRoleTitle = Utils.findRequiredViewAsType(source, R.id.tvRoleTitle, "field 'tvRoleTitle'", TextView.class);
    target.tvProgramTitle = Utils.findRequiredViewAsType(source, R.id.tvProgramTitle, "field 'tvProgramTitle'", TextView.class);
    target.ivExpandCollapse = Utils.findRequiredViewAsType(source, R.id.ivExpandCollapse, "field 'ivExpandCollapse'", ImageView.class);
    target.llAssignCoachPeers = Utils.findRequiredViewAsType(source, R.id.llAssignCoachPeers, "field 'llAssignCoachPeers'", LinearLayout.class);
    target.etAddCoach = Utils.findRequiredViewAsType(source, R.id.etAddCoach, "field 'etAddCoach'", TextView.class);
    target.etAddPeers = Utils.findRequiredViewAsType(source, R.id.etAddPeers, "field 'etAddPeers'", TextView.class);
    target.tvPeersSubTitle = Utils.findRequiredViewAsType(source, R.id.tvPeersSubTitle, "field 'tvPeersSubTitle'", TextView.class);
    target.flSelectedUserForEventCoach = Utils.findRequiredViewAsType(source, R.id.flSelectedUserForEventCoach, "field 'flSelectedUserForEventCoach'", FlowLayout.class);
    target.tvSelectedUserCountCoach = Utils.findRequiredViewAsType(source, R.id.tvSelectedUserCountCoach, "field 'tvSelectedUserCountCoach'", TextView.class);
    target.llForFlowLayoutCoach = Utils.findRequiredViewAsType(source, R.id.llForFlowLayoutCoach, "field 'llForFlowLayoutCoach'", LinearLayout.class);
    // The two divider fields are plain View, so they use the untyped lookup with no class check.
    target.dividerForCoach = Utils.findRequiredView(source, R.id.dividerForCoach, "field 'dividerForCoach'");
    target.flSelectedUserForEventPeers = Utils.findRequiredViewAsType(source, R.id.flSelectedUserForEventPeers, "field 'flSelectedUserForEventPeers'", FlowLayout.class);
    target.tvSelectedUserCountPeers = Utils.findRequiredViewAsType(source, R.id.tvSelectedUserCountPeers, "field 'tvSelectedUserCountPeers'", TextView.class);
    target.llForFlowLayoutPeers = Utils.findRequiredViewAsType(source, R.id.llForFlowLayoutPeers, "field 'llForFlowLayoutPeers'", LinearLayout.class);
    target.dividerForPeers = Utils.findRequiredView(source, R.id.dividerForPeers, "field 'dividerForPeers'");
    target.rlForAssignCoach = Utils.findRequiredViewAsType(source, R.id.rlForAssignCoach, "field 'rlForAssignCoach'", RelativeLayout.class);
  }

  /**
   * Sets the holder's view fields back to null so the holder no longer keeps the row's views. Call
   * it at most once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call on the same binding lands here, because target was nulled at the end of the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUserPhoto = null;
    target.tvUserName = null;
    target.tvRoleTitle = null;
    target.tvProgramTitle = null;
    target.ivExpandCollapse = null;
    target.llAssignCoachPeers = null;
    target.etAddCoach = null;
    target.etAddPeers = null;
    target.tvPeersSubTitle = null;
    target.flSelectedUserForEventCoach = null;
    target.tvSelectedUserCountCoach = null;
    target.llForFlowLayoutCoach = null;
    target.dividerForCoach = null;
    target.flSelectedUserForEventPeers = null;
    target.tvSelectedUserCountPeers = null;
    target.llForFlowLayoutPeers = null;
    target.dividerForPeers = null;
    target.rlForAssignCoach = null;

    // Cleared last, so the check above trips on any further call.
    this.target = null;
  }
}
