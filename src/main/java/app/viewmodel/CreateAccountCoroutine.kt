/*
 * Creates an account: in production it is first written to Firestore and the returned document ID
 * is copied onto it. It is then inserted through AccountDao, and the add is signalled on the main
 * thread.
 */
package app.viewmodel

import app.billing.AnalyticsLogger
import app.billing.TestEnvironment
import app.persistence.AccountDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.valdator.bangla.taka.converter.firestore.AccountDAO
import org.valdator.bangla.taka.converter.model.Account

// The account is stored locally even when the Firestore write fails.
internal suspend fun createAccountCoroutine(
	userID: String, account: Account,
	viewModel: AccountViewModel,
) {
	try {
		if (TestEnvironment.isProduction()) {
			val accountID = AccountDAO.createAccountInFirestore(userID, account).await()
			AnalyticsLogger.logEvent("fb_account_created")
			// The ID is assigned only after the write succeeds, so a failed or non-production run
			// inserts the account with firestoreId unchanged.
			account.firestoreId = accountID.id
		}
	} catch (ex: Exception) {
		AnalyticsLogger.logException(ex, "fb_account_create_error")
	}

	AccountDao.insert(account)
	AnalyticsLogger.logEvent("ob_account_created")
	withContext(Dispatchers.Main) {
		reportAddAccountCoroutine(viewModel)
	}
}
