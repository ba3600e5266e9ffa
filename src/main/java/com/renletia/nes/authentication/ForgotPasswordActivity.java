/*
 * Screen where the user asks for a password-reset email. Each edit trims the text into strEmailId
 * and enables the button only when the text is non-empty. Pressing the button checks the address
 * format and network availability, then registers this screen with ForgotPasswordManager and sends
 * the request. A success callback opens ForgotPasswordSuccessActivity with the address and closes
 * this screen. An error callback shows the message inline or in a dialog depending on
 * isapiFailure.
 */
package com.renletia.nes.authentication;

import cn.pedant.SweetAlert.SweetAlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.application.LogbackAndroid;
import com.renletia.nes.authentication.managers.ForgotPasswordManager;
import com.renletia.nes.custom_font.SkillAlphaTextView;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.SharePreferenceSingleton;
import com.renletia.nes.utility.ToolbarUtility;

public class ForgotPasswordActivity extends BaseActivity implements TextWatcher, VolleyCallbackInterface {
    /**
     * Used as the log tag for printLog and the file logger.
     */
    private final String TAG = ForgotPasswordActivity.class.getSimpleName();
    /**
     * Cached trimmed input, refreshed on every keystroke; submit reads this, not the field.
     */
    private String strEmailId = "";
    private Context mContext = this;

    /**
     * Runs during construction, before onCreate. The Application object is created first, so
     * getInstance is already set, and this call also rebuilds the logback setup.
     */
    LogbackAndroid logger = AppController.getInstance().getLogger();

    @BindView(R.id.editTextForgotEmail)
    MaterialEditText editTextForgotEmail;

    @BindView(R.id.buttonForgotPassword)
    Button buttonForgotPassword;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tvErrorPatch)
    SkillAlphaTextView tvErrorPatch;

    @BindView(R.id.tvShowValidEmail)
    SkillAlphaTextView tvShowValidEmail;

    private AppController appController;
    private SharePreferenceSingleton objSPS;

    /**
     * Must run after setContentView, because ButterKnife.bind looks up the views in the inflated
     * layout; every view field is null before this.
     */
    private void checkInputData() {
        ButterKnife.bind(this);
        new ToolbarUtility(this, toolbar, getResources().getString(R.string.forgot_your_password));

        appController = AppController.getInstance();
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(this);
        objSPS.setEditor1();
        editTextForgotEmail.setTypeface(appController.getFontLatoRegular());
        editTextForgotEmail.setAccentTypeface(appController.getFontLatoLight());

        buttonForgotPassword.setTypeface(appController.getFontLatoBold());

        editTextForgotEmail.addTextChangedListener(this);
        // The button starts disabled and is only enabled by onTextChanged once non-blank text is
        // present.
        buttonForgotPassword.setClickable(false);
        buttonForgotPassword.setEnabled(false);
        tvErrorPatch.setTypeface(appController.getFontLatoRegular());
        editTextForgotEmail.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Done hides the keyboard and consumes the event; other actions return false so the
        // default handling still runs.
        editTextForgotEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(ForgotPasswordActivity.this, textView);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit clears an earlier error message.
        tvErrorPatch.setVisibility(View.GONE);
        strEmailId = editTextForgotEmail.getText().toString().trim();
        // Only emptiness is checked here, so "abc" enables the button; the format check happens in
        // submit.
        if (!"".equals(strEmailId)) {
            buttonForgotPassword.setClickable(true);
            buttonForgotPassword.setEnabled(true);
            buttonForgotPassword.setTextColor(getResources().getColor(R.color.button_forgot_pass_text_enabled));
        } else {
            buttonForgotPassword.setClickable(false);
            buttonForgotPassword.setEnabled(false);
            buttonForgotPassword.setTextColor(getResources().getColor(R.color.button_forgot_pass_text_disabled));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * When isapiFailure is false, the server's message is shown under the field. When it is true,
     * a dialog is shown and the inline text is hidden with INVISIBLE, which keeps its layout
     * space. Both paths write an ERROR line to the file log.
     */
    @Override
    public void errorCallBack(String message, boolean isapiFailure, String apiName) {
        printLog(TAG, " Message " + message + "   " + apiName);
        if (!isapiFailure) {
            tvErrorPatch.setVisibility(View.VISIBLE);
            tvErrorPatch.setText(message);

            logger.printFileLog(TAG, LogbackAndroid.ERROR, apiName + " : " + message);
        } else {
            tvErrorPatch.setVisibility(View.INVISIBLE);
            CustomProgressDialog.getInstance().showDialog(ForgotPasswordActivity.this, "Reset password error", message, SweetAlertDialog.ERROR_TYPE);

            logger.printFileLog(TAG, LogbackAndroid.ERROR, apiName + " : Reset password error : " + message);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Layout first, then binding and listener setup, because checkInputData needs the inflated
        // views.
        checkInputData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        printLog(TAG, "onDestroy invoked!");
    }

    @Override
    protected void onPause() {
        super.onPause();
        printLog(TAG, "onPause invoked!");
    }

    @Override
    protected void onResume() {
        super.onResume();
        printLog(TAG, "onResume invoked!");
    }

    @Override
    protected void onStart() {
        super.onStart();
        printLog(TAG, "onStart invoked!");
    }

    @Override
    protected void onStop() {
        super.onStop();
        printLog(TAG, "onStop invoked!");
    }

    @OnClick(R.id.buttonForgotPassword)
    void submit() {
        if (Patterns.EMAIL_ADDRESS.matcher(strEmailId).matches()) {
            tvErrorPatch.setVisibility(View.GONE);
            if (isNetworkAvailable(mContext)) {
                // Registers this screen as the callback before issuing the request, so
                // successCallBack or errorCallBack is invoked here.
                ForgotPasswordManager.getInstance().forgotPasswordCallback(this, mContext);
                ForgotPasswordManager.getInstance().getForgotPassword(strEmailId);
            } else {
                CustomProgressDialog.getInstance().showDialog(ForgotPasswordActivity.this, getResources().getString(R.string.internet_connection_error), "Network is not available. Please establish network connection.", SweetAlertDialog.ERROR_TYPE);
            }
        } else {
            tvErrorPatch.setVisibility(View.VISIBLE);
            tvErrorPatch.setText("Invalid email address");
        }

    }

    /**
     * Opens the success screen whether or not a message arrived. The toast is shown only for a
     * non-null message; otherwise the generic error text is set on a screen that finish() is about
     * to close.
     */
    @Override
    public void successCallBack(String message, String apiName) {
        printLog(TAG, " Message " + message + "   " + apiName);

        logger.printFileLog(TAG, LogbackAndroid.DEBUG, apiName + " : " + message);
        if (message != null) {
            toast(ForgotPasswordActivity.this, message);
            tvErrorPatch.setVisibility(View.INVISIBLE);
        } else {
            tvErrorPatch.setVisibility(View.VISIBLE);
            tvErrorPatch.setText(getResources().getString(R.string.some_thing_went_wrong));
        }
        Intent intent = new Intent(ForgotPasswordActivity.this, ForgotPasswordSuccessActivity.class);
        // The key "userName" is read by ForgotPasswordSuccessActivity to let the user resend the
        // link.
        intent.putExtra("userName", strEmailId);
        startActivity(intent);
        // Removes this screen so Back from the success screen does not return to the form.
        finish();


    }
}
