/*
 * Wraps the database manager of a BookkeepingService to store, look up and remove accounts,
 * logging each outcome. createAnonymousAccount builds a user and stores it through createAccount.
 */
package org.valdator.bangla.taka.converter.database.context

import android.content.Context
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.database.IDatabaseManager
import org.valdator.bangla.taka.converter.database.dao.DBUser
import org.valdator.bangla.taka.converter.service.BookkeepingService
import logging.Logger

object AccountContext {
    const val USER_ID_ANONYMOUS = 0L

    /**
     * Creates and stores an anonymous account.
     */
    @JvmStatic
    fun createAnonymousAccount(context: Context, bookkeepingService: BookkeepingService): DBUser {
        // The id is USER_ID_ANONYMOUS (0), the email and name come from string resources, and the
        // remaining three fields are empty strings.
        val user = DBUser(USER_ID_ANONYMOUS,
                context.getString(R.string.account_no_email),
                context.getString(R.string.account_no_name),
                "",
                "",
                "")
        createAccount(bookkeepingService, user)
        return user
    }

    fun createAccount(bookkeepingService: BookkeepingService, account: DBUser) {
        bookkeepingService.databaseManager.insertUser(account)
        Logger.log("Added account: %s", account.name)
    }

    fun deleteAccount(bookkeepingService: BookkeepingService, account: DBUser) {
        val manager: IDatabaseManager? = bookkeepingService.databaseManager
        // A null manager skips the deletion, but the account is still logged as deleted.
        if (manager != null) {
            manager.deleteUserById(account.id)
        }
        Logger.log("Deleted account: %s", account.name)
    }

    fun getAccountByName(bookkeepingService: BookkeepingService, name: String): DBUser? {
        return bookkeepingService.databaseManager.getUserByName(name)
    }

    /**
     * Performs the same lookup as getAccountByName, reduced to whether it returned non-null.
     */
    fun isExistingAccount(bookkeepingService: BookkeepingService, name: String): Boolean {
        if (bookkeepingService.databaseManager.getUserByName(name) == null) {
            Logger.log("Non-existing account")
            return false
        }
        Logger.log("Existing account")
        return true
    }
}
