package org.valdator.bangla.taka.converter.activity

import drive.GoogleDriveFileManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import app.billing.AnalyticsLogger

/**
 * Coroutine to upload an invoice image to Google Drive.
 *
 * @property activity The parent [ConverterActivity].
 * @property file The File object containing the image data to upload.
 */
internal class UploadInvoiceCoroutine(
    private val activity: ConverterActivity,
    private val file: File
) {

    /**
     * Uploads the file to the "Invoices" folder in Google Drive.
     */
    suspend operator fun CoroutineScope.invoke() {
        try {
            // make sure the default folder exists first
            GoogleDriveFileManager.findOrCreateFolder(activity.gDriveService)
            // A null folder ends the upload quietly; only thrown exceptions reach the analytics
            // log.
            val invoicesFolder = GoogleDriveFileManager.findOrCreateFolder(activity.gDriveService, "Invoices", "Bookkeeper") ?: return
            // The file is always sent as image/jpeg, whatever its contents.
            GoogleDriveFileManager.uploadFileToFolder(activity.gDriveService, invoicesFolder, file, "image/jpeg")
        } catch (e: Exception) {
            AnalyticsLogger.logException(e, "upload_receipt_error")
        }
    }
}
