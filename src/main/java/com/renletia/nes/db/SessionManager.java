/*
 * Stores and reads one logged-in flag in the private "UserLogin" preferences file, and logs each
 * read and write.
 */
package com.renletia.nes.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

@SuppressLint("CommitPrefEdits")
public class SessionManager {
    private static String TAG = SessionManager.class.getSimpleName();
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;

    private static final String PREF_NAME = "UserLogin";
    private static final String KEY_IS_LOGGEDIN = "isLoggedIn";

    /**
     * The editor is created once here and reused by every setLogin call.
     */
    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    /**
     * Returns false when the flag has never been written.
     */
    public boolean isLoggedIn() {
        boolean auth = pref.getBoolean(KEY_IS_LOGGEDIN, false);
        Log.d(TAG, "Current authentication status - " + auth);
        return auth;
    }

    /**
     * commit() writes synchronously before the log line runs.
     */
    public void setLogin(boolean isLoggedIn) {
        editor.putBoolean(KEY_IS_LOGGEDIN, isLoggedIn);
        editor.commit();
        Log.d(TAG, "User authentication session modified to - " + isLoggedIn);
    }
}
