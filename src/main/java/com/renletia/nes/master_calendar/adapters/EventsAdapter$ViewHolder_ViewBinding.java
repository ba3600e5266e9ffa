/*
 * Fills the eight views of an EventsAdapter.ViewHolder from one inflated row layout. None of them
 * get click handlers. unbind nulls those fields and the target, and throws IllegalStateException
 * if it is called a second time.
 */
package com.renletia.nes.master_calendar.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renletia.nes.R;
import com.renletia.nes.custom_font.LATO_REGULAR;

public class EventsAdapter$ViewHolder_ViewBinding<T extends EventsAdapter.ViewHolder> implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the bindings as already released.
   */
  protected T target;

  @UiThread
  public EventsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvEventsDateInterval = Utils.findRequiredViewAsType(source, R.id.tvEventsDateInterval, "field 'tvEventsDateInterval'", LATO_REGULAR.class);
    target.tvEventsYear = Utils.findRequiredViewAsType(source, R.id.tvEventsYear, "field 'tvEventsYear'", LATO_REGULAR.class);
    target.tvEventsDate = Utils.findRequiredViewAsType(source, R.id.tvEventsDate, "field 'tvEventsDate'", LATO_REGULAR.class);
    target.tvEventsDay = Utils.findRequiredViewAsType(source, R.id.tvEventsDay, "field 'tvEventsDay'", LATO_REGULAR.class);
    target.tvEventsName = Utils.findRequiredViewAsType(source, R.id.tvEventsName, "field 'tvEventsName'", LATO_REGULAR.class);
    target.tvEventsWith = Utils.findRequiredViewAsType(source, R.id.tvEventsWith, "field 'tvEventsWith'", LATO_REGULAR.class);
    target.tvEventsTime = Utils.findRequiredViewAsType(source, R.id.tvEventsTime, "field 'tvEventsTime'", LATO_REGULAR.class);
    target.rlDateHeader = Utils.findRequiredViewAsType(source, R.id.rlDateHeader, "field 'rlDateHeader'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since every field has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvEventsDateInterval = null;
    target.tvEventsYear = null;
    target.tvEventsDate = null;
    target.tvEventsDay = null;
    target.tvEventsName = null;
    target.tvEventsWith = null;
    target.tvEventsTime = null;
    target.rlDateHeader = null;

    this.target = null;
  }
}
