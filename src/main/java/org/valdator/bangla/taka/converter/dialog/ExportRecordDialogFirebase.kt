/*
 * Exports a signed-in user's records from Firestore as CSV or PDF, based on a filter passed in
 * through the fragment arguments. onCreate reads that filter, onAttach requires the host to be an
 * ExportRecordDialogListener, and onActivityCreated starts loading account data. An export click
 * shows a blocking progress overlay, lifts the filter's limits, saves the filter and runs a
 * one-shot Firestore query built from it. A non-empty result replaces the shared records list and
 * goes either to the CSV coroutine or through buildPdfPages into exportPdf, depending on the
 * selected radio button. An empty result or a query failure hides the overlay, re-enables the
 * buttons and shows an error dialog.
 */
package org.valdator.bangla.taka.converter.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.firestore
import dialogs.ExportRecordDialogListener
import dialogs.PreferenceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLog
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.data.RecordFilter
import app.persistence.RecordTypeDao
import org.valdator.bangla.taka.converter.data.RecordTypesFirebase
import org.valdator.bangla.taka.converter.firestore.RecordContext
import org.valdator.bangla.taka.converter.firestore.RecordDAO
import org.valdator.bangla.taka.converter.model.Record
import util.AmountFormatter
import util.Analytics
import util.CurrencyHelper
import util.DateHelper
import util.FileHelper
import util.PdfHelper
import java.util.Calendar

class ExportRecordDialogFirebase : BaseExportDialogFragment() {
    private var listener: ExportRecordDialogListener? = null

    private val firestore = Firebase.firestore
    /**
     * Built once, when the fragment is constructed, from every stored record type; buildPdfPages
     * uses it to turn each record's type id into the label printed in the PDF.
     */
    private val recordTypes: RecordTypesFirebase = RecordTypesFirebase(RecordTypeDao.getAll().toMutableList())
    /**
     * Holds the most recent non-empty query result; buildPdfPages sorts it in place, so its order
     * changes after a PDF export.
     */
    private val records: MutableList<Record> = ArrayList()

    private fun exportCsv(recordList: List<Record>) {
        Analytics.logEvent("csv_export_started")
        AppLog.debug("csv_export_started")
        val path = FileHelper.getDirectory(requireContext(), "Csvs")
        // Runs on the fragment's lifecycleScope, so the work is cancelled if the fragment's
        // lifecycle is destroyed; the block gets this fragment, the records and the "Csvs"
        // directory.
        lifecycleScope.launch(block = onTaskExecutedCoroutine(this, recordList, path))
    }

    private fun loadAccountData() {
        val userId: String = CurrencyHelper.getUserId(requireActivity())
        if (TextUtils.isEmpty(userId)) return

        // Does nothing without a user id; otherwise the account coroutine runs on the IO
        // dispatcher rather than the main thread.
        lifecycleScope.launch(Dispatchers.IO, block = loadAccountCoroutine(userId, this))
    }

    private fun getRecordsFromFirestore(recordFilter: RecordFilter) {
        val userId: String = CurrencyHelper.getUserId(requireActivity())
        if (TextUtils.isEmpty(userId)) {
            AppLog.warn("getRecordsFromFirestore is empty. returning...")
            return
        }

        // Both calendars start at the current moment and are replaced only when a custom interval
        // is on.
        var fromDate = Calendar.getInstance()
        var toDate = Calendar.getInstance()
        if (recordFilter.isUseTimeInterval) {
            AppLog.info("Custom time range is ON")
            fromDate = recordFilter.fromDate
            toDate = recordFilter.toDate
        } else {
            AppLog.info("Getting current month's data by default")
            // Default range is the whole current month: in a 30-day month, fromDate becomes day 1
            // at start of day and toDate becomes day 30 at end of day, whatever today's day is.
            fromDate[Calendar.DAY_OF_MONTH] = fromDate.getActualMinimum(Calendar.DAY_OF_MONTH)
            DateHelper.setStartOfDay(fromDate)
            toDate[Calendar.DAY_OF_MONTH] = toDate.getActualMaximum(Calendar.DAY_OF_MONTH)
            DateHelper.setEndOfDay(toDate)
        }

        AppLog.info("From date %s To date %s", fromDate.time, toDate.time)
        var recordsQuery = RecordDAO.getListRecordsByFromAndToDatesQuery(userId, fromDate.timeInMillis, toDate.timeInMillis)
        if (recordFilter.isUseAmountType) {
            // amountType 1 keeps only credit records and 2 only debit records; any other value
            // adds no credit condition.
            if (recordFilter.amountType == 1) {
                AppLog.info("Credit filter is ON")
                recordsQuery = recordsQuery.whereEqualTo("credit", true)
            } else if (recordFilter.amountType == 2) {
                AppLog.info("Debit filter is ON")
                recordsQuery = recordsQuery.whereEqualTo("credit", false)
            }
        }
        // An enabled type filter with an empty list adds no condition, so all types are exported.
        if (recordFilter.isUseRecordTypes && recordFilter.recordTypesFirebase.size > 0) {
            // Lists of more than 10 types skip the type filter entirely and are only reported to
            // Crashlytics, so the export then covers every record type.
            if (recordFilter.recordTypesFirebase.size <= 10) {
                // whereIn matches a record whose recordType equals any entry in the list.
                recordsQuery =
                    recordsQuery.whereIn("recordType", recordFilter.recordTypesFirebase)
                AppLog.info(
                    "RecordType filter is ON value: %s",
                    recordFilter.recordTypesFirebase.toString()
                )
            } else {
                FirebaseCrashlytics.getInstance()
                    .recordException(RuntimeException("recordTypesFirebase is more than 10"))
            }
        }
        // whereEqualTo matches the whole note exactly, not a substring.
        if (recordFilter.isUseStringSearch && !TextUtils.isEmpty(recordFilter.searchString)) {
            AppLog.info("Note filter is ON value: %s", recordFilter.searchString)
            recordsQuery =
                recordsQuery.whereEqualTo("note", recordFilter.searchString)
        }
        // The account condition is added in every case, so results are always limited to the
        // currently selected account's firestoreId.
        recordsQuery = recordsQuery.whereEqualTo("account", CurrencyHelper.getAccount(requireActivity()).firestoreId)

        // A single get() rather than a snapshot listener, so each export click runs the query
        // exactly once; the callbacks run after the query completes.
        recordsQuery.get()
            .addOnSuccessListener { snapshot ->
                AppLog.info("Record listener new snapshot received")
                if (snapshot != null) {
                    val recordsList: MutableList<Record> = ArrayList()
                    for (doc in snapshot) {
                        AppLog.debug("Firestore record id " + doc.id + " => " + doc.data)
                        val record = RecordContext.getRecordFromFirestoreDoc(doc)
                        recordsList.add(record)
                    }

                    // With an empty result, records keeps whatever an earlier export loaded.
                    if (!recordsList.isEmpty()) {
                        this.records.clear()
                        this.records.addAll(recordsList)

                        AppLog.debug("onFilteredRecordsLoaded")
                        // The checked radio button decides the format: both CSV options go to
                        // exportCsv, and the three PDF options build pages first and pass them to
                        // exportPdf.
                        if (binding.exportOptions.checkedRadioButtonId == R.id.rbExportCsvByEmail
                            || binding.exportOptions.checkedRadioButtonId == R.id.rbExportCsvToSDCard) {
                            AppLog.debug("onFilteredRecordsLoaded: exporting as csv")
                            exportCsv(records)
                        } else if (binding.exportOptions.checkedRadioButtonId == R.id.rbExportPdfByEmail
                            || binding.exportOptions.checkedRadioButtonId == R.id.rbExportPdfToSDCard
                            || binding.exportOptions.checkedRadioButtonId == R.id.rbExportPdfToPrinter) {
                            exportPdf(buildPdfPages(recordFilter))
                        } else {
                            AppLog.warn("Not a valid export operation")
                        }
                    } else {
                        AppLog.debug("There are no records to export")

                        // Undoes the overlay and button changes from onExportClicked so the user
                        // can change the filter or cancel.
                        binding.progressOverlay.visibility = View.GONE
                        binding.cancelButton.isEnabled = true
                        binding.exportButton.isEnabled = true

                        val dialog = MaterialDialog(requireContext())
                        dialog.title(R.string.error)
                        dialog.message(R.string.error_no_records_found)
                        dialog.positiveButton(R.string.btn_ok)
                        dialog.show()
                    }
                }
            }
            .addOnFailureListener { error ->
                AppLog.error(error, "Record listener failed.")

                // Same restoration as the empty-result branch, followed by the error's localized
                // message, or its toString when there is none.
                binding.progressOverlay.visibility = View.GONE
                binding.cancelButton.isEnabled = true
                binding.exportButton.isEnabled = true

                val dialog = MaterialDialog(requireContext())
                dialog.title(R.string.error)
                dialog.message(text = error.localizedMessage ?: error.toString())
                dialog.positiveButton(R.string.btn_ok)
                dialog.show()
            }
    }

    /**
     * Switches to the IO dispatcher for the export block and suspends the caller until it
     * finishes.
     */
    private suspend fun exportRecordsAsync(recordList: List<Record>, userId: String) =
        withContext(Dispatchers.IO, exportRecordsCoroutine(recordList, this, userId))

    /**
     * Lays the sorted records out as rows across one or more inflated pdf_content pages, each page
     * starting with a header built from the filter. Credit and debit amounts are totalled
     * separately while rows are added, and a footer with both totals goes on the last page. A new
     * page is started whenever PdfHelper.isPageFull reports the current one full. The returned
     * list keeps the pages in order.
     */
    private fun buildPdfPages(recordFilter: RecordFilter): ArrayList<LinearLayout> {
        var pdfContent = requireActivity().layoutInflater.inflate(R.layout.pdf_content, null, false) as LinearLayout
        pdfContent.addView(PdfHelper.createHeader(recordFilter, pdfContent, requireActivity()))

        val pages = ArrayList<LinearLayout>()
        // Running totals for the footer; each amount is parsed by AmountFormatter and added to the
        // debit sum when credit is false, otherwise to the credit sum.
        var sumForCreditTotal = 0.0
        var sumForDebitTotal = 0.0
        val recordsSize = records.size

        // Sorts by Record's natural ordering before row numbers are assigned, so row numbers
        // follow the sorted order.
        records.sort()

        for (i in 0 until recordsSize) {
            // Starts a new page with its own header once the current one is full
            if (PdfHelper.isPageFull(requireActivity(), records.size, currentPage)) {
                pages.add(pdfContent)
                pdfContent = requireActivity().layoutInflater.inflate(R.layout.pdf_content, null, false) as LinearLayout
                pdfContent.addView(PdfHelper.createHeader(recordFilter, pdfContent, requireActivity()))
                AppLog.debug("Added a single pdf page")
            }

            val record = records[i]
            if (!record.credit) {
                sumForDebitTotal += AmountFormatter.parseAmount(record.amount)
            } else {
                sumForCreditTotal += AmountFormatter.parseAmount(record.amount)
            }

            // Row numbers are one-based: index 0 prints as "1" and index 4 as "5".
            val id = (i + 1).toString()
            val date = record.date
            val label = recordTypes.getRecordTypeNameById(record.recordType)
            val isCredit = record.credit
            val amount = AmountFormatter.formatAmount(record.amount)
            val note = record.note

            pdfContent.addView(PdfHelper.createRow(requireActivity(), pdfContent, id, date, label, isCredit, amount, note))
            PdfHelper.finishRow(requireActivity(), pdfContent, records.size, i)

            // Advances once per row and is the value isPageFull checks; onActivityResult also
            // reports it to the listener.
            currentPage = currentPage + 1
        }

        // The footer is created against the current page before the fullness check; if that page
        // is full, it goes on a new page that gets no header.
        val footer: FrameLayout = PdfHelper.createFooter(sumForCreditTotal, sumForDebitTotal, pdfContent, requireActivity())
        if (PdfHelper.isPageFull(requireActivity(), records.size, currentPage)) {
            pages.add(pdfContent)
            pdfContent = requireActivity().layoutInflater.inflate(R.layout.pdf_content, null, false) as LinearLayout
            AppLog.debug("Added a single pdf page for footer")
        }

        pdfContent.addView(footer)

        pages.add(pdfContent)
        return pages
    }

    private fun onFromDateClicked(view: View) {
        // Opens the listener's picker at the current from date; Calendar.MONTH is zero-based, so
        // January arrives as 0. The to date goes in the last position, which onToDateClicked
        // leaves null while it fills the position before it with the from date.
        listener?.showDatePicker(
            recordFilter.fromDate.get(Calendar.DAY_OF_MONTH),
            recordFilter.fromDate.get(Calendar.MONTH),
            recordFilter.fromDate.get(Calendar.YEAR),
            null,
            recordFilter.toDate
        )
    }

    private fun onToDateClicked(view: View) {
        listener?.showDatePicker(
            recordFilter.toDate.get(Calendar.DAY_OF_MONTH),
            recordFilter.toDate.get(Calendar.MONTH),
            recordFilter.toDate.get(Calendar.YEAR),
            recordFilter.fromDate,
            null
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Clears any views left in the pages container before the account data load starts.
        binding.pagesContainer.removeAllViews()

        loadAccountData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 5003 is handled: the listener gets a success flag together with
        // currentPage, and then the dialog closes.
        if (requestCode == 5003) {
            AppLog.debug("email sent")
            listener?.onExportResult(true, currentPage)

            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener makes attaching fail with a
        // RuntimeException, so listener is non-null for the rest of the fragment's life.
        if (context is ExportRecordDialogListener)
            listener = context
        else throw RuntimeException(
            "$context must implement ExportRecordDialogListenerFirebase"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The filter comes only from the arguments; requireArguments throws if the fragment was
        // created without them.
        recordFilter = PreferenceHelper.from(requireArguments()).filter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The value from super is not returned; the binding's root is returned after the click
        // listeners are wired.
        super.onCreateView(inflater, container, savedInstanceState)

        binding.fromDateButton.setOnClickListener(this::onFromDateClicked)
        binding.toDateButton.setOnClickListener(this::onToDateClicked)
        binding.exportButton.setOnClickListener(this::onExportClicked)

        return binding.root
    }

    private fun onExportClicked(view: View) {
        // Clears the previous export's state before a new query starts.
        resetExport()

        binding.progressOverlay.visibility = View.VISIBLE
        // A clickable, focusable overlay absorbs touches so the filter cannot change while the
        // query runs.
        binding.progressOverlay.isClickable = true
        binding.progressOverlay.isFocusable = true

        binding.progressOverlay.animate().alpha(1.0f)
        // Both buttons stay disabled until the failure or empty-result branch turns them back on.
        binding.cancelButton.isEnabled = false
        binding.exportButton.isEnabled = false

        recordFilter.setLimit(Integer.MAX_VALUE) // filter should not limit the records when exporting
        recordFilter.setLimitFirestore(Integer.MAX_VALUE) // filter should not limit the records when exporting
        // The filter is saved with the raised limits before the query is built from it.
        CurrencyHelper.saveRecordFilter(requireContext(), recordFilter)
        AppLog.debug("Retrieving records to export..")
        getRecordsFromFirestore(recordFilter)
    }
}
