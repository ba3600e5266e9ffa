/*
 * Shows the current skill inventory from a copy of DashboardManager's skills list, taken when the
 * fragment is constructed. With at least one skill, onActivityCreated fills a vertical list. With
 * none, it hides the card and shows the no-record text. The same manager list supplies the karma
 * and credit points that LearnerDashboardFragment puts in the header, using its first entry.
 */
package com.renletia.nes.learner_dashboard;

import android.annotation.SuppressLint;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.learner_dashboard.adaptors.CurrentInventoryAdapter;
import com.renletia.nes.learner_dashboard.managers.DashboardManager;
import com.renletia.nes.learner_dashboard.models.CurrentSkillsModel;

import java.util.ArrayList;

public class Skill_InventoryFragment extends Fragment {

    private final String TAG = Skill_InventoryFragment.class.getSimpleName();
    private Context mContext;
    @BindView(R.id.rvInventory)
    RecyclerView rvInventory;
    @BindView(R.id.tvNoRecord)
    TextView tvNoRecord;
    @BindView(R.id.cvForInventory)
    CardView cvForInventory;
    /**
     * Never null, because it is created here. It is filled only by the constructor, so the null
     * check in onActivityCreated always passes and only the size matters.
     */
    private ArrayList<CurrentSkillsModel> mSkillsInventoryList = new ArrayList<>();

    public Skill_InventoryFragment() {
        // Copies the entries into this fragment's list. A null manager list leaves it empty, which
        // leads to the no-record view.
        if (DashboardManager.getInstance().getmCurrentSkillsList() != null)
            mSkillsInventoryList.addAll(DashboardManager.getInstance().getmCurrentSkillsList());

    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BaseActivity.printLog(TAG, "onCreateView invoked!");
        View view = inflater.inflate(R.layout.fragment_skill_inventory, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BaseActivity.printLog(TAG, "onActivityCreated invoked!");
        // For example, three skills give three rows. Zero skills skip the adapter entirely, so the
        // RecyclerView never gets a layout manager.
        if (mSkillsInventoryList != null && mSkillsInventoryList.size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvInventory.setLayoutManager(linearLayoutManager);
            rvInventory.setHasFixedSize(true);
            CurrentInventoryAdapter currentInventoryAdapter = new CurrentInventoryAdapter(mContext, mSkillsInventoryList);
            rvInventory.setAdapter(currentInventoryAdapter);
        } else {
            // Hides the whole card holding the list, so an empty list shows no border, only the
            // message.
            cvForInventory.setVisibility(View.GONE);
            tvNoRecord.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        // Stored for building the adapter in onActivityCreated, which runs after attach.
        this.mContext = mContext;
        BaseActivity.printLog(TAG, "onAttach invoked!");

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.printLog(TAG, "onCreate invoked!");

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
