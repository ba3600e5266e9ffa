/*
 * Connects the four views in EventsFragment's layout to its fields and sends taps on the create
 * button to createEvent; unbind then clears the fields and the listener.
 */
package com.renletia.nes.master_calendar.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class EventsFragment_ViewBinding<T extends EventsFragment> implements Unbinder {
  protected T target;

  private View createEventView;

  @UiThread
  public EventsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.rvMasterCalendarEvents = Utils.findRequiredViewAsType(source, R.id.rvMasterCalendarEvents, "field 'rvMasterCalendarEvents'", RecyclerView.class);
    View view;
    // The button view is kept in createEventView so that unbind can remove the listener installed
    // here.
    view = Utils.findRequiredView(source, R.id.btnCreateEvent, "field 'btnCreateEvent' and method 'createEvent'");
    target.btnCreateEvent = Utils.castView(view, R.id.btnCreateEvent, "field 'btnCreateEvent'", Button.class);
    createEventView = view;
    // DebouncingOnClickListener ignores a tap that follows another too closely, so a quick double
    // tap opens the creation screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createEvent();
      }
    });
    target.tvNoDataFound = Utils.findRequiredViewAsType(source, R.id.tvNoDataFound, "field 'tvNoDataFound'", TextView.class);
    target.rlProgressContainer = Utils.findRequiredViewAsType(source, R.id.rlProgressContainer, "field 'rlProgressContainer'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once, because the first call clears target and a second call then throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvMasterCalendarEvents = null;
    target.btnCreateEvent = null;
    target.tvNoDataFound = null;
    target.rlProgressContainer = null;

    createEventView.setOnClickListener(null);
    createEventView = null;

    this.target = null;
  }
}
