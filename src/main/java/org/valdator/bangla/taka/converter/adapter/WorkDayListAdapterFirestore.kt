/*
 * Lists one employee's work days from a paged Firestore query, showing the date, entry and exit
 * times, worked hours and pay for each row. The employee passed at construction is used for the
 * salary of every row, so one adapter serves one employee. Worked time is reduced to half-hour
 * units, and both the displayed hours and the salary come from that single count. Loading states
 * and errors are only logged.
 */
package org.valdator.bangla.taka.converter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.firebase.ui.firestore.paging.FirestorePagingAdapter
import com.firebase.ui.firestore.paging.FirestorePagingOptions
import com.firebase.ui.firestore.paging.LoadingState
import ea.AmountFormatter
import ea.DateHelper
import fa.WorkDayViewHolder
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.model.Employee
import org.valdator.bangla.taka.converter.model.WorkDay
import ua.AppLog
import v9.WorkDayItemBinding

class WorkDayListAdapterFirestore(
    private val context: Context,
    private val employee: Employee,
    options: FirestorePagingOptions<WorkDay>
) : FirestorePagingAdapter<WorkDay, WorkDayViewHolder>(options) {

    override fun onError(e: Exception) {
        super.onError(e)
        AppLog.error(e)
    }

    override fun onLoadingStateChanged(state: LoadingState) {
        when (state) {
            LoadingState.LOADING_INITIAL -> AppLog.debug("LoadingState.LOADING_INITIAL")
            LoadingState.LOADING_MORE -> AppLog.debug("LoadingState.LOADING_MORE")
            LoadingState.LOADED -> AppLog.debug("LoadingState.LOADED")
            LoadingState.ERROR -> AppLog.debug("LoadingState.ERROR")
            LoadingState.FINISHED -> AppLog.debug("LoadingState.FINISHED")
        }
    }

    override fun onBindViewHolder(holder: WorkDayViewHolder, position: Int, workDay: WorkDay) {
        // The date column is taken from the entry time, so a shift is listed under the day it
        // started.
        holder.date.text = DateHelper.formatDate(workDay.entryTime)
        holder.entryTime.text = DateHelper.formatTime(workDay.entryTime)
        holder.exitTime.text = DateHelper.formatTime(workDay.exitTime)

        // Worked time is counted in half-hour units
        val halfHours = DateHelper.halfHoursBetween(workDay.entryTime, workDay.exitTime)
        // There are three cases. One half-hour shows "0.5" and pays one unit. More than one
        // half-hour is divided by 2, so 5 shows "2.5" and calls salaryFor(5, employee). Zero or
        // fewer shows "0" for both fields without calling salaryFor.
        if (halfHours == 1) {
            // The literal "0.5" matches what 1 / 2.0 would print, so this branch shows the same
            // hours text as the general branch would.
            holder.duration.text = context.getString(R.string.duration_in_hours, "0.5")
            val salary = AmountFormatter.salaryFor(1, employee)
            holder.salary.text = context.getString(R.string.salary_with_currency, salary)
        } else if (halfHours > 1) {
            // Dividing by 2.0 keeps the half, so 3 gives 1.5 instead of 1. An even count such as 4
            // prints as "2.0".
            holder.duration.text = context.getString(R.string.duration_in_hours, (halfHours / 2.0).toString())
            val salary = AmountFormatter.salaryFor(halfHours, employee)
            holder.salary.text = context.getString(R.string.salary_with_currency, salary)
        } else {
            // Salary is a fixed "0" string here, so no rate lookup happens when the count is not
            // positive.
            holder.duration.text = context.getString(R.string.duration_in_hours, "0")
            holder.salary.text = context.getString(R.string.salary_with_currency, "0")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkDayViewHolder {
        // attachToRoot is false because the list attaches the row view itself.
        val binding = WorkDayItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WorkDayViewHolder(binding)
    }
}
