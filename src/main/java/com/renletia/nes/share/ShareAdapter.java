/*
 * Backs the share-user picker list. It keeps the list the rows show and a separate full list,
 * narrows the shown list by name on a background thread, and lets taps select or deselect users up
 * to a limit. The shown list is the one the caller passed in, and filtering clears and refills it
 * in place; the full list starts as a copy and can be swapped by updateListView. Each tap updates
 * the model's selection flag, reports to the ShareItemClicked listener set through initialize, and
 * redraws every row.
 */
package com.renletia.nes.share;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renletia.nes.R;
import com.renletia.nes.application.AppController;
import com.renletia.nes.utility.CircleTransform;
import com.renletia.nes.utility.ShareItemClicked;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {

    private Context mContext;

    private ShareActivity shareActivity;

    /**
     * Rows show mUserSelectionList, while filtering, counting and clearing selections all work on
     * mFilterList, so selections made in a filtered view still count toward the limit.
     */
    private ArrayList<ShareUserSelectionModel> mUserSelectionList;
    private ArrayList<ShareUserSelectionModel> mFilterList;

    private boolean mAllowMultipleUsers = true;

    private boolean mIsFirstUserSelected = false;

    private ShareItemClicked shareItemClicked;

    /**
     * Upper bound on selected users in the full list; with the three-argument constructor it stays
     * 0, so taps cannot add any selection.
     */
    private int mAllowedToSelect = 0;

    /**
     * Reset when row 0 binds and raised for each selected row bound after it, so it counts only
     * rows that actually get bound.
     */
    private int mSelectedUserCount = 0;

    /**
     * Bumped by each filter call; a background result is applied only if its generation still
     * matches, so a slower, older search cannot overwrite a newer one.
     */
    private int mFilterGeneration = 0;


    ShareAdapter(Context context, ShareActivity shareActivity, ArrayList<ShareUserSelectionModel> arrayList) {
        this.mContext = context;
        this.shareActivity = shareActivity;
        this.mUserSelectionList = arrayList;
        this.mFilterList = new ArrayList<>();
        this.mFilterList.addAll(this.mUserSelectionList);
    }


    ShareAdapter(Context context, ShareActivity shareActivity, ArrayList<ShareUserSelectionModel> arrayList, int allowedToSelect) {
        this.mContext = context;
        this.shareActivity = shareActivity;
        this.mUserSelectionList = arrayList;
        this.mFilterList = new ArrayList<>();
        this.mFilterList.addAll(this.mUserSelectionList);
        this.mAllowedToSelect = allowedToSelect;
        // Flags whether any incoming user is already selected; the scan stops at the first one
        // found.
        if (arrayList != null && arrayList.size() > 0) {
            for (ShareUserSelectionModel user : arrayList) {
                if (user.ismIsSelected()) {
                    mIsFirstUserSelected = true;
                    break;
                }
            }
        }
    }


    /**
     * Filters on a background thread, then updates the shown list on the UI thread and redraws.
     * Empty or null text restores the whole list.
     */
    void filter(final String text) {
        final int generation = ++mFilterGeneration;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<ShareUserSelectionModel> filtered = new ArrayList<>();

                if (TextUtils.isEmpty(text)) {
                    filtered.addAll(mFilterList);
                } else {
                    StringBuffer stringBuffer;
                    // Keep the users from the full list whose full name contains the search text...
                    for (ShareUserSelectionModel user : mFilterList) {
                        stringBuffer = new StringBuffer();
                        if (user.getStrFirstName() != null && !user.getStrFirstName().isEmpty()) {
                            stringBuffer.append(user.getStrFirstName().toLowerCase());
                        }
                        if (user.getStrLastName() != null && !user.getStrLastName().isEmpty()) {
                            if (stringBuffer.length() != 0) {
                                stringBuffer.append(" ");
                            }
                            stringBuffer.append(user.getStrLastName().toLowerCase());
                        }
                        // Matching is case-insensitive on "first last", with the space added only
                        // when both parts are non-empty: first "Ana" and last "Diaz" give "ana
                        // diaz", which contains "a d" and "diaz" but not "anad".
                        if (stringBuffer.toString().contains(text.toLowerCase())) {
                            filtered.add(user);
                        }
                    }
                }
                shareActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Example: filter("a") takes generation 1 and filter("ab") takes
                        // generation 2; if the "a" thread posts last, 1 != 2 and its result is
                        // dropped.
                        if (generation != mFilterGeneration) {
                            return;
                        }
                        mUserSelectionList.clear();
                        mUserSelectionList.addAll(filtered);
                        notifyDataSetChanged();
                    }
                });
            }
        });
        thread.start();
    }


    @Override
    public int getItemCount() {
        return mUserSelectionList != null ? mUserSelectionList.size() : 0;
    }


    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so all rows share the one row layout.
        return super.getItemViewType(position);
    }


    public void initialize(ShareItemClicked shareItemClicked) {
        this.shareItemClicked = shareItemClicked;
    }


    private int countSelectedUsers() {
        int count = 0;
        for (ShareUserSelectionModel user : mFilterList) {
            if (user.ismIsSelected()) {
                count++;
            }
        }
        return count;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Holders are marked non-recyclable here and at creation, so the view pool does not hand
        // one out again for another row and the listener below keeps acting on the model it
        // captured.
        holder.setIsRecyclable(false);
        if (position < mUserSelectionList.size()) {
            if (position == 0) {
                mSelectedUserCount = 0;
            }
            final ShareUserSelectionModel model = mUserSelectionList.get(position);
            // A photo is requested only for a non-empty URL; it is shown circle-cropped with the
            // user icon as placeholder, and the view's background is cleared.
            if (!"".equals(model.getStrPhotoURL())) {
                Picasso.with(mContext)
                        .load(model.getStrPhotoURL())
                        .transform(new CircleTransform())
                        .placeholder(R.drawable.user_icon)
                        .into(holder.ivShareUser);
                holder.ivShareUser.setBackground(null);
            }
            // The name is always "first last" with one space, even when one part is empty.
            holder.tvSharePersonName.setText(model.getStrFirstName() + " " + model.getStrLastName());
            holder.tvSharePersonEmailId.setText(model.getStrEmailId());

            // Only selected rows show the checkbox, and they add to mSelectedUserCount during this
            // bind pass.
            if (model.ismIsSelected()) {
                holder.cbShareSelectedUser.setVisibility(View.VISIBLE);
                holder.cbShareSelectedUser.setChecked(true);
                mSelectedUserCount++;
            } else {
                holder.cbShareSelectedUser.setVisibility(View.GONE);
                holder.cbShareSelectedUser.setChecked(false);
            }

            // Taps depend on initialize having set the listener first, since both branches call
            // it.
            holder.cvShareSelection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!holder.cbShareSelectedUser.isChecked()) {
                        // A tap adds a selection only while the selected users in the full list
                        // are below the limit; the full redraw then recounts them.
                        if (countSelectedUsers() < mAllowedToSelect) {
                            holder.cbShareSelectedUser.setVisibility(View.VISIBLE);
                            holder.cbShareSelectedUser.setChecked(true);
                            model.setmIsSelected(true);
                            // The reported position is the row's index in the shown list, which
                            // after filtering can differ from the user's index in the full list.
                            shareItemClicked.sendCallbackToAdd(holder.getAdapterPosition(), model);
                            notifyDataSetChanged();
                        }
                    } else {
                        // Deselecting is never limited; the model flag is cleared before the
                        // listener is told, and the redraw then rebinds all rows.
                        holder.cbShareSelectedUser.setVisibility(View.GONE);
                        holder.cbShareSelectedUser.setChecked(false);
                        model.setmIsSelected(false);
                        shareItemClicked.sendCallbackToRemove(holder.getAdapterPosition(), model);
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so RecyclerView attaches the row itself, while the
        // parent still supplies layout parameters.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_row_share, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.setIsRecyclable(false);
        return holder;
    }


    void updateListView(ArrayList<ShareUserSelectionModel> arrayList) {
        // Swaps in the caller's list as the full list without copying it; the shown rows are not
        // replaced until filter next runs.
        this.mFilterList = arrayList;
        notifyDataSetChanged();
    }


    void updateSelections(int position) {
        // Clears the selection flag and held view of the first position entries of the full list;
        // position must not exceed its size.
        for (int index = 0; index < position; index++) {
            mFilterList.get(index).setmIsSelected(false);
            mFilterList.get(index).setView(null);
        }
        notifyDataSetChanged();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvSharePersonName)
        TextView tvSharePersonName;

        @BindView(R.id.tvSharePersonEmailId)
        TextView tvSharePersonEmailId;

        @BindView(R.id.ivShareUser)
        ImageView ivShareUser;

        @BindView(R.id.cvShareSelection)
        CardView cvShareSelection;

        @BindView(R.id.cbShareSelectedUser)
        CheckBox cbShareSelectedUser;

        ViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the typeface calls, since it is what fills the text view
            // fields.
            ButterKnife.bind(this, itemView);
            AppController appController = AppController.getInstance();
            this.tvSharePersonName.setTypeface(appController.getFontLatoRegular());
            this.tvSharePersonEmailId.setTypeface(appController.getFontLatoLight());
        }
    }


}
