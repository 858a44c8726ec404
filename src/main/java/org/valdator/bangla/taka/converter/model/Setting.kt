/*
 * ObjectBox entity for a setting with a unique name. Its value is held in whichever of the string,
 * boolean and long fields the caller uses.
 */
package org.valdator.bangla.taka.converter.model

import app.billing.DateUtils
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Unique

@Entity
data class Setting(
    var id: Long = 0,
    @Unique var name: String = "",
    var stringValue: String? = "",
    var booleanValue: Boolean = false,
    var longValue: Long = 0,
    var insertDate: Long = DateUtils.currentTimeMillis(),
    var lastEditDate: Long = DateUtils.currentTimeMillis()
)
