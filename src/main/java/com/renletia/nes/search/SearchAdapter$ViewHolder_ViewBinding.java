/*
 * Fills the four row views of a SearchAdapter.ViewHolder by id from the inflated row, and clears
 * them again in unbind. unbind throws if the binding has already been cleared.
 */
package com.renletia.nes.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class SearchAdapter$ViewHolder_ViewBinding<T extends SearchAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or wrong view type fails when the holder is created
    // rather than later during binding.
    target.tvSearchItemName = Utils.findRequiredViewAsType(source, R.id.tvSearchItemName, "field 'tvSearchItemName'", TextView.class);
    target.tvSearchItemHeader = Utils.findRequiredViewAsType(source, R.id.tvSearchItemHeader, "field 'tvSearchItemHeader'", TextView.class);
    target.tvSearchItemName1 = Utils.findRequiredViewAsType(source, R.id.tvSearchItemName1, "field 'tvSearchItemName1'", TextView.class);
    target.cvForSearch = Utils.findRequiredViewAsType(source, R.id.cvForSearch, "field 'cvForSearch'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSearchItemName = null;
    target.tvSearchItemHeader = null;
    target.tvSearchItemName1 = null;
    target.cvForSearch = null;

    this.target = null;
  }
}
