package app.navigation

import android.content.Context
import app.billing.AppPreferences
import org.valdator.bangla.taka.converter.CurrencyConverterApplication
import org.valdator.bangla.taka.converter.data.RecordFilter
import org.valdator.bangla.taka.converter.data.RecordTypes
import org.valdator.bangla.taka.converter.database.IDatabaseManager
import org.valdator.bangla.taka.converter.database.dao.DBUser
import org.valdator.bangla.taka.converter.service.BookkeepingService

/**
 * The bookkeeping state the overview and the record list share, read from the application's
 * BookkeepingService: the active account, the record types, the database, the overview's filter
 * (the service's) and the record list's own filter.
 */
object AppState {

    private lateinit var context: Context
    private var listFilter: RecordFilter? = null

    /** Called by the bookkeeping fragments when they are created. */
    @JvmStatic
    fun attach(context: Context) {
        this.context = context.applicationContext
    }

    private val service: BookkeepingService
        get() = (context as CurrencyConverterApplication).getBookkeepingService()

    fun activeUser(): DBUser? = service.activeUser

    val currentUser
        get() = service.activeUser

    fun accounts(): List<DBUser> = service.loadUsers()

    fun databaseManager(): IDatabaseManager = service.databaseManager

    val databaseManager: IDatabaseManager
        get() = service.databaseManager

    fun recordTypes(): RecordTypes = service.recordTypes

    val recordTypes: RecordTypes
        get() = service.recordTypes

    fun recordFilter(): RecordFilter = service.recordFilter

    fun setRecordFilter(filter: RecordFilter) {
        service.recordFilter = filter
    }

    val recordListFilter: RecordFilter
        get() {
            if (listFilter == null) listFilter = AppPreferences.getRecordListFilter(context, service.activeUser)
            return listFilter!!
        }

    fun setRecordListFilter(filter: RecordFilter) {
        listFilter = filter
    }
}
