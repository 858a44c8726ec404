package app.navigation

import org.valdator.bangla.taka.converter.fragment.ReportListFragment

/**
 * The private constructor blocks outside instances; each call makes a new fragment.
 */
class ReportListFragmentFactory private constructor() {

    fun createFragment(): ReportListFragment {
        return ReportListFragment()
    }
}
