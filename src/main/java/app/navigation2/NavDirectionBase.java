/*
 * Empty abstract base whose only constructor is package-private.
 */
package app.navigation2;

abstract class NavDirectionBase {
    NavDirectionBase() {
    }
}
