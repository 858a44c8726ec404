/*
 * Empty, package-private abstract base type for dialogs; it declares no members.
 */
package app.navigation;

abstract class BaseDialog {
}
