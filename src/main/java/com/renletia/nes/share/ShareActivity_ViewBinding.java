/*
 * Wires ShareActivity's views and click handlers from a layout root and releases them later. The
 * constructor looks up each view by id, failing with a message that names the field or method when
 * a view is missing or of the wrong type, and attaches debounced listeners that call
 * shareContactSelectionDone and clearText. unbind nulls the fields and listeners and works only
 * once; a second call throws IllegalStateException.
 */
package com.renletia.nes.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renletia.nes.R;
import com.renletia.nes.utility.ContactsCompletionView;

public class ShareActivity_ViewBinding<T extends ShareActivity> implements Unbinder {
    protected T target;
    /**
     * Stored so unbind can detach the listeners; the clear icon has no field on the activity, so
     * this is its only reference.
     */
    private View tvDoneForShareView;
    private View ivClearShareTextView;

    @UiThread
    public ShareActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tvDoneForShare, "field 'tvDoneForShare' and method " +
                "'shareContactSelectionDone'");
        target.tvDoneForShare = Utils.castView(view, R.id.tvDoneForShare, "field 'tvDoneForShare'", TextView.class);
        tvDoneForShareView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
        // shareContactSelectionDone twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareContactSelectionDone();
            }
        });
        target.rlForShare = Utils.findRequiredViewAsType(source, R.id.rlForShare, "field 'rlForShare'", RelativeLayout
                .class);
        target.tvTitleForShare = Utils.findRequiredViewAsType(source, R.id.tvTitleForShare, "field " +
                "'tvTitleForShare'", TextView.class);
        target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rvSearchResult, "field " +
                "'rvSearchResult'", RecyclerView.class);
        target.tvSearchResult = Utils.findRequiredViewAsType(source, R.id.tvSearchResult, "field " +
                "'tvSearchResult'", TextView.class);
        target.etSearchResult = Utils.findRequiredViewAsType(source, R.id.etSearchResult, "field " +
                "'etSearchResult'", EditText.class);
        target.llProgressBarContainer = Utils.findRequiredViewAsType(source, R.id.llProgressBarContainer, "field " +
                "'llProgressBarContainer'", LinearLayout.class);
        target.llViewContainer = Utils.findRequiredViewAsType(source, R.id.llViewContainer, "field " +
                "'llViewContainer'", LinearLayout.class);
        target.tvNoResultFound = Utils.findRequiredViewAsType(source, R.id.tvNoResultFound, "field " +
                "'tvNoResultFound'", TextView.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'",
                ContactsCompletionView.class);
        view = Utils.findRequiredView(source, R.id.ivClearShareText, "method 'clearText'");
        ivClearShareTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearText();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The null check makes unbind single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.tvDoneForShare = null;
        target.rlForShare = null;
        target.tvTitleForShare = null;
        target.rvSearchResult = null;
        target.tvSearchResult = null;
        target.etSearchResult = null;
        target.llProgressBarContainer = null;
        target.llViewContainer = null;
        target.tvNoResultFound = null;
        target.searchView = null;

        // Clearing the listeners removes the anonymous classes that hold target, so the views no
        // longer reference the activity.
        tvDoneForShareView.setOnClickListener(null);
        tvDoneForShareView = null;
        ivClearShareTextView.setOnClickListener(null);
        ivClearShareTextView = null;

        this.target = null;
    }
}
