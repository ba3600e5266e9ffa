/*
 * ButterKnife binding for FragmentCommunityHome. The constructor assigns all twelve view fields.
 * For the ask field and the wall and blogs tiles it also installs click listeners that call
 * AskQuestion, ToWall and ToBlogs. Those three views are kept in private fields so unbind can
 * detach their listeners after clearing the fragment's fields.
 */
package com.renletia.nes.community.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class FragmentCommunityHome_ViewBinding<T extends FragmentCommunityHome> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener set in the constructor; the same holds for
   * blogsView and askQuestionView.
   */
  private View wallView;

  private View blogsView;

  private View askQuestionView;

  @UiThread
  public FragmentCommunityHome_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs_questions, "field 'tabs'", TabLayout.class);
    target.viewPager_community = Utils.findRequiredViewAsType(source, R.id.viewpager_community, "field 'viewPager_community'", ViewPager.class);
    // findRequiredView followed by castView is used where a view is both a field and a click
    // target, so one lookup serves both and the plain View reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.edit_ask_community, "field 'ask_question' and method 'AskQuestion'");
    target.ask_question = Utils.castView(view, R.id.edit_ask_community, "field 'ask_question'", TextView.class);
    askQuestionView = view;
    // DebouncingOnClickListener ignores further clicks on bound views until a runnable posted to
    // the view re-enables them, so a quick double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AskQuestion();
      }
    });
    target.community_title = Utils.findRequiredViewAsType(source, R.id.text_page_title, "field 'community_title'", TextView.class);
    target.viewPagerBlogs = Utils.findRequiredViewAsType(source, R.id.viewpager_blogs, "field 'viewPagerBlogs'", ViewPager.class);
    // The circle, coach and post-resource tiles are bound as fields only; their clicks reach
    // FragmentCommunityHome.onClick through listeners the fragment sets itself.
    target.llCommunityCircle = Utils.findRequiredViewAsType(source, R.id.llCommunityCircle, "field 'llCommunityCircle'", LinearLayout.class);
    target.llBecomeCoach = Utils.findRequiredViewAsType(source, R.id.llBecomeCoach, "field 'llBecomeCoach'", LinearLayout.class);
    target.llPostResource = Utils.findRequiredViewAsType(source, R.id.llPostResource, "field 'llPostResource'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llcommunitywall, "field 'llCommunityWall' and method 'ToWall'");
    target.llCommunityWall = Utils.castView(view, R.id.llcommunitywall, "field 'llCommunityWall'", LinearLayout.class);
    wallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ToWall();
      }
    });
    view = Utils.findRequiredView(source, R.id.llcommunityblogs, "field 'llCommunityBlogs' and method 'ToBlogs'");
    target.llCommunityBlogs = Utils.castView(view, R.id.llcommunityblogs, "field 'llCommunityBlogs'", LinearLayout.class);
    blogsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ToBlogs();
      }
    });
    target.imageBlog = Utils.findRequiredViewAsType(source, R.id.image_blog, "field 'imageBlog'", ImageView.class);
    target.imageWall = Utils.findRequiredViewAsType(source, R.id.image_wall, "field 'imageWall'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is set to null as the last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabs = null;
    target.viewPager_community = null;
    target.ask_question = null;
    target.community_title = null;
    target.viewPagerBlogs = null;
    target.llCommunityCircle = null;
    target.llBecomeCoach = null;
    target.llPostResource = null;
    target.llCommunityWall = null;
    target.llCommunityBlogs = null;
    target.imageBlog = null;
    target.imageWall = null;

    // Listeners are removed so the three views no longer call into the fragment after unbinding.
    askQuestionView.setOnClickListener(null);
    askQuestionView = null;
    wallView.setOnClickListener(null);
    wallView = null;
    blogsView.setOnClickListener(null);
    blogsView = null;

    this.target = null;
  }
}
