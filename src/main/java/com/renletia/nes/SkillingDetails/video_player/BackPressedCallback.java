/*
 * Declares one callback that receives a drawable resource id and an activity name.
 */
package com.renletia.nes.SkillingDetails.video_player;

public interface BackPressedCallback {

    void getChangeIcon(int drawableId, String activityName);
}
