/*
 * Connects a SearchActivity to its layout. The constructor looks up each required view by id under
 * the given root, assigns it to the matching activity field, and routes the clear icon's clicks to
 * clearText through a debouncing listener. unbind reverses this by nulling those fields and
 * detaching the listener, and it may run only once per binding.
 */
package com.renletia.nes.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * Held until unbind, where a null target marks the binding as already cleared.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View view2131755492;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the id is missing or the view has a different type, and
    // the error names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rvSearchResult, "field 'rvSearchResult'", RecyclerView.class);
    target.tvSearchResult = Utils.findRequiredViewAsType(source, R.id.tvSearchResult, "field 'tvSearchResult'", TextView.class);
    target.tvNoResultFound = Utils.findRequiredViewAsType(source, R.id.tvNoResultFound, "field 'tvNoResultFound'", TextView.class);
    target.etSearchResult = Utils.findRequiredViewAsType(source, R.id.etSearchResult, "field 'etSearchResult'", EditText.class);
    target.llSearchMain = Utils.findRequiredViewAsType(source, R.id.llSearchMain, "field 'llSearchMain'", LinearLayout.class);
    target.llProgressBarContainer = Utils.findRequiredViewAsType(source, R.id.llProgressBarContainer, "field 'llProgressBarContainer'", LinearLayout.class);
    target.llViewContainer = Utils.findRequiredViewAsType(source, R.id.llViewContainer, "field 'llViewContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivClearShareText, "method 'clearText'");
    view2131755492 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a burst of taps does not call
    // clearText each time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearText();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws IllegalStateException instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rvSearchResult = null;
    target.tvSearchResult = null;
    target.tvNoResultFound = null;
    target.etSearchResult = null;
    target.llSearchMain = null;
    target.llProgressBarContainer = null;
    target.llViewContainer = null;

    view2131755492.setOnClickListener(null);
    view2131755492 = null;

    this.target = null;
  }
}
