/*
 * Shows an employee's work days, one row each, with date, arrival, departure, worked hours and
 * pay. Rows come from entryItems, which holds the employee's work days sorted by
 * WorkDayEntryDescComparator at construction. Duration and pay are both derived from the count of
 * half hours between entry and exit.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billing.AmountFormatter
import app.billing.DateUtils
import app.holder.WorkDayViewHolder
import app.ui.binding.WorkDayItemBinding
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.model.Employee
import org.valdator.bangla.taka.converter.model.WorkDay

class WorkDayAdapter(
    private val context: Context,
    private val employee: Employee
) : RecyclerView.Adapter<WorkDayViewHolder>() {

    private val entryItems: MutableList<WorkDay> = mutableListOf()
    private val exitItems: MutableList<WorkDay> = mutableListOf()

    init {
        entryItems.addAll(
            employee.workDays.sortedWith(WorkDayEntryDescComparator()).toMutableList()
        )
        exitItems.addAll(
            employee.workDays.sortedWith(WorkDayEntryOrder()).toMutableList()
        )
    }

    override fun getItemCount(): Int = entryItems.size

    override fun onBindViewHolder(holder: WorkDayViewHolder, position: Int) = bindWorkDay(holder, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkDayViewHolder = WorkDayViewHolder(
        WorkDayItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    fun bindWorkDay(holder: WorkDayViewHolder, position: Int) {
        val entryDay = entryItems[position]
        holder.dateView.text = DateUtils.formatDateMillis(entryDay.entryTime)
        holder.arrivalView.text = DateUtils.formatTime(entryDay.entryTime)
        // A zero exit time is shown as the empty_time text instead of a formatted time.
        holder.departureView.text =
            if (0L == entryDay.exitTime) context.getString(R.string.empty_time) else DateUtils.formatTime(
                entryDay.exitTime
            )

        // the duration is counted in half-hour steps
        val halfHours = DateUtils.getHalfHoursBetween(entryDay.entryTime, entryDay.exitTime)
        // One half hour shows 0.5 and pays for one unit. A larger count shows halfHours / 2.0 (for
        // example, 5 gives 2.5) and passes halfHours to formatEmployeeSalary. Zero or a negative
        // count shows 0 for both duration and salary.
        if (1 == halfHours) {
            holder.durationView.text = context.getString(R.string.duration_in_hours, "0.5")
            holder.salaryView.text = context.getString(
                R.string.salary_with_currency,
                AmountFormatter.formatEmployeeSalary(1, employee)
            )
        } else if (1 < halfHours) {
            holder.durationView.text = context.getString(R.string.duration_in_hours, (halfHours / 2.0).toString())
            holder.salaryView.text = context.getString(
                R.string.salary_with_currency,
                AmountFormatter.formatEmployeeSalary(halfHours, employee)
            )
        } else {
            holder.durationView.text = context.getString(R.string.duration_in_hours, "0")
            holder.salaryView.text = context.getString(R.string.salary_with_currency, "0")
        }
    }
}
