/*
 * An empty singleton object that declares no members or behavior.
 */
package core

object Constants
