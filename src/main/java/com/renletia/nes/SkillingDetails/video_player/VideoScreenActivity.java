/*
 * Plays the current learning resource's video, read from the CurrentLR detail map, and lets the
 * user download it, report the watched position and move to the next resource. onCreate streams
 * the URL, or a same-named local copy under external storage when one exists. The download button
 * runs DownloadFile, which copies the URL into that folder off the main thread while posting a
 * notification. Pausing sends the position through SkillingDetailManager, preparing seeks back to
 * the stored position, and getItemClicked switches orientation, which onConfigurationChanged and
 * onBackPressed react to.
 */
package com.renletia.nes.SkillingDetails.video_player;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.NotificationCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.renletia.nes.search.SearchCallBack;
import com.renletia.nes.search.SearchModel;
import com.renletia.nes.utility.CustomProgressDialog;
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

import org.json.JSONObject;

public class VideoScreenActivity extends BaseActivity implements VideoCallback, VolleyCallbackInterface, SearchCallBack {
    private final String TAG = VideoScreenActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlForShare)
    RelativeLayout rlForShare;
    @BindView(R.id.tvTitleForShare)
    TextView tvTitleForShare;
    @BindView(R.id.tvDoneForShare)
    TextView tvDoneForShare;
    @BindView(R.id.rlBottomView)
    RelativeLayout rlBottomView;

    @BindView(R.id.tvAboutVideo)
    TextView tvAboutVideo;

    @BindView(R.id.tvVideoDescription)
    TextView tvVideoDescription;

    @BindView(R.id.ivDownload)
    ImageView ivDownload;

    @BindView(R.id.rbLike)
    RadioButton rbLike;

    @BindView(R.id.rbDisLike)
    RadioButton rbDisLike;

    @BindView(R.id.rgForLikeDisLike)
    RadioGroup rgForLikeDisLike;

    @BindView(R.id.videoPlayer)
    VideoPlayer videoPlayer;
    /**
     * Playback position as returned by videoPlayer.getCurrentPosition; onConfigurationChanged
     * reads it before relayout and seeks back to it, and getItemClicked overwrites it with its
     * parsed position string.
     */
    private int currentPosition = 0;
    private Context mContext = VideoScreenActivity.this;
    /**
     * strFileName is the last path segment of strUrl and names the local copy in SA_Mp4; it stays
     * "" when the URL cannot be parsed.
     */
    private String strUrl = "", strFileName = "";
    private String extStorageDirectory = "";
    private AppController appController;
    private int incr = 0;
    /**
     * Set only by getItemClicked (true for mode 1, false for mode 2), so it starts false and back
     * presses first go to backPressedCallback.
     */
    private boolean isPortrait = false;
    private File folder, mp4Folder;
    /**
     * Set in onCreate when a local copy is found and after every download by checking the file on
     * disk; while true, downloadVideo refuses to download again.
     */
    private boolean alreadyDownloaded = false;
    private static BackPressedCallback backPressedCallback;
    /**
     * Resume point in seconds, filled by onPrepared from the stored last known position.
     */
    float lastKnownPosition = 0;
    private File mp4FileWithName;
    String pos = "";
    private String title = "";
    private LogbackAndroid logger = AppController.getInstance().getLogger();

    /**
     * Stores the callback in a static field, so it outlives this activity. onBackPressed calls it
     * whenever isPortrait is false, so it must be set before back is pressed.
     */
    public static void backPressed(BackPressedCallback callback) {
        backPressedCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        ButterKnife.bind(this);
        // The title shows in the share bar and is handed to LRTypeController when the next
        // resource loads.
        title = CurrentLR.getInstance().getCurrenLrDetails().get(
                CurrentLR.KEY_LR_NAME);
        rlForShare.setVisibility(View.VISIBLE);
        tvDoneForShare.setTypeface(AppController.getInstance().getFontLatoRegular());
        tvDoneForShare.setVisibility(View.VISIBLE);
        tvTitleForShare.setTypeface(AppController.getInstance().getFontLatoRegular());
        tvTitleForShare.setText(title);

        ToolbarUtility toolbarUtility = new ToolbarUtility(this, toolbar, "", R.color.credits_color);
        appController = AppController.getInstance();

        String likesCount = "50";
        String disLikesCount = "10";
        rbLike.setText(likesCount);
        rbDisLike.setText(disLikesCount);
        rbDisLike.setTypeface(appController.getFontLatoRegular());
        rbLike.setTypeface(appController.getFontLatoRegular());
        tvVideoDescription.setTypeface(appController.getFontLatoRegular());
        tvAboutVideo.setTypeface(appController.getFontLatoRegular());

        assert videoPlayer != null;
        // Registers this activity for the player's events, such as onPrepared and onPaused below.
        videoPlayer.setCallback(this);
        videoPlayer.initialize(this);

        strUrl = CurrentLR.getInstance().getCurrenLrDetails().get(
                CurrentLR.KEY_URL);
        // A null or blank URL leaves the player with no remote source.
        if (strUrl != null && !strUrl.trim().equalsIgnoreCase("")) {
            videoPlayer.setSource(Uri.parse(strUrl.trim()));
        }
        try {
            strFileName = new File(new URL(strUrl).toURI().getPath()).getName();

        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        extStorageDirectory = Environment.getExternalStorageDirectory().toString();
        // DownloadFile reads folder and mp4Folder.
        folder = new File(extStorageDirectory, "SA_Learning");
        mp4Folder = new File(extStorageDirectory + File.separator + "SA_Learning" + File.separator, "SA_Mp4");

        // A local copy is looked up only when both SA_Learning and SA_Learning/SA_Mp4 exist.
        // Otherwise the remote URL set above is streamed.
        if (folder.exists() && mp4Folder.exists()) {

            // play the local copy when one exists
            mp4FileWithName = new File(extStorageDirectory + File.separator + "SA_Learning" + File.separator, "SA_Mp4" + File.separator + strFileName);
            if (mp4FileWithName.exists()) {
                alreadyDownloaded = true;
                // This replaces the remote source set above, so a downloaded video plays from
                // disk.
                videoPlayer.setSource(Uri.parse(mp4FileWithName.toString()));
            }
        }
    }

    @OnClick(R.id.ivDownload)
    void downloadVideo() {
        // The network check comes first, so offline users get the network message even when a
        // local copy exists.
        if (isNetworkAvailable(this)) {
             if (!alreadyDownloaded) {
                // Argument order matters: doInBackground reads the URL from index 0 and the file
                // name from index 1.
                new DownloadFile().execute(strUrl, strFileName);
            } else {
                CustomProgressDialog.getInstance().showDialog(VideoScreenActivity.this, "", "Already downloaded!", SweetAlertDialog.ERROR_TYPE);
            }

        } else
            CustomProgressDialog.getInstance().showDialog(VideoScreenActivity.this, "", "Network is not available. Please establish network connection.", SweetAlertDialog.ERROR_TYPE);
    }

    /**
     * AsyncTask class that downloads the video into the local SA_Mp4 folder
     */
    class DownloadFile extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            printLog(TAG, "onPreExecute invoked!");
            // Shown on the UI thread before the download starts; onPostExecute dismisses it.
            CustomProgressDialog.getInstance().showDialog(mContext, "", getResources().getString(R.string.loading), SweetAlertDialog.PROGRESS_TYPE);

        }

        @Override
        protected Void doInBackground(String... arg0) {
            printLog(TAG, "doInBackground invoked!");
            String fileURL = arg0[0];
            String fileName = arg0[1];
            //create file here
            if (!folder.exists()) {
                folder.mkdir();
                mp4Folder.mkdir();
            } else {
                if (!mp4Folder.exists()) {
                    mp4Folder.mkdir();
                }
            }
            File mp4FileWithName = new File(mp4Folder, fileName);

            try {
                // A failure here is only logged; the FileOutputStream opened in
                // downloadWithNotification also creates or truncates the file.
                mp4FileWithName.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs synchronously on this background thread, so onPostExecute runs only after the
            // copy has finished or failed.
            downloadWithNotification(fileURL, mp4FileWithName);
            return null;
        }

        @Override
        protected void onPostExecute(Void a) {
            super.onPostExecute(a);
            printLog(TAG, "onPostExecute invoked!");
            // Rechecks the disk instead of assuming success: on the IO errors it catches,
            // downloadWithNotification deletes the partial file, leaving this false so the user
            // can retry.
            alreadyDownloaded = new File(mp4Folder, strFileName).exists();
            CustomProgressDialog.getInstance().dismissDialog();
        }
    }

    /**
     * Copies the response body at fileURL into the given file in 1 KB chunks, updating one
     * notification as it goes. It opens a network connection, so it has to run off the main
     * thread, as DownloadFile does.
     */
    public void downloadWithNotification(String fileURL, File fileName) {
        try {
            URL url = new URL(fileURL);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.connect();

            InputStream is = conn.getInputStream();
            FileOutputStream f = new FileOutputStream(fileName);
            // Content length is -1 when the server does not send it.
            int totalFileSize = conn.getContentLength();


            byte[] buffer = new byte[1024];
            int nRead = 0;

            NotificationCompat.Builder mBuilder;
            NotificationManager mNotifyManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            mBuilder = new NotificationCompat.Builder(mContext);
            mBuilder.setContentTitle("Video Download")
                    .setContentText("Download in progress")
                    .setSmallIcon(R.drawable.skills_alpha_logo);

            // read returns -1 at end of stream, which ends the loop.
            while ((nRead = is.read(buffer)) > 0) {
                printLog("total-: " + totalFileSize, "cuntinu-" + nRead);
                incr = (nRead / totalFileSize) + incr;
                // Progress is shown as indeterminate, so the bar animates without a percentage.
                mBuilder.setProgress(0, 0, true);
                // Every update reuses notification id 1, so each one replaces the previous
                // notification rather than stacking.
                mNotifyManager.notify(1, mBuilder.build());
                f.write(buffer, 0, nRead);
            }
            // After the loop, the same notification is switched to the complete state with no
            // progress bar.
            mBuilder.setContentText("Download complete")
                    // Removes the progress bar
                    .setProgress(0, 0, false);
            mNotifyManager.notify(1, mBuilder.build());

            f.close();
        } catch (FileNotFoundException e) {
            // Each catch deletes the file, so a half-written video is never later mistaken for a
            // finished download.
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


    @Override
    protected void onStart() {
        super.onStart();
        printLog(TAG, "onStart invoked!");
    }

    @Override
    protected void onResume() {
        super.onResume();
        printLog(TAG, "onResume invoked!");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The position is recorded only while playing; if paused, currentPosition keeps its
        // earlier value.
        if (videoPlayer.isPlaying()) {
            outState.putInt("pos", videoPlayer.getCurrentPosition());
            currentPosition = videoPlayer.getCurrentPosition();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        printLog(TAG, "onPause invoked!");
        // Playback stops whenever the activity leaves the foreground.
        videoPlayer.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        printLog(TAG, "onStop invoked!");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Captured before the layout changes so both branches can seek back to the same point
        // after relayout.
        currentPosition = videoPlayer.getCurrentPosition();
        // Landscape turns the screen fullscreen by hiding the action bar, toolbar and bottom view;
        // portrait restores the toolbar and bottom view and drops fullscreen.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getSupportActionBar().hide();
            toolbar.setVisibility(View.GONE);
            rlBottomView.setVisibility(View.GONE);
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // The fullscreen bit is also OR-ed into the window attributes directly, alongside the
            // setFlags call above.
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            this.getWindow().setAttributes(attrs);
            videoPlayer.seekTo(currentPosition);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            toolbar.setVisibility(View.VISIBLE);
            rlBottomView.setVisibility(View.VISIBLE);
            videoPlayer.seekTo(currentPosition);
        }

    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only after mode 1 in getItemClicked set isPortrait. Otherwise
        // it forces portrait and tells the registered callback (1, "").
        if (isPortrait) {
            super.onBackPressed();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            backPressedCallback.getChangeIcon(1, "");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        printLog(TAG, "onDestroy invoked!");
    }

    @Override
    public void onStarted(VideoPlayer player) {
        printLog(TAG, "onStarted invoked!");
    }

    @Override
    public void onPaused(VideoPlayer player) {
        printLog(TAG, "onPaused invoked!");
        // The manager is re-bound to this activity before each request, so results return to
        // successCallBack or errorCallBack, which take no action for "UpdateVideoLoc".
        SkillingDetailManager.getInstance().initialize(VideoScreenActivity.this, mContext);
        SkillingDetailManager.getInstance().getUpdateVideoLastKnownPos(getLrUsage());

    }

    /**
     * Builds the usage payload from CurrentLR's string map: IDs parsed as int, timestamps as long,
     * status fields as strings, and the position in whole seconds. Any exception, such as a
     * missing key making Integer.parseInt throw, is swallowed. Because the inner object is
     * attached only at the end, such a failure returns an object without the usage entry.
     */
    JSONObject getLrUsage() {
        JSONObject mainObj = new JSONObject();
        try {
            JSONObject innerObj = new JSONObject();
            innerObj.put(
                    CurrentLR.KEY_TP_ENROLMENT_OID,
                    Integer.parseInt(CurrentLR.getInstance().getCurrenLrDetails()
                            .get(CurrentLR.KEY_TP_ENROLMENT_OID)));

            innerObj.put(
                    CurrentLR.KEY_LAST_KNOWN_POS,
                    String.valueOf(videoPlayer.getCurrentPosition() / 1000));

            innerObj.put(
                    CurrentLR.KEY_LR_OID,
                    Integer.parseInt(CurrentLR.getInstance().getCurrenLrDetails()
                            .get(CurrentLR.KEY_LR_OID)));

            innerObj.put(
                    CurrentLR.KEY_METALONG,
                    Integer.parseInt(CurrentLR.getInstance().getCurrenLrDetails()
                            .get(CurrentLR.KEY_METALONG)));

            innerObj.put(
                    CurrentLR.KEY_USAGE_OID,
                    Integer.parseInt(CurrentLR.getInstance().getCurrenLrDetails()
                            .get(CurrentLR.KEY_USAGE_OID)));

            innerObj.put(
                    CurrentLR.KEY_USAGE_TENANTOID,
                    Integer.parseInt(CurrentLR.getInstance().getCurrenLrDetails()
                            .get(CurrentLR.KEY_USAGE_TENANTOID)));

            innerObj.put(
                    CurrentLR.KEY_USER_OID,
                    Integer.parseInt(CurrentLR.getInstance().getCurrenLrDetails()
                            .get(CurrentLR.KEY_USER_OID)));

            innerObj.put(
                    CurrentLR.KEY_CREATED_BY_OID,
                    Integer.parseInt(CurrentLR.getInstance().getCurrenLrDetails()
                            .get(CurrentLR.KEY_CREATED_BY_OID)));

            innerObj.put(
                    CurrentLR.KEY_V1_LR_OID,
                    Integer.parseInt(CurrentLR.getInstance().getCurrenLrDetails()
                            .get(CurrentLR.KEY_V1_LR_OID)));

            innerObj.put(
                    CurrentLR.KEY_PROGRAM_OID,
                    Integer.parseInt(CurrentLR.getInstance().getCurrenLrDetails()
                            .get(CurrentLR.KEY_PROGRAM_OID)));

            innerObj.put(
                    CurrentLR.KEY_USAGE_CREATED_ON,
                    Long.parseLong(CurrentLR.getInstance().getCurrenLrDetails()
                            .get(CurrentLR.KEY_USAGE_CREATED_ON)));

            innerObj.put(
                    CurrentLR.KEY_LAST_MODIFIED_ON,
                    Long.parseLong(CurrentLR.getInstance().getCurrenLrDetails()
                            .get(CurrentLR.KEY_LAST_MODIFIED_ON)));

            innerObj.put(
                    CurrentLR.KEY_PROGRAM_OID,
                    Integer.parseInt(CurrentLR.getInstance().getCurrenLrDetails()
                            .get(CurrentLR.KEY_PROGRAM_OID)));

            innerObj.put(
                    CurrentLR.KEY_USED_FROM,
                    CurrentLR.getInstance().getCurrenLrDetails()
                            .get(CurrentLR.KEY_USED_FROM));

            innerObj.put(
                    CurrentLR.KEY_LR_USAGE_STATUS,
                    CurrentLR.getInstance().getCurrenLrDetails()
                            .get(CurrentLR.KEY_LR_USAGE_STATUS));

            mainObj.put(CurrentLR.KEY_LR_USAGE, innerObj);
            mainObj.put("nameOfConstant", "cmi.location");
            mainObj.put("valueParam1", videoPlayer.getCurrentPosition() / 1000);
            mainObj.put("isScorm", false);
        } catch (Exception e) {
        }
        return mainObj;
    }

    @OnClick(R.id.tvDoneForShare)
    public void getNextLR() {
        // Only the exact string "false" asks for another resource; any other value shows the
        // completion dialog, whose OK button closes this screen.
        if (CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LAST_LR).equals("false")) {
            SkillingDetailManager.getInstance().initialize(VideoScreenActivity.this, mContext);
            // The answer arrives in successCallBack or errorCallBack under the method name
            // "getNextLR".
            SkillingDetailManager.getInstance().getNextLR(SkillingDetailManager.getInstance().getNextLrInput());
        } else {
            String lrName = CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LR_NAME);
            printLog(TAG, lrName + " : This is last LR");
            logger.printFileLog(TAG, "DEBUG", lrName + " : This is last LR");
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
    public void onSubmit(VideoPlayer player, Uri source) {
        printLog(TAG, "onSubmit invoked!");

    }

    @Override
    public void onPrepared(VideoPlayer player) {
        printLog(TAG, "onPrepared invoked!");
        lastKnownPosition = 0;
        // The stored value is in seconds; empty, missing or non-positive values leave the resume
        // point at 0, the start.
        pos = CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LAST_KNOWN_POS);
        if (pos != null && !pos.equalsIgnoreCase("")) {
            if (Float.parseFloat(pos) > 0) {
                lastKnownPosition = Float.parseFloat(pos);
            }
        }

        // The cast binds before the multiply: "37.8" gives (int) 37.8 = 37, then 37 * 1000 = 37000
        // ms.
        int playPostionInMillis = (int) lastKnownPosition * 1000;
        videoPlayer.seekTo(playPostionInMillis);
    }

    @Override
    public void onBuffering(int percent) {
        printLog(TAG, "onBuffering invoked!");

    }

    @Override
    public void onError(VideoPlayer player, Exception e) {
        printLog(TAG, "onError invoked!");
    }

    @Override
    public void onRetry(VideoPlayer player, Uri source) {
        printLog(TAG, "onRetry invoked!");
    }

    @Override
    public void onCompletion(VideoPlayer player) {
        printLog(TAG, "onCompletion invoked!");
    }

    @Override
    public void onPreparing(VideoPlayer videoPlayer) {
        printLog(TAG, "onPreparing invoked!");
    }

    @Override
    public void errorCallBack(final String msgToDisp, boolean errMsgToDisp, final String methodName) {
        printLog(TAG, " Message " + msgToDisp + "   " + methodName);
        // For getNextLR, the error is always written to the file log, and a dialog appears only
        // when errMsgToDisp is true. Other method names are only printed.
        switch (methodName) {
            case "getNextLR":
                if (errMsgToDisp) {
                    CustomProgressDialog.getInstance().showDialog(this,
                            "Unable to play this LR",
                            msgToDisp, SweetAlertDialog.ERROR_TYPE);
                    logger.printFileLog(TAG, "ERROR", methodName + " : Unable to play this LR" + " : " + msgToDisp);
                } else {
                    logger.printFileLog(TAG, "ERROR", methodName + " : " + msgToDisp);
                }
                break;
            case "UpdateVideoLoc":
                break;

        }
    }

    @Override
    public void successCallBack(final String message, final String methodName) {
        printLog(TAG, " Message " + message + "   " + methodName);
        logger.printFileLog(TAG, "DEBUG", methodName + " : " + message);
        switch (methodName) {
            case "getNextLR":
                // NextLR's details are copied into CurrentLR first, so CurrentLR already holds the
                // next resource when LRTypeController is called with this activity and the current
                // title.
                CurrentLR.getInstance().setCurrenLrDetails(NextLR.getInstance().getNextLrDetails());
                CurrentLR.getInstance().setMetaVarchar1(NextLR.getInstance().getMetaVarchar1());
                LRTypeController.getInstance(this, true, title);
                break;
            case "UpdateVideoLoc":
                break;
        }
    }

    /**
     * The work is posted to the UI thread because orientation requests must run there. mPosition
     * must be numeric text, because it is parsed with Integer.parseInt. Mode 1 requests portrait
     * and lets back leave the screen, mode 2 requests landscape, and any other mode only updates
     * the position.
     */
    @Override
    public void getItemClicked(int mode, String mPosition, SearchModel model) {
        final int tempMode = mode;
        final String position = mPosition;
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                currentPosition = Integer.parseInt(position);
                if (tempMode == 1) {
                    isPortrait = true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (tempMode == 2) {
                    isPortrait = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });
    }
}
