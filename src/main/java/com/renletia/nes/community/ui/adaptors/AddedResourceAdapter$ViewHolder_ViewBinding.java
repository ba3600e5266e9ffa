/*
 * Connects an AddedResourceAdapter.ViewHolder to the views of its row. The constructor looks up
 * the title text view and the delete icon by id in the source view, checks their types, and stores
 * them on the holder. It fails if either view is missing. unbind clears both holder fields and the
 * kept target.
 */
package com.renletia.nes.community.ui.adaptors;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renletia.nes.R;

@SuppressWarnings("ConstantConditions")
public class AddedResourceAdapter$ViewHolder_ViewBinding<T extends AddedResourceAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AddedResourceAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvResourceTitle = Utils.findRequiredViewAsType(source, R.id.tvResourceTitle, "field 'tvResourceTitle'", TextView.class);
    target.ivResourceDelete = Utils.findRequiredViewAsType(source, R.id.ivResourceDelete, "field 'ivResourceDelete'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvResourceTitle = null;
    target.ivResourceDelete = null;

    this.target = null;
  }
}
