package org.valdator.bangla.taka.converter.dialog

import android.view.View
import app.billing.AnalyticsLogger
import java.io.File
import org.valdator.bangla.taka.converter.database.dao.DBRecord
import logging.Logger

/**
 * Coroutine to create the CSV export of records, save it in the given file and show the result.
 *
 * @param records records to export.
 * @param exportFile file to save the export in.
 * @param view parent ExportRecordDialog.
 */
class ExportRecordCoroutine internal constructor(
    private var records: MutableList<DBRecord>,
    private val exportFile: File,
    private val view: ExportRecordDialog
) {
    /**
     * Writes the export and updates the dialog with the result.
     */
    suspend fun invokeWith() {
        val isExported: Boolean = view.writeCsv(records, exportFile.path)
        // On success the progress bar is hidden, both buttons are re-enabled and the file is
        // handed to onExportCompleted.
        if (isExported) {
            view.binding.loadingFrame.setVisibility(View.GONE)
            view.binding.confirmButton.setEnabled(true)
            view.binding.cancelButton.setEnabled(true)
            view.onExportCompleted(exportFile)
        } else {
            // On failure the listener gets false plus the number of rows written before the error,
            // and the dialog closes.
            view.listener?.onToggleChanged(false, view.exportedCount)
            view.dismiss()
            Logger.error("csv_export_failed")
            AnalyticsLogger.logEvent("csv_export_error")
        }
    }
}
