/*
 * Shows a learning resource's PDF and reports how far the reader got. onCreate reads the resource
 * URL from the CurrentLR singleton and takes a file name from the URL path. It then either opens a
 * stored copy under SA_Learning/SA_Pdf or starts the DownloadFile task, whose onPostExecute opens
 * the file at the saved page. openPdfInView draws a local file in PDFView, or shows the Google
 * Docs viewer in the WebView when the file is absent. onPageChanged keeps currentPage up to date,
 * onPause sends it through SkillingDetailManager, and the VolleyCallbackInterface callbacks close
 * the screen or move on to the next resource.
 */
package com.renletia.nes.SkillingDetails.pdf_reader;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.NotificationCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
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
import com.renletia.nes.utility.SharePreferenceSingleton;
import com.renletia.nes.utility.ToolbarUtility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Random;

import org.json.JSONObject;

public class PdfReaderActivity extends BaseActivity implements OnPageChangeListener ,VolleyCallbackInterface {
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.webViewForPdf)
    WebView webViewForPdf;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlForShare)
    RelativeLayout rlForShare;
    @BindView(R.id.tvDoneForShare)
    TextView tvDoneForShare;
    @BindView(R.id.tvTitleForShare)
    TextView tvTitleForShare;
    /**
     * strUrl is the remote PDF address, which onCreate takes from CurrentLR. strFileName is the
     * last segment of that URL's path and is used as the stored file name.
     */
    private String strUrl = "", strFileName = "";
    /**
     * folder is SA_Learning under the external storage root, and pdfFolder is its SA_Pdf child.
     * pdfFileWithName is the path that openPdfInView checks and that onDestroy may delete.
     */
    private File folder;
    private File pdfFolder;
    private File pdfFileWithName;
    private SharePreferenceSingleton objSPS;
    private String extStorageDirectory = "";
    private Context mContext = this;
    private final String TAG = PdfReaderActivity.class.getSimpleName();

    private int incr = 0;
    /**
     * True when a temporary "demo"-prefixed copy is fetched on open. It selects downloadPDF with a
     * progress dialog, and it makes onDestroy delete the file. It is false when the stored copy
     * already exists or when the download button starts the download.
     */
    private boolean isNotification = false;
    private String title = "";
    private boolean isScormPdf = false;
    private LogbackAndroid logger = AppController.getInstance().getLogger();

    /**
     * Zero-based page index last reported by PDFView through onPageChanged. getLrUsage adds one
     * before sending it.
     */
    private int currentPage = 0;
    @BindView(R.id.btnDownloadPdf)
    Button btnDownloadPdf;
    /**
     * One-based page to reopen, parsed from the saved position. 0 means the document opens at its
     * first page.
     */
    int lastKnownPosition = 0;
    PDFView.Configurator configurator;
    String pos= "";


    /**
     * Takes a one-based page number, as the position is stored, and opens the PDF at that page.
     * Inputs 0 and 1 both open the first page.
     */
    private void openPdfInView(int pNumber) {
        int pgNumber =  pNumber;
        // Converts to PDFView's zero-based index, so a stored position of 5 opens index 4. A 0 is
        // left unchanged so the index never goes below zero.
        if (pgNumber != 0) {
            pgNumber = pgNumber - 1;
        }
        try {
            // A local copy exists, so it is rendered natively and the WebView is hidden.
            if (pdfFileWithName.exists()) {
                Uri uri = Uri.fromFile(pdfFileWithName);
                printLog(TAG, "Uri : " + uri.toString());
                webViewForPdf.setVisibility(View.GONE);
                pdfView.setVisibility(View.VISIBLE);
                // Sets vertical scrolling, no scroll handle and double-tap zoom. Registering this
                // activity for page changes keeps currentPage in step with what the reader sees.
                configurator = pdfView.fromUri(uri)
                        .password(null)
                        .swipeHorizontal(false)
                        .defaultPage(pgNumber)
                        .scrollHandle(null)
                        .onPageChange(this)
                        .enableDoubletap(true);
                final int finalPgNumber = pgNumber;
                // After the first render, zooms so that the starting page fills the view width.
                configurator.onRender(new OnRenderListener() {
                    @Override
                    public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                        pdfView.fitToWidth(finalPgNumber);
                    }
                });

                configurator.load();
            } else {
                // With no local file, the remote URL goes to the Google Docs viewer embedded in
                // the WebView. onPageChanged is not wired to this path, so currentPage keeps its
                // previous value.
                webViewForPdf.setVisibility(View.VISIBLE);
                pdfView.setVisibility(View.GONE);
                webViewForPdf.loadUrl("https://docs.google.com/gview?embedded=true&url=" + strUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches a PDF on a background thread. execute expects two strings: the URL and the file name
     * inside pdfFolder. The progress dialog is shown before and dismissed after only when
     * isNotification is true. onPostExecute then opens the result through openPdfInView.
     */
    class DownloadFile extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            printLog(TAG, "doInBackground invoked!");
            String fileUrl = strings[0];
            String fileName = strings[1];
            // mkdir creates one directory level only, so SA_Learning has to exist before SA_Pdf
            // can be made inside it.
            if (!folder.exists()) {
                folder.mkdir();
                pdfFolder.mkdir();
            } else {
                if (!pdfFolder.exists()) {
                    pdfFolder.mkdir();
                }
            }
            File pdfFile = new File(pdfFolder, fileName);
            try {
                // Creates an empty target file. A failure here is only printed, and the download
                // routine still tries to open the file for writing.
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // isNotification true runs the plain copy, paired with the progress dialog. false runs
            // the copy that posts a system notification.
            if (isNotification) {
                downloadPDF(fileUrl, pdfFile);
            } else {
                downloadPDFWithNotification(fileUrl, pdfFile);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            printLog(TAG, "onPostExecute invoked!");
            if (isNotification) {
                CustomProgressDialog.getInstance().dismissDialog();
            }
            CurrentLR objCurrentLR = CurrentLR.getInstance();
            lastKnownPosition = 0;
            // Reads the saved position again so that the downloaded file opens where the reader
            // left off. A missing, empty or non-positive value opens page 1.
            pos=  CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LAST_KNOWN_POS);
            if (pos != null && !pos.equalsIgnoreCase("")) {
                if (Integer.parseInt(pos) > 0) {
                    lastKnownPosition = Integer.parseInt(pos);
                }
            }

            // For downloads started from onCreate, a failed download has deleted pdfFileWithName,
            // so openPdfInView falls back to the web viewer.
            openPdfInView(lastKnownPosition);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            printLog(TAG, "onPreExecute invoked!");
            if (isNotification) {
                CustomProgressDialog.getInstance().showDialog(mContext, "", getResources().getString(R.string.loading), SweetAlertDialog.PROGRESS_TYPE);
            }
        }

    }

    /**
     * Streams the response body into the given file in 1024-byte chunks on the calling thread,
     * which is the task's background thread here. A FileNotFoundException, a malformed URL or any
     * other IOException deletes the partial file, so openPdfInView never renders a half-written
     * copy.
     */
    public void downloadPDF(String downloadURL, File fileName) {
        InputStream input = null;
        FileOutputStream output = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(downloadURL);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            input = connection.getInputStream();
            output = new FileOutputStream(fileName);
            // getContentLength returns -1 when the server does not send a length. Here it is only
            // logged.
            int total = connection.getContentLength();
            byte data[] = new byte[1024];
            int count[] = new int[1];
            count[0] = 0;
            // read returns -1 at end of stream, which ends the loop. Each pass writes exactly the
            // bytes just read.
            while ((count[0] = input.read(data)) > 0) {
                printLog("total-: " + total, "cuntinu-" + count[0]);
                output.write(data, 0, count[0]);
            }
            output.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            fileName.delete();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            fileName.delete();
        } catch (IOException e) {
            e.printStackTrace();
            fileName.delete();
        }
    }


    /**
     * Performs the same chunked copy as downloadPDF, and also keeps a notification updated while
     * it runs. When the copy finishes, the notification gains an Open action that views the file.
     * On failure the partial file is deleted in the same way.
     */
    public void downloadPDFWithNotification(String downloadURL, File fileName) {
        InputStream input = null;
        FileOutputStream output = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(downloadURL);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            input = connection.getInputStream();
            output = new FileOutputStream(fileName);
            int total = connection.getContentLength();
            byte data[] = new byte[1024];
            int count[] = new int[1];
            count[0] = 0;
            NotificationManager mNotifyManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext);
            mBuilder.setContentTitle("PDF Download")
                    .setContentText("Download in progress")
                    .setSmallIcon(R.drawable.skills_alpha_logo);
            while ((count[0] = input.read(data)) > 0) {
                printLog("total-: " + total, "cuntinu-" + count[0]);
                incr = count[0] / total + incr;
                // Setting the progress
                mBuilder.setProgress(0, 0, true);
                mNotifyManager.notify(1, mBuilder.build());
                output.write(data, 0, count[0]);
            }
            // Switches the text to complete and removes the progress bar.
            mBuilder.setContentText("Download complete").setProgress(0, 0, false);
            // Action that opens the downloaded PDF
            Uri uri = Uri.fromFile(fileName);
            // Builds an intent to view the local file with any app that handles application/pdf,
            // with FLAG_ACTIVITY_CLEAR_TOP set.
            Intent myIntent = new Intent(Intent.ACTION_VIEW);
            try {
                myIntent.setDataAndType(uri, "application/pdf");
                myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } catch (Exception exc) {
            }

            // A random request code gives each PendingIntent its own identity, so the Open action
            // of one download is not matched to another's. FLAG_UPDATE_CURRENT refreshes the
            // extras if the codes do happen to match.
            Random r = new Random();
            PendingIntent pending = PendingIntent.getActivity(getApplicationContext(), r.nextInt(), myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.addAction(0, "Open", pending);
            // Reposting under id 1 replaces the progress notification with the finished one.
            mNotifyManager.notify(1, mBuilder.build());
            output.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            fileName.delete();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            fileName.delete();
        } catch (IOException e) {
            e.printStackTrace();
            fileName.delete();
        }
    }

    /**
     * Download button handler. It fetches the file under its plain name with isNotification false,
     * so the notification routine runs and onDestroy keeps the file. onCreate hides this button.
     */
    @OnClick(R.id.btnDownloadPdf)
    void downloadPdf() {
        if (isNetworkAvailable(mContext)) {
            isNotification = false;
            new DownloadFile().execute(strUrl, strFileName);
        } else {
            String title = getResources().getString(R.string.internet_connection_error);
            String desc = "Network is not available. Please establish network connection.";
            CustomProgressDialog.getInstance().showDialog(this, title, desc, SweetAlertDialog.ERROR_TYPE);
        }
    }

    /**
     * callerName identifies which SkillingDetailManager request failed. A failed position update
     * still closes the screen. A failed next-resource request shows a dialog only when
     * isUnableToPlay is set, and is logged to file in both cases. Other caller names are ignored.
     */
    @Override
    public void errorCallBack(String errorResponse, boolean isUnableToPlay, String callerName) {
        printLog(TAG, " Message " + errorResponse + "   " + callerName);
        switch (callerName) {
            case "UpdateVideoLoc":
                finish();
                break;
            case "getNextLR":
                if (isUnableToPlay) {
                    String title = "Unable to play this LR";
                    CustomProgressDialog.getInstance().showDialog(this, title, errorResponse, SweetAlertDialog.ERROR_TYPE);
                    logger.printFileLog(TAG, "ERROR", callerName + " : " + title + " : " + errorResponse);
                } else {
                    logger.printFileLog(TAG, "ERROR", callerName + " : " + errorResponse);
                }
                break;
        }
    }

    /**
     * onPause sends the position update, so its reply closes this activity. A next-resource reply
     * copies NextLR's details and meta value into CurrentLR and then hands over to
     * LRTypeController with this activity and the current title.
     */
    @Override
    public void successCallBack(String response, String callerName) {
        printLog(TAG, " Message " + response + "   " + callerName);
        logger.printFileLog(TAG, "DEBUG", callerName + " : " + response);
        switch (callerName) {
            case "UpdateVideoLoc":
                finish();

                break;
            case "getNextLR":
                CurrentLR.getInstance().setCurrenLrDetails(NextLR.getInstance().getNextLrDetails());
                CurrentLR.getInstance().setMetaVarchar1(NextLR.getInstance().getMetaVarchar1());
                LRTypeController.getInstance(this,true,title);
                break;
        }
    }

    /**
     * Builds the body of the position update. The nested usage object holds CurrentLR's stored
     * fields, with ids parsed as int and the two timestamps as long. The page is sent one-based:
     * currentPage 3 sends "4" as the last known position and 4 as valueParam1. If any parse
     * throws, the exception is swallowed and the outer object is returned without the nested usage
     * object.
     */
    JSONObject getLrUsage() {
        JSONObject lrUsage = new JSONObject();
        try {
            JSONObject jsLrUsage = new JSONObject();
            jsLrUsage.put(CurrentLR.KEY_TP_ENROLMENT_OID, Integer.parseInt(CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_TP_ENROLMENT_OID)));
            jsLrUsage.put(CurrentLR.KEY_LAST_KNOWN_POS, String.valueOf((currentPage + 1)));
            jsLrUsage.put(CurrentLR.KEY_LR_OID, Integer.parseInt(CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LR_OID)));
            jsLrUsage.put(CurrentLR.KEY_METALONG, Integer.parseInt(CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_METALONG)));
            jsLrUsage.put(CurrentLR.KEY_USAGE_OID, Integer.parseInt(CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_USAGE_OID)));
            jsLrUsage.put(CurrentLR.KEY_USAGE_TENANTOID, Integer.parseInt(CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_USAGE_TENANTOID)));
            jsLrUsage.put(CurrentLR.KEY_USER_OID, Integer.parseInt(CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_USER_OID)));
            jsLrUsage.put(CurrentLR.KEY_CREATED_BY_OID, Integer.parseInt(CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_CREATED_BY_OID)));
            jsLrUsage.put(CurrentLR.KEY_V1_LR_OID, Integer.parseInt(CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_V1_LR_OID)));
            jsLrUsage.put(CurrentLR.KEY_PROGRAM_OID, Integer.parseInt(CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_PROGRAM_OID)));
            jsLrUsage.put(CurrentLR.KEY_USAGE_CREATED_ON, Long.parseLong(CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_USAGE_CREATED_ON)));
            jsLrUsage.put(CurrentLR.KEY_LAST_MODIFIED_ON, Long.parseLong(CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LAST_MODIFIED_ON)));
            jsLrUsage.put(CurrentLR.KEY_PROGRAM_OID, Integer.parseInt(CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_PROGRAM_OID)));
            jsLrUsage.put(CurrentLR.KEY_USED_FROM, CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_USED_FROM));
            jsLrUsage.put(CurrentLR.KEY_LR_USAGE_STATUS, CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LR_USAGE_STATUS));
            lrUsage.put(CurrentLR.KEY_LR_USAGE, jsLrUsage);
            // Labels the value as the cmi.location element and marks the update as not coming from
            // a SCORM package.
            lrUsage.put("nameOfConstant", "cmi.location");
            lrUsage.put("valueParam1", (currentPage + 1));
            lrUsage.put("isScorm", false);
        } catch (Exception e) {

        }
        return lrUsage;
    }

    /**
     * Done button. When the last-LR flag is the string "false", it asks SkillingDetailManager for
     * the next resource, and the reply arrives in the callbacks under "getNextLR". Any other value
     * shows a completion dialog that closes the screen on confirm.
     */
    @OnClick(R.id.tvDone)
    public void getNextLR() {
        String isLastLR = CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LAST_LR);
        if (isLastLR.equals("false")) {
            SkillingDetailManager SDM = SkillingDetailManager.getInstance();
            SDM.initialize(this, mContext);
            SDM.getNextLR(SDM.getNextLrInput());
        } else {

            String title = CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LR_NAME);
            printLog(TAG, title + " : " + "This is last LR");
            logger.printFileLog(TAG, "DEBUG", title + " : " + "This is last LR");
            new SweetAlertDialog(mContext, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText("Program complete!")
                    .setContentText("This is last learning resource")
                    .setConfirmText("Ok")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            finish();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Reloads the document after a rotation at the page on screen. getCurrentPage is zero-based,
     * and adding one matches openPdfInView's one-based input, so index 7 reopens at index 7.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try{
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            openPdfInView(pdfView.getCurrentPage() + 1);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            openPdfInView(pdfView.getCurrentPage() + 1);
        }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_reader);
        ButterKnife.bind(this);
        // title is shown in the share bar and later passed to LRTypeController.
        title = CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LR_NAME);
        rlForShare.setVisibility(View.VISIBLE);


        tvDoneForShare.setTypeface(AppController.getInstance().getFontLatoRegular());
        tvDoneForShare.setVisibility(View.VISIBLE);
        tvTitleForShare.setTypeface(AppController.getInstance().getFontLatoRegular());
        tvTitleForShare.setText(title);

        new ToolbarUtility(this, toolbar, "", R.color.credits_color);



        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(this);
        objSPS.setEditor1();

        // JavaScript, plugins, images and the app cache are enabled for the embedded web viewer
        // fallback.
        webViewForPdf.getSettings().setJavaScriptEnabled(true);
        webViewForPdf.getSettings().setPluginState(WebSettings.PluginState.ON);
        webViewForPdf.getSettings().setLoadsImagesAutomatically(true);
        webViewForPdf.getSettings().setAppCacheEnabled(true);
        webViewForPdf.setWebViewClient(new PdfReaderActivity.Callback());
        if (getIntent() != null) {
            if (getIntent().getStringExtra("pdfReader") != null) {
                strUrl = getIntent().getStringExtra("pdfReader");
            }
        }

        if (getIntent() != null) {
            if (getIntent().hasExtra("isScormPdf")) {
                isScormPdf = getIntent().getBooleanExtra("isScormPdf", false);
            } else {
                isScormPdf = false;
            }
        }

        btnDownloadPdf.setVisibility(View.GONE);

        // The URL used comes from CurrentLR and replaces any value read from the pdfReader extra
        // above.
        strUrl = CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_URL);

        // The file name is the last segment of the URL path, so a path ending in /docs/guide.pdf
        // gives guide.pdf. On a URL or URI parse failure, strFileName keeps its empty start value.
        try {
            URL url = new URL(strUrl);
            File file = new File(url.toURI().getPath());
            strFileName = file.getName();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        extStorageDirectory = Environment.getExternalStorageDirectory().toString();
        folder = new File(extStorageDirectory, "SA_Learning");
        pdfFolder = new File(extStorageDirectory + File.separator + "SA_Learning" + File.separator, "SA_Pdf");

        // Both folders exist, so a stored copy under the plain file name may already be there.
        if (folder.exists() && pdfFolder.exists()) {     // Folders are exist
            isNotification = false;
            // First check Pdf file is exist or not and
            // if pdf file not exist then download it.
            pdfFileWithName = new File(extStorageDirectory + File.separator + "SA_Learning" + File.separator, "SA_Pdf" + File.separator + strFileName);
            // A stored copy opens at once at the saved position, and nothing is downloaded.
            if (pdfFileWithName.exists()) {
                CurrentLR objCurrentLR = CurrentLR.getInstance();

                lastKnownPosition = 0;
               pos=  CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LAST_KNOWN_POS);
                if (pos != null && !pos.equalsIgnoreCase("")) {
                    if (Integer.parseInt(pos) > 0) {
                        lastKnownPosition = Integer.parseInt(pos);
                    }
                }

                openPdfInView(lastKnownPosition);
            } else {
                // No stored copy, so a temporary "demo"-prefixed copy is fetched. pdfFileWithName
                // is set to the same path the task writes, so openPdfInView and onDestroy both
                // refer to it.
                isNotification = true;
                pdfFileWithName = new File(extStorageDirectory + File.separator + "SA_Learning" + File.separator, "SA_Pdf" + File.separator + "demo" + strFileName);
                if (isNetworkAvailable(mContext)) {
                    new DownloadFile().execute(strUrl, "demo" + strFileName);
                } else {
                    String title = getResources().getString(R.string.internet_connection_error);
                    String desc = "Network is not available. Please establish network connection.";
                    CustomProgressDialog.getInstance().showDialog(this, title, desc, SweetAlertDialog.ERROR_TYPE);
                }
            }

        } else {
            // The folders are missing, so the same temporary download runs. DownloadFile creates
            // the folders before writing.
            isNotification = true;
            pdfFileWithName = new File(extStorageDirectory + File.separator + "SA_Learning" + File.separator, "SA_Pdf" + File.separator + "demo" + strFileName);
            if (isNetworkAvailable(mContext)) {
                new DownloadFile().execute(strUrl, "demo" + strFileName);
            } else {
                // Offline: shows an error dialog and does not open the document.
                String title = getResources().getString(R.string.internet_connection_error);
                String desc = "Network is not available. Please establish network connection.";
                CustomProgressDialog.getInstance().showDialog(this, title, desc, SweetAlertDialog.ERROR_TYPE);
            }
        }


        // This client replaces the Callback set earlier. It logs page events, and it loads every
        // followed link inside this WebView.
        webViewForPdf.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                printLog(TAG, "onPageCommitVisible : " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                printLog(TAG, "onPageFinished : " + url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                printLog(TAG, "onPageStarted : " + url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                printLog(TAG, "onReceivedError : " + errorCode + " errorDes : " + description + " failing url : " + failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                printLog(TAG, "shouldOverrideUrlLoading : " + url);
                view.loadUrl(url);
                return true;
            }
        });


    }

    /**
     * Deletes the temporary "demo" copy when the screen is destroyed. Copies stored under the
     * plain name are kept.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        printLog(TAG, "onDestroy invoked!");
        if (isNotification && pdfFileWithName.exists()) {
            pdfFileWithName.delete();
        }
    }


    /**
     * PDFView reports a zero-based page here. Storing it lets getLrUsage send the reader's latest
     * page.
     */
    @Override
    public void onPageChanged(int page, int pageCount) {
        int p = page;
        printLog(TAG, "onPageChaged : page : " + p + " pageCount : " + pageCount);
        currentPage = page;
    }

    /**
     * Sends the reading position each time the screen leaves the foreground. A successful reply in
     * successCallBack then finishes the activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        printLog(TAG, "onPause invoked!");
        SkillingDetailManager SDM = SkillingDetailManager.getInstance();
        SDM.initialize(this, mContext);
        SDM.getUpdateVideoLastKnownPos(getLrUsage());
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

    /**
     * Returning false lets the WebView load a followed link itself instead of handing it to
     * another app.
     */
    class Callback extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }
}
