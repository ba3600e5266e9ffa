package com.renletia.nes.utility;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The app's one alert/progress dialog. The int argument of showDialog is the SweetAlertDialog
 * kind: 1 error, 2 success, 3 warning, 5 progress. A new dialog replaces one still showing.
 */
public class CustomProgressDialog {

    /**
     * The shared instance holds the last dialog, and that dialog's context, until it is dismissed.
     */
    private static CustomProgressDialog ourInstance = new CustomProgressDialog();
    private SweetAlertDialog sweetAlertDialog;

    private CustomProgressDialog() {
    }

    public static CustomProgressDialog getInstance() {
        return ourInstance;
    }

    public void showDialog(Context context, String title, String message, int dialogType) {
        // Dismissing first means only one dialog is tracked. Otherwise the earlier one would stay
        // on screen with nothing left to close it.
        dismissDialog();
        sweetAlertDialog = new SweetAlertDialog(context, dialogType);
        sweetAlertDialog.setTitleText(title);
        sweetAlertDialog.setContentText(message);
        // A progress dialog stays until the request ends; the others close with their button.
        sweetAlertDialog.setCancelable(dialogType != SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.show();
    }

    public void dismissDialog() {
        if (isDialogShowing()) {
            sweetAlertDialog.dismiss();
        }
        // The reference is cleared even when the dialog is not showing, so a dialog closed by its
        // own button is forgotten too.
        sweetAlertDialog = null;
    }

    public boolean isDialogShowing() {
        // The null check is needed because dismissDialog clears the reference.
        return sweetAlertDialog != null && sweetAlertDialog.isShowing();
    }

}
