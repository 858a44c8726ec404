/*
 * Holds an account's string id, local numeric id, email and name, plus insert and edit times from
 * DateUtils.currentTimeMillis().
 */
package org.valdator.bangla.taka.converter.firestore

import app.billing.DateUtils

data class Account(
    var id: String = "",
    var localId: Long = 0,
    var email: String = "",
    var name: String = "",
    var insertDate: Long = DateUtils.currentTimeMillis(),
    var lastEditDate: Long = DateUtils.currentTimeMillis()
)
