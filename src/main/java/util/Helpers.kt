/*
 * Declares a class with no members and a private constructor, so it cannot be instantiated.
 */
package util

class Helpers private constructor()
