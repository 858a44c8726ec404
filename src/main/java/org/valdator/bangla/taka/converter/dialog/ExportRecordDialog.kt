/*
 * Builds a full-screen dialog that edits a RecordFilter and exports the matching records.
 * onCreateDialog takes the filter from the navigation arguments, falls back to the current month
 * when no interval is set, and shows the filter in the inputs. On confirm, startExport copies the
 * inputs back into the filter and loads the records. It then hands them to a CSV coroutine or
 * builds the PDF on the IO dispatcher. onExportCompleted routes the finished file by the chosen
 * file type and closes the dialog.
 */
package org.valdator.bangla.taka.converter.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.billing.AnalyticsLogger
import app.billing.DateUtils
import app.billing.DocumentManager
import app.billing.ReportPdfBuilder
import app.navigation2.DateRangeListener
import app.navigation2.ExportRecordDialogArgs
import app.navigation2.ImportSchema
import app.ui.binding.ExportDialogBinding
import com.afollestad.materialdialogs.MaterialDialog
import events.PdfReadyEvent
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.supercsv.cellprocessor.ift.CellProcessor
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.data.RecordFilter
import org.valdator.bangla.taka.converter.database.dao.DBRecord

/**
 * Exports the records of a date range, narrowed by credit/debit, record types and note, as a CSV or
 * PDF file: saved in the app's files, sent by e-mail or printed. Dates are picked through the host's
 * DateRangeListener, which hands them back through updateFromDate/updateToDate.
 */
class ExportRecordDialog : BaseSyncFragment() {

    companion object {
        /** CSV header, one name per written column. */
        val columnNames: Array<String> = ImportSchema.columnNames

        /** One processor per column of columnNames, in the same order. */
        val cellProcessors: Array<CellProcessor> = ImportSchema.columnTypes
    }

    /**
     * Set in onCreateDialog. updateFromDate, updateToDate and onExportCompleted use it, so they
     * must only run after the dialog is created.
     */
    lateinit var binding: ExportDialogBinding
    /**
     * Stays null when the host does not implement DateRangeListener; every use goes through ?., so
     * date picking and the completion callback are then skipped.
     */
    var listener: DateRangeListener? = null

    /** Rows written to the CSV file so far. */
    var exportedCount = 0
    /**
     * Changed in place by the date updates and readFilterFromInputs, and startExport queries with
     * it.
     */
    private lateinit var recordFilter: RecordFilter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DateRangeListener) {
            listener = context
        } else {
            Logger.warning("$context must implement DateRangeListener")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        val window = dialog.window!!
        // requestFeature must precede setContentView, so the window is configured before the
        // binding's root is attached.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // With a transparent window background, only the inflated layout is drawn.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_export_record, null, false)
        // Lets the layout's data-binding expressions observe LiveData with this fragment's
        // lifecycle.
        binding.lifecycleOwner = this
        dialog.setContentView(binding.root)

        recordFilter = ExportRecordDialogArgs.fromBundle(requireArguments()).recordFilter
        if (!recordFilter.isUseTimeInterval) {
            // without a chosen interval the current month is exported
            val from = Calendar.getInstance()
            // Example: on any day of February in a non-leap year, from becomes February 1 at start
            // of day and to becomes February 28 at end of day.
            from[Calendar.DAY_OF_MONTH] = from.getActualMinimum(Calendar.DAY_OF_MONTH)
            DateUtils.setToStartOfDay(from)
            val to = Calendar.getInstance()
            // getActualMaximum follows the month's real length, so 28, 29, 30 and 31 day months
            // all end on their last day.
            to[Calendar.DAY_OF_MONTH] = to.getActualMaximum(Calendar.DAY_OF_MONTH)
            DateUtils.setToEndOfDay(to)
            recordFilter.fromDate = from
            recordFilter.toDate = to
        }

        binding.backgroundView.setOnClickListener { dismiss() }
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener { startExport() }
        // Sends the current from date to the host's picker together with the other end of the
        // range, leaving its own side null; the to label below does the mirror image.
        binding.dateFromLabel.setOnClickListener {
            listener?.onDatesChosen(
                recordFilter.fromDate[Calendar.DATE], recordFilter.fromDate[Calendar.MONTH],
                recordFilter.fromDate[Calendar.YEAR], null, recordFilter.toDate
            )
        }
        binding.dateToLabel.setOnClickListener {
            listener?.onDatesChosen(
                recordFilter.toDate[Calendar.DATE], recordFilter.toDate[Calendar.MONTH],
                recordFilter.toDate[Calendar.YEAR], recordFilter.fromDate, null
            )
        }

        binding.dateFromLabel.text = DateUtils.createDateFormat().format(recordFilter.fromDate.time)
        binding.dateToLabel.text = DateUtils.createDateFormat().format(recordFilter.toDate.time)
        // Amount type 1 is credit and 2 is debit. When the filter does not use the amount type, 0
        // selects the both option whatever amountType holds.
        when (if (recordFilter.isUseAmountType) recordFilter.amountType else 0) {
            1 -> binding.amountTypeGroup.check(R.id.filter_credit_radio_btn)
            2 -> binding.amountTypeGroup.check(R.id.filter_debit_radio_btn)
            else -> binding.amountTypeGroup.check(R.id.filter_credit_and_debit_radio_btn)
        }
        if (recordFilter.isUseStringSearch) binding.noteFilterInput.setText(recordFilter.searchString)
        addRecordTypeCheckboxes(binding.recordTypeFilter)
        return dialog
    }

    /** With no type chosen in the filter, every type is checked. */
    private fun addRecordTypeCheckboxes(layout: LinearLayout) {
        // Cleared first so a repeated call does not add duplicate rows.
        layout.removeAllViews()
        // Without loaded record types no rows are added; readFilterFromInputs then counts zero
        // children, and 0 < 0 leaves the type filter off.
        val recordTypes = bookkeepingService.recordTypes?.recordTypes ?: return
        val allChecked = !recordFilter.isUseRecordTypes || recordFilter.recordTypes.isNullOrEmpty()
        for (recordType in recordTypes) {
            val row = layoutInflater.inflate(R.layout.include_record_filter_type_checkbox, null) as LinearLayout
            row.findViewById<TextView>(R.id.title).text = recordType.type
            val checkbox = row.findViewById<CheckBox>(R.id.checkbox)
            checkbox.isChecked = allChecked || recordFilter.containsRecordTypeId(recordType.id)
            // The tag carries the type id that readFilterFromInputs collects from checked boxes.
            checkbox.tag = recordType.id
            // Tapping anywhere on the row toggles the box, not only the checkbox itself.
            row.findViewById<View>(R.id.record_type_container).setOnClickListener {
                checkbox.isChecked = !checkbox.isChecked
            }
            layout.addView(row)
        }
    }

    fun updateFromDate(year: Int, month: Int, day: Int) {
        // Calendar.set(year, month, day), where month must be zero-based as Calendar takes it, for
        // example 0 for January.
        recordFilter.fromDate[year, month] = day
        // Start of day here and end of day in updateToDate, so both boundary days count in full.
        DateUtils.setToStartOfDay(recordFilter.fromDate)
        binding.dateFromLabel.text = DateUtils.createDateFormat().format(recordFilter.fromDate.time)
    }

    fun updateToDate(year: Int, month: Int, day: Int) {
        recordFilter.toDate[year, month] = day
        DateUtils.setToEndOfDay(recordFilter.toDate)
        binding.dateToLabel.text = DateUtils.createDateFormat().format(recordFilter.toDate.time)
    }

    private fun readFilterFromInputs() {
        // Always switched on here, because the dialog always shows a range, possibly the
        // current-month default.
        recordFilter.isUseTimeInterval = true
        recordFilter.amountType = when (binding.amountTypeGroup.checkedRadioButtonId) {
            R.id.filter_credit_radio_btn -> 1
            R.id.filter_debit_radio_btn -> 2
            else -> 0
        }
        recordFilter.isUseAmountType = recordFilter.amountType != 0
        val checkedTypes = ArrayList<Long>()
        for (i in 0 until binding.recordTypeFilter.childCount) {
            val checkbox = binding.recordTypeFilter.getChildAt(i).findViewById<CheckBox>(R.id.checkbox)
            if (checkbox.isChecked) checkedTypes.add(checkbox.tag as Long)
        }
        recordFilter.recordTypes = checkedTypes
        // The type filter is on only if some box is unchecked. For example, 3 of 5 checked stores
        // those 3 ids and turns it on, while 5 of 5 turns it off.
        recordFilter.isUseRecordTypes = checkedTypes.size < binding.recordTypeFilter.childCount
        recordFilter.searchString = binding.noteFilterInput.text.toString()
        // A blank note input turns the text search off instead of searching for an empty string.
        recordFilter.isUseStringSearch = !TextUtils.isEmpty(recordFilter.searchString)
        // the export is not paged
        recordFilter.limit = Int.MAX_VALUE
    }

    private fun isCsvExportSelected(): Boolean =
        binding.fileTypeGroup.checkedRadioButtonId == R.id.rbExportCsvToSDCard ||
            binding.fileTypeGroup.checkedRadioButtonId == R.id.rbExportCsvByEmail

    private fun startExport() {
        // Reads the inputs before querying, so edits made since the dialog opened take effect.
        readFilterFromInputs()
        // Reset so the count passed to onToggleChanged covers only this export.
        exportedCount = 0
        // Both buttons stay disabled during the export. They are re-enabled only in the empty case
        // below, because a finished export dismisses the dialog.
        binding.loadingFrame.visibility = View.VISIBLE
        binding.cancelButton.isEnabled = false
        binding.confirmButton.isEnabled = false

        val records = bookkeepingService.databaseManager
            .getFilteredRecords(recordFilter.fromDate, recordFilter.toDate, recordFilter)
        if (records.isEmpty()) {
            binding.loadingFrame.visibility = View.GONE
            binding.cancelButton.isEnabled = true
            binding.confirmButton.isEnabled = true
            MaterialDialog(requireContext()).show {
                title(R.string.error)
                message(R.string.error_no_records_found)
                positiveButton(R.string.btn_ok)
            }
            return
        }
        if (isCsvExportSelected()) {
            AnalyticsLogger.logEvent("csv_export_started")
            val exportFile = DocumentManager.getExportFile(requireContext(), "Csvs")
            // Launched in this fragment's lifecycleScope, so the coroutine is cancelled when the
            // fragment's lifecycle is destroyed.
            lifecycleScope.launch { ExportRecordCoroutine(records, exportFile, this@ExportRecordDialog).invokeWith() }
        } else {
            AnalyticsLogger.logEvent("pdf_export_started")
            // The PDF is built on a background thread, so a long range does not freeze the screen.
            val activity = requireActivity()
            val exportFile = DocumentManager.getExportFile(requireContext(), "Pdfs")
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    val pages = ReportPdfBuilder.buildRecordPages(recordFilter, activity, records, bookkeepingService)
                    val document = ReportPdfBuilder.buildPdfDocument(activity, pages)
                    // use closes the stream even if writeTo throws.
                    FileOutputStream(exportFile).use { document.writeTo(it) }
                    document.close()
                }
                // Back on the main dispatcher after withContext, so views can be touched here.
                binding.loadingFrame.visibility = View.GONE
                onExportCompleted(exportFile)
            }
        }
    }

    /**
     * Passes a copy of records, typed with nullable elements, together with this dialog to
     * CsvWriteCoroutine and returns its result.
     */
    suspend fun writeCsv(records: MutableList<DBRecord>, path: String): Boolean =
        CsvWriteCoroutine(records.toMutableList<DBRecord?>(), path, this).invokeWith()

    /** Saved files are named in a dialog, the others go to the mail app or the printer. */
    fun onExportCompleted(file: File) {
        Logger.info("Exported %s", file.path)
        // Both e-mail options share one branch. Print posts an event for whoever prints, and any
        // other choice, including saving a file, shows the save dialog.
        when (binding.fileTypeGroup.checkedRadioButtonId) {
            R.id.rbExportCsvByEmail, R.id.rbExportPdfByEmail ->
                DocumentManager.sendByEmail(requireActivity(), DocumentManager.getFileUri(requireContext(), file))
            R.id.rbExportPdfToPrinter -> EventBus.getDefault().post(PdfReadyEvent(file))
            else -> DocumentManager.showExportDialog(requireActivity(), file.name)
        }
        listener?.onToggleChanged(true, exportedCount)
        dismiss()
    }
}
