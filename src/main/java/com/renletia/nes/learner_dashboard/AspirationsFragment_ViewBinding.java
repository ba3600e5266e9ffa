/*
 * Connects AspirationsFragment's three view fields to views found by id in an inflated layout, and
 * later clears them. The constructor looks up each view and casts it to its field's type; unbind
 * sets the fields back to null and drops the target, so a binding can be cleared only once.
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

public class AspirationsFragment_ViewBinding<T extends AspirationsFragment> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType fails when an id is missing or the view has another type, and the
     * quoted field name identifies the offending field in the error, so a mismatched layout is
     * caught when binding rather than on first use.
     */
    @UiThread
    public AspirationsFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.tvNoRecord = Utils.findRequiredViewAsType(source, R.id.tvNoRecord, "field 'tvNoRecord'", LATO_REGULAR.class);
        target.rvInventory = Utils.findRequiredViewAsType(source, R.id.rvInventory, "field 'rvInventory'", RecyclerView.class);
        target.cvForInventory = Utils.findRequiredViewAsType(source, R.id.cvForInventory, "field 'cvForInventory'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so double unbinding is reported
        // instead of silently ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvNoRecord = null;
        target.rvInventory = null;
        target.cvForInventory = null;

        // Dropping the reference means this binding object no longer holds on to the fragment.
        this.target = null;
    }
}
