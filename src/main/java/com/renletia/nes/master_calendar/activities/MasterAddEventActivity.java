/*
 * Builds a calendar event and posts it through MasterCalendarManager. fromCalendar and toCalendar
 * hold the start and end. The four picker dialogs change them, and showDates redraws both after
 * every change, with the two flags choosing between real dates and placeholders. Invitees go to
 * ShareActivity and come back through onActivityResult under request code 1234 and the extra
 * Share. saveEvent checks the input and builds the JSON body; the callbacks then act only on the
 * tag Create Event.
 */
package com.renletia.nes.master_calendar.activities;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.custom_font.LATO_REGULAR;
import com.renletia.nes.master_calendar.managers.MasterCalendarManager;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.share.ShareActivity;
import com.renletia.nes.share.ShareUserSelectionModel;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.FlowLayout;
import com.renletia.nes.utility.SharePreferenceSingleton;
import com.renletia.nes.utility.ToolbarUtility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates a calendar event (title, people invited, place, start and end, description). The people
 * come from ShareActivity; each of them gets the event as a pending request. A title and a start
 * date are needed, and the end may not come before the start.
 */
public class MasterAddEventActivity extends BaseActivity implements VolleyCallbackInterface {

    private final String TAG = MasterAddEventActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etForAddTitle)
    EditText etForAddTitle;
    @BindView(R.id.flSelectedUserForEvent)
    FlowLayout flSelectedUserForEvent;
    @BindView(R.id.tvSelectedUserCount)
    TextView tvSelectedUserCount;
    @BindView(R.id.tvAddPeopleEvent)
    TextView tvAddPeopleEvent;
    @BindView(R.id.etEventLocation)
    EditText etEventLocation;
    @BindView(R.id.tvDateTo)
    LATO_REGULAR tvDateTo;
    @BindView(R.id.tvTimeTo)
    LATO_REGULAR tvTimeTo;
    @BindView(R.id.tvDateFrom)
    LATO_REGULAR tvDateFrom;
    @BindView(R.id.tvTimeFrom)
    LATO_REGULAR tvTimeFrom;
    @BindView(R.id.etEventDescription)
    EditText etEventDescription;
    @BindView(R.id.btnSaveEvent)
    Button btnSaveEvent;
    @BindView(R.id.llForFlowLayout)
    LinearLayout llForFlowLayout;

    private Context mContext = MasterAddEventActivity.this;
    private SharePreferenceSingleton objSPS;
    /**
     * Both formats use an English locale, so month names and AM/PM don't follow the device
     * language.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
    /** Start and end; the start's date must be picked, the end follows the start until it is picked. */
    private Calendar fromCalendar, toCalendar;
    /**
     * isFromDateSet is needed before saving and decides whether dates are shown; isToDateSet stops
     * dateFrom from moving the end.
     */
    private boolean isFromDateSet = false, isToDateSet = false;
    /**
     * The current invitees, sent to ShareActivity and replaced as a whole by its result.
     */
    private ArrayList<ShareUserSelectionModel> mSelectedPeople = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_add_event);
        // Must come after setContentView, so the @BindView fields are found in the inflated
        // layout.
        ButterKnife.bind(this);

        // objSPS is set up here; saveEvent later reads the session id from it.
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(this);
        objSPS.setEditor1();

        new ToolbarUtility(this, toolbar, "Add Event", R.color.credits_color);

        // Times start at the next full hour, for an hour.
        fromCalendar = Calendar.getInstance();
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);
        // Example: at 14:37 the start becomes 15:00 and the end 16:00; at 23:20 the start rolls
        // over to 00:00 on the next day, because add carries into the date.
        fromCalendar.add(Calendar.HOUR_OF_DAY, 1);
        // A clone, so later changes to one calendar never move the other.
        toCalendar = (Calendar) fromCalendar.clone();
        toCalendar.add(Calendar.HOUR_OF_DAY, 1);
        showDates();
        // The invitee row stays hidden until showSelectedPeople has someone to show.
        llForFlowLayout.setVisibility(View.GONE);
    }

    private void showDates() {
        // Times always show. A date reads as a placeholder until it is picked, but the end date
        // also shows once the start is picked, because the start then carries the end with it.
        tvDateFrom.setText(isFromDateSet ? dateFormat.format(fromCalendar.getTime()) : "Start date");
        tvTimeFrom.setText(timeFormat.format(fromCalendar.getTime()));
        tvDateTo.setText(isFromDateSet || isToDateSet ? dateFormat.format(toCalendar.getTime()) : "End date");
        tvTimeTo.setText(timeFormat.format(toCalendar.getTime()));
    }

    void addPeople() {
        Intent intent = new Intent(mContext, ShareActivity.class);
        intent.putParcelableArrayListExtra("Share", mSelectedPeople);
        // onActivityResult matches this request code.
        startActivityForResult(intent, 1234);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as data comes back; a null list keeps the current
        // invitees.
        if (requestCode == 1234 && data != null) {
            ArrayList<ShareUserSelectionModel> selected = data.getParcelableArrayListExtra("Share");
            if (selected != null) {
                mSelectedPeople.clear();
                mSelectedPeople.addAll(selected);
                showSelectedPeople();
            }
        }
    }

    /** One chip per invited person. */
    private void showSelectedPeople() {
        flSelectedUserForEvent.removeAllViews();
        // Hidden again when the picker returns nobody.
        llForFlowLayout.setVisibility(mSelectedPeople.isEmpty() ? View.GONE : View.VISIBLE);
        // Example: one invitee reads "1 person" and three read "3 people"; with none the row is
        // hidden.
        tvSelectedUserCount.setText(mSelectedPeople.size() == 1 ? "1 person" : mSelectedPeople.size() + " people");
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (ShareUserSelectionModel person : mSelectedPeople) {
            // Inflated without a parent, so the FlowLayout parameters set below are the ones the
            // chip uses.
            View chip = inflater.inflate(R.layout.share_selected_user_view, null);
            ((TextView) chip.findViewById(R.id.tvSelectedUserName)).setText(person.getStrUserName());
            // As on the other screens, a chip opens the picker again with the current selection.
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPeople();
                }
            });
            FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, not dp.
            layoutParams.setMargins(10, 10, 10, 10);
            chip.setLayoutParams(layoutParams);
            flSelectedUserForEvent.addView(chip);
        }
    }

    void dateFrom() {
        new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The length is measured before the start moves, so the end can keep it. Example:
                // 15:00 to 16:00 gives 3,600,000 ms, and after a new start date the end is again
                // one hour after the start.
                long length = toCalendar.getTimeInMillis() - fromCalendar.getTimeInMillis();
                // This set changes only the date fields; the hour and minute chosen earlier stay.
                fromCalendar.set(year, month, dayOfMonth);
                isFromDateSet = true;
                // Until its own date is picked, the end keeps its distance from the start.
                if (!isToDateSet) {
                    toCalendar.setTimeInMillis(fromCalendar.getTimeInMillis() + length);
                }
                showDates();
            }
        }, fromCalendar.get(Calendar.YEAR), fromCalendar.get(Calendar.MONTH), fromCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    void timeFrom() {
        new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Changing the start time never moves the end, so the start can pass the end;
                // saveEvent then refuses the event.
                fromCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                fromCalendar.set(Calendar.MINUTE, minute);
                showDates();
            }
        }, fromCalendar.get(Calendar.HOUR_OF_DAY), fromCalendar.get(Calendar.MINUTE), false).show();
    }

    void dateTo() {
        new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Once the end date is picked, dateFrom no longer moves the end.
                toCalendar.set(year, month, dayOfMonth);
                isToDateSet = true;
                showDates();
            }
        }, toCalendar.get(Calendar.YEAR), toCalendar.get(Calendar.MONTH), toCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    void timeTo() {
        new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                toCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                toCalendar.set(Calendar.MINUTE, minute);
                showDates();
            }
        }, toCalendar.get(Calendar.HOUR_OF_DAY), toCalendar.get(Calendar.MINUTE), false).show();
    }

    void saveEvent() {
        String title = etForAddTitle.getText().toString().trim();
        // The checks run in order and stop at the first failure, each with its own toast.
        if (title.isEmpty()) {
            toast(mContext, "Please enter the event title");
            return;
        }
        // Only the start date must be picked; the end always has a value, either the default or
        // one carried by the start.
        if (!isFromDateSet) {
            toast(mContext, "Please select the event date");
            return;
        }
        // after is strict, so an end equal to the start is refused. Example: 15:00 to 15:00 fails.
        // Seconds are zero from onCreate, so the comparison is on whole minutes.
        if (!toCalendar.after(fromCalendar)) {
            toast(mContext, "The event must end after it starts");
            return;
        }
        JSONObject objData = new JSONObject();
        try {
            objData.put("title", title);
            objData.put("description", etEventDescription.getText().toString().trim());
            objData.put("location", etEventLocation.getText().toString().trim());
            // Start and end go as epoch milliseconds, worked out from fields set in the device's
            // default time zone.
            objData.put("startDate", fromCalendar.getTimeInMillis());
            objData.put("endDate", toCalendar.getTimeInMillis());
            JSONArray invitees = new JSONArray();
            for (ShareUserSelectionModel person : mSelectedPeople) {
                // Only each invitee's OID is sent; the names are only for the chips.
                invitees.put(new JSONObject().put("userOid", person.getUserOID()));
            }
            objData.put("invitees", invitees);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MasterCalendarManager.getInstance().masterCalendarInitialization(this, mContext);
        // The session id stored in preferences goes with the create request.
        MasterCalendarManager.getInstance().getCreateEventRequest(objData, objSPS.getValueFromPrefString("sessionId"));
    }

    @Override
    public void successCallBack(String message, String tag) {
        printLog(TAG, "message : " + message + "  tag : " + tag);
        // Only Create Event is handled; other tags are only logged.
        switch (tag) {
            case "Create Event":
                toast(mContext, message);
                // On success the message is shown as a toast and the screen closes.
                finish();
                break;
        }
    }

    @Override
    public void errorCallBack(String message, boolean isError, String tag) {
        printLog(TAG, "message : " + message + "  tag : " + tag);
        switch (tag) {
            case "Create Event":
                // On failure the screen stays open with everything entered, so the user can
                // correct it and save again.
                CustomProgressDialog.getInstance().showDialog(mContext, "", message, SweetAlertDialog.ERROR_TYPE);
                break;
        }
    }
}
