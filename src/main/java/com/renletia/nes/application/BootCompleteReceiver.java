/*
 * Receives a broadcast and only writes a single error-level logcat line; it does nothing else.
 */
package com.renletia.nes.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Boot complete Broadcast Receiver.
 */

public class BootCompleteReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("Bootcompleted", "OK");
    }
}
