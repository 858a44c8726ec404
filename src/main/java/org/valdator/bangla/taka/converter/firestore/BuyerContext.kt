/*
 * Keeps local buyer records in step with the signed-in user's Firestore buyers collection. A
 * snapshot listener turns each changed document into a Buyer through getBuyerFromFirestoreDoc. It
 * finds the local record by Firestore id, then inserts, updates or deletes it according to the
 * change type. Changes that still carry pending writes are skipped, so unacknowledged writes from
 * this app instance are not applied a second time.
 */
package org.valdator.bangla.taka.converter.firestore

import app.persistence.BuyerBox
import app.persistence.BuyerDeleter
import app.billing.AnalyticsLogger
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ListenerRegistration
import org.valdator.bangla.taka.converter.model.Buyer
import logging.Logger

object BuyerContext {

    // region Buyer Fields
    const val NAME = "name"
    private const val ADDRESS = "address"
    private const val PHONE = "phone"
    private const val EMAIL = "email"
    private const val WEBSITE = "website"
    const val INSERT_DATE = "insertDate"
    const val LAST_EDIT_DATE = "lastEditDate"
    // endregion Buyer Fields

    fun setBuyerSnapshotListener(firebaseUserID: String): ListenerRegistration {
        // Callbacks keep arriving until the caller removes the returned registration.
        return BuyerDAO.getBuyerRef(firebaseUserID).addSnapshotListener { value, error ->
            Logger.d("Buyer listener new snapshot received")
            // If something error, print
            if (error != null) {
                Logger.e(error, "Real time buyer listener failed.")
                // Firestore sends no more events to a listener after an error, so this
                // registration stops syncing from here on.
                return@addSnapshotListener
            }

            // When error is null, Firestore supplies a snapshot. The first snapshot reports every
            // existing document as ADDED; later ones list only what changed.
            for (documentSnapshot in value!!.documentChanges) {
                if (documentSnapshot.document.metadata.hasPendingWrites()) {
                    // skip changes made from current opened app instance
                    continue
                }

                val firestoreBuyer = getBuyerFromFirestoreDoc(documentSnapshot.document)

                // getBuyerFromFirestoreDoc always fills firestoreId from the document id, so this
                // cannot be null.
                val firebaseId = firestoreBuyer.firestoreId!!
                // The lookup result is null when this buyer has no local copy, and each branch
                // below depends on that.
                val buyerBoxSnapshot = BuyerBox.findBuyerByFirestoreId(firebaseId)
                when (documentSnapshot.type) {
                    DocumentChange.Type.ADDED -> {
                        Logger.d("New buyer: ${documentSnapshot.document.id}")
                        AnalyticsLogger.logEvent("fb_buyer_created")
                        // store a buyer that was added remotely to local storage
                        if (buyerBoxSnapshot == null) {
                            BuyerBox.putBuyer(firestoreBuyer)
                        }
                    }

                    DocumentChange.Type.MODIFIED -> {
                        Logger.d("Modified buyer: ${documentSnapshot.document.id}")
                        AnalyticsLogger.logEvent("fb_buyer_modified")
                        // firestoreBuyer.id should be same as buyerBoxSnapshot.id
                        if (buyerBoxSnapshot != null) {
                            // The Buyer built from Firestore has no local id. Copying it makes the
                            // update target the stored record. A MODIFIED change with no local
                            // record is ignored.
                            firestoreBuyer.id = buyerBoxSnapshot.id
                            BuyerBox.updateBuyer(firestoreBuyer)
                        }
                    }

                    DocumentChange.Type.REMOVED -> {
                        Logger.d("Removed buyer: ${documentSnapshot.document.id}")
                        AnalyticsLogger.logEvent("fb_buyer_removed")
                        if (buyerBoxSnapshot != null) {
                            // Both calls take the local id, not the Firestore id. A removal for a
                            // buyer that is not stored locally does nothing.
                            BuyerDeleter.delete(buyerBoxSnapshot.id)
                            BuyerBox.removeBuyer(buyerBoxSnapshot.id)
                        }
                    }
                }
            }
        }
    }

    /**
     * Missing fields become empty strings, and missing dates become 0. firestoreId comes from the
     * document's own id rather than from a field.
     */
    fun getBuyerFromFirestoreDoc(document: DocumentSnapshot): Buyer {
        return Buyer(
            name = document.getString(NAME) ?: "",
            address = document.getString(ADDRESS) ?: "",
            phone = document.getString(PHONE) ?: "",
            email = document.getString(EMAIL) ?: "",
            website = document.getString(WEBSITE) ?: "",
            insertDate = document.getLong(INSERT_DATE) ?: 0,
            lastEditDate = document.getLong(LAST_EDIT_DATE) ?: 0,
            firestoreId = document.id,
        )
    }
}
