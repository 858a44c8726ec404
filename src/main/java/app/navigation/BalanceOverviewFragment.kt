/*
 * Shows the active account's credit, debit and balance totals and a pie chart of per-record-type
 * totals for a chosen period. setSelectedPeriod maps a spinner position to a time filter. loadData
 * then computes a date range, or uses the shared AppState record filter's own dates when that
 * filter has a time interval, and requests statistics asynchronously with this fragment as the
 * callback. onFilteredRecordsWithStatisticsLoaded stores the result and redraws the labels and
 * chart. EventBus handlers, registered from onStart to onStop, update and persist the shared
 * filter before reloading, and both spinners are rebuilt on every onStart.
 */
package app.navigation

import adapters.AccountSpinnerAdapter
import adapters.DateIntervalSpinnerAdapter
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.billing.AnalyticsLogger
import app.billing.AppPreferences
import app.billing.DateUtils
import app.persistence.AnalyticsReporter
import app.ui.binding.ReportBinding
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.text.DecimalFormat
import java.util.Calendar
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.data.RecordFilter
import org.valdator.bangla.taka.converter.data.RecordStatistics
import org.valdator.bangla.taka.converter.database.IDatabaseManager.GetFilteredRecordsWithStatistics
import logging.Logger
import model.TimeFilter
import events.AccountsChangedEvent
import events.ActiveAccountChangedEvent
import events.DashboardFilterChangedEvent
import events.DashboardFilterUpdatedEvent
import events.RecordAddedEvent
import events.RecordEditedEvent
import events.RecordTypesLoadedEvent

class BalanceOverviewFragment : BaseBookkeepingFragment(), GetFilteredRecordsWithStatistics, OnChartValueSelectedListener, ChartDataProvider {

    companion object {
        /**
         * Each of these static helpers only forwards to a private member of the given instance, so
         * code outside the class can reach it.
         */
        @JvmStatic fun resetFilterFlagsFromSpinner(fragment: BalanceOverviewFragment) = fragment.resetFilterFlags()
        @JvmStatic fun reloadDataFromSpinner(fragment: BalanceOverviewFragment) = fragment.loadData()
        @JvmStatic fun selectedPeriodFromSpinner(fragment: BalanceOverviewFragment) = fragment.selectedPeriodIndex
    }

    /** Loads records and statistics for the current filter and date range. */
    private fun loadData() {
        // Without an active user nothing is requested, and statistics keep whatever value they
        // last had.
        if (AppState.activeUser() == null) return

        // This writes to the shared filter object, so the largest Int limit also stays in place
        // for any later query that uses the same filter.
        AppState.recordFilter().limit = java.lang.Integer.MAX_VALUE

        // Compute date interval from the selected period
        computeDateRange()

        Logger.info("loadData with filter: %s", AppState.recordFilter().toString())

        // Use the filter's dates if a time interval is set
        val fromDate: Calendar?
        val toDate: Calendar?
        if (AppState.recordFilter().isUseTimeInterval) {
            // A time interval stored in the filter takes precedence; computeDateRange above still
            // runs and overwrites fromCalendar and toCalendar either way.
            fromDate = AppState.recordFilter().fromDate
            toDate = AppState.recordFilter().toDate
        } else {
            // Use selected date interval
            fromDate = fromCalendar
            toDate = toCalendar
        }

        // The result comes back through onFilteredRecordsWithStatisticsLoaded, because this
        // fragment is passed as the callback.
        AppState.databaseManager().getFilteredRecordsWithStatisticsAsynchronously(
            fromDate,
            toDate,
            AppState.recordFilter(),
            AppState.recordTypes(),
            this
        )
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ReportBinding

    // Adapters
    private var periodAdapter: DateIntervalSpinnerAdapter? = null
    private var accountAdapter: AccountSpinnerAdapter? = null

    // Selected date interval
    var fromCalendar: Calendar? = null
        private set
    var toCalendar: Calendar? = null
        private set

    private var currentYear = 0
    private var currentMonth = 0
    private var currentDay = 0

    // Data
    // Currently selected time interval in spinner
    private var selectedPeriodIndex = 0
    /**
     * Null until the first load completes, which is why the update methods check it first.
     */
    override var statistics: RecordStatistics? = null
        private set
    private var timeFilter = TimeFilter.TIME_FILTER_THIS_WEEK

    // Host activity callback
    private var listener: ActionCallback? = null

    // Time filter bounds
    private var weekStart = ""
    private var weekEnd = ""

    /**
     * The hosting activity is expected to implement [ActionCallback].
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the cast fails, the error is only logged and listener stays null, so the back button
        // silently does nothing.
        try {
            listener = context as ActionCallback
        } catch (e: ClassCastException) {
            Logger.error(e, "Activity should implement BalanceOverviewFragmentListener")
        }
    }

    private fun setLabelText(currencySymbol: String) {
        binding.summaryLabel5.text = currencySymbol
        binding.summaryLabel6.text = currencySymbol
        binding.summaryLabel4.text = currencySymbol
    }

    private fun initCurrentDate() {
        val now = DateUtils.now()
        currentDay = now[Calendar.DAY_OF_MONTH]
        // Calendar.MONTH is zero-based, so March gives 2 + 1 = 3.
        currentMonth = now[Calendar.MONTH] + 1
        currentYear = now[Calendar.YEAR]
    }

    /**
     * Builds five title and label pairs whose order must match the positions handled in
     * setSelectedPeriod: week, this month, last month, year, then custom filter. The last label is
     * the filter's date range, which DashboardFilterUpdatedEvent later refreshes.
     */
    private fun setupPeriodSpinner() {
        val titles = ArrayList<String>()
        val labels = ArrayList<String>()

        titles.add(getString(R.string.this_week))
        weekStart = DateUtils.formatDateMinusSixDays()
        weekEnd = DateUtils.formatDate()
        labels.add(DateUtils.formatDateRange())

        titles.add(getString(R.string.this_month))
        labels.add(DateUtils.getMonthYearLabel())

        titles.add(getString(R.string.last_month))
        labels.add(DateUtils.getPreviousMonthLabel())

        titles.add(getString(R.string.this_year))
        labels.add(DateUtils.getYearString())

        titles.add(getString(R.string.filter))
        labels.add(getDateRangeLabel())

        val requireActivity = requireActivity()

        periodAdapter = DateIntervalSpinnerAdapter(
            requireActivity,
            titles,
            labels
        )
        binding.toSpinner.adapter = periodAdapter
        // timeFilter is updated from the saved position before the spinner is moved, so the two
        // agree before the listener is attached.
        setSelectedPeriod(AppPreferences.getSpinInterval(requireActivity()))
        binding.toSpinner.setSelection(selectedPeriodIndex)
        binding.toSpinner.onItemSelectedListener = IntervalSpinnerListener(this)
    }

    private fun setupAccountSpinner() {
        accountAdapter = AccountSpinnerAdapter(requireActivity(), AppState.accounts())
        binding.fromSpinner.adapter = accountAdapter
        // The loop does not stop at the first match, so if several accounts share the active
        // user's id, the last one ends up selected.
        binding.fromSpinner.onItemSelectedListener = UserSelectionListener(this)

        if (AppState.activeUser() != null) {
            for (i in AppState.accounts().indices) {
                if (AppState.accounts()[i].id == AppState.activeUser()!!.id) {
                    binding.fromSpinner.setSelection(i)
                }
            }
        }
    }

    private fun setupChart() {
        // Setup pie chart
        binding.pieChart.setOnChartValueSelectedListener(this)

        // Setup titles
        binding.titleText.text = " - " + getString(R.string.title_credit)
        binding.subtitleText.text = " - " + getString(R.string.title_debit)
        binding.pieChart.setNoDataText("") // No data text on pie chart
    }

    private fun updateViews() {
        updateTextViews()
        updatePieChart()
    }

    private fun updatePieChart() {
        val statistics = this.statistics

        // Returning early leaves the chart showing whatever it drew last.
        if (statistics == null) {
            Logger.warn("updatePieChart statistics null")
            return
        }

        Logger.info("updatePieChart: %s", statistics.toString())

        // If there is no data in both charts, hide them and no need to do more

        if (statistics.recordTypesPieChartCreditData.isEmpty() && statistics.recordTypesPieChartDebitData.isEmpty()) {
            // Hide charts
            binding.chartContainer.visibility = View.GONE
            return
        }

        // Posted runnables run in order. This first one makes the chart square by giving it the
        // measured width as its height before the data is applied below.
        binding.pieChart.post { binding.pieChart.layoutParams.height = binding.pieChart.width }

        // Must delay 100 ms to wait for pie view to resize width before attempting to resize height
        binding.pieChart.post {
            // Update pie chart
            binding.pieChart.setDescription("")

            binding.pieChart.setUsePercentValues(true)
            // radius of the center hole in percent of maximum radius
            binding.pieChart.holeRadius = 45f
            binding.pieChart.setTransparentCircleRadius(50f)

            binding.pieChart.isRotationEnabled = false
            binding.pieChart.data = createPieData()

            val l = binding.pieChart.legend
            l.isEnabled = false

            // Hide slice labels
            binding.pieChart.setDrawSliceText(false)
            // The container is shown only after the 100 ms delay, then the layout is refreshed and
            // the slices animate over 300 ms.
            binding.pieChart.postDelayed({
                // Show charts
                binding.chartContainer.visibility = View.VISIBLE
                binding.pieChart.requestLayout()
                binding.pieChart.animateX(300)
            }, 100)
        }
    }

    private fun updateTextViews() {
        // Update credit/debit label
        if (statistics == null) {
            Logger.warn("updateTextViews statistics null")
            return
        }

        // Currency format
        Logger.info("updateTextViews with credit %s and debit %s", statistics!!.credit, statistics!!.debit)
        // DecimalFormat applies the interval after the last comma, so digits are grouped in threes
        // with at most two decimals. For example, 1234567.891 is shown as "1,234,567.89".
        val formatter = DecimalFormat("#,##,##,###.##")
        binding.summaryLabel3.text = formatter.format(statistics!!.credit)
        binding.summaryLabel7.text = formatter.format(statistics!!.debit)
        // The balance is credit minus debit, so 500 and 750 give "-250".
        binding.summaryLabel2.text = formatter.format(statistics!!.credit - statistics!!.debit)
    }

    /**
     * Debit slices come first with indices 0 to d-1, then credit slices continue from d. Each
     * index is both the x index and the position in xEntries, and onValueSelected relies on this
     * order to map a tapped slice back to its type. Returns null when the fragment is detached.
     */
    private fun createPieData(): PieData? {
        if (context == null) {
            return null
        }

        // Colors and text data of slices
        val yEntries = ArrayList<Entry>()
        val xEntries = ArrayList<String?>()
        var index = 0

        // Slice colors
        val colors = ArrayList<Int>()

        // Add debit data
        for ((key, value) in statistics!!.recordTypesPieChartDebitData) {
            xEntries.add(AppState.recordTypes().getRecordTypeById(key))
            yEntries.add(Entry(value.toFloat(), index))
            colors.add(ContextCompat.getColor(requireActivity(), R.color.blackOpaque25))
            index++
        }

        // Add credit data - add offset to index count
        for ((key, value) in statistics!!.recordTypesPieChartCreditData) {
            xEntries.add(AppState.recordTypes().getRecordTypeById(key))
            yEntries.add(Entry(value.toFloat(), index))
            colors.add(ContextCompat.getColor(requireActivity(), R.color.colorPrimary))
            index++
        }

        // Create pie data set of entries
        val dataSet = PieDataSet(yEntries, "")
        // The formatter receives this fragment as its ChartDataProvider.
        dataSet.valueFormatter = ChartLabelFormatter(this)

        // Add some colors and styling
        dataSet.colors = colors
        dataSet.sliceSpace = 2f

        dataSet.valueTextColor = Color.BLACK
        dataSet.valueTextSize = 12f
        return PieData(xEntries, dataSet)
    }

    /**
     * Only changes the shared filter's flags; it neither persists the filter nor reloads data.
     */
    private fun resetFilterFlags() {
        AppState.recordFilter().isUseTimeInterval = false
        AppState.recordFilter().isUseAmountType = false
        AppState.recordFilter().isUseRecordTypes = false
        AppState.recordFilter().isUseTimeInterval = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Use data binding
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_balance_overview,
            container,
            false
        )
        // Set the lifecycle owner to this fragment
        binding.lifecycleOwner = this

        // Init default date selection
        initCurrentDate()
        setupChart()

        binding.backButton.setOnClickListener {
            listener?.onAction()
        }

        setLabelText(AppPreferences.getCurrencySymbol(requireContext()))

        return binding.root
    }

    /**
     * Returns a placeholder text when there is no active user or filter; otherwise it formats the
     * filter's from and to dates as "from - to".
     */
    fun getDateRangeLabel(): String {
        return if (AppState.activeUser() == null || AppState.recordFilter() == null) {
            "From date (not set) - To date (not set)"
        } else DateUtils.createDateFormat().format(
            AppState.recordFilter().fromDate.time
        ) + " - " + DateUtils.createDateFormat()
            .format(AppState.recordFilter().toDate.time)
    }

    /** Computes the from/to dates for the selected time filter. */
    fun computeDateRange() {
        // Both calendars start at the current time and are passed to the DateUtils helpers, then
        // stored as they are. For the custom filter neither is changed, so both stay at now and
        // only a warning is logged.
        val from = DateUtils.now()
        val to = DateUtils.now()

        when (timeFilter) {
            TimeFilter.TIME_FILTER_THIS_WEEK -> DateUtils.setWeekRange(from, to, weekStart, weekEnd)
            TimeFilter.TIME_FILTER_THIS_MONTH -> DateUtils.setToMonthBounds(from, to)
            TimeFilter.TIME_FILTER_LAST_MONTH -> DateUtils.setPreviousMonthRange(from, to)
            TimeFilter.TIME_FILTER_THIS_YEAR -> DateUtils.setYearBounds(from, to)
            else -> Logger.warn("Unhandled DateRange filter value")
        }

        fromCalendar = from
        toCalendar = to
    }

    /**
     * Stores the selected spinner position and the matching time filter.
     */
    fun setSelectedPeriod(position: Int) {
        selectedPeriodIndex = position

        // Update data filter
        timeFilter = when (position) {
            0 -> {
                AnalyticsLogger.logEvent("duration_week_selected")
                TimeFilter.TIME_FILTER_THIS_WEEK
            }

            1 -> {
                AnalyticsLogger.logEvent("duration_month_selected")
                TimeFilter.TIME_FILTER_THIS_MONTH
            }

            2 -> {
                AnalyticsLogger.logEvent("duration_last_month_selected")
                TimeFilter.TIME_FILTER_LAST_MONTH
            }

            3 -> {
                AnalyticsLogger.logEvent("duration_year_selected")
                TimeFilter.TIME_FILTER_THIS_YEAR
            }

            4 -> {
                AnalyticsLogger.logEvent("duration_custom_selected")
                TimeFilter.TIME_FILTER_CUSTOM
            }

            else -> TimeFilter.TIME_FILTER_THIS_WEEK
        }
    }

    override fun onResume() {
        super.onResume()

        // Sync time filter with the spinner selection
        setSelectedPeriod(binding.toSpinner.selectedItemPosition)

        // Log screen view event
        AnalyticsLogger.logScreenView("BalanceOverviewFragment", javaClass.simpleName)

        // Update analytics with current account counts
        AnalyticsReporter.updateAccountCounts()
    }

    override fun onStart() {
        super.onStart()

        // Registration here is paired with unregistering in onStop, so events are received only
        // while the fragment is started.
        EventBus.getDefault().register(this)

        setupPeriodSpinner()
        setupAccountSpinner()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)

        // Save
        AppPreferences.setSpinInterval(requireContext(), binding.toSpinner.selectedItemPosition)
    }

    override fun onFilteredRecordsWithStatisticsLoaded(
        fromDate: Calendar,
        toDate: Calendar,
        statistics: RecordStatistics,
        filter: RecordFilter
    ) {
        this.statistics = statistics
        Logger.info("onFilteredRecordsWithStatisticsLoaded -> onFilteredRecordsWithStatisticsLoaded: $statistics")
        updateViews()
    }

    @Subscribe
    fun onMessageEvent(event: RecordAddedEvent?) {
        Logger.debug("EventRecordAdded")

        loadData()
    }

    override fun onNothingSelected() {
        // Ignore
    }

    /**
     * An xIndex below the debit count resolves to a debit type; otherwise the debit count is
     * subtracted to get the credit index. With 3 debit and 2 credit slices, xIndex 4 gives "" from
     * the debit lookup and then credit index 1. A debit type whose name is empty also falls
     * through to the credit lookup.
     */
    override fun onValueSelected(e: Entry, dataSetIndex: Int, h: Highlight) {
        // Show toast for performed selection
        var type = getDebitTypeName(e.xIndex)
        if (TextUtils.isEmpty(type)) {
            type = getCreditTypeName(e.xIndex - statistics!!.recordTypesPieChartDebitData.size)
        }
        Toast.makeText(context, "$type: ${e.`val`}", Toast.LENGTH_LONG).show()
    }

    override fun getCreditTypeName(index: Int): String {
        // The loop only looks for i == index, so any index outside 0 to size-1 returns "". The key
        // order comes from the map's iteration order, the same order createPieData used, as long
        // as the map has not changed since.
        for (i in 0 until statistics!!.recordTypesPieChartCreditData.size) {
            if (i == index) {
                val id: Long = statistics!!.recordTypesPieChartCreditData.keys.toTypedArray()[i].toLong()
                return AppState.recordTypes().getRecordTypeById(id)
            }
        }
        return ""
    }

    override fun getDebitTypeName(index: Int): String {
        for (i in 0 until statistics!!.recordTypesPieChartDebitData.size) {
            if (i == index) {
                val id: Long = statistics!!.recordTypesPieChartDebitData.keys.toTypedArray()[i].toLong()
                return AppState.recordTypes().getRecordTypeById(id)
            }
        }
        return ""
    }

    @Subscribe
    fun onMessageEvent(event: AccountsChangedEvent?) {
        Logger.debug("EventAccountsChanged")
        // The filter's user follows AppState.currentUser and the filter is persisted before the
        // account spinner is rebuilt and data is reloaded.
        AppState.recordFilter().user = AppState.currentUser

        // Save filter
        AppPreferences.saveDashboardFilter(requireContext(), AppState.recordFilter())

        setupAccountSpinner()
        loadData()
    }

    @Subscribe
    fun onMessageEvent(event: ActiveAccountChangedEvent?) {
        Logger.info("EventActiveUserChanged")

        // Update filter
        AppState.recordFilter().user = AppState.currentUser

        // Save filter
        AppPreferences.saveDashboardFilter(requireContext(), AppState.recordFilter())
        loadData()
    }

    @Subscribe
    fun onMessageEvent(event: RecordEditedEvent?) {
        Logger.info("EventRecordEdited")
        loadData()
    }

    @Subscribe
    fun onMessageEvent(event: RecordTypesLoadedEvent?) {
        Logger.info("EventRecordTypesLoaded")
        loadData()
    }

    @Subscribe
    fun onMessageEvent(event: DashboardFilterUpdatedEvent) {
        // Replaces the shared filter, refreshes the custom entry's label and persists the filter
        // before the spinner is adjusted.
        AppState.setRecordFilter(event.filter)

        // Update last sub item - date range
        periodAdapter!!.updateLastSubItem(getDateRangeLabel())

        // Save filter
        AppPreferences.saveDashboardFilter(requireContext(), AppState.recordFilter())
        Logger.debug(
            "EventDashboardFilterUpdated -> updated filter && loadData(): %s ",
            event.filter.toString()
        )


        // Update spinner selection if from/to dates are selected
        if (AppState.recordFilter().isUseTimeInterval) {
            // Set selected interval as custom filter
            setSelectedPeriod(binding.toSpinner.count - 1)
            computeDateRange()
            binding.toSpinner.setSelection(selectedPeriodIndex)
            EventBus.getDefault().post(DashboardFilterChangedEvent(fromCalendar, toCalendar))
        } else if (!AppState.recordFilter().isUseTimeInterval) {
            // Reset to "This Week"
            if (selectedPeriodIndex == binding.toSpinner.count - 1) {
                setSelectedPeriod(0) // Reset to "This Week"
                computeDateRange()
                binding.toSpinner.setSelection(selectedPeriodIndex)
                EventBus.getDefault().post(DashboardFilterChangedEvent(fromCalendar, toCalendar))
            }
        }
        // Reloads in every case. With a time interval set, loadData reads the new filter's own
        // dates.
        loadData()
    }
}
