/*
 * Shows a list of aspiration entries in a RecyclerView inside a card, or a no-record label when
 * there are none. The constructor copies the entries from the DashboardManager singleton once, so
 * the screen reflects the manager's contents at the moment the fragment was built, not any later
 * change. onCreateView inflates the layout and binds the three views with ButterKnife.
 * onActivityCreated, which runs afterwards, uses those bound views to choose which one is visible
 * and, when entries exist, attaches a vertical LinearLayoutManager and an AspirationsAdapter. The
 * remaining callbacks only call super and log, except onAttach, which also keeps the host activity
 * for the adapter.
 */
package com.renletia.nes.learner_dashboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.custom_font.LATO_REGULAR;
import com.renletia.nes.learner_dashboard.adaptors.AspirationsAdapter;
import com.renletia.nes.learner_dashboard.managers.DashboardManager;
import com.renletia.nes.learner_dashboard.models.AspirationsModel;

import java.util.ArrayList;

public class AspirationsFragment extends Fragment {
    /**
     * Built from the class's simple name, so every log line written through BaseActivity.printLog
     * is labelled AspirationsFragment.
     */
    private final String TAG = AspirationsFragment.class.getSimpleName();

    /**
     * Assigned in onAttach and passed to the adapter; it is null before the fragment is attached.
     */
    private Activity mContext;

    /**
     * Created empty rather than null, so the size check in onActivityCreated still works when the
     * manager had no list to copy.
     */
    private ArrayList<AspirationsModel> aspirationsModelArrayList = new ArrayList<>();

    /**
     * The three view fields are filled by the ButterKnife binding in onCreateView and are null
     * until it runs.
     */
    @BindView(R.id.tvNoRecord)
    LATO_REGULAR tvNoRecord;
    @BindView(R.id.rvInventory)
    RecyclerView rvInventory;
    @BindView(R.id.cvForInventory)
    CardView cvForInventory;

    /**
     * A null list from the manager leaves this fragment's list empty, which later shows the
     * no-record label. addAll copies only the references, so the fragment gets its own list but
     * shares the entry objects with the manager.
     */
    public AspirationsFragment() {
        if (DashboardManager.getInstance().getmAspirationsList() != null) {
            aspirationsModelArrayList.addAll(DashboardManager.getInstance().getmAspirationsList());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BaseActivity.printLog(TAG, "onActivityCreated invoked!");

        // By this point onCreateView has bound the views. An empty list takes the else branch,
        // hiding the card and showing only tvNoRecord.
        if (aspirationsModelArrayList != null && aspirationsModelArrayList.size() > 0) {
            cvForInventory.setVisibility(View.VISIBLE);
            tvNoRecord.setVisibility(View.GONE);

            // Vertical and not reversed, so entries appear top to bottom in list order.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvInventory.setLayoutManager(linearLayoutManager);
            // Tells the RecyclerView that its own size does not depend on the adapter's contents,
            // so item changes need not trigger a relayout of the RecyclerView itself.
            rvInventory.setHasFixedSize(true);

            if (aspirationsModelArrayList != null) {
                // The adapter receives the fragment's own copy of the entries and the activity
                // stored in onAttach.
                AspirationsAdapter inventoryAdapter = new AspirationsAdapter(mContext, aspirationsModelArrayList);
                rvInventory.setAdapter(inventoryAdapter);
            }
        } else {
            cvForInventory.setVisibility(View.GONE);
            tvNoRecord.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(getActivity());
        // The host activity is kept here for building the adapter in onActivityCreated, which runs
        // later in the lifecycle.
        this.mContext = getActivity();
        BaseActivity.printLog(TAG, "onAttach invoked!");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.printLog(TAG, "onCreate invoked!");
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BaseActivity.printLog(TAG, "onCreateView invoked!");
        // Inflating with a null parent means the container's layout parameters are not applied to
        // the root view; the InflateParams lint warning for that is suppressed on this method.
        View view = inflater.inflate(R.layout.fragment_skill_inventory, null);
        // Binding must happen here, before onActivityCreated reads tvNoRecord, rvInventory and
        // cvForInventory.
        ButterKnife.bind(this, view);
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
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseActivity.printLog(TAG, "onResume invoked!");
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
}
