/*
 * Fills a review row holder's five view fields (name, designation, message, photo and rating bar)
 * by looking each id up in the row's inflated view. Each description string names the field so a
 * failed lookup can report which one it was. unbind sets those fields and the stored target back
 * to null. Because the target is cleared, a second unbind throws IllegalStateException instead of
 * running again.
 */
package com.renletia.nes.SkillingDetails.write_review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class WriteReviewAdapter$ViewHolder_ViewBinding<T extends WriteReviewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WriteReviewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvReviewPerson = Utils.findRequiredViewAsType(source, R.id.tvReviewPerson, "field 'tvReviewPerson'", TextView.class);
    target.tvReviewDesignation = Utils.findRequiredViewAsType(source, R.id.tvReviewDesignation, "field 'tvReviewDesignation'", TextView.class);
    target.tvReviewMessage = Utils.findRequiredViewAsType(source, R.id.tvReviewMessage, "field 'tvReviewMessage'", TextView.class);
    target.ivReviewUser = Utils.findRequiredViewAsType(source, R.id.ivReviewUser, "field 'ivReviewUser'", ImageView.class);
    target.rbAlreadyReviewed = Utils.findRequiredViewAsType(source, R.id.rbAlreadyReviewed, "field 'rbAlreadyReviewed'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.tvReviewPerson = null;
    target.tvReviewDesignation = null;
    target.tvReviewMessage = null;
    target.ivReviewUser = null;
    target.rbAlreadyReviewed = null;

    this.target = null;
  }
}
