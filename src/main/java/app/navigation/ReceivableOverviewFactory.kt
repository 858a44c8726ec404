/*
 * Creates a new ReceivableOverviewFragment on each call, with no arguments.
 */
package app.navigation

object ReceivableOverviewFactory {
  fun create() = ReceivableOverviewFragment()
}
