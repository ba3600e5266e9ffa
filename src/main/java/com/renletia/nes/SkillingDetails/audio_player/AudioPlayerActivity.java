/*
 * Streams the audio of the learning resource held in CurrentLR with a MediaPlayer, resumes it at
 * the saved position and, while it plays, refreshes the time labels and a 0–100 seek bar every 100
 * ms through a self-reposting Runnable on mHandler. onCreate reads the resource details, derives a
 * file name and storage folders, and calls playSong. The onPrepared listener then seeks and starts
 * the refresh loop. The download button runs DownloadFile in the background to save the file under
 * external storage with a notification. onPause sends the position to SkillingDetailManager, whose
 * replies come back to successCallBack or errorCallBack; the "UpdateVideoLoc" reply finishes the
 * activity and the "getNextLR" reply opens the next resource.
 */
package com.renletia.nes.SkillingDetails.audio_player;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.NotificationCompat;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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

import org.json.JSONObject;

/**
 * onCreate registers this activity as the player's completion listener and the seek bar's
 * listener, and passes it to SkillingDetailManager so that network replies arrive in
 * successCallBack and errorCallBack.
 */
public class AudioPlayerActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener, VolleyCallbackInterface {
    @BindView(R.id.btnBackward)
    ImageButton btnBackward;

    @BindView(R.id.btnDownloadAudio)
    Button btnDownloadAudio;

    @BindView(R.id.btnForward)
    ImageButton btnForward;

    @BindView(R.id.btnPlay)
    ImageButton btnPlay;

    @BindView(R.id.rlForShare)
    RelativeLayout rlForShare;

    @BindView(R.id.sbSongProgress)
    SeekBar sbSongProgress;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tvCurrentDuration)
    TextView tvCurrentDuration;

    @BindView(R.id.tvDoneForShare)
    TextView tvDoneForShare;

    @BindView(R.id.tvSongTitle)
    TextView tvSongTitle;

    @BindView(R.id.tvTitleForShare)
    TextView tvTitleForShare;

    @BindView(R.id.tvTotalDuration)
    TextView tvTotalDuration;
    /**
     * Converts between milliseconds, timer text and bar percentage for the refresh loop and for
     * seeking.
     */
    private AudioUtilities audioUtilities;
    private File folder;
    private int mediaFileLengthInMilliseconds;
    private MediaPlayer mediaPlayer;
    private File mp3FileWithName;
    private File mp3Folder;
    private SharePreferenceSingleton objSPS;
    /**
     * Set in onCreate from the resource details; strFileName stays empty if the URL cannot be
     * parsed.
     */
    private String strUrl = "";
    private String strFileName = "";
    private String extStorageDirectory = "";
    private Context mContext = this;
    private final String TAG = AudioPlayerActivity.class.getSimpleName();
    /**
     * Added to once per chunk read in downloadMp3WithNotification.
     */
    private int incr = 0;
    private boolean isNotification = false;
    /**
     * Jump sizes in milliseconds for the forward and backward buttons.
     */
    private int seekForwardTime = 5000;
    private int seekBackwardTime = 5000;
    /**
     * Runs mUpdateTimeTask on the thread that built the activity, so the Runnable can touch the
     * views directly.
     */
    private Handler mHandler = new Handler();
    private int playbackPosition = 0;
    private final Handler handler = new Handler();
    private String title = "";
    /**
     * Resume point in seconds, parsed in playSong and read by its onPrepared listener.
     */
    float lastKnownPosition = 0;
    String pos = "";
    private LogbackAndroid logger = AppController.getInstance().getLogger();

    @butterknife.OnClick({R.id.btnBackward})
    void backward() {
        // Clamps at the start: at 3000 ms, 3000 - 5000 is negative, so the player seeks to 0 and
        // not to -2000.
        int currentPosition = this.mediaPlayer.getCurrentPosition();
        if (currentPosition - this.seekBackwardTime >= 0) {
            this.mediaPlayer.seekTo(currentPosition - this.seekBackwardTime);
        } else {
            this.mediaPlayer.seekTo(0);
        }
    }

    /**
     * Blocking copy of the URL's body into saveMp3File in 1 KB chunks; it is called from
     * DownloadFile.doInBackground, off the main thread. Notification id 1 is reposted for each
     * chunk and replaced by "Download complete" once read returns 0 or less (end of stream). IO
     * errors are printed and the method returns without the completion notice.
     */
    public void downloadMp3WithNotification(String file_url, File saveMp3File) {
        try {
            HttpURLConnection conection = (HttpURLConnection) new URL(file_url).openConnection();
            conection.connect();
            InputStream input = conection.getInputStream();
            FileOutputStream output = new FileOutputStream(saveMp3File);
            int lenghtOfFile = conection.getContentLength();
            byte[] data = new byte[1024];
            int[] count = new int[]{0};
            // "notification" is the string value of Context.NOTIFICATION_SERVICE.
            NotificationManager manager = (NotificationManager) this.mContext.getSystemService("notification");
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this.mContext);
            builder.setContentTitle("Mp3 Download").setContentText("Download in progress").setSmallIcon(R.drawable.skills_alpha_logo);
            while (true) {
                count[0] = input.read(data);
                if (count[0] > 0) {
                    printLog("total-: " + lenghtOfFile, "cuntinu-" + count[0]);
                    // Integer division gives the chunk's share in whole file lengths: 1024 bytes
                    // of a 5,000,000-byte file adds 0.
                    this.incr = (count[0] / lenghtOfFile) + this.incr;
                    // Progress (0, 0, true) shows an indeterminate bar, so no percentage is shown
                    // while bytes arrive.
                    builder.setProgress(0, 0, true);
                    manager.notify(1, builder.build());
                    output.write(data, 0, count[0]);
                } else {
                    builder.setContentText("Download complete").setProgress(0, 0, false);
                    manager.notify(1, builder.build());
                    output.close();
                    return;
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (MalformedURLException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Starts the download only if the network check passes; the URL and file name go to
     * doInBackground as arg0[0] and arg0[1]. Otherwise an error dialog is shown.
     */
    @butterknife.OnClick({R.id.btnDownloadAudio})
    void downloadPdf() {
        if (isNetworkAvailable(this.mContext)) {
            this.isNotification = false;
            new DownloadFile().execute(new String[]{this.strUrl, this.strFileName});
            return;
        }
        CustomProgressDialog.getInstance().showDialog(this, this.mContext.getResources().getString(R.string.internet_connection_error), "Network is not available. Please establish network connection.", SweetAlertDialog.ERROR_TYPE);
    }

    @Override // com.renletia.nes.network.VolleyCallbackInterface
    public void errorCallBack(String error, boolean alertDisplay, String type) {
        printLog(this.TAG, " Message " + error + "   " + type);
        switch (type) {
            case "getNextLR":
                // alertDisplay decides whether the user sees a dialog; both branches write the
                // error to the file log.
                if (alertDisplay) {
                    CustomProgressDialog.getInstance().showDialog(this, "Unable to play this LR", error, SweetAlertDialog.ERROR_TYPE);
                    this.logger.printFileLog(this.TAG, "ERROR", type + " : Unable to play this LR : " + error);
                    return;
                }
                this.logger.printFileLog(this.TAG, "ERROR", type + " : " + error);
                return;
            case "UpdateVideoLoc":
                finish();
                return;
            default:
                return;
        }
    }

    @butterknife.OnClick({R.id.btnForward})
    void forward() {
        // Clamps at the end: at 58000 ms of 60000, 63000 passes the duration, so the player seeks
        // to 60000.
        int currentPosition = this.mediaPlayer.getCurrentPosition();
        if (this.seekForwardTime + currentPosition <= this.mediaPlayer.getDuration()) {
            this.mediaPlayer.seekTo(this.seekForwardTime + currentPosition);
        } else {
            this.mediaPlayer.seekTo(this.mediaPlayer.getDuration());
        }
    }

    /**
     * Builds the payload for the last-known-position update. The nested usage object copies the
     * current resource's string fields, parsed to int or long, and the position is sent in whole
     * seconds. Any exception stops the filling and returns what was built so far. Since usage is
     * attached only at the end, a failure in the nested fields returns an empty object.
     */
    JSONObject getLrUsage() {
        JSONObject lrUsage = new JSONObject();
        try {
            JSONObject usage = new JSONObject();
            usage.put(CurrentLR.KEY_TP_ENROLMENT_OID, Integer.parseInt(CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_TP_ENROLMENT_OID)));
            // Integer division drops the milliseconds: 125700 ms is stored as "125".
            usage.put(CurrentLR.KEY_LAST_KNOWN_POS, String.valueOf(this.mediaPlayer.getCurrentPosition() / 1000));
            usage.put(CurrentLR.KEY_LR_OID, Integer.parseInt(CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LR_OID)));
            usage.put(CurrentLR.KEY_METALONG, Integer.parseInt(CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_METALONG)));
            usage.put(CurrentLR.KEY_USAGE_OID, Integer.parseInt(CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_USAGE_OID)));
            usage.put(CurrentLR.KEY_USAGE_TENANTOID, Integer.parseInt(CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_USAGE_TENANTOID)));
            usage.put(CurrentLR.KEY_USER_OID, Integer.parseInt(CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_USER_OID)));
            usage.put(CurrentLR.KEY_CREATED_BY_OID, Integer.parseInt(CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_CREATED_BY_OID)));
            usage.put(CurrentLR.KEY_V1_LR_OID, Integer.parseInt(CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_V1_LR_OID)));
            usage.put(CurrentLR.KEY_PROGRAM_OID, Integer.parseInt(CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_PROGRAM_OID)));
            usage.put(CurrentLR.KEY_USAGE_CREATED_ON, Long.parseLong(CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_USAGE_CREATED_ON)));
            usage.put(CurrentLR.KEY_LAST_MODIFIED_ON, Long.parseLong(CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LAST_MODIFIED_ON)));
            usage.put(CurrentLR.KEY_PROGRAM_OID, Integer.parseInt(CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_PROGRAM_OID)));
            usage.put(CurrentLR.KEY_USED_FROM, CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_USED_FROM));
            usage.put(CurrentLR.KEY_LR_USAGE_STATUS, CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LR_USAGE_STATUS));
            lrUsage.put(CurrentLR.KEY_LR_USAGE, usage);
            lrUsage.put("nameOfConstant", "cmi.location");
            // The same seconds value, sent as a number here and as a string inside usage.
            lrUsage.put("valueParam1", this.mediaPlayer.getCurrentPosition() / 1000);
            lrUsage.put("isScorm", false);
        } catch (Exception exception) {
        }
        return lrUsage;
    }

    @OnClick({R.id.img_next_arrow_lr_tool_bar})
    public void getNextLR() {
        if (CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LAST_LR).equals("false")) {
            SkillingDetailManager.getInstance().initialize(this, this.mContext);
            SkillingDetailManager.getInstance().getNextLR(SkillingDetailManager.getInstance().getNextLrInput());
            return;
        }
        String lrName = CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LR_NAME);
        printLog(this.TAG, lrName + " : This is last LR");
        this.logger.printFileLog(this.TAG, "DEBUG", lrName + " : This is last LR");
        new SweetAlertDialog(this.mContext, SweetAlertDialog.SUCCESS_TYPE).setTitleText("Program complete!").setContentText("This is last learning resource").setConfirmText("Ok").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismissWithAnimation();
                AudioPlayerActivity.this.finish();
            }
        }).show();
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Restores the play icon when the track ends, so that the next tap on play calls start again.
     */
    public void onCompletion(MediaPlayer arg0) {
        this.btnPlay.setImageResource(R.drawable.btn_play);
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_player);
        // Must come before any use of the bound views below, which are null until binding.
        ButterKnife.bind(this);
        this.title = CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LR_NAME);
        this.rlForShare.setVisibility(View.VISIBLE);
        this.tvDoneForShare.setTypeface(AppController.getInstance().getFontLatoRegular());
        this.tvDoneForShare.setVisibility(View.VISIBLE);
        this.tvTitleForShare.setTypeface(AppController.getInstance().getFontLatoRegular());
        this.tvTitleForShare.setText(this.title);
        new ToolbarUtility(this, this.toolbar, "", R.color.credits_color);
        this.objSPS = SharePreferenceSingleton.getSingletonInstance();
        this.objSPS.setPref(this);
        this.objSPS.setEditor1();
        // The player and the listeners must exist before playSong, which resets and prepares this
        // player.
        this.mediaPlayer = new MediaPlayer();
        this.audioUtilities = new AudioUtilities();
        this.sbSongProgress.setOnSeekBarChangeListener(this);
        this.mediaPlayer.setOnCompletionListener(this);
        this.strUrl = CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_URL);
        try {
            // Keeps only the last path segment of the URL: a path of "/media/lesson1.mp3" gives
            // "lesson1.mp3". The query string is not part of it.
            this.strFileName = new File(new URL(this.strUrl).toURI().getPath()).getName();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (MalformedURLException e2) {
            e2.printStackTrace();
        }
        this.extStorageDirectory = Environment.getExternalStorageDirectory().toString();
        this.folder = new File(this.extStorageDirectory, "SA_Learning");
        // Resolves to <external storage>/SA_Learning/SA_Mp3, the folder DownloadFile saves into.
        this.mp3Folder = new File(this.extStorageDirectory + File.separator + "SA_Learning" + File.separator, "SA_Mp3");
        playSong(this.strUrl, CurrentLR.getInstance().getCurrenLrDetails().get(CurrentLR.KEY_LAST_KNOWN_POS));
    }

    protected void onDestroy() {
        super.onDestroy();
        printLog(this.TAG, "onDestroy invoked!");
        // Stops the refresh loop before release, so the Runnable never queries a released player.
        this.mHandler.removeCallbacks(this.mUpdateTimeTask);
        this.mediaPlayer.pause();
        this.mediaPlayer.release();
    }

    protected void onPause() {
        super.onPause();
        printLog(this.TAG, "onPause invoked!");
        // Sends the current position on every pause. The reply calls finish, so leaving the screen
        // in the background also closes it.
        SkillingDetailManager.getInstance().initialize(this, this.mContext);
        SkillingDetailManager.getInstance().getUpdateVideoLastKnownPos(getLrUsage());
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
    }

    protected void onResume() {
        super.onResume();
        printLog(this.TAG, "onResume invoked!");
    }

    protected void onStart() {
        super.onStart();
        printLog(this.TAG, "onStart invoked!");
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the refresh loop while the user drags, so it does not move the thumb back to the
        // playing position.
        this.mHandler.removeCallbacks(this.mUpdateTimeTask);
    }

    protected void onStop() {
        super.onStop();
        printLog(this.TAG, "onStop invoked!");
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        // Removing callbacks again before updateProgressBar keeps a single refresh chain; each
        // call starts a new self-reposting chain, so without this two would run.
        this.mHandler.removeCallbacks(this.mUpdateTimeTask);
        int totalDuration = this.mediaPlayer.getDuration();
        // Converts the bar value (max 100, set in playSong) into a position in milliseconds using
        // the track's duration.
        int currentPosition = this.audioUtilities.progressToTimer(seekBar.getProgress(), totalDuration);
        this.mediaPlayer.seekTo(currentPosition);
        updateProgressBar();
    }

    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @butterknife.OnClick({R.id.btnPlay})
    void play() {
        if (this.mediaPlayer != null) {
            if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.pause();
                this.btnPlay.setImageResource(R.drawable.btn_play);
                return;
            }
            this.mediaPlayer.start();
            this.btnPlay.setImageResource(R.drawable.btn_pause);
        }
    }

    /**
     * Reset returns the player to the idle state so that a new data source can be set.
     * prepareAsync returns at once, and the onPrepared listener seeks to the saved second and
     * starts the refresh loop. Setup errors are printed, and the player is left unprepared.
     */
    public void playSong(final String url, String lastKnownPos) {
        try {
            this.mediaPlayer.reset();
            // 3 is AudioManager.STREAM_MUSIC.
            this.mediaPlayer.setAudioStreamType(3);
            Uri myUri = Uri.parse(url);
            this.mediaPlayer.setDataSource(this, myUri);
            this.mediaPlayer.prepareAsync();
            this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    BaseActivity.printLog(AudioPlayerActivity.this.TAG, "onPrepared done!");
                    // The float is truncated to whole seconds before scaling: 42.7 seeks to 42000
                    // ms.
                    if (AudioPlayerActivity.this.lastKnownPosition > 0.0f) {
                        AudioPlayerActivity.this.mediaPlayer.seekTo(((int) AudioPlayerActivity.this.lastKnownPosition) * 1000);
                    }
                    AudioPlayerActivity.this.updateProgressBar();
                }
            });
            // Runs before the prepared event can be delivered on this thread, so the listener
            // reads the value parsed here. Null, empty or non-positive input leaves it at 0, and
            // no seek happens.
            this.lastKnownPosition = 0.0f;
            if (lastKnownPos != null && !lastKnownPos.equalsIgnoreCase("") && Float.parseFloat(lastKnownPos) > 0.0f) {
                this.lastKnownPosition = Float.parseFloat(lastKnownPos);
            }
            this.tvSongTitle.setText(this.title);
            this.sbSongProgress.setProgress(0);
            // A maximum of 100 makes the bar's progress a percentage of the track.
            this.sbSongProgress.setMax(100);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        }
    }

    /**
     * For "getNextLR", copies the fetched next-resource details into CurrentLR before
     * LRTypeController is called, so it works on the new resource. "UpdateVideoLoc" is the reply
     * to the onPause position update and closes the screen.
     */
    public void successCallBack(String message, String type) {
        printLog(this.TAG, " Message " + message + "   " + type);
        this.logger.printFileLog(this.TAG, "DEBUG", type + " : " + message);
        switch (type) {
            case "getNextLR":
                CurrentLR.getInstance().setCurrenLrDetails(NextLR.getInstance().getNextLrDetails());
                CurrentLR.getInstance().setMetaVarchar1(NextLR.getInstance().getMetaVarchar1());
                LRTypeController.getInstance(this, true, this.title);
                return;
            case "UpdateVideoLoc":
                finish();
                return;
            default:
                return;
        }
    }

    public void updateProgressBar() {
        // Posts the first refresh after 100 ms. mUpdateTimeTask then reposts itself, so one call
        // starts a loop that runs until removeCallbacks.
        if (this.mediaPlayer.getDuration() >= 0) {
            this.mHandler.postDelayed(this.mUpdateTimeTask, 100);
        }
    }

    /**
     * Every 100 ms it writes the total and elapsed times as timer text and sets the bar to the
     * elapsed share of the track, then schedules its own next run.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            long totalDuration = AudioPlayerActivity.this.mediaPlayer.getDuration();
            long currentDuration = AudioPlayerActivity.this.mediaPlayer.getCurrentPosition();
            AudioPlayerActivity.this.tvTotalDuration.setText("" + AudioPlayerActivity.this.audioUtilities.milliSecondsToTimer(totalDuration));
            AudioPlayerActivity.this.tvCurrentDuration.setText("" + AudioPlayerActivity.this.audioUtilities.milliSecondsToTimer(currentDuration));
            AudioPlayerActivity.this.sbSongProgress.setProgress(AudioPlayerActivity.this.audioUtilities.getProgressPercentage(currentDuration, totalDuration));
            AudioPlayerActivity.this.mHandler.postDelayed(this, 100);
        }
    };

    /**
     * onPreExecute shows the loading dialog on the UI thread, doInBackground prepares the folders
     * and runs the blocking download, and onPostExecute dismisses the dialog once the download
     * returns, whether or not it succeeded.
     */
    class DownloadFile extends AsyncTask<String, Void, Void> {

        private DownloadFile() {
        }

        protected Void doInBackground(String... arg0) {
            BaseActivity.printLog(AudioPlayerActivity.this.TAG, "doInBackground invoked!");
            String fileUrl = arg0[0];
            String fileName = arg0[1];
            // mkdir creates one level only, so SA_Learning must exist before SA_Mp3 can be created
            // inside it.
            if (!AudioPlayerActivity.this.folder.exists()) {
                AudioPlayerActivity.this.folder.mkdir();
                AudioPlayerActivity.this.mp3Folder.mkdir();
            } else if (!AudioPlayerActivity.this.mp3Folder.exists()) {
                AudioPlayerActivity.this.mp3Folder.mkdir();
            }
            File mp3File = new File(AudioPlayerActivity.this.mp3Folder, fileName);
            try {
                // createNewFile does nothing if the file exists; the FileOutputStream opened in
                // the download overwrites it from the start either way.
                mp3File.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            AudioPlayerActivity.this.downloadMp3WithNotification(fileUrl, mp3File);
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            BaseActivity.printLog(AudioPlayerActivity.this.TAG, "onPostExecute invoked!");
            CustomProgressDialog.getInstance().dismissDialog();
        }

        protected void onPreExecute() {
            super.onPreExecute();
            BaseActivity.printLog(AudioPlayerActivity.this.TAG, "onPreExecute invoked!");
            CustomProgressDialog.getInstance().showDialog(AudioPlayerActivity.this.mContext, "", AudioPlayerActivity.this.getResources().getString(R.string.loading), SweetAlertDialog.PROGRESS_TYPE);
        }
    }
}
