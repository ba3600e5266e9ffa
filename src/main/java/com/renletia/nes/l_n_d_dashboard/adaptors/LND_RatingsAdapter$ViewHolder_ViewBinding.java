/*
 * Binds and releases the ten view fields of an LND_RatingsAdapter.ViewHolder. ButterKnife.bind in
 * the holder's constructor creates this binding, and the constructor fills every field at once
 * from the row view. unbind() nulls the same fields and then drops the target, so it may be called
 * only once per binding. Any view field added to or removed from the holder must be added or
 * removed in both places here, and in the row layout.
 */
package com.renletia.nes.l_n_d_dashboard.adaptors;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class LND_RatingsAdapter$ViewHolder_ViewBinding<T extends LND_RatingsAdapter.ViewHolder> implements Unbinder
{
	/**
	 * Holder being filled, set to null by unbind() to mark the binding as released.
	 */
	protected T target;

	@UiThread
	public LND_RatingsAdapter$ViewHolder_ViewBinding(T target, View source)
	{
		this.target = target;

		// Each lookup requires a view with that id and type inside source, and the quoted field
		// name is used to describe a failed lookup.
		target.ivForRatings = Utils.findRequiredViewAsType(source, R.id.ivForRatings, "field 'ivForRatings'", ImageView.class);
		target.ivForRatings1 = Utils.findRequiredViewAsType(source, R.id.ivForRatings1, "field 'ivForRatings1'", ImageView.class);
		target.tvMostActive = Utils.findRequiredViewAsType(source, R.id.tvMostActive, "field 'tvMostActive'", TextView.class);
		target.tvRatingsUserName = Utils.findRequiredViewAsType(source, R.id.tvRatingsUserName, "field 'tvRatingsUserName'", TextView.class);
		target.tvRatingPoints = Utils.findRequiredViewAsType(source, R.id.tvRatingPoints, "field 'tvRatingPoints'", TextView.class);
		target.tvRatingsUserName1 = Utils.findRequiredViewAsType(source, R.id.tvRatingsUserName1, "field 'tvRatingsUserName1'", TextView.class);
		target.tvRatingPoints1 = Utils.findRequiredViewAsType(source, R.id.tvRatingPoints1, "field 'tvRatingPoints1'", TextView.class);
		target.llForContentPartner = Utils.findRequiredViewAsType(source, R.id.llForContentPartner, "field 'llForContentPartner'", LinearLayout.class);
		target.llForKarmaCoaches = Utils.findRequiredViewAsType(source, R.id.llForKarmaCoaches, "field 'llForKarmaCoaches'", LinearLayout.class);
		target.contentProviderHolder = Utils.findRequiredViewAsType(source, R.id.contentProviderHolder, "field 'contentProviderHolder'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		T target = this.target;
		// A second unbind() finds target already null and fails here instead of silently doing
		// nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.ivForRatings = null;
		target.ivForRatings1 = null;
		target.tvMostActive = null;
		target.tvRatingsUserName = null;
		target.tvRatingPoints = null;
		target.tvRatingsUserName1 = null;
		target.tvRatingPoints1 = null;
		target.llForContentPartner = null;
		target.llForKarmaCoaches = null;
		target.contentProviderHolder = null;

		// Clearing the reference releases the holder and makes any later unbind() fail the check
		// above.
		this.target = null;
	}
}
