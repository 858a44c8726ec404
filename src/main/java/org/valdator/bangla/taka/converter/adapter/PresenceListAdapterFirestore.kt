/*
 * Lists paged Firestore Employee documents and shows, for each one, its WorkDay on
 * presenceListDay: entry and exit times, worked hours and salary. WorkDays do not come from the
 * paging query. They sit in a caller-supplied mutable list and are matched by employeeFirestoreId,
 * and a fresh WorkDay is built when none matches. replaceWorkDays and updatePresenceDay change
 * this shared state, but nothing here rebinds rows, so only rows bound afterwards reflect it. A
 * click passes the employee, its WorkDay looked up at that moment, and the list type to the
 * listener.
 */
package org.valdator.bangla.taka.converter.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ba.PresenceClickListener
import com.firebase.ui.firestore.paging.FirestorePagingAdapter
import com.firebase.ui.firestore.paging.FirestorePagingOptions
import com.firebase.ui.firestore.paging.LoadingState
import ea.AmountFormatter
import ea.DateHelper
import fa.PresenceViewHolder
import java.util.Calendar
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.model.Employee
import org.valdator.bangla.taka.converter.model.WorkDay
import ua.AppLog
import v9.PresenceItemBinding
import z9.PresenceListType

class PresenceListAdapterFirestore(private val context: Context, private val listener: PresenceClickListener?, private val workDays: MutableList<WorkDay>,
                                   private val presenceListType: PresenceListType, options: FirestorePagingOptions<Employee>, presenceListDay: Calendar) : FirestorePagingAdapter<Employee, PresenceViewHolder>(options) {

    /**
     * A var so that updatePresenceDay can swap the day. Both binding and the click listener read
     * it.
     */
    private var presenceListDay = presenceListDay
    
    private val clickListener = View.OnClickListener { v ->
        val employee = v.tag as Employee
        // The WorkDay is resolved again at click time rather than taken from the bind, so the
        // listener sees the current workDays and day even if they changed after the row was drawn.
        listener?.onPresenceClick(employee, findWorkDay(employee, workDays, this.presenceListDay), presenceListType)
    }

    override fun onError(e: Exception) {
        // The exception is logged after the base adapter's handling.
        super.onError(e)
        AppLog.error(e)
    }

    /**
     * Only logs the paging state.
     */
    override fun onLoadingStateChanged(state: LoadingState) {
        when (state) {
            LoadingState.LOADING_INITIAL -> AppLog.debug("LoadingState.LOADING_INITIAL")
            LoadingState.LOADING_MORE -> AppLog.debug("LoadingState.LOADING_MORE")
            LoadingState.LOADED -> AppLog.debug("LoadingState.LOADED")
            LoadingState.ERROR -> AppLog.debug("LoadingState.ERROR")
            LoadingState.FINISHED -> AppLog.debug("LoadingState.FINISHED")
        }
    }

    override fun onBindViewHolder(holder: PresenceViewHolder, position: Int, employee: Employee) {
        holder.nameText.text = employee.name
        val workDay = findWorkDay(employee, workDays, presenceListDay)

        // A WorkDay whose firestoreId is null or empty is treated as having no stored record, so
        // placeholder times are shown. Duration and salary are blanked so a recycled row does not
        // keep old values.
        if (TextUtils.isEmpty(workDay.firestoreId)) {
            AppLog.debug("View ListType: %s workDay not found", presenceListType.toString())
            AppLog.warn("workday is empty")
            holder.entryTimeText.text = context.getString(R.string.empty_time)
            holder.exitTimeText.text = context.getString(R.string.empty_time)
            holder.durationText.text = ""
            holder.salaryText.text = ""
        } else {
            AppLog.debug("View ListType: %s workDay: %s", presenceListType.toString(), workDay.toString())
            holder.entryTimeText.text = DateHelper.formatTime(workDay.entryTime)
            holder.exitTimeText.text = DateHelper.getExitTimeText(context, workDay)
            // counted in half hours
            val durationInHours = DateHelper.countHalfHours(workDay.entryTime, workDay.exitTime)
            // The count is in half hours, so a value of 1 means 30 minutes and displays as "0.5".
            // The salary is computed from that single half hour.
            if (durationInHours == 1) {
                holder.durationText.text = context.getString(R.string.duration_in_hours, "0.5")
                holder.salaryText.text = context.getString(R.string.salary_with_currency, AmountFormatter.formatSalary(1, employee))
            } else if (durationInHours > 1) {
                // Example: a count of 7 gives 7 / 2.0 = 3.5 hours shown. The salary is computed
                // from the half-hour count 7, not from 3.5.
                holder.durationText.text = context.getString(R.string.duration_in_hours, (durationInHours / 2.0).toString())
                holder.salaryText.text = context.getString(R.string.salary_with_currency, AmountFormatter.formatSalary(durationInHours, employee))
            } else {
                // A count of zero or less shows 0 hours and a salary of "0" without calling
                // formatSalary.
                holder.durationText.text = context.getString(R.string.duration_in_hours, "0")
                holder.salaryText.text = context.getString(R.string.salary_with_currency, "0")
            }
        }

        holder.binding.root.let {
            // The Employee is tagged on each bind because the click listener depends on it to find
            // the WorkDay.
            it.tag = employee
            it.setOnClickListener(clickListener)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresenceViewHolder {
        val binding = PresenceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PresenceViewHolder(binding)
    }

    /**
     * Returns the first WorkDay whose employeeFirestoreId matches, so any later duplicates are
     * ignored. With an empty list or no match, it builds a new WorkDay for the given day and sets
     * the employee's id. That object is not added to workDays, so each call creates another one.
     * Both branches give the same result when nothing matches.
     */
    private fun findWorkDay(employee: Employee, workDays: List<WorkDay>, presenceListDay: Calendar): WorkDay =
            if (workDays.isEmpty()) {
                DateHelper.createWorkDay(presenceListDay).apply {
                    employeeFirestoreId = employee.firestoreId
                }
            } else {
                workDays.firstOrNull { i -> i.employeeFirestoreId == employee.firestoreId } ?: DateHelper.createWorkDay(presenceListDay).apply {
                    employeeFirestoreId = employee.firestoreId
                }
            }

    /**
     * Only stores the new day. Rows already on screen keep the old day's data until they are bound
     * again.
     */
    fun updatePresenceDay(newPresenceDay: Calendar) {
        AppLog.debug("updatePresenceListDay")
        this.presenceListDay = newPresenceDay
    }

    /**
     * Clears and refills the same list object passed to the constructor, so the caller's list
     * changes in place. Rows update only when they are rebound.
     */
    fun replaceWorkDays(newWorkDayList: List<WorkDay>) {
        AppLog.debug("replaceWorkDays")
        this.workDays.clear()
        this.workDays.addAll(newWorkDayList)
    }

}
