/*
 * Wires RolesFragment's annotated fields to views in its layout and routes clicks on the save and
 * cancel buttons to saveChanges and cancelChanges. The constructor finds each view by id and
 * checks its type. It keeps the two clickable views in fields so that unbind can detach their
 * listeners. unbind clears every field, both listeners and the target, and throws if called a
 * second time.
 */
package com.renletia.nes.MyProfile.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class RolesFragment_ViewBinding<T extends RolesFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the save button so that unbind can remove its click listener.
   */
  private View view2131755601;

  /**
   * Holds the cancel button for the same reason.
   */
  private View view2131755600;

  @UiThread
  public RolesFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.cvMyProfileRoles = Utils.findRequiredViewAsType(source, R.id.cvMyProfileRoles, "field 'cvMyProfileRoles'", CardView.class);
    target.llForSaveButton = Utils.findRequiredViewAsType(source, R.id.llForSaveButton, "field 'llForSaveButton'", LinearLayout.class);
    target.tvNoDataFound = Utils.findRequiredViewAsType(source, R.id.tvNoDataFound, "field 'tvNoDataFound'", TextView.class);
    target.rvMyProfileRoles = Utils.findRequiredViewAsType(source, R.id.rvMyProfileRoles, "field 'rvMyProfileRoles'", RecyclerView.class);
    target.ivAddRole = Utils.findRequiredViewAsType(source, R.id.ivAddRole, "field 'ivAddRole'", ImageView.class);
    // The untyped lookup followed by castView is used because the same view also gets a click
    // listener; the description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.btnSaveChanges, "field 'btnSaveChanges' and method 'saveChanges'");
    target.btnSaveChanges = Utils.castView(view, R.id.btnSaveChanges, "field 'btnSaveChanges'", Button.class);
    view2131755601 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap calls saveChanges only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveChanges();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'cancelChanges'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    view2131755600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelChanges();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cvMyProfileRoles = null;
    target.llForSaveButton = null;
    target.tvNoDataFound = null;
    target.rvMyProfileRoles = null;
    target.ivAddRole = null;
    target.btnSaveChanges = null;
    target.btnCancel = null;

    // Removing the listeners drops the anonymous classes that hold target, so the buttons no
    // longer call into the fragment.
    view2131755601.setOnClickListener(null);
    view2131755601 = null;
    view2131755600.setOnClickListener(null);
    view2131755600 = null;

    this.target = null;
  }
}
