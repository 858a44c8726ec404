/*
 * Maps Firestore account documents to local Account entities and keeps two device stores in step
 * with the remote accounts collection. The snapshot listener walks each document change, skips
 * ones with pending local writes, builds an Account and looks up the stored one by name. Added
 * documents create the Account and a matching DBUser when missing. Modified ones overwrite the
 * stored Account, and removed ones delete both, along with the DBUser's records.
 */
package org.valdator.bangla.taka.converter.firestore

import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QuerySnapshot
import logging.Logger
import org.valdator.bangla.taka.converter.database.context.AccountContext as DbAccountContext
import org.valdator.bangla.taka.converter.database.context.DBRecordContext
import org.valdator.bangla.taka.converter.database.dao.DBUser
import org.valdator.bangla.taka.converter.model.Account
import org.valdator.bangla.taka.converter.service.BookkeepingService
import app.persistence.AccountDao
import app.persistence.RecordStore
import app.billing.AnalyticsLogger
import app.billing.DateUtils

object AccountContext {

    /* DOCUMENT FIELDS */
    const val INSERT_DATE = "insertDate"
    const val LAST_EDIT_DATE = "lastEditDate"
    const val NAME = "name"

    /**
     * Copies only the id, into greenDaoId, and the name, while every other Account field keeps its
     * default.
     */
    fun convertDBUserToObjectBoxAccount(user: DBUser): Account = with(user) {
        Account(greenDaoId = id, name = name)
    }


    /**
     * Missing fields fall back to defaults, so a document holding only a name yields insertDate
     * and lastEditDate of 0L. The Firestore document id becomes firestoreId.
     */
    fun getAccountFromFirestoreDoc(document: DocumentSnapshot): Account {
        val name = document.getString(NAME) ?: ""
        val insertDate = document.getLong(INSERT_DATE) ?: 0L
        val lastEditDate = document.getLong(LAST_EDIT_DATE) ?: 0L
        return Account(firestoreId = document.id, name = name, insertDate = insertDate, lastEditDate = lastEditDate)
    }

    /**
     *
     * Each time an account changes, we get a callback with the latest accounts.
     * We go through the [DocumentChange]s and create, update or delete the
     * matching copies on the device.
     *
     */
    fun setAccountSnapshotListener(bookkeepingService: BookkeepingService, firebaseUserID: String): ListenerRegistration {

        // The returned registration is the only handle for stopping this listener, so callers must
        // keep it and call remove on it.
        return AccountDAO.getAccountRef(firebaseUserID)
            .addSnapshotListener { snapshots: QuerySnapshot?, e: FirebaseFirestoreException? ->

                Logger.debug("Account listener new snapshot received")

                // On error the snapshot is null, so the handler returns before the loop
                // dereferences it.
                if (e != null) {
                    Logger.error(e, "Real time Account listener failed.")
                    return@addSnapshotListener
                }

                for (dc in snapshots!!.documentChanges) {

                    // skip changes flagged by the document's snapshot metadata
                    if (dc.document.metadata.hasPendingWrites())
                        // Pending writes mark changes made on this device that the server has not
                        // yet confirmed, so only server-confirmed state is copied locally.
                        continue

                    val fbAccount = getAccountFromFirestoreDoc(dc.document)
                    // Matching is by name, not firestoreId, so a MODIFIED change to a renamed
                    // account finds nothing and is ignored.
                    val existingFbAccount = AccountDao.findByName(fbAccount.name)

                    when (dc.type) {

                        DocumentChange.Type.ADDED -> {
                            Logger.debug("New account: " + dc.document.data)
                            AnalyticsLogger.logEvent("fb_account_created")

                            // create account if it doesn't exist
                            if (existingFbAccount == null) {
                                // Records already stored under this account name are attached
                                // before insert.
                                val currentRecords = RecordStore.getByAccountName(fbAccount.name)
                                fbAccount.records.addAll(currentRecords)
                                AccountDao.insert(fbAccount)
                            }

                            // take of the local account too
                            if (DbAccountContext.getAccountByName(bookkeepingService, fbAccount.name) == null) {
                                // This check is independent of the Account check above, so each
                                // store is filled even if only the other already had the account.
                                val now = DateUtils.currentTimeMillis()
                                val newLocalAcc = DBUser(now, fbAccount.name, fbAccount.name, "", "", "")
                                DbAccountContext.createAccount(bookkeepingService, newLocalAcc)
                            }
                        }

                        DocumentChange.Type.MODIFIED -> {
                            Logger.debug("Modified account: " + dc.document.data)
                            AnalyticsLogger.logEvent("fb_account_modified")

                            // update the account if doc exists
                            existingFbAccount?.also {
                                // Copying the stored id makes save overwrite that row rather than
                                // add one. The id is set before attach, and records are added
                                // after it.
                                fbAccount.id = it.id
                                val currentRecords = RecordStore.getByAccountName(fbAccount.name)
                                AccountDao.getBox().attach(fbAccount)
                                fbAccount.records.addAll(currentRecords)
                                AccountDao.save(fbAccount)
                            }
                        }

                        DocumentChange.Type.REMOVED -> {
                            Logger.debug("Removed account: " + dc.document.data)
                            AnalyticsLogger.logEvent("fb_account_removed")

                            existingFbAccount?.also {
                                // The account's records are saved through RecordStore before the
                                // account itself is removed.
                                RecordStore.saveAll(it.records)
                                AccountDao.remove(it)
                            }

                            val localAccount = DbAccountContext.getAccountByName(bookkeepingService, fbAccount.name)
                            localAccount?.also {
                                DBRecordContext.deleteDBRecordsByUserID(bookkeepingService, it.id)
                                DbAccountContext.deleteAccount(bookkeepingService, it)
                            }
                        }
                    }
                }
            }
    }
}
