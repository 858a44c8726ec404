/*
 * Deletes an inventory entry, first from Firestore when running in production and then from the
 * local InventoryStore, and reports the outcome on the main dispatcher. An exception from the
 * Firestore task or from the local removal is logged and turns into inventoryDeleteFailedCoroutine
 * instead of inventoryDeletedCoroutine.
 */
package app.viewmodel

import app.billing.AnalyticsLogger
import app.billing.TestEnvironment
import app.persistence.InventoryStore
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.valdator.bangla.taka.converter.firestore.InventoryDAO

internal suspend fun inventoryDeleteCoroutine(
    firebaseUserId: String,
    firestoreId: String,
    inventoryId: Long,
    inventoryviewmodel: InventoryViewModel
) {
    try {
        if (TestEnvironment.isProduction()) {
            val deleteFirestoreItems: Task<Void> = InventoryDAO.deleteInventoryFromFirestore(firebaseUserId, firestoreId)
            deleteFirestoreItems.await()
            AnalyticsLogger.logEvent("fb_inventory_deleted")
        }
        // Runs only after the Firestore delete has completed, so a failed cloud delete leaves the
        // local record in place; outside production only this local removal happens.
        InventoryStore.remove(inventoryId)
        withContext(Dispatchers.Main) {
            inventoryviewmodel.inventoryDeletedCoroutine()
        }
    } catch (exception: Exception) {
        AnalyticsLogger.logException(exception, "fb_inventory_delete_error")
        withContext(Dispatchers.Main) {
            inventoryviewmodel.inventoryDeleteFailedCoroutine()
        }
    }
}
