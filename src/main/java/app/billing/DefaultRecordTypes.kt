package app.billing

import android.content.Context
import java.util.Date
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.database.IDatabaseManager
import org.valdator.bangla.taka.converter.database.dao.DBRecordType

/**
 * Record types a fresh database starts with: the "other" type, under id 5, where statistics and
 * type deletion put records whose type is gone.
 */
object DefaultRecordTypes {
    private const val OTHER_RECORD_TYPE_ID = 5L

    @JvmStatic
    fun generate(context: Context, databaseManager: IDatabaseManager): List<DBRecordType> {
        val other = DBRecordType(OTHER_RECORD_TYPE_ID, context.getString(R.string.other), "", Date())
        databaseManager.insertOrUpdateRecordType(other)
        return listOf(other)
    }
}
