package com.renletia.nes.SkillingDetails.ui.adaptors;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.data.CircleData;
import com.renletia.nes.application.AppController;
import com.renletia.nes.utility.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists members of one circle; each map carries name, email and photo URL under fixed string keys.
 */
public class CircleDetailsAdapter extends RecyclerView.Adapter<CircleDetailsAdapter.ViewHolder> {

	Context mContext;
	private CircleData mCircleData;
	private ArrayList<HashMap<String, String>> mGroupUsersList;
	private int mGroupPosition;

	public CircleDetailsAdapter(Context mContext, ArrayList<HashMap<String, String>> mGroupUsersList) {
		this.mContext = mContext;
		this.mGroupUsersList = mGroupUsersList;
	}

	// Provide a reference to the views for each data item
	// Complex data items may need more than one view per item, and
	// you provide access to all the views for a data item in a view holder
	public class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tvGroupUserName)
		TextView textUserName;
		@BindView(R.id.tvGroupUserEmail)
		TextView  textUserEmail;
		@BindView(R.id.ivGroupUserImg)
		ImageView imgUser;
		@BindView(R.id.cvGroupDetails)
		CardView cardGroupDetails;

		/**
		 * Fonts are set once when the holder is made, since bound rows reuse the same views.
		 */
		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			AppController appController = AppController.getInstance();
			textUserName.setTypeface(appController.getFontLatoRegular());
			textUserEmail.setTypeface(appController.getFontLatoRegular());
		}
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int pos) {
		// A missing name key gives the text "null" from string concatenation.
		holder.textUserName.setText(mGroupUsersList.get(pos).get("memberFirstName") + " " + mGroupUsersList.get(pos).get("memberLastName"));
		holder.textUserEmail.setText(mGroupUsersList.get(pos).get("email"));
		String imgPath = mGroupUsersList.get(pos).get("memberPhotoUrl");
		// A null URL passes this check, so only an empty string skips loading.
		if (!"".equals(imgPath)){
			Picasso.with(mContext).load(imgPath).transform(new CircleTransform()).placeholder(R.drawable.user_icon).into(holder.imgUser);
			// The grey background is cleared only when a photo loads; a recycled row keeps the
			// previous member's background if this one has none.
			holder.imgUser.setBackground(null);
		} else {
			Picasso.with(mContext).cancelRequest(holder.imgUser);
			holder.imgUser.setImageResource(R.drawable.user_icon);
		}
	}

	@Override
	public CircleDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_circle_details_row, parent, false);
		return new ViewHolder(view);
	}

	// Return the size of your dataset (invoked by the layout manager)
	@Override
	public int getItemCount() {
		return mGroupUsersList.size();
	}
}
