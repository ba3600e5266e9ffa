/*
 * Shows one card per group held in a shared CircleData object, with the group name, a creation
 * label, up to three member avatars loaded through Picasso, and a count of any further members.
 * The row count comes from the group list, and each bind reads that position's member list and
 * group details from CircleData. Tapping a card writes the chosen position and group id back into
 * CircleData, then starts ChatActivity for a result.
 */
package com.renletia.nes.SkillingDetails.ui.adaptors;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.data.CircleData;
import com.renletia.nes.SkillingDetails.ui.activities.ChatActivity;
import com.renletia.nes.utility.CircleTransform;
import com.renletia.nes.utility.CommonMethods;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class CirclesAdapter extends RecyclerView.Adapter<CirclesAdapter.ViewHolder> {

	private final static String TAG = CirclesAdapter.class.getSimpleName();
	Activity mContext;
	/**
	 * Shared with the caller, not copied; the click handler writes the selection into it.
	 */
	private CircleData mCircleData;
	private LayoutInflater mInflater;

	public CirclesAdapter(Activity mContext, CircleData mCircleData) {
		this.mContext = mContext;
		this.mCircleData = mCircleData;
		this.mInflater = LayoutInflater.from(mContext);
	}

	// Provide a reference to the views for each data item
	// Complex data items may need more than one view per item, and
	// you provide access to all the views for a data item in a view holder
	public class ViewHolder extends RecyclerView.ViewHolder {
		CardView circleCard;
		ImageView imageUser1;
		ImageView imageUser2;
		ImageView imageUser3;
		TextView textCircleName;
		TextView textCircleDate;
		TextView textChatCount;
		TextView textMemberCount;

		public ViewHolder(View v) {
			super(v);
			circleCard = v.findViewById(R.id.card_circles);
			imageUser1 = v.findViewById(R.id.image_circle_1);
			imageUser2 = v.findViewById(R.id.image_circle_2);
			imageUser3 = v.findViewById(R.id.image_circle_3);
			textCircleName = v.findViewById(R.id.text_circle_name);
			textCircleDate = v.findViewById(R.id.text_circle_date);
			textChatCount = v.findViewById(R.id.text_chat_number);
			textMemberCount = v.findViewById(R.id.text_member_count);
		}

		public void setData(CircleData currentData) {

		}
	}

	/**
	 * The lint check is suppressed because the click listener captures the position passed to this
	 * bind.
	 */
	@SuppressLint("RecyclerView")
	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		ArrayList<HashMap<String, String>> mGroupUsersList = mCircleData.getSelectedGroupMemberList(position);
		final HashMap<String, String> mGroupDetailsList = mCircleData.getSelectedGroupDetails(position);

		holder.textCircleName.setText(mGroupDetailsList.get("groupName"));

		// establishedDate is parsed with Long.decode as a timestamp and throws
		// NumberFormatException if the text is not a number.
		String groupEstablishDate = CommonMethods.convertTimestampToDateString(Long.decode(mGroupDetailsList.get("establishedDate")));
		// A date equal to today's string becomes Today, one equal to yesterday's becomes
		// Yesterday, and any other date, including an empty one, is shown as formatted.
		if ("".equals(groupEstablishDate) || !groupEstablishDate.equals(CommonMethods.getTodaysDateInDDMMMYYYY())) {
			if (!"".equals(groupEstablishDate) && groupEstablishDate.equals(CommonMethods.getYesterdaysDateInDDMMMYYYY())) {
				groupEstablishDate = "Yesterday";
			}
		} else {
			groupEstablishDate = "Today";
		}
		holder.textCircleDate.setText(groupEstablishDate);

		// Counts the members beyond the three avatar slots: 5 members show +2, and 3 or fewer show
		// +0.
		if (mGroupUsersList.size() > 3) {
			int memberCount = mGroupUsersList.size() - 3;
			holder.textMemberCount.setText("+" + String.valueOf(memberCount));
		} else {
			holder.textMemberCount.setText("+0");
		}

		// Only the first three members fill avatars; others fall through the switch, and slots
		// without a member or URL show the plain member background, as a new row does.
		Picasso.with(mContext).cancelRequest(holder.imageUser1);
		// Loads still pending from the row's previous group are cancelled, so a late image cannot
		// land in a recycled slot.
		Picasso.with(mContext).cancelRequest(holder.imageUser2);
		Picasso.with(mContext).cancelRequest(holder.imageUser3);
		// Every slot is reset before the loop because the loop touches only slots that have a
		// photo URL.
		holder.imageUser1.setImageDrawable(null);
		holder.imageUser2.setImageDrawable(null);
		holder.imageUser3.setImageDrawable(null);
		holder.imageUser1.setBackgroundResource(R.drawable.circle_member_bg);
		holder.imageUser2.setBackgroundResource(R.drawable.circle_member_bg);
		holder.imageUser3.setBackgroundResource(R.drawable.circle_member_bg);
		// Example: members whose URLs are a, empty and b load photos into slots 1 and 3.
		for (int iCtr = 0; iCtr < mGroupUsersList.size(); iCtr++) {
			String imgPath = mGroupUsersList.get(iCtr).get("memberPhotoUrl");
			switch (iCtr) {

				case 0:
					if (!"".equals(imgPath)) {
						Picasso.with(mContext).load(imgPath).transform(new CircleTransform()).placeholder(R.drawable.user_icon).into(holder.imageUser1);
						holder.imageUser1.setBackground(null);
					}
					break;
				case 1:
					if (!"".equals(imgPath)) {
						Picasso.with(mContext).load(imgPath).transform(new CircleTransform()).placeholder(R.drawable.user_icon).into(holder.imageUser2);
						holder.imageUser2.setBackground(null);
					}
					break;
				case 2:
					if (!"".equals(imgPath)) {
						Picasso.with(mContext).load(imgPath).transform(new CircleTransform()).placeholder(R.drawable.user_icon).into(holder.imageUser3);
						holder.imageUser3.setBackground(null);
					}
					break;
			}
		}
		holder.circleCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The selection is stored in CircleData before ChatActivity starts; 1110 is the
				// request code that returns with the result.
				mCircleData.setSelectedGroupDetails(position);
				mCircleData.setSelectedGroupMemberList(position);
				mCircleData.setGroupPosition(position);
				mCircleData.setGroupOid(mGroupDetailsList.get("groupOid"));
				Intent intent = new Intent(mContext,ChatActivity.class);
				mContext.startActivityForResult(intent, 1110);
			}
		});
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_circles_row, parent, false);
		ViewHolder vh = new ViewHolder(v);
		return vh;
	}

	// Return the size of your dataset (invoked by the layout manager)
	@Override
	public int getItemCount() {
		return mCircleData.getGroupList().size();
	}
}
