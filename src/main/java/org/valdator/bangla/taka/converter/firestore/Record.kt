/*
 * Holds one money entry: an amount with a credit flag, a type id, invoice fields, a note and
 * timestamps that default to construction time. The excluded getter keeps id out of Firestore
 * data.
 */
package org.valdator.bangla.taka.converter.firestore

import com.google.firebase.firestore.Exclude
import java.io.Serializable
import java.util.Calendar

data class Record(
    @get:Exclude
    var id: String = "",
    var date: Long = Calendar.getInstance().timeInMillis,
    var amount: Long =  0,
    var credit: Boolean = true,
    var recordTypeId: String = "",
    var invoiceUri: String = "",
    var invoicePath: String = "",
    var note: String = "",
    var insertDate: Long = Calendar.getInstance().timeInMillis,
    var lastEditDate: Long = Calendar.getInstance().timeInMillis,
    var invoiceName: String = "",
    var accountId: String? = ""
):Serializable
