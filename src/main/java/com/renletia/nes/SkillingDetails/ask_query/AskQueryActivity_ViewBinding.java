/*
 * Connects AskQueryActivity's view fields to views found under a given root and sends
 * submit-button clicks to `submitQuestion`; `unbind` undoes both. The constructor looks up every
 * id as a required view of the stated type, and a missing or mistyped view fails with the quoted
 * field description. The submit button is kept in `view2131755250` so that `unbind` can detach its
 * listener. `unbind` must be called at most once.
 */
package com.renletia.nes.SkillingDetails.ask_query;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renletia.nes.R;
import com.renletia.nes.utility.FlowLayout;

public class AskQueryActivity_ViewBinding<T extends AskQueryActivity> implements Unbinder {
  /**
   * The bound activity. It is held until `unbind` sets it to null, which also marks the bindings
   * as cleared.
   */
  protected T target;

  private View view2131755250;

  @UiThread
  public AskQueryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etWriteQuestion = Utils.findRequiredViewAsType(source, R.id.etWriteQuestion, "field 'etWriteQuestion'", EditText.class);
    // The submit button is looked up once and used both for the field and for the click listener,
    // so the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.btnSubmitQuestion, "field 'btnSubmitQuestion' and method 'submitQuestion'");
    target.btnSubmitQuestion = Utils.castView(view, R.id.btnSubmitQuestion, "field 'btnSubmitQuestion'", Button.class);
    view2131755250 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap sends one query.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitQuestion();
      }
    });
    target.ivExpandCollapse = Utils.findRequiredViewAsType(source, R.id.ivExpandCollapse, "field 'ivExpandCollapse'", ImageView.class);
    target.rbManager = Utils.findRequiredViewAsType(source, R.id.rbManager, "field 'rbManager'", RadioButton.class);
    target.rbCoach = Utils.findRequiredViewAsType(source, R.id.rbCoach, "field 'rbCoach'", RadioButton.class);
    target.tvManagerTitle = Utils.findRequiredViewAsType(source, R.id.tvManagerTitle, "field 'tvManagerTitle'", TextView.class);
    target.tvCoachTitle = Utils.findRequiredViewAsType(source, R.id.tvCoachTitle, "field 'tvCoachTitle'", TextView.class);
    target.flAskQueryManager = Utils.findRequiredViewAsType(source, R.id.flAskQueryManager, "field 'flAskQueryManager'", FlowLayout.class);
    target.flAskQueryCoach = Utils.findRequiredViewAsType(source, R.id.flAskQueryCoach, "field 'flAskQueryCoach'", FlowLayout.class);
    target.llHeaderManagerCoach = Utils.findRequiredViewAsType(source, R.id.llHeaderManagerCoach, "field 'llHeaderManagerCoach'", LinearLayout.class);
    target.llSelectManagerCoach = Utils.findRequiredViewAsType(source, R.id.llSelectManagerCoach, "field 'llSelectManagerCoach'", LinearLayout.class);
    target.llAskQuestionsMain = Utils.findRequiredViewAsType(source, R.id.llAskQuestionsMain, "field 'llAskQuestionsMain'", LinearLayout.class);
    target.llProgressBarContainer = Utils.findRequiredViewAsType(source, R.id.llProgressBarContainer, "field 'llProgressBarContainer'", LinearLayout.class);
  }

  /**
   * Nulls every view field, removes the submit listener, and finally clears `target`. A second
   * call finds `target` null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.etWriteQuestion = null;
    target.btnSubmitQuestion = null;
    target.ivExpandCollapse = null;
    target.rbManager = null;
    target.rbCoach = null;
    target.tvManagerTitle = null;
    target.tvCoachTitle = null;
    target.flAskQueryManager = null;
    target.flAskQueryCoach = null;
    target.llHeaderManagerCoach = null;
    target.llSelectManagerCoach = null;
    target.llAskQuestionsMain = null;
    target.llProgressBarContainer = null;

    view2131755250.setOnClickListener(null);
    view2131755250 = null;

    this.target = null;
  }
}
