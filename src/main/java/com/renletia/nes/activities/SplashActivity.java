/*
 * Chooses where the app goes at start-up. A VIEW intent goes straight to NewPasswordActivity with
 * the link as its token. A stored login flag leads to LandingPageActivity, and otherwise the login
 * id type is requested through LoginManager. The reply arrives in successCallBack or
 * errorCallBack, which only set responseState; a 10-second CountDownTimer ticking each second
 * reads that state, opening LoginActivity on 1 or a Retry/Exit dialog on 2, whose Retry runs
 * checkLoginStatus again.
 */
package com.renletia.nes.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renletia.nes.R;
import com.renletia.nes.authentication.LoginActivity;
import com.renletia.nes.authentication.NewPasswordActivity;
import com.renletia.nes.authentication.managers.LoginManager;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.SharePreferenceSingleton;

public class SplashActivity extends Activity implements VolleyCallbackInterface {

    private final String TAG = SplashActivity.class.getSimpleName();
    // 0 = waiting for response, 1 = login id type received, 2 = error
    private int responseState = 0;
    /**
     * The activity itself, used for the network check, the login callback and the error dialog.
     */
    private Context mContext = this;
    private Intent intent;
    private String errorMessage;
    /**
     * Starts empty so the replace call in openLoginScreen never works on null, even if no callback
     * has set it.
     */
    private String loginIdType = "";
    private SharePreferenceSingleton objSPS;
    private SweetAlertDialog sweetAlertDialog;
    /**
     * Replaced by a new timer each time checkLoginStatus runs; the dialog buttons and onDestroy
     * cancel whichever instance is current.
     */
    CountDownTimer countDownTimer;
    ProgressBar pBar;

    /**
     * If the login flag is set, the landing page opens after a fixed 2000 ms. If not, it asks for
     * the login id type, and the timer polls responseState to react to the answer.
     */
    private void checkLoginStatus() {
        pBar.setVisibility(View.VISIBLE);
        // Reset before the new timer starts so a leftover 2 from a previous attempt does not
        // reopen the error dialog on the first tick.
        responseState = 0;
        controlSplashTimer();
        if (!objSPS.getValueFromPrefBoolean("login")) {
            if (BaseActivity.isNetworkAvailable(mContext)) {
                // This activity is registered as the receiver before the request is sent, so the
                // reply reaches successCallBack or errorCallBack.
                LoginManager.getInstance().loginCallback(this, mContext);
                LoginManager.getInstance().getLoginIDType();
            } else {
                // No request is sent; an early tick, while 9000 ms or more remain, shows this
                // message in the dialog.
                responseState = 2;
                errorMessage = "Please check Wi-Fi or mobile data availability.";
                BaseActivity.printLog(TAG, "Network not available.");
            }
        } else {
            // The timer started just above is stopped, since this path awaits no response.
            countDownTimer.cancel();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SplashActivity.this.startActivity(new Intent(SplashActivity.this, LandingPageActivity.class));
                    SplashActivity.this.finish();
                }
            }, 2000);
        }
    }

    private void controlSplashTimer() {
        // Polls once a second rather than acting inside the callbacks. With a 10000 ms span,
        // millisUntilFinished falls from about 10000 toward 1000 across ticks, and onFinish
        // restarts the count, so polling goes on until a branch cancels it.
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                BaseActivity.printLog("Control Timer", "ticking with isValidResponse = " + responseState);
                switch (responseState) {
                    case 0:
                        break;
                    case 1:
                        // Closes any open error dialog and stops polling before leaving for the
                        // login screen.
                        if (sweetAlertDialog != null && sweetAlertDialog.isShowing())
                            sweetAlertDialog.dismissWithAnimation();
                        countDownTimer.cancel();
                        pBar.setVisibility(View.GONE);
                        openLoginScreen();
                        break;
                    case 2:
                        BaseActivity.printLog(TAG, "millisUntilFinished: " + millisUntilFinished);
                        // A tick with 9000 ms or more left shows errorMessage. cancel followed by
                        // start restarts the count from 10000, so the specific message reappears
                        // only if the dialog is closed while the new count is still at 9000 or
                        // above.
                        if (millisUntilFinished >= 9000) {
                            if (sweetAlertDialog == null || !sweetAlertDialog.isShowing()) {
                                pBar.setVisibility(View.GONE);
                                prepareErrorDialog();
                                sweetAlertDialog.setContentText(errorMessage);
                                sweetAlertDialog.show();
                                countDownTimer.cancel();
                                countDownTimer.start();
                            }
                        } else if (sweetAlertDialog == null || !sweetAlertDialog.isShowing()) {
                            // A later state-2 tick with no dialog showing sets a generic message
                            // and stops the timer.
                            prepareErrorDialog();
                            sweetAlertDialog.setContentText("Please try after some time");
                            sweetAlertDialog.show();
                            countDownTimer.cancel();
                        }
                        break;
                }
            }

            @Override
            public void onFinish() {
                // Restarting here keeps polling past 10 seconds while the state stays 0.
                countDownTimer.start();
                BaseActivity.printLog("Control Timer", "Timer Finished");
            }
        };
        countDownTimer.start();
    }

    private void openLoginScreen() {
        intent = new Intent(this, LoginActivity.class);
        loginIdType = loginIdType.replace("\"", "");
        startActivity(intent);
        finish();
    }

    private void prepareErrorDialog() {
        // Buttons and listeners are set on every call, including on a newly created dialog.
        if (sweetAlertDialog == null)
            sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setTitleText("Unable to establish connection!")
                    .setConfirmText("Retry")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Retry stops the current timer before checkLoginStatus creates and
                            // starts a new one, so the old timer stops polling.
                            sDialog.dismissWithAnimation();
                            countDownTimer.cancel();
                            checkLoginStatus();
                        }
                    })
                    .setCancelText("Exit")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Exit stops polling before finishing, so no later tick reopens the
                            // dialog.
                            countDownTimer.cancel();
                            sweetAlertDialog.dismissWithAnimation();
                            finish();
                        }
                    });
    }

    @Override
    public void successCallBack(String loginIdType, String detail) {
        // An empty id type counts as no answer yet (state 0), so the timer keeps polling.
        if (!loginIdType.equals("")) {
            responseState = 1;
        } else {
            responseState = 0;
        }
        this.loginIdType = loginIdType;
    }

    @Override
    public void errorCallBack(String error, boolean firstTime, String detail) {
        Log.e(TAG, " Message " + error + "   " + detail);
        // The error text from the request is only logged; the user sees a fixed message.
        responseState = 2;
        errorMessage = "Please try after some time.";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops polling so no tick runs after the activity is destroyed.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        pBar = (ProgressBar) findViewById(R.id.circular_progress_bar);
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        // The preference singleton gets this context and its editor before checkLoginStatus reads
        // the login flag.
        objSPS.setPref(this);
        objSPS.setEditor1();
        intent = getIntent();
        // A VIEW intent means the app was opened from a link, and that path skips the login check.
        if (intent != null && "android.intent.action.VIEW".equals(intent.getAction())) {
            Uri url = intent.getData();
            String scheme = url.getScheme();
            String host = url.getHost();
            String path = url.getPath();
            url.getQueryParameterNames();
            url.getPathSegments();
            Log.e("SCHEME", scheme);
            Log.e("HOST", host);
            Log.e("PATH", path);
            BaseActivity.printLog("SplashScreen", "Application launch from url");
            // The full link is passed on as the password reset token
            startActivity(new Intent(this, NewPasswordActivity.class).putExtra("token", url.toString()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            // The flags start the reset screen in a fresh task, and finish ends this activity as
            // well.
            finish();
        } else
            checkLoginStatus();


    }
}
