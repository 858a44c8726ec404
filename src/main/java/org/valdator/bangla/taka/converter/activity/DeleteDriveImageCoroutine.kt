package org.valdator.bangla.taka.converter.activity

import android.text.TextUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await
import org.valdator.bangla.taka.converter.model.GoogleDriveFileHolder
import app.billing.AnalyticsLogger

/**
 * Coroutine to delete an image from Google Drive.
 *
 * @property activity The parent [ConverterActivity].
 * @property fileName The filename of the file to delete.
 */
internal class DeleteDriveImageCoroutine(
    private val activity: ConverterActivity,
    private val fileName: String
) {

    /**
     * Searches for the file on Google Drive by name and deletes it if found.
     */
    suspend operator fun CoroutineScope.invoke() {
        try {
            // Failures from either the search or the delete are caught and logged here, never
            // rethrown to the caller.
            val folder: GoogleDriveFileHolder = activity.gDriveService.searchFile(fileName, "image/jpeg").await()

            // proceed only if the found file has an id
            if (TextUtils.isEmpty(folder.id)) {
                return
            }

            activity.gDriveService.deleteFolderFile(folder.id).await()
        } catch (e: Exception) {
            AnalyticsLogger.logException(e, "gdrive_delete_error")
        }
    }
}
