/*
 * Binds a CircleDetailsActivity to its layout. Each required view is looked up by id, cast to the
 * field's type and stored on the target. The share-bar action, the right-hand image and the delete
 * button also get click listeners. These call addUsers, editCircleName and deleteCircle. Those
 * three views are kept so that unbind can detach the listeners. unbind then clears the fields and
 * the kept views, and a second call throws.
 */
package com.renletia.nes.SkillingDetails.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.renletia.nes.R;

/**
 * Binds the views of a CircleDetailsActivity and wires its three click handlers (add people,
 * rename, delete circle); unbind() undoes both, once.
 */
public class CircleDetailsActivity_ViewBinding<T extends CircleDetailsActivity> implements Unbinder {
  /**
   * The target is set to null on unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * This view and the two below are kept only so that unbind can remove their click listeners.
   */
  private View tvDoneForShareView;

  private View imageRightView;

  private View btnDeleteCircleView;

  @UiThread
  public CircleDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw when the id is missing from the layout, and the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlForShare = Utils.findRequiredViewAsType(source, R.id.rlForShare, "field 'rlForShare'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvDoneForShare, "field 'tvDoneForShare' and method 'addUsers'");
    target.tvDoneForShare = Utils.castView(view, R.id.tvDoneForShare, "field 'tvDoneForShare'", TextView.class);
    tvDoneForShareView = view;
    // A debouncing listener ignores a click that quickly follows another, so a double tap runs
    // addUsers only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addUsers();
      }
    });
    target.tvTitleForShare = Utils.findRequiredViewAsType(source, R.id.tvTitleForShare, "field 'tvTitleForShare'", TextView.class);
    target.swipeListView = Utils.findRequiredViewAsType(source, R.id.rvGroupUsers, "field 'swipeListView'", SwipeMenuListView.class);
    // The imageRight view is stored in the field imgEditCircleName, and its click renames the
    // circle.
    view = Utils.findRequiredView(source, R.id.imageRight, "field 'imgEditCircleName' and method 'editCircleName'");
    target.imgEditCircleName = Utils.castView(view, R.id.imageRight, "field 'imgEditCircleName'", ImageView.class);
    imageRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editCircleName();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDeleteCircle, "field 'btnDeleteCircle' and method 'deleteCircle'");
    target.btnDeleteCircle = Utils.castView(view, R.id.btnDeleteCircle, "field 'btnDeleteCircle'", Button.class);
    btnDeleteCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteCircle();
      }
    });
    target.tvParticipantsCount = Utils.findRequiredViewAsType(source, R.id.tvParticipantsCount, "field 'tvParticipantsCount'", TextView.class);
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
    target.tvDoneForShare = null;
    target.tvTitleForShare = null;
    target.swipeListView = null;
    target.imgEditCircleName = null;
    target.btnDeleteCircle = null;
    target.tvParticipantsCount = null;

    // Removing the listeners drops the anonymous listeners that reference the target from the
    // views.
    tvDoneForShareView.setOnClickListener(null);
    tvDoneForShareView = null;
    imageRightView.setOnClickListener(null);
    imageRightView = null;
    btnDeleteCircleView.setOnClickListener(null);
    btnDeleteCircleView = null;
  }
}
