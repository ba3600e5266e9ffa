/*
 * Binds the five row views of an ask-query list item into the holder's fields and clears them
 * again. The constructor must run with the inflated row view as source before the holder touches
 * any field. unbind releases those view references once the row is no longer needed.
 */
package com.renletia.nes.SkillingDetails.ask_query;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class AskQueryAdapter$ViewHolder_ViewBinding<T extends AskQueryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws an exception naming the field when the row layout lacks that id or holds a
   * view of another type there.
   */
  @UiThread public AskQueryAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvQuestionToPeopleName = Utils.findRequiredViewAsType(source, R.id.tvQuestionToPeopleName, "field 'tvQuestionToPeopleName'", TextView.class);
    target.tvQuestionToPeopleDesignation = Utils.findRequiredViewAsType(source, R.id.tvQuestionToPeopleDesignation, "field 'tvQuestionToPeopleDesignation'", TextView.class);
    target.ivQuestionToPeople = Utils.findRequiredViewAsType(source, R.id.ivQuestionToPeople, "field 'ivQuestionToPeople'", ImageView.class);
    target.llQuestionSelection = Utils.findRequiredViewAsType(source, R.id.llQuestionSelection, "field 'llQuestionSelection'", LinearLayout.class);
    target.cbSelectedPeople = Utils.findRequiredViewAsType(source, R.id.cbSelectedPeople, "field 'cbSelectedPeople'", CheckBox.class);
  }

  @CallSuper @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvQuestionToPeopleName = null;
    target.tvQuestionToPeopleDesignation = null;
    target.ivQuestionToPeople = null;
    target.llQuestionSelection = null;
    target.cbSelectedPeople = null;

    this.target = null;
  }
}
