/*
 * Connects a LandingPageActivity to the views under a given root view. The constructor finds each
 * required view by id and stores it, typed, in a field of the target. Seven layouts also get a
 * click listener that calls one target method, and each of those views is kept in a private view…
 * field of this object so unbind can detach its listener later. unbind clears every target field,
 * removes every listener and then nulls target, so a second unbind throws IllegalStateException.
 */
package com.renletia.nes.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renletia.nes.R;

/**
 * T may be LandingPageActivity or any subclass, because only fields and methods declared on
 * LandingPageActivity are touched here.
 */
public class LandingPageActivity_ViewBinding<T extends LandingPageActivity> implements Unbinder {
  /**
   * Non-null from the constructor until unbind runs; unbind treats null here as proof that it
   * already ran.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listener of llDashboard; each view… field below does
   * the same for one other clickable layout.
   */
  private View view2131755369;

  private View view2131755372;

  private View view2131755382;

  private View view2131755376;

  private View view2131755379;

  private View view2131755385;

  private View view2131755365;

  @UiThread
  public LandingPageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into its target field, kept in its
    // own view… field, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.llDashboard, "field 'llDashboard' and method 'dashboard'");
    target.llDashboard = Utils.castView(view, R.id.llDashboard, "field 'llDashboard'", LinearLayout.class);
    view2131755369 = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the main thread
    // has handled the previous one; the anonymous class captures target, which is why unbind must
    // remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // dashboard() takes no argument, so the clicked view p0 is ignored; the same holds for the
        // other six handlers in this class.
        target.dashboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.llLearnerFeedback, "field 'llLearnerFeedback' and method 'learnerFeedback'");
    target.llLearnerFeedback = Utils.castView(view, R.id.llLearnerFeedback, "field 'llLearnerFeedback'", LinearLayout.class);
    view2131755372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.learnerFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.llLandingSkilling, "field 'llLandingSkilling' and method 'skilling'");
    target.llLandingSkilling = Utils.castView(view, R.id.llLandingSkilling, "field 'llLandingSkilling'", LinearLayout.class);
    view2131755382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skilling();
      }
    });
    view = Utils.findRequiredView(source, R.id.llLandingCommunity, "field 'llLandingCommunity' and method 'community'");
    target.llLandingCommunity = Utils.castView(view, R.id.llLandingCommunity, "field 'llLandingCommunity'", LinearLayout.class);
    view2131755376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.community();
      }
    });
    view = Utils.findRequiredView(source, R.id.llLandingMyProfile, "field 'llLandingMyProfile' and method 'myProfile'");
    target.llLandingMyProfile = Utils.castView(view, R.id.llLandingMyProfile, "field 'llLandingMyProfile'", LinearLayout.class);
    view2131755379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.llForMasterDashboard, "field 'llForMasterDashboard' and method 'masterCalendar'");
    target.llForMasterDashboard = Utils.castView(view, R.id.llForMasterDashboard, "field 'llForMasterDashboard'", LinearLayout.class);
    view2131755385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.masterCalendar();
      }
    });
    // ivLogoLanding has no click handler, so it gets no view… field and unbind only nulls the
    // target field.
    target.ivLogoLanding = Utils.findRequiredViewAsType(source, R.id.ivLogoLanding, "field 'ivLogoLanding'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llGoogleForm, "field 'llGoogleForm' and method 'getGoogleForm'");
    target.llGoogleForm = Utils.castView(view, R.id.llGoogleForm, "field 'llGoogleForm'", LinearLayout.class);
    view2131755365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getGoogleForm();
      }
    });
    // The icons and labels below take no clicks, so each is found and cast in one call and kept
    // only on the target.
    target.ivDashboard = Utils.findRequiredViewAsType(source, R.id.ivDashboard, "field 'ivDashboard'", ImageView.class);
    target.ivLearnerFeedback = Utils.findRequiredViewAsType(source, R.id.ivLearnerFeedback, "field 'ivLearnerFeedback'", ImageView.class);
    target.ivLandingCommunity = Utils.findRequiredViewAsType(source, R.id.ivLandingCommunity, "field 'ivLandingCommunity'", ImageView.class);
    target.ivLandingMyProfile = Utils.findRequiredViewAsType(source, R.id.ivLandingMyProfile, "field 'ivLandingMyProfile'", ImageView.class);
    target.ivLandingSkilling = Utils.findRequiredViewAsType(source, R.id.ivLandingSkilling, "field 'ivLandingSkilling'", ImageView.class);
    target.ivMasterDashboard = Utils.findRequiredViewAsType(source, R.id.ivMasterDashboard, "field 'ivMasterDashboard'", ImageView.class);
    target.tvDashboard = Utils.findRequiredViewAsType(source, R.id.tvDashboard, "field 'tvDashboard'", TextView.class);
    target.tvLearnerFeedback = Utils.findRequiredViewAsType(source, R.id.tvLearnerFeedback, "field 'tvLearnerFeedback'", TextView.class);
    target.tvLandingCommunity = Utils.findRequiredViewAsType(source, R.id.tvLandingCommunity, "field 'tvLandingCommunity'", TextView.class);
    target.tvLandingMyProfile = Utils.findRequiredViewAsType(source, R.id.tvLandingMyProfile, "field 'tvLandingMyProfile'", TextView.class);
    target.tvLandingSkilling = Utils.findRequiredViewAsType(source, R.id.tvLandingSkilling, "field 'tvLandingSkilling'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and the clearing below work on one reference.
    T target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on fields that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields lets the views be released even if the activity object outlives its
    // layout.
    target.llDashboard = null;
    target.llLearnerFeedback = null;
    target.llLandingSkilling = null;
    target.llLandingCommunity = null;
    target.llLandingMyProfile = null;
    target.llForMasterDashboard = null;
    target.ivLogoLanding = null;
    target.llGoogleForm = null;
    target.ivDashboard = null;
    target.ivLearnerFeedback = null;
    target.ivLandingCommunity = null;
    target.ivLandingMyProfile = null;
    target.ivLandingSkilling = null;
    target.ivMasterDashboard = null;
    target.tvDashboard = null;
    target.tvLearnerFeedback = null;
    target.tvLandingCommunity = null;
    target.tvLandingMyProfile = null;
    target.tvLandingSkilling = null;

    // Each listener is removed before its field is dropped, since every listener holds target and
    // would keep the activity reachable from the view.
    view2131755369.setOnClickListener(null);
    view2131755369 = null;
    view2131755372.setOnClickListener(null);
    view2131755372 = null;
    view2131755382.setOnClickListener(null);
    view2131755382 = null;
    view2131755376.setOnClickListener(null);
    view2131755376 = null;
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
    view2131755385.setOnClickListener(null);
    view2131755385 = null;
    view2131755365.setOnClickListener(null);
    view2131755365 = null;

    // Cleared last so the guard above rejects any later call.
    this.target = null;
  }
}
