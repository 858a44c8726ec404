/*
 * Turns a list of database records into a CSV file for the export dialog and reports whether it
 * worked. invokeWith first builds every row in memory as a map keyed by
 * ExportRecordDialog.columnNames, taking the record-type lookup and the active user from the
 * dialog's bookkeepingService. It then opens the file, writes the header and the rows with the
 * dialog's cell processors, and raises the dialog's exportedCount after each row. Errors are
 * logged and sent to Crashlytics, and the result is true only when writing and closing both finish
 * without an exception.
 */
package org.valdator.bangla.taka.converter.dialog

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.FileWriter
import java.io.IOException
import org.valdator.bangla.taka.converter.database.dao.DBRecord
import logging.Logger
import org.supercsv.io.CsvMapWriter
import org.supercsv.prefs.CsvPreference

/**
 * Coroutine to write records as CSV to a new file in filePath.
 * @param records records to export.
 * @param filePath file save path.
 * @param view parent ExportRecordDialog, its export counter grows with every written row.
 */
class CsvWriteCoroutine internal constructor(
    private var records: MutableList<DBRecord?>,
    private val filePath: String,
    private val view: ExportRecordDialog
) {
    /**
     * Writes the records to the file.
     * @return csv exported successfully.
     */
    suspend fun invokeWith(): Boolean {
        var successfullyWritten = false
        try {
            // build one row per record
            var values: MutableList<Map<String, Any?>> = ArrayList<Map<String, Any?>>()
            val columnNames = ExportRecordDialog.columnNames

            // A null record still produces a row: the ?. calls put null into every record column.
            for (record in records) {
                val csvRecord: MutableMap<String, Any?> = HashMap<String, Any?>()
                csvRecord.put(columnNames[0], record?.dateVal)
                csvRecord.put(columnNames[1], record?.amount)
                csvRecord.put(columnNames[2], record?.isDeposite)
                csvRecord.put(
                    columnNames[3],
                    view.bookkeepingService.recordTypes.getRecordTypeById(record?.recordTypeId)
                )
                csvRecord.put(columnNames[4], record?.note)
                csvRecord.put(columnNames[5], record?.urlInvoice)
                csvRecord.put(columnNames[6], record?.insertDateVal)
                csvRecord.put(columnNames[7], record?.lastEditDateVal)
                csvRecord.put(columnNames[8], record?.imageUrl)
                csvRecord.put(columnNames[9], record?.syncObjectId)
                csvRecord.put(columnNames[10], record?.serverObjectId)
                csvRecord.put(columnNames[11], view.bookkeepingService.activeUser?.email)
                // Unlike the email, a missing name is written as an empty string.
                csvRecord.put(columnNames[12], view.bookkeepingService.activeUser?.name ?: "")
                values.add(csvRecord)
            }
            var csvWriter: CsvMapWriter? = null
            try {
                // FileWriter without an append flag truncates any existing file at filePath.
                csvWriter = CsvMapWriter(FileWriter(filePath), CsvPreference.STANDARD_PREFERENCE)
                val cellProcessors = ExportRecordDialog.cellProcessors
                // write header
                csvWriter.writeHeader(*ExportRecordDialog.columnNames)

                // add rows
                for (csvRecord in values) {
                    csvWriter.write(csvRecord, ExportRecordDialog.columnNames, cellProcessors)
                    // Counted per written row, so after a failure part-way through, exportedCount
                    // holds the number of rows already written.
                    view.exportedCount = view.exportedCount + 1
                }
            } catch (e: Exception) {
                Logger.error("[error while writing CSV file] %s", e.message)
                FirebaseCrashlytics.getInstance().recordException(e)
                return false
            } finally {
                // Runs before the return false above; an IOException from close skips setting the
                // success flag and lands in the outer catch, so the method returns false.
                csvWriter?.close()
            }
            successfullyWritten = true
        } catch (exception: IOException) {
            Logger.error("Failed to write to export file %s", exception.message)
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
        return successfullyWritten
    }
}
