/*
 * Lists pending calendar events as rows showing date, title, location and start time, and lets the
 * user accept or decline each one. onBindViewHolder fills each row from the event's start time
 * read in the Asia/Calcutta zone, shows the month and year header only on the first row, and hides
 * the day name and number when the row before has the same day key. Accept sends "ACCEPT" at once,
 * while Decline asks for confirmation and then sends "REJECT"; both save the clicked position in
 * positionItemClicked. On an "eventStatus" success the adapter removes that position from the
 * manager's list and asks the fragment to refresh.
 */
package com.renletia.nes.master_calendar.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.custom_font.LATO_REGULAR;
import com.renletia.nes.master_calendar.fragments.PendingRequestFragment;
import com.renletia.nes.master_calendar.managers.MasterCalendarManager;
import com.renletia.nes.master_calendar.models.EventsModel;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.CustomProgressDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements VolleyCallbackInterface so that the answer to a status request comes back to
 * successCallBack or errorCallBack in this adapter.
 */
public class PendingRequestAdapter extends RecyclerView.Adapter<PendingRequestAdapter.ViewHolder> implements VolleyCallbackInterface {
    private final String TAG = PendingRequestAdapter.class.getName();
    private Context mContext;
    private ArrayList<EventsModel> mRequestArrayList;
    private PendingRequestFragment pendingRequestFragment;
    /**
     * Written by the Accept and Decline click listeners and read in successCallBack; there is one
     * field, so only the most recent click is remembered.
     */
    private int positionItemClicked = 0;
    /**
     * Scratch values that each bind overwrites before using them, so they carry nothing from one
     * row to the next.
     */
    private int Year = 0, Month = 0, Day = 0, mHourOfDay = 0, mMinute = 0, amPm = 0;
    /**
     * strPreviousDateDay is taken from the previous row in the list on every bind, so the day/date
     * hiding does not depend on the order in which rows are bound.
     */
    private String strHour = "", strAmPm = "", strMin = "", formatedDay = "", strPreviousDateDay = "";
    /**
     * Recreated on every bind; they are fields only so onBindViewHolder can share them.
     */
    private Calendar startDateCal, endDateCal, currentDateCal;
    /**
     * These formatters use the device's default locale, so weekday and month names follow it, for
     * example "Tue" and "March".
     */
    private SimpleDateFormat dayFormat = new SimpleDateFormat("EEE");
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM");
    /**
     * Sent with every status request.
     */
    private String sessionID = "";


    /**
     * Keeps the caller's list by reference with no copy, so the adapter sees later changes to that
     * list.
     */
    public PendingRequestAdapter(PendingRequestFragment pendingRequestFragment, Context context, ArrayList<EventsModel> mEventsArrayList, String sessionID) {
        this.mContext = context;
        this.mRequestArrayList = mEventsArrayList;
        this.pendingRequestFragment = pendingRequestFragment;
        this.sessionID = sessionID;
    }

    /**
     * Builds the same day-of-month plus weekday key that onBindViewHolder builds for the current
     * row, from the event's start in Asia/Calcutta; a start on the 12th that falls on a Friday
     * gives "12Fri".
     */
    private String dayKey(EventsModel model) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Calcutta"));
        cal.setTimeInMillis(model.getStartDate());
        int year = cal.get(Calendar.YEAR);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // With the 1900 offset, 2024 is passed as 124, and the month stays zero-based as Calendar
        // returns it.
        return day + dayFormat.format(new Date(year > 1900 ? year - 1900 : year, cal.get(Calendar.MONTH), day));
    }

    /**
     * Sends the event id and action as JSON; the adapter registers itself as the callback before
     * the request so that the response reaches this adapter.
     */
    private void callStatusRemoveApi(String action, int id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("eventOid", id);
            jsonObject.put("status", action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Registration has to come before getStatusOfRequest, or the response would not reach this
        // adapter.
        MasterCalendarManager.getInstance().masterCalendarInitialization(this, mContext);
        MasterCalendarManager.getInstance().getStatusOfRequest(jsonObject, sessionID);
    }

    /**
     * Used only by Decline: asks for confirmation and sends "REJECT" on Yes, while No only closes
     * the dialog.
     */
    private void changeStatus(final int id) {
        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(mContext.getResources().getString(R.string.are_you_sure))
                .setContentText("you want to delete this event?")
                .setConfirmText(mContext.getResources().getString(R.string.yes))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        // Without a network an error dialog is shown and no request is sent.
                        if (BaseActivity.isNetworkAvailable(mContext)) {
                            callStatusRemoveApi("REJECT", id);
                        } else {
                            CustomProgressDialog.getInstance().showDialog(mContext, "", "Network is not available. Please establish network connection.", SweetAlertDialog.ERROR_TYPE);
                        }
                    }
                })
                .setCancelText(mContext.getResources().getString(R.string.no))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })
                .show();
    }


    /*-------------------------------------------------------------*/
    /*------------------------ ADAPTER OVERRIDES METHODS ----------*/
    /*-------------------------------------------------------------*/
    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView shows no rows instead of failing.
        return mRequestArrayList != null ? mRequestArrayList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Keeps this holder out of RecyclerView's recycled pool, so the visibility and listener
        // state set below is not handed to another position.
        holder.setIsRecyclable(false);
        // Reads the event at the holder's current adapter position rather than the position
        // argument.
        final EventsModel mEventsModel = mRequestArrayList.get(holder.getAdapterPosition());
        AppController appController = AppController.getInstance();
        holder.btnEventsDecline.setTypeface(appController.getFontLatoRegular());
        holder.btnEventsAccept.setTypeface(appController.getFontLatoRegular());
        // The buttons and bottom view are set visible on every bind.
        holder.llButtonStatus.setVisibility(View.VISIBLE);
        holder.viewForBottom.setVisibility(View.VISIBLE);
        startDateCal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Calcutta"));
        startDateCal.setTimeInMillis(mEventsModel.getStartDate());
        endDateCal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Calcutta"));
        endDateCal.setTimeInMillis(mEventsModel.getEndDate());
        currentDateCal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Calcutta"));
        currentDateCal.setTimeInMillis(System.currentTimeMillis());
        Year = startDateCal.get(Calendar.YEAR);
        Month = startDateCal.get(Calendar.MONTH);
        Day = startDateCal.get(Calendar.DAY_OF_MONTH);
        int EMonth = endDateCal.get(Calendar.MONTH);
        int EDay = endDateCal.get(Calendar.DAY_OF_MONTH);
        int EYear = endDateCal.get(Calendar.YEAR);
        // CMonth adds 1 and is one-based, while Month stays zero-based as Calendar returns it.
        int CMonth = currentDateCal.get(Calendar.MONTH) + 1;
        int CDay = currentDateCal.get(Calendar.DAY_OF_MONTH);
        int CYear = currentDateCal.get(Calendar.YEAR);
        mHourOfDay = startDateCal.get(Calendar.HOUR_OF_DAY);
        mMinute = startDateCal.get(Calendar.MINUTE);
        // AM_PM is 0 for hours 0 to 11 and 1 for hours 12 to 23.
        amPm = startDateCal.get(Calendar.AM_PM);
        // Pads minutes to two digits: 5 becomes "05".
        if (mMinute < 10) {
            strMin = "0" + mMinute;
        } else {
            strMin = "" + mMinute;
        }
        if (amPm == 0) {
            strAmPm = "AM";
        } else {
            strAmPm = "PM";
        }
        // Moves to a 12-hour clock: 15 becomes 3 and then "03", 12 stays "12", and 0 stays "00".
        if (mHourOfDay > 12) {
            mHourOfDay = mHourOfDay - 12;
        }
        if (mHourOfDay < 10) {
            strHour = "0" + mHourOfDay;
        } else {
            strHour = "" + mHourOfDay;
        }
        // Date(int, int, int) expects the year as an offset from 1900
        if (Year > 1900) {
            Year = Year - 1900;
        } else {
            Year = Year;
        }
        // The Date is built from the Calcutta calendar fields, so the weekday and month name
        // follow that calendar date.
        formatedDay = dayFormat.format(new Date(Year, Month, Day));
        String monthDate = monthFormat.format(new Date(Year, Month, Day));

        // Only the first row shows the header, and it takes the month and year of that row's start
        // date.
        if (holder.getAdapterPosition() == 0) {
            holder.rlDateHeader.setVisibility(View.VISIBLE);
            holder.tvEventsDateInterval.setText("" + monthDate);
            // Reads the full year from startDateCal because Year now holds the 1900 offset.
            holder.tvEventsYear.setText("" + startDateCal.get(Calendar.YEAR));
        } else {
            holder.rlDateHeader.setVisibility(View.GONE);
        }

        holder.tvEventsName.setText(mEventsModel.getStrTitle());
        holder.tvEventsWith.setText(mEventsModel.getStrLocation());
        holder.tvEventsDay.setText(formatedDay);
        holder.tvEventsDate.setText("" + Day);
        // Hides the day name and number when the previous row in the list has the same key. The key is
        // the day of month plus the weekday, such as "5Tue", so it ignores month and year.
        int adapterPosition = holder.getAdapterPosition();
        strPreviousDateDay = adapterPosition > 0 ? dayKey(mRequestArrayList.get(adapterPosition - 1)) : "";
        if (strPreviousDateDay.equals(Day + formatedDay)) {
            holder.tvEventsDay.setVisibility(View.INVISIBLE);
            holder.tvEventsDate.setVisibility(View.INVISIBLE);
        } else {
            strPreviousDateDay = Day + formatedDay;
            holder.tvEventsDay.setVisibility(View.VISIBLE);
            holder.tvEventsDate.setVisibility(View.VISIBLE);
        }
        BaseActivity.printLog(TAG, "current date n day : " + strPreviousDateDay);
        // A start at 15:07 shows as "03:07 PM".
        holder.tvEventsTime.setText(strHour + ":" + strMin + " " + strAmPm);

        // The listeners are set again on every bind; each captures this row's event and reads the
        // holder's position at click time.
        holder.btnEventsDecline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                positionItemClicked = holder.getAdapterPosition();

                changeStatus(mEventsModel.getEventOID());
            }
        });

        holder.btnEventsAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                positionItemClicked = holder.getAdapterPosition();
                // Accept sends the request at once with no confirmation.
                callStatusRemoveApi("ACCEPT", mEventsModel.getEventOID());
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent for its layout params but does not attach, because
        // RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_row_master_calendar, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void successCallBack(String result, String serviceCode) {
        BaseActivity.printLog(TAG, " Message " + result + "   " + serviceCode);
        // Only "eventStatus" is handled; any other service code does nothing here.
        switch (serviceCode) {
            case "eventStatus":
                CustomProgressDialog.getInstance().showDialog(mContext, "", result, SweetAlertDialog.SUCCESS_TYPE);
                // Removes the event at the position saved on click from the manager's list, then
                // the fragment rebuilds the pending list.
                MasterCalendarManager.getInstance().getmRequestArrayList().remove(positionItemClicked);
                pendingRequestFragment.updatePendingEventsList();
                break;
        }
    }

    @Override
    public void errorCallBack(String result, boolean isDueToNetwork, String serviceCode) {
        BaseActivity.printLog(TAG, " Message " + result + "   " + serviceCode);
        switch (serviceCode) {
            case "eventStatus":
                // Network failures get an error dialog, and other failures get a toast.
                if (isDueToNetwork) {
                    CustomProgressDialog.getInstance().showDialog(mContext, "", result, SweetAlertDialog.ERROR_TYPE);
                } else {
                    BaseActivity.toast(mContext, result);
                }
                break;
        }
    }

    /*-------------------------------------------------------------*/
    /*------------------------ NESTED CLASS ---------*/
    /*-------------------------------------------------------------*/
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled through the binding class, which assigns these fields directly, so they must not
         * be private.
         */
        @BindView(R.id.tvEventsDateInterval)
        LATO_REGULAR tvEventsDateInterval;
        @BindView(R.id.tvEventsYear)
        LATO_REGULAR tvEventsYear;
        @BindView(R.id.tvEventsDate)
        LATO_REGULAR tvEventsDate;
        @BindView(R.id.tvEventsDay)
        LATO_REGULAR tvEventsDay;
        @BindView(R.id.tvEventsName)
        LATO_REGULAR tvEventsName;
        @BindView(R.id.tvEventsWith)
        LATO_REGULAR tvEventsWith;
        @BindView(R.id.tvEventsTime)
        LATO_REGULAR tvEventsTime;
        @BindView(R.id.btnEventsDecline)
        Button btnEventsDecline;
        @BindView(R.id.btnEventsAccept)
        Button btnEventsAccept;
        @BindView(R.id.llButtonStatus)
        LinearLayout llButtonStatus;
        @BindView(R.id.viewForBottom)
        View viewForBottom;
        @BindView(R.id.rlDateHeader)
        RelativeLayout rlDateHeader;

        /**
         * ButterKnife.bind fills the fields below; the row layout must contain every id or the
         * required lookups throw.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
