/*
 * Binds the seven views of one skills progress row to the matching fields of a
 * SkillsStatusProgressAdapter.ViewHolder when constructed, and sets them back to null in unbind.
 * The constructor expects the row's inflated view as source and runs on the UI thread. unbind
 * works once per binding; a second call finds target already null and throws.
 */
package com.renletia.nes.bu_dashboard.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class SkillsStatusProgressAdapter$ViewHolder_ViewBinding<T extends SkillsStatusProgressAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SkillsStatusProgressAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field in its message, if the id is missing
        // from source or the view is of another class, so the row layout must hold all seven ids
        // with these view types.
        target.llContainerOfOtherView = Utils.findRequiredViewAsType(source, R.id.llContainerOfOtherView, "field 'llContainerOfOtherView'", LinearLayout.class);
        target.tvSkillProgressHead = Utils.findRequiredViewAsType(source, R.id.tvSkillProgressHead, "field 'tvSkillProgressHead'", TextView.class);
        target.tvSkillProgressAssign = Utils.findRequiredViewAsType(source, R.id.tvSkillProgressAssign, "field 'tvSkillProgressAssign'", TextView.class);
        target.tvSkillAssigned = Utils.findRequiredViewAsType(source, R.id.tvSkillAssigned, "field 'tvSkillAssigned'", TextView.class);
        target.tvSkillNotStarted = Utils.findRequiredViewAsType(source, R.id.tvSkillNotStarted, "field 'tvSkillNotStarted'", TextView.class);
        target.tvSkillInProcess = Utils.findRequiredViewAsType(source, R.id.tvSkillInProcess, "field 'tvSkillInProcess'", TextView.class);
        target.tvSkillCompleted = Utils.findRequiredViewAsType(source, R.id.tvSkillCompleted, "field 'tvSkillCompleted'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the holder's fields drops its references to the row views.
        target.llContainerOfOtherView = null;
        target.tvSkillProgressHead = null;
        target.tvSkillProgressAssign = null;
        target.tvSkillAssigned = null;
        target.tvSkillNotStarted = null;
        target.tvSkillInProcess = null;
        target.tvSkillCompleted = null;

        // Clearing target is what makes the check at the top of unbind reject a repeated call.
        this.target = null;
    }
}
