package app.navigation2

import columns.ChoiceFormatSpec
import columns.ColumnType
import columns.DateFormatSpec
import cells.ColumnSpec

internal object ImportSchema {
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
    val columnTypes: Array<ColumnSpec>
        get() = arrayOf<ColumnSpec>(
            ColumnType(DateFormatSpec("dd/MM/yyyy")),
            ColumnType(),
            ColumnType(ChoiceFormatSpec("Credit", "Debit")),
            ColumnType(),
            ColumnType(),
            ColumnType(),
            ColumnType(DateFormatSpec("dd/MM/yyyy")),
            ColumnType(DateFormatSpec("dd/MM/yyyy")),
            ColumnType(),
            ColumnType(),
            ColumnType(),
            ColumnType(),
            ColumnType()
        )
}
