/*
 * Persists one conversion as an ObjectBox entity: amounts, currencies, flag ids and millisecond
 * timestamps.
 */
package org.valdator.bangla.taka.converter.data

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.util.Calendar

/**
 * Both timestamps default to construction time, and an id of 0 lets ObjectBox assign an id when
 * the record is stored.
 */
@Entity
data class ExchangeHistory (
    @Id
    var id: Long = 0,
    var amountFrom: Long = 0,
    var amountTo: Long = 0,
    var currencyFrom: String = "",
    var currencyTo: String = "",
    var flagIdFrom: Int = 0,
    var flagIdTo: Int = 0,
    var insertDate: Long = Calendar.getInstance().timeInMillis,
    var lastEditDate: Long = Calendar.getInstance().timeInMillis
)
