/*
 * Connects WriteReviewActivity's annotated view fields to views found by id in the given source
 * view, and routes clicks on the submit button to submitReview through a
 * DebouncingOnClickListener. The constructor does all the lookups at once. unbind reverses them:
 * it clears every field and the click listener. It works only once, because a second call finds
 * the target already null and throws IllegalStateException.
 */
package com.renletia.nes.SkillingDetails.write_review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class WriteReviewActivity_ViewBinding<T extends WriteReviewActivity> implements Unbinder {
  protected T target;

  private View btnSubmitReviewView;

  @UiThread
  public WriteReviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.writeReviewRating = Utils.findRequiredViewAsType(source, R.id.writeReviewRating, "field 'writeReviewRating'", RatingBar.class);
    target.rvWriteReview = Utils.findRequiredViewAsType(source, R.id.rvWriteReview, "field 'rvWriteReview'", RecyclerView.class);
    target.llProgressBarContainer = Utils.findRequiredViewAsType(source, R.id.llProgressBarContainer, "field 'llProgressBarContainer'", LinearLayout.class);
    target.etWriteReview = Utils.findRequiredViewAsType(source, R.id.etWriteReview, "field 'etWriteReview'", EditText.class);
    // Fetched as a plain View so the same object can be cast into the button field and also
    // receive the click listener. The description string names both the field and the method for
    // lookup error messages.
    view = Utils.findRequiredView(source, R.id.btnSubmitReview, "field 'btnSubmitReview' and method 'submitReview'");
    target.btnSubmitReview = Utils.castView(view, R.id.btnSubmitReview, "field 'btnSubmitReview'", Button.class);
    // Kept separately so unbind can still remove the listener after the activity's button field
    // has been set to null.
    btnSubmitReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitReview();
      }
    });
    target.tvOtherReview = Utils.findRequiredViewAsType(source, R.id.tvOtherReview, "field 'tvOtherReview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so this check makes a repeated unbind fail
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.toolbar = null;
    target.writeReviewRating = null;
    target.rvWriteReview = null;
    target.llProgressBarContainer = null;
    target.etWriteReview = null;
    target.btnSubmitReview = null;
    target.tvOtherReview = null;

    btnSubmitReviewView.setOnClickListener(null);
    btnSubmitReviewView = null;

    this.target = null;
  }
}
