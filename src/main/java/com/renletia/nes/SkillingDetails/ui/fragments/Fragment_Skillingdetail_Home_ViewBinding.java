/*
 * Connects a Fragment_Skillingdetail_Home instance to the views of its inflated layout, and later
 * disconnects them. The constructor looks up each required view by id in the source view, casts it
 * and stores it in a field of the target. Four menu entries also get click listeners that call a
 * method on the target. unbind reverses this by nulling every target field and removing those
 * listeners, and it can run only once per binding.
 */
package com.renletia.nes.SkillingDetails.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renletia.nes.R;

/**
 * The type parameter lets a subclass of the fragment reuse these bindings while target keeps its
 * exact type.
 */
public class Fragment_Skillingdetail_Home_ViewBinding<T extends Fragment_Skillingdetail_Home> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value is how unbind detects a
   * second call.
   */
  protected T target;

  /**
   * The four clickable menu views are kept here, apart from the target's fields, so unbind can
   * still detach their listeners after the target's references are nulled.
   */
  private View menuContentView;

  private View menuNotesView;

  private View menuAskQuestionView;

  private View menuMoreView;

  @UiThread
  public Fragment_Skillingdetail_Home_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.menu_content, "field 'menu_content' and method 'go_to_contentpage'");
        target.menu_content = Utils.castView(view, R.id.menu_content, "field 'menu_content'", LinearLayout.class);
        menuContentView = view;
        // DebouncingOnClickListener drops further clicks until a re-enable it posts to the main
        // thread has run, so a rapid double tap calls go_to_contentpage once.
        menuContentView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.go_to_contentpage();
          }
        });
    view = Utils.findRequiredView(source, R.id.menu_notes, "field 'menu_motes' and method 'notes'");
        target.menu_motes = Utils.castView(view, R.id.menu_notes, "field 'menu_motes'", LinearLayout.class);
        menuNotesView = view;
        menuNotesView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.notes();
          }
        });
    view = Utils.findRequiredView(source, R.id.menu_askquestion, "field 'menu_askquestion' and method 'askQuestions'");
        target.menu_askquestion = Utils.castView(view, R.id.menu_askquestion, "field 'menu_askquestion'", LinearLayout.class);
        menuAskQuestionView = view;
        menuAskQuestionView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.askQuestions();
          }
        });
    view = Utils.findRequiredView(source, R.id.menu_more, "field 'menu_more' and method 'popup'");
        target.menu_more = Utils.castView(view, R.id.menu_more, "field 'menu_more'", LinearLayout.class);
        menuMoreView = view;
        menuMoreView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.popup();
          }
        });
    // These views get no listeners and are found and cast in one step; a view whose class differs
    // from the requested type makes the call throw IllegalStateException.
    target.details_more_image = Utils.findRequiredViewAsType(source, R.id.details_more_img, "field 'details_more_image'", ImageView.class);
    target.menu_layout = Utils.findRequiredViewAsType(source, R.id.menulayout, "field 'menu_layout'", LinearLayout.class);
    target.details_more_text = Utils.findRequiredViewAsType(source, R.id.details_more_text, "field 'details_more_text'", TextView.class);
    target.coachImage = Utils.findRequiredViewAsType(source, R.id.detail_coach_image, "field 'coachImage'", ImageView.class);
    target.managerImage = Utils.findRequiredViewAsType(source, R.id.detail_manager_image, "field 'managerImage'", ImageView.class);
    target.coachName = Utils.findRequiredViewAsType(source, R.id.detail_coach_name, "field 'coachName'", TextView.class);
    target.managerName = Utils.findRequiredViewAsType(source, R.id.detail_manager_name, "field 'managerName'", TextView.class);
    target.programmTitle = Utils.findRequiredViewAsType(source, R.id.detail_program_title, "field 'programmTitle'", TextView.class);
    target.programmDuration = Utils.findRequiredViewAsType(source, R.id.detail_program_duration, "field 'programmDuration'", TextView.class);
    target.programmDescription = Utils.findRequiredViewAsType(source, R.id.detail_program_desciption, "field 'programmDescription'", TextView.class);
    target.programmCreatedBy = Utils.findRequiredViewAsType(source, R.id.program_created_by, "field 'programmCreatedBy'", TextView.class);
    target.recyclerViewPeers = Utils.findRequiredViewAsType(source, R.id.recyclerViewPeers, "field 'recyclerViewPeers'", RecyclerView.class);
    target.recyclerViewLearningObjectives = Utils.findRequiredViewAsType(source, R.id.recyclerViewLB, "field 'recyclerViewLearningObjectives'", RecyclerView.class);
    target.progress_layout = Utils.findRequiredViewAsType(source, R.id.progress_skilling_details, "field 'progress_layout'", RelativeLayout.class);
    target.rlProgressToDashboard=Utils.findRequiredViewAsType(source, R.id.rlProgressToDashboard, "field 'rlProgressToDashboard'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.menu_content = null;
    target.menu_motes = null;
    target.menu_askquestion = null;
    target.menu_more = null;
    target.details_more_image = null;
    target.menu_layout = null;
    target.details_more_text = null;
    target.coachImage = null;
    target.managerImage = null;
    target.coachName = null;
    target.managerName = null;
    target.programmTitle = null;
    target.programmDuration = null;
    target.programmDescription = null;
    target.programmCreatedBy = null;
    target.recyclerViewPeers = null;
    target.recyclerViewLearningObjectives = null;
    target.progress_layout = null;
    target.rlProgressToDashboard=null;

    // Removing the listeners drops the anonymous classes' hold on target, so these views no longer
    // keep the fragment reachable.
    menuContentView.setOnClickListener(null);
    menuContentView = null;
    menuNotesView.setOnClickListener(null);
    menuNotesView = null;
    menuAskQuestionView.setOnClickListener(null);
    menuAskQuestionView = null;
    menuMoreView.setOnClickListener(null);
    menuMoreView = null;

    // Clearing target last makes any later unbind call fail at the null check instead of touching
    // views already cleared.
    this.target = null;
  }
}
