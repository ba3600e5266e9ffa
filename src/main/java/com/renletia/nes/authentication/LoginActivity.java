/*
 * Runs the sign-in screen: it takes a login id and password, posts them through LoginManager and,
 * on success, requests the user profile through MyProfileManager before opening
 * LandingPageActivity and finishing. When the email field loses focus holding an unchecked
 * address, it asks NewPasswordManager whether the user exists. That answer comes back through the
 * same successCallBack and errorCallBack, told apart by requestedMethod, and a success stores the
 * email, shows a tick and opens ForgotPasswordSuccessActivity. A shared-preferences singleton, set
 * up in prepareLoginActivity before any listener reads it, holds the checked email, the login id
 * label and the image urls. A global-layout listener slides the root view up and down as the soft
 * keyboard opens and closes.
 */
package com.renletia.nes.authentication;

import cn.pedant.SweetAlert.SweetAlertDialog;
import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.renletia.nes.MyProfile.managers.MyProfileManager;
import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.activities.LandingPageActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.application.LogbackAndroid;
import com.renletia.nes.authentication.managers.LoginManager;
import com.renletia.nes.authentication.managers.NewPasswordManager;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.AsteriskPasswordTransformationMethod;
import com.renletia.nes.utility.CircleTransform;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.SharePreferenceSingleton;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements TextWatcher, View.OnTouchListener, VolleyCallbackInterface {

    private final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Request code for the storage permission; onRequestPermissionsResult reacts only to this
     * value.
     */
    private static final int MAKE_PERMISSION = 121;
    private Context mContext = LoginActivity.this;
    @BindView(R.id.login_email)
    MaterialEditText inputEmail;
    @BindView(R.id.login_password)
    MaterialEditText inputPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.txt_forgot_password)
    TextView txtForgotPassword;
    @BindView(R.id.txt_error_patch)
    TextView txtErrorPatch;
    @BindView(R.id.user_image_circular)
    ImageView userImage;
    @BindView(R.id.img_skills_alpha_logo)
    ImageView imgTenantLogo;
    private AppController appController;
    /**
     * Cached copies of the trimmed field text, refreshed by isValidInput, onTextChanged and the
     * email listeners; strPassword is set only by isValidInput.
     */
    private String strEmailId = "", strPassword = "";
    private Drawable imgTick;
    private SharePreferenceSingleton objSPS;
    /**
     * Fetched at construction, so AppController must already have an instance before this activity
     * is created.
     */
    LogbackAndroid logger= AppController.getInstance().getLogger();


    @OnClick(R.id.btn_login)
    void sendData() {
        // The error patch is hidden first so an earlier failure message does not stay up during
        // the new attempt.
        txtErrorPatch.setVisibility(View.INVISIBLE);
        if (isValidInput()) {
            if (isNetworkAvailable(mContext)) {

                // The request body carries the trimmed id and password plus a fixed sub-domain
                // name.
                JSONObject inputJSON = new JSONObject();
                try {
                    inputJSON.put("userName", strEmailId);
                    inputJSON.put("password", strPassword);
                    inputJSON.put("subDomainName", "login.portal.example");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // This activity is registered as the callback before getLogin is called, so the
                // result is reported back to errorCallBack or successCallBack.
                LoginManager.getInstance().loginCallback(LoginActivity.this, mContext);
                LoginManager.getInstance().getLogin(inputJSON);
            } else {
                // When offline, nothing is sent and the user only sees an error dialog.
                CustomProgressDialog.getInstance().showDialog(LoginActivity.this, getResources().getString(R.string.internet_connection_error), "Network is not available. Please establish network connection.", SweetAlertDialog.ERROR_TYPE);
            }
        }
    }

    @OnClick(R.id.txt_forgot_password)
    void forgotPasswordActivity() {
        hideKeyboard(mContext, txtForgotPassword);
        startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // Preferences and listeners are prepared before the email focus listener is attached,
        // because that listener reads objSPS.
        prepareLoginActivity();
        checkEditTextEmailFocused();
    }

    /**
     * Only onTextChanged does work for the TextWatcher; this callback and beforeTextChanged stay
     * empty.
     */
    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void errorCallBack(String message, boolean failure, String requestedMethod) {
        printLog(TAG, " Message " + message + "   " + requestedMethod);
        // Login errors arrive with requestedMethod "login"; every other method, such as the user
        // check started on blur, takes the else branch.
        if (requestedMethod.equals("login")) {

            // With failure true the message goes into the inline error patch; otherwise it is
            // shown in an error dialog and the patch stays hidden.
            if (failure) {

                txtErrorPatch.setVisibility(View.VISIBLE);
                txtErrorPatch.setText(message);
                logger.printFileLog(TAG,"ERROR",requestedMethod+" : "+message);
            } else {
                txtErrorPatch.setVisibility(View.INVISIBLE);
                CustomProgressDialog.getInstance().showDialog(LoginActivity.this, "", message, SweetAlertDialog.ERROR_TYPE);
                logger.printFileLog(TAG,"ERROR",requestedMethod+" :  : "+message);


            }
        } else {
            // The email field is made editable again and the touch listener is attached so the
            // user can correct the address; the message is set on the patch, but the patch stays
            // invisible.
            inputEmail.setEnabled(true);
            inputEmail.setFocusable(true);
            txtErrorPatch.setVisibility(View.INVISIBLE);
            txtErrorPatch.setText(message);
            initializeOnTouch();

        }

    }

    @Override
    public void successCallBack(String description, String requestedMethod) {
        printLog(TAG, " Message " + description + "   " + requestedMethod);
        logger.printFileLog(TAG,"DEBUG",requestedMethod+"- Message: "+description);
        // Login success does not open the landing page yet; it first requests the user profile,
        // and only the "GetUser" success below navigates.
        if (requestedMethod.equals("login")) {
            txtErrorPatch.setVisibility(View.INVISIBLE);
            MyProfileManager.getInstance().initialize(LoginActivity.this, mContext);
            MyProfileManager.getInstance().getUserApi(MyProfileManager.getInstance().getUserInputJson(), false);
        } else if (requestedMethod.equals("GetUser")) {
            Intent i = new Intent(LoginActivity.this, LandingPageActivity.class);
            startActivity(i);
            // finish removes the login screen from the back stack, so Back from the landing page
            // does not return here.
            finish();
        } else {
            // The checked email is kept under this key, so a later blur with the same email skips
            // the lookup.
            objSPS.setValueToPrefString("emailAfterFirstLogin", strEmailId);
            // Every other successful request, such as the user check, ends here: the email field
            // is re-enabled, the tick is shown, and ForgotPasswordSuccessActivity opens with the
            // checked email as the userName extra.
            inputEmail.setEnabled(true);
            inputEmail.setFocusable(true);
            hideKeyboard(mContext, inputEmail);
            inputEmail.setCompoundDrawables(null, null, imgTick, null);
            Intent i = new Intent(LoginActivity.this, ForgotPasswordSuccessActivity.class);
            i.putExtra("userName",strEmailId);
            startActivity(i);
            initializeOnTouch();
        }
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MAKE_PERMISSION: {

                // The outcome is only logged; an empty grantResults, as when the request is
                // interrupted, counts as refused.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    printLog(TAG, "Permission granted do your work!");
                } else {
                    printLog(TAG, "Permission cancelled for external read!");
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        printLog(TAG, "onResume invoked!");
        // Runs on every resume: while storage read access is missing, the system dialog is
        // requested again unless a rationale should be shown, in which case only a log line is
        // written.
        if (ContextCompat.checkSelfPermission(LoginActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                !=
                PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(LoginActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                printLog(TAG, "Permission dialog open");
            } else {
                ActivityCompat.requestPermissions(LoginActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MAKE_PERMISSION);
                printLog(TAG, "Permission dialog open");
            }
        }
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

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // 0 is View.VISIBLE, and both fields share this watcher, so any edit in either field hides
        // an error patch that is showing.
        if (txtErrorPatch.getVisibility() == 0) {
            txtErrorPatch.setVisibility(View.GONE);
        }

        strEmailId = inputEmail.getText().toString().trim();

        // The button is enabled only when the trimmed email and the raw password are both
        // non-empty; a password of only spaces enables it, but isValidInput trims it and sendData
        // then sends nothing.
        if ((!"".equals(strEmailId)) && (!"".equals(inputPassword.getText().toString()))) {

            btnLogin.setClickable(true);
            btnLogin.setEnabled(true);
            btnLogin.setTextColor(getResources().getColor(R.color.button_login_text_enabled));
        } else {

            btnLogin.setClickable(false);
            btnLogin.setEnabled(false);
            btnLogin.setTextColor(getResources().getColor(R.color.button_login_text_disabled));
        }
        // For an empty field, or one that holds the email stored as checked, nothing changes; any
        // other text removes the tick.
        if (("".equals(strEmailId)) || (objSPS.getValueFromPrefString("emailAfterFirstLogin").equals(strEmailId))) {

        } else {
            inputEmail.setCompoundDrawables(null, null, null, null);
        }

    }

    private void callToCheckUserExistence(String strEmailId) {

        // The device's ANDROID_ID is sent with the check, together with fixed device type and
        // sub-domain values.
        String android_id = Settings.Secure.getString(mContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        JSONObject checkUserObj = new JSONObject();
        try {
            checkUserObj.put("userName", strEmailId);
            checkUserObj.put("deviceId", android_id);
            checkUserObj.put("deviceType", "MOBILE");
            checkUserObj.put("deviceSubType", "ANDROID");
            checkUserObj.put("password", ".");
            checkUserObj.put("subDomainName", "login.portal.example");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This activity is registered as NewPasswordManager's callback before the request, so the
        // answer arrives in successCallBack or errorCallBack.
        NewPasswordManager.getInstance().newPasswordCallback(LoginActivity.this, mContext);
        NewPasswordManager.getInstance().getCheckUserName(false, checkUserObj);
    }

    private boolean isValidInput() {
        boolean returnValue = false;

        strEmailId = inputEmail.getText().toString().trim();
        strPassword = inputPassword.getText().toString().trim();

        returnValue = !strEmailId.equals("") && !strPassword.equals("");
        return returnValue;

    }

    private void checkEditTextEmailFocused() {

        inputEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                strEmailId = inputEmail.getText().toString().trim();

                // Gaining focus only logs; losing focus with a non-empty email starts the
                // skip-or-check decision below.
                if (b) {
                    printLog(TAG, "focus change : " + b);
                } else {
                    printLog(TAG, "focus change : " + b);
                    if (!"".equals(strEmailId)) {

                        // An email that was already checked, or any email once a new password has
                        // been set ("2121"), is not looked up again.
                        if (objSPS.getValueFromPrefString("emailAfterFirstLogin").equals(strEmailId)) {
                            initializeOnTouch();
                            inputEmail.setCompoundDrawables(null, null, imgTick, null);
                        } else if (objSPS.getValueFromPrefString("emailAfterFirstLogin").equals("2121")) {
                            initializeOnTouch();
                            inputEmail.setCompoundDrawables(null, null, imgTick, null);
                        } else {
                            // The callbacks for this lookup re-enable the field and attach the
                            // touch listener.
                            callToCheckUserExistence(strEmailId);
                        }

                    }
                }
            }
        });

        inputEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                strEmailId = inputEmail.getText().toString().trim();

                // Next makes the email field unfocusable so focus moves to the password field; it
                // becomes focusable again on Done in the password field, or on touch once
                // initializeOnTouch has run.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    inputPassword.setFocusable(true);
                    inputEmail.setFocusable(false);
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Called only after a check result or a skipped lookup, so until then touching the email field
     * does not restore its focusability.
     */
    private void initializeOnTouch() {
        inputEmail.setOnTouchListener(this);
    }

    /**
     * This set the type of login id.
     */
    public void setLoginIdType() {

        String strLoginID = objSPS.getValueFromPrefString("LOGIN_ID_TYPE");
        // Double quotes are stripped from the stored label, so a value saved as a quoted JSON
        // string shows as plain text; an empty result keeps the layout's default hint.
        strLoginID = strLoginID.replace("\"", "");

        if (!(strLoginID.equals(""))) {

            inputEmail.setHint(strLoginID);
            inputEmail.setFloatingLabelText(strLoginID);
            inputEmail.setHintTextColor(getResources().getColor(R.color.text_hint));

        } else {
            Log.d(TAG, "Using defautl Login ID Name - Email ID.");

        }

    }

    private void prepareLoginActivity() {

        // The preference singleton is bound to this activity and its editor prepared before
        // anything below reads or writes preferences.
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(this);
        objSPS.setEditor1();

        // When the PhotoUrl key exists and the photoURL value is not empty, that url is loaded
        // into the avatar as a circle, with the default user icon shown until it arrives, and the
        // background is cleared.
        if (objSPS.containsKey("PhotoUrl")) {
            String url = objSPS.getValueFromPrefString("photoURL");
            if (!"".equals(url)) {
                Picasso
                        .with(mContext)
                        .load(url)
                        .transform(new CircleTransform())
                        .placeholder(R.drawable.user_icon)
                        .into(userImage);
                userImage.setBackground(null);
            }
        }

        // The tenant logo follows the same pattern, without the circle crop.
        if (objSPS.containsKey("logo_Url")) {
            String logoUrl = objSPS.getValueFromPrefString("logo_Url");
            if (!("".equals(logoUrl))) {
                Picasso
                        .with(mContext)
                        .load(logoUrl)
                        .placeholder(R.drawable.skills_alpha_logo)
                        .into(imgTenantLogo);
                imgTenantLogo.setBackground(null);
            }
        }
        appController = AppController.getInstance();
        inputPassword.setTypeface(appController.getFontLatoRegular());
        inputPassword.setAccentTypeface(appController.getFontLatoLight());
        inputEmail.setTypeface(appController.getFontLatoRegular());
        inputEmail.setAccentTypeface(appController.getFontLatoLight());
        btnLogin.setTypeface(appController.getFontLatoBold());
        txtForgotPassword.setTypeface(appController.getFontLatoLight());
        txtErrorPatch.setTypeface(appController.getFontLatoRegular());

        inputEmail.addTextChangedListener(this);
        inputPassword.addTextChangedListener(this);

        // The button starts disabled; onTextChanged enables it once both fields hold text.
        btnLogin.setClickable(false);
        btnLogin.setEnabled(false);

        imgTick = getResources().getDrawable(R.drawable.icon_tick);
        // setCompoundDrawables draws with the drawable's own bounds, so the tick is sized here to
        // 60 by 60 pixels before any call shows it.
        imgTick.setBounds(0, 0, 60, 60);

        inputPassword.setTransformationMethod(new AsteriskPasswordTransformationMethod());

        // Done on the password field closes the keyboard and makes the email field focusable again
        // after Next made it unfocusable.
        inputPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(LoginActivity.this, v);
                    inputEmail.setFocusable(true);
                    handled = true;
                }
                return handled;
            }
        });

        setLoginIdType();
        setScreenForKeyboardVisibility(findViewById(R.id.activity_login_root_layout));
    }

    /**
     * State for the keyboard slide: the root view, the frame bottom seen on the previous layout
     * pass, a threshold of a quarter of the initial frame bottom, and that initial frame bottom.
     */
    private View mAdjustableView;
    private int mOldVisibleFrameBottom;
    private int mSoftKeyboardEstimatedMinHeight;
    private int mVisibleWindowFrameBottom;

    /**
     * Records the visible frame bottom at setup, for example 1920, and a threshold of a quarter of
     * it, 480, then listens to every layout pass. mOldVisibleFrameBottom starts at 0, so the first
     * pass sees a change of -1920 and takes the hiding path, which animates translationY to 0 when
     * the change exceeds the root's bottom margin.
     */
    public void setScreenForKeyboardVisibility(View view) {
        mAdjustableView = view;
        Rect r = new Rect();
        mAdjustableView.getWindowVisibleDisplayFrame(r);
        mVisibleWindowFrameBottom = r.bottom;
        mSoftKeyboardEstimatedMinHeight = mVisibleWindowFrameBottom / 4;
        mOldVisibleFrameBottom = 0;
        mAdjustableView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        mAdjustableView.getWindowVisibleDisplayFrame(r);
                        int[] location = {0, 0};
                        mAdjustableView.getLocationOnScreen(location);
                        int adjustableViewVisibleBottom = location[1]
                                + mAdjustableView.getHeight();
                        // Positive when the visible frame shrank since the last pass (keyboard
                        // opening), negative when it grew (keyboard closing).
                        int visibleFrameVDelta = mOldVisibleFrameBottom - r.bottom;
                        ObjectAnimator translationAnimation = null;
                        if (Math.abs(visibleFrameVDelta) > mSoftKeyboardEstimatedMinHeight) {
                            boolean isKeyboardAppearing = visibleFrameVDelta > 0;
                            // For example, the frame bottom drops from 1920 to 1100, so the change
                            // is 820; with the view's bottom at 1920 the subtracted term is 0 +
                            // 250, giving 570, and the view slides up by 570.
                            int keyboardHeight = visibleFrameVDelta
                                    - (mVisibleWindowFrameBottom - adjustableViewVisibleBottom + 250);
                            if (isKeyboardAppearing) {
                                translationAnimation = ObjectAnimator.ofFloat(
                                        mAdjustableView, "translationY", -keyboardHeight);
                            } else {
                                // The root's layout params must be MarginLayoutParams or this cast
                                // throws; the view returns to 0 only when the growth exceeds its
                                // bottom margin.
                                ViewGroup.MarginLayoutParams adjustableViewLayoutParams = (ViewGroup.MarginLayoutParams) mAdjustableView
                                        .getLayoutParams();
                                if (Math.abs(visibleFrameVDelta) > adjustableViewLayoutParams.bottomMargin) {
                                    translationAnimation = ObjectAnimator.ofFloat(
                                            mAdjustableView,
                                            "translationY", 0);
                                }
                            }

                        } else {
                            // Small changes while the keyboard stays open, such as a taller
                            // suggestion bar, shift the view by the change on top of its current
                            // offset: a further 100 px shrink moves translationY from -570 to
                            // -670.
                            int keyboardHeight = mVisibleWindowFrameBottom - r.bottom;
                            if (keyboardHeight > mSoftKeyboardEstimatedMinHeight) {

                                if (visibleFrameVDelta != 0) {
                                    translationAnimation = ObjectAnimator.ofFloat(
                                            mAdjustableView, "translationY",
                                            -visibleFrameVDelta + mAdjustableView.getTranslationY());
                                }
                            }
                        }

                        if (translationAnimation != null) {
                            translationAnimation.start();
                        }

                        // Stored after every pass, so the next change is measured against this
                        // layout even when no animation ran.
                        mOldVisibleFrameBottom = r.bottom;
                    }
                }
        );
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Any touch makes the email field enabled and focusable again; returning false lets the
        // field still handle the touch normally.
        inputEmail.setEnabled(true);
        inputEmail.setFocusable(true);
        inputEmail.setFocusableInTouchMode(true);
        return false;
    }
}
