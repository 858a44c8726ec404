/*
 * Builds a PresenceListFragment whose arguments Bundle stores the list type as a Serializable
 * under "ARG_LIST_TYPE". Because it is passed as fragment arguments, the fragment can read it
 * again after being recreated.
 */
package app.navigation

import android.os.Bundle
import org.valdator.bangla.taka.converter.fragment.PresenceListFragment
import org.valdator.bangla.taka.converter.enums.PresenceListType

object PresenceListFragmentFactory {
    fun createPresenceListFragment(presenceListType: PresenceListType): PresenceListFragment {
        val fragment = PresenceListFragment()
        val arguments = Bundle()
        arguments.putSerializable("ARG_LIST_TYPE", presenceListType)
        fragment.arguments = arguments
        return fragment
    }
}
