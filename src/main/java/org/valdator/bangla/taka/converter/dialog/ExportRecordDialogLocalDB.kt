/*
 * Shows a dialog for choosing a date range, record types and an export format, then loads the
 * matching records from the local database and exports them as CSV or PDF. Either the export
 * button or an earned reward calls startExport. That method locks the form behind a progress
 * overlay, lifts the filter's row limit, saves the filter and asks the database manager for
 * records, passing this dialog as the callback. onFilteredRecordsLoaded then picks the CSV or PDF
 * path from the checked radio button, or unlocks the form and shows an error when nothing matched.
 * The inherited recordFilter is shared state: the record-type rows, the date buttons and
 * startExport all change it before the query reads it.
 */
package org.valdator.bangla.taka.converter.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import ea.CurrencyHelper
import ea.FileHelper
import ea.PdfHelper
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.data.RecordFilter
import org.valdator.bangla.taka.converter.database.IDatabaseManager
import org.valdator.bangla.taka.converter.database.dao.DBRecordType
import ua.AppLog
import y9.ExportRecordDialogArgs
import y9.ExportRecordDialogListener2

/**
 * Receives both the rewarded-ad callback and the filtered-records callback, so both routes into
 * the export run in this one object.
 */
class ExportRecordDialogLocalDB: BaseDialogFragment(),  OnUserEarnedRewardListener, IDatabaseManager.GetFilteredRecordsListener {

    /**
     * Holds the most recent non-empty query result; it is cleared and refilled on each such load.
     */
    private val loadedRecords: MutableList<Any> = mutableListOf()
    /**
     * Stays null when the host does not implement the interface, so every use goes through a
     * null-safe call.
     */
    private var listener: ExportRecordDialogListener2? = null

    companion object {
    }

    /**
     * Reaches the same export path as the export button, so an export can start from either
     * trigger.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        AppLog.info("rewardedInterstitial reward received")
        startExport()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A failed cast is only logged, so the dialog still opens; date-picker and completion
            // calls then do nothing.
            listener = context as ExportRecordDialogListener2
        } catch (e: ClassCastException) {
            AppLog.error(e,"Activity should implement ExportRecordDialogListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The dialog must be created with arguments, because requireArguments throws otherwise.
        recordFilter = ExportRecordDialogArgs.fromBundle(requireArguments()).recordFilter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        val view = super.onCreateView(inflater, container, savedInstanceState)

        binding.fromDateButton.setOnClickListener {
            // Sends the from date's day, zero-based month and year, with the current to date as
            // the upper bound and no lower bound. For example, 5 March gives 5, 2 and the year.
            listener?.showDatePicker(recordFilter.fromDate[Calendar.DATE], recordFilter.fromDate[Calendar.MONTH], recordFilter.fromDate[Calendar.YEAR], null, recordFilter.toDate)
        }
        binding.toDateButton.setOnClickListener {
            // Mirrors the from-date button: the current from date becomes the lower bound and
            // there is no upper bound.
            listener?.showDatePicker(recordFilter.toDate[Calendar.DATE], recordFilter.toDate[Calendar.MONTH], recordFilter.toDate[Calendar.YEAR], recordFilter.fromDate, null)
        }

        // first clear all record types
        binding.llExportRecordTypeFilter.let { layout ->
            layout.removeAllViews()
            // Rows are rebuilt every time the view is created, so clearing the layout first keeps
            // them from piling up.
            addRecordTypeCheckboxes(layout)
        }

        binding.exportButton.setOnClickListener {
            startExport()
        }

        return view
    }

    private fun startExport() {
        resetExportState()

        // Because the overlay is made clickable and focusable, it takes the touches that would
        // otherwise reach the form underneath.
        binding.progressView.let { view ->
            view.isVisible = true
            view.isClickable = true
            view.isFocusable = true
            view.animate().alpha(1.0f)
        }

        // Both buttons stay disabled until a result arrives; only the empty-result branch turns
        // them back on.
        binding.cancelButton.isEnabled = false
        binding.exportButton.isEnabled = false

        // get all records then fire export
        // set limit to max integer
        recordFilter.limit = Int.MAX_VALUE

        // save last filter for later use
        CurrencyHelper.saveFilter(requireContext(), recordFilter)


        // The Int.MAX_VALUE limit set above stays on the shared filter and is saved with it. The
        // result arrives in onFilteredRecordsLoaded.
        bookkeepingService.databaseManager.getFilteredRecordsAsynchronously(recordFilter.fromDate, recordFilter.toDate, recordFilter, this)

        AppLog.info("Retrieving records to export..")
    }

    private fun addRecordTypeCheckboxes(layout: LinearLayout) {
        // A non-null but empty type list in the filter counts as "all types". For example, with
        // types 1, 2 and 3 in the settings, every box is checked and the filter ends up holding 1,
        // 2 and 3.
        var allChecked = false
        if (bookkeepingService != null
            && bookkeepingService.settings != null
            && bookkeepingService.settings.recordTypes != null) {
            if (recordFilter.recordTypes != null && recordFilter.recordTypes.size == 0) {
                allChecked = true
            }

            for (record:DBRecordType in bookkeepingService.settings.recordTypes) {
                val tv = requireActivity().layoutInflater
                    .inflate(R.layout.include_record_filter_type_checkbox, null) as LinearLayout
                val title = tv.findViewById<TextView>(R.id.title)
                title.text = record.type
                val checkbox = tv.findViewById<CheckBox>(R.id.checkbox)

                // Types that are not selected are removed explicitly, so the filter's list matches
                // the checked boxes.
                if (allChecked || recordFilter.containsRecordTypeId(record.id)) {
                    checkbox.isChecked = true
                    recordFilter.addRecordType(record.id.toLong())
                } else {
                    checkbox.isChecked = false
                    recordFilter.removeRecordType(record.id)
                }

                // Tapping anywhere on the row toggles the box and updates the filter in the same
                // step.
                tv.findViewById<View>(R.id.record_type_container).setOnClickListener {
                    checkbox.isChecked = !checkbox.isChecked
                    if (checkbox.isChecked) {
                        recordFilter.addRecordType(record.id.toLong())
                    } else {
                        recordFilter.removeRecordType(record.id)
                    }
                }
                layout.addView(tv)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLog.debug("requestCode $requestCode")
        // Only request code 5003 is acted on: it reports success with the collected filter and
        // closes the dialog. Other codes are only logged.
        if (requestCode == 5003) {
            AppLog.info("email sent")
            listener?.onExportComplete(true, collectFilter())
            dismiss()
        }
    }

    override fun onFilteredRecordsLoaded(
        fromDate: Calendar,
        toDate: Calendar,
        userRecords: MutableList<Any>,
        recordFilter: RecordFilter
    ) {
        // An empty result skips both export paths and goes to the error dialog instead.
        if (userRecords.isNotEmpty()) {
            loadedRecords.clear()
            loadedRecords.addAll(userRecords)
            AppLog.info("onFilteredRecordsLoaded")

            // If neither a CSV nor a PDF option is checked, neither branch runs.
            if (isCsvExportSelected()) {
                if (loadedRecords.isNotEmpty()) {
                    AppLog.info("onFilteredRecordsLoaded: exporting as csv")
                    exportCsv(userRecords)
                } else {
                    AppLog.warn("No record to export as CSV")
                    Toast.makeText(context, getString(R.string.error_no_records_found), Toast.LENGTH_SHORT).show()
                }
            } else if (isPdfExportSelected()) {
                // The PDF is built on a background thread from a copy of the records.
                val activity = requireActivity()
                val records = userRecords.toMutableList()
                lifecycleScope.launch {
                    val fileName = withContext(Dispatchers.IO) {
                        // PDF creation runs on the IO dispatcher. lifecycleScope resumes on the
                        // main thread, so showPdfResult can touch views.
                        PdfHelper.createPdf(recordFilter, activity, records, bookkeepingService)
                    }
                    showPdfResult(fileName)
                }
            }
        } else {
            // Undoes the lock that startExport applied, so the user can change the filter and try
            // again.
            binding.progressView.isVisible = false
            binding.cancelButton.isEnabled = true
            binding.exportButton.isEnabled = true

            val builder = MaterialDialog(requireContext())
            builder.title(R.string.error)
            builder.message(R.string.error_no_records_found)
            builder.positiveButton(R.string.btn_ok)
            builder.show()
        }
    }

    private fun isCsvExportSelected(): Boolean {
        return binding.exportTypeGroup.checkedRadioButtonId == R.id.rbExportCsvByEmail
                || binding.exportTypeGroup.checkedRadioButtonId == R.id.rbExportCsvToSDCard
    }

    /**
     * Covers the email, SD-card and printer PDF options.
     */
    private fun isPdfExportSelected(): Boolean {
        return binding.exportTypeGroup.checkedRadioButtonId == R.id.rbExportPdfByEmail
                || binding.exportTypeGroup.checkedRadioButtonId == R.id.rbExportPdfToSDCard
                || binding.exportTypeGroup.checkedRadioButtonId == R.id.rbExportPdfToPrinter
    }

    private fun exportCsv(records: MutableList<Any>) {
        AppLog.info("csv_export_started")
        val exportDir = FileHelper.getExportDir(requireContext(), "Csvs")
        // The coroutine is tied to the dialog's lifecycle, so it is cancelled when the dialog is
        // destroyed.
        lifecycleScope.launch(block = ExportCsvBlock(this, records, exportDir))
    }

    /**
     * Runs ExportRecordsBlock on the IO dispatcher and suspends the caller until it returns its
     * result.
     */
    private suspend fun queryRecords(records:MutableList<Any>, sql: String): Any {
        return withContext(Dispatchers.IO, ExportRecordsBlock(records, this, sql))
    }

}
