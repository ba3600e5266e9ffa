/*
 * Fills BecomeCoachActivity's view fields from its inflated layout and connects the send button to
 * sendData. unbind sets the fields back to null and removes that click listener. Each lookup
 * throws if the view is missing or of another type, and unbind throws if it is called a second
 * time.
 */
package com.renletia.nes.community.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renletia.nes.R;
import com.renletia.nes.utility.FlowLayout;

/**
 * Binds BecomeCoachActivity's views and routes btnSendRequestForCoach's click to sendData.
 */
public class BecomeCoachActivity_ViewBinding<T extends BecomeCoachActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from the button field because unbind nulls that field on the target yet must
     * still detach the listener from the same view.
     */
    private View sendDataView;

    @UiThread
    public BecomeCoachActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivForBecomeCoach = Utils.findRequiredViewAsType(source, R.id.ivForBecomeCoach, "field 'ivForBecomeCoach'", ImageView.class);
        target.tvNameOfCoach = Utils.findRequiredViewAsType(source, R.id.tvNameOfCoach, "field 'tvNameOfCoach'", TextView.class);
        target.actvForCoachSkills = Utils.findRequiredViewAsType(source, R.id.actvForCoachSkills, "field 'actvForCoachSkills'", AutoCompleteTextView.class);
        target.llSelectedSkills = Utils.findRequiredViewAsType(source, R.id.llSelectedSkills, "field 'llSelectedSkills'", LinearLayout.class);
        target.etCoachMessage = Utils.findRequiredViewAsType(source, R.id.etCoachMessage, "field 'etCoachMessage'", EditText.class);
        // The button is found once as a plain View, which serves the listener and, cast to Button,
        // the field. The message names both the field and sendData, so a missing view's error
        // mentions the method too.
        view = Utils.findRequiredView(source, R.id.btnSendRequestForCoach, "field 'btnSendRequestForCoach' and method 'sendData'");
        target.btnSendRequestForCoach = Utils.castView(view, R.id.btnSendRequestForCoach, "field 'btnSendRequestForCoach'", Button.class);
        sendDataView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap calls
        // sendData once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendData();
            }
        });
        target.llMainBecomeCoach = Utils.findRequiredViewAsType(source, R.id.llMainBecomeCoach, "field 'llMainBecomeCoach'", LinearLayout.class);
        target.flowLayoutSelectedSkills = Utils.findRequiredViewAsType(source, R.id.flowLayoutSelectedSkills, "field 'flowLayoutSelectedSkills'", FlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.ivForBecomeCoach = null;
        target.tvNameOfCoach = null;
        target.actvForCoachSkills = null;
        target.llSelectedSkills = null;
        target.etCoachMessage = null;
        target.btnSendRequestForCoach = null;
        target.llMainBecomeCoach = null;
        target.flowLayoutSelectedSkills = null;

        // Removing the listener stops the button from calling sendData on a target that is no
        // longer bound.
        sendDataView.setOnClickListener(null);
        sendDataView = null;

        this.target = null;
    }
}
