/*
 * Shows one expandable card per colleague in a RecyclerView, with counts of pending and done
 * feedback. Tapping a card reveals two nested program lists, and tapping a program opens
 * ProvideFeedbackActivity. Each row's programs come from the shared FeedbackList singleton by the
 * row's position, so mUserList and that model must be in the same order. Statuses ALLOCATED and
 * SAVED count as pending and SUBMITTED counts as done. Binding only counts them, while expanding a
 * card splits them into fresh lists handed to CustomeAdapter instances. As a network callback, a
 * success tagged "LearnerFeedback" opens the feedback screen, and a failure may show an error
 * dialog.
 */
package com.renletia.nes.LearnerFeedback.adapter;

import cn.pedant.SweetAlert.SweetAlertDialog;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renletia.nes.LearnerFeedback.activities.ProvideFeedbackActivity;
import com.renletia.nes.LearnerFeedback.models.ExpandableHeightListView;
import com.renletia.nes.LearnerFeedback.models.FeedbackList;
import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.application.LogbackAndroid;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.CircleTransform;
import com.renletia.nes.utility.CustomProgressDialog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class ProvideFeedbackAdapter extends RecyclerView.Adapter<ProvideFeedbackAdapter.ViewHolder> implements VolleyCallbackInterface {

    private final String TAG = ProvideFeedbackAdapter.class.getName();
    private Activity mContext;
    private ArrayList<HashMap<String, String>> mUserList;
    /**
     * Replaced by new lists on each expansion. The inner adapters keep their own references to the
     * lists they were given.
     */
    private ArrayList<HashMap<String, String>> pendingList;
    private ArrayList<HashMap<String, String>> doneList;
    /**
     * Shared by all rows and recomputed for whichever row was bound or expanded most recently.
     * They only hold that row's counts right after its counting loop.
     */
    int pendingCount = 0, doneCount = 0;
    /**
     * Overwritten by every CustomeAdapter.getView call with the views of the row it just inflated,
     * and used only within that call.
     */
    View fbListView;
    TextView tvProgramTitle;
    ImageView ivProgramBullet;
    View viewFeedbackListDivider;
    LogbackAndroid logger = AppController.getInstance().getLogger();
    FeedbackList mFbListModel;

    /**
     * The user list is kept by reference; getItemCount reads its current size.
     */
    public ProvideFeedbackAdapter(Activity context, ArrayList<HashMap<String, String>> usreList) {
        mContext = context;
        mUserList = usreList;
        mFbListModel = FeedbackList.getInstance();
    }

    @SuppressLint("InflateParams")
    @Override
    public void onBindViewHolder(final ProvideFeedbackAdapter.ViewHolder holder, final int position) {
        // A holder marked this way is not reused, so the listeners and expanded state set here
        // stay with this row's views.
        holder.setIsRecyclable(false);
        BaseActivity.printLog(TAG, "onBindViewHolder() position: " + position);
        holder.pendingFbListView.setExpanded(true);
        holder.doneFbListView.setExpanded(true);


        HashMap<String, String> colleagueData = mUserList.get(position);
        // The photo is loaded only when a non-empty URL is present; otherwise the layout's own
        // image and background remain. Picasso shows user_icon until the download completes.
        if (colleagueData.containsKey("photoURL")) {
            String imgUrl = colleagueData.get("photoURL");
            if (!"".equals(imgUrl)) {
                Picasso.with(mContext)
                        .load(imgUrl)
                        .transform(new CircleTransform())
                        .placeholder(R.drawable.user_icon)
                        .into(holder.ivUserPhoto);
                // Removes the view's background once a load has started, so only the loaded image
                // shows.
                holder.ivUserPhoto.setBackground(null);
            }
        }

        // A missing name key is concatenated as the text "null", e.g. "Ann null".
        holder.tvUserName.setText(colleagueData.get("firstName") + " " + colleagueData.get("lastName"));
        holder.tvRoleTitle.setText(colleagueData.get("currentUserRole"));

            // Every bind starts the card collapsed; the lists are only filled when the header is
            // tapped.
            holder.llForFeedbackList.setVisibility(View.GONE);

        ArrayList<HashMap<String, String>> programList = mFbListModel.getFeedbackDetailsByPosition(position);
        // With no program entries, the count texts and headers keep whatever the layout defines.
        if (programList != null && programList.size() > 0) {
            pendingCount = 0;doneCount = 0;
            for (int i = 0; i < programList.size(); i++) {
                // Every entry needs a "status" value; a missing one throws NullPointerException at
                // the equals call.
                String status = programList.get(i).get("status");


                // Example: statuses ALLOCATED, SAVED, SUBMITTED and EXPIRED give "2 Pending" and
                // "1 Done". Values outside these three are counted in neither.
                if (status.equals("ALLOCATED") || status.equals("SAVED")) {
                    pendingCount++;
                } else if (status.equals("SUBMITTED")) {
                    doneCount++;
                }

            }
            // Each header is hidden first and shown only when its count is above zero, so an empty
            // section shows no heading.
            holder.tvPendingListHeader.setVisibility(View.GONE);
            holder.tvDoneListHeader.setVisibility(View.GONE);
            if (pendingCount > 0){
                holder.tvPendingCount.setText(pendingCount + " Pending");
                holder.tvPendingListHeader.setVisibility(View.VISIBLE);
            }else{
                holder.tvPendingCount.setText("0 Pending");

            }
            if (doneCount > 0){
                holder.tvDoneCount.setText(doneCount + " Done");
                holder.tvDoneListHeader.setVisibility(View.VISIBLE);
            }else{
                holder.tvDoneCount.setText("0 Done");

            }


        }

        holder.pendingFbListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The tapped row's own list is read, as the field holds the row expanded last.
                ArrayList<HashMap<String, String>> pendingList = ((CustomeAdapter) parent.getAdapter()).mList;
                // Both extras are read as strings from the tapped entry's map, with no check that
                // the keys exist.
                mContext.startActivity(new Intent(mContext, ProvideFeedbackActivity.class)
                        .putExtra("learnerFeedbackOid", pendingList.get(position).get("learnerFeedbackOid"))
                        .putExtra("trnProgramEnrolmentOID", pendingList.get(position).get("trnProgramEnrolmentOID")));

            }
        });

        holder.doneFbListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

               // Index position refers to doneList, so with both non-empty both ids are read from
               // the tapped done item. The lists are this row's own, as the fields hold the row
               // expanded last.
               ArrayList<HashMap<String, String>> doneList = ((CustomeAdapter) parent.getAdapter()).mList;
               ArrayList<HashMap<String, String>> pendingList = ((CustomeAdapter) holder.pendingFbListView.getAdapter()).mList;
               if (doneList.size() != 0 && pendingList.size() != 0) {

                  mContext.startActivity(new Intent(mContext, ProvideFeedbackActivity.class)
                    .putExtra("learnerFeedbackOid", doneList.get(position).get("learnerFeedbackOid"))
                    .putExtra("trnProgramEnrolmentOID", doneList.get(position).get("trnProgramEnrolmentOID")));

                } else if (doneList.size() != 0) {

                // Here the enrolment extra is put as the int 0 rather than a string taken from the
                // entry.
                mContext.startActivity(new Intent(mContext, ProvideFeedbackActivity.class)
                        .putExtra("learnerFeedbackOid", doneList.get(position).get("learnerFeedbackOid"))
                        .putExtra("trnProgramEnrolmentOID", 0));

               } else if (pendingList.size() != 0) {

                 mContext.startActivity(new Intent(mContext, ProvideFeedbackActivity.class)
                    .putExtra("learnerFeedbackOid", 0)
                    .putExtra("trnProgramEnrolmentOID", pendingList.get(position).get("trnProgramEnrolmentOID")));

                }

            }
        });

        // Tapping the card header toggles the list panel. Collapsing only hides it and swaps the
        // icon, while expanding rebuilds both lists from the model every time.
        holder.rlForProvideFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.llForFeedbackList.getVisibility() == View.VISIBLE) {
                    holder.llForFeedbackList.setVisibility(View.GONE);
                    holder.ivExpandCollapse.setImageResource(R.drawable.list_expand);
                } else {
                    // position is the value captured when this row was bound. Holders are not
                    // recycled, so it still names this row.
                    ArrayList<HashMap<String, String>> programList = mFbListModel.getFeedbackDetailsByPosition(position);
                    if (programList != null && programList.size() > 0) {
                        pendingCount = 0;
                        doneCount = 0;
                        // Both branches assign a new list, so every expansion starts from empty
                        // lists. The lists already handed to earlier inner adapters are left
                        // untouched.
                        if (pendingList == null) {
                            pendingList = new ArrayList<>();
                        } else {
                            pendingList = new ArrayList<>();
                        }

                        if (doneList == null) {
                            doneList = new ArrayList<>();
                        } else {
                            doneList = new ArrayList<>();
                        }
                        for (int i = 0; i < programList.size(); i++) {

                            String status = programList.get(i).get("status");
                            String title= programList.get(i).get("programTtle");


                            if (status.equals("ALLOCATED") || status.equals("SAVED")) {
                                pendingList.add(programList.get(i));

                            } else if (status.equals("SUBMITTED")) {
                                doneList.add(programList.get(i));

                            }
                        }
                        // The inner adapters hold these lists by reference, and the item click
                        // listeners read them back from there.
                        holder.pendingFbListView.setAdapter(new CustomeAdapter(mContext, pendingList, "pending"));
                        holder.doneFbListView.setAdapter(new CustomeAdapter(mContext, doneList, "completed"));
                    }
                    // The panel is shown even when the row has no entries. In that case the inner
                    // list views keep any adapters set on an earlier expansion.
                    holder.llForFeedbackList.setVisibility(View.VISIBLE);
                    holder.ivExpandCollapse.setImageResource(R.drawable.list_collapse);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null user list shows no rows instead of failing.
        if (mUserList != null)
            return mUserList.size();
        else
            return 0;
    }

    @Override
    public ProvideFeedbackAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_row_feedback, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Marked not recyclable at creation as well as on every bind.
        viewHolder.setIsRecyclable(false);
        return viewHolder;
    }

    @Override
    public void successCallBack(String message, String tag) {
        BaseActivity.printLog(TAG, "message : " + message + "  tag : " + tag);
        logger.printFileLog(TAG, "DEBUG", tag + " - Message: " + message);
        switch (tag) {
            case "LearnerFeedback":
                mContext.startActivity(new Intent(mContext, ProvideFeedbackActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void errorCallBack(String message, boolean isDialog, String tag) {
        BaseActivity.printLog(TAG, "message : " + message + "  tag : " + tag);
        switch (tag) {
            case "LearnerFeedback":
                // isDialog decides whether the user sees an error dialog or the message is only
                // written to the log file.
                if (isDialog) {
                    CustomProgressDialog.getInstance()
                            .showDialog(mContext, "No feedbacks available", message, SweetAlertDialog.ERROR_TYPE);
                    logger.printFileLog(TAG, "ERROR", tag + " : No feedbacks available : " + message);
                } else {
                    logger.printFileLog(TAG, "ERROR", tag + " : " + message);
                }
                break;
            default:
                break;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivExpandCollapse)
        ImageView ivExpandCollapse;
        @BindView(R.id.ivUserPhoto)
        ImageView ivUserPhoto;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvRoleTitle)
        TextView tvRoleTitle;
        @BindView(R.id.tvPendingCount)
        TextView tvPendingCount;
        @BindView(R.id.llForFeedbackList)
        LinearLayout llForFeedbackList;
        @BindView(R.id.pendingFbListView)
        ExpandableHeightListView pendingFbListView;
        @BindView(R.id.tvDoneCount)
        TextView tvDoneCount;
        @BindView(R.id.doneFbListView)
        ExpandableHeightListView doneFbListView;
        @BindView(R.id.rlForProvideFeedback)
        RelativeLayout rlForProvideFeedback;
        @BindView(R.id.tvPendingListHeader)
        TextView tvPendingListHeader;
        @BindView(R.id.tvDoneListHeader)
        TextView tvDoneListHeader;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Lists one program per row for one section of a card. The type string "pending" or
     * "completed" picks the bullet drawable.
     */
    class CustomeAdapter extends BaseAdapter {

        private Activity mContext;
        private ArrayList<HashMap<String, String>> mList;
        private String mListType;

        CustomeAdapter(Activity context, ArrayList<HashMap<String, String>> list, String type) {
            mContext = context;
            mList = list;
            mListType = type;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        /**
         * getItem and getItemId return no data, which is why the click listeners take the entry
         * from mList by position.
         */
        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // A new row view is inflated on every call; the recycled view passed in is not reused.
            view = mContext.getLayoutInflater().inflate(R.layout.layout_row_feedback_list, null);
            tvProgramTitle = (TextView) view.findViewById(R.id.tvProgramTitle);
            ivProgramBullet = (ImageView) view.findViewById(R.id.ivFeedbackBullet);
            viewFeedbackListDivider = view.findViewById(R.id.viewFeedbackListDivider);

            // A null or empty program title is shown as "NA".
            if (mList.get(i).get("programTtle") != null && !mList.get(i).get("programTtle").isEmpty()) {
                tvProgramTitle.setText(mList.get(i).get("programTtle"));
            } else {
                tvProgramTitle.setText("NA");
            }

            // Any type other than the two known strings leaves the bullet without a background.
            if (mListType.equals("pending")) {
                ivProgramBullet.setBackground(mContext.getResources().getDrawable(R.drawable.feedback_pending_list_circle));

            } else if (mListType.equals("completed")) {
                ivProgramBullet.setBackground(mContext.getResources().getDrawable(R.drawable.feedback_completed_list_circle));

            }

            // The divider is made visible on every row, the last one included.
            viewFeedbackListDivider.setVisibility(View.VISIBLE);


            return view;
        }

    }

}
