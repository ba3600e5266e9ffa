/*
 * Connects WebViewActivity's annotated fields and click handlers to views inside the given source
 * view, and clears them again in unbind. The constructor looks up each view, assigns it to the
 * target's field and, for the done text and download button, installs a listener that calls
 * getNextLR or downloadDocument. Those two views are kept so that unbind can detach their
 * listeners, and unbind can succeed only once.
 */
package com.renletia.nes.SkillingDetails.web_view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are held here only so that unbind can remove their listeners.
   */
  private View view2131755503;

  private View view2131756071;

  @UiThread
  public WebViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing view or a wrong type fails with an exception whose
    // message uses the quoted field description.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitleForShare = Utils.findRequiredViewAsType(source, R.id.tvTitleForShare, "field 'tvTitleForShare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDoneForShare, "field 'tvDoneForShare' and method 'getNextLR'");
    target.tvDoneForShare = Utils.castView(view, R.id.tvDoneForShare, "field 'tvDoneForShare'", TextView.class);
    view2131756071 = view;
    // The debouncing listener filters rapid repeated clicks, so a double tap does not ask for the
    // next resource twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getNextLR();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDownload, "field 'btnDownload' and method 'downloadDocument'");
    target.btnDownload = Utils.castView(view, R.id.btnDownload, "field 'btnDownload'", Button.class);
    view2131755503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadDocument();
      }
    });
    target.rlForShare = Utils.findRequiredViewAsType(source, R.id.rlForShare, "field 'rlForShare'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, which prevents a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvTitleForShare = null;
    target.tvDoneForShare = null;
    target.btnDownload = null;
    target.rlForShare = null;

    // Clearing the listeners stops the views from referencing the target activity after unbinding.
    view2131756071.setOnClickListener(null);
    view2131756071 = null;
    view2131755503.setOnClickListener(null);
    view2131755503 = null;

    this.target = null;
  }
}
