/*
 * Each call returns a new ConverterFragment without arguments.
 */
package app.navigation

object BalanceOverviewFragmentFactory {
    fun createBalanceOverviewFragment(): ConverterFragment {
        return ConverterFragment()
    }
}
