/*
 * Connects a PdfReaderActivity's view fields to the views in its inflated layout, wires two click
 * handlers, and undoes both on unbind. The constructor looks up each view by id, and Butter
 * Knife's required-view lookup fails at once if a view is missing or of the wrong class. Unbind
 * clears the fields and listeners and may run only once.
 */
package com.renletia.nes.SkillingDetails.pdf_reader;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.renletia.nes.R;

public class PdfReaderActivity_ViewBinding<T extends PdfReaderActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener that forwards clicks to getNextLR.
   */
  private View view2131756071;

  private View view2131755463;

  @UiThread
  public PdfReaderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlForShare = Utils.findRequiredViewAsType(source, R.id.rlForShare, "field 'rlForShare'", RelativeLayout.class);
    target.tvTitleForShare = Utils.findRequiredViewAsType(source, R.id.tvTitleForShare, "field 'tvTitleForShare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDoneForShare, "field 'tvDoneForShare' and method 'getNextLR'");
    target.tvDoneForShare = Utils.castView(view, R.id.tvDoneForShare, "field 'tvDoneForShare'", TextView.class);
    view2131756071 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs a posted
    // re-enable, so a rapid double tap calls getNextLR once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getNextLR();
      }
    });
    target.webViewForPdf = Utils.findRequiredViewAsType(source, R.id.webViewForPdf, "field 'webViewForPdf'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btnDownloadPdf, "field 'btnDownloadPdf' and method 'downloadPdf'");
    target.btnDownloadPdf = Utils.castView(view, R.id.btnDownloadPdf, "field 'btnDownloadPdf'", Button.class);
    view2131755463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadPdf();
      }
    });
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the live-binding flag, so a second unbind throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rlForShare = null;
    target.tvTitleForShare = null;
    target.tvDoneForShare = null;
    target.webViewForPdf = null;
    target.btnDownloadPdf = null;
    target.pdfView = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // captures target and would keep the activity reachable from its views.
    view2131756071.setOnClickListener(null);
    view2131756071 = null;
    view2131755463.setOnClickListener(null);
    view2131755463 = null;

    this.target = null;
  }
}
