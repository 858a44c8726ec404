package org.valdator.bangla.taka.converter.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.Query
import app.ui.binding.RecyclerScreenBinding
import events.DateChangedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import app.navigation.PayrollListener
import org.valdator.bangla.taka.converter.activity.R
import adapters.EmployeePresenceAdapter
import org.valdator.bangla.taka.converter.data.eventbus.EventCameraPermissionGranted
import org.valdator.bangla.taka.converter.enums.PresenceListType
import org.valdator.bangla.taka.converter.firestore.EmployeeDAO
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.persistence.SubscriptionManager
import app.billing.AnalyticsLogger
import app.billing.AppPreferences
import app.billing.DateUtils
import app.billing.PermissionHelper
import app.billing.UiUtils

/**
 * Presence list fragment.
 * Displays the employees who are present or absent, depending on the list type.
 * The host must implement PayrollListener.
 */
class PresenceListFragment : Fragment() {
    private lateinit var listType: PresenceListType
    private var listener: PayrollListener? = null
    private var query: Query? = null
    private lateinit var binding: RecyclerScreenBinding

    companion object {
        private const val ARG_LIST_TYPE = "ARG_LIST_TYPE"
        /**
         * Request code sent with the camera permission request. EventCameraPermissionGranted is
         * acted on only when it carries this value.
         */
        private const val CAMERA_PERMISSION_REQUEST = 8103
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PayrollListener) {
            this.listener = context
            setHasOptionsMenu(true)
        } else {
            throw RuntimeException("$context must implement PresenceListListener")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.frag_presence_list, menu)
        UiUtils.hideMenuItems(menu)
        val searchPresence = menu.findItem(R.id.action_search_presence)
        // With an enterprise subscription the search item is hidden and none of the search or
        // collapse listeners are attached.
        if (SubscriptionManager.hasEnterpriseSubscription()) {
            searchPresence.isVisible = false
            return
        }
        searchPresence?.actionView?.let{searchView ->
                val mSearchView = searchView as SearchView
                mSearchView.queryHint = this.getString(R.string.search_employee)
                mSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        searchPresence.actionView?.clearFocus()
                        return filterAdapter(query)
                    }

                    override fun onQueryTextChange(newText: String?): Boolean {
                        return filterAdapter(newText)
                    }
                })
                // The search view is expanded and focused as soon as the menu is built.
                mSearchView.isIconified = false
                mSearchView.isFocusable = true
                mSearchView.requestFocusFromTouch()
        }
        searchPresence?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            // Collapsing the search resets the filter to empty, which shows the whole list again.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // Show all employees again once the search is closed
                (binding.recyclerList.adapter as EmployeePresenceAdapter).filter("")
                return true
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.info("onCreateView")
        // Inflate the binding
        this.binding = DataBindingUtil.inflate(
            this.layoutInflater,
            R.layout.fragment_presence_list,
            container,
            false
        )
        binding.setLifecycleOwner(this)
        // ARG_LIST_TYPE is required. If it is missing, this non-null cast throws.
        listType = arguments?.getSerializable(ARG_LIST_TYPE) as PresenceListType
        val recyclerList = binding.recyclerList

        // Creates a vertical Layout Manager
        recyclerList.layoutManager = LinearLayoutManager(recyclerList.context)

        // Adapter showing the employees of the current day
        recyclerList.adapter = EmployeePresenceAdapter(
            this.requireContext(),
            this.listener,
            this.listType,
            DateUtils.now()
        )
        val fabAdd = binding.fabAdd
        fabAdd.setOnClickListener{ v ->
            UiUtils.hideKeyboard(activity, (this.binding.root))
            // Without camera permission, the grant comes back as EventCameraPermissionGranted,
            // which then calls onScanBadgeRequested the same way.
            if (PermissionHelper.hasCameraPermission(requireContext())) {
                listener?.onScanBadgeRequested()
            } else {
                AnalyticsLogger.logEvent("employee_scan_cam_perm_req")
                ActivityCompat.requestPermissions(
                    this.requireActivity(),
                    PermissionHelper.getPermissions(),
                    CAMERA_PERMISSION_REQUEST
                )
            }
        }
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()

        // Analytics
        AnalyticsLogger.logScreenView(
            "PresenceListFragment",
            PresenceListFragment::class.java.simpleName
        )
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop limits event delivery to the started
        // state. Because the day event is sticky, the last posted day is delivered again on each
        // registration, after the binding exists.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe(sticky = true)
    fun onMessageEvent(eventWorkDayUpdated: DateChangedEvent) {
        Logger.log("onMessageEvent %s %s listType $listType", "eventWorkDayUpdated", DateUtils.formatDate(eventWorkDayUpdated.day))
        // Enterprise accounts load the present employee ids off the main thread and rebuild the
        // query. Other accounts let the adapter switch days itself.
        if (SubscriptionManager.hasEnterpriseSubscription()) {
            lifecycleScope.launch(Dispatchers.IO) {
                updateQuery(
                    EmployeeDAO.getPresentEmployeeFirestoreIds(
                        AppPreferences.getFirebaseUserId(requireContext()),
                        eventWorkDayUpdated.day
                    )
                )
            }
        } else {
            val adapter = binding.recyclerList.adapter as EmployeePresenceAdapter
            adapter.onWorkDayChanged(eventWorkDayUpdated.day)
        }

        // The add button is only shown for today
        if (DateUtils.isToday(eventWorkDayUpdated.day)) {
            binding.fabAdd.visibility = View.VISIBLE
        } else {
            binding.fabAdd.visibility = View.GONE
        }
    }

    @Subscribe
    fun onMessageEvent(event: EventCameraPermissionGranted) {
        Logger.log("onMessageEvent EventCameraPermissionGranted")
        if (event.requestCode == CAMERA_PERMISSION_REQUEST) {
            listener?.onScanBadgeRequested()
            AnalyticsLogger.logEvent("employee_scan_cam_perm_granted")
        }
    }


    /**
     * Callback when the presentEmployeeFirestoreIds have been updated. Set a new query
     * so the list can be handled by Firebase.
     * @param presentEmployeeFirestoreIds list of Ids
     */
    private fun updateQuery(presentEmployeeFirestoreIds: List<String>) {
        // Builds the Firestore query for the list type. Presence example: 3 ids give whereIn on
        // those 3. More than 10 ids are recorded to Crashlytics and fall back to the
        // one-element id list, as does an empty list.
        when (listType) {
            PresenceListType.TYPE_PRESENCE_LIST -> {
                query = if (presentEmployeeFirestoreIds.isNotEmpty()) {
                    if (presentEmployeeFirestoreIds.size <= 10) {
                        // Go to Employee collection, return employees who ARE present
                        EmployeeDAO.getEmployeeRef(
                            AppPreferences.getFirebaseUserId(requireContext()))
                            .whereIn(FieldPath.documentId(), presentEmployeeFirestoreIds)
                    } else {
                        //Firebase: in a list query supports up to 10 comparison values
                        FirebaseCrashlytics.getInstance().recordException(RuntimeException("presentEmployeeFirestoreIds are more than 10"))
                        EmployeeDAO.getEmployeeRef(
                            AppPreferences.getFirebaseUserId(requireContext()))
                            .whereIn(FieldPath.documentId(), arrayListOf("Kelvaro"))
                    }
                } else {
                    //presentEmployeeFirestoreIds can't be empty otherwise FireStore Query triggers an exception
                    EmployeeDAO.getEmployeeRef(
                        AppPreferences.getFirebaseUserId(requireContext()))
                        .whereIn(FieldPath.documentId(), arrayListOf("Kelvaro"))
                }
            }
            // An empty id list means nobody is present, so the absence list queries the whole
            // employee collection without a filter. More than 10 ids, past what a not-in query
            // takes, also fall back to the whole collection.
            PresenceListType.TYPE_ABSENCE_LIST -> query = if (presentEmployeeFirestoreIds.isNotEmpty() && presentEmployeeFirestoreIds.size <= 10) {
                    // Go to Employee collection, return employees who ARE NOT present
                    EmployeeDAO.getEmployeeRef(
                        AppPreferences.getFirebaseUserId(requireContext()))
                        .whereNotIn(FieldPath.documentId(), presentEmployeeFirestoreIds)
                } else {
                    EmployeeDAO.getEmployeeRef(
                        AppPreferences.getFirebaseUserId(requireContext()))
                }
        }
    }

    /**
     * Filters the adapter by the query; an empty query shows all employees.
     * @param query query
     * @return return true
     */
    private fun filterAdapter(query: String?): Boolean {
        // A null or empty query becomes "", which shows all employees. The result is always true,
        // so the search event counts as handled here.
        val adapter = binding.recyclerList.adapter as EmployeePresenceAdapter
        if (!(TextUtils.isEmpty(query))) {
            adapter.filter(query!!)
        } else {
            adapter.filter("")
        }
        return true
    }
}
