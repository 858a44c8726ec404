package org.valdator.bangla.taka.converter.fragment

import aa.EventActiveUserChanged
import aa.EventRecordListFilterUpdated
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import ba.BaseFragment
import ba.RecordListFragmentListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import ja.f_2
import ja.m_2
import ua.c_2
import ea.CurrencyHelper
import ea.DateHelper
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.data.RecordListItemFirebase
import org.valdator.bangla.taka.converter.data.RecordTypesFirebase
import org.valdator.bangla.taka.converter.firestore.RecordContext
import org.valdator.bangla.taka.converter.firestore.RecordDAO
import org.valdator.bangla.taka.converter.firestore.RecordTypeContext
import org.valdator.bangla.taka.converter.firestore.RecordTypeDAO
import org.valdator.bangla.taka.converter.model.Record
import org.valdator.bangla.taka.converter.model.RecordType
import v9.FragmentRecordListBinding
import x9.RecordListAdapter
import x9.RecordSelectListener
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * A fragment representing a list of Items.
 * Activity using this Fragment must implement the
 * [RecordListFragmentListener] interface.
 */
class RecordListFragmentFirebase : BaseFragment(), RecordSelectListener {

    /**
     * Set by no code here; loadingMore below is the flag that addPaginationListener resets.
     */
    private var loading = false
    /**
     * Reset to false each time a record snapshot rebuilds the list, before a fresh
     * PaginationScrollListener is attached.
     */
    private var loadingMore = false

    private var listener: RecordListFragmentListener? = null

    /**
     * Holds the last document of the most recent non-empty record snapshot; an empty snapshot
     * leaves the previous value in place.
     */
    private var lastSnapshot: DocumentSnapshot? = null

    /**
     * Replaced on every filter or user change; listenRecords removes the old registration before
     * it stores a new one.
     */
    private var recordListener: ListenerRegistration? = null

    private var recordTypeListener: ListenerRegistration? = null

    private var paginationScrollListener: PaginationScrollListener? = null

    private var binding: FragmentRecordListBinding? = null
    /**
     * Flat list that mixes one day-header item before each day's records, passed to each
     * RecordListAdapter by reference and rebuilt in place on every record snapshot.
     */
    private val items: MutableList<RecordListItemFirebase> = ArrayList()
    /**
     * Refilled on every record-type snapshot and wrapped in RecordTypesFirebase for the adapter.
     */
    private val recordTypes: MutableList<RecordType> = ArrayList()

    /**
     * Reused as the open lower bound and reset to epoch 0 in buildRecordQuery when no time
     * interval is used.
     */
    private var fromCalendar = Calendar.getInstance()
    private var toCalendar = Calendar.getInstance()

    /**
     * Records are only subscribed from inside this listener, so the list stays empty until the
     * record types of the current user have arrived at least once.
     */
    private fun subscribeRecordTypes() {
        recordTypeListener?.remove()
        val userId = CurrencyHelper.getUserId(requireActivity())
        // The previous registration is already removed, so an empty user id leaves no record-type
        // listener at all.
        if (TextUtils.isEmpty(userId)) {
            return
        }
        recordTypeListener = RecordTypeDAO
            .getListRecordTypesQuery(userId)
            .addSnapshotListener { value, e ->
                c_2.f("Record listener %d snapshot received", value?.size())
                if (e != null) {
                    c_2.i(e, "Real time RecType listener failed.")
                    return@addSnapshotListener
                }
                if (value != null) {
                    recordTypes.clear()
                    for (doc in value) {
                        c_2.f("Firestore recType ID " + doc.l() + " => " + doc.i())
                        recordTypes.add(RecordTypeContext.getRecordTypeFromFirestoreDoc(doc))
                    }
                    val context = activity
                    if (context != null) {
                        // A new adapter is built on every type snapshot so that type changes reach
                        // the rows; it shares the same items list, which is rebuilt afterwards.
                        binding!!.recyclerView.adapter = RecordListAdapter(
                            context,
                            items,
                            RecordTypesFirebase(recordTypes),
                            this
                        )
                        listenRecords()
                    }
                }
            }
    }


    /**
     * Each snapshot replaces the whole list, so the screen always reflects exactly the latest
     * result set of the current filter.
     */
    private fun listenRecords() {
        val userId = CurrencyHelper.getUserId(requireActivity())
        if (TextUtils.isEmpty(userId)) {
            c_2.g("getRecordsFromFirestore is empty. returning...")
            return
        }
        // Drop the listener of the previous query so only the current filter feeds the list
        recordListener?.remove()
        recordListener = buildRecordQuery()
            .addSnapshotListener { snapshots, e ->
                c_2.a("Record listener %d snapshots received", snapshots?.size())

                if (e != null) {
                    c_2.i(e, "Real time Record listener failed.")
                    return@addSnapshotListener
                }

                if (snapshots != null) {
                    val records: MutableList<Record> = ArrayList()
                    for (doc in snapshots) {
                        c_2.f("Firestore record id " + doc.l() + " => " + doc.i())
                        records.add(RecordContext.getRecordFromFirestoreDoc(doc!!))
                    }
                    // lastSnapshot is taken from the end of the snapshot, which under the
                    // descending date order is the oldest record shown.
                    if (snapshots.size() > 0) {
                        lastSnapshot = snapshots.documents[snapshots.size() - 1]
                    }
                    // buildListItems only appends and computes header positions assuming items
                    // starts empty, so clearing first is required.
                    items.clear()
                    buildListItems(records)
                    addPaginationListener()
                }
            }

    }

    private fun buildRecordQuery(): Query {
        val recordFilter = recordFilterStore.getRecordListFilter()
        // Epoch 0 to Long.MAX_VALUE makes the date bounds cover every record when the filter has
        // no time interval.
        fromCalendar.timeInMillis = 0
        toCalendar.timeInMillis = Long.MAX_VALUE

        val _fromCalendar: Calendar = if (recordFilter.isUseTimeInterval) {
            recordFilter.fromDate
        } else {
            fromCalendar
        }

        val _toCalendar: Calendar = if (recordFilter.isUseTimeInterval) {
            recordFilter.toDate
        } else {
            toCalendar
        }

        val userID = CurrencyHelper.getUserId(requireContext())

        var query = RecordDAO.getListRecordsByFromAndToDatesQuery(
            userID,
            _fromCalendar.timeInMillis,
            _toCalendar.timeInMillis
        )

        // amountType 1 and 2 each pass a different credit flag; any other value adds no credit
        // condition.
        if (recordFilter.isUseAmountType) {
            if (recordFilter.amountType == 1) {
                query = query.J("credit", true)
            } else if (recordFilter.amountType == 2) {
                query = query.J("credit", false)
            }
        }
        if (recordFilter.isUseRecordTypes && recordFilter.recordTypesFirebase.size > 0) {
            // Only lists of up to 10 types are applied. A longer list is reported to
            // Crashlytics and the query runs without a type filter.
            if (recordFilter.recordTypesFirebase.size <= 10) {
                query = query.M("recordType", recordFilter.recordTypesFirebase)
            } else {
                FirebaseCrashlytics.getInstance().recordException(
                    RuntimeException("recordTypesFirebase is more than 10")
                )
            }

        }
        // The note condition is applied only when string search is on and the search text is
        // non-empty.
        if (recordFilter.isUseStringSearch && !TextUtils.isEmpty(recordFilter.searchString)) {
            query = query.J("note", recordFilter.searchString)
        }
        // The current account name is always part of the query, whatever the filter says.
        query = query.J("account", CurrencyHelper.getAccount(requireActivity()).name)

        query = query.orderBy("date", Query.Direction.DESCENDING)
        return query.u(15)
    }

    private fun addPaginationListener() {
        loadingMore = false
        paginationScrollListener?.let { binding!!.recyclerView.removeOnScrollListener(it) }
        paginationScrollListener = PaginationScrollListener(this)
        binding!!.recyclerView.addOnScrollListener(
            paginationScrollListener!!
        )
    }

    /**
     * Example with records r0 and r1 on day A and r2 on day B: header A goes to index 0, r0 to 1,
     * r1 to 2, then header B to dates.size + i = 1 + 2 = 3 and r2 to 4.
     */
    private fun buildListItems(records: List<Record>) {
        val dates = ArrayList<Date>()
        if (records.size > 0) {
            val dayCalendar = Calendar.getInstance()
            // Int.MIN_VALUE marks that no day header exists yet, so the first record writes no
            // totals.
            var indexDayCalendar = Int.MIN_VALUE
            var dailYCredit = 0.0
            var dailyDebit = 0.0
            for (i in records.indices) {
                dayCalendar.timeInMillis = records[i].date
                DateHelper.clearTime(dayCalendar)
                // Days are compared by the Date value left after DateHelper.clearTime; a day is
                // added to dates only once.
                if (!dates.contains(dayCalendar.time)) {
                    // Totals of the finished day are written to its header just before the next
                    // day's header starts.
                    if (indexDayCalendar != Int.MIN_VALUE) {
                        items[indexDayCalendar].credit = dailYCredit
                        items[indexDayCalendar].debit = dailyDebit
                    }
                    dailYCredit = 0.0
                    dailyDebit = 0.0
                    // Before this header, items holds dates.size headers and i records, so their
                    // sum is the header's position.
                    indexDayCalendar = dates.size + i
                    dates.add(dayCalendar.time)
                    val item = RecordListItemFirebase(
                        dayCalendar.time,
                        indexDayCalendar
                    )
                    items.add(item)
                }
                if (!records[i].credit) {
                    // Debits are stored as a negative sum: a day with 100 credit and 40 debit ends
                    // with credit 100.0 and debit -40.0.
                    dailyDebit -= records[i].amount.toDouble()
                } else {
                    dailYCredit += records[i].amount.toDouble()
                }
                val item = RecordListItemFirebase(records[i], indexDayCalendar)
                items.add(item)
            }
            // The last day has no following header to trigger the write, so its totals are set
            // after the loop.
            items[indexDayCalendar].credit = dailYCredit
            items[indexDayCalendar].debit = dailyDebit
        }
        // If the adapter is null the safe call skips the refresh; the loading view is hidden even
        // when the result is empty.
        binding!!.recyclerView.adapter?.notifyDataSetChanged()
        if (binding!!.loadingView.visibility == View.VISIBLE) {
            binding!!.loadingView.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement RecordListFragmentListener, otherwise attaching fails with a
        // RuntimeException.
        if (context is RecordListFragmentListener) {
            listener = context
        } else {
            throw RuntimeException(
                context.toString()
                        + " must implement RecordListFragmentListenerFirebase"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment.
        binding =
            DataBindingUtil.inflate(layoutInflater, R.layout.fragment_record_list, container, false)

        binding!!.lifecycleOwner = this
        // Set the layout manager
        with(binding!!.recyclerView) {
            layoutManager = LinearLayoutManager(context)
        }

        // Stays visible until buildListItems has run once for a record snapshot.
        binding!!.loadingView.visibility = View.VISIBLE

        // Starts the chain: type snapshot, then adapter, then record listener.
        subscribeRecordTypes()
        return binding!!.root
    }



    /**
     * Both registrations are removed when the view goes away; the fields keep their references,
     * and later calls to remove them again come from the subscribe methods.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (recordListener != null) {
            c_2.a("recordListener removed")
            recordListener!!.remove()
        }
        if (recordTypeListener != null) {
            c_2.f("recordTypeListener removed")
            recordTypeListener!!.remove()
        }
    }

    /**
     * Forwards the tapped record to the host; with no listener set the selection is ignored.
     */
    override fun onRecordSelected(record: Record) {
        listener?.onRecordSelected(record)
    }


    override fun onStart() {
        super.onStart()
        // Called with this fragment in onStart and paired with the call in onStop, so the handlers
        // below are tied to the started period.
        f_2.c().n(this)
    }

    override fun onStop() {
        f_2.c().p(this)
        super.onStop()
    }

    @m_2
    fun onMessageEvent(event: EventRecordListFilterUpdated) {
        c_2.a("EventRecordListFilterUpdated %s", event.filter.toString())
        // The filter is stored first, then read back from the store before saving and querying, so
        // both use the stored form.
        recordFilterStore.setRecordListFilter(event.filter)
        val filter = recordFilterStore
            .getRecordListFilter()
        CurrencyHelper.saveRecordFilter(requireContext(), filter)
        // Only the record listener is replaced; record types stay as they are.
        listenRecords()
    }
    @m_2
    fun onMessageEvent(event: EventActiveUserChanged) {
        c_2.a("EventActiveUserChanged")
        // The type snapshot also calls listenRecords, so records may be subscribed twice in a row;
        // each call drops the previous registration first.
        subscribeRecordTypes()
        listenRecords()
    }

    companion object

}
