/*
 * Empty package-private abstract class with no members or behaviour.
 */
package app.navigation;

abstract class AbstractPlaceholder {

}
