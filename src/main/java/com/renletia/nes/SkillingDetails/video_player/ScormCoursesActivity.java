/*
 * Plays the current learning resource's SCORM course in a WebView that can switch to full-screen
 * video, and lets the user move on to the next resource. onCreate reads the current resource's
 * usage id and name from CurrentLR, builds the player URL from the stored session id and
 * CourseAdapter's enrolment id, and passes it to playScormCourse, which attaches the chrome and
 * web clients and queues the page load. Tapping Done either asks SkillingDetailManager for the
 * next resource, whose reply arrives in successCallBack or errorCallBack, or, on the last
 * resource, shows a completion dialog that closes the screen. The lifecycle methods pause, resume
 * and destroy the WebView that playScormCourse assigns.
 */
package com.renletia.nes.SkillingDetails.video_player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.data.CurrentLR;
import com.renletia.nes.SkillingDetails.data.LRTypeController;
import com.renletia.nes.SkillingDetails.data.NextLR;
import com.renletia.nes.SkillingDetails.manager.SkillingDetailManager;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.application.LogbackAndroid;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.skilling.ui.adaptors.CourseAdapter;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.SharePreferenceSingleton;
import com.renletia.nes.utility.ToolbarUtility;

import java.net.URLEncoder;

/**
 * SkillingDetailManager is given this activity as its VolleyCallbackInterface in getNextLR, so
 * network replies come back through successCallBack and errorCallBack.
 */
public class ScormCoursesActivity extends BaseActivity implements VolleyCallbackInterface{
    private VideoEnabledWebView webView;
    private VideoEnabledWebChromeClient webChromeClient;
    private boolean fromError = false;
    private Context mContext = this;

    private LogbackAndroid logger;
    private final String TAG = ScormCoursesActivity.class.getSimpleName();
    private SharePreferenceSingleton objSPS;
    /**
     * title is kept after onCreate so successCallBack can pass it on; prepareUrl writes url itself
     * as well as returning it.
     */
    private String title = "",url = "", strLRUsageOID = "", trainingProgramEnrolmentID="";

    @BindView(R.id.rlForShare) RelativeLayout rlForShare;
    @BindView(R.id.tvTitleForShare) TextView tvTitleForShare;
    @BindView(R.id.tvDoneForShare) TextView tvDoneForShare;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Only logs the new orientation with the display's pixel height and width; orientations other
     * than landscape and portrait log nothing.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int heightPixels = metrics.heightPixels;
        int widthPixels = metrics.widthPixels;

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            printLog(TAG, "\nLANDSCAPE mode: device height: " + heightPixels + ", width: " + widthPixels);

        }
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            printLog(TAG, "\nPORTRAIT mode: device height: " + heightPixels + ", width: " + widthPixels);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scorm_courses);

        // Binding has to come before any use of toolbar, rlForShare or the two share TextViews,
        // which stay null until then.
        ButterKnife.bind(this);

        logger = AppController.getInstance().getLogger();

        // Both values come from the shared CurrentLR map, which successCallBack later replaces
        // with the next resource's details.
        strLRUsageOID = CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_USAGE_OID);

        title = CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LR_NAME);

        new ToolbarUtility(this, toolbar, title, R.color.credits_color);

        // Shows the share bar with its Done button, whose click the generated binding routes to
        // getNextLR.
        rlForShare.setVisibility(View.VISIBLE);
        tvDoneForShare.setTypeface(AppController.getInstance().getFontLatoRegular());
        tvDoneForShare.setVisibility(View.VISIBLE);

        tvTitleForShare.setTypeface(AppController.getInstance().getFontLatoRegular());
        tvTitleForShare.setText(title);

        // The preference singleton is set up before prepareUrl runs, because prepareUrl reads the
        // sessionId preference through objSPS.
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(this);
        objSPS.setEditor1();

        // The enrolment id comes from a static field of CourseAdapter, not from this activity's
        // own state.
        url = prepareUrl(strLRUsageOID, CourseAdapter.trnProgramEnrolmentOid);

        playScormCourse(url);
    }

    private void playScormCourse(String url) {
        webView = (VideoEnabledWebView) findViewById(R.id.webView);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        View nonVideoLayout = findViewById(R.id.nonVideoLayout);
        ViewGroup videoLayout = (ViewGroup) findViewById(R.id.videoLayout);
        View loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);

        // onProgressChanged is overridden with an empty body, so page-load progress is ignored.
        webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, webView)
        {
            @Override
            public void onProgressChanged(WebView view, int progress) {
            }
        };
        // Entering full screen adds FLAG_FULLSCREEN and FLAG_KEEP_SCREEN_ON, switches the system
        // bars to low-profile mode and hides the toolbar. Leaving clears exactly those two flags
        // with AND-NOT, restores visible system UI and shows the toolbar again.
        webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen) {
                if (fullscreen)
                {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    // The SYSTEM_UI_FLAG constants date from API 14, so older devices get only the
                    // window flags.
                    if (Build.VERSION.SDK_INT >= 14) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    }
                    toolbar.setVisibility(View.GONE);

                }
                else
                {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    if (Build.VERSION.SDK_INT >= 14) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                    toolbar.setVisibility(View.VISIBLE);

                }

            }
        });
        webView.setWebChromeClient(webChromeClient);
        // InsideWebViewClient keeps link navigation inside this WebView, which gives onBackPressed
        // a history to step back through.
        webView.setWebViewClient(new InsideWebViewClient());

        // Posting defers the load until after onCreate returns and runs it on the UI thread; the
        // Runnable captures the url parameter, not the field.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);

            }
        });

    }

    /**
     * Back goes first to the chrome client, which returns true when it has consumed the press.
     * Otherwise the WebView steps back through its history, and the activity closes only when no
     * history is left.
     */
    @Override
    public void onBackPressed() {
        // Notify the VideoEnabledWebChromeClient, and handle it ourselves if it doesn't handle it
        if (!webChromeClient.onBackPressed())
        {
            if (webView.canGoBack())
            {
                webView.goBack();
            }
            else
            {
                // Standard back button implementation
                super.onBackPressed();
            }

            return;
        }
    }

    class InsideWebViewClient extends WebViewClient {
        private InsideWebViewClient() {
        }

        /**
         * Loading the URL in the same view and returning true tells the WebView the app has
         * handled the navigation itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Force links to be opened inside WebView and not in Default Browser
            view.loadUrl(url);
            return true;
        }
    }


    /**
     * Only the getNextLR reply is acted on: the next resource's details become the current ones,
     * and LRTypeController then gets this activity, true and the title of the resource just shown.
     * Other api names are only logged.
     */
    @Override
    public void successCallBack(String message, String apiName) {
        printLog(TAG," Message " + message + "   " + apiName);
        logger.printFileLog(TAG,"DEBUG", apiName+" : "+message);
        switch (apiName) {
            case "getNextLR":
                CurrentLR.getInstance().setCurrenLrDetails(NextLR.getInstance().getNextLrDetails());

                LRTypeController.getInstance(this, true, title);

                break;
        }
    }

    /**
     * Validation errors are shown to the user in an error dialog and also logged; any other
     * failure is only written to the file log.
     */
    @Override
    public void errorCallBack(String message, boolean isValidationError, String apiName) {
        printLog(TAG," Message " + message + "   " + apiName);
        if (isValidationError) {
            CustomProgressDialog.getInstance().showDialog(this, "Unable to play this LR", message, SweetAlertDialog.ERROR_TYPE);
            logger.printFileLog(TAG,"ERROR", apiName+" : "+"Unable to play this LR : "+message);
        }
        else{
            logger.printFileLog(TAG,"ERROR", apiName+" : "+message);
        }
    }

    /**
     * Builds the player URL from the stored session id, the usage oid, a fixed deviceType of 2 and
     * the enrolment id. The session id and usage oid are URL-encoded, and the enrolment id is
     * appended as given. Example: a usage oid of "a b" becomes lrUsageOid=a+b. The result is also
     * stored in the url field.
     */
    private String prepareUrl(String strLRUsageOID, String trainingProgramEnrolmentID) {
        url = new StringBuffer("https://learning.example/api/scormPlayer")

                .append("?session_id=" + URLEncoder.encode(objSPS.getValueFromPrefString("sessionId")))
                .append("&lrUsageOid=" + URLEncoder.encode(strLRUsageOID))
                .append("&deviceType=" + 2)
                .append("&trainingProgramEnrolmentID="+trainingProgramEnrolmentID).toString();
        return url;
    }

    /**
     * Runs when Done is tapped. The LAST_LR value is compared with the string "false", so any
     * other value, including "true", takes the last-resource branch.
     */
    @OnClick(R.id.tvDoneForShare)
    public void getNextLR(){

       if(CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LAST_LR).equals("false")){
            // The manager is initialized with this activity as its callback before the request, so
            // the reply reaches successCallBack or errorCallBack.
            SkillingDetailManager.getInstance().initialize(this,mContext);
            SkillingDetailManager.getInstance().getNextLR(SkillingDetailManager.getInstance().getNextLrInput());
        }else{
           String lrName = CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LR_NAME);
            printLog(TAG, lrName+" : This is last LR");
           logger.printFileLog(TAG,"DEBUG", lrName+" : This is last LR");
            // Confirming the dialog dismisses it and then finishes this activity.
            new SweetAlertDialog(mContext, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText("Program complete!")
                    .setContentText("This is last learning resource")
                    .setConfirmText("Ok")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            finish();
                        }
                    })
                    .show();
        }
    }


    /**
     * pauseTimers is process-wide and pauses timers for every WebView, while onPause pauses only
     * this one; onResume undoes both.
     */
    @Override
    protected void onPause() {
        super.onPause();
        printLog(TAG,"onPause invoked!");
        webView.pauseTimers();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        printLog(TAG,"onResume invoked!");
        webView.resumeTimers();
        webView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        printLog(TAG,"onStop invoked!");
    }

    /**
     * The WebView is destroyed and set to null before super.onDestroy, so nothing may touch
     * webView after this point.
     */
    @Override
    protected void onDestroy() {
        webView.onFinishTemporaryDetach();
        webView.destroy();
        webView = null;
        printLog(TAG,"onDestroy invoked!");
        super.onDestroy();
    }
}
