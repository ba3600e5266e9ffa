/*
 * Binds VideoScreenActivity's annotated fields to views in the given root and wires two click
 * handlers. The constructor looks up each view by id and casts it to the field's type, and sends
 * clicks on tvDoneForShare to getNextLR and clicks on ivDownload to downloadVideo. unbind clears
 * those fields and listeners; it can run only once.
 */
package com.renletia.nes.SkillingDetails.video_player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class VideoScreenActivity_ViewBinding<T extends VideoScreenActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View tvDoneForShareView;

  private View ivDownloadView;

  @UiThread
  public VideoScreenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description is the field name that ButterKnife reports if the id is absent or the
    // view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlForShare = Utils.findRequiredViewAsType(source, R.id.rlForShare, "field 'rlForShare'", RelativeLayout.class);
    target.tvTitleForShare = Utils.findRequiredViewAsType(source, R.id.tvTitleForShare, "field 'tvTitleForShare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDoneForShare, "field 'tvDoneForShare' and method 'getNextLR'");
    target.tvDoneForShare = Utils.castView(view, R.id.tvDoneForShare, "field 'tvDoneForShare'", TextView.class);
    tvDoneForShareView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single getNextLR call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getNextLR();
      }
    });
    target.rlBottomView = Utils.findRequiredViewAsType(source, R.id.rlBottomView, "field 'rlBottomView'", RelativeLayout.class);
    target.tvAboutVideo = Utils.findRequiredViewAsType(source, R.id.tvAboutVideo, "field 'tvAboutVideo'", TextView.class);
    target.tvVideoDescription = Utils.findRequiredViewAsType(source, R.id.tvVideoDescription, "field 'tvVideoDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivDownload, "field 'ivDownload' and method 'downloadVideo'");
    target.ivDownload = Utils.castView(view, R.id.ivDownload, "field 'ivDownload'", ImageView.class);
    ivDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadVideo();
      }
    });
    target.rbLike = Utils.findRequiredViewAsType(source, R.id.rbLike, "field 'rbLike'", RadioButton.class);
    target.rbDisLike = Utils.findRequiredViewAsType(source, R.id.rbDisLike, "field 'rbDisLike'", RadioButton.class);
    target.rgForLikeDisLike = Utils.findRequiredViewAsType(source, R.id.rgForLikeDisLike, "field 'rgForLikeDisLike'", RadioGroup.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", VideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rlForShare = null;
    target.tvTitleForShare = null;
    target.tvDoneForShare = null;
    target.rlBottomView = null;
    target.tvAboutVideo = null;
    target.tvVideoDescription = null;
    target.ivDownload = null;
    target.rbLike = null;
    target.rbDisLike = null;
    target.rgForLikeDisLike = null;
    target.videoPlayer = null;

    tvDoneForShareView.setOnClickListener(null);
    tvDoneForShareView = null;
    ivDownloadView.setOnClickListener(null);
    ivDownloadView = null;

    // Dropping the target reference lets the activity be collected and marks the bindings as
    // cleared.
    this.target = null;
  }
}
