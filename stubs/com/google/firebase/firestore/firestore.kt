// STAND-IN for the Kotlin entry point of Firebase Firestore (`Firebase.firestore`).
// Firestore is not served here; FirebaseFirestore in this package is an in-memory document store.
@file:JvmName("FirestoreKt")

package com.google.firebase.firestore

import com.google.firebase.Firebase

val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()
