package org.valdator.bangla.taka.converter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import java.io.OutputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric has no backend for android.graphics.pdf.PdfDocument: pages are drawn on plain
 * bitmaps and the written file holds a PDF header and the page count.
 */
@Implements(PdfDocument::class)
class PdfDocumentShadow {
    private val pages = mutableListOf<PdfDocument.PageInfo>()

    @Implementation
    protected fun startPage(pageInfo: PdfDocument.PageInfo): PdfDocument.Page {
        pages += pageInfo
        val canvas = Canvas(Bitmap.createBitmap(pageInfo.pageWidth, pageInfo.pageHeight, Bitmap.Config.ARGB_8888))
        return PdfDocument.Page::class.java.getDeclaredConstructor(Canvas::class.java, PdfDocument.PageInfo::class.java)
            .apply { isAccessible = true }.newInstance(canvas, pageInfo)
    }

    @Implementation
    protected fun finishPage(page: PdfDocument.Page) {}

    @Implementation
    protected fun writeTo(out: OutputStream) {
        out.write("%PDF-1.4\n% ${pages.size} pages\n%%EOF\n".toByteArray())
    }

    @Implementation
    protected fun close() {}
}
