/*
 * Connects NoteDetailsActivity's annotated fields to the views of its inflated layout, and sends
 * taps on tvDoneForShare to addNotes. The constructor looks up each id in source and throws if a
 * view is missing or has the wrong type. unbind sets the fields back to null, removes the click
 * listener and then marks the binding as cleared.
 */
package com.renletia.nes.SkillingDetails.notes.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class NoteDetailsActivity_ViewBinding<T extends NoteDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the clickable view so that unbind can detach its listener.
   */
  private View view2131756071;

  @UiThread
  public NoteDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlForShare = Utils.findRequiredViewAsType(source, R.id.rlForShare, "field 'rlForShare'", RelativeLayout.class);
    target.rvNotes = Utils.findRequiredViewAsType(source, R.id.rvNotes, "field 'rvNotes'", RecyclerView.class);
    target.llProgressBarContainer = Utils.findRequiredViewAsType(source, R.id.llProgressBarContainer, "field 'llProgressBarContainer'", LinearLayout.class);
    target.tvTitleForShare = Utils.findRequiredViewAsType(source, R.id.tvTitleForShare, "field 'tvTitleForShare'", TextView.class);
    // The view is looked up once and used both for the field and for the listener; the message
    // names the field and the method so that a failed lookup points at both.
    view = Utils.findRequiredView(source, R.id.tvDoneForShare, "field 'tvDoneForShare' and method 'addNotes'");
    target.tvDoneForShare = Utils.castView(view, R.id.tvDoneForShare, "field 'tvDoneForShare'", TextView.class);
    view2131756071 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not start
    // AddNoteActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNotes();
      }
    });
    target.tvNoNotesFound = Utils.findRequiredViewAsType(source, R.id.tvNoNotesFound, "field 'tvNoNotesFound'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rlForShare = null;
    target.rvNotes = null;
    target.llProgressBarContainer = null;
    target.tvTitleForShare = null;
    target.tvDoneForShare = null;
    target.tvNoNotesFound = null;

    // The listener holds target, so removing it stops the view from keeping the activity reachable
    // after unbind.
    view2131756071.setOnClickListener(null);
    view2131756071 = null;

    this.target = null;
  }
}
