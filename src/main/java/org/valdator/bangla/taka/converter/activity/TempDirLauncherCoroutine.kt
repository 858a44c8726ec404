package org.valdator.bangla.taka.converter.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine to schedule temporary directory cleanup.
 *
 * @property activity The parent [ConverterActivity].
 */
internal class TempDirLauncherCoroutine(private val activity: ConverterActivity) {

    /**
     * Initiates a repeating task to delete temporary files.
     */
    suspend operator fun CoroutineScope.invoke() {
        // Suspends until the activity is destroyed and reruns the block each time it reaches
        // STARTED again.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            TempDirCleanupCoroutine(activity).run { invoke() }
        }
    }
}
