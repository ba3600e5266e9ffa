/*
 * Fills the four view fields of NoteDetailsAdapter.ViewHolder from one row view and clears them on
 * unbind. It attaches no click listeners, because NoteDetailsAdapter sets the card's listener
 * itself each time a row is bound.
 */
package com.renletia.nes.SkillingDetails.notes.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class NoteDetailsAdapter$ViewHolder_ViewBinding<T extends NoteDetailsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NoteDetailsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvNotesTitle = Utils.findRequiredViewAsType(source, R.id.tvNotesTitle, "field 'tvNotesTitle'", TextView.class);
    target.tvNumberOfNotes = Utils.findRequiredViewAsType(source, R.id.tvNumberOfNotes, "field 'tvNumberOfNotes'", TextView.class);
    target.cvNotesItem = Utils.findRequiredViewAsType(source, R.id.cvNotesItem, "field 'cvNotesItem'", CardView.class);
    // This field is plain View, so the lookup has no type cast and cannot fail on the view's type.
    target.viewBottomForNotes = Utils.findRequiredView(source, R.id.viewBottomForNotes, "field 'viewBottomForNotes'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNotesTitle = null;
    target.tvNumberOfNotes = null;
    target.cvNotesItem = null;
    target.viewBottomForNotes = null;

    this.target = null;
  }
}
