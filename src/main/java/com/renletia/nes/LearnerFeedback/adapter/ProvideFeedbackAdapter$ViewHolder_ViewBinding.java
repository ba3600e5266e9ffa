/*
 * Fills the twelve view fields of a feedback row holder from an inflated row, then clears them
 * again. The constructor finds each field by its resource id under the given source view and casts
 * it to the field's type. unbind nulls every field and then drops the target, so each binding can
 * be unbound once.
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

import com.renletia.nes.LearnerFeedback.models.ExpandableHeightListView;
import com.renletia.nes.R;

/**
 * Typed on the holder so the same binding works for holder subclasses. It writes the holder's
 * package-visible fields directly.
 */
public class ProvideFeedbackAdapter$ViewHolder_ViewBinding<T extends ProvideFeedbackAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind. Null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ProvideFeedbackAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the required lookup throw. The row layout
    // must therefore contain all twelve ids with these types. The quoted field name only labels
    // that error.
    target.ivUserPhoto = Utils.findRequiredViewAsType(source, R.id.ivUserPhoto, "field 'ivUserPhoto'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvRoleTitle = Utils.findRequiredViewAsType(source, R.id.tvRoleTitle, "field 'tvRoleTitle'", TextView.class);
    target.tvPendingCount = Utils.findRequiredViewAsType(source, R.id.tvPendingCount, "field 'tvPendingCount'", TextView.class);
    target.tvDoneCount = Utils.findRequiredViewAsType(source, R.id.tvDoneCount, "field 'tvDoneCount'", TextView.class);
    target.pendingFbListView = Utils.findRequiredViewAsType(source, R.id.pendingFbListView, "field 'pendingFbListView'", ExpandableHeightListView.class);
    target.doneFbListView = Utils.findRequiredViewAsType(source, R.id.doneFbListView, "field 'doneFbListView'", ExpandableHeightListView.class);
    target.tvPendingListHeader = Utils.findRequiredViewAsType(source, R.id.tvPendingListHeader, "field 'tvPendingListHeader'", TextView.class);
    target.tvDoneListHeader = Utils.findRequiredViewAsType(source, R.id.tvDoneListHeader, "field 'tvDoneListHeader'", TextView.class);
    target.ivExpandCollapse = Utils.findRequiredViewAsType(source, R.id.ivExpandCollapse, "field 'ivExpandCollapse'", ImageView.class);
    target.llForFeedbackList = Utils.findRequiredViewAsType(source, R.id.llForFeedbackList, "field 'llForFeedbackList'", LinearLayout.class);
    target.rlForProvideFeedback = Utils.findRequiredViewAsType(source, R.id.rlForProvideFeedback, "field 'rlForProvideFeedback'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUserPhoto = null;
    target.tvUserName = null;
    target.tvRoleTitle = null;
    target.tvPendingCount = null;
    target.tvDoneCount = null;
    target.pendingFbListView = null;
    target.doneFbListView = null;
    target.tvPendingListHeader = null;
    target.tvDoneListHeader = null;
    target.ivExpandCollapse = null;
    target.llForFeedbackList = null;
    target.rlForProvideFeedback = null;

    // Cleared last, after the fields, so a null target means every field has already been
    // released.
    this.target = null;
  }
}
