/*
 * Drives a RecyclerView of chat messages in which the user's own messages and everyone else's use
 * different row layouts, chosen through getItemViewType and inflated in onCreateViewHolder.
 * onBindViewHolder fills in the sender, time and text, tints the sender name with a color picked
 * at random from a resource array, and shows a day header only when a message's chat date differs
 * from the previous message's. The list is shared with the caller; each add method changes it and
 * sends the matching notification.
 */
package com.renletia.nes.SkillingDetails.ui.adaptors;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.data.ChatMessage;
import com.renletia.nes.utility.CommonMethods;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class ChatRecyclerAdapter extends RecyclerView.Adapter<ChatRecyclerAdapter.ViewHolder> {

	private final ArrayList<ChatMessage> chatMessagesList;
	LayoutInflater mInflater;
	private Context mContext;
	private String TAG = ChatRecyclerAdapter.class.getSimpleName();
	/**
	 * View-type codes: own messages map to ADMIN and the right-hand layout, and all others map to
	 * GRP_MEMBERS and the left-hand layout.
	 */
	private final int GRP_MEMBERS = 0;
	private final int ADMIN = 1;

	public ChatRecyclerAdapter(Context context, ArrayList<ChatMessage> chatMessagesList) {
		this.mContext = context;
		this.chatMessagesList = chatMessagesList;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Example: with 4 messages, appending makes the list 5 long and notifies index 4; prepending
	 * notifies index 0 and shifts every existing row down by one.
	 */
	public void add(ChatMessage message, boolean isAppendEnd) {
		if (isAppendEnd) {
			this.chatMessagesList.add(message);
			notifyItemInserted(getItemCount() - 1);
		} else {
			this.chatMessagesList.add(0, message);
			notifyItemInserted(0);
		}
	}

	/**
	 * Replaces the whole contents, so a full refresh is sent rather than per-item notices.
	 */
	public void add(List<ChatMessage> messages) {
		chatMessagesList.clear();
		this.chatMessagesList.addAll(messages);
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return chatMessagesList.size();
	}

	@Override
	public int getItemViewType(int position) {
		return chatMessagesList.get(position).getIsMine() ? ADMIN : GRP_MEMBERS;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		ChatMessage chatMessageObj = chatMessagesList.get(position);
		boolean isAdmin = chatMessageObj.getIsMine();
		int[] mColors = mContext.getResources().getIntArray(R.array.chat_colors);
		// A new color is picked on each bind, so a sender's name can change color when its row is
		// scrolled back into view.
		int randomColor = mColors[new Random().nextInt(mColors.length)];

		holder.txtUser.setText(chatMessageObj.getSenderName());
		Log.e(TAG, "color: " + randomColor);
		holder.txtUser.setTextColor(randomColor);
		try {
			// A zero timestamp falls back to the stored time string; otherwise a 12-hour clock is
			// used, so 13:05 shows as 01:05 PM.
			if (chatMessageObj.getTimestamp() != 0) {
				SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
				String time = sdf.format(new Date(chatMessageObj.getTimestamp()));
				holder.txtTime.setText(time);
			}else {
				holder.txtTime.setText(chatMessageObj.getTime());
			}
		}catch (Exception e){
			//pass
		}
		holder.txtMessage.setText(chatMessageObj.getMessage());

		String messageDateStr = CommonMethods.convertTimestampToChatDate(chatMessageObj.getTimestamp());
		holder.txtDate.setText(messageDateStr);
		ChatMessage chatMessageObjPrev = null;
		// The first row has no predecessor and always shows its date. A later row hides its date
		// when the previous message formats to the same chat date, so a run of same-day messages
		// shows only one header.
		if (position > 0) {
			chatMessageObjPrev = chatMessagesList.get(position - 1);
		} else {
			if (position == 0) {
				holder.txtDate.setVisibility(View.VISIBLE);
			}
		}

		if (null != chatMessageObjPrev) {
			String pervMsgDateStr = CommonMethods.convertTimestampToChatDate(chatMessageObjPrev.getTimestamp());
			if (pervMsgDateStr.equals(messageDateStr)) {
				holder.txtDate.setVisibility(View.GONE);
			} else {
				holder.txtDate.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ViewHolder vh = null;
		View v = null;
		switch (viewType) {
			case GRP_MEMBERS:
				v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_chat_row_left, parent, false);
				vh = new ViewHolder(v);
				break;
			case ADMIN:
				v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_chat_row_right, parent, false);
				vh = new ViewHolder(v);
				break;
		}
		return vh;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		TextView txtMessage;
		TextView txtTime;
		TextView txtUser;
		TextView txtDate;

		public ViewHolder(View view) {
			super(view);
			txtUser = view.findViewById(R.id.user_name);
			txtMessage = view.findViewById(R.id.message_text);
			txtTime = view.findViewById(R.id.message_time);
			txtDate = view.findViewById(R.id.message_date);

		}
	}
}
