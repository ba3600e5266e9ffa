/*
 * Shows the user's programs in a vertical list with dividers. The constructor copies
 * DashboardManager's program list, so the fragment shows the data present when it was created, not
 * later changes. The list is set up in onActivityCreated, which runs after onAttach has stored the
 * context the adapter and divider need.
 */
package com.renletia.nes.learner_dashboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.learner_dashboard.adaptors.MyProgramAdapter;
import com.renletia.nes.learner_dashboard.managers.DashboardManager;
import com.renletia.nes.learner_dashboard.models.ModelListContainer;
import com.renletia.nes.utility.RecyclerViewDivider;

import java.util.ArrayList;

public class MyProgramFragment extends Fragment {

    private final String TAG = MyProgramFragment.class.getSimpleName();
    private Context mContext;
    @BindView(R.id.rvMyProgram)
    RecyclerView rvMyProgram;
    /**
     * Owned by this fragment. The constructor fills it once, and later changes to the manager's
     * list do not reach it.
     */
    private ArrayList<ModelListContainer> mMyProgramList = new ArrayList<>();

    public MyProgramFragment() {

        // A null manager list leaves this list empty, and the adapter then shows no rows. No
        // empty-state view exists here, unlike the skill inventory page.
        if (DashboardManager.getInstance().getmMyProgramList() != null) {
            mMyProgramList.addAll(DashboardManager.getInstance().getmMyProgramList());
        }

    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BaseActivity.printLog(TAG, "onCreateView invoked!");

        View view = inflater.inflate(R.layout.fragment_my_programs, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BaseActivity.printLog(TAG, "onActivityCreated invoked!");
        // Vertical and not reversed, so the first program in the list is shown at the top.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvMyProgram.setLayoutManager(linearLayoutManager);
        // Set to fixed size because the adapter content is set once and not changed from this
        // fragment.
        rvMyProgram.setHasFixedSize(true);
        rvMyProgram.addItemDecoration(new RecyclerViewDivider(mContext));
        // Gets the snapshot list taken in the constructor.
        MyProgramAdapter myProgramAdapter = new MyProgramAdapter(mContext, mMyProgramList);
        rvMyProgram.setAdapter(myProgramAdapter);

    }

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        // Kept for onActivityCreated, where the divider and adapter are built. onAttach always
        // runs before onActivityCreated.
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
