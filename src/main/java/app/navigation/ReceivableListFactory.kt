/*
 * Creates a new ReceivableListFragment on each call, with no arguments.
 */
package app.navigation

import org.valdator.bangla.taka.converter.fragment.ReceivableListFragment

object ReceivableListFactory {
  fun create() = ReceivableListFragment()
}
