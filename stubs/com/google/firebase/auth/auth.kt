// STAND-IN for the Kotlin entry point of Firebase Auth (`Firebase.auth`).
// Firebase Auth is not served here; see FirebaseAuth in this package.
@file:JvmName("AuthKt")

package com.google.firebase.auth

import com.google.firebase.Firebase

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
