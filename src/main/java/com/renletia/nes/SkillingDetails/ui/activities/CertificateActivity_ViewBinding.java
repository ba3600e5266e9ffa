/*
 * Binds the eleven view fields of a CertificateActivity to views in its layout and clears them
 * again on unbind. No listeners are attached, so unlike the other bindings it keeps no view
 * references of its own. The target field alone records whether the binding is still live.
 */
package com.renletia.nes.SkillingDetails.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class CertificateActivity_ViewBinding<T extends CertificateActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CertificateActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the stated class,
    // so a layout change fails on bind instead of later in onCreate.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlForShare = Utils.findRequiredViewAsType(source, R.id.rlForShare, "field 'rlForShare'", RelativeLayout.class);
    target.tvTitleForShare = Utils.findRequiredViewAsType(source, R.id.tvTitleForShare, "field 'tvTitleForShare'", TextView.class);
    // Bound like the rest though it has no click handler here; CertificateActivity only hides it.
    target.tvDoneForShare = Utils.findRequiredViewAsType(source, R.id.tvDoneForShare, "field 'tvDoneForShare'", TextView.class);
    target.tvCertLearnerName = Utils.findRequiredViewAsType(source, R.id.tvCertLearnerName, "field 'tvCertLearnerName'", TextView.class);
    target.tvCertCompletionDate = Utils.findRequiredViewAsType(source, R.id.tvCertCompletionDate, "field 'tvCertCompletionDate'", TextView.class);
    target.tvCertProgramName = Utils.findRequiredViewAsType(source, R.id.tvCertProgramName, "field 'tvCertProgramName'", TextView.class);
    target.tvCertAwardedBy = Utils.findRequiredViewAsType(source, R.id.tvCertAwardedBy, "field 'tvCertAwardedBy'", TextView.class);
    target.tvCertScore = Utils.findRequiredViewAsType(source, R.id.tvCertScore, "field 'tvCertScore'", TextView.class);
    target.ivCertTenantLogo = Utils.findRequiredViewAsType(source, R.id.ivCertTenantLogo, "field 'ivCertTenantLogo'", ImageView.class);
    target.ivCertLearnerImage = Utils.findRequiredViewAsType(source, R.id.ivCertLearnerImage, "field 'ivCertLearnerImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the activity's hold on its view tree after unbind.
    target.toolbar = null;
    target.rlForShare = null;
    target.tvTitleForShare = null;
    target.tvDoneForShare = null;
    target.tvCertLearnerName = null;
    target.tvCertCompletionDate = null;
    target.tvCertProgramName = null;
    target.tvCertAwardedBy = null;
    target.tvCertScore = null;
    target.ivCertTenantLogo = null;
    target.ivCertLearnerImage = null;

    // Cleared last so the guard above rejects any later call.
    this.target = null;
  }
}
