/*
 * A Robolectric shadow that stands in for PdfRenderer, whose native engine is absent under
 * Robolectric. The constructor reads the whole file as text and takes the page count from the
 * first "/Count N" entry. openPage appends each requested index to the shared OPENED list and
 * returns a Page built by Robolectric. Each Page reports a fixed size and draws nothing, so tests
 * can check only which pages were asked for and in what order.
 */
package com.dci.evrorex.pdf;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The device's PDF renderer (pdfium is not in Robolectric): counts the pages and records which are opened. */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {

    /**
     * This list is static, so it is shared by every renderer and every test. Indices are kept in
     * call order and duplicates stay: opening page 3 twice adds 3 twice.
     */
    static final List<Integer> OPENED = new ArrayList<>();
    private int pageCount;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        // ISO-8859-1 maps each byte to exactly one char, so binary content cannot fail to decode
        // and the regex sees the raw bytes.
        String pdf = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(), StandardCharsets.ISO_8859_1);
        Matcher count = Pattern.compile("/Count (\\d+)").matcher(pdf);
        // Input with no "/Count" entry makes construction fail with IOException, so the renderer
        // is never built.
        if (!count.find()) {
            throw new IOException("not a PDF");
        }
        // Only the first match in file order is used. For example, "/Count 12" appearing first
        // gives 12 pages.
        pageCount = Integer.parseInt(count.group(1));
    }

    @Implementation
    protected int getPageCount() {
        return pageCount;
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        OPENED.add(index);
        // Shadow.newInstanceOf creates the Page without running its real constructor, so no native
        // page object is needed.
        return Shadow.newInstanceOf(PdfRenderer.Page.class);
    }

    @Implementation
    protected void close() {
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        @Implementation
        protected int getWidth() {
            // The size is fixed and does not depend on the file or the page index.
            return 612;
        }

        @Implementation
        protected int getHeight() {
            return 792;
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
        }

        @Implementation
        protected void close() {
        }
    }
}
