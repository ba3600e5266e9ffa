package com.renletia.nes.SkillingDetails.audio_player;

/**
 * Helper class that is used for processing data specific for the audio player
 */
public class AudioUtilities {

    /**
     * Helps in seeking the audio at a specified time duration
     * as the user is progressing on the seek bar
     */
    public int progressToTimer(int progress, int totalDuration) {
        int currentDuration;
        // Integer division drops sub-second milliseconds before scaling, so the result is whole
        // seconds times 1000.
        totalDuration = totalDuration / 1000;
        // Example: progress 50 of a 245300 ms track gives 245 s * 0.5 = 122.5, truncated to 122,
        // returned as 122000.
        currentDuration = (int) ((double)progress / 100.0 * (double)totalDuration);

        // return current duration in milliseconds
        return currentDuration * 1000;
    }

    /**
     * Calculates the progress in percentage that is used for the seek bar
     * Returns this percentage progress
     */
    public int getProgressPercentage(long currentDuration, long totalDuration){
        Double percentage = 0.0;

        // Both values are cut to whole seconds first; if totalSeconds is 0 the double division
        // yields NaN or Infinity, and intValue() turns NaN into 0.
        long currentSeconds = (int) (currentDuration / 1000);
        long totalSeconds = (int) (totalDuration / 1000);

        // calculating progress percentage
        percentage =(((double)currentSeconds)/totalSeconds)*100.0;

        // return percentage
        return percentage.intValue();
    }

    /**
     * Function to convert milliseconds time to timer format
     * Hours:Minutes:Seconds
     */
    public String milliSecondsToTimer(long milliseconds) {
        String finalTimerString="";
        String secondsString="";

        // convert total duration into time
        int hours = (int) ( milliseconds / (1000*60*60));
        // Example: 3725000 ms gives 1 hour, 2 minutes, 5 seconds, formatted as "1:2:05"; minutes
        // are not zero-padded.
        int minutes = (int) (milliseconds % (1000*60*60)) / (1000*60);
        int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
        // add hours if there

        if(hours > 0){
            // The hour part appears only when hours is above zero, so short tracks show "m:ss".
            finalTimerString = hours + ":";
        }

        // prepending 0 to seconds if it is one digit
        if(seconds < 10){
            secondsString = "0" + seconds;
        }else{
            secondsString = "" + seconds;}

        finalTimerString = finalTimerString + minutes + ":" + secondsString;

        // return timer string
        return finalTimerString;

    }

}
