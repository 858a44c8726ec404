/*
 * Creates a new RecordListFragment on every call, with no arguments set.
 */
package app.navigation

object ReceivableListFragmentCompanion {

    fun newInstance(): RecordListFragment {
        return RecordListFragment()
    }
}
