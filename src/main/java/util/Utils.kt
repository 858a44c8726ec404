/*
 * Declares a memberless class whose private constructor keeps it from being instantiated.
 */
package util

class Utils private constructor()
