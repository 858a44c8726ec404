/*
 * Models one row of a sectioned record list, which is either a date header or a record entry, each
 * carrying the position where its section starts.
 */
package org.valdator.bangla.taka.converter.data

import org.valdator.bangla.taka.converter.model.Record
import java.util.Date

class RecordListItemFirebase {

    val isHeader: Boolean
    val date: Date?
    var credit: Double = 0.0
    var debit: Double = 0.0
    val record: Record
    val sectionFirstPosition: Int

    /**
     * A header gets a blank Record, so record is never null, and credit and debit stay vars that
     * can be filled after construction.
     */
    constructor(date: Date?, sectionFirstPosition: Int) {
        this.isHeader = true
        this.date = date
        this.credit = 0.0
        this.debit = 0.0
        this.record = Record()
        this.sectionFirstPosition = sectionFirstPosition
    }

    /**
     * A record row has a null date, and credit and debit keep their 0.0 initialisers.
     */
    constructor(record: Record, sectionFirstPosition: Int) {
        this.isHeader = false
        this.date = null
        this.record = record
        this.sectionFirstPosition = sectionFirstPosition
    }
}
