/*
 * Empty, package-private abstract base type for screens; it declares no members.
 */
package app.navigation;

abstract class BaseScreen {
}
