/*
 * Shows the future skills inventory as a vertical RecyclerView inside a card, or a no-record label
 * when the inventory is empty. The constructor takes a one-time copy of the list held by the
 * DashboardManager singleton, so later changes in the manager do not reach an existing fragment.
 * onCreateView inflates the inventory layout and binds the label, list and card through
 * ButterKnife. onActivityCreated, which runs afterwards, chooses which of these is visible and
 * attaches a FutureInventoryAdapter when there are entries. The other callbacks call super and
 * log, and onAttach also stores the host activity that the adapter later receives.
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
import com.renletia.nes.learner_dashboard.adaptors.FutureInventoryAdapter;
import com.renletia.nes.learner_dashboard.managers.DashboardManager;
import com.renletia.nes.learner_dashboard.models.FutureSkillsModel;

import java.util.ArrayList;

public class FutureSkill_InventoryFragment extends Fragment {
    /**
     * Uses the simple class name, so log lines from this fragment carry
     * FutureSkill_InventoryFragment as their tag.
     */
    private final String TAG = FutureSkill_InventoryFragment.class.getSimpleName();

    /**
     * Holds the host activity from onAttach; it is null until the fragment is attached and is only
     * read when the adapter is built.
     */
    private Activity mContext;

    /**
     * Starts as an empty list, so when the manager has nothing the size test simply fails and the
     * no-record branch runs.
     */
    private ArrayList<FutureSkillsModel> mFutureSkillsInventoryList = new ArrayList<>();

    /**
     * Filled by ButterKnife in onCreateView; reading these fields earlier, or after they are
     * cleared, gives null.
     */
    @BindView(R.id.tvNoRecord)
    LATO_REGULAR tvNoRecord;
    @BindView(R.id.rvInventory)
    RecyclerView rvInventory;
    @BindView(R.id.cvForInventory)
    CardView cvForInventory;

    public FutureSkill_InventoryFragment() {
        // Only a non-null manager list is copied. addAll puts the same entry objects into this
        // fragment's own list, so edits to an entry are visible on both sides, but adding or
        // removing entries in the manager's list is not.
        if (DashboardManager.getInstance().getmFutureSkillsList() != null) {
            mFutureSkillsInventoryList.addAll(DashboardManager.getInstance().getmFutureSkillsList());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BaseActivity.printLog(TAG, "onActivityCreated invoked!");

        // For example, three copied entries make the card visible and hide the label; zero entries
        // do the reverse and no adapter is set.
        if (mFutureSkillsInventoryList != null && mFutureSkillsInventoryList.size() > 0) {
            cvForInventory.setVisibility(View.VISIBLE);
            tvNoRecord.setVisibility(View.GONE);

            // Uses a vertical layout that is not reversed, so the first entry in the list sits at
            // the top.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvInventory.setLayoutManager(linearLayoutManager);
            // Declares that adapter changes do not alter the RecyclerView's own dimensions,
            // letting it skip a full relayout when items change.
            rvInventory.setHasFixedSize(true);

            // Built from the fragment's copied list and the activity kept by onAttach, which must
            // already have run.
            FutureInventoryAdapter inventoryAdapter = new FutureInventoryAdapter(mContext, mFutureSkillsInventoryList);
            rvInventory.setAdapter(inventoryAdapter);
        } else {
            cvForInventory.setVisibility(View.GONE);
            tvNoRecord.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(getActivity());
        // Keeps the host activity so that onActivityCreated can pass it to the adapter.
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
        // With a null root, the container's layout parameters are ignored for the inflated view,
        // which is why the InflateParams lint check is suppressed above.
        View view = inflater.inflate(R.layout.fragment_skill_inventory, null);
        // The views must be bound before onActivityCreated runs, because that method sets
        // visibility on them straight away.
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
