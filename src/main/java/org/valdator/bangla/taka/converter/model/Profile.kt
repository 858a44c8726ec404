/*
 * ObjectBox entity holding a name, logo URL, address, phone, e-mail and website, each defaulting
 * to an empty string.
 */
package org.valdator.bangla.taka.converter.model

import app.billing.DateUtils
import io.objectbox.annotation.Entity

@Entity
data class Profile(
    var id: Long = 0,
    var name: String = "",
    var logoUrl: String = "",
    var address: String = "",
    var phone: String = "",
    var email: String = "",
    var website: String = "",
    var insertDate: Long = DateUtils.currentTimeMillis(),
    var lastEditDate: Long = DateUtils.currentTimeMillis()
)
