/*
 * Empty abstract class, package-private, with no fields or methods.
 */
package app.navigation;

abstract class EmptyBaseOne {}
