/*
 * Declares one callback reporting the current and final video positions as ints.
 */
package com.renletia.nes.SkillingDetails.video_player;

public interface VideoProgressCallback {

    void onVideoProgressUpdate(int currentPosition, int finalPosition);
}
