/*
 * Connects LoginActivity's seven view fields to views found under a layout root. Taps on the login
 * button go to sendData, and taps on the forgot-password text go to forgotPasswordActivity. Each
 * lookup is required, so a missing id or a wrong view type fails the binding at construction.
 * unbind nulls every field, detaches both click listeners and clears target, and a second call
 * throws IllegalStateException.
 */
package com.renletia.nes.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.renletia.nes.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are held here so unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View view2131755415;

  private View view2131755416;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.login_email, "field 'inputEmail'", MaterialEditText.class);
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'inputPassword'", MaterialEditText.class);
    // The view found once serves both as the btnLogin field and as the click source; the
    // description names both, so a lookup failure reports each use.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'sendData'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131755415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendData();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_forgot_password, "field 'txtForgotPassword' and method 'forgotPasswordActivity'");
    target.txtForgotPassword = Utils.castView(view, R.id.txt_forgot_password, "field 'txtForgotPassword'", TextView.class);
    view2131755416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPasswordActivity();
      }
    });
    target.txtErrorPatch = Utils.findRequiredViewAsType(source, R.id.txt_error_patch, "field 'txtErrorPatch'", TextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image_circular, "field 'userImage'", ImageView.class);
    target.imgTenantLogo = Utils.findRequiredViewAsType(source, R.id.img_skills_alpha_logo, "field 'imgTenantLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputEmail = null;
    target.inputPassword = null;
    target.btnLogin = null;
    target.txtForgotPassword = null;
    target.txtErrorPatch = null;
    target.userImage = null;
    target.imgTenantLogo = null;

    // Removing the listeners drops the reference to the target that each of them captures.
    view2131755415.setOnClickListener(null);
    view2131755415 = null;
    view2131755416.setOnClickListener(null);
    view2131755416 = null;

    this.target = null;
  }
}
