/*
 * Binds a CoachSkillsAdapter.ViewHolder's card view and two text views by their layout ids when
 * constructed, and sets those fields back to null in unbind.
 */
package com.renletia.nes.community.ui.adaptors;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class CoachSkillsAdapter$ViewHolder_ViewBinding<T extends CoachSkillsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CoachSkillsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvResourceTitle = Utils.findRequiredViewAsType(source, R.id.tvNotesTitle, "field 'tvResourceTitle'", TextView.class);
    target.tvRemoveResource = Utils.findRequiredViewAsType(source, R.id.tvNumberOfNotes, "field 'tvRemoveResource'", TextView.class);
    target.cvResourceContainer = Utils.findRequiredViewAsType(source, R.id.cvNotesItem, "field 'cvResourceContainer'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvResourceTitle = null;
    target.tvRemoveResource = null;
    target.cvResourceContainer = null;

    this.target = null;
  }
}
