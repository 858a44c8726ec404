package org.valdator.bangla.taka.converter.firestore

import android.app.Application
import android.os.Looper
import app.billing.BoxStoreHolder
import app.persistence.PaymentStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.valdator.bangla.taka.converter.model.Payment

/**
 * Payments go through the project's own Firestore code: PaymentDAO writes them in a batch,
 * PaymentDAO.listPaymentsByParentDocID finds one receivable's payments (where + orderBy), and
 * PaymentContext's snapshot listener mirrors the documents into the local PaymentStore.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirestoreDaoTest {

    @Test
    fun paymentsWrittenThroughDaoAreQueriedAndMirroredByTheListener() {
        BoxStoreHolder.initBoxStore(RuntimeEnvironment.getApplication())
        val uid = "user-" + System.nanoTime()
        val later = Payment(date = 2_000L, amount = 500L, receivableId = "R1")
        val earlier = Payment(date = 1_000L, amount = 300L, receivableId = "R1")
        val otherReceivable = Payment(date = 1_500L, amount = 100L, receivableId = "R2")

        assertTrue(PaymentDAO.createPaymentsInFirestore(uid, listOf(later, earlier, otherReceivable)).isSuccessful)

        val found = PaymentDAO.listPaymentsByParentDocID(uid, "R1").result
            .map { PaymentContext.getPaymentFromFirestoreDoc(it) }
        assertEquals(listOf(300L, 500L), found.map { it.amount })

        val registration = PaymentContext.setPaymentSnapshotListener(uid)
        shadowOf(Looper.getMainLooper()).idle()

        // No receivable exists locally, so each ADDED payment is stored on its own.
        for (payment in found) {
            val local = PaymentStore.getByFirestoreId(payment.firestoreId!!)
            assertNotNull(local)
            assertEquals(payment.amount, local!!.amount)
            assertEquals("R1", local.receivableId)
        }
        assertEquals(1, PaymentStore.findByReceivableId("R2").size)
        registration.remove()
    }
}
