/*
 * Binds an AssessmentActivity's question, answer-choice, navigation and score-page views from its
 * layout and routes five clickable views to the activity's handlers getNextLR, nextQuestion,
 * prevQuestion, submitQuestion and retakeExam. Each view is found by id, cast to the field's
 * declared type and stored on the activity, which then reads those fields directly. Unbind
 * reverses this, nulling every field and listener, and must be called exactly once after the
 * constructor.
 */
package com.renletia.nes.SkillingDetails.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renletia.nes.R;
import com.renletia.nes.custom_font.LATO_BOLD;

public class AssessmentActivity_ViewBinding<T extends AssessmentActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these five fields holds a view that got a click listener here, so unbind can detach
   * it; views without listeners are not kept.
   */
  private View view2131756071;

  private View view2131755276;

  private View view2131755278;

  private View view2131755250;

  private View view2131755264;

  @UiThread
  public AssessmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view needing both a field and a listener: found once as a plain View, cast
    // for the field, then kept for unbind.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlForShare = Utils.findRequiredViewAsType(source, R.id.rlForShare, "field 'rlForShare'", RelativeLayout.class);
    target.tvTitleForShare = Utils.findRequiredViewAsType(source, R.id.tvTitleForShare, "field 'tvTitleForShare'", TextView.class);
    // The description names both the field and the method, so a missing tvDoneForShare reports
    // every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.tvDoneForShare, "field 'tvDoneForShare' and method 'getNextLR'");
    target.tvDoneForShare = Utils.castView(view, R.id.tvDoneForShare, "field 'tvDoneForShare'", TextView.class);
    view2131756071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getNextLR();
      }
    });
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    // The group and its four buttons are bound separately, giving the activity direct references
    // to choices 1 to 4 as well as their container.
    target.rgExamChoice = Utils.findRequiredViewAsType(source, R.id.rgExamChoice, "field 'rgExamChoice'", RadioGroup.class);
    target.rbChoice1 = Utils.findRequiredViewAsType(source, R.id.rbChoice1, "field 'rbChoice1'", RadioButton.class);
    target.rbChoice2 = Utils.findRequiredViewAsType(source, R.id.rbChoice2, "field 'rbChoice2'", RadioButton.class);
    target.rbChoice3 = Utils.findRequiredViewAsType(source, R.id.rbChoice3, "field 'rbChoice3'", RadioButton.class);
    target.rbChoice4 = Utils.findRequiredViewAsType(source, R.id.rbChoice4, "field 'rbChoice4'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btnNextQuestion, "field 'btnNextQuestion' and method 'nextQuestion'");
    target.btnNextQuestion = Utils.castView(view, R.id.btnNextQuestion, "field 'btnNextQuestion'", Button.class);
    view2131755276 = view;
    // Debounced, so a fast double tap on Next calls nextQuestion once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPrevQuestion, "field 'btnPrevQuestion' and method 'prevQuestion'");
    target.btnPrevQuestion = Utils.castView(view, R.id.btnPrevQuestion, "field 'btnPrevQuestion'", Button.class);
    view2131755278 = view;
    // Same debouncing as Next; prevQuestion runs once per accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.prevQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmitQuestion, "field 'btnSubmitQuestion' and method 'submitQuestion'");
    target.btnSubmitQuestion = Utils.castView(view, R.id.btnSubmitQuestion, "field 'btnSubmitQuestion'", Button.class);
    view2131755250 = view;
    // Debouncing keeps a double tap from calling submitQuestion twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitQuestion();
      }
    });
    target.llExam = Utils.findRequiredViewAsType(source, R.id.llExam, "field 'llExam'", LinearLayout.class);
    target.llBtnBackNSubmit = Utils.findRequiredViewAsType(source, R.id.llBtnBackNSubmit, "field 'llBtnBackNSubmit'", LinearLayout.class);
    target.llForScorePage = Utils.findRequiredViewAsType(source, R.id.llForScorePage, "field 'llForScorePage'", LinearLayout.class);
    target.rvQAScoreList = Utils.findRequiredViewAsType(source, R.id.rvQAScoreList, "field 'rvQAScoreList'", RecyclerView.class);
    target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tvTotalScore, "field 'tvTotalScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retakeExam, "field 'retakeExam' and method 'retakeExam'");
    // Cast to LATO_BOLD rather than Button; castView throws if the layout holds another class. The
    // field and method both named retakeExam coexist because Java keeps fields and methods apart.
    target.retakeExam = Utils.castView(view, R.id.retakeExam, "field 'retakeExam'", LATO_BOLD.class);
    view2131755264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retakeExam();
      }
    });
    target.minimumAssessentScore = Utils.findRequiredViewAsType(source, R.id.minimumAssessentScore, "field 'minimumAssessentScore'", LATO_BOLD.class);
    target.reattemptCount = Utils.findRequiredViewAsType(source, R.id.reattemptCount, "field 'reattemptCount'", LATO_BOLD.class);
    target.assessmentRetakeLayout = Utils.findRequiredViewAsType(source, R.id.assessmentRetakeLayout, "field 'assessmentRetakeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared, so a repeat call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rlForShare = null;
    target.tvTitleForShare = null;
    target.tvDoneForShare = null;
    target.tvQuestion = null;
    target.rgExamChoice = null;
    target.rbChoice1 = null;
    target.rbChoice2 = null;
    target.rbChoice3 = null;
    target.rbChoice4 = null;
    target.btnNextQuestion = null;
    target.btnPrevQuestion = null;
    target.btnSubmitQuestion = null;
    target.llExam = null;
    target.llBtnBackNSubmit = null;
    target.llForScorePage = null;
    target.rvQAScoreList = null;
    target.tvTotalScore = null;
    target.retakeExam = null;
    target.minimumAssessentScore = null;
    target.reattemptCount = null;
    target.assessmentRetakeLayout = null;

    // Detached before nulling, since each listener captures target and would otherwise hold the
    // activity.
    view2131756071.setOnClickListener(null);
    view2131756071 = null;
    view2131755276.setOnClickListener(null);
    view2131755276 = null;
    view2131755278.setOnClickListener(null);
    view2131755278 = null;
    view2131755250.setOnClickListener(null);
    view2131755250 = null;
    view2131755264.setOnClickListener(null);
    view2131755264 = null;

    // Cleared last so the guard above trips on any later call.
    this.target = null;
  }
}
