/*
 * Binds FutureSkill_InventoryFragment's label, list and card fields to views found by id in a
 * given layout, and clears them again in unbind. The constructor sets all three fields at once,
 * and unbind nulls them and forgets the fragment, so a second unbind call fails.
 */
package com.renletia.nes.learner_dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renletia.nes.R;
import com.renletia.nes.custom_font.LATO_REGULAR;

public class FutureSkill_InventoryFragment_ViewBinding<T extends FutureSkill_InventoryFragment> implements Unbinder {
    protected T target;

    /**
     * Each lookup requires the id to exist and the view to match the field's type, failing at
     * binding time with the quoted field name otherwise, so a layout change that drops an id
     * surfaces here.
     */
    @UiThread
    public FutureSkill_InventoryFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.tvNoRecord = Utils.findRequiredViewAsType(source, R.id.tvNoRecord, "field 'tvNoRecord'", LATO_REGULAR.class);
        target.rvInventory = Utils.findRequiredViewAsType(source, R.id.rvInventory, "field 'rvInventory'", RecyclerView.class);
        target.cvForInventory = Utils.findRequiredViewAsType(source, R.id.cvForInventory, "field 'cvForInventory'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Because target is cleared at the end of a successful unbind, a repeated call reaches
        // this check and throws instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvNoRecord = null;
        target.rvInventory = null;
        target.cvForInventory = null;

        // Clearing the target releases this binding's reference to the fragment once the views
        // have been released.
        this.target = null;
    }
}
