/*
 * Shows up to three cards from the coach and karma model held by the LND_SkillsStatusManager
 * singleton: most active coaches, highest karma points and content partners. The constructor
 * counts the non-empty lists once to fix the item count. onBindViewHolder turns each adapter
 * position into a section index through getSectionIndex and fills the one shared row layout for
 * that section. The row layout holds a coach/karma block and a content-partner block, and binding
 * toggles between them. Every read goes back to the singleton, so the model must be loaded before
 * the adapter is built, and its lists should keep the same emptiness until binding.
 */
package com.renletia.nes.l_n_d_dashboard.adaptors;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renletia.nes.R;
import com.renletia.nes.application.AppController;
import com.renletia.nes.l_n_d_dashboard.managers.LND_SkillsStatusManager;
import com.renletia.nes.l_n_d_dashboard.models.ActiveCoachModel;
import com.renletia.nes.l_n_d_dashboard.models.ContentPartnerModel;
import com.renletia.nes.l_n_d_dashboard.models.MostKarmaPointsModel;
import com.renletia.nes.utility.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class LND_RatingsAdapter extends RecyclerView.Adapter<LND_RatingsAdapter.ViewHolder>
{

	private final String TAG = LND_RatingsAdapter.class.getName();
	/**
	 * An Activity rather than a plain Context, because the partner section inflates rows through
	 * getLayoutInflater(). It is also used for resources and Picasso.
	 */
	private Activity mContext;
	/**
	 * Number of non-empty sections, from 0 to 3. It is set only in the constructor and returned by
	 * getItemCount().
	 */
	private int listSize = 0;


	/**
	 * If the model is null, listSize stays 0, so no rows are bound and getSectionIndex never reads
	 * the null model. Example: coaches empty, karma 3 entries, partners 2 entries takes the karma
	 * branch below, counts karma and then partners, and gives listSize 2.
	 */
	public LND_RatingsAdapter(Activity mContext)
	{
		this.mContext = mContext;
		// One row for each non-empty list: active coaches, karma points, content partners
		if (LND_SkillsStatusManager.getInstance()
				.getmCoachKarmaModel() != null)
		{
			if ((LND_SkillsStatusManager.getInstance()
					.getmCoachKarmaModel()
					.getmActiveCoachList() != null) && (LND_SkillsStatusManager.getInstance()
					.getmCoachKarmaModel()
					.getmActiveCoachList()
					.size() > 0))
			{
				listSize++;
				if ((LND_SkillsStatusManager.getInstance()
						.getmCoachKarmaModel()
						.getmKarmaPointList() != null) && (LND_SkillsStatusManager.getInstance()
						.getmCoachKarmaModel()
						.getmKarmaPointList()
						.size() > 0))
				{
					listSize++;
					if ((LND_SkillsStatusManager.getInstance()
							.getmCoachKarmaModel()
							.getmContentPartnerList() != null) && (LND_SkillsStatusManager.getInstance()
							.getmCoachKarmaModel()
							.getmContentPartnerList()
							.size() > 0))
					{
						listSize++;
					}
				}
				else if ((LND_SkillsStatusManager.getInstance()
						.getmCoachKarmaModel()
						.getmContentPartnerList() != null) && (LND_SkillsStatusManager.getInstance()
						.getmCoachKarmaModel()
						.getmContentPartnerList()
						.size() > 0))
				{
					listSize++;
				}
			}
			else if ((LND_SkillsStatusManager.getInstance()
					.getmCoachKarmaModel()
					.getmKarmaPointList() != null) && (LND_SkillsStatusManager.getInstance()
					.getmCoachKarmaModel()
					.getmKarmaPointList()
					.size() > 0))
			{
				listSize++;
				if ((LND_SkillsStatusManager.getInstance()
						.getmCoachKarmaModel()
						.getmContentPartnerList() != null) && (LND_SkillsStatusManager.getInstance()
						.getmCoachKarmaModel()
						.getmContentPartnerList()
						.size() > 0))
				{
					listSize++;
				}
			}
			else if ((LND_SkillsStatusManager.getInstance()
					.getmCoachKarmaModel()
					.getmContentPartnerList() != null) && (LND_SkillsStatusManager.getInstance()
					.getmCoachKarmaModel()
					.getmContentPartnerList()
					.size() > 0))
			{
				listSize++;
			}
		}
	}

	/**
	 * One row layout serves every section. llForKarmaCoaches holds two name, points and avatar
	 * slots for coaches or karma, and llForContentPartner wraps contentProviderHolder, which
	 * receives one inflated child per partner.
	 */
	class ViewHolder extends RecyclerView.ViewHolder
	{
		@BindView(R.id.llForKarmaCoaches)
		LinearLayout llForKarmaCoaches;

		@BindView(R.id.tvRatingsUserName1)
		TextView tvRatingsUserName1;

		@BindView(R.id.tvRatingPoints1)
		TextView tvRatingPoints1;

		@BindView(R.id.ivForRatings1)
		ImageView ivForRatings1;

		@BindView(R.id.ivForRatings)
		ImageView ivForRatings;

		@BindView(R.id.tvMostActive)
		TextView tvMostActive;

		@BindView(R.id.tvRatingsUserName)
		TextView tvRatingsUserName;

		@BindView(R.id.tvRatingPoints)
		TextView tvRatingPoints;

		@BindView(R.id.llForContentPartner)
		LinearLayout llForContentPartner;

		@BindView(R.id.contentProviderHolder)
		LinearLayout contentProviderHolder;

		ViewHolder(View itemView)
		{
			super(itemView);
			// Fills the annotated fields through LND_RatingsAdapter$ViewHolder_ViewBinding. Each
			// id must be present in itemView.
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * Builds five drawables on each call and returns the one at iPosition, so iPosition must be 0
	 * to 4 or get() throws IndexOutOfBoundsException.
	 */
	private Drawable getBackground(int iPosition)
	{
		ArrayList<Drawable> arrDrawables = new ArrayList<>(5);
		arrDrawables.add(mContext.getResources().getDrawable(R.drawable.bg_login));
		arrDrawables.add(mContext.getResources().getDrawable(R.drawable.bu_dashboard_green));
		arrDrawables.add(mContext.getResources().getDrawable(R.drawable.bu_dashboard_orange));
		arrDrawables.add(mContext.getResources().getDrawable(R.drawable.bu_dashboard_pink));
		arrDrawables.add(mContext.getResources().getDrawable(R.drawable.bu_dashboard_sky_blue));

		return arrDrawables.get(iPosition);
	}

	/**
	 * Maps an adapter position to its section (0 coaches, 1 karma, 2 partners) by skipping empty
	 * lists, in the same order the constructor counts them.
	 */
	private int getSectionIndex(int position)
	{
		// Reads the model without a null check. This is reached only when listSize is above 0, and
		// that requires a non-null model.
		int[] sizes = {
				LND_SkillsStatusManager.getInstance().getmCoachKarmaModel().getmActiveCoachList() == null ? 0
						: LND_SkillsStatusManager.getInstance().getmCoachKarmaModel().getmActiveCoachList().size(),
				LND_SkillsStatusManager.getInstance().getmCoachKarmaModel().getmKarmaPointList() == null ? 0
						: LND_SkillsStatusManager.getInstance().getmCoachKarmaModel().getmKarmaPointList().size(),
				LND_SkillsStatusManager.getInstance().getmCoachKarmaModel().getmContentPartnerList() == null ? 0
						: LND_SkillsStatusManager.getInstance().getmCoachKarmaModel().getmContentPartnerList().size()};
		int remaining = position;
		for (int section = 0; section < sizes.length; section++)
		{
			// The && short-circuits, so remaining is decremented only for non-empty sections.
			// Example: sizes {0,3,2} and position 1 skip section 0, leave remaining at 0 after
			// section 1, then match section 2. Position 0 would return 1.
			if (sizes[section] > 0 && remaining-- == 0)
			{
				return section;
			}
		}
		// Reached only when position is not below the number of non-empty sections; the position
		// is then returned unchanged.
		return position;
	}

	@Override
	public int getItemCount()
	{
		return listSize;
	}

	/**
	 * All rows share one view type, so onCreateViewHolder always inflates the same layout.
	 */
	@Override
	public int getItemViewType(int position)
	{
		return super.getItemViewType(position);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position)
	{
		// The holder is never reused for another position, so the visibility changes and partner
		// children added below do not carry over into a different row.
		holder.setIsRecyclable(false);
		AppController appController = AppController.getInstance();
		// The five text views take the app-wide Lato Regular typeface from AppController on every
		// bind.
		holder.tvRatingPoints.setTypeface(appController.getFontLatoRegular());
		holder.tvRatingsUserName.setTypeface(appController.getFontLatoRegular());
		holder.tvMostActive.setTypeface(appController.getFontLatoRegular());
		holder.tvRatingPoints1.setTypeface(appController.getFontLatoRegular());
		holder.tvRatingsUserName1.setTypeface(appController.getFontLatoRegular());
		// The position is first mapped to its section (0 coaches, 1 karma, 2 partners) by
		// skipping empty lists, matching the counting in the constructor.
		position = getSectionIndex(position);
		// Section 0 fills the coach block. Its block visibility is not set here, so it keeps
		// whatever the inflated layout defines.
		if (position == 0)
		{
			if ((LND_SkillsStatusManager.getInstance()
					.getmCoachKarmaModel()
					.getmActiveCoachList() != null) && (LND_SkillsStatusManager.getInstance()
					.getmCoachKarmaModel()
					.getmActiveCoachList()
					.size() > 0))
			{

				holder.tvMostActive.setText(mContext.getResources()
						.getString(R.string.lnd_most_active_coach));
				// There are only two slots. Index 0 fills the first, and every later index
				// overwrites the second. With three coaches, the second slot ends up showing the
				// third coach.
				for (int i = 0; i < LND_SkillsStatusManager.getInstance()
						.getmCoachKarmaModel()
						.getmActiveCoachList()
						.size(); i++)
				{
					ActiveCoachModel mActiveCoachModel = LND_SkillsStatusManager.getInstance()
							.getmCoachKarmaModel()
							.getmActiveCoachList()
							.get(i);
					if (i == 0)
					{
						// Coaches carry no points value, so the points text is removed from the
						// first slot's layout.
						holder.tvRatingPoints.setVisibility(View.GONE);
						holder.tvRatingsUserName
								.setText(mActiveCoachModel.getStrFirstName() + " " + mActiveCoachModel.getStrLastName());
						// The avatar is hidden but keeps its space (INVISIBLE, not GONE) when the
						// name text is empty, so the row keeps its alignment.
						if (holder.tvRatingsUserName.getText() == null || holder.tvRatingsUserName.getText()
								.equals(""))
						{

							holder.ivForRatings.setVisibility(View.INVISIBLE);
						}
						else
						{
							holder.ivForRatings.setVisibility(View.VISIBLE);
						}

						// A photo is requested only for a non-empty URL. Picasso shows user_icon
						// until the image arrives, then crops it to a circle.
						if (!"".equals(mActiveCoachModel.getStrPhotoURL()))
						{
							Picasso.with(mContext)
									.load(mActiveCoachModel.getStrPhotoURL())
									.transform(new CircleTransform())
									.placeholder(R.drawable.user_icon)
									.into(holder.ivForRatings);
						}
					}
					else
					{
						holder.tvRatingPoints1.setVisibility(View.GONE);
						holder.tvRatingsUserName1
								.setText(mActiveCoachModel.getStrFirstName() + " " + mActiveCoachModel.getStrLastName());
						if (holder.tvRatingsUserName1.getText() == null || holder.tvRatingsUserName1.getText()
								.equals(""))
						{

							holder.ivForRatings1.setVisibility(View.INVISIBLE);
						}
						else
						{
							holder.ivForRatings1.setVisibility(View.VISIBLE);
						}
						// Same photo rule as the first slot, loading into the second avatar.
						if (!"".equals(mActiveCoachModel.getStrPhotoURL()))
						{
							Picasso.with(mContext)
									.load(mActiveCoachModel.getStrPhotoURL())
									.transform(new CircleTransform())
									.placeholder(R.drawable.user_icon)
									.into(holder.ivForRatings1);
						}
					}
				}
			}
			else if ((LND_SkillsStatusManager.getInstance()
					.getmCoachKarmaModel()
					.getmKarmaPointList() != null) && (LND_SkillsStatusManager.getInstance()
					.getmCoachKarmaModel()
					.getmKarmaPointList()
					.size() > 0))
			{

				holder.tvMostActive.setText(mContext.getResources()
						.getString(R.string.lnd_highest_karma_point));
				for (int i = 0; i < LND_SkillsStatusManager.getInstance()
						.getmCoachKarmaModel()
						.getmKarmaPointList()
						.size(); i++)
				{

					MostKarmaPointsModel mMostKarmaPointsModel = LND_SkillsStatusManager.getInstance()
							.getmCoachKarmaModel()
							.getmKarmaPointList()
							.get(i);
					if (i == 0)
					{
						holder.tvRatingPoints.setText(mMostKarmaPointsModel.getKarmaPoints() + " points");
						holder.tvRatingsUserName
								.setText(mMostKarmaPointsModel.getStrFirstName() + " " + mMostKarmaPointsModel
										.getStrLastName());

						if (holder.tvRatingsUserName.getText() == null || holder.tvRatingsUserName.getText()
								.equals(""))
						{

							holder.ivForRatings.setVisibility(View.INVISIBLE);
						}
						else
						{
							holder.ivForRatings.setVisibility(View.VISIBLE);
						}
						if (!"".equals(mMostKarmaPointsModel.getStrPhotoURL()))
						{
							Picasso.with(mContext)
									.load(mMostKarmaPointsModel.getStrPhotoURL())
									.transform(new CircleTransform())
									.placeholder(R.drawable.user_icon)
									.into(holder.ivForRatings);
						}
					}
					else
					{
						holder.tvRatingPoints1.setText(mMostKarmaPointsModel.getKarmaPoints() + " points");
						holder.tvRatingsUserName1
								.setText(mMostKarmaPointsModel.getStrFirstName() + " " + mMostKarmaPointsModel
										.getStrLastName());

						if (holder.tvRatingsUserName1.getText() == null || holder.tvRatingsUserName1.getText()
								.equals(""))
						{

							holder.ivForRatings1.setVisibility(View.INVISIBLE);
						}
						else
						{
							holder.ivForRatings1.setVisibility(View.VISIBLE);
						}
						if (!"".equals(mMostKarmaPointsModel.getStrPhotoURL()))
						{
							Picasso.with(mContext)
									.load(mMostKarmaPointsModel.getStrPhotoURL())
									.transform(new CircleTransform())
									.placeholder(R.drawable.user_icon)
									.into(holder.ivForRatings1);
						}
					}


				}
			}
			else if ((LND_SkillsStatusManager.getInstance()
					.getmCoachKarmaModel()
					.getmContentPartnerList() != null) && (LND_SkillsStatusManager.getInstance()
					.getmCoachKarmaModel()
					.getmContentPartnerList()
					.size() > 0))
			{
				holder.llForContentPartner.setVisibility(View.VISIBLE);
				holder.llForKarmaCoaches.setVisibility(View.GONE);
				for (int i = 0; i < LND_SkillsStatusManager.getInstance()
						.getmCoachKarmaModel()
						.getmContentPartnerList()
						.size(); i++)
				{
					ContentPartnerModel mMostKarmaPointsModel = LND_SkillsStatusManager.getInstance()
							.getmCoachKarmaModel()
							.getmContentPartnerList()
							.get(i);
				}

			}
		}
		else if (position == 1)
		{
			if ((LND_SkillsStatusManager.getInstance()
					.getmCoachKarmaModel()
					.getmKarmaPointList() != null) && (LND_SkillsStatusManager.getInstance()
					.getmCoachKarmaModel()
					.getmKarmaPointList()
					.size() > 0))
			{
				holder.llForContentPartner.setVisibility(View.GONE);
				holder.llForKarmaCoaches.setVisibility(View.VISIBLE);
				holder.tvMostActive.setText(mContext.getResources()
						.getString(R.string.lnd_highest_karma_point));
				// Same two-slot pattern as the coaches: with more than two entries, the second
				// slot shows the last one.
				for (int i = 0; i < LND_SkillsStatusManager.getInstance()
						.getmCoachKarmaModel()
						.getmKarmaPointList()
						.size(); i++)
				{
					MostKarmaPointsModel mMostKarmaPointsModel = LND_SkillsStatusManager.getInstance()
							.getmCoachKarmaModel()
							.getmKarmaPointList()
							.get(i);
					if (i == 0)
					{
						// Karma points are shown as the number followed by " points", for example
						// 120 becomes "120 points".
						holder.tvRatingPoints.setText(mMostKarmaPointsModel.getKarmaPoints() + " points");
						holder.tvRatingsUserName
								.setText(mMostKarmaPointsModel.getStrFirstName() + " " + mMostKarmaPointsModel
										.getStrLastName());

						if (holder.tvRatingsUserName.getText() == null || holder.tvRatingsUserName.getText()
								.equals(""))
						{

							holder.ivForRatings.setVisibility(View.INVISIBLE);
						}
						else
						{
							holder.ivForRatings.setVisibility(View.VISIBLE);
						}
						// Same photo rule: only non-empty URLs are loaded, with a placeholder and
						// a circle crop.
						if (!"".equals(mMostKarmaPointsModel.getStrPhotoURL()))
						{
							Picasso.with(mContext)
									.load(mMostKarmaPointsModel.getStrPhotoURL())
									.transform(new CircleTransform())
									.placeholder(R.drawable.user_icon)
									.into(holder.ivForRatings);
						}
					}
					else
					{
						holder.tvRatingPoints1.setText(mMostKarmaPointsModel.getKarmaPoints() + " points");
						holder.tvRatingsUserName1
								.setText(mMostKarmaPointsModel.getStrFirstName() + " " + mMostKarmaPointsModel
										.getStrLastName());

						if (holder.tvRatingsUserName1.getText() == null || holder.tvRatingsUserName1.getText()
								.equals(""))
						{

							holder.ivForRatings1.setVisibility(View.INVISIBLE);
						}
						else
						{
							holder.ivForRatings1.setVisibility(View.VISIBLE);
						}
						if (!"".equals(mMostKarmaPointsModel.getStrPhotoURL()))
						{
							Picasso.with(mContext)
									.load(mMostKarmaPointsModel.getStrPhotoURL())
									.transform(new CircleTransform())
									.placeholder(R.drawable.user_icon)
									.into(holder.ivForRatings1);
						}
					}


				}
			}
			else if ((LND_SkillsStatusManager.getInstance()
					.getmCoachKarmaModel()
					.getmContentPartnerList() != null) && (LND_SkillsStatusManager.getInstance()
					.getmCoachKarmaModel()
					.getmContentPartnerList()
					.size() > 0))
			{
				holder.llForContentPartner.setVisibility(View.VISIBLE);
				holder.llForKarmaCoaches.setVisibility(View.GONE);
			}
		}

		else if (position == 2)
		{
			if ((LND_SkillsStatusManager.getInstance()
					.getmCoachKarmaModel()
					.getmContentPartnerList() != null) && (LND_SkillsStatusManager.getInstance()
					.getmCoachKarmaModel()
					.getmContentPartnerList()
					.size() > 0))
			{
				holder.llForContentPartner.setVisibility(View.VISIBLE);
				holder.llForKarmaCoaches.setVisibility(View.GONE);
				for (int i = 0; i < LND_SkillsStatusManager.getInstance()
						.getmCoachKarmaModel()
						.getmContentPartnerList()
						.size(); i++)
				{
					// Inflating with a null parent returns the child detached, so it can be added
					// to contentProviderHolder further down.
					View child = mContext.getLayoutInflater()
							.inflate(R.layout.layout_row_lnd_content_provider, null);
					final FrameLayout webViewFrameLayout = child.findViewById(R.id.webViewFrameLayout);
					final WebView wvForContentPartner = child.findViewById(R.id.wvForContentPartner);
					final ImageView ivForContentPartner = child.findViewById(R.id.ivForContentPartner);
					final TextView tvContentPartnerName = child.findViewById(R.id.tvContentPartnerName);
					final TextView tvContentPartnerType = child.findViewById(R.id.tvContentPartnerType);
					final RatingBar mRbContentPartner = child.findViewById(R.id.rbContentPartner);

					ContentPartnerModel mContentPartnerModel = LND_SkillsStatusManager.getInstance()
							.getmCoachKarmaModel()
							.getmContentPartnerList()
							.get(i);

					// ext is the text after the last '.' of the logo URL; for "…/logo.svg" it is
					// "svg". With no '.', lastIndexOf gives -1, so the whole URL is used. With an
					// empty logo, ext stays "" and the Picasso branch runs without loading
					// anything.
					String ext = "";
					if (!"".equals(mContentPartnerModel.getStrProviderLogo()))
					{
						String strDocumentUrl = mContentPartnerModel.getStrProviderLogo();
						ext = strDocumentUrl.substring(strDocumentUrl.lastIndexOf(".") + 1, strDocumentUrl.length());
					}
					// Every partner is shown with a fixed rating of 4; the model is not read for
					// the rating.
					mRbContentPartner.setRating(4);
					// The cast requires the RatingBar's progress drawable to be a LayerDrawable
					// with at least three layers. On the standard RatingBar, layer 2 is the filled
					// progress (orange), and layers 0 and 1 are the background and secondary
					// progress (gray).
					LayerDrawable mDrawable = (LayerDrawable) mRbContentPartner.getProgressDrawable();
					mDrawable.getDrawable(2)
							.setColorFilter(mContext.getResources()
									.getColor(R.color.star_orange), PorterDuff.Mode.SRC_ATOP);
					mDrawable.getDrawable(0)
							.setColorFilter(mContext.getResources()
									.getColor(R.color.star_gray), PorterDuff.Mode.SRC_ATOP);
					mDrawable.getDrawable(1)
							.setColorFilter(mContext.getResources()
									.getColor(R.color.star_gray), PorterDuff.Mode.SRC_ATOP);
					tvContentPartnerName.setText(mContentPartnerModel.getStrProviderName());
					tvContentPartnerType.setText(mContentPartnerModel.getStrProviderPOC());
					// SVG logos are shown in a WebView, other formats through Picasso
					if (ext.equals("svg"))
					{
						ivForContentPartner.setVisibility(View.GONE);
						webViewFrameLayout.setVisibility(View.VISIBLE);
						// Picasso decodes through Android's bitmap decoder, which cannot read SVG,
						// so SVG logos are rendered by the WebView. The WebView starts at 100%
						// scale with a wide viewport.
						wvForContentPartner.setInitialScale(100);
						wvForContentPartner.getSettings()
								.setUseWideViewPort(true);

						// The logo URL is placed directly into the img src attribute of a one-cell
						// table, so the page shows only the logo.
						String yourHtmlText = "<html><head></head><body><table style=\"width:100; height:100;\">" +
								"<tr><td style=\"vertical-align:middle;\"><img src=\"" + mContentPartnerModel.getStrProviderLogo() + "\"></td></tr>" +
								"</table></body></html>";
						// With a null base URL, relative paths cannot resolve, so the logo URL
						// must be absolute for the image to load.
						wvForContentPartner.loadDataWithBaseURL(null, yourHtmlText, "text/html", "utf-8", null);
					}
					else
					{
						// Non-SVG logos use the ImageView and hide the WebView frame. Picasso
						// loads only a non-empty logo URL, cropped to a circle with user_icon as
						// the placeholder.
						ivForContentPartner.setVisibility(View.VISIBLE);
						webViewFrameLayout.setVisibility(View.GONE);
						if (!"".equals(mContentPartnerModel.getStrProviderLogo()))
						{
							Picasso.with(mContext)
									.load(mContentPartnerModel.getStrProviderLogo())
									.transform(new CircleTransform())
									.placeholder(R.drawable.user_icon)
									.into(ivForContentPartner);
						}
					}


					// Each call appends to the holder's container. Because holders are not
					// recycled, a fresh holder starts with only the layout's own children.
					holder.contentProviderHolder.addView(child);
				}
			}

		}
	}

	/**
	 * Inflates against parent for its layout params, but with attachToRoot false, because
	 * RecyclerView attaches the row itself. The holder is also marked non-recyclable here, before
	 * the first bind.
	 */
	@Override
	public LND_RatingsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		View view = layoutInflater.inflate(R.layout.layout_row_lnd_ratings, parent, false);
		ViewHolder nes_list_holder = new ViewHolder(view);
		nes_list_holder.setIsRecyclable(false);
		return nes_list_holder;
	}
}
