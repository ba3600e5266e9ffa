/*
 * Shows the user's roles from the shared UserProfile in a list, with save and cancel actions and a
 * button that opens EditProfileActivity. After the activity is created, it asks MyProfileManager
 * for the profile details and passes itself as the callback target. The success callback then
 * fills or refreshes the list, or shows a no-data message when the temporary profile list is null
 * or empty. Save sends the profile through the same manager, and a successful update triggers a
 * new fetch and a toast. Cancel asks for confirmation and then fetches the details again.
 */
package com.renletia.nes.MyProfile.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renletia.nes.MyProfile.activities.EditProfileActivity;
import com.renletia.nes.MyProfile.adapter.MyProfileRolesAdapter;
import com.renletia.nes.MyProfile.managers.MyProfileManager;
import com.renletia.nes.MyProfile.models.UserProfile;
import com.renletia.nes.R;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.SharePreferenceSingleton;

import static com.renletia.nes.activities.BaseActivity.printLog;
import static com.renletia.nes.activities.BaseActivity.toast;

public class RolesFragment extends Fragment implements TabLayout.OnTabSelectedListener, VolleyCallbackInterface {
    private final String TAG = RolesFragment.class.getSimpleName();

    //region UI Members
    @BindView(R.id.cvMyProfileRoles)
    CardView cvMyProfileRoles;
    @BindView(R.id.llForSaveButton)
    LinearLayout llForSaveButton;
    @BindView(R.id.tvNoDataFound)
    TextView tvNoDataFound;
    @BindView(R.id.btnSaveChanges)
    Button btnSaveChanges;
    @BindView(R.id.rvMyProfileRoles)
    RecyclerView rvMyProfileRoles;
    @BindView(R.id.ivAddRole)
    ImageView ivAddRole;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    //endregion

    //region Class Members
    private Context mContext;
    private SharePreferenceSingleton objSPS;
    /**
     * Created on the first successful fetch that returns data and reused after that; null means
     * the list has not been set up yet.
     */
    private MyProfileRolesAdapter adapter = null;
    //endregion


    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        printLog(TAG, "onCreateView invoked!");

        // Inflated without a parent, which is why InflateParams is suppressed.
        View view = inflater.inflate(R.layout.fragment_my_profile_roles, null);
        ButterKnife.bind(this, view);

        // The shared preference singleton is pointed at this fragment's context.
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(mContext);
        objSPS.setEditor1();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        printLog(TAG, "onActivityCreated invoked!");

        // The list is filled only when the manager reports back through successCallBack; until
        // then the views keep their layout defaults.
        getUserProfileDetails();

        ivAddRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the user comes back from this screen, onResume calls notifyDataSetChanged
                // and the list is redrawn.
                mContext.startActivity(new Intent(mContext,EditProfileActivity.class).putExtra("EDIT_PROFILE",-1));
            }
        });
    }

    private void getUserProfileDetails()
    {
        // The manager is a shared instance, so this fragment registers itself again before each
        // request in order to receive the result.
        MyProfileManager.getInstance().initialize(this,mContext);
        MyProfileManager.getInstance().getUserProfileDetails();
    }

    // region Methods
    private void initializePager() {
        // show RecyclerView, if record found.
        if (UserProfile.getInstance().getTempProfileDetails() != null
                && UserProfile.getInstance().getTempProfileDetails().size() > 0) {
            // Null and empty are handled the same way: either one falls to the else branch and
            // shows only tvNoDataFound.
            cvMyProfileRoles.setVisibility(View.VISIBLE);
            llForSaveButton.setVisibility(View.VISIBLE);
            tvNoDataFound.setVisibility(View.GONE);

            // Later fetches only call notifyDataSetChanged, so the adapter keeps showing the list
            // object it was built with.
            if (adapter == null) {
                LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                rvMyProfileRoles.setLayoutManager(manager);
                rvMyProfileRoles.setHasFixedSize(true);
                adapter = new MyProfileRolesAdapter(getActivity(), UserProfile.getInstance().getTempProfileDetails());
                rvMyProfileRoles.setAdapter(adapter);
            }
            else
                adapter.notifyDataSetChanged();
        } else {
            // With nothing loaded, the card and the save bar are hidden, so save cannot be tapped.
            cvMyProfileRoles.setVisibility(View.GONE);
            llForSaveButton.setVisibility(View.GONE);
            tvNoDataFound.setVisibility(View.VISIBLE);
        }
    }
    //endregion


    @OnClick(R.id.btnSaveChanges)
    void saveChanges() {
        // save user data here.
        MyProfileManager.getInstance().initialize(this, mContext);
        // The manager reports back with the UpdateUseerProfileDetails tag to successCallBack or
        // errorCallBack.
        MyProfileManager.getInstance().updateUserProfileDetails(mContext);
    }

    @OnClick(R.id.btnCancel)
    void cancelChanges() {
        // revert back data here.
        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                .setContentText("Do you want to revert the profile changes? (y/n)")
                .setConfirmText("Yes")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // Confirm closes the dialog and then fetches the details again; the list
                        // is redrawn when that fetch succeeds.
                        sDialog.dismissWithAnimation();

                        getUserProfileDetails();
                    }
                })
                .setCancelText("No")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // No only closes the dialog and leaves the list as it is.
                        sDialog.dismissWithAnimation();
                    }
                })
                .show();
    }

    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        // Set before onCreateView, which needs it for the preference setup, and before the click
        // handlers that start activities.
        this.mContext = mContext;
        printLog(TAG, "onAttach invoked!");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        printLog(TAG, "onCreate invoked!");
    }

    @Override
    public void onStart() {
        super.onStart();
        printLog(TAG, "onStart invoked!");
    }

    @Override
    public void onPause() {
        super.onPause();
        printLog(TAG, "onPause invoked!");
    }

    @Override
    public void onResume() {
        super.onResume();
        printLog(TAG, "onResume invoked!");

        // The adapter is null until the first fetch with data; after that, each resume redraws the
        // list, for example on return from EditProfileActivity.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onStop() {
        super.onStop();
        printLog(TAG, "onStop invoked!");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        printLog(TAG, "onDestroyView invoked!");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        printLog(TAG, "onDestroy invoked!");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        printLog(TAG, "onDetach invoked!");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void successCallBack(String message, String tag) {
        printLog(TAG, "message : " + message + "  tag : " + tag);

        // Tags must match the manager's strings exactly; unknown tags fall through to default and
        // are ignored.
        switch (tag) {
            case "GetUseerProfileDetails":
                initializePager();
                break;
            case "UpdateUseerProfileDetails":
                // A successful save is followed by a new fetch, whose own success callback redraws
                // the list.
                getUserProfileDetails();
                toast(getActivity(), "Profile updated successfully!");
                break;
            default:
                break;
        }
    }

    @Override
    public void errorCallBack(String message, boolean showErrorDialog, String tag) {
        printLog(TAG, "message : " + message + "  tag : " + tag);

        // Both tags handle failure the same way: an error dialog only when showErrorDialog is
        // true, otherwise just the log line above.
        switch (tag) {
            case "GetUseerProfileDetails":
                if (showErrorDialog)
                    CustomProgressDialog.getInstance().showDialog(mContext, "", message, SweetAlertDialog.ERROR_TYPE);
                break;
            case "UpdateUseerProfileDetails":
                if (showErrorDialog)
                    CustomProgressDialog.getInstance().showDialog(mContext, "", message, SweetAlertDialog.ERROR_TYPE);
                break;
            default:
                break;
        }
    }
}
