/*
 * Shows the current user's pending calendar requests in a vertical list and refreshes them from
 * the server through the shared MasterCalendarManager. Each time the fragment resumes, a delayed
 * task registers the fragment as the manager's callback and posts the pending-events request. The
 * manager parses the reply into its request list and calls successCallBack, which narrows that
 * list to events ending later this month and builds the adapter. onAttach must run before
 * onCreateView, which binds the views and sets up the preference store that both the request and
 * the adapter read the session id from.
 */
package com.renletia.nes.master_calendar.fragments;

import cn.pedant.SweetAlert.SweetAlertDialog;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.master_calendar.adapters.PendingRequestAdapter;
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

public class PendingRequestFragment extends Fragment implements VolleyCallbackInterface {

    @BindView(R.id.rvMasterCalendarRequest)
    RecyclerView rvMasterCalendarRequest;

    @BindView(R.id.tvNoDataFound)
    TextView tvNoDataFound;
    private final String TAG = PendingRequestFragment.class.getSimpleName();
    /**
     * Session id handed to the adapter; reread from preferences every time the adapter is built.
     */
    private String sessionID = "";
    /**
     * Saved in onAttach and used for preferences, the adapter and error dialogs.
     */
    private Context mContext;
    private SharePreferenceSingleton objSPS;
    PendingRequestAdapter pendingRequestAdapter;
    /**
     * A new handler is made on each onResume; it is null until the first resume, which is why
     * onPause checks it.
     */
    private Handler handler;

    public PendingRequestFragment() {
    }

    /**
     * Keeps only requests whose start is in the current year and whose end falls on today or a
     * later day of the current month, with all dates read in the Asia/Calcutta zone, then replaces
     * the manager's request list with them. For example, on 10 March an event ending 12 March is
     * kept, while one ending 9 March or 2 April is dropped.
     */
    private void getCurrentMonthsPendingEvents() {
        ArrayList<EventsModel> mList = MasterCalendarManager.getInstance().getmRequestArrayList();
        ArrayList<EventsModel> mListData = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            Calendar startDate = Calendar.getInstance(TimeZone.getTimeZone("Asia/Calcutta"));
            startDate.setTimeInMillis(mList.get(i).getStartDate());
            Calendar endDate = Calendar.getInstance(TimeZone.getTimeZone("Asia/Calcutta"));
            endDate.setTimeInMillis(mList.get(i).getEndDate());
            Calendar now = Calendar.getInstance(TimeZone.getTimeZone("Asia/Calcutta"));
            now.setTimeInMillis(System.currentTimeMillis());
            int startYear = startDate.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so one is added to give 1 to 12; both sides of the
            // comparison get the same shift.
            int startMonth = startDate.get(Calendar.MONTH) + 1;
            int startDay = startDate.get(Calendar.DAY_OF_MONTH);
            int endMonth = endDate.get(Calendar.MONTH) + 1;
            int endDay = endDate.get(Calendar.DAY_OF_MONTH);
            int endYear = endDate.get(Calendar.YEAR);
            int currentMonth = now.get(Calendar.MONTH) + 1;
            int currentDay = now.get(Calendar.DAY_OF_MONTH);
            if ((startYear == now.get(Calendar.YEAR)) &&
                    (endMonth == currentMonth) && (endDay >= currentDay)) {
                {
                    mListData.add(mList.get(i));
                }
            }
        }
        // mList is the manager's own list object, so it is emptied only after the loop has copied
        // the matching items into the separate mListData.
        MasterCalendarManager.getInstance().getmRequestArrayList().clear();
        MasterCalendarManager.getInstance().setmRequestArrayList(mListData, "Pending Requests");
    }


    /**
     * Runs after the manager reports a pending-requests success. If the filtered list has items it
     * shows the list with a new adapter; otherwise it shows the empty-state text.
     */
    private void initializePager() {
        getCurrentMonthsPendingEvents();
        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvMasterCalendarRequest.setLayoutManager(mLayoutManager);
        rvMasterCalendarRequest.setHasFixedSize(true);
        if (MasterCalendarManager.getInstance().getmRequestArrayList() != null && MasterCalendarManager.getInstance().getmRequestArrayList().size() > 0) {
            tvNoDataFound.setVisibility(View.GONE);
            rvMasterCalendarRequest.setVisibility(View.VISIBLE);
            // The session id is read again here so the adapter gets the value stored at this
            // moment.
            sessionID = objSPS.getValueFromPrefString("sessionId");
            pendingRequestAdapter = new PendingRequestAdapter(this, mContext, MasterCalendarManager.getInstance().getmRequestArrayList(), sessionID);
            rvMasterCalendarRequest.setAdapter(pendingRequestAdapter);
        } else {
            tvNoDataFound.setVisibility(View.VISIBLE);
            rvMasterCalendarRequest.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BaseActivity.printLog(TAG, "onActivityCreated invoked!");

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        BaseActivity.printLog(TAG, "onAttach invoked!");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.printLog(TAG, "onCreate invoked!");
    }

    @SuppressLint("InflateParams")
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BaseActivity.printLog(TAG, "onCreateView invoked!");
        // Inflated with no parent, which the lint suppression above covers, so the view is not
        // attached here; the returned view is added by the fragment framework.
        View view = inflater.inflate(R.layout.fragment_pending_request, null);
        ButterKnife.bind(this, view);
        // Preferences are set up here with the context saved in onAttach, before any request or
        // adapter needs the session id.
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(mContext);
        objSPS.setEditor1();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseActivity.printLog(TAG, "onDestroy invoked!");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BaseActivity.printLog(TAG, "onDestroyView invoked!");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        BaseActivity.printLog(TAG, "onDetach invoked!");
    }

    @Override
    public void onPause() {
        super.onPause();
        BaseActivity.printLog(TAG, "onPause invoked!");
        // handler is null until the first onResume, hence the check.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseActivity.printLog(TAG, "onResume invoked!");
        // The request is posted five seconds later; the posted runnable is removed in onPause, so
        // it does not run if the fragment is paused within that time.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getPendingRequestList();
            }
        }, 5000);

    }

    @Override
    public void onStart() {
        super.onStart();
        BaseActivity.printLog(TAG, "onStart invoked!");
    }

    @Override
    public void onStop() {
        super.onStop();
        BaseActivity.printLog(TAG, "onStop invoked!");
    }

    @Override
    public void successCallBack(String message, String tag) {
        BaseActivity.printLog(TAG, "message : " + message + "  tag : " + tag);
        // Only the pending-requests tag is acted on; success messages for other tags are only
        // logged.
        switch (tag) {
            case "Pending Requests":
                initializePager();
                break;
        }
    }

    @Override
    public void errorCallBack(String errorResponse, boolean isError, String tag) {
        BaseActivity.printLog(TAG, "message : " + errorResponse + "  tag : " + tag);
        switch (tag) {
            case "Pending Requests":
                // Errors built inside the manager pass isError as false, so a dialog appears only
                // for errors forwarded from the network layer with isError true.
                if (isError)
                    CustomProgressDialog.getInstance().showDialog(mContext, "", errorResponse + " for pending request.", SweetAlertDialog.ERROR_TYPE);
                break;
        }
    }

    /**
     * Registers this fragment as the manager's single callback receiver before sending, so the
     * reply for the "Pending Requests" tag comes back here. The request body only carries the
     * status filter PENDING.
     */
    public void getPendingRequestList() {
        JSONObject objData = new JSONObject();
        try {
            objData.put("status", "PENDING");
            MasterCalendarManager.getInstance().masterCalendarInitialization(this, mContext);
            MasterCalendarManager.getInstance().getPendingRequestList(objData, objSPS.getValueFromPrefString("sessionId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reattaches the adapter built in initializePager; the field is still null if no pending
     * request has been found yet.
     */
    public void updatePendingEventsList() {
        rvMasterCalendarRequest.setAdapter(pendingRequestAdapter);
    }
}
