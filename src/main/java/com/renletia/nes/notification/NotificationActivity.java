/*
 * Runs the notification screen. onCreate shows the progress view and asks NotificationManager for
 * the list. successCallBack for NotificationList then builds a NotificationAdapter over the list
 * in Notification's single instance; it reads that instance and does not parse the response text.
 * Every shown error path hides the progress view and shows a dialog.
 */
package com.renletia.nes.notification;

import cn.pedant.SweetAlert.SweetAlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.ToolbarUtility;

/**
 * Lists the signed-in user's notifications, newest first, with the number still unread. Rows are
 * handled by NotificationAdapter, which shows progressLayout while it looks up a program and
 * calls updateUnreadCount after a row is marked read.
 */
public class NotificationActivity extends BaseActivity implements VolleyCallbackInterface {

    private final String TAG = NotificationActivity.class.getSimpleName();
    /**
     * Public because the adapter shows and hides it.
     */
    public View progressLayout;
    private RecyclerView rvNotifications;
    private TextView tvUnreadCount;
    private TextView tvNoNotifications;
    private Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        new ToolbarUtility(this, toolbar, getResources().getString(R.string.notifications), R.color.credits_color);
        progressLayout = findViewById(R.id.progressLayout);
        rvNotifications = (RecyclerView) findViewById(R.id.rvNotifications);
        tvUnreadCount = (TextView) findViewById(R.id.tvUnreadCount);
        tvNoNotifications = (TextView) findViewById(R.id.tvNoNotifications);
        rvNotifications.setLayoutManager(new LinearLayoutManager(this));

        // Stays visible until one of the callbacks hides it.
        progressLayout.setVisibility(View.VISIBLE);
        NotificationManager.getInstance().initialize(this, mContext);
        NotificationManager.getInstance().getNotificationList(NotificationManager.getInstance().getNotificationListInputJson());
    }

    /** Shows how many rows are still unread; the adapter marks rows read in the shared list. */
    public void updateUnreadCount() {
        int unread = Notification.getInstance().getUnreadCount();
        // getQuantityString uses unread both to choose the plural form and as the format argument;
        // in English 1 takes the one form, and 0 or 5 take the other form.
        tvUnreadCount.setText(getResources().getQuantityString(R.plurals.unread_notifications, unread, unread));
    }

    @Override
    public void successCallBack(String response, String requestType) {
        printLog(TAG, " Message " + response + "   " + requestType);
        switch (requestType) {
            case "NotificationList":
                progressLayout.setVisibility(View.GONE);
                // An empty list still gets an adapter; the no-notifications text is shown over an
                // empty list.
                boolean empty = Notification.getInstance().getNotificationList().isEmpty();
                tvNoNotifications.setVisibility(empty ? View.VISIBLE : View.GONE);
                // A new adapter is made for each NotificationList answer, over the shared list
                // rather than a copy.
                rvNotifications.setAdapter(new NotificationAdapter(this, Notification.getInstance().getNotificationList()));
                updateUnreadCount();
                break;
        }
    }

    @Override
    public void errorCallBack(String response, boolean showError, String requestType) {
        printLog(TAG, " Message " + response + "   " + requestType);
        // Any failure, whatever its tag, hides the progress view and shows the message in a dialog
        // titled Notifications.
        progressLayout.setVisibility(View.GONE);
        CustomProgressDialog.getInstance().showDialog(mContext, getResources().getString(R.string.notifications), response, SweetAlertDialog.ERROR_TYPE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen; the call still goes on to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
