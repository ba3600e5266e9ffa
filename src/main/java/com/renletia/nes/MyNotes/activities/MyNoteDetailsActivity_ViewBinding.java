/*
 * Binds MyNoteDetailsActivity's views from a root view into its fields and releases them again.
 * The constructor fetches each required view by id and routes taps on tvDoneForShare to the
 * activity's addNotes. unbind clears every bound field and that listener, and may run only once
 * per binding.
 */
package com.renletia.nes.MyNotes.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class MyNoteDetailsActivity_ViewBinding<T extends MyNoteDetailsActivity> implements Unbinder {
    protected T target;
    /**
     * Holds the tapped view apart from target so unbind can still reach it to remove the listener.
     */
    private View viewDoneForShare;

    @UiThread
    public MyNoteDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rlForShare = Utils.findRequiredViewAsType(source, R.id.rlForShare, "field 'rlForShare'", RelativeLayout.class);
        target.rvNotes = Utils.findRequiredViewAsType(source, R.id.rvNotes, "field 'rvNotes'", RecyclerView.class);
        target.llProgressBarContainer = Utils.findRequiredViewAsType(source, R.id.llProgressBarContainer, "field 'llProgressBarContainer'", LinearLayout.class);
        target.tvTitleForShare = Utils.findRequiredViewAsType(source, R.id.tvTitleForShare, "field 'tvTitleForShare'", TextView.class);
        // Found untyped first because the same view is both cast into the typed field and given
        // the click listener. A missing id raises an error naming both uses.
        View view = Utils.findRequiredView(source, R.id.tvDoneForShare, "field 'tvDoneForShare' and method 'addNotes'");
        target.tvDoneForShare = Utils.castView(view, R.id.tvDoneForShare, "field 'tvDoneForShare'", TextView.class);
        viewDoneForShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addNotes();
            }
        });
        target.tvNoNotesFound = Utils.findRequiredViewAsType(source, R.id.tvNoNotesFound, "field 'tvNoNotesFound'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.rlForShare = null;
        target.rvNotes = null;
        target.llProgressBarContainer = null;
        target.tvTitleForShare = null;
        target.tvDoneForShare = null;
        target.tvNoNotesFound = null;

        // Removing the listener also drops the listener's captured reference to the activity.
        viewDoneForShare.setOnClickListener(null);
        viewDoneForShare = null;

        this.target = null;
    }
}
