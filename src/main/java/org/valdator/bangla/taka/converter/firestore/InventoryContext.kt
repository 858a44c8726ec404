/*
 * Maps inventory documents to Inventory objects and mirrors remote changes into the local
 * InventoryStore. The field-name constants are shared with FirestoreUtils for its queries and
 * writes. getInventoryFromFirestoreDoc converts one snapshot, and the snapshot listener applies
 * that conversion to every remote change, matching local rows by Firestore document ID.
 */
package org.valdator.bangla.taka.converter.firestore

import app.billing.AnalyticsLogger
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ListenerRegistration
import logging.Logger
import org.valdator.bangla.taka.converter.model.Inventory
import app.persistence.InventoryStore

object InventoryContext {
    const val NAME = "name"
    const val QUANTITY = "quantity"
    const val INSERT_DATE = "insertDate"
    const val LAST_EDIT_DATE = "lastEditDate"
    private const val INVENTORY_IMAGE_URI = "inventoryImageUri"
    private const val INVENTORY_IMAGE_NAME = "inventoryImageName"
    private const val PURCHASE_PRICE = "purchasePrice"
    private const val UNIT_PRICE = "unitPrice"

    /**
     * Missing optional fields default to an empty string or 0, and firestoreId is the document ID.
     * Quantity has no default, so a document without it makes the !! throw NullPointerException.
     * Dates are read as Long values.
     */
    fun getInventoryFromFirestoreDoc(document: DocumentSnapshot): Inventory {
        val firestoreId = document.id
        val name = document.getString(NAME) ?: ""
        val unitPrice = document.getLong(UNIT_PRICE) ?: 0
        val purchasePrice = document.getLong(PURCHASE_PRICE) ?: 0
        val quantity = document.getLong(QUANTITY)!!.toInt()
        val inventoryImageName = document.getString(INVENTORY_IMAGE_NAME) ?: ""
        val inventoryImageUri = document.getString(INVENTORY_IMAGE_URI) ?: ""
        val insertDate = document.getLong(INSERT_DATE) ?: 0
        val lastEditDate = document.getLong(LAST_EDIT_DATE) ?: 0
        val inventory = Inventory(firestoreId = firestoreId, name = name, unitPrice = unitPrice,
            purchasePrice = purchasePrice, quantity = quantity, inventoryImageName = inventoryImageName,
            inventoryImageUri = inventoryImageUri, insertDate = insertDate, lastEditDate = lastEditDate)
        return inventory
    }

    /**
     * Real time snapshot listener to monitor changes in Firestore Inventory collection.
     */
    fun setInventorySnapshotListener(firebaseUserID: String): ListenerRegistration {
        // The caller must keep the returned registration and call remove on it to stop listening;
        // until then, callbacks keep arriving and writing to InventoryStore. The first snapshot
        // lists every existing document as ADDED.
        val registration = InventoryDAO.getInventoryRef(firebaseUserID)
            .addSnapshotListener { snapshot, e ->
                Logger.verbose("Inventory listener new snapshot received")
                // On error the callback logs and returns; snapshot is non-null whenever e is null,
                // which the !! below relies on.
                if (e != null) {
                    Logger.error(e, "Real time Inventory listener failed.")
                    return@addSnapshotListener
                }
                for (doc in snapshot!!.documentChanges) {
                    // Skip the changes initiated from local changes.
                    if (!doc.document.metadata.hasPendingWrites()) {
                        val incomingInventory = getInventoryFromFirestoreDoc(doc.document)
                        // This lookup by Firestore ID decides each branch below, and a null result
                        // means the document has no local row yet.
                        val localInventory = InventoryStore.getByFirestoreId(incomingInventory.firestoreId!!)

                        when (doc.type) {
                            DocumentChange.Type.ADDED -> {
                                Logger.verbose("New inventory: ${doc.document.data}")
                                // Only add to local DB if it does not exist already.
                                AnalyticsLogger.logEvent("fb_inventory_created")
                                // An ADDED document already stored locally is left as is, so a
                                // repeated add does not create a duplicate row; the analytics
                                // event is logged either way.
                                if (localInventory == null) {
                                    InventoryStore.insert(incomingInventory)
                                }
                            }
                            DocumentChange.Type.MODIFIED -> {
                                Logger.verbose("Modified inventory: ${doc.document.data}")
                                AnalyticsLogger.logEvent("fb_inventory_modified")
                                if (localInventory != null) {
                                    // Copying the local primary key makes put overwrite the
                                    // existing row instead of adding one; a modification to a
                                    // document with no local row is dropped.
                                    incomingInventory.id = localInventory.id
                                    InventoryStore.put(incomingInventory)
                                }
                            }
                            DocumentChange.Type.REMOVED -> {
                                Logger.verbose("Removed inventory: ${doc.document.data}")
                                AnalyticsLogger.logEvent("fb_inventory_removed")
                                if (localInventory != null) {
                                    // Removal uses the local ID, since the incoming object carries
                                    // only the Firestore ID.
                                    InventoryStore.remove(localInventory.id)
                                }
                            }
                        }
                    }
                }
            }
        return registration
    }
}
