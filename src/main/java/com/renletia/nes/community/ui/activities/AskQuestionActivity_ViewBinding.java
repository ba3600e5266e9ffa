/*
 * Connects AskQuestionActivity's @BindView fields and @OnClick methods to the views of a layout,
 * and undoes that connection later. The constructor finds each view in source by id and stores it
 * in the matching field of target. The clear and submit views also get click listeners that call
 * ClearQuestion and AskQuestion. unbind clears those fields, detaches the two listeners and drops
 * target, after which a second call throws.
 */
package com.renletia.nes.community.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class AskQuestionActivity_ViewBinding<T extends AskQuestionActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it is null once unbind has run.
   */
  protected T target;

  /**
   * The clear-question view, kept so unbind can remove its click listener.
   */
  private View view2131755253;

  /**
   * The submit view, kept for the same reason.
   */
  private View view2131755254;

  @UiThread
  public AskQuestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tvTitleForShare, "field 'title'", TextView.class);
    target.done = Utils.findRequiredViewAsType(source, R.id.tvDoneForShare, "field 'done'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_search_question, "field 'recyclerView'", RecyclerView.class);
    target.edit_ask_question = Utils.findRequiredViewAsType(source, R.id.edit_ask_question, "field 'edit_ask_question'", EditText.class);
    // This view backs both a field and a click method. It is found once as a plain View and then
    // cast, so the same reference gets the listener.
    view = Utils.findRequiredView(source, R.id.clear_question, "field 'clear_question' and method 'ClearQuestion'");
    target.clear_question = Utils.castView(view, R.id.clear_question, "field 'clear_question'", ImageView.class);
    view2131755253 = view;
    // DebouncingOnClickListener, from ButterKnife, drops a click that follows another too quickly,
    // so a double tap does not run ClearQuestion twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClearQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_ask_question, "field 'submit_question' and method 'AskQuestion'");
    target.submit_question = Utils.castView(view, R.id.submit_ask_question, "field 'submit_question'", TextView.class);
    view2131755254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AskQuestion();
      }
    });
    target.simillarQestions = Utils.findRequiredViewAsType(source, R.id.simillar_questions, "field 'simillarQestions'", TextView.class);
    target.progress_layout = Utils.findRequiredViewAsType(source, R.id.askquestion_progress_layout, "field 'progress_layout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorlayout, "field 'errorLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.title = null;
    target.done = null;
    target.recyclerView = null;
    target.edit_ask_question = null;
    target.clear_question = null;
    target.submit_question = null;
    target.simillarQestions = null;
    target.progress_layout = null;
    target.errorLayout = null;

    // The listeners are removed so the views no longer call back into the activity.
    view2131755253.setOnClickListener(null);
    view2131755253 = null;
    view2131755254.setOnClickListener(null);
    view2131755254 = null;

    this.target = null;
  }
}
