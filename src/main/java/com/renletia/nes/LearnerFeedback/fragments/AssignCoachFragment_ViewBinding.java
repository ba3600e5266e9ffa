/*
 * Attaches AssignCoachFragment's annotated fields to views in its inflated layout and routes
 * save-button clicks to approveDisapproveTP; unbind undoes both. ButterKnife.bind(this, view) in
 * onCreateView builds this object, so the fields are set before onCreateView returns.
 */
package com.renletia.nes.LearnerFeedback.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class AssignCoachFragment_ViewBinding<T extends AssignCoachFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the typed field so that unbind can remove the click listener.
   */
  private View btnSaveCoachNPeearsView;

  @UiThread
  public AssignCoachFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing from the
    // layout or the view has another type.
    target.svCustomLayout = Utils.findRequiredViewAsType(source, R.id.svCustomLayout, "field 'svCustomLayout'", LinearLayout.class);
    target.svEnterText = Utils.findRequiredViewAsType(source, R.id.svEnterText, "field 'svEnterText'", EditText.class);
    target.svRightIcon = Utils.findRequiredViewAsType(source, R.id.svRightIcon, "field 'svRightIcon'", ImageView.class);
    target.llAssignCoachFragment = Utils.findRequiredViewAsType(source, R.id.llAssignCoachFragment, "field 'llAssignCoachFragment'", LinearLayout.class);
    target.tvNoDataFound = Utils.findRequiredViewAsType(source, R.id.tvNoDataFound, "field 'tvNoDataFound'", TextView.class);
    target.tvUserCount = Utils.findRequiredViewAsType(source, R.id.tvUserCount, "field 'tvUserCount'", TextView.class);
    target.rvUserList = Utils.findRequiredViewAsType(source, R.id.rvUserList, "field 'rvUserList'", RecyclerView.class);
    // Looked up untyped first because the same view both fills the Button field and receives the
    // listener.
    View view = Utils.findRequiredView(source, R.id.btnSaveCoachNPeears, "field 'btnSaveCoachNPeears' and method 'approveDisapproveTP'");
    target.btnSaveCoachNPeears = Utils.castView(view, R.id.btnSaveCoachNPeears, "field 'btnSaveCoachNPeears'", Button.class);
    btnSaveCoachNPeearsView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so rapid repeat taps are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.approveDisapproveTP();
      }
    });
  }

  /**
   * Clears every bound field and the listener. A second call finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.svCustomLayout = null;
    target.svEnterText = null;
    target.svRightIcon = null;
    target.llAssignCoachFragment = null;
    target.tvNoDataFound = null;
    target.tvUserCount = null;
    target.rvUserList = null;
    target.btnSaveCoachNPeears = null;

    btnSaveCoachNPeearsView.setOnClickListener(null);
    btnSaveCoachNPeearsView = null;

    this.target = null;
  }
}
