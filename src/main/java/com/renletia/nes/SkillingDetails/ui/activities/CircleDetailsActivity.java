/*
 * Shows the members of one circle selected earlier in the shared CircleData singleton, and lets
 * the circle's admin rename it, add members, swipe-delete members and delete the whole circle. The
 * initialize method reads the group index and admin id from CircleData. It compares the admin id
 * with the logged-in user id from preferences to decide which controls appear, copies the member
 * list into groupUsersList, and attaches the adapter and swipe menu. Each change is sent through
 * the CirclesManager singleton, which is first initialized with this activity as its callback.
 * Member changes reach the local list, CircleData and the participant count in successCallBack,
 * keyed by API name, with usersToBeAdded and deleteUserPosition carrying the pending change from
 * request to reply.
 */
package com.renletia.nes.SkillingDetails.ui.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.data.CircleData;
import com.renletia.nes.SkillingDetails.manager.CirclesManager;
import com.renletia.nes.SkillingDetails.ui.adaptors.CircleDetailsAdapter;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.application.LogbackAndroid;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.share.ShareActivity;
import com.renletia.nes.share.ShareUserSelectionModel;
import com.renletia.nes.utility.CircleTransform;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.SharePreferenceSingleton;
import com.renletia.nes.utility.ToolbarUtility;
import com.squareup.picasso.Picasso;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Activity that receives CirclesManager replies through VolleyCallbackInterface and, as an
 * uncaught-exception handler, writes stack traces to the file log.
 */
@SuppressWarnings("deprecation")
public class CircleDetailsActivity extends BaseActivity implements VolleyCallbackInterface,Thread.UncaughtExceptionHandler {

    /**
     * This activity as a Context, handed to preferences, Picasso, dialogs and CirclesManager.
     */
    private Context mContext = this;
    /**
     * Circle name shown in the toolbar title view; it is passed to the rename screen and refreshed
     * from CircleData after a rename returns.
     */
    private String strCircleDetailsActivityTitle = "";
    //Butterknife.Bind widgets
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.rlForShare) RelativeLayout rlForShare;
    @BindView(R.id.tvDoneForShare) TextView tvDoneForShare;
    @BindView(R.id.tvTitleForShare) TextView tvTitleForShare;
    @BindView(R.id.rvGroupUsers) SwipeMenuListView swipeListView;
    @BindView(R.id.imageRight) ImageView imgEditCircleName;
    @BindView(R.id.btnDeleteCircle) Button btnDeleteCircle;
    @BindView(R.id.tvParticipantsCount) TextView tvParticipantsCount;

    //Member variables
    private ArrayList<HashMap<String, String>> groupUsersList;
    /**
     * Add-people icon, loaded and attached only when the logged-in user is the circle admin.
     */
    private Drawable addPeopleImage;
    /**
     * Admin member id of the selected group, used both to pick the visible controls and to refuse
     * deleting the admin.
     */
    private String adminOid = "";
    /**
     * Position of the selected group in CircleData's lists; it indexes the group list and the
     * per-group member lists.
     */
    private int groupIndex = 0;
    /**
     * Row chosen in the last swipe delete, held until the DeleteUser reply removes that row.
     */
    private int deleteUserPosition;
    private AppController appController;
    private SwipeMenuCreator swipeMenuCreator;
    private SharePreferenceSingleton objSPS;
    private ListViewAdapter listViewAdapter;
    private CircleDetailsAdapter circleDetailsAdapter;

    /**
     * Shared circle state; the rename screen and this activity read and write the same instance.
     */
    private CircleData mCircleDataInstance;
    private final String TAG = CircleDetailsActivity.class.getSimpleName();
    /**
     * File logger used for API replies, errors and crash stack traces.
     */
    private LogbackAndroid logger = AppController.getInstance().getLogger();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the layout must be set and ButterKnife bound before initialize
        // touches any bound view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_details);
        ButterKnife.bind(this);
        initialize();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation returns result 1111 with no extras; a deleted circle returns the
                // same code with GROUP_DELETED set, so the caller tells them apart by the extra.
                Intent sendIntent = new Intent();
                setResult(1111, sendIntent);
                finish();
            }
        });
    }

    /**
     * Method to set initial values and variables
     */
    private void initialize(){
        // Preferences are prepared before reading the logged-in user id below.
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(mContext);
        objSPS.setEditor1();
        mCircleDataInstance = CircleData.getInstance();
        groupIndex = mCircleDataInstance.getGroupPosition();
        strCircleDetailsActivityTitle = mCircleDataInstance.getGroupName();
        Log.e(TAG, "GROUP_POSITION: "+groupIndex);
        groupUsersList = new ArrayList<>();
        String strLoggedInUserId = objSPS.getValueFromPrefString("userOID");
        // The admin id comes from the group entry at groupIndex; a mismatch with the logged-in id
        // hides rename, add and delete.
        adminOid = mCircleDataInstance.getGroupList().get(groupIndex).get("adminOid");
        if(!strLoggedInUserId.equals(adminOid)){
            imgEditCircleName.setVisibility(View.GONE);
            tvDoneForShare.setVisibility(View.GONE);
            btnDeleteCircle.setVisibility(View.GONE);
        }else{
            imgEditCircleName.setVisibility(View.VISIBLE);
            tvDoneForShare.setVisibility(View.VISIBLE);
            btnDeleteCircle.setVisibility(View.VISIBLE);
            // A single space as text leaves the view showing only the add-people icon.
            tvDoneForShare.setText(" ");
            addPeopleImage = getResources().getDrawable(R.mipmap.ic_add_people_white);
            // setCompoundDrawables draws using the drawable's own bounds, so they are fixed to 55
            // by 55 pixels before it is attached.
            addPeopleImage.setBounds(0, 0, 55, 55);
            tvDoneForShare.setCompoundDrawables(null, null, addPeopleImage, null);
            imgEditCircleName.setVisibility(View.VISIBLE);
        }
        rlForShare.setVisibility(View.VISIBLE);
        // The toolbar gets an empty title because the circle name is shown in tvTitleForShare
        // instead.
        new ToolbarUtility(this, toolbar, "", R.color.credits_color);
        appController = AppController.getInstance();
        tvDoneForShare.setTypeface(appController.getFontLatoRegular());
        tvTitleForShare.setTypeface(appController.getFontLatoRegular());
        tvTitleForShare.setText(strCircleDetailsActivityTitle);
        btnDeleteCircle.setTypeface(appController.getFontLatoBold());
        // The list is filled before the adapter is attached, so the first layout already shows
        // every member.
        prepareInitialGroupUsersList();
        setSwipeListView();

    }

    private void prepareInitialGroupUsersList() {
        // Member maps are copied field by field, so the six keys below are the only ones the rows
        // and deletes rely on.
        if(groupUsersList != null ){
            // If CircleData already holds an updated user list, it is used as is. Otherwise the
            // members of the selected group are copied and stored back as the updated list. The
            // name, email and photo fields are kept in either case, with the member ids that the
            // swipe delete sends.
            if(mCircleDataInstance.getUpdatedUserList() != null && mCircleDataInstance.getUpdatedUserList().size()>0){
                for(int i=0;i<mCircleDataInstance.getUpdatedUserList().size();i++){
                    HashMap<String, String> user = new HashMap<>();
                    user.put("memberFirstName",mCircleDataInstance.getUpdatedUserList().get(i).get("memberFirstName"));
                    user.put("memberLastName",mCircleDataInstance.getUpdatedUserList().get(i).get("memberLastName"));
                    user.put("email",mCircleDataInstance.getUpdatedUserList().get(i).get("email"));
                    user.put("memberPhotoUrl",mCircleDataInstance.getUpdatedUserList().get(i).get("memberPhotoUrl"));
                    user.put("memberOid",mCircleDataInstance.getUpdatedUserList().get(i).get("memberOid"));
                    user.put("groupMemberOid",mCircleDataInstance.getUpdatedUserList().get(i).get("groupMemberOid"));
                    groupUsersList.add(user);
                }
            }else{
                for(int i=0;i<mCircleDataInstance.getSelectedGroupMemberList(groupIndex).size();i++){
                    HashMap<String, String> user = new HashMap<>();
                    user.put("memberFirstName",mCircleDataInstance.getSelectedGroupMemberList(groupIndex).get(i).get("memberFirstName"));
                    user.put("memberLastName",mCircleDataInstance.getSelectedGroupMemberList(groupIndex).get(i).get("memberLastName"));
                    user.put("email",mCircleDataInstance.getSelectedGroupMemberList(groupIndex).get(i).get("email"));
                    user.put("memberPhotoUrl",mCircleDataInstance.getSelectedGroupMemberList(groupIndex).get(i).get("memberPhotoUrl"));
                    user.put("memberOid",mCircleDataInstance.getSelectedGroupMemberList(groupIndex).get(i).get("memberOid"));
                    user.put("groupMemberOid",mCircleDataInstance.getSelectedGroupMemberList(groupIndex).get(i).get("groupMemberOid"));
                    groupUsersList.add(user);
                }
                mCircleDataInstance.addUsersToGroup(groupUsersList);
            }
            setParticipantsCount();
        }
    }

    /**
     * The label is the plain list size, for example three members gives "Participants(3)".
     */
    private void setParticipantsCount(){
        tvParticipantsCount.setText("Participants(" + String.valueOf(groupUsersList.size()) + ")");
    }

    private void setSwipeListView(){
        // initSwipeToDelete must run first, because swipeMenuCreator stays null until it builds
        // the menu creator.
        initSwipeToDelete();
        listViewAdapter = new ListViewAdapter();
        swipeListView.setAdapter(listViewAdapter);
        swipeListView.setMenuCreator(swipeMenuCreator);
        swipeListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                printLog(TAG,"Index: "+index + " , Position: "+position);
                // The menu creator adds a single Delete item, so index 0 is the delete action.
                switch (index){
                    case 0:
                        deleteUserPosition = position;
                        objSPS = SharePreferenceSingleton.getSingletonInstance();
                        objSPS.setPref(mContext);
                        objSPS.setEditor1();
                        adminOid = mCircleDataInstance.getGroupList().get(groupIndex).get("adminOid");
                        // Member ids are read from CircleData's per-group list at the swiped row's
                        // position, so that list and groupUsersList are kept in the same order.
                        String grpMemOid = mCircleDataInstance.getAllGrpMemberList().get(groupIndex).get(position).get("groupMemberOid");
                        String memOid = mCircleDataInstance.getAllGrpMemberList().get(groupIndex).get(position).get("memberOid");
                        printLog(TAG,"adminOid: "+adminOid + " , memberOid: "+memOid+ " , groupMemberOid: "+grpMemOid);
                        // Removing the admin is refused with a warning dialog, and no request is
                        // sent.
                        if(!adminOid.equals(memOid)) {
                            CirclesManager.getInstance().initialize(CircleDetailsActivity.this, mContext);
                            JSONObject inputJson = CirclesManager.getInstance().getDeleteUserInputJson(grpMemOid);
                            CirclesManager.getInstance().getDeleteUserApi(inputJson);
                            // The updated flag is raised as soon as the request is sent, before
                            // the reply arrives; the row itself is removed only in
                            // successCallBack.
                            CircleData.isGroupUpdated=true;
                        }else{
                            new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Deleting group admin")
                                    .setContentText("You cannot delete group admin")
                                    .setConfirmText("Ok")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismissWithAnimation();
                                        }
                                    })
                                    .show();
                        }
                        break;

                }
                return false;
            }
        });
    }

    /**
     * Method to sort the group users list
     */
    private void sortGroupUsersList() {
        // Orders members by "first last" name using String ordering, which places uppercase
        // letters before lowercase. For example, Zoe A, Amy B and a second Zoe A produce the
        // sorted names Amy B, Zoe A, Zoe A. Index 0 adds Amy B, index 1 adds both Zoe A users in
        // their original order, and index 2 is skipped, so all three users remain. A missing name
        // part is joined as the text null.
        ArrayList<String> tempNamesList = new ArrayList<String>();
        if(groupUsersList !=null && groupUsersList.size() >0) {
            for (int i = 0; i < groupUsersList.size(); i++) {
                tempNamesList.add(groupUsersList.get(i).get("memberFirstName") + " "
                        + groupUsersList.get(i).get("memberLastName"));
            }
            if(tempNamesList !=null && tempNamesList.size() >0){
                Collections.sort(tempNamesList);
                ArrayList<HashMap<String, String>> tempGroupUsersList = new ArrayList<HashMap<String, String>>();
                for(int i=0;i<tempNamesList.size();i++){
                    // users sharing a name were all collected on the first occurrence
                    if(i > 0 && tempNamesList.get(i).equals(tempNamesList.get(i - 1))){
                        continue;
                    }
                    for(int j=0;j<groupUsersList.size();j++) {
                        String userName = groupUsersList.get(j).get("memberFirstName") + " "
                                + groupUsersList.get(j).get("memberLastName");
                        if(tempNamesList.get(i).equals(userName)){
                            tempGroupUsersList.add(groupUsersList.get(j));
                        }
                    }
                }
                // The contents are replaced in place because the adapter and CircleData copies
                // read this same list object.
                groupUsersList.clear();
                groupUsersList.addAll(tempGroupUsersList);
            }
        }
    }

    /**
     * Sends the new name read from CircleData together with the group oid and the current
     * updated-list size. The UpdateGroup reply changes nothing locally, because the title was
     * already updated before this call.
     */
    private void updateGroupName() {
        CirclesManager.getInstance().initialize(CircleDetailsActivity.this, mContext);
        JSONObject inputJson = CirclesManager.getInstance().getUpdateGroupInputJson(mCircleDataInstance.getGroupName(), mCircleDataInstance.getSelectedGroupDetails(mCircleDataInstance.getGroupPosition()).get("groupOid"), mCircleDataInstance.getUpdatedUserList().size());
        CirclesManager.getInstance().getUpdateGroupApi(inputJson);
    }


    /**
     * Method to initialize the Swipe to delete list
     */
    public void initSwipeToDelete() {
        // Builds a single red Delete item, 90 dp wide and converted to pixels for the current
        // screen.
        swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "Delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(CircleDetailsActivity.this);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.parseColor("#F75872")));
                deleteItem.setWidth(dp2px(90));
                deleteItem.setTitle("Delete");
                deleteItem.setTitleSize(14);
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
    }

    /**
     * Converts density-independent pixels to whole pixels, truncating the result; for example, 90
     * dp at density 2.0 gives 180.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    @OnClick(R.id.btnDeleteCircle)
    void deleteCircle(){
        CirclesManager.getInstance().initialize(CircleDetailsActivity.this, mContext);
        JSONObject inputJson = CirclesManager.getInstance().getDeleteGroupInputJson(mCircleDataInstance.getGroupName(), mCircleDataInstance.getSelectedGroupDetails(mCircleDataInstance.getGroupPosition()).get("groupOid"),mCircleDataInstance.getUpdatedUserList().size());
        CirclesManager.getInstance().getDeleteGroupApi(inputJson);
    }

    @OnClick(R.id.tvDoneForShare)
    void addUsers(){
        Intent intent = new Intent(this,ShareActivity.class);
        startActivityForResult(intent,1234);
    }


    /**
     * Member maps built from the last selection, held until the AddUsers reply appends them to
     * groupUsersList; unlike loaded members, they carry no groupMemberOid.
     */
    ArrayList<HashMap<String,String>> usersToBeAdded;

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1234 is handled only when the result carries a Share parcelable list; the result
        // code is not checked.
        if(requestCode ==1234 && data!= null && data.<ShareUserSelectionModel>getParcelableArrayListExtra("Share") != null){
            ArrayList<ShareUserSelectionModel> userSelectionList =data.<ShareUserSelectionModel>getParcelableArrayListExtra("Share");
            printLog(TAG,"Size of list to share : "+userSelectionList.size());
            if( userSelectionList!=null && userSelectionList.size() > 0){
                usersToBeAdded = new ArrayList<>();
                for(int i=0;i<userSelectionList.size();i++){
                    HashMap<String, String> user = new HashMap<>();
                    user.put("memberFirstName",userSelectionList.get(i).getStrFirstName());
                    user.put("memberLastName",userSelectionList.get(i).getStrLastName());
                    user.put("email",userSelectionList.get(i).getStrEmailId());
                    user.put("memberPhotoUrl",userSelectionList.get(i).getStrPhotoURL());
                    user.put("memberOid",userSelectionList.get(i).getUserOID());
                    usersToBeAdded.add(user);
                }
                // The request sends the raw selection, while the maps above wait for the reply
                // before they are shown.
                addUsersToGroup(userSelectionList);
            }
        }

        // Any non-null result from the rename screen counts as a rename; the new name is read from
        // CircleData, not from the intent, and then sent to the server.
        if(requestCode == 2345 && data != null){
            strCircleDetailsActivityTitle = mCircleDataInstance.getGroupName();
            tvTitleForShare.setText(strCircleDetailsActivityTitle);
            CircleData.isGroupUpdated=true;
            updateGroupName();
        }
    }

    private void addUsersToGroup(ArrayList<ShareUserSelectionModel> userSelectionList) {
        // Sends the selected users with the selected group's oid; the list is only updated in
        // successCallBack under AddUsers.
        CirclesManager.getInstance().initialize(CircleDetailsActivity.this, mContext);
        JSONObject inputJson = CirclesManager.getInstance().getAddUsersInputJson(mCircleDataInstance.getSelectedGroupDetails(mCircleDataInstance.getGroupPosition()).get("groupOid"),userSelectionList);
        CirclesManager.getInstance().getAddUsersApi(inputJson);
    }

    @OnClick(R.id.imageRight)
    void editCircleName(){
        // The current title is passed as CIRCLE_NAME, and the result returns under request code
        // 2345.
        Intent intent = new Intent(mContext, EnterNewCircleNameActivity.class);
        intent.putExtra("CIRCLE_NAME",strCircleDetailsActivityTitle);
        startActivityForResult(intent,2345);
    }

    @Override
    public void successCallBack(String response, String apiName) {
        printLog(TAG," Message "+response+"   "+apiName);

            logger.printFileLog(TAG,"DEBUG",apiName + " : " + response);

        switch (apiName){
            case "AddUsers":
                // New members are appended and the list is re-sorted, then CircleData's per-group
                // list is overwritten in the same order so later swipe deletes read matching ids.
                groupUsersList.addAll(usersToBeAdded);
                sortGroupUsersList();
                mCircleDataInstance.getAllGrpMemberList().get(groupIndex).clear();
                mCircleDataInstance.getAllGrpMemberList().get(groupIndex).addAll(groupUsersList);
                // Setting the same adapter again forces every row to rebind from the changed list.
                swipeListView.setAdapter(listViewAdapter);
                CircleData.isGroupUpdated=true;
                mCircleDataInstance.addUsersToGroup(groupUsersList);
                setParticipantsCount();
                break;
            case "UpdateGroup":
                break;
            case "DeleteUser":
                // The same position is removed from the local list and from CircleData's
                // selected-group list, and later rows shift down by one in both lists.
                groupUsersList.remove(deleteUserPosition);
                swipeListView.setAdapter(listViewAdapter);
                mCircleDataInstance.getSelectedGroupMemberList(groupIndex).remove(deleteUserPosition);
                CircleData.isGroupUpdated=true;
                mCircleDataInstance.addUsersToGroup(groupUsersList);
                setParticipantsCount();
                break;
            case "DeleteGroup":
                // Returns result 1111 with GROUP_DELETED set to true, so the caller can drop the
                // circle, and then closes.
                Intent sendIntent = new Intent();
                sendIntent.putExtra("GROUP_DELETED",true);
                setResult(1111, sendIntent);
                finish();
                break;
        }
    }

    @Override
    public void errorCallBack(String response, boolean isInternetIssue, String apiName) {
        // A failure shows an error dialog only when the cause is connectivity; any other failure
        // is only written to the file log, and the local list is left unchanged in both cases.
        printLog(TAG," Message "+response+"   "+apiName);
        switch (apiName){
            case "AddUsers":
                if(isInternetIssue) {
                    CustomProgressDialog.getInstance().showDialog(CircleDetailsActivity.this, "Unable to add user", response, SweetAlertDialog.ERROR_TYPE);
                    logger.printFileLog(TAG,"ERROR",apiName + " : Unable to add user : " + response);
                }else{
                    logger.printFileLog(TAG,"ERROR",apiName + " : " + response);
                }
                break;
            case "UpdateGroup":
                if(isInternetIssue) {
                    CustomProgressDialog.getInstance().showDialog(CircleDetailsActivity.this, "Unable to edit Circle name", response, SweetAlertDialog.ERROR_TYPE);
                    logger.printFileLog(TAG,"ERROR",apiName + " : Unable to edit Circle name : " + response);
                }else{
                    logger.printFileLog(TAG,"ERROR",apiName + " : " + response);
                }
                break;
            case "DeleteUser":
                if(isInternetIssue) {
                    CustomProgressDialog.getInstance().showDialog(CircleDetailsActivity.this, "Unable to get delete user", response, SweetAlertDialog.ERROR_TYPE);
                    logger.printFileLog(TAG,"ERROR",apiName + " : Unable to get delete user : " + response);
                }else{
                    logger.printFileLog(TAG,"ERROR",apiName + " : " + response);
                }
                break;
            case "DeleteGroup":
                if(isInternetIssue) {
                    CustomProgressDialog.getInstance().showDialog(CircleDetailsActivity.this, "Unable to delete Circle", response, SweetAlertDialog.ERROR_TYPE);
                    logger.printFileLog(TAG,"ERROR",apiName + " : Unable to delete Circle : " + response);
                }else{
                    logger.printFileLog(TAG,"ERROR",apiName + " : " + response);
                }
                break;
        }
    }


    // Custom list adapter
    class ListViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count reads groupUsersList directly, so any change to it shows once the adapter
            // is reset.
            return groupUsersList.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are bound by position from groupUsersList, so no item object or stable id is
            // supplied.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final View view;
            final ViewHolder viewHolder;
            // Recycled rows reuse the holder stored in their tag, which avoids repeating the view
            // lookups.
            if (convertView == null) {
                view = getLayoutInflater().inflate(R.layout.layout_circle_details_row, null);
                // set item content in view
                viewHolder = createViewHolder(view);

                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Fonts are set on every bind, so recycled and new rows look the same.
            viewHolder.textUserName.setTypeface(appController.getFontLatoRegular());
            viewHolder.textUserEmail.setTypeface(appController.getFontLatoRegular());

            viewHolder.textUserName.setText(groupUsersList.get(position).get("memberFirstName") + " " + groupUsersList.get(position).get("memberLastName"));
            viewHolder.textUserEmail.setText(groupUsersList.get(position).get("email"));

            String memberPhotoUrl = groupUsersList.get(position).get("memberPhotoUrl") ;
            // An empty photo URL skips loading, and the row shows the default user icon instead.
            if(!"".equals(memberPhotoUrl)) {
                Picasso.with(mContext)
                        .load(memberPhotoUrl)
                        .transform(new CircleTransform())
                        .placeholder(R.drawable.user_icon)
                        .into(viewHolder.imgUser);
                // The background is cleared so only the circular photo, or its placeholder, shows
                // behind the image.
                viewHolder.imgUser.setBackground(null);
            } else {
                // Cancelling first stops an earlier load for a recycled row from replacing the
                // default icon with another user's photo.
                Picasso.with(mContext).cancelRequest(viewHolder.imgUser);
                viewHolder.imgUser.setImageResource(R.drawable.user_icon);
            }


            return view;
        }


        /**
         * To create the view holder and finds the view by id
         * @param view : view of the item
         * @return View Holder
         */
        private ViewHolder createViewHolder(View view){
            // Finds the row's name, email and photo views once, for reuse through the view tag.
            ViewHolder holder = new ViewHolder();

            holder.textUserName= (TextView) view.findViewById(R.id.tvGroupUserName);
            holder.textUserEmail= (TextView) view.findViewById(R.id.tvGroupUserEmail);
            holder.imgUser= (ImageView) view.findViewById(R.id.ivGroupUserImg);
            return holder;
        }
    }

    // View holder class
    class ViewHolder {
        ImageView imgUser;
        TextView textUserEmail;
        TextView textUserName;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Prints the full stack trace into a string so it can be written to the file log before
        // the default handler receives the same exception.
        StringWriter result = new StringWriter();
        PrintWriter printWriter = new PrintWriter(result);
        throwable.printStackTrace(printWriter);
        String stacktrace = result.toString();
        printWriter.close();
        logger.printFileLog(TAG,"ERROR",stacktrace);
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(thread, throwable);
    }
}
