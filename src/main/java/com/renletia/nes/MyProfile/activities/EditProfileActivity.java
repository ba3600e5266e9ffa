/*
 * Edits one work-history role inside UserProfile's temp profile details and never talks to the
 * server. onCreate checks the row position from the intent and builds month and year spinners. For
 * an existing role it fills the fields, turning the stored "|" separators back into lines and
 * stored dates back into month and year selections. saveProfile checks that both names are filled
 * and that the end is not before the start. It then writes the fields into the row's map, or
 * appends a new map. deleteProfile asks for confirmation and then removes the row at the same
 * position.
 */
package com.renletia.nes.MyProfile.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renletia.nes.MyProfile.models.UserProfile;
import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.utility.CommonMethods;
import com.renletia.nes.utility.ToolbarUtility;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Adds or edits one role of the work history. EDIT_PROFILE holds the row's position in
 * UserProfile's temp profile details, or -1 for a new role. Changes go to that temp list only; the
 * Roles tab's Save button sends the list to the server, and its Cancel reloads it.
 */
public class EditProfileActivity extends BaseActivity {

    private final String TAG = EditProfileActivity.class.getSimpleName();
    /**
     * A month's index in this array equals Calendar's month number (0 for Jan to 11 for Dec),
     * which showDate and chosenDate both rely on.
     */
    private static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /** How many years back the year spinners go. */
    private static final int YEARS = 40;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlForShare)
    RelativeLayout rlForShare;
    @BindView(R.id.tvTitleForShare)
    TextView tvTitleForShare;
    @BindView(R.id.tvDoneForShare)
    TextView tvDoneForShare;
    @BindView(R.id.imageRight)
    ImageView ivSaveProfile;
    @BindView(R.id.etRoleName)
    EditText etRoleName;
    @BindView(R.id.etCompanyName)
    EditText etCompanyName;
    @BindView(R.id.etResponsibility)
    EditText etResponsibility;
    @BindView(R.id.spFromMonth)
    Spinner spinFromMonths;
    @BindView(R.id.spFromYear)
    Spinner spinFromYears;
    @BindView(R.id.spToMonth)
    Spinner spinToMonths;
    @BindView(R.id.spToYear)
    Spinner spinToYears;

    private Context mContext = EditProfileActivity.this;
    /**
     * A value of -1 means a new role; any other value indexes the temp profile details.
     */
    private int position = -1;
    /**
     * Years are held newest first, so a year spinner's position is an index into this list.
     */
    private ArrayList<String> years = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        ButterKnife.bind(this);

        // The default of -1 applies when the caller passes no row, which opens the screen as "Add
        // Role".
        position = getIntent().getIntExtra("EDIT_PROFILE", -1);
        ArrayList<HashMap<String, String>> details = UserProfile.getInstance().getTempProfileDetails();
        // A position the list no longer holds is treated as a new role.
        if (details == null || position >= details.size()) {
            position = -1;
        }

        new ToolbarUtility(this, toolbar, "", R.color.credits_color);
        rlForShare.setVisibility(View.VISIBLE);
        tvTitleForShare.setText(position == -1 ? "Add Role" : "Edit Role");
        // Only an existing role can be deleted.
        tvDoneForShare.setText("Delete");
        tvDoneForShare.setVisibility(position == -1 ? View.GONE : View.VISIBLE);

        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // The loop runs from 0 to YEARS inclusive, so the list has 41 entries: the current year Y
        // down to Y - 40, with Y at index 0.
        for (int i = 0; i <= YEARS; i++) {
            years.add(String.valueOf(thisYear - i));
        }
        for (Spinner spinner : new Spinner[]{spinFromMonths, spinToMonths}) {
            spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, MONTHS));
        }
        for (Spinner spinner : new Spinner[]{spinFromYears, spinToYears}) {
            spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, years));
        }

        if (position != -1) {
            HashMap<String, String> role = details.get(position);
            etRoleName.setText(role.get(UserProfile.KEY_ROLE_NAME));
            etCompanyName.setText(role.get(UserProfile.KEY_PROJECT_NAME));
            String responsibilities = role.get(UserProfile.KEY_RESPONSIBILITIES);
            // Stored responsibilities separate bullets with "|"; each bullet is shown on its own
            // line, which reverses what saveProfile stores.
            etResponsibility.setText(responsibilities == null ? "" : responsibilities.replace("|", "\n"));
            showDate(role.get(UserProfile.KEY_START_DATE), spinFromMonths, spinFromYears);
            showDate(role.get(UserProfile.KEY_END_DATE), spinToMonths, spinToYears);
        }
    }

    /** Sets a month and year pair from a date string of CommonMethods' format. */
    private void showDate(String date, Spinner months, Spinner yearSpinner) {
        try {
            Calendar calendar = Calendar.getInstance();
            // The date string is parsed to a millisecond timestamp string first; a null or
            // unparseable date is only logged, and the spinners keep their defaults (Jan and the
            // current year).
            calendar.setTimeInMillis(Long.parseLong(CommonMethods.convertDateToTimestamp(date)));
            months.setSelection(calendar.get(Calendar.MONTH));
            // A year outside the list, such as one more than 40 years back, is not found, and the
            // year spinner keeps its current selection.
            int index = years.indexOf(String.valueOf(calendar.get(Calendar.YEAR)));
            if (index >= 0) {
                yearSpinner.setSelection(index);
            }
        } catch (ParseException | NullPointerException e) {
            printLog(TAG, "No date to show: " + date);
        }
    }

    /** The first day of the chosen month, in epoch milliseconds. */
    private long chosenDate(Spinner months, Spinner yearSpinner) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the time of day and other fields, so two chosen dates differ only by year
        // and month and compare cleanly.
        calendar.clear();
        // The month position (0 to 11) is used as Calendar's month directly; for example Mar and
        // year Y give midnight on the first of March of Y.
        calendar.set(Integer.parseInt(years.get(yearSpinner.getSelectedItemPosition())), months.getSelectedItemPosition(), 1);
        return calendar.getTimeInMillis();
    }

    void saveProfile() {
        String roleName = etRoleName.getText().toString().trim();
        String companyName = etCompanyName.getText().toString().trim();
        if (roleName.isEmpty()) {
            toast(mContext, "Please enter the role name");
            return;
        }
        if (companyName.isEmpty()) {
            toast(mContext, "Please enter the company name");
            return;
        }
        long from = chosenDate(spinFromMonths, spinFromYears);
        long to = chosenDate(spinToMonths, spinToYears);
        // Equal months pass: a role from Mar Y to Mar Y is kept, while an end of Feb Y after a
        // start of Mar Y is rejected.
        if (to < from) {
            toast(mContext, "The end date must not be before the start date");
            return;
        }

        ArrayList<HashMap<String, String>> details = UserProfile.getInstance().getTempProfileDetails();
        // The temp list is created when it is absent so that a first role can still be added.
        if (details == null) {
            UserProfile.getInstance().setTempProfileDetails(new ArrayList<HashMap<String, String>>());
            details = UserProfile.getInstance().getTempProfileDetails();
        }
        // An existing role's map is changed in place, so the temp list sees the edit without any
        // reinsertion; only a new map is appended below.
        HashMap<String, String> role = position == -1 ? new HashMap<String, String>() : details.get(position);
        role.put(UserProfile.KEY_ROLE_NAME, roleName);
        role.put(UserProfile.KEY_PROJECT_NAME, companyName);
        // The roles list shows each line of the responsibilities as one bullet ("|" separated).
        role.put(UserProfile.KEY_RESPONSIBILITIES, etResponsibility.getText().toString().trim().replaceAll("\\s*\\n+\\s*", "|"));
        // Both dates are stored as strings in CommonMethods' format, which is the format showDate
        // reads back.
        role.put(UserProfile.KEY_START_DATE, CommonMethods.convertTimestampToDateString(from));
        role.put(UserProfile.KEY_END_DATE, CommonMethods.convertTimestampToDateString(to));
        if (position == -1) {
            // A new role starts with an empty id and description, and it copies the profile type
            // of the first row, or an empty type when the list is empty.
            role.put(UserProfile.KEY_PROFILE_DETAILS_ID, "");
            role.put(UserProfile.KEY_DESCRIPTION, "");
            role.put(UserProfile.KEY_PROFILE_TYPE, details.isEmpty() ? "" : details.get(0).get(UserProfile.KEY_PROFILE_TYPE));
            details.add(role);
        }
        // Nothing is sent from here; the change lives only in the temp list until the Roles tab
        // saves it.
        toast(mContext, "Tap Save changes to keep your changes");
        finish();
    }

    void deleteProfile() {
        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                .setContentText("Do you want to delete this role?")
                .setConfirmText("Yes")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        // The row is removed by index, so each later row moves up one position in
                        // the temp list.
                        UserProfile.getInstance().getTempProfileDetails().remove(position);
                        finish();
                    }
                })
                .setCancelText("No")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                })
                .show();
    }
}
