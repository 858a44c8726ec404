/*
 * Declares an empty singleton object with no members.
 */
package app.navigation

object PayableFactory {
}
