/*
 * Assigns the six view fields of a RolesSelectionActivity from a layout root and clears them on
 * unbind. Each lookup goes through findRequiredViewAsType, so a missing id or a view of the wrong
 * type fails in the constructor, with a message naming the field. Because no listeners are set
 * here, unbind only nulls the target's fields and then the target.
 */
package com.renletia.nes.MyProfile.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class RolesSelectionActivity_ViewBinding<T extends RolesSelectionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RolesSelectionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvStatisticsSelection = Utils.findRequiredViewAsType(source, R.id.rvStatisticsSelection, "field 'rvStatisticsSelection'", RecyclerView.class);
    target.tvNoResultFound = Utils.findRequiredViewAsType(source, R.id.tvNoResultFound, "field 'tvNoResultFound'", TextView.class);
    target.tvSelectionUpto = Utils.findRequiredViewAsType(source, R.id.tvSelectionUpto, "field 'tvSelectionUpto'", TextView.class);
    target.llProgressBarContainer = Utils.findRequiredViewAsType(source, R.id.llProgressBarContainer, "field 'llProgressBarContainer'", LinearLayout.class);
    target.llViewContainer = Utils.findRequiredViewAsType(source, R.id.llViewContainer, "field 'llViewContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws here instead of writing
    // to fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rvStatisticsSelection = null;
    target.tvNoResultFound = null;
    target.tvSelectionUpto = null;
    target.llProgressBarContainer = null;
    target.llViewContainer = null;

    // Clearing the target last is what makes any later unbind fail the check above.
    this.target = null;
  }
}
