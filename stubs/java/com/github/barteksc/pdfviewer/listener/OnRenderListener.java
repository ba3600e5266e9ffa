/*
 * Stand-in for AndroidPdfViewer's OnRenderListener (not runnable here; see PDFView).
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {
    /** Called once the document is open and its first page is shown. */
    void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight);
}
