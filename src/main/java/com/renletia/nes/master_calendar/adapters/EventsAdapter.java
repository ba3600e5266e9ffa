/*
 * Lists EventsModel entries in a RecyclerView. Each row shows the title, the location, and the
 * start time as 12-hour text. A month/year header and a day/date label appear only when they
 * differ from the previously bound row. To do this, onBindViewHolder keeps the month and day key
 * of the last row it bound in adapter fields. So the grouping matches the list only when rows are
 * bound in list order from the top. Binding the last row clears those keys, so the next pass
 * starts fresh. Each row also records in its model whether it shares the day of the row above.
 */
package com.renletia.nes.master_calendar.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.custom_font.LATO_REGULAR;
import com.renletia.nes.master_calendar.models.EventsModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.ViewHolder> {

  /**
   * Tag passed to BaseActivity.printLog for the per-row date trace.
   */
  private final String TAG = EventsAdapter.class.getName();
  private Context mContext;
  /**
   * Scratch values for the row being bound. Every onBindViewHolder call overwrites them, and they
   * carry no meaning from one row to the next.
   */
  private int Year = 0;
  private int Month = 0;
  private int Day = 0;
  private int mHourOfDay = 0;
  private int mMinute = 0;
  private int amPm = 0;
  private String strHour = "";
  private String strAmPm = "";
  private String strMin = "";
  private Calendar calendar;
  private String formatedDay = "";
  /**
   * Day of month joined with the weekday abbreviation of the last bound row, e.g. "5Mon". Empty
   * means no row has been seen since the last reset.
   */
  private String strPreviousDateDay = "";
  /**
   * Full month name of the last bound row. Only the name is compared, so March of two different
   * years counts as the same month.
   */
  private String strPreviousMonth = "";
  /**
   * Both formatters use the device's default locale and time zone.
   */
  private SimpleDateFormat dayFormat = new SimpleDateFormat("EEE");
  private SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM");
  private ArrayList<EventsModel> mEventsArrayList;

  public EventsAdapter(Context mContext, ArrayList<EventsModel> eventsArrayList) {
    this.mContext = mContext;
    // The list is kept by reference, so getItemCount always reflects its current size.
    mEventsArrayList = eventsArrayList;
  }

  @Override
  public int getItemCount() {
    // A null list yields zero rows instead of failing.
    return mEventsArrayList != null ? mEventsArrayList.size() : 0;
  }

  @Override
  public int getItemViewType(int position) {
    return super.getItemViewType(position);
  }

  @Override
  public void onBindViewHolder(EventsAdapter.ViewHolder holder, int position) {
    // Each row is drawn from scratch when shown, because the holder is marked non-recyclable.
    holder.setIsRecyclable(false);
    EventsModel eventsModel = mEventsArrayList.get(holder.getAdapterPosition());

    // Date and time fields are read in the Asia/Calcutta zone, whatever zone the device uses.
    calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Calcutta"));
    calendar.setTimeInMillis(eventsModel.getStartDate());
    Year = calendar.get(Calendar.YEAR);
    Month = calendar.get(Calendar.MONTH);
    Day = calendar.get(Calendar.DAY_OF_MONTH);
    mHourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
    mMinute = calendar.get(Calendar.MINUTE);
    amPm = calendar.get(Calendar.AM_PM);

    if (eventsModel.isDateSame()) {
      holder.tvEventsDay.setVisibility(View.INVISIBLE);
      holder.tvEventsDate.setVisibility(View.INVISIBLE);
    } else {
      holder.tvEventsDay.setVisibility(View.VISIBLE);
      holder.tvEventsDate.setVisibility(View.VISIBLE);
    }
    // Pads the minute to two digits, e.g. 5 becomes "05".
    if (mMinute < 10)
      strMin = "0" + mMinute;
    else
      strMin = "" + mMinute;

    if (amPm == 0)
      strAmPm = "AM";
    else
      strAmPm = "PM";

    // Maps 13..23 to 1..11. Hour 12 stays 12, and hour 0 stays 0, so midnight prints "00".
    if (mHourOfDay > 12) {
      mHourOfDay = mHourOfDay - 12;
    }

    if (mHourOfDay < 10) {
      strHour = "0" + mHourOfDay;
    } else
      strHour = "" + mHourOfDay;

    // The deprecated Date(int, int, int) constructor takes years counted from 1900, e.g. 2024
    // becomes 124. Year + 1900 turns it back for display.
    if (Year > 1900)
      Year = Year - 1900;
    else
      Year = Year;

    // The Date built here uses the default time zone at midnight, giving the weekday abbreviation,
    // e.g. "Mon".
    formatedDay = dayFormat.format(new java.util.Date(Year, Month, Day));

    // The header is hidden when this row's month name equals the previous row's. Otherwise the new
    // month is recorded, and the header shows it together with the year.
    if (strPreviousMonth.equals(monthFormat.format(new java.util.Date(Year, Month, Day)))) {
      holder.rlDateHeader.setVisibility(View.GONE);
    } else {
      strPreviousMonth = monthFormat.format(new java.util.Date(Year, Month, Day));
      holder.rlDateHeader.setVisibility(View.VISIBLE);
      holder.tvEventsDateInterval.setText(strPreviousMonth);
      holder.tvEventsYear.setText("" + (Year + 1900));
    }

    holder.tvEventsName.setText(eventsModel.getStrTitle());
    holder.tvEventsWith.setText(eventsModel.getStrLocation());
    holder.tvEventsDay.setText(formatedDay);
    holder.tvEventsDate.setText(Day + "");

    // If the previous row had the same day and weekday, this row's day/date labels are hidden and
    // the model is marked as the same date. Otherwise this row becomes the new reference day.
    if (strPreviousDateDay.equals(Day + formatedDay)) {
      holder.tvEventsDay.setVisibility(View.INVISIBLE);
      holder.tvEventsDate.setVisibility(View.INVISIBLE);
      eventsModel.setDateSame(true);
    } else {
      eventsModel.setDateSame(false);
      strPreviousDateDay = Day + formatedDay;
      holder.tvEventsDay.setVisibility(View.VISIBLE);
      holder.tvEventsDate.setVisibility(View.VISIBLE);
    }

    BaseActivity.printLog(TAG, "current date n day : " + strPreviousDateDay);
    // For example, 14:05 gives "02:05 PM".
    holder.tvEventsTime.setText(strHour + ":" + strMin + " " + strAmPm);

    // Row 0 always shows its header; every other row keeps what the month check above chose.
    if (holder.getAdapterPosition() == 0) {
      holder.rlDateHeader.setVisibility(View.VISIBLE);
      holder.tvEventsDateInterval.setText(strPreviousMonth);
      holder.tvEventsYear.setText("" + (Year + 1900));
    }

    // Reset the previous date and month trackers
    if (holder.getAdapterPosition() == mEventsArrayList.size() - 1) {
      // Without this reset, the first rows of a later pass would be compared with the last row of
      // the earlier pass.
      strPreviousDateDay = "";
      strPreviousMonth = "";
    }
  }

  @Override
  public EventsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflates against the parent for layout params but does not attach, since the RecyclerView
    // attaches the row itself.
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_row_master_calendar, parent, false);
    ViewHolder viewHolder = new ViewHolder(v);
    viewHolder.setIsRecyclable(false);
    return viewHolder;
  }

  class ViewHolder extends RecyclerView.ViewHolder {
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
    @BindView(R.id.rlDateHeader)
    RelativeLayout rlDateHeader;

    /**
     * ButterKnife.bind fills the annotated fields from the row view through
     * EventsAdapter$ViewHolder_ViewBinding.
     */
    ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
