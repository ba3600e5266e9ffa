/*
 * Connects each view field of a skills status row holder to its view in the inflated row, and
 * later drops those references. The constructor fills every field from the source view at once.
 * unbind clears the fields and the stored target, so it can run only once per binding object.
 */
package com.renletia.nes.l_n_d_dashboard.adaptors;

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
import com.renletia.nes.utility.VerticalTextView;

public class LND_SkillsStatusAdapter$ViewHolder_ViewBinding<T extends LND_SkillsStatusAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets this to null, which marks the binding as
   * already cleared.
   */
  protected T target;

  @UiThread
  public LND_SkillsStatusAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. If a view is
    // absent or of another type, the lookup fails and the quoted field name appears in the error,
    // so the row layout must contain all thirteen ids.
    target.ivForSideColor = Utils.findRequiredViewAsType(source, R.id.ivForSideColor, "field 'ivForSideColor'", ImageView.class);
    target.tvSkillStatusName = Utils.findRequiredViewAsType(source, R.id.tvSkillStatusName, "field 'tvSkillStatusName'", TextView.class);
    target.tvBusinessUnits = Utils.findRequiredViewAsType(source, R.id.tvBusinessUnits, "field 'tvBusinessUnits'", TextView.class);
    target.tvMentors = Utils.findRequiredViewAsType(source, R.id.tvMentors, "field 'tvMentors'", TextView.class);
    target.rlForGraphSkillStatus = Utils.findRequiredViewAsType(source, R.id.rlForGraphSkillStatus, "field 'rlForGraphSkillStatus'", RelativeLayout.class);
    target.rlForData = Utils.findRequiredViewAsType(source, R.id.rlForData, "field 'rlForData'", RelativeLayout.class);
    target.llGraphDataContainer = Utils.findRequiredViewAsType(source, R.id.llGraphDataContainer, "field 'llGraphDataContainer'", LinearLayout.class);
    target.llGraphBottomView = Utils.findRequiredViewAsType(source, R.id.llGraphBottomView, "field 'llGraphBottomView'", LinearLayout.class);
    target.llGraphBottomViewLeft = Utils.findRequiredViewAsType(source, R.id.llGraphBottomViewLeft, "field 'llGraphBottomViewLeft'", LinearLayout.class);
    target.llGraphBottomViewRight = Utils.findRequiredViewAsType(source, R.id.llGraphBottomViewRight, "field 'llGraphBottomViewRight'", LinearLayout.class);
    target.llGraphBottomViewSecondRight = Utils.findRequiredViewAsType(source, R.id.llGraphBottomViewSecondRight, "field 'llGraphBottomViewSecondRight'", LinearLayout.class);
    target.llGraphBottomViewSecondLeft = Utils.findRequiredViewAsType(source, R.id.llGraphBottomViewSecondLeft, "field 'llGraphBottomViewSecondLeft'", LinearLayout.class);
    target.tvGraphShowLevel = Utils.findRequiredViewAsType(source, R.id.tvGraphShowLevel, "field 'tvGraphShowLevel'", VerticalTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws here, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the holder's fields lets the row views be freed even if the holder object lives on.
    target.ivForSideColor = null;
    target.tvSkillStatusName = null;
    target.tvBusinessUnits = null;
    target.tvMentors = null;
    target.rlForGraphSkillStatus = null;
    target.rlForData = null;
    target.llGraphDataContainer = null;
    target.llGraphBottomView = null;
    target.llGraphBottomViewLeft = null;
    target.llGraphBottomViewRight = null;
    target.llGraphBottomViewSecondRight = null;
    target.llGraphBottomViewSecondLeft = null;
    target.tvGraphShowLevel = null;

    // Done last so that the null check above catches any repeat call.
    this.target = null;
  }
}
