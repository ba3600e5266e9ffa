/*
 * Binds the seven view fields of a MyProgramAdapter.ViewHolder to child views of its row and later
 * clears them. The constructor looks up each id under the source view and stores the result in the
 * target's field. unbind() nulls those fields and then drops the target reference. Both must run
 * on the UI thread, and unbind may be called only once per binding.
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

public class MyProgramAdapter$ViewHolder_ViewBinding<T extends MyProgramAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyProgramAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the row
    // layout or is not of the requested class, so the layout must contain all seven ids.
    target.llUpcomingProgram = Utils.findRequiredViewAsType(source, R.id.llUpcomingProgram, "field 'llUpcomingProgram'", LinearLayout.class);
    target.llInProgressProgram = Utils.findRequiredViewAsType(source, R.id.llInProgressProgram, "field 'llInProgressProgram'", LinearLayout.class);
    target.llCompletedProgram = Utils.findRequiredViewAsType(source, R.id.llCompletedProgram, "field 'llCompletedProgram'", LinearLayout.class);
    target.llCompletedViewMount = Utils.findRequiredViewAsType(source, R.id.llCompletedViewMount, "field 'llCompletedViewMount'", LinearLayout.class);
    target.llProgressViewMount = Utils.findRequiredViewAsType(source, R.id.llProgressViewMount, "field 'llProgressViewMount'", LinearLayout.class);
    target.tvShowInProgress = Utils.findRequiredViewAsType(source, R.id.tvShowInProgress, "field 'tvShowInProgress'", TextView.class);
    target.tvShowCompleted = Utils.findRequiredViewAsType(source, R.id.tvShowCompleted, "field 'tvShowCompleted'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llUpcomingProgram = null;
    target.llInProgressProgram = null;
    target.llCompletedProgram = null;
    target.llCompletedViewMount = null;
    target.llProgressViewMount = null;
    target.tvShowInProgress = null;
    target.tvShowCompleted = null;

    // The target is cleared last so that the null check above detects a repeated unbind.
    this.target = null;
  }
}
