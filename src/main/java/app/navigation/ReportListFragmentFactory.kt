package app.navigation

import org.valdator.bangla.taka.converter.fragment.ReportListFragment

/**
 * A single shared factory, like the other fragment factories; each call makes a new fragment.
 */
object ReportListFragmentFactory {

    fun createFragment(): ReportListFragment {
        return ReportListFragment()
    }
}
