/*
 * Assigns EditNoteActivity's view fields from a root view and routes clicks on tvDoneForShare to
 * deleteNote; unbind undoes both. The clicked view is kept in tvDoneForShareView so unbind can
 * remove its listener. unbind can run only once, because target is nulled at the end.
 */
package com.renletia.nes.SkillingDetails.notes.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class EditNoteActivity_ViewBinding<T extends EditNoteActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately so unbind can clear the listener after the target's fields are nulled.
   */
  private View tvDoneForShareView;

  @UiThread
  public EditNoteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etAddNote = Utils.findRequiredViewAsType(source, R.id.etAddNote, "field 'etAddNote'", EditText.class);
    target.tvNoteDate = Utils.findRequiredViewAsType(source, R.id.tvNoteDate, "field 'tvNoteDate'", TextView.class);
    target.tvNoteName = Utils.findRequiredViewAsType(source, R.id.tvNoteName, "field 'tvNoteName'", TextView.class);
    target.rlForShare = Utils.findRequiredViewAsType(source, R.id.rlForShare, "field 'rlForShare'", RelativeLayout.class);
    target.tvTitleForShare = Utils.findRequiredViewAsType(source, R.id.tvTitleForShare, "field 'tvTitleForShare'", TextView.class);
    // Looked up once as a plain View because the same view serves both the field and the click
    // handler, and the error text names both.
    View view = Utils.findRequiredView(source, R.id.tvDoneForShare, "field 'tvDoneForShare' and method 'deleteNote'");
    target.tvDoneForShare = Utils.castView(view, R.id.tvDoneForShare, "field 'tvDoneForShare'", TextView.class);
    tvDoneForShareView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so a double tap opens one
    // confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteNote();
      }
    });
    target.viewLineAdd = Utils.findRequiredView(source, R.id.viewLineAdd, "field 'viewLineAdd'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing without effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.etAddNote = null;
    target.tvNoteDate = null;
    target.tvNoteName = null;
    target.rlForShare = null;
    target.tvTitleForShare = null;
    target.tvDoneForShare = null;
    target.viewLineAdd = null;

    // Detaches the listener so the view no longer calls deleteNote on the released activity.
    tvDoneForShareView.setOnClickListener(null);
    tvDoneForShareView = null;

    this.target = null;
  }
}
