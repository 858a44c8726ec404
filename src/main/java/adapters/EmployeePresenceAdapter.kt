/*
 * Lists employees for one date, either those present or those absent, and lets a PayrollListener
 * record a workday when a row is tapped. loadPresence fills employees (the rows shown) and
 * allEmployees (the source for filter) from WorkDayBox and EmployeeBox. It only appends, so
 * callers must start from empty lists, which init and onWorkDayChanged both ensure.
 * presenceListDay is shared by loading, binding and the click listener, so changing it through
 * onWorkDayChanged changes what every later bind and tap uses. Each bound row looks up that
 * employee's workday for the date to show times, hours and pay.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billing.AmountFormatter
import app.billing.DateUtils
import app.ui.binding.PresenceItemBinding
import org.valdator.bangla.taka.converter.enums.PresenceListType
import logging.Logger
import app.navigation.PayrollListener
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.model.Employee
import org.valdator.bangla.taka.converter.model.WorkDay
import app.persistence.EmployeeBox
import app.persistence.WorkDayBox
import app.holder.PresenceViewHolder
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class EmployeePresenceAdapter(private val context: Context, private val listener: PayrollListener?, private val presenceListType: PresenceListType, presenceDate: Calendar) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The date currently listed. Only onWorkDayChanged replaces it after construction.
     */
    private var presenceListDay: Calendar
    private var employees: MutableList<Employee>
    private var allEmployees: MutableList<Employee>
    /**
     * The workday is looked up at tap time rather than taken from the bind, so a tap after a date
     * change uses the new date. When none matches, the listener gets a fresh one from
     * DateUtils.toWorkDay.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener { view ->
        val employee = view.tag as Employee
        val workDay = findWorkDay(employee.workDays, presenceListDay)
        listener?.onWorkDayRecorded(employee, workDay, presenceListType)
    }

    init {
        presenceListDay = presenceDate
        employees = ArrayList()
        allEmployees = ArrayList()
        loadPresence(presenceListDay, presenceListType)
    }

    /**
     * Empties both lists but does not notify the adapter, so callers must notify themselves.
     */
    private fun clearLists() {
        employees.clear()
        allEmployees.clear()
    }

    private fun populateAll() {
        // Each list comes from its own read of EmployeeBox.getAllEmployees(). The !! throws if that
        // value is null.
        employees.addAll(EmployeeBox.getAllEmployees()?.sortedWith(EmployeeNameSorting())?.toList()!!)
        allEmployees.addAll(EmployeeBox.getAllEmployees()?.sortedWith(EmployeeNameComparator())?.toList()!!)
    }

    private fun loadPresence(workDayCalendar: Calendar, listType: PresenceListType) {
        // Both branches read the same WorkDayBox query for the date. They differ in whether the
        // linked employees are kept or excluded.
        when (listType) {
            PresenceListType.TYPE_PRESENCE_LIST -> {
                /*
                 * find attended employees
                 */
                val presentEmployees = WorkDayBox.findWorkDaysOn(workDayCalendar)
                // Employees are added only when the workday links to one, and indexOf skips
                // repeats, so an employee with two workdays on the date appears once. For example,
                // workdays for A, A and B give the rows A and B.
                if (!presentEmployees.isEmpty()) {
                    var workDay: WorkDay
                    for (i in presentEmployees.indices) {
                        workDay = presentEmployees[i]
                        if (workDay.employee.target != null) {
                            val leaveDateIndex = employees.indexOf(workDay.employee.target)
                            if (leaveDateIndex == -1) {
                                employees.add(workDay.employee.target)
                                allEmployees.add(workDay.employee.target)
                            }
                        }
                    }
                    Logger.info("ListType %s date %s workday found! numEmployees: %d", listType.toString(), DateUtils.formatDateMillis(workDayCalendar.timeInMillis), employees.size)
                    // Sorting is skipped for zero or one entry, and the two lists are sorted by
                    // separate comparators.
                    if (employees.size > 1) {
                        employees.sortWith(EmployeeNameOrder())
                    }
                    if (allEmployees.size > 1) {
                        allEmployees.sortWith(EmployeeNameSort())
                    }
                } else {
                    Logger.info("ListType %s date %s workday NOT found! Hiding ALL employees", listType.toString(), DateUtils.formatDateMillis(workDayCalendar.timeInMillis))
                    // Leaves both lists empty, so neither the list nor any filter shows anything
                    // for this date.
                    clearLists()
                }
            }
            PresenceListType.TYPE_ABSENCE_LIST -> {
                /*
                 * find attended employees
                 */
                val workDays = WorkDayBox.findWorkDaysOn(workDayCalendar)
                if (!workDays.isEmpty()) {
                    var workDay: WorkDay

                    /* collect the ids of employees who have a workday on this date */
                    val allIds: MutableList<Long> = ArrayList()
                    var i = 0
                    while (i < workDays.size) {
                        workDay = workDays[i]
                        if (workDay.employee.target != null) {
                            // Ids are deduplicated, so each employee id is checked once.
                            val employeeIdIndex = allIds.indexOf(workDay.employee.targetId)
                            if (employeeIdIndex == -1) {
                                allIds.add(workDay.employee.targetId)
                            }
                        }
                        i++
                    }

                    /* use employee ids to find absent employees or who do not have workday for this date */
                    val absentEmployees = EmployeeBox.getAllEmployees().filter { it.id !in allIds }
                    if (!absentEmployees.isEmpty()) {
                        employees.addAll(absentEmployees.sortedWith(EmployeeNameAscending()).toList())
                        allEmployees.addAll(absentEmployees.sortedWith(EmployeeNameRanking()).toList())
                        Logger.info("ListType %s date %s workday found! numEmployees: %d", listType.toString(), DateUtils.formatDateMillis(workDayCalendar.timeInMillis), employees.size)
                    } else {
                        Logger.info("ListType %s date %s NO employees are absent", listType.toString(), DateUtils.formatDateMillis(workDayCalendar.timeInMillis))
                        clearLists()
                    }
                } else {
                    /* no employees attended on this date, show ALL employees for add absence days */
                    Logger.info("ListType %s date %s No workday found! displaying ALL employees", listType.toString(), DateUtils.formatDateMillis(workDayCalendar.timeInMillis))
                    // With no workdays at all, every employee counts as absent, so both lists get
                    // all employees.
                    populateAll()
                }
            }
        }
    }

    /*
     * get the workday for the given date
     * or if the date is not available then return an empty workday
     */
    private fun findWorkDay(workDays: List<WorkDay>, workDayCalendar: Calendar): WorkDay {
        // Returns the first workday that DateUtils.isSameWorkDay matches, else one built by
        // DateUtils.toWorkDay. bindEmployee treats an id of 0 as no recorded workday.
        if (workDays.isEmpty()) {
            return DateUtils.toWorkDay(workDayCalendar)
        }
        // If several workdays fall on the same day, the first one in list order wins.
        for (workDay in workDays) {
            val sameDay = DateUtils.isSameWorkDay(workDay, workDayCalendar)
            if (sameDay) {
                return workDay
            }
        }
        return DateUtils.toWorkDay(workDayCalendar)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns a PresenceViewHolder.
        val viewHolder = holder as PresenceViewHolder
        bindEmployee(viewHolder, position)
    }

    /**
     * Rebuilds employees from allEmployees for the current date. A whitespace-only query trims to
     * empty and matches everyone. Names are compared lowercased and employeeId case-insensitively.
     */
    fun filter(textToSearch: String) {
        employees.clear()
        if (textToSearch.length == 0) {
            employees.addAll(allEmployees)
        } else {
            val searchText = textToSearch.trim().lowercase(Locale.getDefault())
            for (emp in allEmployees) {                /* search by name, id */
                if (emp.name.trim().lowercase(Locale.getDefault()).contains(searchText) ||
                        emp.employeeId.contains(searchText, ignoreCase = true)) {
                    employees.add(emp)
                }
            }
        }
        notifyDataSetChanged()
    }

    fun bindEmployee(holder: PresenceViewHolder, position: Int) {
        /* bind the employee at this position */
        val employee = employees[position]
        holder.employeeNameView.text = employee.name
        // Looked up on each bind from the employee's own workDays, not from the WorkDayBox query
        // that built the list.
        val workDay = findWorkDay(employee.workDays, presenceListDay)
        /*
         * if the workday has an id then update view from available data
         */
        if (workDay.id != 0L) {
            Logger.debug("View ListType: %s date %s workDay: %s", presenceListType.toString(), DateUtils.formatDateMillis(presenceListDay.timeInMillis), workDay.toString())
            holder.arrivalView.text = DateUtils.formatTime(workDay.entryTime)
            holder.departureView.text = DateUtils.formatExitTime(context, workDay)
            // The result is a count of half hours. The view shows it divided by 2.0, and the
            // salary formatter receives the raw count. For example, 5 shows "2.5", and 4 shows
            // "2.0" from Double.toString.
            val workHours = DateUtils.getHalfHoursBetween(workDay.entryTime, workDay.exitTime)
            // A count of 1 passes the literal "0.5" and the value 1. Zero or a negative count
            // shows 0 hours and 0 salary without calling the formatter.
            if (workHours == 1) {
                holder.durationView.text = context.getString(R.string.duration_in_hours, "0.5")
                holder.salaryView.text = context.getString(R.string.salary_with_currency, AmountFormatter.formatEmployeeSalary(1, employee))
            } else if (workHours > 1) {
                holder.durationView.text = context.getString(R.string.duration_in_hours, (workHours / 2.0).toString())
                holder.salaryView.text = context.getString(R.string.salary_with_currency, AmountFormatter.formatEmployeeSalary(workHours, employee))
            } else {
                holder.durationView.text = context.getString(R.string.duration_in_hours, "0")
                holder.salaryView.text = context.getString(R.string.salary_with_currency, "0")
            }
        } else {
            Logger.debug("View ListType: %s date %s workDay not found", presenceListType.toString(), DateUtils.formatDateMillis(presenceListDay.timeInMillis))
            /* view is reused so update view for default workday */
            holder.arrivalView.text = context.getString(R.string.empty_time)
            holder.departureView.text = context.getString(R.string.empty_time)
            holder.durationView.text = ""
            holder.salaryView.text = ""
        }

        /* attach tag and listener for click event */
        holder.binding.root.tag = employee
        holder.binding.root.setOnClickListener(clickListener)
    }

    /**
     * Each row is a PresenceItemBinding inflated without attaching to the parent and wrapped in a
     * PresenceViewHolder.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): PresenceViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val binding = PresenceItemBinding.inflate(inflater, viewGroup, false)
        return PresenceViewHolder(binding)
    }

    /**
     * The order matters. The date is set before loading, the lists are cleared because
     * loadPresence only appends, and notifyDataSetChanged comes last so the view reads the
     * finished lists. Any filter in effect is lost, since employees is rebuilt in full.
     */
    fun onWorkDayChanged(dateSet: Calendar) {
        Logger.info("onWorkDayChanged date %s", DateUtils.formatWithPattern(dateSet))
        presenceListDay = dateSet
        clearLists()
        loadPresence(presenceListDay, presenceListType)
        notifyDataSetChanged()
    }

    /**
     * Counts only the filtered list, so the row count follows both filter and date changes.
     */
    override fun getItemCount(): Int = employees.size
}
