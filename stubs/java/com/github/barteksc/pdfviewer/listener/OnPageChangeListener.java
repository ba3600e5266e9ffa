/*
 * Stand-in for AndroidPdfViewer's OnPageChangeListener (not runnable here; see PDFView).
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    /** page is 0-based; pageCount is the document's number of pages. */
    void onPageChanged(int page, int pageCount);
}
