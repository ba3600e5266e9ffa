/*
 * Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc:android-pdf-viewer; the served fork
 * needs AndroidX and native pdfium, which cannot run under Robolectric): a small view that opens a
 * PDF file, reads its page count and page size from the file's page objects, shows one page at a
 * time (its number, drawn as text) and moves between pages on swipe or tap, telling the
 * page-change listener. Only the members PdfReaderActivity calls exist.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount;
    private int currentPage;
    private float pageWidth, pageHeight;
    private float zoom = 1f;
    private boolean swipeHorizontal;
    private OnPageChangeListener onPageChangeListener;
    private float downX, downY;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(36f);
    }

    /** Starts configuring the document at this file or content uri; load() opens it. */
    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Shows the given page scaled to the view's width. */
    public void fitToWidth(int page) {
        if (pageWidth > 0 && getWidth() > 0) {
            zoom = getWidth() / pageWidth;
        }
        jumpTo(page);
    }

    private void jumpTo(int page) {
        if (pageCount == 0) {
            return;
        }
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float delta = swipeHorizontal ? downX - event.getX() : downY - event.getY();
                // Unlike the library, a tap with no movement also counts as forward, since a delta
                // of 0 is not below 0.
                jumpTo(delta < 0 ? currentPage - 1 : currentPage + 1);
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount > 0) {
            canvas.drawText("Page " + (currentPage + 1) + " / " + pageCount, 24f, 48f * zoom, paint);
        }
    }

    private void open(Uri uri, int defaultPage, OnPageChangeListener pageListener, OnRenderListener renderListener) {
        byte[] bytes;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            bytes = out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot open PDF " + uri, e);
        }
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        // A file that cannot be read or lacks the %PDF header throws here; the library reports
        // load errors to its error listener instead.
        if (!text.startsWith("%PDF")) {
            throw new IllegalStateException("Not a PDF: " + uri);
        }
        Matcher pages = PAGE.matcher(text);
        int count = 0;
        while (pages.find()) {
            count++;
        }
        Matcher box = MEDIA_BOX.matcher(text);
        if (box.find()) {
            pageWidth = Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1));
            pageHeight = Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2));
        }
        pageCount = count;
        onPageChangeListener = pageListener;
        if (renderListener != null) {
            renderListener.onInitiallyRendered(pageCount, pageWidth, pageHeight);
        }
        jumpTo(defaultPage);
    }

    /** The options of one document, applied by load(). */
    public class Configurator {
        private final Uri uri;
        private int defaultPage;
        private OnPageChangeListener onPageChangeListener;
        private OnRenderListener onRenderListener;

        private Configurator(Uri uri) {
            this.uri = uri;
        }

        /** Encrypted documents are not read by this stand-in; null means none. */
        public Configurator password(String password) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            PDFView.this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** This stand-in draws no scroll handle. */
        public Configurator scrollHandle(Object scrollHandle) {
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        /** Double tap zoom is not drawn by this stand-in. */
        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator onRender(OnRenderListener onRenderListener) {
            this.onRenderListener = onRenderListener;
            return this;
        }

        /**
         * Unlike the library, which decodes on a background task, this opens the file and calls
         * both listeners before load() returns.
         */
        public void load() {
            open(uri, defaultPage, onPageChangeListener, onRenderListener);
        }
    }
}
