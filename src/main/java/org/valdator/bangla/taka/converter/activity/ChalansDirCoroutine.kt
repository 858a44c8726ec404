package org.valdator.bangla.taka.converter.activity

import kotlinx.coroutines.CoroutineScope
import app.billing.DocumentManager

/**
 * Coroutine to clear "Chalans" directory.
 *
 * @property activity The parent [ConverterActivity].
 */
internal class ChalansDirCoroutine(private val activity: ConverterActivity) {

    /**
     * Deletes all contents in the external "Chalans" directory.
     */
    operator fun CoroutineScope.invoke() {
        val directory = activity.getExternalFilesDir("Chalans")
        // getExternalFilesDir returns null when shared storage is unavailable, and the !! then
        // throws.
        DocumentManager.deleteDirectoryContents(directory!!)
    }
}
