/*
 * Wires the views of an EditMyNoteActivity layout into the activity's fields and later releases
 * them. The constructor looks up each required view by id in the given root view and stores it on
 * the target. It also makes taps on tvDoneForShare call the target's deleteNote. unbind reverses
 * this for the same set of fields and may run only once.
 */
package com.renletia.nes.MyNotes.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class EditMyNoteActivity_ViewBinding<T extends EditMyNoteActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from the target's field so unbind can still detach the click listener after
     * target.tvDoneForShare has been nulled.
     */
    private View viewDoneForShare;

    @UiThread
    public EditMyNoteActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etAddNote = Utils.findRequiredViewAsType(source, R.id.etAddNote, "field 'etAddNote'", TextView.class);
        target.tvNoteDate = Utils.findRequiredViewAsType(source, R.id.tvNoteDate, "field 'tvNoteDate'", TextView.class);
        target.tvNoteName = Utils.findRequiredViewAsType(source, R.id.tvNoteName, "field 'tvNoteName'", TextView.class);
        target.rlForShare = Utils.findRequiredViewAsType(source, R.id.rlForShare, "field 'rlForShare'", RelativeLayout.class);
        target.tvTitleForShare = Utils.findRequiredViewAsType(source, R.id.tvTitleForShare, "field 'tvTitleForShare'", TextView.class);
        // Looked up as a plain View first, so the same reference serves as both the typed field
        // and the click source. The description names both uses in the error raised when the id is
        // absent.
        View view = Utils.findRequiredView(source, R.id.tvDoneForShare, "field 'tvDoneForShare' and method 'deleteNote'");
        target.tvDoneForShare = Utils.castView(view, R.id.tvDoneForShare, "field 'tvDoneForShare'", TextView.class);
        viewDoneForShare = view;
        // The debouncing listener drops a second tap that arrives before the first one's handling
        // is released, so a double tap does not run deleteNote twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteNote();
            }
        });
        target.viewLineAdd = Utils.findRequiredView(source, R.id.viewLineAdd, "field 'viewLineAdd'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.etAddNote = null;
        target.tvNoteDate = null;
        target.tvNoteName = null;
        target.rlForShare = null;
        target.tvTitleForShare = null;
        target.tvDoneForShare = null;
        target.viewLineAdd = null;

        viewDoneForShare.setOnClickListener(null);
        viewDoneForShare = null;

        this.target = null;
    }
}
