/*
 * Lays out bookkeeping reports as Android view pages and renders them into a PDF. buildReportPages
 * turns every stored Receivable or Payable into rows, 36 per page. buildRecordPages turns a list
 * of DBRecord entries into rows, split by the lines-per-page preference, and keeps a running
 * deposit and expense total that ends up in a balance footer. Every page starts with a header
 * built from the first stored Profile. The resulting list of LinearLayouts is passed to
 * buildPdfDocument, which measures and draws each one onto its own PDF page.
 */
package app.billing

import android.app.Activity
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Parcelable
import android.print.PrintAttributes
import android.print.pdf.PrintedPdfDocument
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.persistence.ProfileSetup
import java.math.BigDecimal
import java.math.RoundingMode
import logging.Logger
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.data.RecordFilter
import org.valdator.bangla.taka.converter.database.dao.DBRecord
import org.valdator.bangla.taka.converter.model.Payable
import org.valdator.bangla.taka.converter.model.Profile
import org.valdator.bangla.taka.converter.model.Receivable
import org.valdator.bangla.taka.converter.service.BookkeepingService
import report.ReportType

object ReportPdfBuilder {

    /**
     * Every page gets the same 2550 by 3500 size and page number 1; buildPdfDocument sizes each
     * view to this canvas.
     */
    private fun createPageInfo(): PdfDocument.PageInfo =
        PdfDocument.PageInfo.Builder(2550, 3500, 1).create()

    /**
     * Inflates the header against pdfView only for layout params and does not attach it, so
     * callers add it themselves. createDefaultProfile runs before the Profile box is read, and the
     * first entry fills the institution lines from its second to seventh destructured fields. Any
     * reportType other than RECEIVABLE_LIST gets the payable title and column names.
     */
    private fun createListHeader(activity: Activity, pdfView: LinearLayout, reportType: ReportType): LinearLayout {
        ProfileSetup.createDefaultProfile(AppPreferences.isBangla(activity))
        val box = BoxStoreHolder.getBoxStore()
        val data = box.boxFor(Profile::class.java).all
        val profile = data[0]
        val (_, instName, logoImage, address, phone, email, instUrl) = profile
        val header = activity.layoutInflater.inflate(R.layout.receivable_list_header, pdfView, false) as LinearLayout
        // A null or empty logo string leaves the layout's own image in place.
        if (!logoImage.isNullOrEmpty()) {
            val ivLogo = header.findViewById<ImageView>(R.id.ivReceivableLogo)
            ivLogo.setImageURI(Uri.parse(logoImage))
        }
        val symbol = AppPreferences.getCurrencySymbol(activity)
        val title: String
        val typeCol: String
        val colDebt: String
        val colUnpaid: String
        if (reportType === ReportType.RECEIVABLE_LIST) {
            title = activity.getString(R.string.receivable_list)
            typeCol = activity.getString(R.string.debtor)
            colDebt = activity.getString(R.string.title_debt, symbol)
            colUnpaid = activity.getString(R.string.title_unpaid_debt, symbol)
        } else {
            title = activity.getString(R.string.payable_list)
            typeCol = activity.getString(R.string.creditor)
            colDebt = activity.getString(R.string.title_credit_pdf, symbol)
            colUnpaid = activity.getString(R.string.title_unpaid_credit, symbol)
        }
        header.findViewById<TextView>(R.id.tvPdfReceivableListTitle).text = title
        header.findViewById<TextView>(R.id.tvPdfHeaderDate).text =
            activity.getString(R.string.date, DateUtils.formatDate())
        header.findViewById<TextView>(R.id.tvPdfHeaderInstName).text = instName
        header.findViewById<TextView>(R.id.tvPdfHeaderAddress).text = address
        header.findViewById<TextView>(R.id.tvPdfHeaderPhone).text = phone
        header.findViewById<TextView>(R.id.tvInventoryEmail).text = email
        header.findViewById<TextView>(R.id.tvInventoryInstUrl).text = instUrl
        header.findViewById<TextView>(R.id.tvPdfHeaderName).text = typeCol
        header.findViewById<TextView>(R.id.tvReceivableAmount).text = colDebt
        header.findViewById<TextView>(R.id.tvReceivableUnpaidAmound).text = colUnpaid
        return header
    }

    /**
     * Letter media, colour and no margins; the resolution id is the current time in milliseconds
     * as text.
     */
    private fun createPrintAttributes(): PrintAttributes {
        return PrintAttributes.Builder()
            .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
            .setMediaSize(PrintAttributes.MediaSize.NA_LETTER)
            .setResolution(PrintAttributes.Resolution(System.currentTimeMillis().toString(), "Bookkeeper", 2550, 3500))
            .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
            .build()
    }

    /**
     * Both specs are EXACTLY, so each page view is forced to the full canvas size whatever its
     * content asks for.
     */
    private fun widthMeasureSpec(page: PdfDocument.Page): Int {
        return View.MeasureSpec.makeMeasureSpec(page.getCanvas().getWidth(), View.MeasureSpec.EXACTLY)
    }

    private fun heightMeasureSpec(page: PdfDocument.Page): Int {
        return View.MeasureSpec.makeMeasureSpec(page.getCanvas().getHeight(), View.MeasureSpec.EXACTLY);
    }

    /**
     * True only when the total reaches at least one page and the current count is a nonzero
     * multiple of the lines-per-page preference. With 30 lines per page and 65 records, breaks
     * fall before rows 30 and 60, giving three pages. Called after the loop with 60 records and a
     * count of 60, it also returns true.
     */
    fun isPageBreak(activity: Activity, recordCount: Int, currentRecordCount: Int): Boolean {
        return recordCount >= AppPreferences.getLinesPerPage(activity) && currentRecordCount != 0 && currentRecordCount % AppPreferences.getLinesPerPage(activity) == 0
    }

    /**
     * Adds a 1 dp divider after a row unless currentRecordCount is the last index, recordCount -
     * 1, so the final row gets none.
     */
    fun addPageDivider(activity: Activity, singlePdfPage: LinearLayout, recordCount: Int, currentRecordCount: Int) {
        if (currentRecordCount != recordCount - 1) {
            val view = View(activity)
            val height = UiUtils.dpToPx(activity, 1)
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            view.setLayoutParams(params)
            view.setBackgroundColor(ContextCompat.getColor(activity, R.color.blackOpaque5))
            singlePdfPage.addView(view)
        }
    }

    /**
     * Each layout is measured and laid out at the canvas size, drawn, and its page finished before
     * the next page starts, because PdfDocument allows only one open page at a time. The document
     * is returned still open, for the caller to write and close.
     */
    fun buildPdfDocument(activity: Activity, allPdfPages: List<LinearLayout>): PdfDocument {
        val attributes = createPrintAttributes()
        val document = PrintedPdfDocument(activity, attributes)
        for (page in allPdfPages) {
            val pageInfo = createPageInfo()
            val pdfPage = document.startPage(pageInfo)
            page.measure(widthMeasureSpec(pdfPage), heightMeasureSpec(pdfPage))
            page.layout(0, 0, pdfPage.getCanvas().getWidth(), pdfPage.getCanvas().getHeight())
            page.draw(pdfPage.getCanvas())
            document.finishPage(pdfPage)
            Logger.log("printed a single pdf page")
        }
        return document
    }

    /**
     * BigDecimal.valueOf works from the double's shortest decimal text, so 12.345 rounds half up
     * to "12.35". toPlainString keeps 1.0E7 as "10000000.00".
     */
    private fun formatAmount(value: Double): String =
        BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString()

    /**
     * Balance is bonus minus expenseAmount, so bonus 500.0 and expenses 120.5 show 379.50, 120.50
     * and 500.00. The footer is inflated against singlePdfPage only for layout params and is not
     * attached here.
     */
    fun createBalanceFooter(bonus: Double, expenseAmount: Double, singlePdfPage: LinearLayout, activity: Activity): FrameLayout {
        val footer = (activity.layoutInflater.inflate(R.layout.export_pdf_footer, singlePdfPage, false)) as FrameLayout
        val symbol = AppPreferences.getCurrencySymbol(activity)
        (footer.findViewById<View>(R.id.balance) as TextView).text = activity.getString(R.string.amount_currency, formatAmount(bonus - expenseAmount), symbol)
        (footer.findViewById<View>(R.id.debit_amount) as TextView).text = activity.getString(R.string.debit_currency, formatAmount(expenseAmount), symbol)
        (footer.findViewById<View>(R.id.credit_amount) as TextView).text = activity.getString(R.string.amount_currency, formatAmount(bonus), symbol)
        return footer
    }

    /**
     * Builds the per-page header for the record report from the first stored Profile, read after
     * createDefaultProfile, and from the filter's date range. filter must be non-null, because the
     * !! below throws on null; each date gets its own format from DateUtils.createDateFormat.
     */
    fun createRecordHeader(filter: RecordFilter?, singlePdfPage: LinearLayout, activity: Activity): RelativeLayout {
        ProfileSetup.createDefaultProfile(AppPreferences.isBangla(activity))
        val box = BoxStoreHolder.getBoxStore()
        val data = box.boxFor(Profile::class.java).all
        val profile = data[0]
        val (_, instName, logoImage, address, phone, email, instUrl) = profile
        val symbol = AppPreferences.getCurrencySymbol(activity)
        val header = (activity.layoutInflater.inflate(R.layout.export_pdf_header, singlePdfPage, false)) as RelativeLayout
        if (!logoImage.isNullOrEmpty()) {
            val ivLogo = header.findViewById<ImageView>(R.id.ivHeaderLogo)
            ivLogo.setImageURI(Uri.parse(logoImage))
        }
        (header.findViewById<View>(R.id.title_time_period) as TextView).text =
                activity.getString(R.string.date_range, filter!!.fromDate.getTime().let {
                    val fmt = DateUtils.createDateFormat()
                    fmt.format(it)
                }, filter.toDate.getTime().let {
                    val fmt = DateUtils.createDateFormat()
                    fmt.format(it)
                })
        (header.findViewById<View>(R.id.tvHeaderInstName) as TextView).text = instName
        (header.findViewById<View>(R.id.tvHeaderAddress) as TextView).text = address
        (header.findViewById<View>(R.id.tvHeaderPhone) as TextView).text = phone
        (header.findViewById<View>(R.id.tvHeaderEmail) as TextView).text = email
        (header.findViewById<View>(R.id.tvHeaderInstUrl) as TextView).text = instUrl
        (header.findViewById<View>(R.id.amount) as TextView).text =
            activity.getString(R.string.currency_header, symbol)

        return header
    }

    /**
     * Loads every stored Receivable for RECEIVABLE_LIST, otherwise every Payable, sorted by date
     * ascending. The list is typed as Parcelable, and the casts in the loop hold because they
     * repeat the same pdfReport test used here.
     */
    fun buildReportPages(activity: Activity, pdfReport: ReportType): List<LinearLayout> {
        val receivables: List<Parcelable> = if (pdfReport === ReportType.RECEIVABLE_LIST) {
            val box = BoxStoreHolder.getBoxStore().boxFor(Receivable::class.java)
            val data = box.all
            data?.sortedBy { it.date }?.toMutableList()!!
        } else {
            val box = BoxStoreHolder.getBoxStore().boxFor(Payable::class.java)
            val data = box.all
            data?.sortedBy { it.date }?.toMutableList()!!
        }

        // Inflated with no parent: each page is a standalone view that buildPdfDocument later
        // measures and lays out itself.
        var singlePdfPage = activity.layoutInflater.inflate(R.layout.pdf_content, null, false) as LinearLayout
        val header = if (pdfReport === ReportType.RECEIVABLE_LIST) {
            createListHeader(activity, singlePdfPage, ReportType.RECEIVABLE_LIST)
        } else {
            createListHeader(activity, singlePdfPage, ReportType.PAYABLE_LIST)
        }
        singlePdfPage.addView(header)

        // Breaks here use a fixed count rather than the lines-per-page preference that isPageBreak
        // reads.
        val pages = mutableListOf<LinearLayout>()
        var currentRecordCount = 0
        for (receivable in receivables) {
            // 36 rows per page
            if (receivables.size >= 36 && currentRecordCount != 0 && currentRecordCount % 36 == 0) {
                // The filled page is stored and a fresh one begins with its own header. With 80
                // rows the breaks come before rows 36 and 72, giving pages of 36, 36 and 8 rows.
                pages.add(singlePdfPage)
                singlePdfPage = activity.layoutInflater.inflate(R.layout.pdf_content, null, false) as LinearLayout
                if (pdfReport === ReportType.RECEIVABLE_LIST) {
                    val header = createListHeader(activity, singlePdfPage, ReportType.RECEIVABLE_LIST)
                    singlePdfPage.addView(header)
                } else {
                    val header = createListHeader(activity, singlePdfPage, ReportType.PAYABLE_LIST)
                    singlePdfPage.addView(header)
                }
                Logger.log("Added a single pdf page")
            }
            // Each row is inflated against the current page for its layout params and then added
            // to it.
            val receivableItem = activity.layoutInflater.inflate(R.layout.pdf_receivable_row, singlePdfPage, false) as LinearLayout
            var date: String? = null
            var name: String? = null
            var amount: String? = null
            var unpaidAmount: String? = null
            if (pdfReport === ReportType.RECEIVABLE_LIST) {
                // The date goes through DateUtils.formatDateMillis, and amount and pending go
                // through CurrencyConverter.formatCentsAsString; payables fill the same row views.
                date = DateUtils.formatDateMillis((receivable as Receivable).date)
                name = receivable.debtorName
                amount = CurrencyConverter.formatCentsAsString(receivable.amount)
                unpaidAmount = CurrencyConverter.formatCentsAsString(receivable.pending)
            } else {
                date = DateUtils.formatDateMillis((receivable as Payable).date)
                name = receivable.creditorName
                amount = CurrencyConverter.formatCentsAsString(receivable.amount)
                unpaidAmount = CurrencyConverter.formatCentsAsString(receivable.pending)
            }
            (receivableItem.findViewById<View>(R.id.tvItemDate) as TextView).text = date
            (receivableItem.findViewById<View>(R.id.tvItemName) as TextView).text = name
            (receivableItem.findViewById<View>(R.id.tvItemDebt) as TextView).text = amount
            (receivableItem.findViewById<View>(R.id.tvItemUnpaidDebt) as TextView).text = unpaidAmount
            singlePdfPage.addView(receivableItem)
            currentRecordCount++
        }
        // When the row count is an exact nonzero multiple of 36, the full last page is added here
        // and no further page follows. With 72 rows the result is two pages. With 0 rows the
        // result is one page holding only the header.
        if (receivables.size >= 36 && receivables.size % 36 == 0) {
            pages.add(singlePdfPage)
            singlePdfPage = activity.layoutInflater.inflate(R.layout.pdf_content, null, false) as LinearLayout
            Logger.log("Added a single pdf page for footer")
        } else {
            // In every other case, such as 80 rows, the partly filled current page is the last
            // one.
            pages.add(singlePdfPage)
        }

        return pages
    }

    /**
     * Prefixes the amount of a row that is not a bonus with "- ", so an expense of "50.00" shows
     * as "- 50.00". A null or empty note shows blank. date is in milliseconds and is formatted
     * with a fresh DateUtils.createDateFormat.
     */
    fun createRecordRow(activity: Activity, singlePdfPage: LinearLayout, index: String, date: Long, recType: String, isbonus: Boolean,
                        amount: String, note: String?): LinearLayout {
        val recordItem = activity.layoutInflater.inflate(R.layout.export_pdf_document_record_row, singlePdfPage, false) as LinearLayout
        (recordItem.findViewById<View>(R.id.index) as TextView).text = activity.getString(R.string.index, index)
        (recordItem.findViewById<View>(R.id.date) as TextView).text = DateUtils.createDateFormat().format(date)
        (recordItem.findViewById<View>(R.id.type) as TextView).text = recType
        val noteView = recordItem.findViewById<View>(R.id.note) as TextView
        noteView.text = if (TextUtils.isEmpty(note)) "" else note
        if (!isbonus) {
            (recordItem.findViewById<View>(R.id.amount) as TextView).text = "- $amount"
        } else {
            (recordItem.findViewById<View>(R.id.amount) as TextView).text = amount
        }
        return recordItem
    }

    /**
     * Returns header-topped pages of record rows whose last page carries the balance footer. Rows
     * are split by isPageBreak, using the lines-per-page preference.
     */
    fun buildRecordPages(filter: RecordFilter?, activity: Activity, userRecords: MutableList<DBRecord>, bookkeepingService: BookkeepingService): ArrayList<LinearLayout> {
        var singlePdfPage = activity.layoutInflater.inflate(R.layout.pdf_content, null, false) as LinearLayout
        val header = createRecordHeader(filter, singlePdfPage, activity)
        singlePdfPage.addView(header)

        val pages = ArrayList<LinearLayout>()
        // Reverses the caller's list in place, so the caller sees the new order after this
        // returns, and row numbers follow that order.
        userRecords.reverse()
        var currentRecordCount = 0
        var bonus = 0.0
        var expenseAmount = 0.0
        for (i in userRecords.indices) {
            if (isPageBreak(activity, userRecords.size, currentRecordCount)) {
                pages.add(singlePdfPage)
                singlePdfPage = activity.layoutInflater.inflate(R.layout.pdf_content, null, false) as LinearLayout
                val recordHeader = createRecordHeader(filter, singlePdfPage, activity)
                singlePdfPage.addView(recordHeader)
                Logger.log("Added a single pdf page")
            }
            val record = userRecords[i]
            // Amounts are strings parsed with Double.valueOf, which throws NumberFormatException
            // on text that is not a number. Deposits add to bonus and all other records add to
            // expenseAmount.
            if (!record.getIsDeposite()) {
                expenseAmount += java.lang.Double.valueOf(record.getAmount())
            } else {
                bonus += java.lang.Double.valueOf(record.getAmount())
            }
            // The index keeps counting across pages, so with 30 lines per page the first row of
            // page two is 31.
            val index = (i + 1).toString()
            val date = record.getDate().toLong()
            val expenseType = bookkeepingService.recordTypes.getRecordTypeById(record.getRecordTypeId())
            val isbonus = record.getIsDeposite()
            val amount = record.getAmount()
            val note = record.getNote()
            val recordItem = createRecordRow(activity, singlePdfPage, index, date, expenseType, isbonus, amount, note)
            singlePdfPage.addView(recordItem)
            //add to record to pdf page with page divider.
            addPageDivider(activity, singlePdfPage, userRecords.size, i)
            currentRecordCount++
        }
        // Built only after the loop, so it carries the totals of all rows.
        val footer = createBalanceFooter(bonus, expenseAmount, singlePdfPage, activity)
        // If the last page is exactly full, the footer moves to a new page without a header. With
        // 30 lines per page, 60 records give a count of 60 here and three pages in all; 59 records
        // leave the footer under the last row on page two.
        if (isPageBreak(activity, userRecords.size, currentRecordCount)) {
            pages.add(singlePdfPage)
            singlePdfPage = activity.layoutInflater.inflate(R.layout.pdf_content, null, false) as LinearLayout
            Logger.log("Added a single pdf page for footer")
        }
        singlePdfPage.addView(footer)
        // The last page is always added, so zero records still yield one page holding the header
        // and a 0.00 footer.
        pages.add(singlePdfPage)
        return pages
    }

}
