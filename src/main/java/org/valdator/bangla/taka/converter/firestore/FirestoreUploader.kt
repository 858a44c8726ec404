/*
 * Uploads locally stored bookkeeping data to Firestore collections looked up by the Firebase user
 * id, and backs invoice files up to Google Drive. migrateToFirestore stops on an empty user id,
 * then starts the record-type step and the ObjectBox step. Each step hands its work to coroutines
 * on GlobalScope or to Firestore and Drive Task listeners, so the steps finish in no fixed order.
 * Inventories and employees first read what Firestore already holds and skip matching local rows,
 * and a successful employee batch chains into the work-day upload. The Drive backup walks a chain
 * of folder lookups and creations before uploading one file.
 */
package org.valdator.bangla.taka.converter.firestore

import aa.MessageEvent
import android.content.Context
import android.text.TextUtils
import ca.GoogleDriveDAO
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.firestore
import ea.Analytics
import ea.ObjectBoxHolder
import io.objectbox.kotlin.boxFor
import ja.EventBus
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.valdator.bangla.taka.converter.data.RecordFilter
import org.valdator.bangla.taka.converter.data.RecordTypes
import org.valdator.bangla.taka.converter.database.dao.DBRecord
import org.valdator.bangla.taka.converter.database.dao.DBRecordType
import org.valdator.bangla.taka.converter.database.dao.DBUser
import org.valdator.bangla.taka.converter.model.Account
import org.valdator.bangla.taka.converter.model.Buyer
import org.valdator.bangla.taka.converter.model.Employee
import org.valdator.bangla.taka.converter.model.GoogleDriveFileHolder
import org.valdator.bangla.taka.converter.model.Inventory
import org.valdator.bangla.taka.converter.model.Invoice
import org.valdator.bangla.taka.converter.model.InvoiceItem
import org.valdator.bangla.taka.converter.model.Payment
import org.valdator.bangla.taka.converter.model.Receivable
import org.valdator.bangla.taka.converter.model.Record
import org.valdator.bangla.taka.converter.model.RecordType
import org.valdator.bangla.taka.converter.model.WorkDay
import org.valdator.bangla.taka.converter.service.BookkeepingService
import ua.AppLog

/**
 * The object declares no properties, so every function reads what it needs from its arguments,
 * ObjectBoxHolder or Firebase at call time.
 */
object FirestoreUploader {

    // ____________________    CREATE ACCOUNT IN FIRESTORE    ____________________
  internal fun createAccountsInFirestore(context: Context, firebaseUserId: String, bookkeepingService: BookkeepingService,
                                googleDriveDAO: GoogleDriveDAO, recordTypeList:List<RecordType>
  ) {
    // Builds one Account per local user and starts migrateAccounts on the IO dispatcher, so the
    // function returns before any upload happens.
    AppLog.debug("Migrating accounts to firestore")
    val accountList = ArrayList<Account>()
    val localAccountList = ArrayList<Account>()

    // Create an account for each local user
    for (dbUser in bookkeepingService.getAllUsers()) {
      // The cast assumes getAllUsers yields DBUser instances; any other element type throws
      // ClassCastException before anything is launched.
      val account = Account(user = (dbUser as DBUser).getName())
      // Both lists hold the same Account objects but are separate containers, so one can be
      // changed without changing the other.
      accountList.add(account)
      localAccountList.add(account)
    }

    // Write account objects to Firestore
    GlobalScope.launch(Dispatchers.IO) {
      // GlobalScope ties the job to no lifecycle, so it keeps running after the caller returns,
      // and an exception inside it is not delivered to this caller.
      migrateAccounts(firebaseUserId, accountList, localAccountList,
        bookkeepingService, googleDriveDAO, context)
    }
  }

    // ____________________    CREATE BUYER IN FIRESTORE    ____________________
  private fun createBuyersInFirestore(firebaseUserId: String) {
    // Retrieve buyers from ObjectBox
    val boxBuyers = ObjectBoxHolder.boxStore().boxFor<Buyer>().all
    // The Buyer box is read twice: the empty check looks only at boxBuyers, and both lists go to
    // migrateBuyers.
    val allBuyers = ObjectBoxHolder.boxStore().boxFor<Buyer>().all

    // Ensure there are buyers to migrate
    if (boxBuyers == null || boxBuyers.isEmpty()) {
      AppLog.warn("No buyers present in local DB. Nothing to upload")
      return
    }

    AppLog.debug("Migrating buyers to firebase")
    val firestoreDb = Firebase.firestore

    // Migrate buyers to Firestore asynchronously
    GlobalScope.launch(Dispatchers.IO) {
      migrateBuyers(firebaseUserId, allBuyers, boxBuyers)
    }
  }

    // ____________________    CREATE EMPLOYEE IN FIRESTORE    ____________________
  private fun createEmployeesInFirestore(firebaseUserId: String) {
    // Retrieve employees from ObjectBox
    var boxEmployees = ObjectBoxHolder.boxStore().boxFor<Employee>().all
    // boxEmployees is narrowed to employees missing from Firestore, while allEmployees keeps every
    // local employee and collects the Firestore ids that feed the work-day step.
    var allEmployees = ObjectBoxHolder.boxStore().boxFor<Employee>().all

    // Check if employees exist in local database
    if (boxEmployees == null || boxEmployees.isEmpty()) {
      AppLog.warn("No employees present in local DB. Nothing to upload")
      return
    }

    AppLog.debug("Migrating employees to firebase")
    val firestoreDb = Firebase.firestore
    val employeesCollectionRef = EmployeeDAO.getEmployeeRef(firebaseUserId)

    // All later work runs in Task listeners, so the function returns once the query is sent; a
    // failed query ends the step without writing employees or work days.
    employeesCollectionRef.get()
      .addOnSuccessListener { result ->
        // Keep the Firestore IDs of employees already stored in Firestore and skip them for upload
        result?.forEach { document ->
          AppLog.verbose("Firestore employee ID ${document.id} => ${document.data}")
          // Documents are matched to local employees by the employeeId field; a document without
          // it yields an empty string, which matches only local employees whose employeeId is
          // empty.
          val firestoreEmployeeId = document.getString("employeeId") ?: ""

          allEmployees.find { localEmp ->
            TextUtils.equals(localEmp.employeeId, firestoreEmployeeId)
          }?.firestoreId = document.id

          // Reassigning the filtered list on each pass drops every local employee sharing this id;
          // for example, 5 local employees with 2 already in Firestore leave 3 for the batch.
          boxEmployees = boxEmployees.filter { employee ->
            !TextUtils.equals(employee.employeeId, firestoreEmployeeId)
          }.toMutableList()
        }

        // The batch commits all new documents together or none, and a failure means the work-day
        // step below is never reached.
        firestoreDb.runBatch { batch ->
          for (localEmployee in boxEmployees) {
            // Create a new Firestore document reference
            val employeeDocReference = employeesCollectionRef.document()

            // Assign the generated Firestore ID to the local employee
            allEmployees
              .find { TextUtils.equals(it.employeeId, localEmployee.employeeId) }
              ?.firestoreId = employeeDocReference.id

            // document() generates the id on the client, which is why it can be copied into
            // allEmployees before the commit; the written data is built from the boxEmployees
            // entry.
            batch.set(employeeDocReference, convertEmployeeToFirestoreEmployee(localEmployee))
          }
        }
          .addOnSuccessListener {
            // boxEmployees.size counts only the newly written employees, 3 in the example above,
            // not those skipped as already present.
            AppLog.info("Migrated %d employees successfully to firestore", boxEmployees.size)

            EventBus.getDefault().post(MessageEvent(boxEmployees.size.toString(), false, employeeWrittenInFirestore = true))
            Analytics.logEvent("fb_employee_batch_written")

            // Keep only employees that have a Firestore ID
            allEmployees = allEmployees.filter { !TextUtils.isEmpty(it.firestoreId) }.toMutableList()

            // Collect all work days from the updated employees
            val allWorkDays = ArrayList<WorkDay>()
            // allEmployees now holds both matched and newly created employees, so in the example
            // all 5 contribute work days; an employee whose id was never set is dropped along with
            // its work days.
            for (employee in allEmployees) {
              for (workDay in employee.workDays) {
                // This is the only call of createWorkdaysInFirestore, so work days are uploaded
                // only after a successful employee batch and carry their employee's Firestore id.
                workDay.employeeFirestoreId = employee.firestoreId
                allWorkDays.add(workDay)
              }
            }

            // Create work days in Firestore
            createWorkdaysInFirestore(firebaseUserId, allWorkDays)
          }
          .addOnFailureListener { exception ->
            AppLog.warn(exception, "Firestore batch write failed")
            Analytics.logEvent("fb_employee_batch_write_error")
            FirebaseCrashlytics.getInstance().recordException(exception)
          }
      }
      .addOnFailureListener { exception ->
        AppLog.warn(exception, "Firestore employee query failed")
        Analytics.logEvent("fb_employee_fetch_error")
        FirebaseCrashlytics.getInstance().recordException(exception)
      }
  }

    // ____________________    CREATE INVENTORI IN FIRESTORE    ____________________
  private fun createInventoriesInFirestore(firebaseUserId: String) {
    // Retrieve inventories from ObjectBox
    var inventoryList = ObjectBoxHolder.boxStore().boxFor<Inventory>().all

    // Check if inventories exist in local database
    if (inventoryList == null || inventoryList.isEmpty()) {
      AppLog.warn("No inventories present in local DB. Nothing to upload")
      return
    }

    AppLog.debug("Migrating inventories to firebase")
    val firestoreDb = Firebase.firestore
    val inventoryRef = InventoryDAO.getInventoryRef(firebaseUserId)

    // Same read-then-write pattern as employees, but matched by name, and no Firestore id is kept
    // locally for inventories.
    inventoryRef.get()
      .addOnSuccessListener { result ->
        // Iterate and filter inventories already stored in Firestore
        result?.forEach { document ->
          AppLog.verbose("Firestore inventory ID ${document.id} => ${document.data}")
          // A document without a name yields an empty string, which removes only local inventories
          // whose name is empty.
          val firestoreInventoryName = document.getString("name") ?: ""

          // Remove inventories that already exist in Firestore
          inventoryList = inventoryList.filter { inventory ->
            !TextUtils.equals(inventory.name, firestoreInventoryName)
          }.toMutableList()
        }

        // Each remaining Inventory is written as-is through the SDK's object mapping; for example,
        // 4 local inventories with 1 name already in Firestore give a batch of 3 and an event
        // carrying "3".
        firestoreDb.runBatch { batch ->
          for (inventory in inventoryList) {
            // Create a new Firestore document reference
            val inventoryDocReference = inventoryRef.document()

            // Write inventory data to Firestore in a batch operation
            batch.set(inventoryDocReference, inventory)
          }
        }.addOnSuccessListener {
          AppLog.info("Migrated %d inventories successfully to firestore", inventoryList.size)

          // Notify events after successful batch write
          EventBus.getDefault().post(
            MessageEvent(
              messageText = inventoryList.size.toString(),
              successfullyUploadInventories = true
            )
          )
          Analytics.logEvent("fb_inventory_batch_written")
        }.addOnFailureListener { exception ->
          AppLog.warn(exception, "Firestore batch write failed")
          // Unlike the employee step, both failure paths here post a MessageEvent flagged
          // failedToUploadInventories with the exception message, so listeners hear of failures
          // too.
          EventBus.getDefault().post(MessageEvent("Failed to upload inventories ${exception.message}", failedToUploadInventories = true))
          Analytics.logEvent("fb_inventory_batch_write_error")
          FirebaseCrashlytics.getInstance().recordException(exception)
        }
      }
      .addOnFailureListener { exception ->
        AppLog.warn(exception, "Firestore inventory query failed")
        EventBus.getDefault().post(MessageEvent("Failed to upload inventories ${exception.message}", failedToUploadInventories = true))
        Analytics.logEvent("fb_inventory_fetch_error")
        FirebaseCrashlytics.getInstance().recordException(exception)
      }
  }

    // ____________________    CREATE INVOICE IN FIRESTORE    ____________________
  private fun createInvoicesFolderInGDrive(googleDriveDAO: GoogleDriveDAO, bookkeeperFile: GoogleDriveFileHolder, invoiceFile: File) {
    // Creates Invoices under the given parent and uploads into it only when Drive returns a
    // non-empty id; an empty id or a failure ends the backup with a log entry.
    googleDriveDAO.createFolder("Invoices", bookkeeperFile.id)
      .addOnSuccessListener { invoicesFolder ->
        AppLog.debug("id %s insertDate %s lastEditDate %s", invoicesFolder.id,
          invoicesFolder.insertDate.toString(), invoicesFolder.lastEditTime.toString())
        if (!TextUtils.isEmpty(invoicesFolder.id)) {
          AppLog.debug("%s dir is created on GDrive!", "Invoices")
          uploadInvoiceToGDrive(googleDriveDAO, invoicesFolder, invoiceFile)
        } else {
          AppLog.error("Not possible to create %s dir on GDrive. Terminating invoice backup process", "Invoices")
        }
      }.addOnFailureListener {
        FirebaseCrashlytics.getInstance().recordException(it)
        AppLog.error(it, "Not possible to create %s dir on GDrive. Terminating invoice backup process", "Invoices")
      }
  }

  internal fun createInvoicesInFirestore(firebaseUserId: String, invoices: List<Invoice>) {
      // Copy the invoices into a new list
      val localInvoices = ArrayList<Invoice>().apply { addAll(invoices) }

      // The copy made above means later changes to the caller's list do not alter what the
      // coroutine uploads.
      AppLog.debug("Migrating invoices to firebase")
      GlobalScope.launch(Dispatchers.IO) {
        migrateInvoices(firebaseUserId, localInvoices)
      }
  }

  private fun createReceivablesInFirestore(firebaseUserId: String, receivables: List<Receivable>) {
    AppLog.debug("Migrating Receivables to Firebase")
    GlobalScope.launch(Dispatchers.IO) {
      // Unlike invoices and work days, the receivables list is passed on without a copy.
      migrateReceivables(firebaseUserId, ArrayList(), receivables)
    }
  }

    // ____________________    CREATE RECORD IN FIRESTORE    ____________________
  private fun createRecordTypesInFirestore(context: Context, firebaseUserId: String, bookkeepingService: BookkeepingService, googleDriveDAO: GoogleDriveDAO) {
    AppLog.debug("Migrating record types to firebase")
    val firestoreDb = Firebase.firestore
    // The emptiness check below only logs, so an empty list still launches migrateRecordTypes with
    // two empty lists.
    val recordTypes: RecordTypes = bookkeepingService.getRecordTypes()

    // Check if record types exist in local database
    if (recordTypes.recordTypes != null && recordTypes.recordTypes.isEmpty()) {
      Analytics.logEvent("fb_rec_type_migration_error")
      AppLog.warn("There are no rec types in local DB to migrate")
    }

    // Convert DB record types to ObjectBox record types
    val converted = ArrayList<Any>()
    for (dbRecType in recordTypes.recordTypes) {
      // Each entry must be a DBRecordType, or the cast throws before any migration starts.
      converted.add(RecordTypeContext.convertDBRecordTypeToObjectBoxRecordType(dbRecType as DBRecordType))
    }

    // newRecordTypeList is an independent copy while oldRecordTypeList is the converted list
    // itself, so migrateRecordTypes gets two lists with the same elements that can change
    // separately.
    val newRecordTypeList = ArrayList<Any>()
    newRecordTypeList.addAll(converted)
    val oldRecordTypeList = converted

    // Migrate record types to Firestore asynchronously
      GlobalScope.launch(Dispatchers.IO) {
        migrateRecordTypes(
          firebaseUserId = firebaseUserId,
          objectBoxRecordTypes = oldRecordTypeList,
          newRecordTypeList = newRecordTypeList,
          context = context,
          bookkeepingService = bookkeepingService,
          googleDriveDAO = googleDriveDAO
        )
      }
  }

  /**
   * toUploadToEntireFirestore is nullable, defaults to true and is passed through unchanged; the
   * records list goes to the coroutine without a copy.
   */
  fun createRecordsInFirestore(firebaseUserId: String, records: List<Record>, toUploadToEntireFirestore: Boolean? = true) {
    AppLog.debug("Migrating records to firebase")
    GlobalScope.launch(Dispatchers.IO) {
      migrateRecords(records, firebaseUserId, toUploadToEntireFirestore)
    }
  }

  private fun createWorkdaysInFirestore(firebaseUserId: String, workDays: List<WorkDay>) {
      // Copy the work days into a new list
      val localWorkDays = ArrayList<WorkDay>().apply { addAll(workDays) }

      AppLog.debug("Migrating workdays to firebase")
      // Runs only from the employee batch's success listener, with a copy of the collected work
      // days.
      GlobalScope.launch(Dispatchers.IO) {
        migrateWorkdays(firebaseUserId, localWorkDays)
      }
  }

  /**
   * Maps an Employee field by field; employeeId becomes employeeIdFirestore, a null photoUri
   * becomes an empty string, and the other fields copy over unchanged.
   */
  private fun convertEmployeeToFirestoreEmployee(employee: Employee): FirestoreEmployee{
    val firestoreEmployee = FirestoreEmployee(
      name = employee.name,
      employeeIdFirestore = employee.employeeId,
      id = employee.id,
      salary = employee.salary,
      address = employee.address,
      phone = employee.phone,
      email = employee.email,
      firestoreId = employee.firestoreId,
      insertDate = employee.insertDate,
      lastEditDate = employee.lastEditDate,
      photoUri = employee.photoUri ?: ""
    )

    AppLog.verbose("Converted firestoreEmployee %s", firestoreEmployee.toString())
    return firestoreEmployee
  }

  /**
   * Builds a RecordFilter from the given DBUser and fetches records by insert date between a fixed
   * start instant and the moment of the call.
   */
  internal fun getDBRecordList(bookkeepingService: BookkeepingService, recordTypeData: DBUser): List<DBRecord> {
    val recordFilter = RecordFilter(recordTypeData)
    // Int.MAX_VALUE lifts the filter's row limit so the result is not capped.
    recordFilter.setLimit(Int.MAX_VALUE)
    val fromDate = Calendar.getInstance()
    // Fixed lower bound in epoch milliseconds; records inserted earlier fall outside the range.
    fromDate.timeInMillis = 1325372400000
    recordFilter.setFromDate(fromDate)
    recordFilter.setToDate(Calendar.getInstance())
    // The bounds are read back from the filter and passed alongside it, so the DAO gets them both
    // as arguments and inside the filter.
    return bookkeepingService.getRecordDAO().getFilteredRecordsByInsertDate(recordFilter.getFromDate(),
      recordFilter.getToDate(), recordFilter)
  }

  /**
   * The call order sets only the order in which uploads start; each step returns after launching
   * tasks or coroutines, so inventories, buyers or invoices, receivables and employees upload
   * concurrently.
   */
  private fun migrateObjectBoxDataToFirestore(firebaseUserId: String) {
    // Migrate inventories to Firestore
    createInventoriesInFirestore(firebaseUserId)

    // Check if buyers exist in the local database
    val buyersBox = ObjectBoxHolder.boxStore().boxFor<Buyer>()
    // This function starts the invoice upload only when the Buyer box is empty; when buyers exist
    // it hands off to the buyer step instead.
    if (!buyersBox.isEmpty) {
      // Buyers exist, proceed to migrate buyers
      createBuyersInFirestore(firebaseUserId)
    } else {
      // No buyers exist, proceed to migrate invoices
      val invoicesBox = ObjectBoxHolder.boxStore().boxFor<Invoice>()
      if (!invoicesBox.isEmpty) {
        // Invoices exist, migrate them to Firestore
        val invoicesList = ObjectBoxHolder.boxStore().boxFor<Invoice>().all
        createInvoicesInFirestore(firebaseUserId, invoicesList!!)
      } else {
        // No buyers or invoices exist, log the status
        AppLog.warn("No buyers AND invoices present in local DB")
      }
    }

    // Check if receivables exist in the local database
    val receivablesBox = ObjectBoxHolder.boxStore().boxFor<Receivable>()
    // Receivables are uploaded independently of the buyer or invoice branch; an empty box starts
    // nothing.
    if (!receivablesBox.isEmpty) {
      // Migrate existing receivables to Firestore
      val receivablesList = ObjectBoxHolder.boxStore().boxFor<Receivable>().all
      createReceivablesInFirestore(firebaseUserId, receivablesList!!)
    }

    // Migrate employees to Firestore
    createEmployeesInFirestore(firebaseUserId)
  }

  /**
   * Uploads the invoice only if no listed file with a non-empty id has the same name; the match is
   * on file name alone.
   */
  private fun searchExistingInvoice(googleDriveDAO: GoogleDriveDAO, bookkeeperInvoiceFile: GoogleDriveFileHolder, invoiceFile: File) {
    googleDriveDAO.queryFiles(bookkeeperInvoiceFile.id)
      .addOnSuccessListener { itA ->
        AppLog.debug("Total invoices on GDrive: %d", itA.size)
        var invoiceExists = false

        for (googleDriveInvoice in itA) {
          // Check if the file exists in Google Drive
          if (!TextUtils.isEmpty(googleDriveInvoice.id) &&
            TextUtils.equals(invoiceFile.name, googleDriveInvoice.name)
          ) {
            invoiceExists = true
            AppLog.debug("Invoice %s already exists in GDrive. No need to re-upload", invoiceFile.name)
            // One same-named file is enough to skip the upload, so the scan stops at the first
            // match.
            break
          }
        }

        // If invoice doesn't exist, upload it
        if (!invoiceExists) {
          AppLog.debug("Invoice %s did not exist before in GDrive. Uploading it now", invoiceFile.name)
          uploadInvoiceToGDrive(googleDriveDAO, bookkeeperInvoiceFile, invoiceFile)
        }
      }
      .addOnFailureListener {
        AppLog.error(it, "Not possible to query invoices. Terminating invoice backup process")
        FirebaseCrashlytics.getInstance().recordException(it)
      }
  }

  private fun uploadInvoiceToGDrive(googleDriveDAO: GoogleDriveDAO, bookkeeperInvoiceFile: GoogleDriveFileHolder, invoiceFile: File) {
    // The MIME type is fixed to image/jpeg, whatever the file holds; an empty returned id is
    // logged as an error and, like a thrown failure, not retried.
    googleDriveDAO.uploadFile("", invoiceFile.name, invoiceFile,
      "image/jpeg", bookkeeperInvoiceFile.id)
      .addOnSuccessListener @Suppress("ktlint:standard:discouraged-comment-location")
      { fileHolder ->
        if (!TextUtils.isEmpty(fileHolder.id)) {
          AppLog.debug("Invoice %s upload to GDrive successful", fileHolder.name)
        } else {
          AppLog.error("An invoice upload to GDrive failed: no fileId returned")
        }
      }
      .addOnFailureListener {
        AppLog.warn(it, "Invoice was not uploaded")
        FirebaseCrashlytics.getInstance().recordException(it)
      }
  }

  /**
   * Runs a chain of Task listeners: find Invoices and, if found, check for a same-named file and
   * upload; otherwise find Bookkeeper, creating it in root when absent, create Invoices under it,
   * then upload. Every failure or empty id ends the chain with a log.
   */
  fun backupInvoiceInGDrive(gDriveDAO: GoogleDriveDAO, invoice: File) {
    AppLog.debug("searching for %s dir on GDrive.......", "Invoices")
    gDriveDAO.searchFolder("Invoices")
      .addOnSuccessListener @Suppress("ktlint:standard:discouraged-comment-location")
      { bookkeeperInvoiceFile ->
        AppLog.debug("Found %s dir id %s insertDate %s lastEditDate %s", "Invoices", bookkeeperInvoiceFile.id,
          bookkeeperInvoiceFile.insertDate.toString(), bookkeeperInvoiceFile.lastEditTime.toString())
        // Handle the case when the invoice directory exists in Google Drive
        if (!TextUtils.isEmpty(bookkeeperInvoiceFile.id)) {
          AppLog.debug("%s dir is present on GDrive", "Invoices")
          // The search can succeed with an empty id, which this code treats as the folder being
          // absent.
          searchExistingInvoice(gDriveDAO, bookkeeperInvoiceFile, invoice)
        } else {
          // Handle the case when the invoice directory does not exist, so create it
          AppLog.warn("%s dir not present in GDrive. Creating...", "Invoices")
          gDriveDAO.searchFolder("Bookkeeper")
            .addOnSuccessListener { bookkeeperFile ->
              if (!TextUtils.isEmpty(bookkeeperFile.id)) {
                // On both create paths the new Invoices folder is empty, so the upload runs
                // without the same-name check in searchExistingInvoice.
                createInvoicesFolderInGDrive(gDriveDAO, bookkeeperFile, invoice)
              } else {
                // The parent directory is missing too, so create it in the root first
                AppLog.warn("%s not present in GDrive. creating...", "Bookkeeper")
                // "root" is the Drive alias for the top-level folder, so Bookkeeper is created
                // there.
                gDriveDAO.createFolder("Bookkeeper", "root")
                  .addOnSuccessListener { createdBookkeeperFile ->
                    AppLog.debug("id %s insertDate %s lastEditDate %s", createdBookkeeperFile.id,
                      createdBookkeeperFile.insertDate.toString(), createdBookkeeperFile.lastEditTime.toString())
                    if (!TextUtils.isEmpty(createdBookkeeperFile.id)) {
                      AppLog.debug("%s is created! next creating %s .......",
                        "Bookkeeper", "Invoices")
                      createInvoicesFolderInGDrive(gDriveDAO, createdBookkeeperFile, invoice)
                    } else {
                      AppLog.warn("Not possible to create %s folder. Terminating upload process",
                        "Bookkeeper")
                    }
                  }
                  .addOnFailureListener {
                    AppLog.warn("Not possible to create %s dir on GDrive. Terminating invoice backup process",
                      "Bookkeeper")
                    FirebaseCrashlytics.getInstance().recordException(it)
                  }
              }
            }
            .addOnFailureListener {
              AppLog.warn("Not possible to search %s dir on GDrive. Terminating invoice backup process",
                "Bookkeeper")
              FirebaseCrashlytics.getInstance().recordException(it)
            }
        }
      }
      .addOnFailureListener {
        AppLog.error(it, "Not possible to search %s dir on GDrive. Terminating invoice backup process",
          "Invoices")
        FirebaseCrashlytics.getInstance().recordException(it)
      }
  }

  // Function to create invoice items in Firestore
  fun createInvoiceItemsInFirestore(firebaseUserId: String, invoiceFirestoreId: String, invoiceItems: List<InvoiceItem>) {
    AppLog.debug("Migrating invoice items to firebase")
    // Like the other create functions, this returns at once; the items list reaches the coroutine
    // without a copy.
    GlobalScope.launch(Dispatchers.IO) {
      migrateInvoiceItems(firebaseUserId, invoiceItems)
    }
  }

  // Function to create payments in Firestore
  fun createPaymentsInFirestore(firebaseUserId: String, parentFirestoreId: String, payments: List<Payment>, isInvoicePayment: Boolean = false) {
    AppLog.debug("Migrating Payments to firebase")
    GlobalScope.launch(Dispatchers.IO) {
      // The argument order differs from this function's signature: payments and the
      // invoice-payment flag come first, the user id last.
      migratePayments(payments, isInvoicePayment, parentFirestoreId, firebaseUserId)
    }
  }

  fun migrateToFirestore(context: Context, firebaseUserId: String, bookkeepingService: BookkeepingService, gDriveDAO: GoogleDriveDAO) {
    // An empty user id stops the whole migration before any local data is read.
    if (TextUtils.isEmpty(firebaseUserId)) {
      AppLog.warn("FirebaseUserId is empty")
      return
    }

    // Record types start first, but both steps run asynchronously, so neither waits for the other
    // to finish.
    createRecordTypesInFirestore(context, firebaseUserId, bookkeepingService, gDriveDAO)

    migrateObjectBoxDataToFirestore(firebaseUserId)
  }
}
