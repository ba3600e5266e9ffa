/*
 * Connects AddDescriptionActivity's fields to the views found in a given root view, and wires the
 * button and remove icon to sendData and removefile. The constructor does all the lookups and
 * listener setup at once. unbind undoes this by clearing the fields, detaching the listeners and
 * dropping the target. It can run only once per instance.
 */
package com.renletia.nes.community.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class AddDescriptionActivity_ViewBinding<T extends AddDescriptionActivity> implements Unbinder {
    protected T target;

    /**
     * The two clickable views are kept here so that unbind can detach their listeners after the
     * activity's fields have been nulled.
     */
    private View sendDataView;
    private View removeFileView;

    @UiThread
    public AddDescriptionActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup is required: a missing id raises an error, and the quoted text names the
        // field or method in that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnAddDescription, "field 'btnAddDescription' and method 'sendData'");
        target.btnAddDescription = Utils.castView(view, R.id.btnAddDescription, "field 'btnAddDescription'", Button.class);
        sendDataView = view;
        // The debouncing listener ignores further clicks that arrive in quick succession, so a
        // double tap calls sendData once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendData();
            }
        });
        target.tvTitleForFile = Utils.findRequiredViewAsType(source, R.id.tvTitleForFile, "field 'tvTitleForFile'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivRemoveFile, "field 'ivRemoveFile' and method 'removefile'");
        target.ivRemoveFile = Utils.castView(view, R.id.ivRemoveFile, "field 'ivRemoveFile'", ImageView.class);
        removeFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.removefile();
            }
        });
        target.etForDescription = Utils.findRequiredViewAsType(source, R.id.etForDescription, "field 'etForDescription'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.btnAddDescription = null;
        target.tvTitleForFile = null;
        target.ivRemoveFile = null;
        target.etForDescription = null;

        // Detaching the listeners stops the views from keeping the activity reachable through the
        // click callbacks.
        sendDataView.setOnClickListener(null);
        sendDataView = null;

        removeFileView.setOnClickListener(null);
        removeFileView = null;

        this.target = null;
    }
}
