/*
 * Supplies a fresh balance overview fragment on every call.
 */
package app.navigation

object OverviewFragmentFactory {

    fun newInstance(): BalanceOverviewFragment {
        return BalanceOverviewFragment()
    }
}
