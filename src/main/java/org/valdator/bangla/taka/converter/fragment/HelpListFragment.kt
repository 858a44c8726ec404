/*
 * Shows the help topics as a vertical list and reports a tapped topic to the host activity. The
 * host is taken as the listener in onAttach, handed to the adapter in onCreateView, and dropped in
 * onDetach. Because onAttach runs before onCreateView, the adapter is built with a listener that
 * is already set.
 */
package org.valdator.bangla.taka.converter.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.data.HelpTopic
import adapter.HelpTopicAdapter
import app.billing.UiUtils


/**
 * A fragment representing a list of help topics.
 * Activities containing this fragment MUST implement the [OnHelpTopicSelectedListener]
 * interface.
 */
class HelpListFragment : Fragment() {

    /**
     * Implemented by the host activity; called with the topic the user picks.
     */
    interface OnHelpTopicSelectedListener {
        fun onHelpTopicSelected(topic: HelpTopic)
    }

    /**
     * Set only between onAttach and onDetach, and null outside that window.
     */
    private var listener: OnHelpTopicSelectedListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is OnHelpTopicSelectedListener) {
            listener = context

        } else {
            // Attaching to a host without the callback fails at once, rather than failing later on
            // a tap.
            throw RuntimeException("$context must implement OnListFragmentInteractionListener")
        }

        // Without this call, onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true)
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        UiUtils.hideMenuItems(menu)
        // call super...
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_help_list, container, false)
        view.setBackgroundColor(Color.WHITE)

        // Set the adapter
        if (view is RecyclerView) {
            with(view) {
                layoutManager = LinearLayoutManager(context)
                adapter = HelpTopicAdapter(requireContext(), listener)
            }
        }
        return view
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        // The title is set on every resume, so it comes back when the user returns to this screen.
        activity!!.title = getString(R.string.title_menu_help)
    }


    //-------------------------------------------------------------------------
    /**
     * Factory used to create instances of the fragment.
     */
    companion object Factory {

        /**
         * @return new instance of [HelpListFragment].
         */
        fun create(): HelpListFragment {
            return HelpListFragment()
        }
    }

}
