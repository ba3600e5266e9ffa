/*
 * Fills a share row view holder's five view fields by looking each one up by id in the row view,
 * and on unbind sets those fields and its own reference to the holder back to null. Construction
 * and unbind pair once each: after unbind the held target is null, so a second unbind throws.
 */
package com.renletia.nes.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class ShareAdapter$ViewHolder_ViewBinding<T extends ShareAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ShareAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is absent from the row or the
        // view there has another type.
        target.tvSharePersonName = Utils.findRequiredViewAsType(source, R.id.tvSharePersonName, "field 'tvSharePersonName'", TextView.class);
        target.tvSharePersonEmailId = Utils.findRequiredViewAsType(source, R.id.tvSharePersonEmailId, "field 'tvSharePersonEmailId'", TextView.class);
        target.ivShareUser = Utils.findRequiredViewAsType(source, R.id.ivShareUser, "field 'ivShareUser'", ImageView.class);
        target.cvShareSelection = Utils.findRequiredViewAsType(source, R.id.cvShareSelection, "field 'cvShareSelection'", CardView.class);
        target.cbShareSelectedUser = Utils.findRequiredViewAsType(source, R.id.cbShareSelectedUser, "field 'cbShareSelectedUser'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvSharePersonName = null;
        target.tvSharePersonEmailId = null;
        target.ivShareUser = null;
        target.cvShareSelection = null;
        target.cbShareSelectedUser = null;

        this.target = null;
    }
}
