/*
 * Matches the local account list against the accounts already stored in Firestore for one user,
 * creates the accounts that are not there yet, and then walks the local records of the matched
 * accounts. The first stage fetches the user's Firestore accounts. For each name that matches, the
 * local account receives the snapshot's l() value as its firestoreId, and that name is dropped
 * from the upload list. Both lists sit in Ref.ObjectRef holders, so the caller sees the reassigned
 * lists. The second stage runs only if the fetch succeeded. Each stage has its own catch, which
 * logs, posts an error MessageEvent, records to Crashlytics and stops.
 */
package org.valdator.bangla.taka.converter.firestore

import events.MessageEvent
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import drive.DriveService as GDriveDAO
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.QuerySnapshot
import utils.Analytics
import utils.FileHelper
import utils.copyTo
import kotlinx.coroutines.tasks.await
import org.valdator.bangla.taka.converter.database.dao.DBUser
import org.valdator.bangla.taka.converter.service.BookkeepingService
import kotlin.jvm.internal.Ref
import logging.AppLog
import java.io.File
import java.io.FileOutputStream

/**
 * Callers must read .element from both holders after this returns, because the function replaces
 * those lists rather than editing them in place.
 */
internal suspend fun runCreateAccounts(
    firebaseUserId: String,
    accountsWithFirestoreIds: Ref.ObjectRef<List<org.valdator.bangla.taka.converter.model.Account>>,
    accountsToUpload: Ref.ObjectRef<List<org.valdator.bangla.taka.converter.model.Account>>,
    bookkeepingService: BookkeepingService,
    gDriveDAO: GDriveDAO,
    context: Context
) {
    val accountsInFirestore: QuerySnapshot
    try {
        accountsInFirestore = AccountDAO.listAccountsInFirestore(firebaseUserId).await()
        for (accountSnapshot in accountsInFirestore) {
            AppLog.debug("Firestore account ID " + accountSnapshot.l() + " => " + accountSnapshot.i())
            // When q("name") yields null, the empty string is used as the name, so such a snapshot
            // can match only a local account whose name is exactly "". TextUtils.equals returns
            // false for null against "".
            val accountName: String = accountSnapshot.q("name") ?: ""
            // Only the first local account with this name receives the id. Later duplicates keep
            // whatever firestoreId they already had.
            val existingAccount =
                accountsWithFirestoreIds.element.firstOrNull { arg:
                                                               org.valdator.bangla.taka.converter.model.Account ->
                    TextUtils.equals(
                        arg.name,
                        accountName
                    )
                }
            // The filterNot below removes every upload candidate with this name, duplicates
            // included. For example, local [A, B, A] checked against Firestore [A] leaves [B] to
            // upload.
            existingAccount?.setFirestoreId(accountSnapshot.l())
            //Remove this account from local accounts list
            accountsToUpload.element = accountsToUpload.element.filterNot { arg ->
                TextUtils.equals(
                    arg.name,
                    accountName
                )
            }
        }
    } catch (e: Exception) {
        // Returning here means no account is created when the existing accounts could not be
        // fetched, so accounts already in Firestore cannot be written again by name.
        AppLog.error(e, "Firestore get accounts failed")
        ja.f_2.c()
            .i(MessageEvent("Failed to upload accounts " + e.message, true))
        Analytics.logEvent("fb_acc_fetch_error")
        FirebaseCrashlytics.getInstance().recordException(e)
        return
    }

    try {
        // Only the accounts left unmatched above are sent. await suspends until the batch finishes
        // and rethrows a failure into the catch at the end.
        AccountDAO.createAccountsInFirestore(
            firebaseUserId,
            accountsToUpload.element
        ).await()
        AppLog.info(
            "Migrated %d accounts successfully to firestore",
            accountsToUpload.element.size
        )

        // The created count is sent as the message text, for example "3" for three accounts. Its
        // flags (false, true) differ from the error event's single true.
        ja.f_2.c().i(
            MessageEvent(
                accountsToUpload.element.size.toString() + "",
                false,
                true
            )
        )
        Analytics.logEvent("fb_acc_batch_written")

        // Keeps only the accounts whose firestoreId is non-empty at this point, such as those
        // given an id by the matching loop.
        accountsWithFirestoreIds.element = accountsWithFirestoreIds.element.filter { arg ->
            TextUtils.isEmpty(
                arg.firestoreId
            ).not()
        }
        // Converted records from every account are gathered into this list so they can be passed
        // to createRecordsInFirestore in a single call after the loop.
        val objectBoxIds: MutableList<org.valdator.bangla.taka.converter.model.Record> =
            ArrayList()
        for (account in accountsWithFirestoreIds.element) {
            AppLog.verbose("Uploading records for user local name %s", account.name)
            Analytics.logEvent("fb_acc_created")
            // Here name equality is plain ==. first throws NoSuchElementException when no local
            // DBUser has this name, which ends the whole second stage through the catch below.
            val accountInfo: DBUser =
                bookkeepingService.getAccounts().first { it: DBUser ->
                    it.name == account.name
                }
            val dbRecords = FirestoreUploader.getDBRecordList(bookkeepingService, accountInfo)
            // A null or empty record list only logs a warning; the loop then moves on to the next
            // account.
            if (!dbRecords.isNullOrEmpty()) {
                for (dbRecord in dbRecords) {
                    val recTypeFirestoreId = ""
                    if (TextUtils.isEmpty(recTypeFirestoreId)) {
                        AppLog.warn("recTypeFirestoreId is not present in firestore. Not uploading it.")
                        continue
                    }
                    if (dbRecord.imageUrl.isNullOrEmpty().not()) {
                        val file = File(dbRecord.imageUrl)
                        FirestoreUploader.backupInvoiceInGDrive(gDriveDAO, file)
                    } else if (FileHelper.isUrl(dbRecord.urlInvoice)) {
                        //This must be a content URL, convert the input stream to file
                        //and upload it to GDrive
                        val uri = Uri.parse(dbRecord.urlInvoice)
                        val file = FileHelper.getFile(context, dbRecord.insertDate + ".jpg")
                        val fileInputStream = context.getContentResolver().openInputStream(uri)
                        if (fileInputStream != null) {
                            fileInputStream.use {
                                FileOutputStream(file).use { fileOutputStream ->
                                    fileInputStream.copyTo(fileOutputStream)
                                }
                            }
                            FirestoreUploader.backupInvoiceInGDrive(gDriveDAO, file)
                        }
                    }
                    val dbRecordObjectBox = RecordContext.convertDBRecordToObjectBoxRecord(
                        dbRecord,
                        recTypeFirestoreId, account.name
                    )
                    objectBoxIds.add(dbRecordObjectBox)
                }
            } else {
                AppLog.warn("No records present in local DB for account " + account)
            }
        }
        // When nothing was collected, the warning is followed by a MessageEvent whose text is "0"
        // and whose fourth argument is true.
        if (objectBoxIds.isNotEmpty()) {
            FirestoreUploader.createRecordsInFirestore(firebaseUserId, objectBoxIds)
        } else {
            AppLog.warn("No records present in local DB.")
            ja.f_2.c().i(
                MessageEvent(
                    objectBoxIds.size.toString() + "",
                    false, false, true
                )
            )
        }
    } catch (e: Exception) {
        // This one handler covers the create call, the DBUser lookup and the record handling, and
        // the posted text names accounts in every case.
        AppLog.error(e, "Firestore account batch write failed")
        ja.f_2.c()
            .i(MessageEvent("Failed to upload accounts " + e.message, true))
        Analytics.logEvent("fb_acc_batch_write_error")
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
