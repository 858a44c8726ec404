/*
 * Guards and adjusts a user's inventory documents in Firestore. The two parameter checks decide
 * whether a Firestore call has the user ID and values it needs, and deleteDocumentFromFirestore
 * combines that check with the backup gating. The two adjustment methods query the user's
 * inventories collection through InventoryDAO by item name. They then write the new quantity from
 * inside the asynchronous query callback, so they return before anything is written. Failures
 * reach only the log and Crashlytics, and no result or error is passed back to the caller.
 */
package org.valdator.bangla.taka.converter.firestore

import app.billing.AnalyticsLogger
import android.content.Context
import android.text.TextUtils
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.firestore
import com.google.firebase.remoteconfig.remoteConfig
import logging.Logger
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.model.Inventory
import org.valdator.bangla.taka.converter.model.InvoiceItem
import app.persistence.SubscriptionManager

object FirestoreUtils {

    /**
     * Checks the user ID, then param1, then param2, stopping at the first empty one and logging an
     * analytics event named for it. TextUtils.isEmpty counts null as empty. The non-empty defaults
     * make an omitted parameter pass, so a caller checks only what it passes: ("abc", null) logs
     * fb_empty_param1_value and returns true, while ("abc") returns false.
     */
    fun missingFirestoreParams(
        firebaseUserId: String,
        param1: String? = "param1",
        param2: String? = "param2"
    ): Boolean {
        if (TextUtils.isEmpty(firebaseUserId)) {
            AnalyticsLogger.logEvent("fb_empty_user_id")
            return true
        }
        if (TextUtils.isEmpty(param1)) {
            AnalyticsLogger.logEvent("fb_empty_param1_value")
            return true
        }
        if (TextUtils.isEmpty(param2)) {
            AnalyticsLogger.logEvent("fb_empty_param2_value")
            return true
        }
        return false
    }

    /**
     * Negation of missingFirestoreParams with the same defaults, so the analytics event for the
     * first empty value is still logged.
     */
    fun allFirestoreParamsPresent(
        firebaseUserId: String,
        param1: String? = "param1",
        param2: String? = "param2"
    ): Boolean {
        return !missingFirestoreParams(firebaseUserId, param1, param2)
    }

    /**
     * Deletes nothing itself; it returns whether a Firestore delete should go ahead. An enterprise
     * subscription short-circuits the check, so the remote config flag is read only without one.
     * param2 keeps its default, so only the user ID and param1 are checked.
     */
    fun deleteDocumentFromFirestore(
        context: Context,
        firebaseUID: String,
        param1: String?
    ): Boolean {
        return (SubscriptionManager.hasEnterpriseSubscription() || Firebase.remoteConfig.getBoolean(context.getString(R.string.is_firestore_backup_enabled))) &&
                allFirestoreParamsPresent(firebaseUID, param1)
    }

    /**
     * Retrieve a single inventory doc and adjust its quantity value in firestore.
     * isIncrease is true for increase quantity, false for decrement.
     */
    fun adjustInventoryQuantityFirestore(
        inventoryName: String,
        quantity: Int,
        isIncrease: Boolean,
        firebaseUserId: String
    ) {
        // An empty user ID makes the whole method a silent no-op.
        if (!TextUtils.isEmpty(firebaseUserId)) {
            val firestoreRef = InventoryDAO.getInventoryRef(firebaseUserId)
            // Only the first document with the given name is taken; any others with the same name
            // are left unchanged.
            val inventory = firestoreRef.whereEqualTo(InventoryContext.NAME, inventoryName).limit(1)
            inventory.get()
                .addOnSuccessListener() { documents ->
                    if (!documents.isEmpty) {
                        val doc = documents.documents[0]
                        Logger.verbose("Firestore inventory ID ${doc.id} => ${doc.data}")
                        // A document without a quantity field makes this conversion throw inside
                        // the success callback.
                        val inventory = InventoryContext.getInventoryFromFirestoreDoc(doc)
                        if (isIncrease) {
                            inventory.quantity += quantity
                        } else {
                            inventory.quantity -= quantity
                        }
                        // The stored quantity is changed with a server-side increment, so
                        // adjustments made at the same time are all applied.
                        firestoreRef.document(inventory.firestoreId!!).update(
                            InventoryContext.QUANTITY,
                            FieldValue.increment(if (isIncrease) quantity.toLong() else -quantity.toLong())
                        )
                            .addOnSuccessListener {
                                Logger.debug("Firebase inventory quantity adjustment success")
                            }.addOnFailureListener{
                                Logger.error(it, "Firestore create inventor adjustment failed")
                                FirebaseCrashlytics.getInstance().recordException(it)
                            }
                    } else {
                        Logger.warning("Inventory NOT present in firestore")
                    }
                }
                .addOnFailureListener { exception ->
                    Logger.error(exception, "Firebase inventory quantity adjustment failed")
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
        }
    }

    /**
     * Compute the adjusted quantities of the inventory docs matching the invoice items
     * and run a Firestore write batch.
     * isIncrease is true for increase quantity, false for decrement.
     */
    fun adjustInventoryQuantitiesFirestore(
        invoiceItems: List<InvoiceItem>,
        isIncrease: Boolean,
        firebaseUserId: String
    ) {
        // An empty list returns before any Firestore read.
        if (invoiceItems.isEmpty()) {
            return
        }
        // More than 10 items are recorded to Crashlytics as an exception and skipped entirely, so
        // no quantity is adjusted.
        if (invoiceItems.size > 10) {
            val ex = RuntimeException("invoiceItems is more than 10")
            FirebaseCrashlytics.getInstance().recordException(ex)
            return
        }
        if (!TextUtils.isEmpty(firebaseUserId)) {
            val names = invoiceItems.map { it.name }
            // One whereIn query fetches all matching inventories; a name with no inventory
            // document simply produces no result.
            val inventory = InventoryDAO.getInventoryRef(firebaseUserId).whereIn(InventoryContext.NAME, names)
            inventory.get()
                .addOnSuccessListener { documents ->
                    val inventories = ArrayList<Inventory>()
                    for (doc in documents) {
                        val name = doc.getString(InventoryContext.NAME) ?: ""
                        // A document without a quantity field throws here, inside the callback.
                        val quantity = doc.getLong(InventoryContext.QUANTITY)!!.toInt()
                        val inventory = Inventory(
                            name = name,
                            quantity = quantity,
                        )
                        // whereIn matched on these names, so a matching item exists. With
                        // duplicate names in the list, only the first item's quantity is applied.
                        // Example: stored 10, item quantity 4 and isIncrease false give 6.
                        val invoiceItem = invoiceItems.find { it.name == inventory.name }!!
                        if (isIncrease) {
                            inventory.quantity += invoiceItem.quantity
                        } else {
                            inventory.quantity -= invoiceItem.quantity
                        }
                        inventories.add(inventory)
                    }
                    val db = Firebase.firestore
                    // Each inventory was added in the same order as the documents loop, so index i
                    // pairs it with its own document reference. The batch writes the computed
                    // absolute quantity rather than an increment, and its updates are applied
                    // together or not at all.
                    db.runBatch { batch ->
                        inventories.forEachIndexed { i, inventory ->
                            batch.update(documents.documents[i].reference, InventoryContext.QUANTITY, inventory.quantity)
                        }
                    }.addOnSuccessListener {
                        Logger.info("Firebase batched inventory quantity adjustment success")
                    }.addOnFailureListener {
                        Logger.error(it, "Firebase batched inventory quantity adjustment failed")
                        FirebaseCrashlytics.getInstance().recordException(it)
                    }
                }
                .addOnFailureListener {
                    Logger.error(it, "Firebase inventory quantity adjustment failed")
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
        }
    }

}
