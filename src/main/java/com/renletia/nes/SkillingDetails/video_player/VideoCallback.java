package com.renletia.nes.SkillingDetails.video_player;

import android.net.Uri;

/**
 * Callback for every time something happens with the video playback or preparation.
 */
public interface VideoCallback {
  /**
   * Receives every playback and preparation event from a VideoPlayer.
   */
  void onPreparing(VideoPlayer player);

  void onPrepared(VideoPlayer player);

  void onStarted(VideoPlayer player);

  void onPaused(VideoPlayer player);

  void onCompletion(VideoPlayer player);

  /**
   * Carries only the buffered percentage, without the player instance.
   */
  void onBuffering(int percent);

  void onError(VideoPlayer player, Exception e);

  /**
   * Retry and submit both report the source Uri they refer to.
   */
  void onRetry(VideoPlayer player, Uri source);

  void onSubmit(VideoPlayer player, Uri source);
}
