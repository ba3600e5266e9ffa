/*
 * Binds a list of roles, each a map of string fields, to a RecyclerView in two layouts: a locked
 * card for roles that are bookmarked or aspired but not approved, and a normal card for the rest.
 * One selected position, shared by all rows, sets each card's colours on bind. Tapping a card
 * changes that position, tells the host context through Skilling_Roles and rebinds every row.
 * Locked cards can also be deleted after a confirm dialog, or send a seek-approval or reminder
 * request through the AllCoursesManager singleton. The click handlers store role ids and the row
 * position in fields, and successCallBack and errorCallBack read them by request type to update or
 * remove the row or show an error.
 */
package com.renletia.nes.skilling.ui.adaptors;

import cn.pedant.SweetAlert.SweetAlertDialog;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renletia.nes.R;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.application.LogbackAndroid;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.share.DialogShare;
import com.renletia.nes.skilling.data.UserOrgRole;
import com.renletia.nes.skilling.interfaces.DeleteUserRole;
import com.renletia.nes.skilling.interfaces.Skilling_Roles;
import com.renletia.nes.skilling.manager.AllCoursesManager;
import com.renletia.nes.utility.CustomProgressDialog;
import com.renletia.nes.utility.SharePreferenceSingleton;

import java.util.ArrayList;
import java.util.HashMap;

public class SkillsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        VolleyCallbackInterface, DeleteUserRole {


    /**
     * Tag for console and file log lines. It is taken from CourseAdapter's simple name, so log
     * lines from this adapter carry that label.
     */
    private String TAG = CourseAdapter.class.getSimpleName();
    /**
     * Adapter position of the one highlighted card, or -1 when none is. Both card types read it on
     * bind and change it in their card click listeners, so at most one row shows the selected look
     * at a time.
     */
    public int selected = -1;
    boolean stat = false;
    private Context mContext;
    /**
     * Scratch values that onBindViewHolder overwrites for each locked row it binds. They hold no
     * state between rows.
     */
    private int haveSkills, enhanceSkills,
            acquireSkills;
    /**
     * Set by the delete click listener and read later by deleteRole when the user confirms, so
     * they hold the ids of the row whose delete button was tapped last.
     */
    private String userOrgRoleOID;
    /**
     * Also set by the seek-approval listener to the id it sends. successCallBack compares each
     * row's org role id with this value to find the row to mark.
     */
    private String orgRoleIOD;
    private String orgRoleName;
    /**
     * Row that the last delete or approval request was made for. The callbacks use it to notify or
     * remove that row, so a second tap before the first reply arrives replaces it.
     */
    private int rolePosition;
    /**
     * App-wide logger. The callbacks write request results and errors to it.
     */
    LogbackAndroid logger = AppController.getInstance().getLogger();
    /**
     * Rows to show, each a map read with UserOrgRole keys. The constructor replaces this empty
     * default with the caller's list, and getItemCount reads its size.
     */
    ArrayList<HashMap<String, String>> roles_list = new ArrayList<HashMap<String, String>>();
    /**
     * Request type passed with each seek-approval call. It matches the "SeekApproval_UR" case in
     * both callbacks, which is how their replies are told apart from delete replies.
     */
    private String roleTypeTag;
    /**
     * Preference store. The locked bind reads the roleApprovalFlag boolean from it to decide
     * whether a "SEEK APPROVAL" label is shown.
     */
    public SharePreferenceSingleton objSPS;

    /**
     * Holds the views of layout_row_skills, the card for roles whose status is not in the locked
     * set. All of its click handling is attached to child views in onBindViewHolder.
     */
    public class ViewHolderNormal extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout ll_role_card;
        ImageView role_share;
        LinearLayout skill_card;
        TextView text_rolestatus;
        TextView text_role_title;
        TextView text_totalskills;
        TextView text_enhanceskills;
        TextView text_enhance_colored;
        TextView text_acquireskills;
        TextView text_acquire_colored;

        /**
         * The lookups run once per inflated view, so onBindViewHolder only sets text, colours and
         * listeners on the stored references.
         */
        public ViewHolderNormal(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            ll_role_card = (LinearLayout) itemView.findViewById(R.id.ll_role_card);
            role_share = (ImageView) itemView.findViewById(R.id.role_share);
            skill_card = (LinearLayout) itemView.findViewById(R.id.skill_card);
            text_rolestatus = (TextView) itemView.findViewById(R.id.text_rolestatus);
            text_role_title = (TextView) itemView.findViewById(R.id.text_roletitle);
            text_totalskills = (TextView) itemView.findViewById(R.id.text_totalskills);
            text_enhanceskills = (TextView) itemView.findViewById(R.id.text_enhance_skills);
            text_enhance_colored = (TextView) itemView.findViewById(R.id.text_enhance_colored);
            text_acquireskills = (TextView) itemView.findViewById(R.id.text_acquired_skills);
            text_acquire_colored = (TextView) itemView.findViewById(R.id.text_aquired_colored);
        }

        @Override
        public void onClick(View v) {

        }

    }

    /**
     * Holds the views of layout_row_skills_locked, the card for bookmarked or not yet approved
     * aspired roles. It adds a lock icon, a delete button and the approval label that starts the
     * approval request.
     */
    public class ViewHolderLocked extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView role_share, role_delete, role_unlocked_share;
        ImageView role_lock;
        LinearLayout skill_card_locked, ll_role_card_locked;

        TextView text_rolestatus_locked, text_role_title_locked,
                text_haveskills_locked, text_enhanceskills_locked, text_acquireskills_locked, textSeekApproval,
                text_colored_enhance, text_colored_acquire;


        LinearLayout colored_line;

        /**
         * Each lookup expects its id in the locked layout. A missing id leaves the field null, and
         * the bind code then throws when it uses that field.
         */
        public ViewHolderLocked(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            role_lock = (ImageView) itemView.findViewById(R.id.role_lock);
            role_share = (ImageView) itemView.findViewById(R.id.role_share);
            role_delete = (ImageView) itemView.findViewById(R.id.role_delete);
            ll_role_card_locked = (LinearLayout) itemView.findViewById(R.id.ll_role_card_locked);
            skill_card_locked = (LinearLayout) itemView.findViewById(R.id.skill_card_locked);
            text_role_title_locked = (TextView) itemView.findViewById(R.id.text_locked_roletitle);
            text_haveskills_locked = (TextView) itemView.findViewById(R.id.text_locked_haveskills);
            text_enhanceskills_locked = (TextView) itemView.findViewById(R.id.text_locked_enhance);
            text_acquireskills_locked = (TextView) itemView.findViewById(R.id.text_locked_acquire);
            colored_line = (LinearLayout) itemView.findViewById(R.id.colored_line);
            text_colored_enhance = (TextView) itemView.findViewById(R.id.colored_enhance);
            text_colored_acquire = (TextView) itemView.findViewById(R.id.colored_acquired);
            textSeekApproval = (TextView) itemView.findViewById(R.id.text_seek_approval);

        }

        @Override
        public void onClick(View v) {

        }

    }

    /**
     * Runs when the user answers Yes in the delete dialog. It reads userOrgRoleOID, orgRoleIOD and
     * orgRoleName, which the delete click listener stored just before it showed the dialog.
     * Without a network it shows an error dialog and sends nothing.
     */
    @Override
    public void deleteRole() {

        if (BaseActivity.isNetworkAvailable(mContext)) {


            // The shared manager is given this adapter, which implements the callback interface,
            // and the context before the request is built. The reply then arrives in
            // successCallBack or errorCallBack with the request type "DeleteUserRole".
            AllCoursesManager.getInstance().initialize(this, mContext);
            AllCoursesManager.getInstance().getDeleteUserRole(AllCoursesManager.getInstance().getDeleteRoleInputJson(userOrgRoleOID, orgRoleIOD, orgRoleName));

        } else {
            CustomProgressDialog.getInstance().showDialog(mContext, mContext.getResources().getString(R.string.internet_connection_error), "Network is not available. Please establish network connection.", SweetAlertDialog.ERROR_TYPE);
        }

    }


    // The view type is 1 for a locked row and 0 for a normal one, so a reused holder always has
    // the layout of the row's status.
    @Override
    public int getItemViewType(int position) {
        Log.e("positionitemtype", "" + position);
        // A null status throws NullPointerException on the equals call below. Every row therefore
        // needs KEY_ROLE_STATUS set.
        String status = roles_list.get(position).get(UserOrgRole.KEY_ROLE_STATUS);
        return status.equals("BOOKMARKED") || status.equals("ASPIRED_WAITING_FOR_APPROVAL") || status.equals("ASPIRED_UNAPPROVED") ? 1 : 0;
    }


    /**
     * Keeps a reference to the caller's list rather than a copy, so changes the caller makes to it
     * show after a notify call.
     */
    public SkillsAdapter(Context context, ArrayList<HashMap<String, String>> roles_list) {
        this.mContext = context;
        this.roles_list = roles_list;

        // Must equal the case label in successCallBack and errorCallBack, or seek-approval replies
        // fall through both switches.
        this.roleTypeTag = "SeekApproval_UR";
        objSPS = SharePreferenceSingleton.getSingletonInstance();


    }

    /**
     * RecyclerView calls this only when no reused holder of the same view type is free. The type
     * therefore decides which holder class onBindViewHolder receives at each position.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        Log.e("position", "" + viewType);
        // getItemViewType has read the row's status: 1 picks the locked layout. The status must
        // be non-null, or equals throws there.
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_row_skills_locked, parent, false);
            viewHolder = new ViewHolderLocked(v);

        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_row_skills, parent, false);
            viewHolder = new ViewHolderNormal(v);

        }
        return viewHolder;

    }


    /**
     * Every listener set below captures this bind's position and holder. They stay correct only
     * because rows are bound again after any change that shifts positions. The annotation silences
     * the lint check that flags using position this way.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The status is read again here and decides which branch casts the holder. The status test
        // below must give the same answer as getItemViewType for this row.
        String status = roles_list.get(position).get(UserOrgRole.KEY_ROLE_STATUS);

        // The three statuses here must match exactly the set tested in getItemViewType. If they
        // drift apart, a row gets a ViewHolderNormal but is cast to ViewHolderLocked, or the
        // reverse, and throws ClassCastException.
        if (status.equals("BOOKMARKED") || status.equals("ASPIRED_WAITING_FOR_APPROVAL") || status.equals("ASPIRED_UNAPPROVED")) {
            if (status.equals("ASPIRED_UNAPPROVED")) {
                ((ViewHolderLocked) holder).textSeekApproval.setText("NOT APPROVED");

            }
            ((ViewHolderLocked) holder).textSeekApproval.setText(roles_list.get(position).get(UserOrgRole.APPROVAL_STATUS));

            // Only the text "SEEK APPROVAL", compared ignoring case, depends on the
            // roleApprovalFlag preference. Every other approval text is shown.
            if (((ViewHolderLocked) holder).textSeekApproval.getText().toString().equalsIgnoreCase("SEEK APPROVAL")) {
                // The flag defaults to whatever the preference store returns for a missing key.
                // When it is false the label stays INVISIBLE but keeps its space in the layout.
                if (objSPS.getValueFromPrefBoolean("roleApprovalFlag")) {

                    ((ViewHolderLocked) holder).textSeekApproval.setVisibility(View.VISIBLE);
                } else {

                    ((ViewHolderLocked) holder).textSeekApproval.setVisibility(View.INVISIBLE);

                }

            } else {
                ((ViewHolderLocked) holder).textSeekApproval.setVisibility(View.VISIBLE);

            }

            // The selection state decides the card's look. With -1 nothing is selected. When the
            // selection is this row the card is highlighted. Any other value means another row is
            // selected. The first and last branches draw the same deselected look: white text,
            // white icons and a visible delete button.
            if (selected == -1) {
                String strSeekApproval = "";
                // Guards against a null CharSequence. An empty label gives "", which matches none
                // of the three texts below.
                if (((ViewHolderLocked) holder).textSeekApproval.getText() != null) {
                    strSeekApproval = ((ViewHolderLocked) holder).textSeekApproval.getText().toString();
                }
                // The background follows the approval text, compared ignoring case. For example,
                // "Send Reminder" picks send_reminder_deselect. Any other text leaves the
                // background that the recycled view already had.
                if (!strSeekApproval.equalsIgnoreCase("") && strSeekApproval.equalsIgnoreCase("SEEK APPROVAL")) {
                    ((ViewHolderLocked) holder).skill_card_locked.setBackground(mContext.getResources().getDrawable(R.drawable.seek_approval_deselected));
                } else if (!strSeekApproval.equalsIgnoreCase("") && strSeekApproval.equalsIgnoreCase("SEND REMINDER")) {
                    ((ViewHolderLocked) holder).skill_card_locked.setBackground(mContext.getResources().getDrawable(R.drawable.send_reminder_deselect));
                } else if (!strSeekApproval.equalsIgnoreCase("") && strSeekApproval.equalsIgnoreCase("NOT APPROVED")) {
                    ((ViewHolderLocked) holder).skill_card_locked.setBackground(mContext.getResources().getDrawable(R.drawable.not_approved_deselect));
                }
                ((ViewHolderLocked) holder).colored_line.setBackgroundColor(mContext.getResources()
                        .getColor(R.color.white));
                ((ViewHolderLocked) holder).text_colored_enhance.setTextColor(mContext.getResources()
                        .getColor(R.color.white));
                ((ViewHolderLocked) holder).text_colored_acquire.setTextColor(mContext.getResources()
                        .getColor(R.color.white));
                ((ViewHolderLocked) holder).text_role_title_locked.setTextColor(mContext.getResources()
                        .getColor(R.color.white));
                ((ViewHolderLocked) holder).text_haveskills_locked.setTextColor(mContext.getResources()
                        .getColor(R.color.white));
                ((ViewHolderLocked) holder).text_acquireskills_locked.setTextColor(mContext.getResources()
                        .getColor(R.color.white));
                ((ViewHolderLocked) holder).text_enhanceskills_locked.setTextColor(mContext.getResources()
                        .getColor(R.color.white));
                ((ViewHolderLocked) holder).role_delete.setVisibility(View.VISIBLE);

                ((ViewHolderLocked) holder).role_lock.setImageResource(R.drawable.lock_white);
                ((ViewHolderLocked) holder).role_share.setImageResource(R.drawable.share_white);
                // The cast needs colored_line's parent to be a LinearLayout, or it throws
                // ClassCastException. setMargins takes pixels, so these values are not scaled for
                // screen density.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((ViewHolderLocked) holder).colored_line.getLayoutParams();
                params.setMargins(0, 10, 0, 9);
                ((ViewHolderLocked) holder).colored_line.setLayoutParams(params);


            } else if (selected == position) {
                String strSeekApproval = "";
                if (((ViewHolderLocked) holder).textSeekApproval.getText() != null) {
                    strSeekApproval = ((ViewHolderLocked) holder).textSeekApproval.getText().toString();
                }
                if (!strSeekApproval.equalsIgnoreCase("") && strSeekApproval.equalsIgnoreCase("SEEK APPROVAL")) {
                    ((ViewHolderLocked) holder).skill_card_locked.setBackground(mContext.getResources().getDrawable(R.drawable.seek_approval_selected));
                } else if (!strSeekApproval.equalsIgnoreCase("") && strSeekApproval.equalsIgnoreCase("SEND REMINDER")) {
                    ((ViewHolderLocked) holder).skill_card_locked.setBackground(mContext.getResources().getDrawable(R.drawable.send_reminder_select));
                } else if (!strSeekApproval.equalsIgnoreCase("") && strSeekApproval.equalsIgnoreCase("NOT APPROVED")) {
                    ((ViewHolderLocked) holder).skill_card_locked.setBackground(mContext.getResources().getDrawable(R.drawable.not_approved_selected));
                }

                ((ViewHolderLocked) holder).colored_line.setBackgroundColor(mContext.getResources()
                        .getColor(R.color.skilling_card_diselected));
                // Same LinearLayout cast as the deselected branches. These margins replace theirs,
                // so a reused view always gets one of the two margin sets.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((ViewHolderLocked) holder).colored_line.getLayoutParams();
                params.setMargins(0, 2, 0, 2);
                ((ViewHolderLocked) holder).colored_line.setLayoutParams(params);
                ((ViewHolderLocked) holder).text_colored_enhance.setTextColor(mContext.getResources()
                        .getColor(R.color.role_card_enhance_selected));
                ((ViewHolderLocked) holder).text_colored_acquire.setTextColor(mContext.getResources()
                        .getColor(R.color.role_card_acquire_selected));
                ((ViewHolderLocked) holder).text_role_title_locked.setTextColor(mContext.getResources()
                        .getColor(R.color.black));
                ((ViewHolderLocked) holder).text_haveskills_locked.setTextColor(mContext.getResources()
                        .getColor(R.color.black));
                ((ViewHolderLocked) holder).text_acquireskills_locked.setTextColor(mContext.getResources()
                        .getColor(R.color.black));
                ((ViewHolderLocked) holder).text_enhanceskills_locked.setTextColor(mContext.getResources()
                        .getColor(R.color.black));
                ((ViewHolderLocked) holder).role_delete.setVisibility(View.GONE);

            } else {
                // Some other row is selected, so this card is drawn exactly like the no-selection
                // case.
                String strSeekApproval = "";
                if (((ViewHolderLocked) holder).textSeekApproval.getText() != null) {
                    strSeekApproval = ((ViewHolderLocked) holder).textSeekApproval.getText().toString();
                }
                if (!strSeekApproval.equalsIgnoreCase("") && strSeekApproval.equalsIgnoreCase("SEEK APPROVAL")) {
                    ((ViewHolderLocked) holder).skill_card_locked.setBackground(mContext.getResources().getDrawable(R.drawable.seek_approval_deselected));
                } else if (!strSeekApproval.equalsIgnoreCase("") && strSeekApproval.equalsIgnoreCase("SEND REMINDER")) {
                    ((ViewHolderLocked) holder).skill_card_locked.setBackground(mContext.getResources().getDrawable(R.drawable.send_reminder_deselect));
                } else if (!strSeekApproval.equalsIgnoreCase("") && strSeekApproval.equalsIgnoreCase("NOT APPROVED")) {
                    ((ViewHolderLocked) holder).skill_card_locked.setBackground(mContext.getResources().getDrawable(R.drawable.not_approved_deselect));
                }
                ((ViewHolderLocked) holder).colored_line.setBackgroundColor(mContext.getResources()
                        .getColor(R.color.white));
                ((ViewHolderLocked) holder).text_colored_enhance.setTextColor(mContext.getResources()
                        .getColor(R.color.white));
                ((ViewHolderLocked) holder).text_colored_acquire.setTextColor(mContext.getResources()
                        .getColor(R.color.white));
                ((ViewHolderLocked) holder).text_role_title_locked.setTextColor(mContext.getResources()
                        .getColor(R.color.white));
                ((ViewHolderLocked) holder).text_haveskills_locked.setTextColor(mContext.getResources()
                        .getColor(R.color.white));
                ((ViewHolderLocked) holder).text_acquireskills_locked.setTextColor(mContext.getResources()
                        .getColor(R.color.white));
                ((ViewHolderLocked) holder).text_enhanceskills_locked.setTextColor(mContext.getResources()
                        .getColor(R.color.white));
                ((ViewHolderLocked) holder).role_lock.setImageResource(R.drawable.lock_white);
                ((ViewHolderLocked) holder).role_share.setImageResource(R.drawable.share_white);
                ((ViewHolderLocked) holder).role_delete.setVisibility(View.VISIBLE);

                // These margins restore the deselected spacing that the selected branch changed on
                // a reused view.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((ViewHolderLocked) holder).colored_line.getLayoutParams();
                params.setMargins(0, 10, 0, 9);
                ((ViewHolderLocked) holder).colored_line.setLayoutParams(params);
            }
            ((ViewHolderLocked) holder).text_role_title_locked.setText(roles_list.get(position).get(UserOrgRole.KEY_ROLE_TITLE));
            // parseInt throws NumberFormatException if the value is null or not an integer. The
            // singular form is used for any count not above 1. For example, 3 gives "You have 3
            // skills", while 1 and 0 give "You have 1 skill" and "You have 0 skill".
            haveSkills = Integer.parseInt(roles_list.get(position).get(UserOrgRole.VALUE_SKILL_GAP_TYPE_HAVESKILL));
            if (haveSkills > 1) {
                ((ViewHolderLocked) holder).text_haveskills_locked.setText("You have " + haveSkills + " skills");
            } else {
                ((ViewHolderLocked) holder).text_haveskills_locked.setText("You have " + haveSkills + " skill");
            }

            // The same count rule as haveSkills applies. For example, 2 gives "2 Skills" and 1
            // gives "1 Skill".
            enhanceSkills = Integer.parseInt(roles_list.get(position).get(UserOrgRole.VALUE_SKILL_GAP_TYPE_ENHANCE));
            if (enhanceSkills > 1) {
                ((ViewHolderLocked) holder).text_enhanceskills_locked.setText(enhanceSkills + " Skills");
            } else {
                ((ViewHolderLocked) holder).text_enhanceskills_locked.setText(enhanceSkills + " Skill");
            }
            // The same count rule applies, and parseInt throws on a missing or non-numeric value.
            acquireSkills = Integer.parseInt(roles_list.get(position).get(UserOrgRole.VALUE_SKILL_GAP_TYPE_ACQUIRE));
            if (acquireSkills > 1) {
                ((ViewHolderLocked) holder).text_acquireskills_locked.setText(acquireSkills + " Skills");
            } else {
                ((ViewHolderLocked) holder).text_acquireskills_locked.setText(acquireSkills + " Skill");
            }
            ((ViewHolderLocked) holder).role_lock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            ((ViewHolderLocked) holder).role_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The org role id must be a decimal integer string, or parseInt throws when
                    // the share icon is tapped. The status shown in the share dialog is the one
                    // read at bind time.
                    String OrgRoleOID = roles_list.get(position).get(UserOrgRole.KEY_ORG_ROLE_IOD);
                    int roleId = Integer.parseInt(OrgRoleOID);
                    new DialogShare().shareDialog(roleId, "Role", status, ((ViewHolderLocked) holder).text_role_title_locked.getText().toString(), "", "", "");

                }
            });

            ((ViewHolderLocked) holder).role_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selected position is set on the UserOrgRole singleton first, and only
                    // then are the two ids read from it. deleteRole later sends exactly the values
                    // stored here.
                    UserOrgRole.getInstance().setSelectedRolePosition(position);
                    userOrgRoleOID = UserOrgRole.getInstance().getKeyUserOrgRoleOid();
                    orgRoleIOD = UserOrgRole.getInstance().getKeyOrgRoleIod();
                    orgRoleName = roles_list.get(position).get(UserOrgRole.KEY_ROLE_TITLE);
                    // Stored so that the DeleteUserRole success branch knows which row to remove
                    // and notify.
                    rolePosition = position;
                    // The dialog needs an activity context, which mContext also provides for the
                    // Skilling_Roles casts elsewhere.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("Delete");
                    builder.setMessage("Do you want to delete '" + roles_list.get(position).get(UserOrgRole.KEY_ROLE_TITLE) + "'");
                    // add the buttons
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // deleteRole reads the fields stored above. The row is removed only
                            // when successCallBack receives the reply.
                            deleteRole();


                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling rebinds every row, which leaves the list as it was drawn.
                            notifyDataSetChanged();
                        }
                    });
                    // create and show the alert dialog
                    builder.show();
                }
            });

            ((ViewHolderLocked) holder).skill_card_locked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap toggles selection. From -1, a tap selects this row. A tap on the
                    // selected row clears it to -1. A tap while another row is selected moves the
                    // selection here. For example, with row 2 selected, a tap on row 4 sets
                    // selected to 4 and calls Role_Selected(4). mContext must implement
                    // Skilling_Roles or the cast throws.
                    if (selected == -1) {
                        String strSeekApproval = "";
                        if (((ViewHolderLocked) holder).textSeekApproval.getText() != null) {
                            strSeekApproval = ((ViewHolderLocked) holder).textSeekApproval.getText().toString();
                        }
                        if (!strSeekApproval.equalsIgnoreCase("") && strSeekApproval.equalsIgnoreCase("SEEK APPROVAL")) {
                            ((ViewHolderLocked) holder).skill_card_locked.setBackground(mContext.getResources().getDrawable(R.drawable.seek_approval_selected));
                        } else if (!strSeekApproval.equalsIgnoreCase("") && strSeekApproval.equalsIgnoreCase("SEND REMINDER")) {
                            ((ViewHolderLocked) holder).skill_card_locked.setBackground(mContext.getResources().getDrawable(R.drawable.send_reminder_select));
                        } else if (!strSeekApproval.equalsIgnoreCase("") && strSeekApproval.equalsIgnoreCase("NOT APPROVED")) {
                            ((ViewHolderLocked) holder).skill_card_locked.setBackground(mContext.getResources().getDrawable(R.drawable.not_approved_selected));
                        }

                        ((ViewHolderLocked) holder).role_lock.setImageResource(R.drawable.lock_green);
                        ((ViewHolderLocked) holder).role_share.setImageResource(R.drawable.share_blue);
                        ((ViewHolderLocked) holder).role_delete.setVisibility(View.GONE);

                        ((ViewHolderLocked) holder).text_colored_enhance.setTextColor(mContext.getResources()
                                .getColor(R.color.role_card_enhance_selected));
                        ((ViewHolderLocked) holder).text_colored_acquire.setTextColor(mContext.getResources()
                                .getColor(R.color.role_card_acquire_selected));
                        ((ViewHolderLocked) holder).text_role_title_locked.setTextColor(mContext.getResources()
                                .getColor(R.color.black));
                        ((ViewHolderLocked) holder).text_haveskills_locked.setTextColor(mContext.getResources()
                                .getColor(R.color.black));
                        ((ViewHolderLocked) holder).text_acquireskills_locked.setTextColor(mContext.getResources()
                                .getColor(R.color.black));
                        ((ViewHolderLocked) holder).text_enhanceskills_locked.setTextColor(mContext.getResources()
                                .getColor(R.color.black));

                        // Set after the views are styled. notifyDataSetChanged at the end rebinds
                        // every row from this value, so the bind code has the final say on each
                        // card's look.
                        selected = position;
                        ((Skilling_Roles) mContext).Role_Selected(position);

                    } else if (selected == position) {
                        String strSeekApproval = "";
                        if (((ViewHolderLocked) holder).textSeekApproval.getText() != null) {
                            strSeekApproval = ((ViewHolderLocked) holder).textSeekApproval.getText().toString();
                        }
                        if (!strSeekApproval.equalsIgnoreCase("") && strSeekApproval.equalsIgnoreCase("SEEK APPROVAL")) {
                            ((ViewHolderLocked) holder).skill_card_locked.setBackground(mContext.getResources().getDrawable(R.drawable.seek_approval_deselected));
                        } else if (!strSeekApproval.equalsIgnoreCase("") && strSeekApproval.equalsIgnoreCase("SEND REMINDER")) {
                            ((ViewHolderLocked) holder).skill_card_locked.setBackground(mContext.getResources().getDrawable(R.drawable.send_reminder_deselect));
                        } else if (!strSeekApproval.equalsIgnoreCase("") && strSeekApproval.equalsIgnoreCase("NOT APPROVED")) {
                            ((ViewHolderLocked) holder).skill_card_locked.setBackground(mContext.getResources().getDrawable(R.drawable.not_approved_deselect));
                        }
                        ((ViewHolderLocked) holder).role_lock.setImageResource(R.drawable.lock_white);
                        ((ViewHolderLocked) holder).role_share.setImageResource(R.drawable.share_white);
                        // Clearing to -1 makes the rebind draw every card, this one included, in
                        // the deselected look.
                        selected = -1;
                        ((ViewHolderLocked) holder).text_colored_enhance.setTextColor(mContext.getResources()
                                .getColor(R.color.white));
                        ((ViewHolderLocked) holder).text_colored_acquire.setTextColor(mContext.getResources()
                                .getColor(R.color.white));
                        ((ViewHolderLocked) holder).text_role_title_locked.setTextColor(mContext.getResources()
                                .getColor(R.color.white));
                        ((ViewHolderLocked) holder).text_haveskills_locked.setTextColor(mContext.getResources()
                                .getColor(R.color.white));
                        ((ViewHolderLocked) holder).text_acquireskills_locked.setTextColor(mContext.getResources()
                                .getColor(R.color.white));
                        ((ViewHolderLocked) holder).text_enhanceskills_locked.setTextColor(mContext.getResources()
                                .getColor(R.color.white));

                        ((Skilling_Roles) mContext).Role_Dis_Selected();
                    } else {
                        // Another row was selected. Only this card is restyled here, and the full
                        // rebind below redraws the old selection as deselected.
                        String strSeekApproval = "";
                        if (((ViewHolderLocked) holder).textSeekApproval.getText() != null) {
                            strSeekApproval = ((ViewHolderLocked) holder).textSeekApproval.getText().toString();
                        }
                        if (!strSeekApproval.equalsIgnoreCase("") && strSeekApproval.equalsIgnoreCase("SEEK APPROVAL")) {
                            ((ViewHolderLocked) holder).skill_card_locked.setBackground(mContext.getResources().getDrawable(R.drawable.seek_approval_selected));
                        } else if (!strSeekApproval.equalsIgnoreCase("") && strSeekApproval.equalsIgnoreCase("SEND REMINDER")) {
                            ((ViewHolderLocked) holder).skill_card_locked.setBackground(mContext.getResources().getDrawable(R.drawable.send_reminder_select));
                        } else if (!strSeekApproval.equalsIgnoreCase("") && strSeekApproval.equalsIgnoreCase("NOT APPROVED")) {
                            ((ViewHolderLocked) holder).skill_card_locked.setBackground(mContext.getResources().getDrawable(R.drawable.not_approved_selected));
                        }

                        ((ViewHolderLocked) holder).role_lock.setImageResource(R.drawable.lock_green);
                        ((ViewHolderLocked) holder).role_share.setImageResource(R.drawable.share_blue);
                        selected = position;
                        ((ViewHolderLocked) holder).role_delete.setVisibility(View.GONE);
                        ((Skilling_Roles) mContext).Role_Selected(position);
                        ((ViewHolderLocked) holder).text_colored_enhance.setTextColor(mContext.getResources()
                                .getColor(R.color.role_card_enhance_selected));
                        ((ViewHolderLocked) holder).text_colored_acquire.setTextColor(mContext.getResources()
                                .getColor(R.color.role_card_acquire_selected));
                        ((ViewHolderLocked) holder).text_role_title_locked.setTextColor(mContext.getResources()
                                .getColor(R.color.black));
                        ((ViewHolderLocked) holder).text_haveskills_locked.setTextColor(mContext.getResources()
                                .getColor(R.color.black));
                        ((ViewHolderLocked) holder).text_acquireskills_locked.setTextColor(mContext.getResources()
                                .getColor(R.color.black));
                        ((ViewHolderLocked) holder).text_enhanceskills_locked.setTextColor(mContext.getResources()
                                .getColor(R.color.black));

                    }

                    // Rebinding every row is what removes the highlight from a row that was
                    // selected before. The listener only restyles the tapped card.
                    notifyDataSetChanged();
                }
            });


            ((ViewHolderLocked) holder).textSeekApproval.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the bind code, these checks are exact and case-sensitive against the
                    // UserOrgRole constants. Any other label, such as a not-approved one, makes
                    // the tap do nothing.
                    if (((ViewHolderLocked) holder).textSeekApproval.getText().toString()
                            .equals(UserOrgRole.SEEK_APPROVAL) || ((ViewHolderLocked) holder).textSeekApproval.getText().toString()
                            .equals(UserOrgRole.SEND_REMINDER)) {
                        // The selected position is set on the singleton before the org role id is
                        // read from it.
                        UserOrgRole.getInstance().setSelectedRolePosition(position);
                        String entityOID = UserOrgRole.getInstance().getKeyOrgRoleIod();
                        // A reminder is sent for the user-org-role id, while a first approval
                        // request is sent for the org role id.
                        if (((ViewHolderLocked) holder).textSeekApproval.getText().toString()
                                .equals(UserOrgRole.SEND_REMINDER)) {
                            entityOID = UserOrgRole.getInstance().getKeyUserOrgRoleOid();
                        }
                        // Stored so that successCallBack can find the row or rows whose org role
                        // id equals the id that was sent, and mark them for reminders.
                        orgRoleIOD = entityOID;
                        rolePosition = position;

                        if (BaseActivity.isNetworkAvailable(mContext)) {

                            // The adapter is registered as the manager's callback right before
                            // this request. The request carries roleTypeTag so that the reply
                            // reaches the SeekApproval_UR case.
                            AllCoursesManager.getInstance().initialize(SkillsAdapter.this, mContext);
                            AllCoursesManager.getInstance().getSeekApproval(AllCoursesManager.getInstance().getSeekApprovalInputJson(entityOID,
                                    "OrgRole"), roleTypeTag);

                        } else {
                            // Without a network only an error dialog is shown and the stored
                            // fields keep the values just set.
                            CustomProgressDialog.getInstance().showDialog(mContext, mContext.getResources().getString(R.string.internet_connection_error), "Network is not available. Please establish network connection.", SweetAlertDialog.ERROR_TYPE);
                        }

                    }

                }
            });

        } else {


            // The normal card uses the same three selection states as the locked card. Here the
            // highlight also swaps the count circles to the enhance and acquire drawables.
            if (selected == -1) {

                ((ViewHolderNormal) holder).text_enhance_colored.setTextColor(mContext.getResources()
                        .getColor(R.color.white));
                ((ViewHolderNormal) holder).text_acquire_colored.setTextColor(mContext.getResources()
                        .getColor(R.color.white));
                ((ViewHolderNormal) holder).text_rolestatus.setTextColor(mContext.getResources()
                        .getColor(R.color.white));
                ((ViewHolderNormal) holder).text_role_title.setTextColor(mContext.getResources()
                        .getColor(R.color.white));
                ((ViewHolderNormal) holder).text_acquireskills.setTextColor(mContext.getResources()
                        .getColor(R.color.white));
                ((ViewHolderNormal) holder).text_enhanceskills.setTextColor(mContext.getResources()
                        .getColor(R.color.white));

                ((ViewHolderNormal) holder).text_acquireskills.setBackground(mContext.getResources()
                        .getDrawable(R.drawable.circle_light_blue));
                ((ViewHolderNormal) holder).text_enhanceskills.setBackground(mContext.getResources()
                        .getDrawable(R.drawable.circle_light_blue));
                ((ViewHolderNormal) holder).role_share.setImageResource(R.drawable.share_white);
                ((ViewHolderNormal) holder).skill_card.setBackground(mContext.getResources().getDrawable(R.drawable.current_deselect));

            } else if (selected == position) {
                ((ViewHolderNormal) holder).text_enhance_colored.setTextColor(mContext.getResources()
                        .getColor(R.color.role_card_enhance_selected));
                ((ViewHolderNormal) holder).text_acquire_colored.setTextColor(mContext.getResources()
                        .getColor(R.color.role_card_acquire_selected));
                ((ViewHolderNormal) holder).text_acquireskills.setTextColor(mContext.getResources()
                        .getColor(R.color.black));
                ((ViewHolderNormal) holder).text_enhanceskills.setTextColor(mContext.getResources()
                        .getColor(R.color.black));
                ((ViewHolderNormal) holder).text_acquireskills.setBackground(mContext.getResources()
                        .getDrawable(R.drawable.circle_acquire));
                ((ViewHolderNormal) holder).text_enhanceskills.setBackground(mContext.getResources()
                        .getDrawable(R.drawable.circle_enhance));
                ((ViewHolderNormal) holder).text_rolestatus.setTextColor(mContext.getResources()
                        .getColor(R.color.black));
                ((ViewHolderNormal) holder).text_role_title.setTextColor(mContext.getResources()
                        .getColor(R.color.black));
                ((ViewHolderNormal) holder).role_share.setImageResource(R.drawable.share_blue);
                ((ViewHolderNormal) holder).skill_card.setBackground(mContext.getResources().getDrawable(R.drawable.current_select));
            } else {
                ((ViewHolderNormal) holder).text_acquire_colored.setTextColor(mContext.getResources()
                        .getColor(R.color.white));
                ((ViewHolderNormal) holder).text_enhance_colored.setTextColor(mContext.getResources()
                        .getColor(R.color.white));
                ((ViewHolderNormal) holder).text_rolestatus.setTextColor(mContext.getResources()
                        .getColor(R.color.white));
                ((ViewHolderNormal) holder).text_role_title.setTextColor(mContext.getResources()
                        .getColor(R.color.white));
                ((ViewHolderNormal) holder).text_acquireskills.setBackground(mContext.getResources()
                        .getDrawable(R.drawable.circle_light_blue));
                ((ViewHolderNormal) holder).text_enhanceskills.setBackground(mContext.getResources()
                        .getDrawable(R.drawable.circle_light_blue));
                ((ViewHolderNormal) holder).text_acquireskills.setTextColor(mContext.getResources()
                        .getColor(R.color.white));
                ((ViewHolderNormal) holder).text_enhanceskills.setTextColor(mContext.getResources()
                        .getColor(R.color.white));
                ((ViewHolderNormal) holder).skill_card.setBackground(mContext.getResources().getDrawable(R.drawable.current_deselect));
                ((ViewHolderNormal) holder).role_share.setImageResource(R.drawable.share_white);
            }


            // Maps the server status to a label. FUTURE_APPROVED and FUTURE_WAITING_FOR_APPROVAL
            // both show the future-role label. Any status not listed leaves text_rolestatus as the
            // holder last had it.
            switch (status) {

                case "CURRENT":
                    ((ViewHolderNormal) holder).text_rolestatus.setText(UserOrgRole.CURRENT_ROLE);
                    break;
                case "FUTURE_APPROVED":
                    ((ViewHolderNormal) holder).text_rolestatus.setText(UserOrgRole.FUTURE_ROLE);
                    break;
                case "FUTURE_WAITING_FOR_APPROVAL":
                    ((ViewHolderNormal) holder).text_rolestatus.setText(UserOrgRole.FUTURE_ROLE);
                    break;
                case "ASPIRED_APPROVED":
                    ((ViewHolderNormal) holder).text_rolestatus.setText(UserOrgRole.ASPIRE_ROLE);
                    break;
                default:
                    break;
            }


            ((ViewHolderNormal) holder).text_role_title.setText(roles_list.get(position).get(UserOrgRole.KEY_ROLE_TITLE));
            ((ViewHolderNormal) holder).text_totalskills.setText(roles_list.get(position).get(UserOrgRole.VALUE_SKILL_GAP_TYPE_ENHANCE) + "/" + roles_list.get(position).get(UserOrgRole.KEY_TOTAL_SKILLS) + " skills need to be enhanced");
            ((ViewHolderNormal) holder).text_enhanceskills.setText(roles_list.get(position).get(UserOrgRole.VALUE_SKILL_GAP_TYPE_ENHANCE));
            // The acquire count is parsed and then written back as text, so a missing or
            // non-numeric value throws here. The enhance count above is shown without any check.
            int acquire = Integer.parseInt(roles_list.get(position).get(UserOrgRole.VALUE_SKILL_GAP_TYPE_ACQUIRE));
            ((ViewHolderNormal) holder).text_acquireskills.setText(String.valueOf(acquire));

            ((ViewHolderNormal) holder).skill_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same selection toggle as the locked card. Moving the selection from
                    // another row calls Role_Dis_Selected before Role_Selected(position), so the
                    // host sees the old selection cleared first.
                    if (selected == -1) {
                        ((ViewHolderNormal) holder).skill_card.setBackground(mContext.getResources().getDrawable(R.drawable.current_select));
                        ((ViewHolderNormal) holder).text_acquireskills.setBackground(mContext.getResources()
                                .getDrawable(R.drawable.circle_acquire));
                        ((ViewHolderNormal) holder).text_enhanceskills.setBackground(mContext.getResources()
                                .getDrawable(R.drawable.circle_enhance));
                        // For example, from no selection a tap on row 0 sets selected to 0, and
                        // the rebind below draws row 0 highlighted.
                        selected = position;
                        ((Skilling_Roles) mContext).Role_Selected(position);
                        ((ViewHolderNormal) holder).role_share.setImageResource(R.drawable.share_blue);

                    } else if (selected == position) {
                        ((ViewHolderNormal) holder).skill_card.setBackground(mContext.getResources().getDrawable(R.drawable.current_deselect));
                        // Clearing to -1 before the rebind makes every card, this one included,
                        // draw deselected.
                        selected = -1;
                        ((ViewHolderNormal) holder).text_acquireskills.setBackground(mContext.getResources()
                                .getDrawable(R.drawable.circle_light_blue));
                        ((ViewHolderNormal) holder).text_enhanceskills.setBackground(mContext.getResources()
                                .getDrawable(R.drawable.circle_light_blue));
                        ((Skilling_Roles) mContext).Role_Dis_Selected();
                        ((ViewHolderNormal) holder).role_share.setImageResource(R.drawable.share_white);
                    } else {
                        ((ViewHolderNormal) holder).skill_card.setBackground(mContext.getResources().getDrawable(R.drawable.current_select));
                        // The circles are set light blue here, but the rebind below redraws this
                        // selected row with the acquire and enhance circles.
                        selected = position;
                        ((ViewHolderNormal) holder).text_acquireskills.setBackground(mContext.getResources()
                                .getDrawable(R.drawable.circle_light_blue));
                        ((ViewHolderNormal) holder).text_enhanceskills.setBackground(mContext.getResources()
                                .getDrawable(R.drawable.circle_light_blue));
                        ((Skilling_Roles) mContext).Role_Dis_Selected();
                        ((Skilling_Roles) mContext).Role_Selected(position);
                        ((ViewHolderNormal) holder).role_share.setImageResource(R.drawable.share_blue);
                    }
                    // Rebinding all rows clears the previously highlighted card and applies the
                    // full selected style to this one.
                    notifyDataSetChanged();
                }
            });
            ((ViewHolderNormal) holder).role_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The same id rule as the locked share button: the org role id must parse as
                    // an int or the tap throws.
                    String OrgRoleOID = roles_list.get(position).get(UserOrgRole.KEY_ORG_ROLE_IOD);
                    int roleId = Integer.parseInt(OrgRoleOID);
                    new DialogShare().shareDialog(roleId, "Role", status, ((ViewHolderNormal) holder).text_role_title.getText().toString(), "", "", "");


                }
            });


        }
    }

    /**
     * The count comes from roles_list, so every notify call below assumes that list already
     * reflects the change.
     */
    @Override
    public int getItemCount() {
        return roles_list.size();
    }

    /**
     * Every reply is logged to the console and the file log and shown as a toast before the
     * request type is checked. A type with no case below gets only that.
     */
    @Override
    public void successCallBack(String result, String requestType) {
        BaseActivity.printLog(TAG, " Message " + result + "   " + requestType);
        logger.printFileLog(TAG, "DEBUG", requestType + " : " + result);
        BaseActivity.toast(mContext, result);

        switch (requestType) {
            case "SeekApproval_UR":
                // The rows are read from the list that UserOrgRole holds. Each row whose org role
                // id equals orgRoleIOD gets the SEND_REMINDER status, so its next bind labels it
                // for a reminder. A row with a null org role id throws NullPointerException on
                // equals.
                ArrayList<HashMap<String, String>> rolesList = UserOrgRole.getInstance().getUserRoleData();
                for (int index = 0; index < rolesList.size(); index++) {
                    String currentRoleId = rolesList.get(index).get(UserOrgRole.KEY_ORG_ROLE_IOD);
                    if (currentRoleId.equals(orgRoleIOD)) {
                        rolesList.get(index).put(UserOrgRole.APPROVAL_STATUS, UserOrgRole.SEND_REMINDER);
                    }

                }
                // Only the row the request came from is redrawn. Other rows marked by the loop
                // change only when they are bound again.
                notifyItemChanged(rolePosition, getItemCount());
                break;

            case "DeleteUserRole":
                BaseActivity.toast(mContext, result);
                // The removal is made on the list that UserOrgRole holds, at the position stored
                // by the delete click. getItemCount reads roles_list, so the counts below rely on
                // that list having lost the row.
                UserOrgRole.getInstance().getUserRoleData().remove(rolePosition);
                notifyItemRemoved(rolePosition);
                // The rows below move up one; binding them again gives their listeners the new
                // positions.
                notifyItemRangeChanged(rolePosition, getItemCount() - rolePosition);
                break;
        }


    }

    /**
     * With suppressDialog set, an error is only written to the file log. Otherwise the user sees
     * an error dialog and the message is logged with a fixed prefix. A request type with no case
     * here is only printed to the console.
     */
    @Override
    public void errorCallBack(String error, boolean suppressDialog, String requestType) {
        BaseActivity.printLog(TAG, " Message " + error + "   " + requestType);
        switch (requestType) {
            case "SeekApproval_UR":
                // Stops here so that no dialog is shown for this error.
                if (suppressDialog) {
                    logger.printFileLog(TAG, "ERROR", requestType + " : " + error);
                    break;
                }
                CustomProgressDialog.getInstance().showDialog(mContext, "Unable to complete seek approval", error, SweetAlertDialog.ERROR_TYPE);
                logger.printFileLog(TAG, "ERROR", requestType + " : " + "Unable to complete seek approval" + " : " + error);
                break;

            case "DeleteUserRole":
                // Same rule as the seek-approval case: no dialog, only a file log entry.
                if (suppressDialog) {
                    logger.printFileLog(TAG, "ERROR", requestType + " : " + error);
                    break;
                }
                CustomProgressDialog.getInstance().showDialog(mContext, "Unable to delete user role", error, SweetAlertDialog.ERROR_TYPE);
                logger.printFileLog(TAG, "ERROR", requestType + " : " + "Unable to delete user role" + " : " + error);
                break;

        }

    }
}
