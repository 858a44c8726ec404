/*
 * Builds references to the payments collection under users/{firebaseUserId}. It uploads many
 * payments in one batch and queries one parent's payments ordered by date.
 */
package org.valdator.bangla.taka.converter.firestore

import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.firestore
import org.valdator.bangla.taka.converter.model.Payment

object PaymentDAO {

    fun getPaymentRef(firebaseUserId: String): CollectionReference {
        val userRef = Firebase.firestore.collection("users")
            .document(firebaseUserId)
        return userRef.collection("payments")
    }

    fun createPaymentsInFirestore(firebaseUserId: String, paymentsToUpload: List<Payment>): Task<Void> {
        return Firebase.firestore.runBatch { batch ->
            val paymentRef = getPaymentRef(firebaseUserId)
            paymentsToUpload.forEach { payment ->
                batch.set(paymentRef.document(), payment)
            }
        }
    }

    /**
     * isPayable chooses the filter field: payableId when true, receivableId by default. In
     * Firestore, filtering on one field while ordering by another can require a composite index.
     */
    fun listPaymentsByParentDocID(firebaseUserId: String, parentDocID: String, isPayable: Boolean = false): Task<QuerySnapshot> {
        return getPaymentRef(firebaseUserId)
            .whereEqualTo(if (isPayable) PaymentContext.PAYABLE_ID else PaymentContext.RECEIVABLE_ID ,parentDocID)
            .orderBy(PaymentContext.DATE)
            .get()
    }
}
