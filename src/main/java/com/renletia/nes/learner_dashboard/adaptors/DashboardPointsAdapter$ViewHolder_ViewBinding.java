/*
 * Fills the five view fields of a DashboardPointsAdapter.ViewHolder from its row by id, and clears
 * them again on unbind, which may run only once.
 */
package com.renletia.nes.learner_dashboard.adaptors;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class DashboardPointsAdapter$ViewHolder_ViewBinding<T extends DashboardPointsAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;

  @UiThread
  public DashboardPointsAdapter$ViewHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    target.tvPoints = Utils.findRequiredViewAsType(view, R.id.tvPoints, "field 'tvPoints'", TextView.class);
    target.tvPointsFor = Utils.findRequiredViewAsType(view, R.id.tvPointsFor, "field 'tvPointsFor'", TextView.class);
    target.tvPointsDate = Utils.findRequiredViewAsType(view, R.id.tvPointsDate, "field 'tvPointsDate'", TextView.class);
    target.cvPointsItem = Utils.findRequiredViewAsType(view, R.id.cvPointsItem, "field 'cvPointsItem'", CardView.class);
    // viewPoints is fetched as a plain View with no type check. The other four are checked as
    // TextView or CardView.
    target.viewPoints = Utils.findRequiredView(view, R.id.viewPoints, "field 'viewPoints'");
  }

  /**
   * Nulls each field and then the target. The null target makes any further call throw
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.tvPoints = null;
    target.tvPointsFor = null;
    target.tvPointsDate = null;
    target.cvPointsItem = null;
    target.viewPoints = null;
    this.target = null;
  }
}
