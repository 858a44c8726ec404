/*
 * Lists help videos in a RecyclerView and passes selections to the host activity. onAttach keeps
 * the context as a HelpVideoSelectionListener when it implements the interface, and otherwise logs
 * an error and leaves the listener null. onCreateView gives that listener to HelpVideoListAdapter,
 * and onDetach clears it. The fragment also hides menu items and sets the activity title on each
 * resume.
 */
package org.valdator.bangla.taka.converter.fragment

import adapters.HelpVideoListAdapter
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
import callbacks.HelpVideoSelectionListener
import app.billing.UiUtils
import logging.Logger
import org.valdator.bangla.taka.converter.activity.R

class HelpVideoListFragment : Fragment() {

    private var listener: HelpVideoSelectionListener? = null
    companion object{}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is HelpVideoSelectionListener) {
            listener = context
        } else {
            Logger.error(context.toString().plus(" must implement HelpVideoSelectionListener"))
        }
        // Without this, onCreateOptionsMenu is not called and UiUtils cannot hide the items.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        UiUtils.hideMenuItems(menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_help_video_list, container, false)
        // Set the background to white
        view.setBackgroundColor(Color.WHITE)
        // Set the adapter
        if (view is RecyclerView) {
            // The layout manager and adapter are set only when the inflated root is itself a
            // RecyclerView; any other root is returned without them.
            with(view) {
                layoutManager = LinearLayoutManager(context)
                // listener is null when the host lacks the interface, and the adapter receives
                // that null.
                adapter = HelpVideoListAdapter(requireContext(), listener)
            }
        }
        return view
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the reference to the detached activity.
        listener = null
    }

    override fun onResume() {
        super.onResume()
        requireActivity().setTitle(getString(R.string.title_menu_help))
    }
}
