/*
 * Looks up the views of a ProvideFeedbackActivity layout, stores them in the activity's fields and
 * wires five clickable views to activity methods through ButterKnife. The constructor takes the
 * activity and the root view to search, and each required lookup fails if its id is absent or the
 * view is not of the expected type. The clickable views are also kept in this object's private
 * fields, so unbind can detach their listeners after the activity's fields are cleared. unbind
 * works once; a later call throws.
 */
package com.renletia.nes.LearnerFeedback.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class ProvideFeedbackActivity_ViewBinding<T extends ProvideFeedbackActivity> implements Unbinder {
  /**
   * Kept so unbind can null the activity's view fields; set to null at the end of unbind to mark
   * the bindings as cleared.
   */
  protected T target;

  /**
   * Each of these five fields holds a view that received a click listener, so unbind can still
   * reach it after the matching target field is nulled.
   */
  private View view2131756071;

  private View view2131755398;

  private View view2131755400;

  private View view2131755401;

  private View view2131755387;

  @UiThread
  public ProvideFeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlForShare = Utils.findRequiredViewAsType(source, R.id.rlForShare, "field 'rlForShare'", RelativeLayout.class);
    target.tvTitleForShare = Utils.findRequiredViewAsType(source, R.id.tvTitleForShare, "field 'tvTitleForShare'", TextView.class);
    // The lookup and the cast are separate steps because the raw view is needed both for the
    // listener and for the private field; the description string only feeds the error message.
    view = Utils.findRequiredView(source, R.id.tvDoneForShare, "field 'tvDoneForShare' and method 'getNextLR'");
    target.tvDoneForShare = Utils.castView(view, R.id.tvDoneForShare, "field 'tvDoneForShare'", TextView.class);
    view2131756071 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap runs getNextLR once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getNextLR();
      }
    });
    // The field name differs from the layout id; the lookup uses R.id.tvFbQuestion, and the quoted
    // name is only used in error text.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvFbQuestion, "field 'tvQuestion'", TextView.class);
    target.rgExamChoice = Utils.findRequiredViewAsType(source, R.id.rgFbExamChoice, "field 'rgExamChoice'", RadioGroup.class);
    target.rbYes = Utils.findRequiredViewAsType(source, R.id.rbYes, "field 'rbYes'", RadioButton.class);
    target.rbNo = Utils.findRequiredViewAsType(source, R.id.rbNo, "field 'rbNo'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btnFbNextQuestion, "field 'btnNextQuestion' and method 'nextQuestion'");
    target.btnNextQuestion = Utils.castView(view, R.id.btnFbNextQuestion, "field 'btnNextQuestion'", Button.class);
    view2131755398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFbPrevQuestion, "field 'btnPrevQuestion' and method 'prevQuestion'");
    target.btnPrevQuestion = Utils.castView(view, R.id.btnFbPrevQuestion, "field 'btnPrevQuestion'", Button.class);
    view2131755400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.prevQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFbSubmitQuestion, "field 'btnSubmitQuestion' and method 'submitQuestion'");
    target.btnSubmitQuestion = Utils.castView(view, R.id.btnFbSubmitQuestion, "field 'btnSubmitQuestion'", Button.class);
    view2131755401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSendReminder, "field 'btnSendReminder' and method 'sendReminder'");
    target.btnSendReminder = Utils.castView(view, R.id.btnSendReminder, "field 'btnSendReminder'", Button.class);
    view2131755387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendReminder();
      }
    });
    target.llBtnBackNSubmit = Utils.findRequiredViewAsType(source, R.id.llFbBtnBackNSubmit, "field 'llBtnBackNSubmit'", LinearLayout.class);
    target.llSeekBar = Utils.findRequiredViewAsType(source, R.id.llSeekBar, "field 'llSeekBar'", LinearLayout.class);
    target.seekBarFeedback = Utils.findRequiredViewAsType(source, R.id.seekBarFeedback, "field 'seekBarFeedback'", SeekBar.class);
    target.tvMaxRange = Utils.findRequiredViewAsType(source, R.id.tvMaxRange, "field 'tvMaxRange'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.etDivider = Utils.findRequiredView(source, R.id.etDivider, "field 'etDivider'");
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.etFeedback, "field 'etFeedback'", EditText.class);
    target.llFeedbackQuestions = Utils.findRequiredViewAsType(source, R.id.llFeedbackQuestions, "field 'llFeedbackQuestions'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and stops here instead of clearing fields on a
    // missing activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the activity's references to the layout's views.
    target.toolbar = null;
    target.rlForShare = null;
    target.tvTitleForShare = null;
    target.tvDoneForShare = null;
    target.tvQuestion = null;
    target.rgExamChoice = null;
    target.rbYes = null;
    target.rbNo = null;
    target.btnNextQuestion = null;
    target.btnPrevQuestion = null;
    target.btnSubmitQuestion = null;
    target.btnSendReminder = null;
    target.llBtnBackNSubmit = null;
    target.llSeekBar = null;
    target.seekBarFeedback = null;
    target.tvMaxRange = null;
    target.etDivider = null;
    target.etFeedback = null;
    target.llFeedbackQuestions = null;

    // The listeners are removed through the private references, because the activity's matching
    // fields were nulled just above.
    view2131756071.setOnClickListener(null);
    view2131756071 = null;
    view2131755398.setOnClickListener(null);
    view2131755398 = null;
    view2131755400.setOnClickListener(null);
    view2131755400 = null;
    view2131755401.setOnClickListener(null);
    view2131755401 = null;
    view2131755387.setOnClickListener(null);
    view2131755387 = null;

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
