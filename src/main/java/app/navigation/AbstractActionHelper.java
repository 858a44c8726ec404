/*
 * Declares an empty package-private abstract class with no fields or methods.
 */
package app.navigation;

abstract class AbstractActionHelper {
}
