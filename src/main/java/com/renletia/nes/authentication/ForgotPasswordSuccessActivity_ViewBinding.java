/*
 * Wires ForgotPasswordSuccessActivity's views from a layout root into the activity's fields and
 * routes taps on the resend-link button to submitAgain. The constructor looks up each required
 * view by id and fails if one is absent or of the wrong type. unbind reverses every assignment,
 * detaches the click listener and clears target, so it may run only once.
 */
package com.renletia.nes.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renletia.nes.R;
import com.renletia.nes.custom_font.SkillAlphaTextView;

public class ForgotPasswordSuccessActivity_ViewBinding<T extends ForgotPasswordSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the resend button so unbind can still remove its click listener after the activity's
   * field has been nulled.
   */
  private View view2131755360;

  @UiThread
  public ForgotPasswordSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.buttonResendLink, "field 'buttonResendLink' and method 'submitAgain'");
    target.buttonResendLink = Utils.castView(view, R.id.buttonResendLink, "field 'buttonResendLink'", Button.class);
    view2131755360 = view;
    // The listener holds the target, so it is detached in unbind to drop that reference.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitAgain();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvJustSend = Utils.findRequiredViewAsType(source, R.id.tvJustSend, "field 'tvJustSend'", TextView.class);
    target.tvStillHaving = Utils.findRequiredViewAsType(source, R.id.tvStillHaving, "field 'tvStillHaving'", TextView.class);
    target.tvPleaseCheckEmail = Utils.findRequiredViewAsType(source, R.id.tvPleaseCheckEmail, "field 'tvPleaseCheckEmail'", TextView.class);
    target.tvErrorPatch = Utils.findRequiredViewAsType(source, R.id.tvErrorPatch, "field 'tvErrorPatch'", SkillAlphaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws here instead of touching the already-cleared
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buttonResendLink = null;
    target.toolbar = null;
    target.tvJustSend = null;
    target.tvStillHaving = null;
    target.tvPleaseCheckEmail = null;
    target.tvErrorPatch = null;

    view2131755360.setOnClickListener(null);
    view2131755360 = null;

    this.target = null;
  }
}
