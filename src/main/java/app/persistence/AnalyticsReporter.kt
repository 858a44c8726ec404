/*
 * Keeps a one-record usage summary up to date: counts of stored entities, launch data and device
 * details. Each method follows the same path: load the record through AnalyticsBox.getAnalytics,
 * create a new Analytics if none exists or edit the loaded one, then write it back. Most counters
 * come from the count of another store at call time. Receipts are added up, and reports take a
 * value from the caller. None of the methods depend on being called in a set order.
 */
package app.persistence

import android.content.Context
import android.os.Build
import app.billing.AmountFormatter
import app.billing.DateUtils
import app.billing.LanguageHelper
import org.valdator.bangla.taka.converter.model.Analytics

object AnalyticsReporter {
    fun recordLaunch(context: Context) {
        // Read before the branch so that the same null check decides whether to insert a new
        // record or update the existing one.
        val analytics = AnalyticsBox.getAnalytics()
        val firstLaunchDate = AdsState.getStartDateSetting()
        if (analytics == null) {
            val newAnalytics = Analytics()
            // The start-date setting may be missing, and then the first-launch time is stored as
            // null.
            newAnalytics.firstLaunchedAtInMillis = firstLaunchDate?.longValue
            newAnalytics.locale = LanguageHelper.getLanguageCode(context)
            newAnalytics.currency = AmountFormatter.getCurrencyCode(context)
            newAnalytics.isRegularUser = ActivityLogService.hasEnoughLogs()
            AnalyticsBox.insertAnalytics(newAnalytics)
        } else {
            // Read the clock once so that lastOpenedAtInMillis and lastEditDate below hold the
            // same instant.
            val currentTimeMillis = DateUtils.currentTimeMillis()
            analytics.lastOpenedAtInMillis = currentTimeMillis
            // Hard-coded literals, rewritten on every launch, so the stored values change only
            // when these lines are edited.
            analytics.version = "40.33.0"
            analytics.versionCode = 105
            analytics.device = Build.DEVICE
            analytics.manufacturer = Build.MANUFACTURER
            analytics.model = Build.MODEL
            // The SDK level is an Int, unlike the device and model strings above.
            analytics.osVersion = Build.VERSION.SDK_INT
            analytics.firstLaunchedAtInMillis = firstLaunchDate?.longValue
            analytics.locale = LanguageHelper.getLanguageCode(context)
            analytics.currency = AmountFormatter.getCurrencyCode(context)
            analytics.isRegularUser = ActivityLogService.hasEnoughLogs()
            analytics.lastEditDate = currentTimeMillis
            AnalyticsBox.updateAnalytics(analytics)
        }
    }

    /**
     * Both counts are taken fresh from their boxes on each call, so the stored values are totals
     * and not increments.
     */
    fun updateEmployeeCount() {
        val analytics = AnalyticsBox.getAnalytics()
        if (analytics == null) {
            val newAnalytics = Analytics()
            // Long counts become Int via toInt, which keeps only the low 32 bits, so a count above
            // Int.MAX_VALUE would wrap.
            newAnalytics.numEmployees = EmployeeBox.countEmployees().toInt()
            newAnalytics.numWorkDays = WorkDayBox.countWorkDays().toInt()
            AnalyticsBox.insertAnalytics(newAnalytics)
        } else {
            // Only the update branch stamps lastEditDate; a newly inserted record leaves it unset.
            val currentTime = DateUtils.currentTimeMillis()
            analytics.numEmployees = EmployeeBox.countEmployees().toInt()
            analytics.numWorkDays = WorkDayBox.countWorkDays().toInt()
            analytics.lastEditDate = currentTime
            AnalyticsBox.updateAnalytics(analytics)
        }
    }

    /**
     * Records the invoice count and the invoice-item count together; each is reread from its
     * store.
     */
    fun updateInvoiceCounts() {
        val analytics = AnalyticsBox.getAnalytics()
        if (analytics == null) {
            val newAnalytics = Analytics()
            newAnalytics.numInvoices = InvoiceStore.count().toInt()
            newAnalytics.numInvoiceItems = InvoiceItemStore.count().toInt()
            AnalyticsBox.insertAnalytics(newAnalytics)
        } else {
            val currentTime = DateUtils.currentTimeMillis()
            analytics.numInvoices = InvoiceStore.count().toInt()
            analytics.numInvoiceItems = InvoiceItemStore.count().toInt()
            analytics.lastEditDate = currentTime
            AnalyticsBox.updateAnalytics(analytics)
        }
    }

    /**
     * Stores the current buyer total from BuyerBox.countBuyers, and a record created here holds
     * only that field.
     */
    fun updateBuyerCount() {
        val analytics = AnalyticsBox.getAnalytics()
        if (analytics == null) {
            val newAnalytics = Analytics()
            newAnalytics.numBuyers = BuyerBox.countBuyers().toInt()
            AnalyticsBox.insertAnalytics(newAnalytics)
        } else {
            val currentTime = DateUtils.currentTimeMillis()
            analytics.numBuyers = BuyerBox.countBuyers().toInt()
            analytics.lastEditDate = currentTime
            AnalyticsBox.updateAnalytics(analytics)
        }
    }

    fun updateInventoryCount() {
        val analytics = AnalyticsBox.getAnalytics()
        if (analytics == null) {
            val newAnalytics = Analytics()
            newAnalytics.numInventories = InventoryStore.count().toInt()
            AnalyticsBox.insertAnalytics(newAnalytics)
        } else {
            // The timestamp is set before the count here, which is the reverse of the sibling
            // methods; the order has no effect because both are saved in one put.
            analytics.lastEditDate = DateUtils.currentTimeMillis()
            analytics.numInventories = InventoryStore.count().toInt()
            AnalyticsBox.updateAnalytics(analytics)
        }
    }

    /**
     * Same create-or-overwrite pattern, taking the total from InvitationStore.
     */
    fun updateInvitationCount() {
        val analytics = AnalyticsBox.getAnalytics()
        if (analytics == null) {
            val newAnalytics = Analytics()
            newAnalytics.numInvitations = InvitationStore.count().toInt()
            AnalyticsBox.insertAnalytics(newAnalytics)
        } else {
            val currentTime = DateUtils.currentTimeMillis()
            analytics.numInvitations = InvitationStore.count().toInt()
            analytics.lastEditDate = currentTime
            AnalyticsBox.updateAnalytics(analytics)
        }
    }

    /**
     * Same create-or-overwrite pattern, taking the total from PayableStore.
     */
    fun updatePayableCount() {
        val analytics = AnalyticsBox.getAnalytics()
        if (analytics == null) {
            val newAnalytics = Analytics()
            newAnalytics.numPayables = PayableStore.count().toInt()
            AnalyticsBox.insertAnalytics(newAnalytics)
        } else {
            val currentTime = DateUtils.currentTimeMillis()
            analytics.numPayables = PayableStore.count().toInt()
            analytics.lastEditDate = currentTime
            AnalyticsBox.updateAnalytics(analytics)
        }
    }

    /**
     * Unlike the count methods, this adds the argument to the stored total instead of replacing
     * it.
     */
    fun addReceiptCount(receipt: Int) {
        val analytics = AnalyticsBox.getAnalytics()
        if (analytics == null) {
            val newAnalytics = Analytics()
            newAnalytics.numReceipts = receipt
            AnalyticsBox.insertAnalytics(newAnalytics)
        } else {
            val currentTime = DateUtils.currentTimeMillis()
            // A null stored total counts as zero, so stored 3 plus receipt 2 gives 5, and a null
            // total plus 2 gives 2.
            val receipt2 =
                if (analytics.numReceipts == null) receipt else analytics.numReceipts!! + receipt
            analytics.numReceipts = receipt2
            analytics.lastEditDate = currentTime
            AnalyticsBox.updateAnalytics(analytics)
        }
    }

    /**
     * Same create-or-overwrite pattern, taking the total from ReceivableStore.
     */
    fun updateReceivableCount() {
        val analytics = AnalyticsBox.getAnalytics()
        if (analytics == null) {
            val newAnalytics = Analytics()
            newAnalytics.numReceivables = ReceivableStore.count().toInt()
            AnalyticsBox.insertAnalytics(newAnalytics)
        } else {
            val currentTime = DateUtils.currentTimeMillis()
            analytics.numReceivables = ReceivableStore.count().toInt()
            analytics.lastEditDate = currentTime
            AnalyticsBox.updateAnalytics(analytics)
        }
    }

    /**
     * The caller supplies the value, and it replaces the stored one without being added to it.
     */
    fun updateReportCount(reportCount: Int) {
        val analytics = AnalyticsBox.getAnalytics()
        if (analytics == null) {
            val newAnalytics = Analytics()
            newAnalytics.numReports = reportCount
            AnalyticsBox.insertAnalytics(newAnalytics)
        } else {
            val currentTime = DateUtils.currentTimeMillis()
            analytics.numReports = reportCount
            analytics.lastEditDate = currentTime
            AnalyticsBox.updateAnalytics(analytics)
        }

    }

    /**
     * Writes three counts in one put, so the stored account, record and record-type totals are all
     * taken at the same call.
     */
    fun updateAccountCounts() {
        val analytics = AnalyticsBox.getAnalytics()
        if (analytics == null) {
            val newAnalytics = Analytics()
            newAnalytics.numAccounts = AccountDao.count().toInt()
            newAnalytics.numRecords = RecordStore.count().toInt()
            newAnalytics.numRecTypes = RecordTypeDao.count().toInt()
            AnalyticsBox.insertAnalytics(newAnalytics)
        } else {
            val currentTime = DateUtils.currentTimeMillis()
            analytics.numAccounts = AccountDao.count().toInt()
            analytics.numRecords = RecordStore.count().toInt()
            analytics.numRecTypes = RecordTypeDao.count().toInt()
            analytics.lastEditDate = currentTime
            AnalyticsBox.updateAnalytics(analytics)
        }
    }
}
