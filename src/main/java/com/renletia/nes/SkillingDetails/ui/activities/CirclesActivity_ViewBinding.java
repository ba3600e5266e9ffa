/*
 * Binds a CirclesActivity to its layout. Each required view is looked up by id, cast and stored on
 * the target. The share-bar text also gets a click listener that calls createCircle. unbind clears
 * every field and that listener, and a second call throws because the target is already gone.
 */
package com.renletia.nes.SkillingDetails.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renletia.nes.R;

/**
 * Binds the views of a CirclesActivity and its "New Circle" action; unbind() undoes both, once.
 */
public class CirclesActivity_ViewBinding<T extends CirclesActivity> implements Unbinder {
  protected T target;

  /**
   * This view is kept only so that unbind can remove its click listener.
   */
  private View tvDoneForShareView;

  @UiThread
  public CirclesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlForShare = Utils.findRequiredViewAsType(source, R.id.rlForShare, "field 'rlForShare'", RelativeLayout.class);
    target.tvTitleForShare = Utils.findRequiredViewAsType(source, R.id.tvTitleForShare, "field 'tvTitleForShare'", TextView.class);
    // The quoted text names both the field and the method, so a missing id reports both in Butter
    // Knife's error.
    view = Utils.findRequiredView(source, R.id.tvDoneForShare, "field 'tvDoneForShare' and method 'createCircle'");
    target.tvDoneForShare = Utils.castView(view, R.id.tvDoneForShare, "field 'tvDoneForShare'", TextView.class);
    tvDoneForShareView = view;
    // The debouncing listener drops a quick second tap, so one tap starts NewCircleActivity only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createCircle();
      }
    });
    target.rvCircles = Utils.findRequiredViewAsType(source, R.id.rvCircles, "field 'rvCircles'", RecyclerView.class);
    target.tvNoCircles = Utils.findRequiredViewAsType(source, R.id.tvNoCircles, "field 'tvNoCircles'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rlForShare = null;
    target.tvTitleForShare = null;
    target.tvDoneForShare = null;
    target.rvCircles = null;
    target.tvNoCircles = null;

    // Removing the listener drops the view's reference to the listener that calls the target.
    tvDoneForShareView.setOnClickListener(null);
    tvDoneForShareView = null;
  }
}
