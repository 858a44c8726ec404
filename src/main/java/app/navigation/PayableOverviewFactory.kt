/*
 * Creates a new PayableOverviewFragment on each call, with no arguments.
 */
package app.navigation

object PayableOverviewFactory {
  fun create() = PayableOverviewFragment()
}
