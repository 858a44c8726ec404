/*
 * Declares an empty package-private abstract class with no members.
 */
package app.navigation2;

abstract class NavDirectionsBase {
}
