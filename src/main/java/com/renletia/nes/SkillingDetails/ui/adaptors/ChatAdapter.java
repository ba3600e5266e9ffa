/*
 * Supplies rows for an AdapterView, such as a ListView, from a list of ChatMessage objects. Every
 * row is inflated from one left-row layout, and getView reshapes it for each message through
 * setAlignment, which swaps the bubble background and the gravity according to whether the message
 * is the user's own. Rows are recycled, with a ViewHolder kept in each view's tag so child views
 * are found only once per inflated row.
 */
package com.renletia.nes.SkillingDetails.ui.adaptors;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.data.ChatMessage;

import java.util.List;

public class ChatAdapter extends BaseAdapter {

	private Activity context;
	/**
	 * Kept by reference, not copied, so the caller's changes and add's changes are seen here;
	 * getCount and getItem treat a null list as empty.
	 */
	private final List<ChatMessage> chatMessagesList;

	public ChatAdapter(Activity context, List<ChatMessage> chatMessagesList) {
		this.context = context;
		this.chatMessagesList = chatMessagesList;
	}

	/**
	 * Both add overloads change the list without calling notifyDataSetChanged, so the caller must
	 * trigger the refresh.
	 */
	public void add(ChatMessage message) {
		this.chatMessagesList.add(message);
	}

	public void add(List<ChatMessage> messages) {
		this.chatMessagesList.addAll(messages);
	}

	@Override
	public int getCount() {
		return chatMessagesList != null ? chatMessagesList.size() : 0;
	}

	@Override
	public ChatMessage getItem(int position) {
		return chatMessagesList != null ? chatMessagesList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ChatMessage chatMessageObj = getItem(position);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		ViewHolder holder;


		// A null convertView means there is no row to recycle, so a row is inflated, given a
		// holder and tagged; otherwise the tag returns the holder built when that view was first
		// inflated.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_chat_row_left,
					null);
			holder = createViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Alignment is reapplied on every bind because a recycled row may last have shown a
		// message from the other side.
		boolean myMessage = chatMessageObj.getIsMine();
		setAlignment(holder, myMessage);

		holder.txtUser.setText(chatMessageObj.getSenderName());
        holder.txtTime.setText(chatMessageObj.getTime());
		holder.txtMessage.setText(chatMessageObj.getMessage());

		return convertView;
	}

	private ViewHolder createViewHolder(View v) {
		ViewHolder holder = new ViewHolder();

		holder.txtUser = (TextView) v.findViewById(R.id.user_name);
		holder.txtMessage = (TextView) v.findViewById(R.id.message_text);
		holder.parentBubbleLayout = (LinearLayout) v.findViewById(R.id.bubble_layout_parent);
		holder.bubbleLayout = (LinearLayout) v.findViewById(R.id.bubble_layout);
		holder.txtTime = (TextView) v.findViewById(R.id.message_time);
		holder.txtDate = (TextView) v.findViewById(R.id.message_date);

		return holder;
	}

	@SuppressLint("RtlHardcoded")
	private void setAlignment(ViewHolder holder, boolean isMe) {
		// Both branches set the bubble background, the bubble gravity and the row gravity, so a
		// row that switches sides is fully redrawn. Message and time gravity are the same either
		// way. Example: a message whose getIsMine() is false gets bubble_others and left gravity.
		if (!isMe) {
			holder.bubbleLayout.setBackgroundResource(R.drawable.bubble_others);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.bubbleLayout
					.getLayoutParams();
			layoutParams.gravity = Gravity.LEFT;
			holder.bubbleLayout.setLayoutParams(layoutParams);

			/************ chatHeader of row ************/

			holder.parentBubbleLayout.setGravity(Gravity.LEFT);

			/************ chatHeader of chatMessage ************/

			LinearLayout.LayoutParams txtMessageLayoutParams = (LinearLayout.LayoutParams) holder.txtMessage
					.getLayoutParams();
			txtMessageLayoutParams.gravity = Gravity.TOP;
			holder.txtMessage.setLayoutParams(txtMessageLayoutParams);

			/************ chatHeader of timestamp ************/

			LinearLayout.LayoutParams txtTimeParams = (LinearLayout.LayoutParams) holder.txtTime
					.getLayoutParams();
			txtTimeParams.gravity = Gravity.BOTTOM;
			holder.txtTime.setLayoutParams(txtTimeParams);

			/************ chatHeader of sender Name ************/

			holder.txtUser.setVisibility(View.VISIBLE);

		} else {
			holder.bubbleLayout.setBackgroundResource(R.drawable.bubble_me);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.bubbleLayout
					.getLayoutParams();
			layoutParams.gravity = Gravity.RIGHT;
			holder.bubbleLayout.setLayoutParams(layoutParams);

			/************ chatHeader of row ************/

			holder.parentBubbleLayout.setGravity(Gravity.RIGHT);

			/************ chatHeader of chatMessage ************/

			LinearLayout.LayoutParams txtMessageLayoutParams = (LinearLayout.LayoutParams) holder.txtMessage
					.getLayoutParams();
			txtMessageLayoutParams.gravity = Gravity.TOP;
			holder.txtMessage.setLayoutParams(txtMessageLayoutParams);

			/************ chatHeader of timestamp ************/

			LinearLayout.LayoutParams txtTimeParams = (LinearLayout.LayoutParams) holder.txtTime
					.getLayoutParams();
			txtTimeParams.gravity = Gravity.BOTTOM;
			holder.txtTime.setLayoutParams(txtTimeParams);
		}

	}

	/**
	 * Caches a row's child views after the single findViewById pass in createViewHolder.
	 */
	static class ViewHolder {
		LinearLayout parentBubbleLayout;
		LinearLayout bubbleLayout;
		TextView txtMessage;
		TextView txtTime;
		TextView txtUser;
		TextView txtDate;
	}

}
