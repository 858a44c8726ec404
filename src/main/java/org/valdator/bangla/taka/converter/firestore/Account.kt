package org.valdator.bangla.taka.converter.firestore

import o9.p0_2

/**
 * All defaults give Firestore the no-argument constructor it needs.
 */
data class Account(
    var id: String = "",
    var localId: Long = 0,
    var email: String = "",
    var name: String = "",
    var insertDate: Long = p0_2.a.u(),
    var lastEditDate: Long = p0_2.a.u()
)
