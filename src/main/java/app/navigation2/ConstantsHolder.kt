/*
 * Declares an empty singleton object that has no members or state.
 */
package app.navigation2

internal object ConstantsHolder
