/*
 * Finds each row view of a pending-request holder inside an inflated row and stores it in the
 * holder's fields, then clears them again on unbind. The constructor uses Butter Knife's required
 * lookups, which throw when a view is missing or has another type. unbind nulls the same fields
 * and then drops the target, so the object can be unbound only once.
 */
package com.renletia.nes.master_calendar.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renletia.nes.R;
import com.renletia.nes.custom_font.LATO_REGULAR;

/**
 * Generic over the holder type, so one binding serves PendingRequestAdapter.ViewHolder and any
 * subclass of it; target stays set until unbind.
 */
public class PendingRequestAdapter$ViewHolder_ViewBinding<T extends PendingRequestAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PendingRequestAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the given class; the quoted text
    // names the field in the error raised when the view is absent.
    target.tvEventsDateInterval = Utils.findRequiredViewAsType(source, R.id.tvEventsDateInterval, "field 'tvEventsDateInterval'", LATO_REGULAR.class);
    target.tvEventsYear = Utils.findRequiredViewAsType(source, R.id.tvEventsYear, "field 'tvEventsYear'", LATO_REGULAR.class);
    target.tvEventsDate = Utils.findRequiredViewAsType(source, R.id.tvEventsDate, "field 'tvEventsDate'", LATO_REGULAR.class);
    target.tvEventsDay = Utils.findRequiredViewAsType(source, R.id.tvEventsDay, "field 'tvEventsDay'", LATO_REGULAR.class);
    target.tvEventsName = Utils.findRequiredViewAsType(source, R.id.tvEventsName, "field 'tvEventsName'", LATO_REGULAR.class);
    target.tvEventsWith = Utils.findRequiredViewAsType(source, R.id.tvEventsWith, "field 'tvEventsWith'", LATO_REGULAR.class);
    target.tvEventsTime = Utils.findRequiredViewAsType(source, R.id.tvEventsTime, "field 'tvEventsTime'", LATO_REGULAR.class);
    target.btnEventsDecline = Utils.findRequiredViewAsType(source, R.id.btnEventsDecline, "field 'btnEventsDecline'", Button.class);
    target.btnEventsAccept = Utils.findRequiredViewAsType(source, R.id.btnEventsAccept, "field 'btnEventsAccept'", Button.class);
    target.llButtonStatus = Utils.findRequiredViewAsType(source, R.id.llButtonStatus, "field 'llButtonStatus'", LinearLayout.class);
    // viewForBottom is used only as a plain View, so no cast is asked for.
    target.viewForBottom = Utils.findRequiredView(source, R.id.viewForBottom, "field 'viewForBottom'");
    target.rlDateHeader = Utils.findRequiredViewAsType(source, R.id.rlDateHeader, "field 'rlDateHeader'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvEventsDateInterval = null;
    target.tvEventsYear = null;
    target.tvEventsDate = null;
    target.tvEventsDay = null;
    target.tvEventsName = null;
    target.tvEventsWith = null;
    target.tvEventsTime = null;
    target.btnEventsDecline = null;
    target.btnEventsAccept = null;
    target.llButtonStatus = null;
    target.viewForBottom = null;
    target.rlDateHeader = null;

    // Clearing target last is what lets the guard above catch repeat calls.
    this.target = null;
  }
}
