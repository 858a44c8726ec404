// STAND-IN for Firebase Cloud Functions (com.google.firebase.functions; not served here), written
// from the callers: `Firebase.functions.getHttpsCallable(name).call(data)` giving a Task whose result
// carries `data`, and FirebaseFunctionsException. The server can't be had: the one callable the app
// calls, `inviteUser`, runs locally (InviteUser.kt); any other name fails with
// FirebaseFunctionsException(UNAVAILABLE), as a call that cannot reach its server does.
@file:JvmName("FunctionsKt")

package com.google.firebase.functions

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase

val Firebase.functions: FirebaseFunctions
    get() = FirebaseFunctions.getInstance()

class FirebaseFunctions private constructor() {

    fun getHttpsCallable(name: String): HttpsCallableReference = HttpsCallableReference(name)

    companion object {
        private val instance = FirebaseFunctions()

        /** The callables that run here, by name: data in, result data out. */
        internal val callables: Map<String, (Any?) -> Any?> = mapOf("inviteUser" to ::inviteUser)

        @JvmStatic
        fun getInstance(): FirebaseFunctions = instance
    }
}

class HttpsCallableReference internal constructor(private val name: String) {

    fun call(data: Any?): Task<HttpsCallableResult> {
        val callable = FirebaseFunctions.callables[name]
            ?: return Tasks.forException(
                FirebaseFunctionsException("No server for callable $name", FirebaseFunctionsException.Code.UNAVAILABLE, null)
            )
        return try {
            Tasks.forResult(HttpsCallableResult(callable(data)))
        } catch (e: FirebaseFunctionsException) {
            Tasks.forException(e)
        }
    }
}

class HttpsCallableResult internal constructor(val data: Any?)

class FirebaseFunctionsException(message: String, val code: Code, val details: Any?) : Exception(message) {

    enum class Code {
        INTERNAL,
        UNAVAILABLE
    }
}
