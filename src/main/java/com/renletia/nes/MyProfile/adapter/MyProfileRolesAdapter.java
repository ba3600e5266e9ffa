/*
 * Shows a user's roles as a vertical timeline of cards, where any card can expand to list its
 * responsibilities. Each row comes from a string map with the keys projectName, startDate,
 * endDate, roleName, resposibilities and orgRoleID. onBindViewHolder writes the work text and
 * hides the timeline line ends on the first and last rows. It expands the row whose position
 * equals rolePosition while the shared UserProfile item-clicked flag is true. A header click flips
 * that state on this holder and, when expanding, calls notifyDataSetChanged so every row is bound
 * again. The edit icon opens EditProfileActivity with the row position. Network callbacks only
 * log.
 */
package com.renletia.nes.MyProfile.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renletia.nes.MyProfile.activities.EditProfileActivity;
import com.renletia.nes.MyProfile.managers.MyProfileManager;
import com.renletia.nes.MyProfile.models.UserProfile;
import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.network.VolleyCallbackInterface;

import java.util.ArrayList;
import java.util.HashMap;

public class MyProfileRolesAdapter extends RecyclerView.Adapter<MyProfileRolesAdapter.RolesViewHolder>  implements VolleyCallbackInterface {

    private final String TAG = MyProfileRolesAdapter.class.getName();

    /**
     * This is an Activity rather than a plain Context because bullet rows are inflated with its
     * getLayoutInflater and the edit screen is started from it.
     */
    private Activity mContext;
    private ArrayList<HashMap<String, String>> mRoles;

    /**
     * These three are overwritten on every bind, so they only ever hold the most recently bound
     * row's values.
     */
    private String startDate = "";
    private String endDate = "";
    private String companyName = "";
    /**
     * Set to the expanded row's orgRoleID on a header click and reset to "" on collapse;
     * getSkillsForRole sends whatever value it holds at the time.
     */
    private String orgRoleId = "";
    /**
     * Scratch references that are reassigned for each inflated responsibility bullet, so they end
     * up pointing at the last bullet added.
     */
    View skillView;
    TextView tvSkill;
    ImageView ivBulletPoint;
    UserProfile userProfile;
    /**
     * -1 means no row is expanded. A row is drawn expanded only when its position matches this and
     * userProfile.isItemClicked() is also true.
     */
    private int rolePosition = -1;
    int totalRolesCount = 0;

    public MyProfileRolesAdapter(Activity context, ArrayList<HashMap<String, String>> listRoles) {
        mContext = context;
        userProfile = UserProfile.getInstance();
        mRoles = listRoles;
        // Read once from the singleton here, so later changes to the profile's role counts do not
        // reach this value.
        totalRolesCount = userProfile.getCurrentRoleCount() + userProfile.getPastRoleCount();
    }

    @Override
    public RolesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_row_my_profile_roles, parent, false);

        RolesViewHolder holder = new RolesViewHolder(v);
        // Holders are not recycled, so the one-way visibility changes and appended bullet views in
        // onBindViewHolder always start from a freshly inflated row.
        holder.setIsRecyclable(false);

        return holder;
    }

    @Override
    public void onBindViewHolder(final RolesViewHolder holder, final int position) {

        holder.setIsRecyclable(false);
        BaseActivity.printLog(TAG, "onBindViewHolder() position: " + position);

        AppController.getInstance();
        final HashMap<String, String> mroleDetails = mRoles.get(position);

        // Missing keys give null here, and a null appears as the text "null" when joined into the
        // description below.
        companyName = mroleDetails.get("projectName");
        startDate = mroleDetails.get("startDate");
        endDate = mroleDetails.get("endDate");

        {

            holder.tvResponsibilityDetails.setVisibility(View.INVISIBLE);

            // With an empty end date the role counts as current, e.g. "Working at P since S". An
            // end date containing "1970" is shown as "NA"; any other end date is shown as is, e.g.
            // "from S to E".
            if ("".equals(endDate)) {
                holder.tvRoleWorkDesc.setText("Working at " + companyName + " since " + startDate);
            }
            else if (endDate.contains("1970")) {
                holder.tvRoleWorkDesc.setText("Working at " + companyName + " from " + startDate + " to " + "NA");
            }
            else {
                holder.tvRoleWorkDesc.setText("Working at " + companyName + " from " + startDate + " to " + endDate);
            }

            holder.tvRoleName.setText(mroleDetails.get("roleName"));

            // Timeline ends: a single row hides both connector lines, the first of several rows
            // hides the upper one, and the last hides the lower one, so middle rows keep both.
            // Lines are only ever hidden here, never shown again.
            if (mRoles.size() == 1 && position == 0) {
                holder.sideLineUp.setVisibility(View.INVISIBLE);
                holder.sideLineDown.setVisibility(View.INVISIBLE);
            }
            else if (mRoles.size() > 1 && position == 0) {
                holder.sideLineUp.setVisibility(View.INVISIBLE);
            }
            else if (position == mRoles.size() - 1) {
                holder.sideLineDown.setVisibility(View.INVISIBLE);
            }


            // If user has clicked on the role item then expand its view to show the RnR
            if (position == rolePosition && userProfile.isItemClicked()) {

                holder.sideLineCircle.setBackground(mContext.getResources().getDrawable(R.drawable.my_profile_side_line_circle_selected));
                holder.llHeaderView.setBackground(mContext.getResources().getDrawable(R.drawable.my_profile_purple_box));
                holder.tvRoleName.setTextColor(mContext.getResources().getColor(R.color.text_white));
                holder.tvRoleWorkDesc.setTextColor(mContext.getResources().getColor(R.color.text_white));
                holder.llRoleDetailsContainer.setBackground(mContext.getResources().getDrawable(R.drawable.my_profile_selected_card_border));
                holder.llRoleDetailsContainer.setVisibility(View.VISIBLE);


                String roleRespLoc = mroleDetails.get("resposibilities");
                // The pattern is escaped because split takes a regular expression, where a bare
                // pipe would not split on the pipe character. For example, "Plan|Test" gives two
                // entries, each shown as one inflated bullet row in llForRnR.
                String[] arrRNR = roleRespLoc.split("\\|");

                if (arrRNR != null && arrRNR.length > 0) {
                    for (int i = 0; i < arrRNR.length; i++) {

                        skillView = mContext.getLayoutInflater().inflate(
                                R.layout.layout_inflate_role_skill_list, null);
                        tvSkill = (TextView) skillView.findViewById(R.id.tvSkill);
                        ivBulletPoint = (ImageView) skillView.findViewById(R.id.ivBullet);

                        tvSkill.setText(arrRNR[i]);
                        holder.llForRnR.addView(skillView);
                    }

                    // The placeholder text is hidden once bullet rows have been added.
                    holder.tvResponsibilityDetails.setVisibility(View.GONE);
                }

                else {
                    holder.tvResponsibilityDetails.setVisibility(View.VISIBLE);
                }
            }


            // The edit icon is white on an expanded purple header and grey on a collapsed white
            // one.
            if (holder.llRoleDetailsContainer.getVisibility() == View.VISIBLE) {
                holder.ivEditRole.setImageResource(R.drawable.icon_edit_profile_white);
            }
            else
                holder.ivEditRole.setImageResource(R.drawable.icon_edit_profile_grey);



            /**
             * OnClick listener to handle RnR expand and retract
             */
            holder.llHeaderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Expanding styles this holder immediately, records the role id and position,
                    // and sets the shared flag. notifyDataSetChanged then binds all rows against
                    // the new rolePosition, so a previously expanded row no longer matches and is
                    // drawn collapsed.
                    if (holder.llRoleDetailsContainer.getVisibility() != View.VISIBLE) {

                        holder.sideLineCircle.setBackground(mContext.getResources().getDrawable(R.drawable.my_profile_side_line_circle_selected));
                        holder.llHeaderView.setBackground(mContext.getResources().getDrawable(R.drawable.my_profile_purple_box));
                        holder.tvRoleName.setTextColor(mContext.getResources().getColor(R.color.text_white));
                        holder.tvRoleWorkDesc.setTextColor(mContext.getResources().getColor(R.color.text_white));
                        holder.llRoleDetailsContainer.setBackground(mContext.getResources().getDrawable(R.drawable.my_profile_selected_card_border));
                        holder.llRoleDetailsContainer.setVisibility(View.VISIBLE);

                        orgRoleId = mroleDetails.get("orgRoleID");
                        rolePosition = position;
                        userProfile.setItemClicked(true);

                        holder.ivEditRole.setImageResource(R.drawable.icon_edit_profile_white);

                        notifyDataSetChanged();
                    }
                    else {

                        // Collapsing restores the unselected styles directly on this holder and
                        // clears the shared state, without notifying the adapter.
                        holder.sideLineCircle.setBackground(mContext.getResources().getDrawable(R.drawable.my_profile_side_line_circle_unselected));
                        holder.llHeaderView.setBackground(mContext.getResources().getDrawable(R.drawable.my_profile_white_box));
                        holder.tvRoleName.setTextColor(mContext.getResources().getColor(R.color.header_text));
                        holder.tvRoleWorkDesc.setTextColor(mContext.getResources().getColor(R.color.card_unselected_sub_text));
                        holder.llRoleDetailsContainer.setVisibility(View.GONE);


                        orgRoleId = "";
                        userProfile.setItemClicked(false);
                        rolePosition = -1;

                        holder.ivEditRole.setImageResource(R.drawable.icon_edit_profile_grey);
                    }
                }
            });



            holder.ivEditRole.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only rolePosition is set here and the flag is left unchanged, so this row is
                    // drawn expanded on a later bind only if the flag is already true. The extra
                    // carries the adapter position as an int.
                    rolePosition = position;

                    mContext.startActivity(new Intent(mContext, EditProfileActivity.class)
                            .putExtra("EDIT_PROFILE", position));
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is drawn.
        return mRoles != null ? mRoles.size() : 0;
    }



    /**
     * Registers this adapter as the manager's callback and then requests skills for orgRoleId. The
     * id is "" unless a header click has expanded a row first.
     */
    void getSkillsForRole() {

        MyProfileManager.getInstance().initialize(this, mContext);
        MyProfileManager.getInstance().getOrgRoleSkills(orgRoleId);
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
     * Its fields are filled by the generated binding when ButterKnife.bind runs in the
     * constructor.
     */
    class RolesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.llForRoleCard)
        LinearLayout llForRoleCard;

        @BindView(R.id.llForSideLine)
        LinearLayout llForSideLine;

        @BindView(R.id.llHeaderView)
        LinearLayout llHeaderView;

        @BindView(R.id.sideLineUp)
        LinearLayout sideLineUp;

        @BindView(R.id.sideLineDown)
        LinearLayout sideLineDown;

        @BindView(R.id.sideLineCircle)
        View sideLineCircle;

        @BindView(R.id.tvRoleName)
        TextView tvRoleName;

        @BindView(R.id.tvRoleWorkDesc)
        TextView tvRoleWorkDesc;

        @BindView(R.id.llRoleDetailsContainer)
        LinearLayout llRoleDetailsContainer;

        @BindView(R.id.tvRolesNRespons)
        TextView tvRolesNRespons;

        @BindView(R.id.tvResponsibilityDetails)
        TextView tvResponsibilityDetails;

        @BindView(R.id.llForRnR)
        LinearLayout llForRnR;

        @BindView(R.id.ivEditRole)
        ImageView ivEditRole;



        RolesViewHolder(View view) {
            super(view);

            // This must run before any bound field is used. Missing views fail here, when the
            // holder is created.
            ButterKnife.bind(this, view);
        }
    }
}
