/*
 * Binds the four row views of a MyNoteDetailsAdapter.ViewHolder from its item view into the
 * holder's fields, and clears them again on unbind. Each lookup is required, so a row layout
 * missing any of these ids fails when the holder is constructed. unbind may be called only once,
 * because it checks target and then nulls it.
 */
package com.renletia.nes.MyNotes.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class MyNoteDetailsAdapter$ViewHolder_ViewBinding<T extends MyNoteDetailsAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MyNoteDetailsAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvNotesTitle = Utils.findRequiredViewAsType(source, R.id.tvNotesTitle, "field 'tvNotesTitle'", TextView.class);
        target.tvNumberOfNotes = Utils.findRequiredViewAsType(source, R.id.tvNumberOfNotes, "field 'tvNumberOfNotes'", TextView.class);
        target.cvNotesItem = Utils.findRequiredViewAsType(source, R.id.cvNotesItem, "field 'cvNotesItem'", CardView.class);
        // Kept as a plain View because the adapter only changes its visibility.
        target.viewBottomForNotes = Utils.findRequiredView(source, R.id.viewBottomForNotes, "field 'viewBottomForNotes'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvNotesTitle = null;
        target.tvNumberOfNotes = null;
        target.cvNotesItem = null;
        target.viewBottomForNotes = null;

        this.target = null;
    }
}
