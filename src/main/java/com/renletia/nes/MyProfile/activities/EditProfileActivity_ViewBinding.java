/*
 * Connects an EditProfileActivity's view fields to the views in a layout root, wires two click
 * handlers, and undoes both on unbind. The constructor looks up each required view by id, casts it
 * to the field's type and assigns it to the target. The done text calls deleteProfile when tapped,
 * and the right-hand image calls saveProfile. Those two clickable views are also kept in private
 * fields so that unbind can detach their listeners. unbind clears the target's fields, removes the
 * listeners and drops the target, so a second call throws.
 */
package com.renletia.nes.MyProfile.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class EditProfileActivity_ViewBinding<T extends EditProfileActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can take the click listener off the done view; viewSaveProfile serves the
   * same purpose for the save image.
   */
  private View viewDoneForShare;

  private View viewSaveProfile;

  @UiThread
  public EditProfileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlForShare = Utils.findRequiredViewAsType(source, R.id.rlForShare, "field 'rlForShare'", RelativeLayout.class);
    target.tvTitleForShare = Utils.findRequiredViewAsType(source, R.id.tvTitleForShare, "field 'tvTitleForShare'", TextView.class);
    // This view is both assigned to a field and given a listener, so it is found once with
    // findRequiredView and cast separately. The description names both uses.
    view = Utils.findRequiredView(source, R.id.tvDoneForShare, "field 'tvDoneForShare' and method 'deleteProfile'");
    target.tvDoneForShare = Utils.castView(view, R.id.tvDoneForShare, "field 'tvDoneForShare'", TextView.class);
    viewDoneForShare = view;
    // The debouncing listener ignores repeated taps that arrive before the previous click has been
    // handled, so one burst of taps runs deleteProfile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.deleteProfile();
      }
    });
    // The layout id imageRight is bound to the field ivSaveProfile. A tap on it calls saveProfile.
    view = Utils.findRequiredView(source, R.id.imageRight, "field 'ivSaveProfile' and method 'saveProfile'");
    target.ivSaveProfile = Utils.castView(view, R.id.imageRight, "field 'ivSaveProfile'", ImageView.class);
    viewSaveProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.saveProfile();
      }
    });
    target.etRoleName = Utils.findRequiredViewAsType(source, R.id.etRoleName, "field 'etRoleName'", EditText.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", EditText.class);
    target.etResponsibility = Utils.findRequiredViewAsType(source, R.id.etResponsibility, "field 'etResponsibility'", EditText.class);
    target.spinFromMonths = Utils.findRequiredViewAsType(source, R.id.spFromMonth, "field 'spinFromMonths'", Spinner.class);
    target.spinFromYears = Utils.findRequiredViewAsType(source, R.id.spFromYear, "field 'spinFromYears'", Spinner.class);
    target.spinToMonths = Utils.findRequiredViewAsType(source, R.id.spToMonth, "field 'spinToMonths'", Spinner.class);
    target.spinToYears = Utils.findRequiredViewAsType(source, R.id.spToYear, "field 'spinToYears'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeated call fails here before it reaches
    // the listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rlForShare = null;
    target.tvTitleForShare = null;
    target.tvDoneForShare = null;
    target.ivSaveProfile = null;
    target.etRoleName = null;
    target.etCompanyName = null;
    target.etResponsibility = null;
    target.spinFromMonths = null;
    target.spinFromYears = null;
    target.spinToMonths = null;
    target.spinToYears = null;

    // The listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that reach the target.
    viewDoneForShare.setOnClickListener(null);
    viewDoneForShare = null;
    viewSaveProfile.setOnClickListener(null);
    viewSaveProfile = null;

    this.target = null;
  }
}
