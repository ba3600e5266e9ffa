/*
 * Base activity supplying static keyboard, network, logging, snackbar and toast helpers that can
 * be called without an instance. It also has instance helpers for a custom toast placed below a
 * view and for error logging. onCreate sets the window title to the app name, so any subclass that
 * calls super.onCreate starts with that title.
 */
package com.renletia.nes.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.renletia.nes.R;

/**
 * Suppresses the lint warning about an activity missing from the manifest. LandingPageActivity
 * uses this class only as its superclass.
 */
@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {

    /**
     * This is a compile-time true, so printLog writes every message to the debug log. Setting it
     * to false silences all printLog calls at once.
     */
    private static final boolean DEBUG_ENABLE = true;

    /**
     * Does nothing for a null view. Otherwise it hides the keyboard tied to the view's window
     * token.
     */
    public static void hideKeyboard(Context context, View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Returns true only when an active network exists and reports connected. A null network, a
     * disconnected one, or any Exception or Error thrown while querying all give false, and a
     * thrown one has its stack trace printed first.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()) {
                return true;
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void printLog(String tag, String message) {
        if (DEBUG_ENABLE) {
            Log.d(tag, message);
        }
    }

    /**
     * SHOW_FORCED shows the keyboard even though the user did not ask for it. A null view is
     * ignored.
     */
    public static void showKeyboard(Context context, View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    public static void snackBar(View layout, String msg) {
        Snackbar snackbar1 = Snackbar.make(layout, msg, Snackbar.LENGTH_SHORT);
        snackbar1.show();
    }

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void toastLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Inflates the custom toast layout, puts msg in its text view and shows it at full width from
     * the top. With a view, the y offset is that view's bottom edge: top 120 plus height 48 gives
     * 168, so the toast sits just below it. A null view gives an offset of 0.
     */
    public void customToastLogin(View view, String msg) {
        LayoutInflater inflater = getLayoutInflater();

        // Inflate the custom toast layout
        View toastRoot = inflater.inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.custom_toast_layout));
        TextView toastTextView = (TextView) toastRoot.findViewById(R.id.textViewMessage);
        toastTextView.setText(msg);

        int yOffset = 0;
        if (view != null) {
            yOffset = view.getTop() + view.getHeight();
        }

        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, yOffset);
        toast.setView(toastRoot);
        toast.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so every subclass starts with the app name as its title and
        // may replace it later.
        setTitle(getResources().getString(R.string.app_name));
    }

    public void printError(String tag, String message, Exception exception) {
        Log.e(tag, message, exception);
    }
}
