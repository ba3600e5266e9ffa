/*
 * Looks up the toolbar, share panel, title and playback views in a root view, stores them in the
 * fields of an AudioPlayerActivity, and attaches click listeners that call five of its methods.
 * The constructor does all binding at once on the UI thread, and unbind reverses it by nulling the
 * target's fields and detaching the listeners; unbind may be called only once.
 */
package com.renletia.nes.SkillingDetails.audio_player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renletia.nes.R;

/**
 * The type parameter lets a subclass of AudioPlayerActivity be bound here; every field written on
 * the target must be visible from this package, since each is assigned directly.
 */
public class AudioPlayerActivity_ViewBinding<T extends AudioPlayerActivity> implements Unbinder {
  protected T target;

  /**
   * The five clickable views are kept apart from the typed target fields so that unbind can still
   * reach them to remove their listeners after those fields are nulled.
   */
  private View tvDoneForShareView;

  private View btnDownloadAudioView;

  private View btnBackwardView;

  private View btnPlayView;

  private View btnForwardView;

  @UiThread
  public AudioPlayerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlForShare = Utils.findRequiredViewAsType(source, R.id.rlForShare, "field 'rlForShare'", RelativeLayout.class);
    target.tvTitleForShare = Utils.findRequiredViewAsType(source, R.id.tvTitleForShare, "field 'tvTitleForShare'", TextView.class);
    // The raw view is fetched first and then cast, so the same instance is stored on the target
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.tvDoneForShare, "field 'tvDoneForShare' and method 'getNextLR'");
    target.tvDoneForShare = Utils.castView(view, R.id.tvDoneForShare, "field 'tvDoneForShare'", TextView.class);
    tvDoneForShareView = view;
    // The listener captures target, which is why the parameter is final; the debouncing listener
    // keeps a rapid double tap from calling getNextLR twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getNextLR();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDownloadAudio, "field 'btnDownloadAudio' and method 'downloadPdf'");
    target.btnDownloadAudio = Utils.castView(view, R.id.btnDownloadAudio, "field 'btnDownloadAudio'", Button.class);
    btnDownloadAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadPdf();
      }
    });
    target.tvSongTitle = Utils.findRequiredViewAsType(source, R.id.tvSongTitle, "field 'tvSongTitle'", TextView.class);
    target.tvCurrentDuration = Utils.findRequiredViewAsType(source, R.id.tvCurrentDuration, "field 'tvCurrentDuration'", TextView.class);
    target.tvTotalDuration = Utils.findRequiredViewAsType(source, R.id.tvTotalDuration, "field 'tvTotalDuration'", TextView.class);
    target.sbSongProgress = Utils.findRequiredViewAsType(source, R.id.sbSongProgress, "field 'sbSongProgress'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.btnBackward, "field 'btnBackward' and method 'backward'");
    target.btnBackward = Utils.castView(view, R.id.btnBackward, "field 'btnBackward'", ImageButton.class);
    btnBackwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backward();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPlay, "field 'btnPlay' and method 'play'");
    target.btnPlay = Utils.castView(view, R.id.btnPlay, "field 'btnPlay'", ImageButton.class);
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnForward, "field 'btnForward' and method 'forward'");
    target.btnForward = Utils.castView(view, R.id.btnForward, "field 'btnForward'", ImageButton.class);
    btnForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forward();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so a second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity sees null in all twelve bound fields.
    target.toolbar = null;
    target.rlForShare = null;
    target.tvTitleForShare = null;
    target.tvDoneForShare = null;
    target.btnDownloadAudio = null;
    target.tvSongTitle = null;
    target.tvCurrentDuration = null;
    target.tvTotalDuration = null;
    target.sbSongProgress = null;
    target.btnBackward = null;
    target.btnPlay = null;
    target.btnForward = null;

    // Removing each listener drops the target reference the anonymous listener captured, so the
    // views no longer keep the activity reachable.
    tvDoneForShareView.setOnClickListener(null);
    tvDoneForShareView = null;
    btnDownloadAudioView.setOnClickListener(null);
    btnDownloadAudioView = null;
    btnBackwardView.setOnClickListener(null);
    btnBackwardView = null;
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
    btnForwardView.setOnClickListener(null);
    btnForwardView = null;

    // Cleared last so the guard above fires only after every field and listener has been reset.
    this.target = null;
  }
}
