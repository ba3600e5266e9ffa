/*
 * Connects ChatActivity's annotated fields to the views in a given layout and clears them again on
 * unbind. The constructor looks up each required view by ID and casts it to its field's type. The
 * title view also gets a click listener that ignores rapid repeat taps and calls
 * showCircleDetails.
 */
package com.renletia.nes.SkillingDetails.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the title view.
   */
  private View tvTitleForShareView;

  @UiThread
  public ChatActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlForShare = Utils.findRequiredViewAsType(source, R.id.rlForShare, "field 'rlForShare'", RelativeLayout.class);
    // The title view is looked up once for both its field and its click listener, hence the
    // combined description used in the failure message.
    view = Utils.findRequiredView(source, R.id.tvTitleForShare, "field 'tvTitleForShare' and method 'showCircleDetails'");
    target.tvTitleForShare = Utils.castView(view, R.id.tvTitleForShare, "field 'tvTitleForShare'", TextView.class);
    tvTitleForShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCircleDetails();
      }
    });
    target.tvSubtitleForShare = Utils.findRequiredViewAsType(source, R.id.tvSubtitleForShare, "field 'tvSubtitleForShare'", TextView.class);
    target.tvDoneForShare = Utils.findRequiredViewAsType(source, R.id.tvDoneForShare, "field 'tvDoneForShare'", TextView.class);
    target.msgRecyclerView = Utils.findRequiredViewAsType(source, R.id.msgListView, "field 'msgRecyclerView'", RecyclerView.class);
    target.msg_edittext1 = Utils.findRequiredViewAsType(source, R.id.messageEditTextU1, "field 'msg_edittext1'", EditText.class);
    target.msg_edittext2 = Utils.findRequiredViewAsType(source, R.id.messageEditTextU2, "field 'msg_edittext2'", EditText.class);
    target.sendButton1 = Utils.findRequiredViewAsType(source, R.id.sendMessageButtonU1, "field 'sendButton1'", Button.class);
    target.sendButton2 = Utils.findRequiredViewAsType(source, R.id.sendMessageButtonU2, "field 'sendButton2'", Button.class);
  }

  /**
   * Clears every bound field and the title listener; a second call finds target null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rlForShare = null;
    target.tvTitleForShare = null;
    target.tvSubtitleForShare = null;
    target.tvDoneForShare = null;
    target.msgRecyclerView = null;
    target.msg_edittext1 = null;
    target.msg_edittext2 = null;
    target.sendButton1 = null;
    target.sendButton2 = null;

    tvTitleForShareView.setOnClickListener(null);
    tvTitleForShareView = null;

    this.target = null;
  }
}
