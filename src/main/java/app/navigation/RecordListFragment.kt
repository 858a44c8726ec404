/*
 * Shows the filtered records as a list grouped by day. EventBus events, received only between
 * onStart and onStop, call reloadRecords. It clears both flags and calls loadRecords, which asks
 * AppState.databaseManager for records in the background. The results arrive in
 * onFilteredRecordsLoaded, which builds a day header followed by that day's records and installs a
 * new RecordAdapter. isLoading blocks a second query while one is pending. isRefreshing is
 * mirrored into the adapter's all-loaded state. The lateinit views and calendars are set in
 * onCreateView, so no load may run before it.
 */
package app.navigation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.billing.AnalyticsLogger
import app.billing.AppPreferences
import app.billing.DateUtils
import adapters.RecordAdapter
import adapters.RecordChangeListener
import com.tonicartos.superslim.LayoutManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.data.RecordFilter
import org.valdator.bangla.taka.converter.data.RecordListItem
import org.valdator.bangla.taka.converter.database.IDatabaseManager.GetFilteredRecordsListener
import org.valdator.bangla.taka.converter.database.dao.DBRecord
import logging.Logger
import events.ActiveAccountChangedEvent
import events.DashboardFilterChangedEvent
import events.DashboardFilterUpdatedEvent
import events.RecordAddedEvent
import events.RecordEditedEvent
import events.RecordTypesLoadedEvent

class RecordListFragment : BaseBookkeepingFragment(),
        GetFilteredRecordsListener,
        RecordChangeListener {

    companion object Factory {
    }

    private lateinit var viewRoot: View

    private var adapter: RecordAdapter? = null
    private var isLoading: Boolean = false
    private var isRefreshing: Boolean = false

    private lateinit var fromCalendar: Calendar
    private lateinit var toCalendar: Calendar
    private lateinit var recordListHolder: RecordListHolder
    private var listener: RecordListListener? = null

    private fun loadRecords(from: Calendar?, to: Calendar?) {
        // A null bound becomes epoch 0 or Long.MAX_VALUE, so a missing end leaves that side open.
        // The fields are updated even when no query is issued below.
        if (from == null) fromCalendar.timeInMillis = 0
        else fromCalendar.timeInMillis = from.timeInMillis
        if (to == null) toCalendar.timeInMillis = Long.MAX_VALUE
        else toCalendar.timeInMillis = to.timeInMillis

        if (!isLoading && !isRefreshing) {

            val fromDate: Calendar?
            val toDate: Calendar?
            if (AppState.recordListFilter.isUseTimeInterval) {
                fromDate = AppState.recordListFilter.fromDate
                toDate = AppState.recordListFilter.toDate
            } else {
                fromDate = fromCalendar
                toDate = toCalendar
            }
            AppState.databaseManager.getFilteredRecordsAsynchronously(
                    fromDate, toDate,
                    AppState.recordListFilter, this)
            isLoading = true
            return
        }
        // If a query is already pending and isRefreshing is false, the call does nothing beyond
        // storing the range.
        if (isRefreshing) {
            setRefreshing(true)
            viewRoot.post({ adapter!!.notifyDataSetChanged() })
        }

    }

    private fun setRefreshing(refreshing: Boolean) {
        isRefreshing = refreshing
        adapter?.setAllLoaded(isRefreshing)
    }

    /**
     * Clearing both flags first makes the load always start a new query, even while an earlier one
     * is pending.
     */
    private fun reloadRecords(from: Calendar?, to: Calendar?) {
        isLoading = false
        setRefreshing(false)
        loadRecords(from, to)
    }


    /**
     * If the host does not implement RecordListListener, listener stays null and saved records are
     * not forwarded.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as RecordListListener
        } catch (e: ClassCastException) {
            Logger.e(e, "Activity should implement RecordListFragmentListener")
        }

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        viewRoot = inflater.inflate(R.layout.fragment_record_list, null)
        recordListHolder = RecordListHolder(viewRoot)
        recordListHolder.setLayoutManager(LayoutManager(activity))
        fromCalendar = Calendar.getInstance()
        toCalendar = Calendar.getInstance()
        // The loading view stays visible until the first results hide it in
        // onFilteredRecordsLoaded.
        viewRoot.findViewById<View>(R.id.rlLoadingRecList).visibility = View.VISIBLE
        return viewRoot
    }

    /**
     * Each call raises the limit by 222 (for example 222 to 444). The flags are not reset, so no
     * query is made while one is pending or while isRefreshing is true.
     */
    override fun onRefresh() {
        Logger.debug("RecordListFragment -> onLoadMoreItems [limit: %d ]",
                AppState.recordListFilter.limit + 222)
        AppState.recordListFilter.limit = AppState.recordListFilter.limit + 222
        loadRecords(null, null)
    }

    override fun onRecordSaved(record: DBRecord?) {
        listener?.onRecordSaved(record!!)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger.logScreenView("RecordListFragment",
                RecordListFragment::class.java.simpleName)
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onFilteredRecordsLoaded(from: Calendar, to: Calendar, records: List<DBRecord>,
                                         filter: RecordFilter) {
        Logger.debug("onFilteredRecordsLoaded")
        if (activity == null) return
        isLoading = false
        // Fewer rows than the limit sets isRefreshing: for example, 100 records with limit 222
        // gives true, and 222 records gives false.
        if (records.size < filter.limit) setRefreshing(true) else setRefreshing(false)
        // Group records under one header item per day, which carries that day's totals
        val perDateTotalRecords = ArrayList<RecordListItem>()
        val displayedDates = ArrayList<Date>()
        val tempCalendar = Calendar.getInstance()
        // Integer.MIN_VALUE marks that no header has been added yet.
        var perIndex = Integer.MIN_VALUE
        var perDebit = 0.0
        var perCredit = 0.0
        var i = 0
        val size = records.size
        while (i < size) {
            tempCalendar.time = records[i].dateVal
            DateUtils.setToStartOfDay(tempCalendar)
            // A header is added only the first time a day is seen. Records of a day already seen
            // keep the current perIndex.
            if (!displayedDates.contains(tempCalendar.time)) {
                // Writes the finished day's totals into its header before the totals are reset.
                if (perIndex != Integer.MIN_VALUE) {
                    perDateTotalRecords[perIndex].credit = perCredit
                    perDateTotalRecords[perIndex].debit = perDebit
                    perDebit = 0.0
                    perCredit = 0.0
                }
                // This is the header's own position in the list, the record count so far plus the
                // header count. Example: two records on day A put header A at 0 and the records at
                // 1 and 2. A third record on day B gives 2 + 1 = 3 for header B, with the record
                // at 4.
                perIndex = i + displayedDates.size
                displayedDates.add(tempCalendar.time)
                perDateTotalRecords.add(RecordListItem(tempCalendar.time, perIndex))
            }
            // Debits add up as negative numbers and credits as positive.
            if (!records[i].isDeposite) perDebit -= java.lang.Double.valueOf(records[i].amount)
            else perCredit += java.lang.Double.valueOf(records[i].amount)
            perDateTotalRecords.add(RecordListItem(records[i], perIndex))
            ++i
        }
        // Stores the last day's totals. This is skipped for an empty list, where perIndex is still
        // the sentinel.
        if (!records.isEmpty()) {
            perDateTotalRecords[perIndex].credit = perCredit
            perDateTotalRecords[perIndex].debit = perDebit
        }

        // A new adapter is built on every load, seeded with the current isRefreshing.
        adapter = RecordAdapter(requireActivity(), perDateTotalRecords, AppState.recordTypes,
                isRefreshing, this)
        recordListHolder.setAdapter(adapter!!)

        if (viewRoot.findViewById<View>(R.id.rlLoadingRecList).visibility == View.VISIBLE)
            viewRoot.findViewById<View>(R.id.rlLoadingRecList).visibility = View.GONE

        Logger.debug("RecordListFragment -> onUserRecordsLoadedFromDatabase -> loaded %d records [limit: %d]",
                records.size, filter.limit)
    }

    @Subscribe
    fun onMessageEvent(e: RecordAddedEvent) {
        Logger.debug("onMessageEvent: EventRecordAdded")
        reloadRecords(null, null)
    }

    @Subscribe
    fun onMessageEvent(event: RecordEditedEvent) {
        reloadRecords(null, null)
    }


    @Subscribe
    fun onMessageEvent(e: RecordTypesLoadedEvent) {
        val temp = e.recordTypes
        Logger.debug("RecordListFragment -> EventRecordTypesLoaded with size(): %d", temp.recordTypes.size)
        // The existing adapter gets the new types at once, before the reload replaces it.
        adapter?.setRecordTypes(temp)
        reloadRecords(null, null)
    }

    @Subscribe
    fun onMessageEvent(e: DashboardFilterUpdatedEvent) {
        Logger.debug("RecordListFragment -> EventRecordListFilterUpdated -> updated filter && loadData(): %s", e.filter.toString())
        // Adopts and saves the new filter before reloading, so the query uses it.
        AppState.setRecordListFilter(e.filter)
        AppPreferences.saveRecordListFilter(requireContext(), AppState.recordListFilter)
        reloadRecords(null, null)
    }

    @Subscribe
    fun onMessageEvent(e: DashboardFilterChangedEvent?) {
        Logger.debug("EventDashboardFilterTimeIntervalChanged")
        // A null event or null dates reload over an open range.
        reloadRecords(e?.fromDate, e?.toDate)
    }

    @Subscribe
    fun onMessageEvent(event: ActiveAccountChangedEvent?) {
        Logger.debug("BalanceOverviewFragment -> EventActiveAccountChanged")
        // Points the saved filter at the current user, so the reload shows that account's records.
        AppState.recordListFilter.user = AppState.currentUser
        AppPreferences.saveRecordListFilter(
                requireContext(), AppState.recordListFilter)

        reloadRecords(null, null)
    }

}
