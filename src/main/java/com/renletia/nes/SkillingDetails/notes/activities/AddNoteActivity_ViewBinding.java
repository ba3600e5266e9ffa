/*
 * Assigns AddNoteActivity's view fields from a root view and nulls them again in unbind. unbind
 * can run only once, because it clears target at the end.
 */
package com.renletia.nes.SkillingDetails.notes.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renletia.nes.R;

/**
 * Holds the activity until unbind. A null target marks the binding as already released.
 */
public class AddNoteActivity_ViewBinding<T extends AddNoteActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddNoteActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires that id in source with the given type, or it throws; the quoted text
    // names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etAddNote = Utils.findRequiredViewAsType(source, R.id.etAddNote, "field 'etAddNote'", EditText.class);
    target.etTitleAddNote = Utils.findRequiredViewAsType(source, R.id.etTitleAddNote, "field 'etTitleAddNote'", EditText.class);
    target.tvNoteDate = Utils.findRequiredViewAsType(source, R.id.tvNoteDate, "field 'tvNoteDate'", TextView.class);
    target.tvNoteName = Utils.findRequiredViewAsType(source, R.id.tvNoteName, "field 'tvNoteName'", TextView.class);
    // Uses findRequiredView without a cast because the field is a plain View.
    target.viewTitleAdd = Utils.findRequiredView(source, R.id.viewTitleAdd, "field 'viewTitleAdd'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing without effect.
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
