/*
 * Connects EnterNewCircleNameActivity's annotated view fields to views found by id inside the
 * given source view, and routes clicks on the save button to saveCircleName. Each lookup is
 * required, so a layout lacking any of these ids fails while this object is constructed. unbind
 * undoes the work by nulling the fields and detaching the click listener. After unbind, the target
 * reference is cleared and a second call throws IllegalStateException.
 */
package com.renletia.nes.SkillingDetails.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class EnterNewCircleNameActivity_ViewBinding<T extends EnterNewCircleNameActivity> implements Unbinder {
  protected T target;

  /**
   * The button view is kept so unbind can remove the listener from the same view it was set on.
   */
  private View saveNewCircleNameView;

  @UiThread
  public EnterNewCircleNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlForShare = Utils.findRequiredViewAsType(source, R.id.rlForShare, "field 'rlForShare'", RelativeLayout.class);
    target.tvTitleForShare = Utils.findRequiredViewAsType(source, R.id.tvTitleForShare, "field 'tvTitleForShare'", TextView.class);
    target.tvDoneForShare = Utils.findRequiredViewAsType(source, R.id.tvDoneForShare, "field 'tvDoneForShare'", TextView.class);
    target.inputEnterCircleName = Utils.findRequiredViewAsType(source, R.id.enter_new_circle_name, "field 'inputEnterCircleName'", EditText.class);
    target.tvCharAllowedCount = Utils.findRequiredViewAsType(source, R.id.remaining_char_count, "field 'tvCharAllowedCount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_save, "field 'saveNewCircleName' and method 'saveCircleName'");
    target.saveNewCircleName = Utils.castView(view, R.id.button_save, "field 'saveNewCircleName'", Button.class);
    saveNewCircleNameView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before it re-enables itself on
    // the main thread, so a double tap calls saveCircleName once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveCircleName();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rlForShare = null;
    target.tvTitleForShare = null;
    target.tvDoneForShare = null;
    target.inputEnterCircleName = null;
    target.tvCharAllowedCount = null;
    target.saveNewCircleName = null;

    saveNewCircleNameView.setOnClickListener(null);
    saveNewCircleNameView = null;

    this.target = null;
  }
}
