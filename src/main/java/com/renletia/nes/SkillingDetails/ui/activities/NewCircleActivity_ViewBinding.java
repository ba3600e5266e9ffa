/*
 * Wires a NewCircleActivity to its layout under ButterKnife's Unbinder contract. The constructor
 * looks up each required view in the source view, stores it in the target's fields, and attaches
 * click listeners that forward to editCircleName, addUsersToGroup and sendCreateGroupRequest. The
 * three views that carry listeners are also kept here so unbind can detach those listeners later.
 * unbind may be called once; it leaves both the target's view fields and the held views null.
 */
package com.renletia.nes.SkillingDetails.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renletia.nes.R;
import com.renletia.nes.utility.FlowLayout;

public class NewCircleActivity_ViewBinding<T extends NewCircleActivity> implements Unbinder {
  protected T target;

  private View editCircleNameClickTarget;

  private View addUsersClickTarget;

  private View sendClickTarget;

  /**
   * Runs on the UI thread, and every lookup is required: a missing id or a view of another class
   * raises an exception naming the quoted field description. The layout ids and the field types
   * must therefore stay in step.
   */
  @UiThread
  public NewCircleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for the three views that need both a typed field and a listener; each is found once,
    // cast for the field, then given its listener.
    View view;
    target.tvShowCount = Utils.findRequiredViewAsType(source, R.id.tvShowCount, "field 'tvShowCount'", TextView.class);
    target.flowLayoutSelectedUser = Utils.findRequiredViewAsType(source, R.id.flowLayoutSelectedUser, "field 'flowLayoutSelectedUser'", FlowLayout.class);
    target.flowLinearLayout = Utils.findRequiredViewAsType(source, R.id.flowLinearLayout, "field 'flowLinearLayout'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlForShare = Utils.findRequiredViewAsType(source, R.id.rlForShare, "field 'rlForShare'", RelativeLayout.class);
    target.tvTitleForShare = Utils.findRequiredViewAsType(source, R.id.tvTitleForShare, "field 'tvTitleForShare'", TextView.class);
    target.tvSubtitleForShare = Utils.findRequiredViewAsType(source, R.id.tvSubtitleForShare, "field 'tvSubtitleForShare'", TextView.class);
    target.tvDoneForShare = Utils.findRequiredViewAsType(source, R.id.tvDoneForShare, "field 'tvDoneForShare'", TextView.class);
    target.inputNewCircleName = Utils.findRequiredViewAsType(source, R.id.edit_new_circle_name, "field 'inputNewCircleName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.image_pencil_grey, "field 'imgEditCircleName' and method 'editCircleName'");
    target.imgEditCircleName = Utils.castView(view, R.id.image_pencil_grey, "field 'imgEditCircleName'", ImageView.class);
    // Held so that unbind can still reach this view after it has nulled the target's field.
    editCircleNameClickTarget = view;
    // The debouncing listener drops rapid repeat clicks and passes an accepted click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editCircleName();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_add_people, "field 'imgAddPeople' and method 'addUsersToGroup'");
    target.imgAddPeople = Utils.castView(view, R.id.image_add_people, "field 'imgAddPeople'", ImageView.class);
    addUsersClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addUsersToGroup();
      }
    });
    target.inputNewCircleMessage = Utils.findRequiredViewAsType(source, R.id.new_circle_message, "field 'inputNewCircleMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_send, "field 'btnCreateNewCircle' and method 'sendCreateGroupRequest'");
    target.btnCreateNewCircle = Utils.castView(view, R.id.button_send, "field 'btnCreateNewCircle'", Button.class);
    sendClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCreateGroupRequest();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding is unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this object counts as unbound, while the resets below work on the local
    // copy.
    this.target = null;

    target.tvShowCount = null;
    target.flowLayoutSelectedUser = null;
    target.flowLinearLayout = null;
    target.toolbar = null;
    target.rlForShare = null;
    target.tvTitleForShare = null;
    target.tvSubtitleForShare = null;
    target.tvDoneForShare = null;
    target.inputNewCircleName = null;
    target.imgEditCircleName = null;
    target.imgAddPeople = null;
    target.inputNewCircleMessage = null;
    target.btnCreateNewCircle = null;

    // Listeners are removed from the views themselves because each anonymous listener holds the
    // target, which would otherwise stay reachable through the view.
    editCircleNameClickTarget.setOnClickListener(null);
    editCircleNameClickTarget = null;
    addUsersClickTarget.setOnClickListener(null);
    addUsersClickTarget = null;
    sendClickTarget.setOnClickListener(null);
    sendClickTarget = null;
  }
}
