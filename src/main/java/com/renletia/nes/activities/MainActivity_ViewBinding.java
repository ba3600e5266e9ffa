/*
 * Connects a MainActivity to the views under a given root view. The constructor finds each
 * required view by id and stores it, typed, in a target field; nine views also get a click
 * listener that forwards to a target method. Two of those nine, the disclaimer image and the
 * profile pencil, get only a listener and no target field. Every clickable view is kept in a
 * private view… field so unbind can strip its listener; unbind clears all target fields and
 * listeners, then nulls target, after which another unbind throws IllegalStateException.
 */
package com.renletia.nes.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renletia.nes.R;
import com.renletia.nes.custom_font.LATO_REGULAR;

/**
 * Only members declared on MainActivity are used, so any subclass of it can be bound through this
 * class.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Non-null from the constructor until unbind; a null value is how unbind detects that it already
   * ran.
   */
  protected T target;

  /**
   * Held only for unbind: this one keeps progress_layout, and each view… field below keeps one
   * other clickable view.
   */
  private View view2131755440;

  private View view2131755439;

  private View view2131755704;

  private View view2131755700;

  private View view2131755432;

  private View view2131755430;

  private View view2131755429;

  private View view2131755428;

  private View view2131755697;

  /**
   * Must run on the UI thread. Each lookup throws if its id is absent under source or the view is
   * not of the requested class, naming the field or method in the message, so the layout must
   * contain every id listed here.
   */
  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    // Field names need not match ids: navigationView comes from nav_view, recyclerViewSkill from
    // recyclerViewskill, tabLayout from tabs, and the two pagers from viewpager_home and
    // viewpager_rolesection.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.recyclerViewSkill = Utils.findRequiredViewAsType(source, R.id.recyclerViewskill, "field 'recyclerViewSkill'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPagerhome = Utils.findRequiredViewAsType(source, R.id.viewpager_home, "field 'viewPagerhome'", ViewPager.class);
    target.viewPagerRole = Utils.findRequiredViewAsType(source, R.id.viewpager_rolesection, "field 'viewPagerRole'", ViewPager.class);
    // progress_layout is both a target field and a click source; its clicks go to DisableClick
    // with no argument.
    view = Utils.findRequiredView(source, R.id.progress_layout, "field 'progress_layout' and method 'DisableClick'");
    target.progress_layout = Utils.castView(view, R.id.progress_layout, "field 'progress_layout'", RelativeLayout.class);
    view2131755440 = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the main thread
    // has handled the previous one; each such listener captures target, so unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.DisableClick();
      }
    });
    // tvHeaderTag is cast to the custom LATO_REGULAR class, so the view with that id must be of
    // that class or the lookup throws.
    target.tvHeaderTag = Utils.findRequiredViewAsType(source, R.id.tvHeaderTag, "field 'tvHeaderTag'", LATO_REGULAR.class);
    view = Utils.findRequiredView(source, R.id.fabSearch, "field 'fabSearch' and method 'search'");
    target.fabSearch = Utils.castView(view, R.id.fabSearch, "field 'fabSearch'", FloatingActionButton.class);
    view2131755439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.ivBUDashboard = Utils.findRequiredViewAsType(source, R.id.ivBUDashboard, "field 'ivBUDashboard'", ImageView.class);
    target.llForCollapse = Utils.findRequiredViewAsType(source, R.id.llForCollapse, "field 'llForCollapse'", LinearLayout.class);
    target.llForDashboard = Utils.findRequiredViewAsType(source, R.id.llForDashboard, "field 'llForDashboard'", LinearLayout.class);
    target.rlForMyProfile = Utils.findRequiredViewAsType(source, R.id.rlForMyProfile, "field 'rlForMyProfile'", RelativeLayout.class);
    // profileImageClick receives the clicked view p0, as do updateStatus and editProfileStatus
    // below; the other handlers take no argument.
    view = Utils.findRequiredView(source, R.id.ivMyProfile, "field 'ivMyProfile' and method 'profileImageClick'");
    target.ivMyProfile = Utils.castView(view, R.id.ivMyProfile, "field 'ivMyProfile'", ImageView.class);
    view2131755704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profileImageClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.karmaPointTextView = Utils.findRequiredViewAsType(source, R.id.karmaPointTextView, "field 'karmaPointTextView'", TextView.class);
    target.statusRelativeLayout = Utils.findRequiredViewAsType(source, R.id.statusRelativeLayout, "field 'statusRelativeLayout'", RelativeLayout.class);
    target.karmaPointRelativeLayout = Utils.findRequiredViewAsType(source, R.id.karmaPointRelativeLayout, "field 'karmaPointRelativeLayout'", RelativeLayout.class);
    target.editProfile = Utils.findRequiredViewAsType(source, R.id.editProfile, "field 'editProfile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.updateStatusButton, "field 'updateStatusButton' and method 'updateStatus'");
    target.updateStatusButton = Utils.castView(view, R.id.updateStatusButton, "field 'updateStatusButton'", Button.class);
    view2131755700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateStatus(p0);
      }
    });
    target.tvProfileDesc = Utils.findRequiredViewAsType(source, R.id.tvProfileDesc, "field 'tvProfileDesc'", TextView.class);
    target.linkdinUrlImageView = Utils.findRequiredViewAsType(source, R.id.linkdinUrlImageView, "field 'linkdinUrlImageView'", ImageView.class);
    target.llForFeeback = Utils.findRequiredViewAsType(source, R.id.llForFeeback, "field 'llForFeeback'", LinearLayout.class);
    target.tvFeedbackHeader = Utils.findRequiredViewAsType(source, R.id.tvFeedbackHeader, "field 'tvFeedbackHeader'", TextView.class);
    target.tvForWishlistBadge = Utils.findRequiredViewAsType(source, R.id.tvForWishlistBadge, "field 'tvForWishlistBadge'", TextView.class);
    // Bound from the id image_notification into the field notification, and the error text reports
    // it under the field name.
    view = Utils.findRequiredView(source, R.id.image_notification, "field 'notification' and method 'toNotifications'");
    target.notification = Utils.castView(view, R.id.image_notification, "field 'notification'", ImageView.class);
    view2131755432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNotifications();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWishList, "field 'ivWishList' and method 'toWishList'");
    target.ivWishList = Utils.castView(view, R.id.ivWishList, "field 'ivWishList'", ImageView.class);
    view2131755430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toWishList();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRenletiaLogo, "field 'ivRenletiaLogo' and method 'goToLandingPage'");
    target.ivRenletiaLogo = Utils.castView(view, R.id.ivRenletiaLogo, "field 'ivRenletiaLogo'", ImageView.class);
    view2131755429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToLandingPage();
      }
    });
    // imageDisclaimer is needed only for its click, so it is found but never cast or stored on the
    // target, and unbind has no target field to clear for it.
    view = Utils.findRequiredView(source, R.id.imageDisclaimer, "method 'showEFLDisclaimer'");
    view2131755428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEFLDisclaimer();
      }
    });
    // The pencil is handled like the disclaimer: it gets only a listener, here one that passes the
    // clicked view into editProfileStatus.
    view = Utils.findRequiredView(source, R.id.editProfilePencil, "method 'editProfileStatus'");
    view2131755697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editProfileStatus(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied once so the guard and the clearing see the same reference.
    T target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on fields that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only fields assigned in the constructor are nulled; the two listener-only views are released
    // through their view… fields further down.
    target.toolbar = null;
    target.drawerLayout = null;
    target.navigationView = null;
    target.recyclerViewSkill = null;
    target.tabLayout = null;
    target.viewPagerhome = null;
    target.viewPagerRole = null;
    target.progress_layout = null;
    target.tvHeaderTag = null;
    target.fabSearch = null;
    target.ivBUDashboard = null;
    target.llForCollapse = null;
    target.llForDashboard = null;
    target.rlForMyProfile = null;
    target.ivMyProfile = null;
    target.tvName = null;
    target.karmaPointTextView = null;
    target.statusRelativeLayout = null;
    target.karmaPointRelativeLayout = null;
    target.editProfile = null;
    target.updateStatusButton = null;
    target.tvProfileDesc = null;
    target.linkdinUrlImageView = null;
    target.llForFeeback = null;
    target.tvFeedbackHeader = null;
    target.tvForWishlistBadge = null;
    target.notification = null;
    target.ivWishList = null;
    target.ivRenletiaLogo = null;

    // Each listener is removed before its field is dropped, since every listener captures target
    // and would otherwise keep the activity reachable from the view.
    view2131755440.setOnClickListener(null);
    view2131755440 = null;
    view2131755439.setOnClickListener(null);
    view2131755439 = null;
    view2131755704.setOnClickListener(null);
    view2131755704 = null;
    view2131755700.setOnClickListener(null);
    view2131755700 = null;
    view2131755432.setOnClickListener(null);
    view2131755432 = null;
    view2131755430.setOnClickListener(null);
    view2131755430 = null;
    view2131755429.setOnClickListener(null);
    view2131755429 = null;
    view2131755428.setOnClickListener(null);
    view2131755428 = null;
    view2131755697.setOnClickListener(null);
    view2131755697 = null;

    // Nulled last so the guard above rejects any later call.
    this.target = null;
  }
}
