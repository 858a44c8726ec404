package org.valdator.bangla.taka.converter.fragment

import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import id.zelory.compressor.constraint.destination
import kotlinx.coroutines.CoroutineScope

// Compresses the employee photo and writes the result back to the same file.
internal class EmployeeExportCoroutine(
        private val fragment: EmployeeFragment
) {

    @Suppress("unused")
    suspend fun runInScope(scope: CoroutineScope) {
        Compressor.compress(
                fragment.requireContext(),
                fragment.photoFile
        ) {
            default()
            // Destination is the source file itself, so the compressed result overwrites the
            // original photo in place.
            destination(fragment.photoFile)
        }
    }
}
