/*
 * Sends all app logging to android.util.Log under the single tag TakaConverter. Every public
 * method ends in one of the five level writers, in exceptionWithMessage, or in the throwable-only
 * error and fatal. The other names are aliases that pass their arguments on unchanged, so callers
 * using any naming style produce the same output. @JvmStatic lets Java call each one as a static
 * method on Logger.
 */
package logging

import android.util.Log

/**
 * The app's log: every level writes to android.util.Log under one tag. A message with arguments
 * is formatted with String.format.
 */
object Logger {

    private const val TAG = "TakaConverter"

    /**
     * Without arguments the message is not formatted, so "100%" logs as written. With arguments, a
     * specifier that does not match them makes String.format throw.
     */
    private fun format(message: String, args: Array<out Any?>): String =
        if (args.isEmpty()) message else String.format(message, *args)

    @JvmStatic fun verbose(message: String, vararg args: Any?) { Log.v(TAG, format(message, args)) }
    @JvmStatic fun debug(message: String, vararg args: Any?) { Log.d(TAG, format(message, args)) }
    @JvmStatic fun info(message: String, vararg args: Any?) { Log.i(TAG, format(message, args)) }
    @JvmStatic fun warn(message: String, vararg args: Any?) { Log.w(TAG, format(message, args)) }
    @JvmStatic fun error(message: String, vararg args: Any?) { Log.e(TAG, format(message, args)) }
    /**
     * Logs the throwable's own message together with its stack trace.
     */
    @JvmStatic fun error(throwable: Throwable) { Log.e(TAG, throwable.message, throwable) }
    /**
     * This, exception, logError and e all delegate to exceptionWithMessage, so all four write the
     * same error line.
     */
    @JvmStatic fun error(throwable: Throwable, message: String, vararg args: Any?) =
        exceptionWithMessage(throwable, message, *args)
    @JvmStatic fun exceptionWithMessage(throwable: Throwable, message: String, vararg args: Any?) {
        Log.e(TAG, format(message, args), throwable)
    }
    @JvmStatic fun exception(throwable: Throwable) = error(throwable)
    @JvmStatic fun exception(throwable: Throwable, message: String, vararg args: Any?) =
        exceptionWithMessage(throwable, message, *args)

    /**
     * log, logInfo and logf are plain info-level writes.
     */
    @JvmStatic fun log(message: String, vararg args: Any?) = info(message, *args)
    @JvmStatic fun logInfo(message: String, vararg args: Any?) = info(message, *args)
    @JvmStatic fun logf(message: String, vararg args: Any?) = info(message, *args)
    @JvmStatic fun logDebug(message: String, vararg args: Any?) = debug(message, *args)
    @JvmStatic fun logWarning(message: String, vararg args: Any?) = warn(message, *args)
    @JvmStatic fun warning(message: String, vararg args: Any?) = warn(message, *args)
    @JvmStatic fun logException(throwable: Throwable) = error(throwable)
    @JvmStatic fun logError(throwable: Throwable, message: String, vararg args: Any?) =
        exceptionWithMessage(throwable, message, *args)
    /**
     * Log.wtf can also end the process, depending on the device's configuration.
     */
    @JvmStatic fun fatal(throwable: Throwable) { Log.wtf(TAG, throwable) }

    /**
     * One-letter names match android.util.Log's v/d/i/w/e and forward to the long-named writers.
     */
    @JvmStatic fun v(message: String, vararg args: Any?) = verbose(message, *args)
    @JvmStatic fun d(message: String, vararg args: Any?) = debug(message, *args)
    @JvmStatic fun i(message: String, vararg args: Any?) = info(message, *args)
    @JvmStatic fun w(message: String, vararg args: Any?) = warn(message, *args)
    @JvmStatic fun e(message: String, vararg args: Any?) = error(message, *args)
    @JvmStatic fun e(throwable: Throwable, message: String, vararg args: Any?) =
        exceptionWithMessage(throwable, message, *args)
}
