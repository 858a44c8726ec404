// STAND-IN for com.google.firebase.Firebase (firebase-common is not served here).
// Written from the callers: the receiver object for the Kotlin entry points
// `Firebase.firestore`, `Firebase.auth`, `Firebase.remoteConfig` ... which are extension
// properties declared in each service's own package.
package com.google.firebase

object Firebase
