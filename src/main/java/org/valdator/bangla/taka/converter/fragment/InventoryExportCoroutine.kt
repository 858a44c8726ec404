package org.valdator.bangla.taka.converter.fragment

import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import id.zelory.compressor.constraint.destination
import kotlinx.coroutines.CoroutineScope

// Compresses the inventory image and writes the result back to the same file.
internal class InventoryExportCoroutine(
        private val fragment: InventoryFragment
) {

    @Suppress("unused")
    suspend fun runInScope(scope: CoroutineScope) {
        Compressor.compress(
                fragment.requireContext(),
                fragment.imageFile
        ) {
            default()
            // Destination is the source file itself, so the compressed result overwrites the
            // original image in place.
            destination(fragment.imageFile)
        }
    }
}
