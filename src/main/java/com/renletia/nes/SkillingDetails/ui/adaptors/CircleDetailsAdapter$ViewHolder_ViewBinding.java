/*
 * Binds a CircleDetailsAdapter.ViewHolder to its row. The constructor fills the holder's name,
 * email, photo and card fields from the row view, and unbind clears those fields so the holder
 * stops referencing the views.
 */
package com.renletia.nes.SkillingDetails.ui.adaptors;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class CircleDetailsAdapter$ViewHolder_ViewBinding<T extends CircleDetailsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CircleDetailsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a row layout that lacks one of these ids, or holds a view of
    // another class there, fails here with an exception.
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.tvGroupUserName, "field 'textUserName'", TextView.class);
    target.textUserEmail = Utils.findRequiredViewAsType(source, R.id.tvGroupUserEmail, "field 'textUserEmail'", TextView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.ivGroupUserImg, "field 'imgUser'", ImageView.class);
    target.cardGroupDetails = Utils.findRequiredViewAsType(source, R.id.cvGroupDetails, "field 'cardGroupDetails'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed; a repeat call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textUserName = null;
    target.textUserEmail = null;
    target.imgUser = null;
    target.cardGroupDetails = null;
  }
}
