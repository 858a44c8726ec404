package org.valdator.bangla.taka.converter.activity

import kotlinx.coroutines.CoroutineScope
import app.billing.DocumentManager

/**
 * Coroutine to clear temporary files directory.
 *
 * @property activity The parent [ConverterActivity].
 */
internal class TempDirCleanupCoroutine(private val activity: ConverterActivity) {

    /**
     * Deletes all contents in the external "Temp" directory.
     */
    operator fun CoroutineScope.invoke() {
        val directory = activity.getExternalFilesDir("Temp")
        // getExternalFilesDir returns null when shared storage is unavailable, and the !! then
        // throws.
        DocumentManager.deleteDirectoryContents(directory!!)
    }
}
