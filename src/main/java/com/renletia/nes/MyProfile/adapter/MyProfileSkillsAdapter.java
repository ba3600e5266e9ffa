/*
 * Shows a user's skills, one row per string map with the keys skillAquisitionStartDate,
 * approvalStatusValue, skillName and skillLevelName. A parallel tag list, indexed by the same
 * position, gives a section label per row: "NA" for no label, or "Approved" or "Approval Pending"
 * with a count taken from UserProfile's skill lists. The shared preference skillApprovalFlag
 * decides whether pending labels and in-progress rows are shown. Network callbacks only log.
 */
package com.renletia.nes.MyProfile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renletia.nes.MyProfile.models.UserProfile;
import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.SharePreferenceSingleton;

import java.util.ArrayList;
import java.util.HashMap;

public class MyProfileSkillsAdapter extends RecyclerView.Adapter<MyProfileSkillsAdapter.SkillsViewHolder> implements VolleyCallbackInterface {

    private final String TAG = MyProfileSkillsAdapter.class.getName();

    private Context mContext;
    private ArrayList<HashMap<String, String>> mSkillsList;

    private String startDate = "";
    private String endDate = "";
    /**
     * These hold the previous and current row's acquisition date from the latest bind; the
     * previous one is "" for the first row.
     */
    private String prevAcquisitionDate = "";
    private String currentAcquisitionDate = "";

    /**
     * Read at the same index as mSkillsList, so it must be at least as long, or get throws
     * IndexOutOfBoundsException.
     */
    private ArrayList<String> mTagList;
    public SharePreferenceSingleton objSPS;


    // Define user profile details singleton to have access to user data
    UserProfile userProfile;


    public MyProfileSkillsAdapter(Context context, ArrayList<HashMap<String, String>> skillsList, ArrayList<String> listTags) {

        mContext = context;
        mSkillsList = skillsList;
        mTagList = listTags;

        userProfile = UserProfile.getInstance();
        objSPS=SharePreferenceSingleton.getSingletonInstance();
    }


    @Override
    public SkillsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_row_my_profile_skills, parent, false);


        SkillsViewHolder holder = new SkillsViewHolder(v);
        // Holders are not recycled, so every bind works on a freshly inflated row.
        holder.setIsRecyclable(false);


        return holder;
    }


    /**
     * This method displays approved and in progress skill details in the row's text views.
     */
    @Override
    public void onBindViewHolder(final SkillsViewHolder holder, final int position) {

        holder.setIsRecyclable(false);
        BaseActivity.printLog(TAG, "onBindViewHolder() position: " + position);

        HashMap<String, String> map = mSkillsList.get(position);

        // Row 0 has no predecessor, so its previous date is reset to "" rather than keeping the
        // value from an earlier bind.
        if (position > 0) {
            prevAcquisitionDate = mSkillsList.get(position - 1).get("skillAquisitionStartDate");
        }
        else
            prevAcquisitionDate = "";

        currentAcquisitionDate = map.get("skillAquisitionStartDate");


        // The date is stored in the view but then hidden with GONE, so it takes up no space in the
        // row.
        holder.tvSkillStartDate.setText(currentAcquisitionDate);
        holder.tvSkillStartDate.setVisibility(View.GONE);

        // "NA" rows get no section label.
        if (mTagList.get(position).equals("NA")) {

            holder.tvApprovalStatusTag.setVisibility(View.GONE);
        }
        else {

            if ("Approved".equals(mTagList.get(position))) {
                // The count comes from the profile list, not from the adapter; e.g. with three
                // approved skills the label reads "Approved(3)".
                holder.tvApprovalStatusTag.setText(mTagList.get(position) + "(" + userProfile.getApprovedSkills().size() + ")");
                holder.tvApprovalStatusTag.setTextColor(mContext.getResources().getColor(R.color.approved_tag));
            }

            else if ("Approval Pending".equals(mTagList.get(position))) {
                holder.tvApprovalStatusTag.setText(mTagList.get(position) + "(" + userProfile.getApprovalPendingSkills().size() + ")");
                holder.tvApprovalStatusTag.setTextColor(mContext.getResources().getColor(R.color.approval_pending_tag));
            }

            // With the flag false, pending labels are hidden. Any other label that is not "NA" is
            // shown, including one matching neither branch above, which keeps the layout's own
            // text.
            if (objSPS.getValueFromPrefBoolean("skillApprovalFlag") == false && "Approval Pending".equals(mTagList.get(position))  ) {

                holder.tvApprovalStatusTag.setVisibility(View.GONE);
            }

            else
                holder.tvApprovalStatusTag.setVisibility(View.VISIBLE);
        }

        // With the flag false, rows whose approvalStatusValue equals INPROGRESS in any letter case
        // are hidden entirely. Other rows show the name and level joined by a space, e.g. "Welding
        // Advanced".
        if (objSPS.getValueFromPrefBoolean("skillApprovalFlag") == false) {
            if(map.get("approvalStatusValue").equalsIgnoreCase("INPROGRESS")) {
                holder.bottomLinearLayout.setVisibility(View.GONE);
            } else {
                holder.bottomLinearLayout.setVisibility(View.VISIBLE);
                holder.tvSkillName.setText(map.get("skillName") + " " + map.get("skillLevelName"));
            }
        } else {
            holder.bottomLinearLayout.setVisibility(View.VISIBLE);
            holder.tvSkillName.setText(map.get("skillName") + " " + map.get("skillLevelName"));
        }
           // These two lines run only for rows the branch above left visible, and keep the row
           // visible with its name set.
           if (holder.bottomLinearLayout.getVisibility() == View.VISIBLE) {
           holder.bottomLinearLayout.setVisibility(View.VISIBLE);
           holder.tvSkillName.setText(map.get("skillName") + " " + map.get("skillLevelName"));
           }

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mSkillsList != null ? mSkillsList.size() : 0;
    }



    @Override
    public void successCallBack(String resultResponse, String tagName) {

        BaseActivity.printLog(TAG, "message : " + resultResponse + "  tag : " + tagName);
    }

    @Override
    public void errorCallBack(String resultResponse, boolean goOn, String tagName) {

        BaseActivity.printLog(TAG, "message : " + resultResponse + "  tag : " + tagName);
    }


    /**
     * View holder for a skill row: approval status tag, start date and skill name.
     */
    class SkillsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvApprovalStatusTag)
        TextView tvApprovalStatusTag;

        @BindView(R.id.tvSkillStartDate)
        TextView tvSkillStartDate;

        @BindView(R.id.tvSkillName)
        TextView tvSkillName;

        @BindView(R.id.bottomLinearLayout)
        LinearLayout bottomLinearLayout;

        SkillsViewHolder(View view) {

            super(view);

            // This fills the four annotated fields through the generated binding. It must run
            // before any bind uses them.
            ButterKnife.bind(this, view);
        }
    }
}
