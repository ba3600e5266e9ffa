/*
 * Shows the master calendar events one month at a time and loads later months as the user scrolls
 * down. getEventsList turns a month offset into start and end timestamps and sends them, with the
 * stored session id, to MasterCalendarManager. The manager answers through successCallBack or
 * errorCallBack under the tag "Events". On success, the manager's list is copied into
 * mEventsArrayList, which the adapter shares, and the RecyclerView is either built or told to
 * refresh. The loading flag and monthCount are shared by the scroll listener and both callbacks,
 * so the listener starts no new next-month request until the previous one has answered.
 */
package com.renletia.nes.master_calendar.fragments;

import cn.pedant.SweetAlert.SweetAlertDialog;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.master_calendar.activities.MasterAddEventActivity;
import com.renletia.nes.master_calendar.adapters.EventsAdapter;
import com.renletia.nes.master_calendar.managers.MasterCalendarManager;
import com.renletia.nes.master_calendar.models.EventsModel;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.SharePreferenceSingleton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Events about upcoming events
 *
 */

public class EventsFragment extends Fragment implements VolleyCallbackInterface {

    private final String TAG = EventsFragment.class.getSimpleName();
    //views
    @BindView(R.id.rvMasterCalendarEvents)
    RecyclerView rvMasterCalendarEvents;
    @BindView(R.id.btnCreateEvent) Button btnCreateEvent;
    @BindView(R.id.tvNoDataFound) TextView tvNoDataFound;

    @BindView(R.id.rlProgressContainer)
    RelativeLayout rlProgressContainer;//for pagination banner

    //variables
    private Context mContext;
    private EventsAdapter eventsAdapter;
    /**
     * Scroll figures refreshed on each downward scroll and compared to tell when the last row is
     * on screen.
     */
    int visibleItemCount,totalItemCount,pastVisiblesItems;
    /**
     * Gate for pagination: set to false once a next-month request starts, and set back to true
     * when that request succeeds or fails.
     */
    private boolean loading = true;
    /**
     * Backing list handed to EventsAdapter; it is always cleared and refilled in place, never
     * replaced, so the adapter keeps reading the same object.
     */
    private ArrayList<EventsModel> mEventsArrayList;
    private LinearLayoutManager layoutManager;
    private Calendar calendar;
    private long startDateMillis = 0;
    private long endDateMillis = 0;
    /**
     * monthCount is the offset of the furthest month requested by scrolling; getEventsList writes
     * Year and Month from its calendar.
     */
    private int monthCount=0,Year = 0, Month = 0, Day = 0,mHourOfDay = 0, mMinute = 0,amPm = 0;
    private SharePreferenceSingleton objSPS;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept because the adapter, the preference setup and the error dialog each need a Context.
        mContext = context;
        BaseActivity.printLog(TAG,"onAttach invoked!");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.printLog(TAG,"onCreate invoked!");
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BaseActivity.printLog(TAG,"onCreateView invoked!");
        // Inflated with no parent, so the root's layout params in fragment_events are not resolved
        // against a container.
        View view = inflater.inflate(R.layout.fragment_events, null);
        ButterKnife.bind(this,view);

        AppController objController = AppController.getInstance();
        //set font style
        btnCreateEvent.setTypeface(objController.getFontLatoRegular());

        // The fragment instance can outlive its view, so an existing list is emptied and a rebuilt
        // view starts with no rows until the next load.
        if (mEventsArrayList == null) {
            mEventsArrayList = new ArrayList<>();
        } else {
            mEventsArrayList.clear();
        }

        //get user details
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(mContext);
        objSPS.setEditor1();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BaseActivity.printLog(TAG,"onActivityCreated invoked!");
    }

    /**
     * Call background task for getting all the upcoming events list
     * @param isLoader :set show loader of not
     * @param monthOffset: month to be shifted
     */
    public void getEventsList(boolean isLoader, int monthOffset){
        //start date
        calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Calcutta"));
        Year = calendar.get(Calendar.YEAR);

        // calendar will now have the month offset set forward
        calendar.add(Calendar.MONTH, monthOffset);
        // Example: on 31 January with monthOffset 1, add clamps the date to the end of February;
        // the steps below then give 1 February 00:00:00.000 as the start and 28 or 29 February
        // 23:59:59.999 as the end, all in the India time zone whatever the device zone is.
        Month = calendar.get(Calendar.MONTH);

        //first date of given month
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // The time of day is reset so the start is the month's first midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        startDateMillis = calendar.getTimeInMillis();
        BaseActivity.printLog(TAG,"Start date : "+ startDateMillis);

        //last date of given month
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // getActualMaximum gives this month's real length, for example 30 for April or 29 for a
        // leap-year February, so the end never rolls into the next month.
        calendar.set(Calendar.DAY_OF_MONTH, daysInMonth);
        // The end is moved to the last millisecond of the month's last day.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        endDateMillis = calendar.getTimeInMillis();
        BaseActivity.printLog(TAG,"Start date : " + endDateMillis);

        // Both bounds are sent as epoch milliseconds; the result comes back later through
        // successCallBack or errorCallBack, not as a return value.
        JSONObject objData = new JSONObject();
        try {
            objData.put("startDate", startDateMillis);
            objData.put("endDate", endDateMillis);
            // The manager is given this fragment as its callback before the request is sent.
            MasterCalendarManager.getInstance().masterCalendarInitialization(this, mContext);
            // isLoader is passed through to the manager; scroll loads pass false because the
            // pagination banner acts as the indicator.
            MasterCalendarManager.getInstance().getEventsList(objData,objSPS.getValueFromPrefString("sessionId"),isLoader);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        BaseActivity.printLog(TAG,"onStart invoked!");
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseActivity.printLog(TAG,"onResume invoked!");
        // Each resume empties the list, refreshes any adapter so stale rows disappear, and reloads
        // the current month with the loader shown.
        if (mEventsArrayList == null) {
            mEventsArrayList = new ArrayList<>();
        } else {
            mEventsArrayList.clear();
            if (eventsAdapter != null) {
                eventsAdapter.notifyDataSetChanged();
            }
        }
        getEventsList(true,0);

    }

    @Override
    public void onPause() {
        super.onPause();
        BaseActivity.printLog(TAG,"onPause invoked!");
    }

    @Override
    public void onStop() {
        super.onStop();
        BaseActivity.printLog(TAG,"onStop invoked!");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BaseActivity.printLog(TAG,"onDestroyView invoked!");
        // With the adapter dropped, the first successful load after a new view goes through
        // setRecyclerView and binds to the new RecyclerView.
        eventsAdapter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseActivity.printLog(TAG,"onDestroy invoked!");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        BaseActivity.printLog(TAG,"onDetach invoked!");
    }

    /**
     * Call Activity to redirect to create requests
     */
    @OnClick(R.id.btnCreateEvent)
    void createEvent(){
        // Opens the event creation screen; when the user comes back, onResume reloads the current
        // month.
        Intent i = new Intent(getActivity(), MasterAddEventActivity.class);
        startActivity(i);
    }
    /**
     * Set Recycler view for upcomming requests.
     */
    private void setRecyclerView() {
        // Called only while eventsAdapter is null, that is on the first successful load after the
        // view is created; later loads just notify the adapter.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvMasterCalendarEvents.setLayoutManager(layoutManager);
        rvMasterCalendarEvents.setHasFixedSize(true);
        // With no rows, only the empty message is shown and no adapter is created, so
        // eventsAdapter remains null.
        if (mEventsArrayList == null || mEventsArrayList.size() <= 0) {
            tvNoDataFound.setVisibility(View.VISIBLE);
            rvMasterCalendarEvents.setVisibility(View.GONE);
        }else {
            tvNoDataFound.setVisibility(View.GONE);
            rvMasterCalendarEvents.setVisibility(View.VISIBLE);
            eventsAdapter = new EventsAdapter(mContext, mEventsArrayList);
            rvMasterCalendarEvents.setAdapter(eventsAdapter);
        }

        //implements pagination on scroll
        rvMasterCalendarEvents.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a downward scroll can start a load.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                    if (loading)
                    {
                        // True when the last row is on screen: for example, with 10 rows, the
                        // first visible at position 6 and 4 rows visible, 4 + 6 >= 10 requests the
                        // next month.
                        if ( (visibleItemCount + pastVisiblesItems) >= totalItemCount)
                        {
                            // loading is cleared before the request is sent, so scroll events that
                            // arrive during the wait cannot start a second request.
                            loading = false;
                            rlProgressContainer.setVisibility(View.VISIBLE);
                            monthCount=monthCount+1;
                            getEventsList(false,monthCount);

                        }
                    }
                }
            }

        });
    }

    @Override
    public void successCallBack(String successMessage, String TAGNAME) {
        BaseActivity.printLog(TAG,"message : " + successMessage + "  tag : "+TAGNAME);
        // The pagination banner is hidden before the tag is checked, whatever the answer.
        rlProgressContainer.setVisibility(View.GONE);
        switch (TAGNAME) {

            case "Events":
                // Re-enables pagination for the next scroll to the bottom.
                loading = true;
                if (mEventsArrayList != null && MasterCalendarManager.getInstance().getmEventsArrayList() != null) {
                    // The list is replaced with the manager's current list rather than added to,
                    // so the screen shows whatever that list holds after this request.
                    mEventsArrayList.clear();
                    mEventsArrayList.addAll(MasterCalendarManager.getInstance().getmEventsArrayList());
                    if (eventsAdapter == null) {
                        setRecyclerView();
                    } else {
                        eventsAdapter.notifyDataSetChanged();
                    }
                }
                break;

        }

    }

    @Override
    public void errorCallBack(String errorMessage, boolean isErrorMessage, String TAGNAME) {
        BaseActivity.printLog(TAG,"message : " + errorMessage + "  tag : "+TAGNAME);
        // The banner is hidden before the tag check, as on the success path.
        rlProgressContainer.setVisibility(View.GONE);
        switch (TAGNAME) {

            case "Events":
                loading = true;
                // if error occurred while internet connection not available
                if (monthCount == 0 && isErrorMessage) {
                    CustomProgressDialog.getInstance().showDialog(mContext,"",errorMessage,SweetAlertDialog.ERROR_TYPE);
                }
                break;

        }
    }
}
