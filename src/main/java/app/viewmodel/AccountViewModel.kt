/*
 * Coordinates account creation and deletion across Firestore and local storage, and reports
 * account changes to observers as AccountActionType events. Firestore work runs in viewModelScope
 * on the injected dispatcher (Dispatchers.IO by default), so it is cancelled when the ViewModel is
 * cleared. The local-database methods go through the nullable BookkeepingService and need it to be
 * present. In deleteAccount, Firestore calls run only when TestEnvironment.isProduction() is true,
 * and their failures are logged through AnalyticsLogger rather than rethrown.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.AnalyticsLogger
import app.billing.SingleEventLiveData
import app.billing.TestEnvironment
import logging.Logger
import app.persistence.AccountDao
import app.persistence.RecordStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import org.valdator.bangla.taka.converter.database.context.AccountContext
import org.valdator.bangla.taka.converter.database.context.DBRecordContext
import org.valdator.bangla.taka.converter.database.dao.DBUser
import org.valdator.bangla.taka.converter.firestore.AccountDAO
import org.valdator.bangla.taka.converter.firestore.FirestoreUtils
import org.valdator.bangla.taka.converter.firestore.RecordDAO
import org.valdator.bangla.taka.converter.model.Account
import org.valdator.bangla.taka.converter.service.BookkeepingService

class AccountViewModel(
    private val bookkeepingService: BookkeepingService?,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * Internal visibility lets code elsewhere in the module post events, while UI observers see
     * only the read-only accountEvents.
     */
    internal val _accountEvents = SingleEventLiveData<AccountActionType>()
    val accountEvents: LiveData<AccountActionType> get() = _accountEvents

    fun createAccountInFirestore(firebaseUID: String, account: Account) {
        // Returns without launching anything when missingFirestoreParams flags the uid.
        if (FirestoreUtils.missingFirestoreParams(firebaseUID)) return
        viewModelScope.launch(dispatcher) {
            createAccountCoroutine(firebaseUID, account, this@AccountViewModel)
        }
    }

    fun createAccount(account: DBUser) {
        // The !! throws NullPointerException when the ViewModel was built without a
        // BookkeepingService; deleteLocalAccount has the same requirement.
        AccountContext.createAccount(bookkeepingService!!, account)
    }

    fun onAccountAdded(account: Account) {
        AccountDao.insert(account)
        _accountEvents.setValue(AccountActionType.ADD_ACCOUNT)
    }

    fun deleteAccount(firebaseUid: String, account: Account) {
        // Both the uid and the account's firestoreId are checked before launching, and the
        // firestoreId!! further down depends on this check.
        if (FirestoreUtils.missingFirestoreParams(firebaseUid, account.firestoreId)) {
            return
        }
        viewModelScope.launch(dispatcher) {
            // Remove the account's records first, then the account itself
            try {
                // Records and account are deleted in separate try blocks, so a failed record
                // deletion is logged and the account deletion is still attempted.
                if (TestEnvironment.isProduction()) {
                    val snapshotTask = RecordDAO.listRecordsByAccount(firebaseUid, account.name).await()
                    // Each document is deleted and awaited in turn, so the first failure ends the
                    // loop and leaves the later records in place.
                    for (document in snapshotTask) {
                        Logger.verbose("Firestore record ID ${document.id} => ${document.data}")
                        document.reference.delete().await()
                    }
                    Logger.info("Firebase records delete success")
                }
            } catch (e: Exception) {
                AnalyticsLogger.logException(e, "fb_records_delete_error")
            }
            try {
                if (TestEnvironment.isProduction()) {
                    AccountDAO.deleteAccountFromFirestore(firebaseUid, account.firestoreId!!).await()
                    AnalyticsLogger.logEvent("fb_account_deleted")
                }
            } catch (e: Exception) {
                AnalyticsLogger.logException(e, "fb_account_delete_error")
            }
        }
    }

    fun deleteLocalAccount(account: DBUser) {
        // Records are removed by the user's id before the account row itself. The account is then
        // filtered out of the list returned by loadUsers, matching by id only.
        DBRecordContext.deleteDBRecordsByUserID(bookkeepingService!!, account.id.toLong())
        AccountContext.deleteAccount(bookkeepingService, account)
        val users = bookkeepingService.loadUsers()
        users.removeIf { u -> isSameUser(account, u) }
    }

    fun onAccountRemoved(account: Account) {
        // Re-saves every record stored under the account's name, then updates the account row.
        // Unlike onAccountAdded, this posts nothing to accountEvents.
        RecordStore.saveAll(RecordStore.getByAccountName(account.name))
        AccountDao.update(account)
        AnalyticsLogger.logEvent("ob_account_deleted")
    }

    companion object {
        private fun isSameUser(user: DBUser, u: DBUser): Boolean = u.id == user.id
    }
}
