/*
 * Binds the skill inventory fragment's list, no-record text and card by id and type, and clears
 * them on unbind. Each is looked up as a required view, so a missing id or a wrong type fails at
 * bind time.
 */
package com.renletia.nes.learner_dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class Skill_InventoryFragment_ViewBinding<T extends Skill_InventoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public Skill_InventoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvInventory = Utils.findRequiredViewAsType(source, R.id.rvInventory, "field 'rvInventory'", RecyclerView.class);
    target.tvNoRecord = Utils.findRequiredViewAsType(source, R.id.tvNoRecord, "field 'tvNoRecord'", TextView.class);
    target.cvForInventory = Utils.findRequiredViewAsType(source, R.id.cvForInventory, "field 'cvForInventory'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvInventory = null;
    target.tvNoRecord = null;
    target.cvForInventory = null;

    // Clears the reference so the binding no longer keeps the fragment reachable.
    this.target = null;
  }
}
