/*
 * Connects the add-event screen's views to fields of a MasterAddEventActivity and sends taps on
 * six of those views to its handler methods. The constructor finds each view by id in the inflated
 * layout and casts it to the field's type. For each clickable view it also keeps the view in a
 * private field, so that unbind can later remove the listener. Calls must come in a set order:
 * construct once, then call unbind once. unbind clears every activity field, detaches the six
 * listeners and drops target, so a second call throws.
 */
package com.renletia.nes.master_calendar.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renletia.nes.R;
import com.renletia.nes.custom_font.LATO_REGULAR;
import com.renletia.nes.utility.FlowLayout;

public class MasterAddEventActivity_ViewBinding<T extends MasterAddEventActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, and that is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Holds the addPeople view so unbind can remove its listener. The other five view fields below
   * do the same for dateTo, timeTo, dateFrom, timeFrom and saveEvent.
   */
  private View view2131755206;

  private View view2131755208;

  private View view2131755209;

  private View view2131755210;

  private View view2131755211;

  private View view2131755201;

  @UiThread
  public MasterAddEventActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etForAddTitle = Utils.findRequiredViewAsType(source, R.id.etForAddTitle, "field 'etForAddTitle'", EditText.class);
    target.flSelectedUserForEvent = Utils.findRequiredViewAsType(source, R.id.flSelectedUserForEvent, "field 'flSelectedUserForEvent'", FlowLayout.class);
    target.tvSelectedUserCount = Utils.findRequiredViewAsType(source, R.id.tvSelectedUserCount, "field 'tvSelectedUserCount'", TextView.class);
    // The view is first fetched untyped, so the same reference can be cast into the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.tvAddPeopleEvent, "field 'tvAddPeopleEvent' and method 'addPeople'");
    target.tvAddPeopleEvent = Utils.castView(view, R.id.tvAddPeopleEvent, "field 'tvAddPeopleEvent'", TextView.class);
    view2131755206 = view;
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives right after the
    // first. This keeps a fast double tap from running addPeople twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPeople();
      }
    });
    target.etEventLocation = Utils.findRequiredViewAsType(source, R.id.etEventLocation, "field 'etEventLocation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvDateTo, "field 'tvDateTo' and method 'dateTo'");
    // The cast must match the field's declared type, LATO_REGULAR here. If the view in the layout
    // is of another class, castView fails when the binding is built.
    target.tvDateTo = Utils.castView(view, R.id.tvDateTo, "field 'tvDateTo'", LATO_REGULAR.class);
    view2131755208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateTo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTimeTo, "field 'tvTimeTo' and method 'timeTo'");
    target.tvTimeTo = Utils.castView(view, R.id.tvTimeTo, "field 'tvTimeTo'", LATO_REGULAR.class);
    view2131755209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timeTo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDateFrom, "field 'tvDateFrom' and method 'dateFrom'");
    target.tvDateFrom = Utils.castView(view, R.id.tvDateFrom, "field 'tvDateFrom'", LATO_REGULAR.class);
    view2131755210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateFrom();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTimeFrom, "field 'tvTimeFrom' and method 'timeFrom'");
    target.tvTimeFrom = Utils.castView(view, R.id.tvTimeFrom, "field 'tvTimeFrom'", LATO_REGULAR.class);
    view2131755211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timeFrom();
      }
    });
    target.etEventDescription = Utils.findRequiredViewAsType(source, R.id.etEventDescription, "field 'etEventDescription'", EditText.class);
    // saveEvent is wired the same way as the other handlers, so a quick double tap on the button
    // triggers it only once.
    view = Utils.findRequiredView(source, R.id.btnSaveEvent, "field 'btnSaveEvent' and method 'saveEvent'");
    target.btnSaveEvent = Utils.castView(view, R.id.btnSaveEvent, "field 'btnSaveEvent'", Button.class);
    view2131755201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveEvent();
      }
    });
    // A plain lookup with no listener, so this view needs no stored reference for unbind.
    target.llForFlowLayout = Utils.findRequiredViewAsType(source, R.id.llForFlowLayout, "field 'llForFlowLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is checked and used, while the field itself is cleared only at the very end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.etForAddTitle = null;
    target.flSelectedUserForEvent = null;
    target.tvSelectedUserCount = null;
    target.tvAddPeopleEvent = null;
    target.etEventLocation = null;
    target.tvDateTo = null;
    target.tvTimeTo = null;
    target.tvDateFrom = null;
    target.tvTimeFrom = null;
    target.etEventDescription = null;
    target.btnSaveEvent = null;
    target.llForFlowLayout = null;

    // Setting the listener to null before dropping the view means the view no longer holds a
    // listener that refers to the activity.
    view2131755206.setOnClickListener(null);
    view2131755206 = null;
    view2131755208.setOnClickListener(null);
    view2131755208 = null;
    view2131755209.setOnClickListener(null);
    view2131755209 = null;
    view2131755210.setOnClickListener(null);
    view2131755210 = null;
    view2131755211.setOnClickListener(null);
    view2131755211 = null;
    view2131755201.setOnClickListener(null);
    view2131755201 = null;

    // Clearing target last makes any later unbind call hit the check above and throw.
    this.target = null;
  }
}
