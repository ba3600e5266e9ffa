/*
 * Displays the current learning resource, read from the CurrentLR singleton, in an AdvancedWebView
 * and moves the user on to the next one. HTML resources load at once and the download button is
 * hidden. Other types wait until the download button loads the URL, and any download the page then
 * asks for goes through onDownloadRequested. Tapping the done text either asks
 * SkillingDetailManager for the next resource, whose reply is handled in successCallBack, or, on
 * the last resource, shows a completion dialog and closes. The lifecycle, activity-result and
 * back-button methods pass events on to the web view.
 */
package com.renletia.nes.SkillingDetails.web_view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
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
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.ToolbarUtility;

import im.delight.android.webview.AdvancedWebView;

/**
 * Shows the current learning resource in a web view.
 */
public class WebViewActivity extends BaseActivity implements VolleyCallbackInterface,
        AdvancedWebView.Listener {

    private LogbackAndroid logger = AppController.getInstance().getLogger();
    private final String TAG = WebViewActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tvTitleForShare)
    TextView tvTitleForShare;

    @BindView(R.id.tvDoneForShare)
    TextView tvDoneForShare;

    @BindView(R.id.btnDownload)
    Button btnDownload;

    @BindView(R.id.rlForShare)
    RelativeLayout rlForShare;

    /**
     * Name of the resource, read once in onCreate; successCallBack passes it to LRTypeController
     * after CurrentLR has already been replaced by the next resource.
     */
    private String title = "";

    private AdvancedWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Binding has to follow setContentView, because it finds the annotated views in the
        // inflated layout; until then those fields are null.
        ButterKnife.bind(this);

        title = CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LR_NAME);

        rlForShare.setVisibility(View.VISIBLE);
        tvDoneForShare.setTypeface(AppController.getInstance().getFontLatoRegular());
        tvDoneForShare.setVisibility(View.VISIBLE);
        tvTitleForShare.setTypeface(AppController.getInstance().getFontLatoRegular());
        tvTitleForShare.setText(title);

        new ToolbarUtility(this, toolbar, "", R.color.credits_color);


        mWebView = (AdvancedWebView) findViewById(R.id.webview);

        // Check the file type here
        String fileType = CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_FILE_TYPE);
        // The match ignores case, so "HTML" and "html" both load directly, and the file type entry
        // must be present because the call is made on it. Only the non-HTML branch registers this
        // activity as listener, so page and download callbacks reach it only in that case.
        if (fileType.equalsIgnoreCase("Html")) {
            btnDownload.setVisibility(View.GONE);
            mWebView.loadUrl(CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_URL));
        } else {
            mWebView.setListener(this, this);
        }
    }

    @OnClick(R.id.btnDownload)
    void downloadDocument() {
        mWebView.loadUrl(CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_URL));
    }


    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        // The web view is resumed after the activity and paused before it, so its state change
        // sits inside the activity's.
        mWebView.onResume();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPause() {
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the web view before the activity itself is torn down.
        mWebView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwarded so the web view receives the results of activities it started.
        mWebView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // A false return from the web view ends handling here and the activity stays; only a true
        // return falls through to the inherited back behaviour.
        if (!mWebView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
        // Passes the URL and suggested file name to the library's download handling.
        if (AdvancedWebView.handleDownload(this, url, suggestedFilename)) {
        }
    }

    @Override
    public void onExternalPageRequest(String url) {
    }

    @Override
    public void errorCallBack(String errorMessage, boolean needToShowDialog, String requestType) {
        printLog(TAG, " Message " + errorMessage + "   " + requestType);
        // With needToShowDialog set, the user sees an error dialog carrying the message. Either
        // way the error is written to the file log, prefixed with the request type.
        if (needToShowDialog) {
            CustomProgressDialog.getInstance().showDialog(WebViewActivity.this, "Unable to play this LR", errorMessage, SweetAlertDialog.ERROR_TYPE);
            logger.printFileLog(TAG, "ERROR", requestType + " : " + "Unable to play this LR : " + errorMessage);
        } else {
            logger.printFileLog(TAG, "ERROR", requestType + " : " + errorMessage);
        }
    }

    @Override
    public void successCallBack(String response, String requestType) {
        printLog(TAG, " Message " + response + "   " + requestType);
        logger.printFileLog(TAG, "DEBUG", requestType + " : " + response);
        // Only "getNextLR" is handled; replies for any other request type are just logged. The
        // next resource's details and metaVarchar1 are copied into CurrentLR before
        // LRTypeController is called, so CurrentLR already holds the new resource by then.
        switch (requestType) {
            case "getNextLR":
                CurrentLR.getInstance().setCurrenLrDetails(NextLR.getInstance().getNextLrDetails());
                CurrentLR.getInstance().setMetaVarchar1(NextLR.getInstance().getMetaVarchar1());
                LRTypeController.getInstance(WebViewActivity.this, true, title);
                break;
        }
    }

    @OnClick(R.id.tvDoneForShare)
    public void getNextLR() {
        //Check whether it is last LR or not
        String isLastLr = CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LAST_LR);
        // The comparison with "false" is case-sensitive, so "False" or "true" takes the
        // last-resource branch. The manager is initialized with this activity before the request,
        // and this activity implements the callback interface whose successCallBack handles the
        // "getNextLR" reply.
        if (isLastLr.equals("false")) {
            SkillingDetailManager.getInstance().initialize(WebViewActivity.this, getApplicationContext());
            SkillingDetailManager.getInstance().getNextLR(SkillingDetailManager.getInstance().getNextLrInput());
        } else {
            String lr_name = CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LR_NAME);
            printLog(TAG, lr_name + " : This is last LR");
            logger.printFileLog(TAG, "DEBUG", lr_name + " : This is last LR");

            // The confirm button dismisses the dialog and then finishes the activity, so leaving
            // follows the user's acknowledgement.
            new SweetAlertDialog(WebViewActivity.this, SweetAlertDialog.SUCCESS_TYPE).setTitleText("Program complete!")
                    .setContentText("This is last learning resource")
                    .setConfirmText("Ok")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            WebViewActivity.this.finish();
                        }
                    })
                    .show();
        }
    }
}
