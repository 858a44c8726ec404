/*
 * ObjectBox entity for one currency conversion: source and target amounts as Long, currency
 * strings and flag ids for both sides, plus insert and last-edit times defaulting to construction
 * time.
 */
package org.valdator.bangla.taka.converter.model

import app.billing.DateUtils
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class ExchangeHistory(@Id var id: Long = 0,
                    var amountFrom: Long = 0,
                    var amountTo: Long = 0,
                    var currencyFrom: String = "",
                    var currencyTo: String = "",
                    var flagIdFrom: Int = 0,
                    var flagIdTo: Int = 0,
                    var insertDate: Long = DateUtils.currentTimeMillis(),
                    var lastEditDate: Long = DateUtils.currentTimeMillis())
