/*
 * Fetches a record's invoice image from the user's Drive and shows it in the record dialog. It
 * searches for a JPEG named by the record's invoiceName, falls back to the dialog's
 * existing-invoice path when nothing matches, otherwise downloads into an export file, hands its
 * URI and file to the dialog, then displays it on the main thread.
 */
package org.valdator.bangla.taka.converter.dialog

import android.text.TextUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.valdator.bangla.taka.converter.activity.ConverterActivity
import org.valdator.bangla.taka.converter.model.GoogleDriveFileHolder
import org.valdator.bangla.taka.converter.model.Record
import app.billing.AnalyticsLogger
import app.billing.DocumentManager

internal object DriveReceiptLoader {

    suspend fun load(dialog: RecordDialog, currentRecord: Record) {
        try {
            val driveService = (dialog.activity as ConverterActivity).driveService
            val tsTask = driveService.searchFile(currentRecord.invoiceName, "image/jpeg")
            val dataId = tsTask.await() as GoogleDriveFileHolder?

            if (dataId == null || TextUtils.isEmpty(dataId.id)) {
                // A null result or an empty id means no match, so the dialog falls back and
                // loading stops here.
                dialog.invokeLoadExistingInvoice()
                return
            }

            val receiptsDir = DocumentManager.getExportFile(dialog.requireContext(), "Invoices")
            val tsTask1 = driveService.downloadFile(receiptsDir, dataId.id)

            tsTask1.await()
            val receiptUri = DocumentManager.getFileUri(dialog.requireContext(), receiptsDir)!!

            dialog.setInvoiceUri(receiptUri)
            dialog.setInvoiceFile(receiptsDir)

            // Only the display step is moved to the main dispatcher, while the search and download
            // run on the caller's context.
            withContext(Dispatchers.Main) { dialog.invokeShowInvoiceImage() }
            AnalyticsLogger.logEvent("gdrive_receipt_loaded")

        } catch (e: Exception) {
            // Any failure in search, download or URI lookup is only logged.
            AnalyticsLogger.logException(e, "gdrive_search_error")
        }
    }
}
