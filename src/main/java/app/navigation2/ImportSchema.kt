/*
 * Describes a Super CSV record layout as a list of header names and a parallel list of cell
 * processors. Both properties are getters, so every access builds a new array.
 */
package app.navigation2

import org.supercsv.cellprocessor.Optional
import org.supercsv.cellprocessor.FmtBool
import org.supercsv.cellprocessor.FmtDate
import org.supercsv.cellprocessor.ift.CellProcessor

internal object ImportSchema {
    /**
     * Header names in column order; renaming or reordering one breaks its pairing with the
     * processor at the same index in columnTypes.
     */
    val columnNames: Array<String>
        get() = arrayOf<String>(
            "date",
            "amount",
            "isDeposite",
            "recordType",
            "note",
            "urlInvoice",
            "insertDate",
            "lastEditDate",
            "imageUrl",
            "syncObjectId",
            "serverObjectId",
            "user_email",
            "user_name"
        )

    // One entry per column of columnNames, in the same order.
    val columnTypes: Array<CellProcessor>
        get() = arrayOf<CellProcessor>(
            Optional(FmtDate("dd/MM/yyyy")),
            Optional(),
            Optional(FmtBool("Credit", "Debit")),
            Optional(),
            Optional(),
            Optional(),
            Optional(FmtDate("dd/MM/yyyy")),
            Optional(FmtDate("dd/MM/yyyy")),
            Optional(),
            Optional(),
            Optional(),
            Optional(),
            Optional()
        )
}
