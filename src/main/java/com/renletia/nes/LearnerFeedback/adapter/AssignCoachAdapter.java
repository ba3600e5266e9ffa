/*
 * Shows one expandable row per learner, each with a coach field and a peers field. Each field
 * opens a selection screen, and the picked people are shown as chips. onBindViewHolder resets the
 * recycled row, fills it from the AssignCoachModel, and wires clicks that record the row in the
 * static userPosition and start ShareActivity for a result. setAddPeople takes a picked list: it
 * fills mSelectedCoach or mSelectedPeers, stores the full list in AssignCoachManager and turns the
 * fragment's save button on or off. The chips appear when the userPosition row is next bound, and
 * filter swaps the shown rows using a copy made at construction.
 */
package com.renletia.nes.LearnerFeedback.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renletia.nes.LearnerFeedback.fragments.AssignCoachFragment;
import com.renletia.nes.LearnerFeedback.interfaces.AddPeopleInterface;
import com.renletia.nes.LearnerFeedback.managers.AssignCoachManager;
import com.renletia.nes.LearnerFeedback.models.AssignCoachModel;
import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.share.ShareActivity;
import com.renletia.nes.share.ShareUserSelectionModel;
import com.renletia.nes.utility.CircleTransform;
import com.renletia.nes.utility.FlowLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class AssignCoachAdapter extends RecyclerView.Adapter<AssignCoachAdapter.AssignCoachViewHolder> implements AddPeopleInterface, VolleyCallbackInterface {

    private final String TAG = AssignCoachAdapter.class.getName();

    private Activity mContext;
    /**
     * mArrayListOfSelectedPeople holds the latest list passed to setAddPeople and only decides
     * whether a row is drawn expanded. mSelectedCoach and mSelectedPeers hold what the chips show
     * for the userPosition row.
     */
    private ArrayList<ShareUserSelectionModel> mArrayListOfSelectedPeople, mSelectedCoach, mSelectedPeers;
    /**
     * The caller's list itself, not a copy; it is what the rows show and what filter rewrites.
     */
    private ArrayList<AssignCoachModel> mAssignCoachList;
    /**
     * A copy taken in the constructor that filter searches, so rows added to the caller's list
     * afterwards never come back through filter.
     */
    private ArrayList<AssignCoachModel> mFilterArrayList;
    /**
     * Static, so every instance of this adapter shares it. It holds the row whose coach or peers
     * field was last opened, or a row expanded with no selection needed; -1 means none.
     */
    public static int userPosition = -1;
    AssignCoachFragment fragment = null;
    private boolean isCoachList = false;
    /**
     * Whether the coach and peer sides are satisfied for mSelectionPosition. Both are reset
     * whenever setAddPeople sees that userPosition has moved.
     */
    private boolean coachAvailable = false;
    private boolean peersAvailable = false;
    /**
     * Overwritten by every bind whose lists are non-empty, so it holds the value from the most
     * recently bound such row, not necessarily the userPosition row. setAddPeople reads it as it
     * stands.
     */
    private boolean isCoachRequired = false;
    private boolean isPeerRequired = false;
    /**
     * The row the availability flags belong to; compared with userPosition on each setAddPeople
     * call.
     */
    private int mSelectionPosition = -1;
    public static AssignCoachViewHolder tempHolder = null;

    /**
     * Failed and successful requests are only logged; no row or button state changes.
     */
    @Override
    public void errorCallBack(String message, boolean showError, String requestTag) {
        BaseActivity.printLog(AssignCoachAdapter.this.TAG, "message : " + message + "  tag : " + requestTag);
    }

    @Override
    public void successCallBack(String response, String TAG) {
        BaseActivity.printLog(AssignCoachAdapter.this.TAG, "message : " + response + "  tag : " + TAG);
    }

    public class AssignCoachViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivUserPhoto)
        ImageView ivUserPhoto;

        @BindView(R.id.tvUserName)
        TextView tvUserName;

        @BindView(R.id.tvRoleTitle)
        TextView tvRoleTitle;

        @BindView(R.id.tvProgramTitle)
        TextView tvProgramTitle;

        @BindView(R.id.ivExpandCollapse)
        ImageView ivExpandCollapse;

        @BindView(R.id.llAssignCoachPeers)
        LinearLayout llAssignCoachPeers;

        @BindView(R.id.etAddCoach)
        TextView etAddCoach;

        @BindView(R.id.etAddPeers)
        TextView etAddPeers;

        @BindView(R.id.tvPeersSubTitle)
        TextView tvPeersSubTitle;

        @BindView(R.id.flSelectedUserForEventCoach)
        FlowLayout flSelectedUserForEventCoach;

        @BindView(R.id.tvSelectedUserCountCoach)
        TextView tvSelectedUserCountCoach;

        @BindView(R.id.llForFlowLayoutCoach)
        LinearLayout llForFlowLayoutCoach;

        @BindView(R.id.dividerForCoach)
        View dividerForCoach;

        @BindView(R.id.flSelectedUserForEventPeers)
        FlowLayout flSelectedUserForEventPeers;

        @BindView(R.id.tvSelectedUserCountPeers)
        TextView tvSelectedUserCountPeers;

        @BindView(R.id.llForFlowLayoutPeers)
        LinearLayout llForFlowLayoutPeers;

        @BindView(R.id.dividerForPeers)
        View dividerForPeers;

        @BindView(R.id.rlForAssignCoach)
        RelativeLayout rlForAssignCoach;

        AssignCoachViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView; an id missing from
            // layout_row_assign_coach throws here.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The list is kept by reference, so the caller, the rows and filter all share it. A null list
     * throws at addAll.
     */
    public AssignCoachAdapter(Activity context, ArrayList<AssignCoachModel> arryAssignCoachList) {
        mContext = context;
        mAssignCoachList = arryAssignCoachList;
        mFilterArrayList = new ArrayList<>();
        mFilterArrayList.addAll(mAssignCoachList);
    }

    /**
     * Row clicks and setAddPeople call methods on fragment, so they need it set; the two-argument
     * constructor leaves it null.
     */
    public AssignCoachAdapter(Activity context, ArrayList<AssignCoachModel> arryAssignCoachList, AssignCoachFragment fragment) {
        mContext = context;
        mAssignCoachList = arryAssignCoachList;
        this.fragment = fragment;
        mFilterArrayList = new ArrayList<>();
        mFilterArrayList.addAll(mAssignCoachList);
    }

    @Override
    public AssignCoachViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot false lets RecyclerView attach the row itself while the parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_row_assign_coach, viewGroup, false);
        return new AssignCoachViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AssignCoachViewHolder holder, final int position) {

        BaseActivity.printLog(TAG, "onBindViewHolder() position: " + position);

        AssignCoachModel bean = mAssignCoachList.get(position);

        final HashMap<String, String> mUserInfo = bean.getUserInfo();
        final ArrayList<HashMap<String, String>> mCoachesList = bean.getCoachesList();
        final ArrayList<HashMap<String, String>> mPeersList = bean.getPeersList();

        // Holders are reused across positions, so everything the branches below may change is
        // first put back to the collapsed, empty state. Without this, a recycled row would keep
        // another learner's chips or open panel.
        holder.llAssignCoachPeers.setVisibility(View.GONE);
        holder.ivExpandCollapse.setImageResource(R.drawable.list_expand);
        holder.etAddCoach.setVisibility(View.VISIBLE);
        holder.flSelectedUserForEventCoach.removeAllViews();
        holder.llForFlowLayoutCoach.setVisibility(View.GONE);
        holder.etAddPeers.setVisibility(View.VISIBLE);
        holder.tvPeersSubTitle.setVisibility(View.VISIBLE);
        holder.flSelectedUserForEventPeers.removeAllViews();
        holder.llForFlowLayoutPeers.setVisibility(View.GONE);

        // Only the userPosition row is drawn expanded with chips, and only after a non-empty list
        // has reached setAddPeople; every other row stays collapsed.
        if (position == userPosition && mArrayListOfSelectedPeople != null && mArrayListOfSelectedPeople.size() > 0) {

            holder.llAssignCoachPeers.setVisibility(View.VISIBLE);
            holder.ivExpandCollapse.setImageResource(R.drawable.list_collapse);

            /* Show selected user in coach tag */
            if (mSelectedCoach != null && mSelectedCoach.size() > 0) {

                holder.etAddCoach.setVisibility(View.GONE);
                holder.flSelectedUserForEventCoach.removeAllViews();
                holder.tvSelectedUserCountCoach.setVisibility(View.GONE);
                holder.llForFlowLayoutCoach.setVisibility(View.VISIBLE);

                int count = mSelectedCoach.size();
                // Each chip is inflated with no parent, so its margins come from the FlowLayout
                // params set below (10 px on each side), not from the chip's XML.
                LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                for (int i = 0; i < count; i++) {

                    View child = mInflater.inflate(R.layout.share_selected_user_view, null);
                    TextView tvSelectedUserName = child.findViewById(R.id.tvSelectedUserName);
                    ImageView ivUserImage = child.findViewById(R.id.ivUserImage);
                    LinearLayout llClearUserName = child.findViewById(R.id.llClearUserName);

                    tvSelectedUserName.setTypeface(AppController.getInstance().getFontLatoRegular());
                    tvSelectedUserName.setText(mSelectedCoach.get(i).getStrUserName());

                    ivUserImage.setVisibility(View.VISIBLE);
                    // Tapping any chip reopens the same multi-user picker as the coach field, for
                    // the current userPosition, with request code 1313.
                    child.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ShareActivity.class);
                            intent.putExtra("CoachList", userPosition);
                            intent.putExtra("ALLOW_MULTIPLE_USER", 1);
                            mContext.startActivityForResult(intent, 1313);
                        }
                    });

                    // Only an exactly empty string skips Picasso and leaves the default
                    // background. Any other value, null included, goes to Picasso with user_icon
                    // as the placeholder.
                    if (!"".equals(mSelectedCoach.get(i).getStrPhotoURL())) {
                        Picasso.with(mContext).load(mSelectedCoach.get(i).getStrPhotoURL()).transform(new CircleTransform()).placeholder(R.drawable.user_icon).into(ivUserImage);
                        ivUserImage.setBackground(null);
                    }

                    child.setBackground(mContext.getResources().getDrawable(R.drawable.share_selection_dialog_bg));

                    FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(10, 10, 10, 10);
                    child.setLayoutParams(layoutParams);
                    holder.flSelectedUserForEventCoach.addView(child);
                }
            }

            /* Show selected user in peer tag */
            if (mSelectedPeers != null && mSelectedPeers.size() > 0) {

                // Same chip build as the coach side, except that the picker gets "PeersList" and
                // ALLOW_MULTIPLE_USER 3, and the subtitle is hidden while peer chips show.
                holder.etAddPeers.setVisibility(View.GONE);
                holder.tvPeersSubTitle.setVisibility(View.GONE);
                holder.flSelectedUserForEventPeers.removeAllViews();
                holder.tvSelectedUserCountPeers.setVisibility(View.GONE);
                holder.llForFlowLayoutPeers.setVisibility(View.VISIBLE);

                int count = mSelectedPeers.size();
                LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                for (int i = 0; i < count; i++) {

                    View child = mInflater.inflate(R.layout.share_selected_user_view, null);
                    TextView tvSelectedUserName = child.findViewById(R.id.tvSelectedUserName);
                    ImageView ivUserImage = child.findViewById(R.id.ivUserImage);
                    LinearLayout llClearUserName = child.findViewById(R.id.llClearUserName);

                    tvSelectedUserName.setTypeface(AppController.getInstance().getFontLatoRegular());
                    tvSelectedUserName.setText(mSelectedPeers.get(i).getStrUserName());

                    ivUserImage.setVisibility(View.VISIBLE);
                    child.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ShareActivity.class);
                            intent.putExtra("PeersList", userPosition);
                            intent.putExtra("ALLOW_MULTIPLE_USER", 3);
                            mContext.startActivityForResult(intent, 1313);
                        }
                    });

                    if (!"".equals(mSelectedPeers.get(i).getStrPhotoURL())) {
                        Picasso.with(mContext).load(mSelectedPeers.get(i).getStrPhotoURL()).transform(new CircleTransform()).placeholder(R.drawable.user_icon).into(ivUserImage);
                        ivUserImage.setBackground(null);
                    }

                    child.setBackground(mContext.getResources().getDrawable(R.drawable.share_selection_dialog_bg));

                    FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(10, 10, 10, 10);
                    child.setLayoutParams(layoutParams);
                    holder.flSelectedUserForEventPeers.addView(child);
                }
            }
        }

        // Same rule as the chips: only an empty string keeps the default photo background.
        String strPhotoURL = mUserInfo.get("photoURL");
        if (!"".equals(strPhotoURL)) {
            Picasso.with(mContext).load(strPhotoURL).transform(new CircleTransform()).placeholder(R.drawable.user_icon).into(holder.ivUserPhoto);
            holder.ivUserPhoto.setBackground(null);
        }

        // Built by string concatenation, so a missing name key shows as the text "null".
        holder.tvUserName.setText(mUserInfo.get("firstName") + " " + mUserInfo.get("lastName"));
        holder.tvRoleTitle.setText(mUserInfo.get("currentUserRole"));
        holder.tvProgramTitle.setText(mUserInfo.get("programTtle"));

        if (mCoachesList != null && mCoachesList.size() > 0) {
            // When the first coach entry has userOID "-10000", its name becomes the hint, the
            // field is disabled, and the row counts as not needing a coach. Any other first entry
            // leaves the field open and required. A null or empty list leaves the hint, enabled
            // state and isCoachRequired as earlier binds set them; a null userOID throws.
            if (mCoachesList.get(0).get("userOID").equals("-10000")) {
                holder.etAddCoach.setHint(mCoachesList.get(0).get("firstName") + " " + mCoachesList.get(0).get("lastName"));
                holder.etAddCoach.setClickable(false);
                holder.etAddCoach.setEnabled(false);
                holder.etAddCoach.setCursorVisible(false);
                isCoachRequired = false;
            } else {
                holder.etAddCoach.setHint(mContext.getResources().getString(R.string.type_name));
                holder.etAddCoach.setClickable(true);
                holder.etAddCoach.setEnabled(true);
                holder.etAddCoach.setCursorVisible(true);
                isCoachRequired = true;
            }
        }

        if (mPeersList != null && mPeersList.size() > 0) {
            // Same rule as the coach side; a "-10000" first peer also hides the peers subtitle.
            if (mPeersList.get(0).get("userOID").equals("-10000")) {
                holder.etAddPeers.setHint(mPeersList.get(0).get("firstName") + " " + mPeersList.get(0).get("lastName"));
                holder.etAddPeers.setClickable(false);
                holder.etAddPeers.setEnabled(false);
                holder.etAddPeers.setCursorVisible(false);
                holder.tvPeersSubTitle.setVisibility(View.GONE);
                isPeerRequired = false;
            } else {
                holder.etAddPeers.setHint(mContext.getResources().getString(R.string.type_name));
                holder.etAddPeers.setClickable(true);
                holder.etAddPeers.setEnabled(true);
                holder.etAddPeers.setCursorVisible(true);
                holder.tvPeersSubTitle.setVisibility(View.VISIBLE);
                isPeerRequired = true;
            }
        }

        // Copies taken now, so the click listener uses this row's values even after later binds
        // overwrite the fields.
        final boolean rowCoachRequired = isCoachRequired;
        final boolean rowPeerRequired = isPeerRequired;

        holder.rlForAssignCoach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On expand, if neither side needs a selection, the row becomes userPosition and
                // save is enabled at once; otherwise save is shown but disabled until setAddPeople
                // finds both sides filled. For example, coach disabled by "-10000" and peers open
                // gives rowPeerRequired true, so save is shown disabled. Collapsing hides save.
                if (holder.llAssignCoachPeers.getVisibility() == View.GONE) {
                    holder.llAssignCoachPeers.setVisibility(View.VISIBLE);
                    holder.ivExpandCollapse.setImageResource(R.drawable.list_collapse);
                    fragment.showSaveButton();

                    if (rowCoachRequired || rowPeerRequired) {
                        fragment.disableSaveButton();
                    }

                    if (!rowCoachRequired && !rowPeerRequired) {
                        userPosition = position;
                        fragment.enableSaveButton();
                    }
                } else {
                    holder.llAssignCoachPeers.setVisibility(View.GONE);
                    holder.ivExpandCollapse.setImageResource(R.drawable.list_expand);
                    fragment.hideSaveButton();
                }
            }
        });

        holder.etAddCoach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opening the picker for a different row first clears the manager's saved coaches
                // so the previous learner's picks do not carry over. userPosition is set before
                // launching, so setAddPeople sees the new row and resets its flags.
                if (userPosition != position)
                    AssignCoachManager.getInstance().setmSelectedCochesList(null);

                userPosition = position;

                Intent intent = new Intent(mContext, ShareActivity.class);
                intent.putExtra("CoachList", userPosition);
                intent.putExtra("ALLOW_MULTIPLE_USER", 1);
                mContext.startActivityForResult(intent, 1313);
            }
        });

        holder.etAddPeers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same reset as the coach field, applied to the manager's saved peers.
                if (userPosition != position)
                    AssignCoachManager.getInstance().setmSelectedPeersList(null);

                userPosition = position;

                Intent intent = new Intent(mContext, ShareActivity.class);
                intent.putExtra("PeersList", userPosition);
                intent.putExtra("ALLOW_MULTIPLE_USER", 3);
                mContext.startActivityForResult(intent, 1313);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAssignCoachList != null ? mAssignCoachList.size() : 0;
    }

    /**
     * Takes the picked list for the userPosition row; isCoachList says which side it fills.
     * Nothing here rebinds a row, so the chips show on that row's next bind.
     */
    @Override
    public void setAddPeople(ArrayList<ShareUserSelectionModel> list, boolean isCoachList) {

        this.isCoachList = isCoachList;

        // A row change since the last call marks both sides unsatisfied. For the same row, a side
        // already satisfied keeps its chips while the other side is picked.
        if (mSelectionPosition != userPosition) {
            coachAvailable = false;
            peersAvailable = false;
            mSelectionPosition = userPosition;
        }

        // Always emptied, then refilled below only when the new list has entries.
        if (mArrayListOfSelectedPeople == null) {
            mArrayListOfSelectedPeople = new ArrayList<>();
        } else {
            mArrayListOfSelectedPeople.clear();
        }

        if (mSelectedCoach == null) {
            mSelectedCoach = new ArrayList<>();
        } else if (!coachAvailable) {
            mSelectedCoach.clear();
        }

        if (mSelectedPeers == null) {
            mSelectedPeers = new ArrayList<>();
        } else if (!peersAvailable) {
            mSelectedPeers.clear();
        }

        if (list != null && list.size() > 0) {

            mArrayListOfSelectedPeople.addAll(list);

            // The coach side keeps every pick. The peer side keeps at most the first three for
            // chips, while the manager gets the full list. For example, five peers picked gives
            // chips for entries 0 to 2, and the manager holds all five.
            if (isCoachList) {

                coachAvailable = true;
                mSelectedCoach.clear();
                mSelectedCoach.addAll(list);
                AssignCoachManager.getInstance().setmSelectedCochesList(list);
            } else {

                peersAvailable = true;
                mSelectedPeers.clear();
                // Only the first three peers are shown
                for (int i = 0; i < 3; i++) {
                    if (i < list.size()) {
                        mSelectedPeers.add(list.get(i));
                    } else {
                        break;
                    }
                }
                AssignCoachManager.getInstance().setmSelectedPeersList(list);
            }

            fragment.showSaveButton();

            // A side that the last-bound row marked as not required counts as done.
            if (!isCoachRequired) {
                coachAvailable = true;
            }

            if (!isPeerRequired) {
                peersAvailable = true;
            }

            // Example: both sides required and a coach list of two gives coachAvailable true and
            // peersAvailable false, so save is disabled. A later list of four peers for the same
            // row gives three chips and peersAvailable true; the coach chips stay because
            // coachAvailable was true, so save is enabled.
            if (coachAvailable && peersAvailable) {
                fragment.enableSaveButton();
            } else {
                fragment.disableSaveButton();
            }
        } else {

            // A null or empty list marks only that side unsatisfied and hides save.
            // mArrayListOfSelectedPeople stays empty, so the row is drawn collapsed on its next
            // bind.
            if (isCoachList) {
                coachAvailable = false;
            } else {
                peersAvailable = false;
            }

            fragment.hideSaveButton();
        }
    }

    /**
     * Builds the matching rows on a background thread from the full copy: text empty means all
     * rows, otherwise a case-insensitive substring match on first name, last name or program
     * title. The rows are then put into mAssignCoachList and notifyDataSetChanged is called on the
     * UI thread. A null name or title field throws.
     */
    public void filter(final String text) {

        // Only mFilterArrayList is read off the UI thread. mAssignCoachList, which RecyclerView
        // reads, is changed only inside runOnUiThread together with the notify.
        new Thread(new Runnable() {
            @Override
            public void run() {

                final ArrayList<AssignCoachModel> filtered = new ArrayList<>();

                if (TextUtils.isEmpty(text)) {
                    filtered.addAll(mFilterArrayList);
                } else {
                    for (AssignCoachModel bean : mFilterArrayList) {

                        String strFirstName = bean.getUserInfo().get("firstName");
                        String strLastName = bean.getUserInfo().get("lastName");
                        String strProgramTitle = bean.getUserInfo().get("programTtle");

                        if (strFirstName.toLowerCase().contains(text.toLowerCase()) || strLastName.toLowerCase().contains(text.toLowerCase()) || strProgramTitle.toLowerCase().contains(text.toLowerCase())) {
                            filtered.add(bean);
                        }
                    }
                }

                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared in place, so the list the caller passed to the constructor
                        // changes as well.
                        mAssignCoachList.clear();
                        mAssignCoachList.addAll(filtered);
                        notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }
}
