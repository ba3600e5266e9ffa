/*
 * Binds ScormCoursesActivity's views for ButterKnife. The constructor finds the toolbar, share
 * bar, title and Done views in the source view and stores them in the activity's fields, and it
 * fails if any view is missing or of the wrong type. A debouncing listener routes clicks on Done
 * to getNextLR. unbind clears the fields and the listener, and a second call throws because target
 * is already null.
 */
package com.renletia.nes.SkillingDetails.video_player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class ScormCoursesActivity_ViewBinding<T extends ScormCoursesActivity> implements Unbinder {
  protected T target;

  private View tvDoneForShareView;

  @UiThread
  public ScormCoursesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlForShare = Utils.findRequiredViewAsType(source, R.id.rlForShare, "field 'rlForShare'", RelativeLayout.class);
    target.tvTitleForShare = Utils.findRequiredViewAsType(source, R.id.tvTitleForShare, "field 'tvTitleForShare'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvDoneForShare, "field 'tvDoneForShare' and method 'getNextLR'");
    target.tvDoneForShare = Utils.castView(view, R.id.tvDoneForShare, "field 'tvDoneForShare'", TextView.class);
    // The raw view is kept so unbind can remove its click listener.
    tvDoneForShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getNextLR();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rlForShare = null;
    target.tvTitleForShare = null;
    target.tvDoneForShare = null;

    tvDoneForShareView.setOnClickListener(null);
    tvDoneForShareView = null;

    this.target = null;
  }
}
