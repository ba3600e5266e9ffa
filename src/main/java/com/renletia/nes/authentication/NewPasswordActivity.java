/*
 * Screen where a user enters and confirms a new password, then sends it with a reset token to the
 * server through NewPasswordManager. Both fields feed one TextWatcher that enables the save button
 * only while the two trimmed entries are non-empty and equal, so the click handler can send the
 * captured password directly. The token is cut from the launching intent in onCreate and kept in a
 * field until the click. Server outcomes come back through the VolleyCallbackInterface methods:
 * success stores a preference value and returns to LoginActivity, while errors go either to the
 * inline error text or to a dialog.
 */
package com.renletia.nes.authentication;

import cn.pedant.SweetAlert.SweetAlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.renletia.nes.authentication.managers.NewPasswordManager;
import com.renletia.nes.custom_font.SkillAlphaTextView;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.AsteriskPasswordTransformationMethod;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.SharePreferenceSingleton;
import com.renletia.nes.utility.ToolbarUtility;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class is responsible for sending the new password to the server.
 */
public class NewPasswordActivity extends BaseActivity implements TextWatcher, VolleyCallbackInterface {
    private final String TAG = NewPasswordActivity.class.getSimpleName();
    @BindView(R.id.editTextNewPassword)
    MaterialEditText editTextNewPassword;
    @BindView(R.id.editTextConfirmNewPassword)
    MaterialEditText editTextConfirmNewPassword;
    @BindView(R.id.buttonSavePassword)
    Button buttonSavePassword;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvErrorPatch)
    SkillAlphaTextView tvErrorPatch;
    private SharePreferenceSingleton objSPS;
    /**
     * Password values are refreshed from the fields on each text change; strToken stays empty
     * unless the intent carries a token extra.
     */
    private String strNewPassword = "", strConfirmPassword = "", strToken = "";
    private AppController appController;
    /**
     * Resolved from the application singleton when the activity object is constructed.
     */
    LogbackAndroid logger = AppController.getInstance().getLogger();

    /**
     * This method validates the password fields and shows an error if they are invalid
     */

    private boolean isValid() {
        // Checks run in order and only the first failing one sets the error text; for example a
        // filled new field with an empty confirm field shows the confirm-password message, and
        // true comes back only when both are filled and identical.
        boolean isValid = false;
        strNewPassword = editTextNewPassword.getText().toString().trim();
        strConfirmPassword = editTextConfirmNewPassword.getText().toString().trim();
        if ("".equals(strNewPassword)) {
            tvErrorPatch.setText(getResources().getString(R.string.new_password));
        } else if ("".equals(strConfirmPassword)) {
            tvErrorPatch.setText(getResources().getString(R.string.enter_confirm_password));
        } else if (!strNewPassword.equals(strConfirmPassword)) {
            tvErrorPatch.setText(getResources().getString(R.string.password_not_match));

        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Runs for edits in either field because the activity is registered on both, so both
        // values are re-read each time. Trimming makes "abc " and "abc" equal, which enables the
        // button; an empty or mismatched pair disables it and greys its text.
        strNewPassword = editTextNewPassword.getText().toString().trim();
        strConfirmPassword = editTextConfirmNewPassword.getText().toString().trim();
        if ("".equals(strNewPassword) || "".equals(strConfirmPassword) || !strConfirmPassword.equals(strNewPassword)) {
            buttonSavePassword.setEnabled(false);
            buttonSavePassword.setClickable(false);
            buttonSavePassword.setTextColor(getResources().getColor(R.color.button_forgot_pass_text_disabled));
        } else {
            buttonSavePassword.setEnabled(true);
            buttonSavePassword.setClickable(true);
            buttonSavePassword.setTextColor(getResources().getColor(R.color.button_forgot_pass_text_enabled));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * This method sets up the layout and views of NewPasswordActivity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_password);
        // Binding must follow setContentView so the annotated fields are found in the inflated
        // layout, and must precede every use of them below.
        ButterKnife.bind(this);
        new ToolbarUtility(this, toolbar, getResources().getString(R.string.set_new_password));
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        // The preference helper is given this activity before successCallBack writes to it.
        objSPS.setPref(NewPasswordActivity.this);
        objSPS.setEditor1();
        appController = AppController.getInstance();
        editTextConfirmNewPassword.setTypeface(appController.getFontLatoRegular());
        editTextConfirmNewPassword.setAccentTypeface(appController.getFontLatoLight());
        editTextNewPassword.setTypeface(appController.getFontLatoRegular());
        editTextNewPassword.setAccentTypeface(appController.getFontLatoLight());
        buttonSavePassword.setTypeface(appController.getFontLatoBold());


        // make disable button at start time.
        buttonSavePassword.setEnabled(false);
        // Starts disabled because both fields are empty; onTextChanged is the only place that
        // turns it on.
        buttonSavePassword.setClickable(false);
        editTextConfirmNewPassword.addTextChangedListener(this);
        editTextNewPassword.addTextChangedListener(this);

        editTextConfirmNewPassword.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        editTextNewPassword.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        tvErrorPatch.setTypeface(appController.getFontLatoRegular());
        // get intent and set it to variable
        if (getIntent() != null)
            if (getIntent().getStringExtra("token") != null) {
                strToken = getIntent().getStringExtra("token");
                // Keeps the text after the first "token=" up to any second occurrence, so
                // "reset?token=abc" yields "abc"; the extra is expected to contain that marker.
                strToken = strToken.split("token=")[1];
            }

        // listener on keyboard action button
        editTextConfirmNewPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Done action hides the keyboard and reports handled; returning false
                // leaves other actions to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(NewPasswordActivity.this, v);
                    handled = true;
                }
                return handled;
            }
        });
    }




    @Override
    public void successCallBack(String message, String tag) {
        logger.printFileLog(TAG, "DEBUG", tag + " : " + message);
        // A fixed value is stored under this key before the user is sent to LoginActivity.
        objSPS.setValueToPrefString("emailAfterFirstLogin", "2121");
        toast(this, message);
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing removes this screen so going back from the login screen does not return here.
        finish();
    }

    /**
     * This method set error from volley response
     *
     * @param errorMessage - message error.
     * @param isDialog     - boolean to handle dialog.
     */
    @Override
    public void errorCallBack(String errorMessage, boolean isDialog, String tag) {
        // isDialog picks the channel: false shows the message inline, true hides the inline text
        // and shows an error dialog; both paths log the tag and message.
        if (isDialog == false) {
            tvErrorPatch.setVisibility(View.VISIBLE);
            tvErrorPatch.setText(errorMessage);
            logger.printFileLog(TAG, "ERROR", tag + " : " + errorMessage);
        } else {
            tvErrorPatch.setVisibility(View.INVISIBLE);
            CustomProgressDialog.getInstance().showDialog(this, "Setting new password error", errorMessage, SweetAlertDialog.ERROR_TYPE);
            logger.printFileLog(TAG, "ERROR", tag + " : Setting new password error : " + errorMessage);
        }
    }

    /**
     * This method for check internet connection and hit service for new password
     */
    @OnClick(R.id.buttonSavePassword)
    void savePassword() {
        tvErrorPatch.setVisibility(View.INVISIBLE);
        if (isNetworkAvailable(NewPasswordActivity.this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                // strNewPassword is the value last captured by onTextChanged, which equals the
                // confirm field whenever the button is enabled.
                jsonObject.put("password", strNewPassword);
                jsonObject.put("token", strToken);
            } catch (JSONException e) {
                // On a JSON failure the stack trace is printed and the request still goes out with
                // whatever was put.
                e.printStackTrace();
            }
            // The manager is handed this activity as callback and context first, then the request
            // is issued with the password and token body.
            NewPasswordManager.getInstance().newPasswordCallback(this, NewPasswordActivity.this);
            NewPasswordManager.getInstance().getNewPassword(jsonObject);

        } else {
            // Without a network no request is made and only an error dialog is shown.
            CustomProgressDialog.getInstance().showDialog(NewPasswordActivity.this, getResources().getString(R.string.internet_connection_error), "Network is not available. Please establish network connection.", SweetAlertDialog.ERROR_TYPE);
        }
    }
}
