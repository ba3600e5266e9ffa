/*
 * Binds the five views of a statistics selection row into the holder's fields and clears them
 * again; the constructor runs once per holder through ButterKnife.bind, and unbind may follow it
 * only once.
 */
package com.renletia.nes.bu_dashboard.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renletia.nes.R;
import com.renletia.nes.custom_font.LATO_REGULAR;

public class SelectionStatisticsAdapter$ViewHolder_ViewBinding<T extends SelectionStatisticsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SelectionStatisticsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent from the row
    // layout or the view found has a different type.
    target.cbSelection = Utils.findRequiredViewAsType(source, R.id.cbSelection, "field 'cbSelection'", CheckBox.class);
    target.ivSelectionColor = Utils.findRequiredViewAsType(source, R.id.ivSelectionColor, "field 'ivSelectionColor'", ImageView.class);
    target.tvStatisticsName = Utils.findRequiredViewAsType(source, R.id.tvStatisticsName, "field 'tvStatisticsName'", LATO_REGULAR.class);
    // viewBG is looked up as a plain View, so no type check applies.
    target.viewBG = Utils.findRequiredView(source, R.id.viewBG, "field 'viewBG'");
    target.rlSelectionForStatistics = Utils.findRequiredViewAsType(source, R.id.rlSelectionForStatistics, "field 'rlSelectionForStatistics'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cbSelection = null;
    target.ivSelectionColor = null;
    target.tvStatisticsName = null;
    target.viewBG = null;
    target.rlSelectionForStatistics = null;

    this.target = null;
  }
}
