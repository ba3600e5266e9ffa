/*
 * Connects an AddMyNoteActivity's fields to views in a given root: the constructor looks up each
 * view by id, checks its type and assigns it to the matching field, and unbind sets those fields
 * back to null. A lookup that finds no view with the id throws, so the layout must contain every
 * one of them.
 */
package com.renletia.nes.MyNotes.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class AddMyNoteActivity_ViewBinding<T extends AddMyNoteActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddMyNoteActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etAddNote = Utils.findRequiredViewAsType(source, R.id.etAddNote, "field 'etAddNote'", EditText.class);
    target.etTitleAddNote = Utils.findRequiredViewAsType(source, R.id.etTitleAddNote, "field 'etTitleAddNote'", EditText.class);
    target.tvNoteDate = Utils.findRequiredViewAsType(source, R.id.tvNoteDate, "field 'tvNoteDate'", TextView.class);
    target.tvNoteName = Utils.findRequiredViewAsType(source, R.id.tvNoteName, "field 'tvNoteName'", TextView.class);
    // A plain View field, so only the id is looked up and no type is checked.
    target.viewTitleAdd = Utils.findRequiredView(source, R.id.viewTitleAdd, "field 'viewTitleAdd'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.etAddNote = null;
    target.etTitleAddNote = null;
    target.tvNoteDate = null;
    target.tvNoteName = null;
    target.viewTitleAdd = null;

    this.target = null;
  }
}
