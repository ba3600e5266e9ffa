/*
 * Fills PostResourceActivity's view fields from its inflated layout and connects two clicks: the
 * upload button to sendData and the upload text to openChooser. unbind sets all the fields back to
 * null and detaches both listeners. Lookups throw when a view is missing or of another type, and a
 * second unbind throws.
 */
package com.renletia.nes.community.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renletia.nes.R;

/**
 * Binds PostResourceActivity's views and routes its two clicks, btnUploadResource to sendData and
 * tvUploadResource to openChooser.
 */
public class PostResourceActivity_ViewBinding<T extends PostResourceActivity> implements Unbinder {
    protected T target;

    /**
     * Both views are kept apart from the target's fields because unbind nulls those fields yet
     * must still remove the listeners from the same views.
     */
    private View sendDataView;
    private View openChooserView;

    @UiThread
    public PostResourceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.llAddedResource = Utils.findRequiredViewAsType(source, R.id.llAddedResource, "field 'llAddedResource'", LinearLayout.class);
        target.tvAddedResource = Utils.findRequiredViewAsType(source, R.id.tvAddedResource, "field 'tvAddedResource'", TextView.class);
        target.rvAddedResource = Utils.findRequiredViewAsType(source, R.id.rvAddedResource, "field 'rvAddedResource'", RecyclerView.class);
        // One lookup serves both the listener and the Button field. The message names sendData
        // too, so a missing button's error mentions the method.
        view = Utils.findRequiredView(source, R.id.btnUploadResource, "field 'btnUploadResource' and method 'sendData'");
        target.btnUploadResource = Utils.castView(view, R.id.btnUploadResource, "field 'btnUploadResource'", Button.class);
        sendDataView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap calls sendData once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendData();
            }
        });
        target.rlProgressForURL = Utils.findRequiredViewAsType(source, R.id.rlProgressForURL, "field 'rlProgressForURL'", RelativeLayout.class);
        target.etURLForUpload = Utils.findRequiredViewAsType(source, R.id.etURLForUpload, "field 'etURLForUpload'", EditText.class);
        // Unlike the other text fields, tvUploadResource takes clicks, and a click calls
        // openChooser.
        view = Utils.findRequiredView(source, R.id.tvUploadResource, "field 'tvUploadResource' and method 'openChooser'");
        target.tvUploadResource = Utils.castView(view, R.id.tvUploadResource, "field 'tvUploadResource'", TextView.class);
        openChooserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openChooser();
            }
        });
        target.llUploadFile = Utils.findRequiredViewAsType(source, R.id.llUploadFile, "field 'llUploadFile'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second unbind rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.llAddedResource = null;
        target.tvAddedResource = null;
        target.rvAddedResource = null;
        target.btnUploadResource = null;
        target.rlProgressForURL = null;
        target.etURLForUpload = null;
        target.tvUploadResource = null;
        target.llUploadFile = null;

        // Listeners are removed before the stored views are dropped, so neither view can call into
        // the unbound activity.
        sendDataView.setOnClickListener(null);
        sendDataView = null;
        openChooserView.setOnClickListener(null);
        openChooserView = null;

        this.target = null;
    }
}
