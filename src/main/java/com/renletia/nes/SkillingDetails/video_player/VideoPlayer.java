/*
 * Plays one video on a SurfaceView through MediaPlayer. The caller sets the callback, then calls
 * initialize and setSource, in either order, and the source is prepared once both are done.
 * prepare resets the player and loads the source without blocking. onPrepared sets mPrepared and
 * starts playback, and mPrepared gates start, seek and position until the next reset, error or
 * release. Detaching from the window releases the player; attaching again after initialize builds
 * a new player and prepares the source from its start. The surface callbacks attach the player to
 * the display and detach it.
 */
package com.renletia.nes.SkillingDetails.video_player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * A view that plays one video with MediaPlayer on a surface and reports each step to its
 * VideoCallback: preparing, prepared, started (playback starts once prepared), paused, buffering,
 * completion and errors. A tap on the view pauses or resumes.
 */
public class VideoPlayer extends FrameLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener,
        SurfaceHolder.Callback {

    private MediaPlayer mPlayer;
    private VideoCallback mCallback;
    private Context mContext;
    private Uri mSource;
    /**
     * True only between onPrepared and the next prepare, error or detach. It blocks calls that
     * MediaPlayer would reject in other states.
     */
    private boolean mPrepared;

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(VideoCallback callback) {
        mCallback = callback;
    }

    /** Creates the surface and the media player; a source set before is prepared now. */
    public void initialize(Context context) {
        // A non-null context also marks the view as initialized; onAttachedToWindow checks it
        // before rebuilding the player.
        mContext = context;
        SurfaceView surface = new SurfaceView(context);
        // The player is given the display only once the surface exists, in surfaceCreated.
        surface.getHolder().addCallback(this);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnBufferingUpdateListener(this);
        mPlayer.setOnErrorListener(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying()) {
                    pause();
                } else {
                    start();
                }
            }
        });
        // A source set before initialize was only stored, so it is prepared here.
        if (mSource != null) {
            prepare();
        }
    }

    /** Plays the given video from its start (once initialized). */
    public void setSource(Uri source) {
        mSource = source;
        // Before initialize there is no player, so the source is kept for later.
        if (mPlayer != null) {
            prepare();
        }
    }

    private void prepare() {
        // Cleared first so that start, seek and position calls are ignored while the new source
        // loads.
        mPrepared = false;
        try {
            // reset puts the player back in its idle state, which MediaPlayer needs before
            // setDataSource can be called again.
            mPlayer.reset();
            mPlayer.setDataSource(mContext, mSource);
            if (mCallback != null) {
                mCallback.onPreparing(this);
            }
            // Returns at once; the outcome arrives in onPrepared or onError.
            mPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            if (mCallback != null) {
                mCallback.onError(this, e);
            }
        }
    }

    public void start() {
        // Skipped while the video is still loading or already playing, so onStarted is not sent
        // twice.
        if (mPrepared && !mPlayer.isPlaying()) {
            mPlayer.start();
            if (mCallback != null) {
                mCallback.onStarted(this);
            }
        }
    }

    /** Pauses a playing video; the callback hears onPaused only when it was playing. */
    public void pause() {
        if (isPlaying()) {
            mPlayer.pause();
            if (mCallback != null) {
                mCallback.onPaused(this);
            }
        }
    }

    public boolean isPlaying() {
        // False before initialize and after detach, when there is no player.
        return mPlayer != null && mPrepared && mPlayer.isPlaying();
    }

    /** The position in milliseconds; 0 before the video is prepared. */
    public int getCurrentPosition() {
        return mPlayer != null && mPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    public void seekTo(int position) {
        if (mPlayer != null && mPrepared) {
            mPlayer.seekTo(position);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mPrepared = true;
        if (mCallback != null) {
            mCallback.onPrepared(this);
        }
        // The callback hears onPrepared before playback starts, and then onStarted.
        start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mCallback != null) {
            mCallback.onCompletion(this);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (mCallback != null) {
            // percent is MediaPlayer's buffered share of the video, from 0 to 100.
            mCallback.onBuffering(percent);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // After an error the player cannot play, so later start and seek calls are ignored until
        // the next prepare.
        mPrepared = false;
        if (mCallback != null) {
            mCallback.onError(this, new Exception("Video error " + what + " (" + extra + ")"));
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds the player only when the view was initialized and then detached, which set
        // mPlayer to null.
        if (mContext != null && mPlayer == null) {
            mPlayer = new MediaPlayer();
            mPlayer.setOnPreparedListener(this);
            mPlayer.setOnCompletionListener(this);
            mPlayer.setOnBufferingUpdateListener(this);
            mPlayer.setOnErrorListener(this);
            if (mSource != null) {
                prepare();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mPlayer != null) {
            mPrepared = false;
            mPlayer.release();
            // Cleared so that every method that checks for null treats the view as having no
            // player.
            mPlayer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mPlayer != null) {
            mPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mPlayer != null) {
            // The surface is going away, so the player is detached from it before it is destroyed.
            mPlayer.setDisplay(null);
        }
    }
}
