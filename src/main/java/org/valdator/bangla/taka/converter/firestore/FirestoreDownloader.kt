/*
 * Downloads a user's bookkeeping data from Firestore and writes it into the local database,
 * starting from a given insert timestamp. migrateToLocalDB starts five independent chains and
 * returns at once. The chains are: accounts, then record types, then records; inventories; buyers,
 * then invoice items, then invoices; payments, then receivables; and workdays, then employees.
 * Within a chain, each step starts the next only after its own work has succeeded, because later
 * steps read earlier entities back from local repositories to link them. Every step reports its
 * outcome through a MessageEvent passed to f_2.c().i(...) and through AppLog. A failed step ends
 * only its own chain.
 */
package org.valdator.bangla.taka.converter.firestore

import android.content.Context
import android.text.TextUtils

import drive.DriveService as GDriveDAO

import com.google.firebase.crashlytics.FirebaseCrashlytics

import util.AmountFormatter
import util.DateHelper
import util.LocalDatabase

import event.MessageEvent

import ja.f_2

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

import l1.f0_2
import l1.g0_2

import q7.m1_2

import logging.AppLog

import localdb.BuyerRepository
import localdb.EmployeeRepository
import localdb.InvoiceItemRepository
import localdb.PaymentRepository
import localdb.WorkDayRepository

import java.io.File
import java.util.Date

import org.valdator.bangla.taka.converter.database.dao.DBRecord
import org.valdator.bangla.taka.converter.database.dao.DBRecordType
import org.valdator.bangla.taka.converter.model.Account
import org.valdator.bangla.taka.converter.model.Buyer
import org.valdator.bangla.taka.converter.model.Employee
import org.valdator.bangla.taka.converter.model.Inventory
import org.valdator.bangla.taka.converter.model.Invoice
import org.valdator.bangla.taka.converter.model.InvoiceItem
import org.valdator.bangla.taka.converter.model.Payment
import org.valdator.bangla.taka.converter.model.Receivable
import org.valdator.bangla.taka.converter.model.Record
import org.valdator.bangla.taka.converter.model.RecordType
import org.valdator.bangla.taka.converter.model.WorkDay
import org.valdator.bangla.taka.converter.service.BookkeepingService

/**
 * Holds no mutable state. All work runs in GlobalScope coroutines or Task callbacks, so no call
 * here blocks the caller or returns a result.
 */
object FirestoreDownloader {

    /**
     * Within this object it is read only by the pagedListConfig builder chain.
     */
    const val FIRESTORE_FETCH_DOC_LIMIT: Int = 15

    /**
     * Built once, when the object is first accessed, from an f0_2 builder chain that is given
     * FIRESTORE_FETCH_DOC_LIMIT.
     */
    val pagedListConfig: g0_2 = f0_2().b(false).d(2).c(FIRESTORE_FETCH_DOC_LIMIT).a()


    /**
     * Maps a downloaded Record onto a new DBRecord for insertOrUpdateRecord. recTypeId and userId
     * come already resolved by createRecordsInLocalDb, which passes 0 for either when it finds no
     * local match. The row is marked not deleted, and its server and sync ids are set here rather
     * than copied from Firestore.
     */
    private fun convertFirebaseRecordToDBRecord(inRec: Record, recTypeId: Long, userId: Long): DBRecord {
        val translatedRec = DBRecord()
        // Date(Long) reads inRec.date as milliseconds since the epoch.
        translatedRec.dateVal = Date(inRec.date)
        translatedRec.lastEditDate = inRec.lastEditDate
        // The amount is stored as the string form of AmountFormatter's output, not as the raw
        // number.
        translatedRec.amount = AmountFormatter.format(inRec.amount).toString()
        translatedRec.setIsDeposite(inRec.credit)
        translatedRec.imageUrl = ""
        translatedRec.note = inRec.note
        translatedRec.insertDate = inRec.insertDate
        translatedRec.recordTypeId = recTypeId
        translatedRec.userId = userId
        translatedRec.setIsDeleted(false)
        translatedRec.urlInvoice = inRec.invoiceUri
        // This overwrites the earlier imageUrl assignment, so urlInvoice and imageUrl both end up
        // holding the invoice URI.
        translatedRec.imageUrl = inRec.invoiceUri
        translatedRec.serverObjectId = -1
        translatedRec.syncObjectId = ""
        AppLog.verbose("Converted DBRecord %s", translatedRec.toString())
        return translatedRec

    }

    /**
     * The local id comes from DateHelper.generateId() rather than from Firestore, so records are
     * later matched to local types by name, not by id. Only the name and the insert date are
     * carried over.
     */
    private fun convertFirebaseRecordTypeToDBRecordType(inRec: RecordType): DBRecordType {
        return DBRecordType(DateHelper.generateId(), inRec.name, "", Date(inRec.insertDate))
    }

    /**
     * Starts the buyers chain. It downloads buyers inserted since fromTimestamp and saves them,
     * then triggers invoice items and, through those, invoices. Buyers must be stored before the
     * invoices step runs, since invoices find their buyer link by querying BuyerRepository.
     */
    private fun createBuyersInLocalDb(firebaseUserId: String, fromTimestamp: Long) {
        AppLog.debug("Migrating buyers to local DB")
        // A GlobalScope coroutine is bound to no lifecycle, so it keeps running after the caller
        // is gone. It runs in the context returned by m1_2.b().
        GlobalScope.launch(m1_2.b()) {
            // The try/catch is cast to Unit so the launch block has the same result type whichever
            // branch runs.
            try {
                val task = BuyerDAO.listBuyersByInsertDate(firebaseUserId, fromTimestamp)
                // await suspends until the Firestore task completes and rethrows the task's
                // exception on failure. That exception lands in the catch below and skips the rest
                // of the chain.
                val querySnapshot = task.await()
                AppLog.debug("Downloaded %d buyers successfully", querySnapshot.size())
                val dataList = mutableListOf<Buyer>()
                for (buyer in querySnapshot) {
                    AppLog.verbose("Firestore buyer ID " + buyer.l() + " => " + buyer.i())
                    dataList.add(BuyerContext.getBuyerFromFirestoreDoc(buyer))
                }
                // An empty download skips the write but still posts a count of zero and continues
                // the chain.
                if (dataList.isNotEmpty()) {
                    //save in local database
                    BuyerRepository.saveAll(dataList)
                }
                AppLog.info("Saved %d buyers in localDB successfully", dataList.size)
                // Posted before the invoice items step starts. The count is the number of buyers
                // downloaded, which equals the number saved.
                f_2.c().i(MessageEvent(dataList.size.toString(), false, false, false, false, false, true, false, false, false, false))

                //invoiceItems
                createInvoiceItemsInLocalDb(firebaseUserId, fromTimestamp)

            } catch (e: Exception) {
                // Error events set only the first flag, together with the error text. Invoice
                // items and invoices are not attempted after a buyer failure.
                f_2.c().i(MessageEvent("Error getting Firestore buyers " + e.message, true, false, false, false, false, false, false, false, false, false))
                AppLog.error(e, "Error getting Firestore buyers")

            } as Unit

        }
    }

    /**
     * Last step of the workdays chain. It downloads employees since fromTimestamp and attaches, to
     * each employee that has a Firestore id, the workdays already stored locally under that id. It
     * must run only after createWorkdaysInLocalDb has saved, or findByEmployeeId would see none of
     * this batch's workdays.
     */
    private fun createEmployeesInLocalDb(firebaseUserId: String, fromTimestamp: Long) {
        AppLog.debug("Migrating employees to local DB")
        GlobalScope.launch(m1_2.b()) {
            try {
                val task = EmployeeDAO.listEmployees(firebaseUserId, fromTimestamp)
                val querySnapshot = task.await()
                AppLog.debug("Downloaded %d employees successfully", querySnapshot.size())
                val dataList = mutableListOf<Employee>()
                for (document in querySnapshot) {
                    AppLog.verbose("Firestore invoices ID " + document.l() + " => " + document.i())
                    val firestoreEmployee = EmployeeContext.getEmployeeFromFirestoreDoc(document)

                    //REGION ADD WORKDAYS
                    firestoreEmployee.firestoreId?.let { employeeFirestoreId ->
                        firestoreEmployee.workDays.addAll(WorkDayRepository.findByEmployeeId(employeeFirestoreId))
                    }
                    // Employees without a Firestore id are still saved, just with no workdays
                    // attached.
                    dataList.add(firestoreEmployee)
                }
                if (dataList.isNotEmpty()) EmployeeRepository.saveAll(dataList)
                AppLog.info("Saved %d employees in localDB successfully", dataList.size)
                // The count is posted even when it is zero; this ends the workdays chain.
                f_2.c().i(MessageEvent(dataList.size.toString(), false, false, false, false, false, false, false, false, true, false))

            } catch (e: Exception) {
                f_2.c().i(MessageEvent("Error getting Firestore employees " + e.message, true, false, false, false, false, false, false, false, false, false))
                AppLog.error(e, "Error getting Firestore employees")
            } as Unit

        }
    }

    /**
     * Unlike the other steps, this one uses Task listeners instead of a coroutine and starts no
     * follow-up step. The query comes from getInventoryRef, narrowed by a K call on insertDate
     * with lastInvInsertDate, then o().
     */
    private fun createInventoriesInLocalDb(userId: String, lastInvInsertDate: Long) {
        AppLog.debug("Migrating inventories to local DB")
        val colInventories = InventoryDAO.getInventoryRef(userId).K("insertDate", lastInvInsertDate).o()

        // Listeners registered without an executor run on the main thread, so the document mapping
        // and the local write below happen there.
        colInventories.addOnSuccessListener { documentSnapshots ->
            AppLog.debug("Downloaded %d inventories successfully", documentSnapshots.size())
            val dataList = mutableListOf<Inventory>()
            for (document in documentSnapshots) {
                AppLog.verbose("Firestore inventory ID " + document.l() + " => " + document.i())
                dataList.add(InventoryContext.getInventoryFromFirestoreDoc(document))
            }

            if (dataList.isNotEmpty()) {
                //save in local database
                val recDAO = LocalDatabase.getStore().boxFor(Inventory::class.java)
                // The whole list goes to the Inventory box in a single r call.
                recDAO.r(dataList)
            }

            AppLog.info("Saved %d inventories in localDB successfully", dataList.size)
            f_2.c().i(MessageEvent(dataList.size.toString(), false, false, false, false, true, false, false, false, false, false))

        }
                .addOnFailureListener { exception ->
                    f_2.c().i(MessageEvent("Error getting Firestore inventories " + exception.message, true, false, false, false, false, false, false, false, false, false))
                    AppLog.error(exception, "Error getting Firestore inventories")

                }
    }

    /**
     * Middle step of the buyers chain. Invoice items must be stored before createInvoicesInLocalDb
     * runs, because that step reads them back by invoice Firestore id to fill each invoice's item
     * list.
     */
    private fun createInvoiceItemsInLocalDb(firebaseUserId: String, fromTimestamp: Long) {
        AppLog.debug("Migrating invoice items to local DB")

        GlobalScope.launch(m1_2.b()) {
            try {
                val task = InvoiceItemDAO.listInvoiceItemsByInsertDate(firebaseUserId, fromTimestamp)
                val querySnapshot = task.await()
                AppLog.debug("Downloaded %d invoice items successfully", querySnapshot.size())
                val dataList = mutableListOf<InvoiceItem>()
                for (document in querySnapshot) {
                    AppLog.verbose("Firestore invoice items ID " + document.l() + " => " + document.i())
                    dataList.add(InvoiceItemContext.getInvoiceItemFromFirestoreDoc(document))
                }
                if (dataList.isNotEmpty()) {
                    //save in local database
                    InvoiceItemRepository.saveAll(dataList)
                }
                AppLog.info("Saved %d invoice items in localDB successfully", dataList.size)
                // Unlike most steps, this event carries a sentence rather than a bare count and
                // sets no flag.
                f_2.c().i(MessageEvent("Saved " + dataList.size + " invoiceItems in localDB successfully", false, false, false, false, false, false, false, false, false, false))

                //invoices
                createInvoicesInLocalDb(firebaseUserId, fromTimestamp)
            } catch (e: Exception) {
                f_2.c().i(MessageEvent("Error getting Firestore invoices items " + e.message, true, false, false, false, false, false, false, false, false, false))
                AppLog.error(e, "Error getting Firestore invoice items")

            } as Unit

        }
    }

    /**
     * End of the buyers chain. It downloads invoices since fromTimestamp, links each one to its
     * local buyer and local invoice items, then hands the list to the Invoice box in one r call.
     */
    private fun createInvoicesInLocalDb(firebaseUserId: String, fromTimestamp: Long) {
        AppLog.debug("Migrating invoices to local DB")

        GlobalScope.launch(m1_2.b()) {
            try {
                val task = InvoiceDAO.listInvoicesByInsertDate(firebaseUserId, fromTimestamp)
                val querySnapshot = task.await()
                AppLog.debug("Downloaded %d invoices successfully", querySnapshot.size())
                val dataList = mutableListOf<Invoice>()
                for (document in querySnapshot) {
                    AppLog.verbose("Firestore invoices ID " + document.l() + " => " + document.i())
                    // Buyer link, worked through: if the local query for buyerId "b1" returns ids
                    // [12, 30], the target becomes 12; if it returns none, the target is 0; if
                    // buyerId is null, nothing is set. use closes the query once its ids are read.
                    val invoice = InvoiceContext.getInvoiceFromFirestoreDoc(document)
                    //REGION ADD BUYERS
                    invoice.buyerId?.let { buyerId ->
                        //set ObjectBox buyer ID (first matching local buyer, or 0)
                        invoice.buyer.setTargetId(BuyerRepository.queryByFirestoreId(buyerId).use { query -> val results = query.findIds(); return@use if (results.isEmpty()) 0L else results[0] })
                    }

                    //REGION ADD INVOICE ITEMS
                    invoice.firestoreId?.let { invoiceFirestoreId ->
                        invoice.invoiceItems.addAll(InvoiceItemRepository.findByInvoiceId(invoiceFirestoreId))
                    }
                    // Invoices with a null firestoreId are still kept, but carry no items.
                    dataList.add(invoice)
                }
                if (dataList.isNotEmpty()) {
                    //save in local database
                    val invDAO = LocalDatabase.getStore().boxFor(Invoice::class.java)
                    invDAO.r(dataList)
                }
                AppLog.info("Saved %d invoices in localDB successfully", dataList.size)
                f_2.c().i(MessageEvent(dataList.size.toString(), false, false, false, false, false, false, true, false, false, false))

            } catch (e: Exception) {
                f_2.c().i(MessageEvent("Error getting Firestore invoices " + e.message, true, false, false, false, false, false, false, false, false, false))
                AppLog.error(e, "Error getting Firestore invoices")

            } as Unit

        }
    }

    /**
     * Starts the payments chain. Payments are saved first because createReceivablesInLocalDb reads
     * them back from PaymentRepository by receivable id.
     */
    private fun createPaymentsInLocalDb(firebaseUserId: String, fromTimestamp: Long) {
        AppLog.debug("Migrating invoice items to local DB")
        GlobalScope.launch(m1_2.b()) {
            try {
                val task = PaymentDAO.listPaymentsByInsertDate(firebaseUserId, fromTimestamp)
                val querySnapshot = task.await()
                AppLog.debug("Downloaded %d Payments successfully", querySnapshot.size())
                val dataList = mutableListOf<Payment>()
                for (document in querySnapshot) {
                    AppLog.verbose("Firestore Payment ID " + document.l() + " => " + document.i())
                    dataList.add(PaymentContext.getPaymentFromFirestoreDoc(document))
                }
                if (dataList.isNotEmpty()) {
                    //save in local database
                    PaymentRepository.saveAll(dataList)
                }
                AppLog.info("Saved %d Payments in localDB successfully", dataList.size)
                // Like the invoice items step, this posts a sentence with no flag set, then hands
                // over to receivables.
                f_2.c().i(MessageEvent("Saved " + dataList.size + " Payments in localDB successfully", false, false, false, false, false, false, false, false, false, false))

                //receivables
                createReceivablesInLocalDb(firebaseUserId, fromTimestamp)
            } catch (e: Exception) {
                f_2.c().i(MessageEvent("Error getting Firestore Payments " + e.message, true, false, false, false, false, false, false, false, false, false))
                AppLog.error(e, "Error getting Firestore Payments")

            } as Unit

        }
    }

    /**
     * Final step of the payments chain. It downloads receivables since fromTimestamp, attaches the
     * locally stored payments for each one, and hands the list to the Receivable box in one r
     * call.
     */
    private fun createReceivablesInLocalDb(firebaseUserId: String, fromTimestamp: Long) {
        AppLog.debug("Migrating Receivables to local DB")
        GlobalScope.launch(m1_2.b()) {
            try {
                val task = ReceivableDAO.listReceivablesByInsertDate(firebaseUserId, fromTimestamp)
                val querySnapshot = task.await()
                AppLog.debug("Downloaded %d Receivables successfully", querySnapshot.size())
                val dataList = mutableListOf<Receivable>()
                for (document in querySnapshot) {
                    AppLog.verbose("Firestore receivable ID " + document.l() + " => " + document.i())
                    // Every receivable must carry a Firestore id. A null id throws at the !! that
                    // follows, the catch reports the error, and nothing from this batch is saved,
                    // because saving happens only after the loop.
                    val receivable = ReceivableContext.getReceivableFromFirestoreDoc(document)
                    //REGION ADD PAYMENTS
                    val receivableFirestoreId = receivable.firestoreId!!
                    receivable.payments.addAll(PaymentRepository.findByReceivableId(receivableFirestoreId))
                    dataList.add(receivable)
                }
                if (dataList.isNotEmpty()) {
                    //save in local database
                    val rcvDAO = LocalDatabase.getStore().boxFor(Receivable::class.java)
                    rcvDAO.r(dataList)
                }
                AppLog.info("Saved %d Receivables in localDB successfully", dataList.size)
                f_2.c().i(MessageEvent(dataList.size.toString(), false, false, false, false, false, false, false, true, false, false))

            } catch (e: Exception) {
                f_2.c().i(MessageEvent("Error getting Firestore Receivables " + e.message, true, false, false, false, false, false, false, false, false, false))
                AppLog.error(e, "Error getting Firestore Receivables")

            } as Unit

        }
    }

    /**
     * Second step of the accounts chain. The query has no timestamp, so every record type of the
     * user is downloaded. Only types with insertDate after fromTimestamp are written locally, and
     * then the records step is started with the accounts list carried along.
     */
    private fun createRecordTypesInLocalDb(firebaseUserId: String, bookkeepingService: BookkeepingService, fromTimestamp: Long, ctx: Context, gDriveDAO: GDriveDAO, accounts: List<Account>) {
        AppLog.debug("Migrating record types to local DB")
        GlobalScope.launch(m1_2.b()) {
            try {
                val task = RecordTypeDAO.listRecordTypes(firebaseUserId)
                val querySnapshot = task.await()
                AppLog.verbose("Downloaded %d recordType successfully", querySnapshot.size())
                val dataList = mutableListOf<RecordType>()
                val firestoreNewList = mutableListOf<RecordType>()
                for (document in querySnapshot) {
                    AppLog.verbose("Firestore recType ID " + document.l() + " => " + document.i())
                    dataList.add(RecordTypeContext.getRecordTypeFromFirestoreDoc(document))
                }
                for (record in dataList) {
                    // The comparison is strictly greater. With fromTimestamp 1000, a type inserted
                    // at 1001 is saved and one inserted at exactly 1000 is skipped.
                    if (record.insertDate > fromTimestamp) {
                        firestoreNewList.add(record)
                    }
                }
                if (firestoreNewList.isNotEmpty()) {
                    //save in local database
                    for (recType in firestoreNewList) {
                        // Each new type goes through the DB helper one at a time, with a freshly
                        // generated local id.
                        bookkeepingService.getDbHelper().insertOrUpdateRecordType(convertFirebaseRecordTypeToDBRecordType(recType))
                        AppLog.verbose("Saving firestore recType to localDB %s", recType.toString())
                    }
                    // Called once, after all inserts and before the records step looks up local
                    // types through the same service.
                    bookkeepingService.refreshRecordTypes()
                }
                AppLog.info("Saved %d new recTypes in localDB successfully", firestoreNewList.size)
                // Reports the number of new types, not the number downloaded. The full downloaded
                // list, not just the new types, is then handed to the records step, so records
                // that point at older types still find their names.
                f_2.c().i(MessageEvent(firestoreNewList.size.toString(), false, false, false, true, false, false, false, false, false, false))

                //record
                createRecordsInLocalDb(firebaseUserId, bookkeepingService, dataList, fromTimestamp, ctx, gDriveDAO, accounts)
            } catch (e: Exception) {
                f_2.c().i(MessageEvent("Error getting Firestore rec type " + e.message, true, false, false, false, false, false, false, false, false, false))
                AppLog.error(e, "Error getting Firestore rec type")

            } as Unit

        }
    }

    /**
     * Last step of the accounts chain. For each downloaded record, it resolves a local record type
     * id and a local user id, starts a receipt download when the record names one, and writes the
     * converted row through the DB helper one record at a time.
     */
    private fun createRecordsInLocalDb(firebaseUserId: String, bookkeepingService: BookkeepingService, firestoreRecTypeList: List<RecordType>, fromTimestamp: Long, ctx: Context, gDriveDAO: GDriveDAO, firestoreAccounts: List<Account>) {
        AppLog.debug("Migrating records to local DB")
        AppLog.verbose("firestoreRecTypeList: %s", firestoreRecTypeList.toString())
        GlobalScope.launch(m1_2.b()) {
            try {
                val task = RecordDAO.listRecordsByInsertDate(firebaseUserId, fromTimestamp)
                val querySnapshot = task.await()
                AppLog.debug("Downloaded %d records successfully", querySnapshot.size())
                val dataList = mutableListOf<Record>()
                for (document in querySnapshot) {
                    AppLog.verbose("Firestore rec ID " + document.l() + " => " + document.i())
                    dataList.add(RecordContext.getRecordFromFirestoreDoc(document))
                }
                if (dataList.isNotEmpty()) {
                    //save in local database
                    val dbRecTypes = bookkeepingService.getCurrentUser().recordTypes
                    AppLog.verbose("dbRecTypes: %s", dbRecTypes.toString())
                    // toList takes a copy, so the account list used for lookups stays fixed for
                    // the whole loop.
                    val dbAllUserAccounts = bookkeepingService.accounts.toList()
                    for (rec in dataList) {
                        AppLog.verbose("Saving rec: %s", rec.toString())
                        if (!TextUtils.isEmpty(rec.invoiceName)) {
                            // This is not awaited: the receipt download runs on its own Task
                            // callbacks, so the record is written whether or not its file ever
                            // arrives.
                            downloadReceiptFromGDrive(ctx, gDriveDAO, rec.invoiceName)
                        }
                        // The type link goes from Firestore id to name to local id. For example, a
                        // record whose recordType equals a Firestore type's id, where that type is
                        // named "Food", gets the id of the local type whose type is "Food". When
                        // no local type matches, the id is 0.
                        val firestoreRecType = firestoreRecTypeList.firstOrNull { recType -> TextUtils.equals(recType.firestoreId, rec.recordType) }
                        val firestoreRecTypeName = firestoreRecType?.name ?: ""
                        val dbRecType = dbRecTypes!!.firstOrNull { recType -> TextUtils.equals(recType.type, firestoreRecTypeName) }
                        val dbRecTypeId = dbRecType?.id ?: 0L
                        AppLog.debug("FireRecType %s found localID %d", firestoreRecTypeName, dbRecTypeId)

                        //find accountName
                        val firestoreAccount = firestoreAccounts.firstOrNull { acc -> TextUtils.equals(acc.name, rec.account) }
                        // The account link matches the Firestore account whose name equals
                        // rec.account, then looks for a local account whose email equals that
                        // name. For example, rec.account "Main" uses the id of the local account
                        // with email "Main"; with no match, the user id is 0.
                        val firestoreAccountName = firestoreAccount?.name ?: ""
                        val dbUser = dbAllUserAccounts.firstOrNull { user -> TextUtils.equals(user.email, firestoreAccountName) }
                        val dbUserId = dbUser?.id ?: 0L

                        // Each record is inserted or updated on its own, so a failure partway
                        // through leaves earlier records of the batch already written.
                        bookkeepingService.getDbHelper().insertOrUpdateRecord(convertFirebaseRecordToDBRecord(rec, dbRecTypeId, dbUserId))

                    }
                }
                AppLog.info("Saved %d recs in localDB successfully", dataList.size)
                // The count is the number downloaded. Records that found no type or user are still
                // counted, because they are written with id 0.
                f_2.c().i(MessageEvent(dataList.size.toString(), false, false, true, false, false, false, false, false, false, false))

            } catch (e: Exception) {
                f_2.c().i(MessageEvent("Error getting Firestore rec " + e.message, true, false, false, false, false, false, false, false, false, false))
                AppLog.error(e, "Error getting Firestore rec")
            } as Unit

        }
    }

    /**
     * Starts the workdays chain. Workdays are stored before employees so that
     * createEmployeesInLocalDb can attach them from WorkDayRepository.
     */
    private fun createWorkdaysInLocalDb(firebaseUserId: String, fromTimestamp: Long) {
        AppLog.debug("Migrating workdays to local DB")
        GlobalScope.launch(m1_2.b()) {
            try {
                val task = WorkDayDAO.listWorkDaysByInsertDate(firebaseUserId, fromTimestamp)
                val querySnapshot = task.await()
                AppLog.debug("Downloaded %d workdays successfully", querySnapshot.size())
                val dataList = mutableListOf<WorkDay>()
                for (document in querySnapshot) {
                    AppLog.verbose("Firestore workdays ID " + document.l() + " => " + document.i())
                    dataList.add(WorkDayContext.getWorkDayFromFirestoreDoc(document))
                }
                if (dataList.isNotEmpty()) {
                    //save in local database
                    val workDayDAO = LocalDatabase.getStore().boxFor(WorkDay::class.java)
                    workDayDAO.r(dataList)
                }
                AppLog.info("Saved %d workdays in localDB successfully", dataList.size)
                f_2.c().i(MessageEvent(dataList.size.toString(), false, false, false, false, false, false, false, false, false, true))

                // Reached only after the workday save has succeeded.
                createEmployeesInLocalDb(firebaseUserId, fromTimestamp)
            } catch (e: Exception) {
                f_2.c().i(MessageEvent("Error getting Firestore workdays " + e.message, true, false, false, false, false, false, false, false, false, false))
                AppLog.error(e, "Error getting Firestore workdays")
            } as Unit

        }
    }

    /**
     * Searches Drive for a JPEG by file name. When the search returns a file with a non-empty id,
     * it downloads that file into the app's external Invoices directory under the Drive name. A
     * failed search posts an error MessageEvent. A failed download is only logged and reported to
     * Crashlytics, and neither outcome affects the record being written.
     */
    private fun downloadReceiptFromGDrive(ctx: Context, gDriveDAO: GDriveDAO, receiptFileName: String) {
        val task = gDriveDAO.searchFile(receiptFileName, "image/jpeg")
        task.addOnSuccessListener { fileData ->
            AppLog.debug("id %s name %s size %s insertDate %s lastEditDate %s", fileData.id, fileData.name, fileData.size, fileData.insertDate.toString(), fileData.lastEditTime.toString())
            if (!TextUtils.isEmpty(fileData.id)) {
                //save the invoice file in the external files dir
                val externalTempFolder = ctx.getExternalFilesDir("Invoices")!!
                val localRestoredInvoiceFile = File(externalTempFolder, fileData.name)
                AppLog.verbose("Restored invoice file name: %s absolutePath: %s", localRestoredInvoiceFile.name, localRestoredInvoiceFile.absolutePath)
                // The download runs on its own Task. Success and failure are only logged here;
                // nothing waits for the result.
                gDriveDAO.downloadFile(localRestoredInvoiceFile, fileData.id)
                        .addOnSuccessListener { AppLog.debug("Invoice %s download success", localRestoredInvoiceFile.name) }.addOnFailureListener { exception ->
                            AppLog.warn(exception, "Not possible to restore invoice")
                            FirebaseCrashlytics.getInstance().recordException(exception)
                        }
            } else {
                AppLog.debug("Previous backed-up db NOT present; nothing to delete")
            }
        }.addOnFailureListener { e ->
            f_2.c().i(MessageEvent("Previous backed-up db NOT present " + e.message, true, false, false, false, false, false, false, false, false, false))
            AppLog.warn(e, "onFailure: Previous backed-up db NOT present; nothing to delete")
        }
    }

    /**
     * Starts the accounts chain. Accounts are read but not saved here. The query takes no
     * timestamp, so every account is fetched each time, and the list is passed through the record
     * types step to the records step for account-name matching.
     */
    private fun getAccountsFromFirestore(firebaseUserId: String, bookkeepingService: BookkeepingService, fromTimestamp: Long, ctx: Context, gDriveDAO: GDriveDAO) {
        GlobalScope.launch(m1_2.b()) {
            try {
                val task = AccountDAO.listAccountsInFirestore(firebaseUserId)
                val querySnapshot = task.await()
                AppLog.verbose("Accounts %d snapshots received", querySnapshot.size())
                val dataList = mutableListOf<Account>()
                for (account in querySnapshot) {
                    AppLog.verbose("Firestore account ID " + account.l() + " => " + account.i())
                    dataList.add(AccountContext.getAccountFromFirestoreDoc(account))
                }
                // This event is posted before the record types step starts, and its count covers
                // all accounts downloaded.
                f_2.c().i(MessageEvent(dataList.size.toString(), false, true, false, false, false, false, false, false, false, false))
                createRecordTypesInLocalDb(firebaseUserId, bookkeepingService, fromTimestamp, ctx, gDriveDAO, dataList)
            } catch (e: Exception) {
                f_2.c().i(MessageEvent("Accounts query failed " + e.message, true, false, false, false, false, false, false, false, false, false))
                AppLog.error(e, "Accounts query failed.")

            } as Unit

        }
    }

    /**
     * Public entry point. It starts the five chains in this order but waits for none of them, so
     * they run concurrently, finish in any order, and this method returns before anything is
     * saved. lastRecInsertDate is passed unchanged to every step as its fromTimestamp.
     */
    fun migrateToLocalDB(firebaseUserId: String, bookkeepingService: BookkeepingService, lastRecInsertDate: Long, ctx: Context, gDriveDAO: GDriveDAO) {

        //migrate accounts First
        getAccountsFromFirestore(firebaseUserId, bookkeepingService, lastRecInsertDate, ctx, gDriveDAO)

        // Inventories use Task listeners rather than a coroutine and have no follow-up step.
        createInventoriesInLocalDb(firebaseUserId, lastRecInsertDate)

        createBuyersInLocalDb(firebaseUserId, lastRecInsertDate)

        createPaymentsInLocalDb(firebaseUserId, lastRecInsertDate)

        createWorkdaysInLocalDb(firebaseUserId, lastRecInsertDate)

    }
}
