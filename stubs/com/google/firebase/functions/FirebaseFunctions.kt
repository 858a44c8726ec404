// STAND-IN for Firebase Cloud Functions (com.google.firebase.functions; not served here), written
// from the callers: `Firebase.functions.getHttpsCallable(name).call(data)` giving a Task whose result
// carries `data`, and FirebaseFunctionsException. There is no server here: a callable answers only
// through a handler registered under its name in FirebaseFunctions.handlers (the app registers
// none); without one the call fails with FirebaseFunctionsException(UNAVAILABLE), as a call that
// cannot reach its server does.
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

        /** What the server would answer, by callable name: data in, result data out. */
        @JvmStatic
        val handlers: MutableMap<String, (Any?) -> Any?> = mutableMapOf()

        @JvmStatic
        fun getInstance(): FirebaseFunctions = instance
    }
}

class HttpsCallableReference internal constructor(private val name: String) {

    fun call(data: Any?): Task<HttpsCallableResult> {
        val handler = FirebaseFunctions.handlers[name]
            ?: return Tasks.forException(
                FirebaseFunctionsException("No server for callable $name", FirebaseFunctionsException.Code.UNAVAILABLE, null)
            )
        return try {
            Tasks.forResult(HttpsCallableResult(handler(data)))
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
