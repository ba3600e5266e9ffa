/*
 * ButterKnife-style binder for ForgotPasswordActivity. The constructor looks up each required view
 * in source, casts it into the matching target field, and routes clicks on the reset button to
 * target.submit(). unbind nulls those fields, detaches the click listener and clears the target,
 * so calling it a second time throws IllegalStateException.
 */
package com.renletia.nes.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.renletia.nes.R;
import com.renletia.nes.custom_font.SkillAlphaTextView;

public class ForgotPasswordActivity_ViewBinding<T extends ForgotPasswordActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener from the exact view it was set on.
     */
    private View buttonForgotPasswordView;

    @UiThread
    public ForgotPasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A missing id or wrong view type makes this throw; the quoted description names the field
        // in that error.
        target.editTextForgotEmail = Utils.findRequiredViewAsType(source, R.id.editTextForgotEmail, "field 'editTextForgotEmail'", MaterialEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.buttonForgotPassword, "field 'buttonForgotPassword' and method 'submit'");
        target.buttonForgotPassword = Utils.castView(view, R.id.buttonForgotPassword, "field 'buttonForgotPassword'", Button.class);
        buttonForgotPasswordView = view;
        // The debouncing listener suppresses rapid repeated clicks, so one burst of taps leads to
        // a single submit call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvErrorPatch = Utils.findRequiredViewAsType(source, R.id.tvErrorPatch, "field 'tvErrorPatch'", SkillAlphaTextView.class);
        target.tvShowValidEmail = Utils.findRequiredViewAsType(source, R.id.tvShowValidEmail, "field 'tvShowValidEmail'", SkillAlphaTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so this check is what makes a second unbind
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.editTextForgotEmail = null;
        target.buttonForgotPassword = null;
        target.toolbar = null;
        target.tvErrorPatch = null;
        target.tvShowValidEmail = null;

        // Detaching the listener drops its reference to the target along with the view.
        buttonForgotPasswordView.setOnClickListener(null);
        buttonForgotPasswordView = null;

        this.target = null;
    }
}
