/*
 * Checks ObjectBox entities through the app's store objects. Relations written with a parent come
 * back on read, and date-range queries filter and order. Deleting a record type removes its
 * records, and the subscription is the trial until one is stored. openStore opens the store before
 * each test and closeStore deletes its files after, so no data crosses tests.
 */
package org.valdator.bangla.taka.converter.model

import android.app.Application
import app.billing.BoxStoreHolder
import app.billing.DateUtils
import app.persistence.ActivityLogDao
import app.persistence.EmployeeBox
import app.persistence.InvoiceStore
import app.persistence.RecordStore
import app.persistence.RecordTypeDao
import app.persistence.RecordTypeDeleter
import app.persistence.SubscriptionBox
import app.persistence.SubscriptionManager
import app.persistence.WorkDayBox
import com.google.firebase.Timestamp
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The ObjectBox data layer on the real native store, one fresh store per test. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest {

    @Before
    fun openStore() {
        BoxStoreHolder.initBoxStore(RuntimeEnvironment.getApplication())
    }

    @After
    fun closeStore() {
        // ObjectBox deletes the files only of a closed store, so close must come first.
        BoxStoreHolder.getBoxStore().close()
        BoxStoreHolder.getBoxStore().deleteAllFiles()
    }

    @Test
    fun workDaysOfAnEmployeeAreFoundByDayAndLeadBackToTheEmployee() {
        val employee = Employee(employeeId = "E1", name = "Rahim")
        // The work day is added through the employee's to-many relation and stored by the one put
        // of the employee.
        employee.workDays.add(WorkDay(entryTime = DateUtils.currentTimeMillis()))
        EmployeeBox.putEmployee(employee)

        // now() picks today, so the entry stamped a moment ago is found; single() fails if
        // anything else matches.
        val today = WorkDayBox.findWorkDaysOn(DateUtils.now()).single()
        // The work day's to-one back-link resolves to the same employee.
        assertEquals("Rahim", today.employee.target.name)
        assertEquals(1, EmployeeBox.findEmployeeByEmployeeId("E1")!!.workDays.size)
    }

    @Test
    fun invoiceReadsBackWithItsBuyerAndItems() {
        val invoice = Invoice(name = "INV-1", totalPrice = 2500, dueDate = "01/01/2030")
        invoice.buyer.target = Buyer(name = "Karim")
        invoice.invoiceItems.add(InvoiceItem(name = "Rice", quantity = 2, totalPrice = 2500))
        InvoiceStore.insert(invoice)

        val stored = InvoiceStore.getInvoices().single()
        // Apart from objectBoxBuyerId, which the insert sets, the read-back invoice equals the one
        // inserted.
        assertEquals(invoice.copy(objectBoxBuyerId = stored.objectBoxBuyerId), stored)
        assertNotEquals(0L, stored.objectBoxBuyerId)
        // Searching by that buyer id finds the same invoice.
        assertEquals(stored, InvoiceStore.findByBuyerId(stored.objectBoxBuyerId).single())
        assertEquals("Karim", stored.buyer.target.name)
        assertEquals("Rice", stored.invoiceItems.single().name)
    }

    @Test
    fun activityLogsAreListedNewestFirstWithinTheDateRange() {
        ActivityLogDao.insert(ActivityLog(activityDate = 1_000))
        ActivityLogDao.insert(ActivityLog(activityDate = 3_000))
        ActivityLogDao.insert(ActivityLog(activityDate = 9_000))

        val logs = ActivityLogDao.listByDateRange(1_000, 3_000)
        // Both range ends count: 1000 and 3000 are listed, newest first, and 9000 is not.
        assertEquals(listOf(3_000L, 1_000L), logs.map { it.activityDate })
    }

    @Test
    fun deletingTheOnlyRecordTypeRemovesItsRecords() {
        val food = RecordType(name = "Food")
        RecordTypeDao.insert(food)
        RecordStore.insert(Record(amount = 100, recordType = "Food").apply { type.target = food })
        RecordStore.insert(Record(amount = 200, recordType = "Food").apply { type.target = food })

        // The type is read back by name so the deleter gets the stored entity; both records of
        // that type must go with it.
        RecordTypeDeleter.deleteRecordType(RuntimeEnvironment.getApplication(), RecordTypeDao.findByName("Food")!!)

        assertEquals(0L, RecordStore.count())
    }

    @Test
    fun subscriptionIsTheTrialUntilOneIsStoredUnderIdOne() {
        // With no subscription stored, the manager reports the trial, which counts as free tier.
        assertEquals("Trial subscription", SubscriptionManager.subscription.product)
        assertTrue(SubscriptionManager.isFreeTier())

        val nextYear = Timestamp(Date(DateUtils.currentTimeMillis() + 365L * 24 * 3600 * 1000))
        SubscriptionManager.updateSubscription(Subscription(product = "Pro subscription", endDate = nextYear))

        // updateSubscription stores under id 1, where it is read back; a Pro plan ending next year
        // is no longer free tier.
        assertEquals("Pro subscription", SubscriptionBox.findSubscription(1L)!!.product)
        assertTrue(SubscriptionManager.hasProSubscription())
        assertFalse(SubscriptionManager.isFreeTier())
    }
}
