/*
 * Models a record type stored in Firestore, with the id left out when written.
 */
package org.valdator.bangla.taka.converter.firestore

import com.google.firebase.firestore.Exclude
import java.util.Calendar

/**
 * insertDate defaults to the epoch milliseconds at construction.
 */
data class RecordType(
    @get:Exclude
    var id: String = "",

    var name: String = "",

    var insertDate: Long = Calendar.getInstance().timeInMillis,

    var localId: Long = 0,
)
