/*
 * Fills NewPasswordActivity's annotated view fields from the inflated layout and routes button
 * clicks to savePassword through a debouncing listener; unbind reverses all of it and may run only
 * once.
 */
package com.renletia.nes.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.renletia.nes.R;
import com.renletia.nes.custom_font.SkillAlphaTextView;

public class NewPasswordActivity_ViewBinding<T extends NewPasswordActivity> implements Unbinder {
  protected T target;

  private View buttonSavePasswordView;

  @UiThread
  public NewPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.editTextNewPassword = Utils.findRequiredViewAsType(source, R.id.editTextNewPassword, "field 'editTextNewPassword'", MaterialEditText.class);
    target.editTextConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.editTextConfirmNewPassword, "field 'editTextConfirmNewPassword'", MaterialEditText.class);
    // Fetched untyped first because the same view serves both the field and the click handler; the
    // description string appears in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.buttonSavePassword, "field 'buttonSavePassword' and method 'savePassword'");
    target.buttonSavePassword = Utils.castView(view, R.id.buttonSavePassword, "field 'buttonSavePassword'", Button.class);
    // Kept so unbind can detach the click listener after the target's field is cleared.
    buttonSavePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.savePassword();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvErrorPatch = Utils.findRequiredViewAsType(source, R.id.tvErrorPatch, "field 'tvErrorPatch'", SkillAlphaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editTextNewPassword = null;
    target.editTextConfirmNewPassword = null;
    target.buttonSavePassword = null;
    target.toolbar = null;
    target.tvErrorPatch = null;

    // Removing the listener stops clicks from calling savePassword on a released activity.
    buttonSavePasswordView.setOnClickListener(null);
    buttonSavePasswordView = null;

    this.target = null;
  }
}
