/*
 * Confirmation screen shown after a reset request. It reads the address passed as "userName" and
 * lets the user ask for the link again through ForgotPasswordManager.getResendForgotPassword, with
 * itself as the callback. A success only shows a toast and keeps this screen open, so the link can
 * be resent repeatedly. Errors are shown inline or in a dialog, as on the request screen.
 */
package com.renletia.nes.authentication;

import cn.pedant.SweetAlert.SweetAlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.application.LogbackAndroid;
import com.renletia.nes.authentication.managers.ForgotPasswordManager;
import com.renletia.nes.custom_font.SkillAlphaTextView;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.ToolbarUtility;

public class ForgotPasswordSuccessActivity extends BaseActivity implements VolleyCallbackInterface {
    private final String TAG = ForgotPasswordSuccessActivity.class.getSimpleName();
    private Context mContext = this;
    /**
     * Stays "" when the intent has no "userName" extra; submitAgain then shows an unknown-error
     * dialog instead of sending a request.
     */
    private String strEmailId = "";
    /**
     * Built during construction, which resets and rebuilds the logback setup before onCreate runs.
     */
    LogbackAndroid logger= AppController.getInstance().getLogger();

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tvErrorPatch)
    SkillAlphaTextView tvErrorPatch;

    @BindView(R.id.tvJustSend)
    TextView tvJustSend;

    @BindView(R.id.buttonResendLink)
    Button buttonResendLink;

    @BindView(R.id.tvPleaseCheckEmail)
    TextView tvPleaseCheckEmail;

    @BindView(R.id.tvStillHaving)
    TextView tvStillHaving;

    private AppController appController;

    private void checkInputData() {
        // A missing extra leaves strEmailId at its "" default instead of setting it to null, so
        // the equals call in submitAgain cannot throw.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("userName") != null) {
                strEmailId = getIntent().getStringExtra("userName");
            }
        }
        // Binding runs after setContentView in onCreate; the typeface calls below depend on these
        // bound views.
        ButterKnife.bind(this);
        new ToolbarUtility(this, toolbar, getResources().getString(R.string.forgot_your_password));

        appController = AppController.getInstance();

        buttonResendLink.setTypeface(appController.getFontLatoBold());

        tvJustSend.setTypeface(appController.getFontLatoBold());
        tvStillHaving.setTypeface(appController.getFontLatoBold());
        tvErrorPatch.setTypeface(appController.getFontLatoRegular());
        tvPleaseCheckEmail.setTypeface(appController.getFontLatoRegular());
    }

    @Override
    public void errorCallBack(String message, boolean isapiFailure, String apiName) {
        printLog(TAG, " Message " + message + "   " + apiName);
        // When isapiFailure is false, the message is shown under the content. When it is true, a
        // dialog is shown and the inline text is made INVISIBLE. Both paths log at ERROR level to
        // the file.
        if (!isapiFailure) {
            tvErrorPatch.setVisibility(View.VISIBLE);
            tvErrorPatch.setText(message);

            logger.printFileLog(TAG,LogbackAndroid.ERROR,apiName+" : "+message);
        } else {
            tvErrorPatch.setVisibility(View.INVISIBLE);
            CustomProgressDialog.getInstance().showDialog(ForgotPasswordSuccessActivity.this, "Reset password error", message, SweetAlertDialog.ERROR_TYPE);

            logger.printFileLog(TAG,LogbackAndroid.ERROR,apiName+" : Reset password error : "+message);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_success);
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

    @OnClick(R.id.buttonResendLink)
    void submitAgain() {
        // Network is checked before the address. Example: offline with an empty address shows the
        // network dialog, not the unknown-error one.
        if (isNetworkAvailable(mContext)) {
            if (!strEmailId.equals("")) {
                // The callback is registered before the resend call so the result is delivered to
                // this screen.
                ForgotPasswordManager.getInstance().forgotPasswordCallback(this, mContext);
                ForgotPasswordManager.getInstance().getResendForgotPassword(strEmailId);
            } else {
                CustomProgressDialog.getInstance().showDialog(ForgotPasswordSuccessActivity.this, getResources().getString(R.string.unknown_error), getResources().getString(R.string.some_thing_went_wrong), SweetAlertDialog.ERROR_TYPE);
            }
        } else {
            CustomProgressDialog.getInstance().showDialog(ForgotPasswordSuccessActivity.this, getResources().getString(R.string.internet_connection_error), "Network is not available. Please establish network connection.", SweetAlertDialog.ERROR_TYPE);
        }
    }

    @Override
    public void successCallBack(String message, String apiName) {
        printLog(TAG, " Message " + message + "   " + apiName);
        // Only a toast appears; the screen stays open, and the message is not checked for null
        // here.
        toast(mContext, message);
    }
}
