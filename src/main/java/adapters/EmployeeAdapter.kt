/*
 * Shows employees from EmployeeBox in a RecyclerView and narrows them with a text filter. The
 * constructor fills two lists from the store. bindEmployee always reads the filtered list, and
 * filter rebuilds that list from the full one before redrawing. Each bound row's root view carries
 * its Employee as a tag, and one shared click listener reads that tag to log the tap and pass the
 * employee on.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billing.AnalyticsLogger
import app.ui.binding.EmployeeItemBinding
import java.util.Locale
import app.navigation.EmployeeSelectionListener
import org.valdator.bangla.taka.converter.model.Employee
import app.persistence.EmployeeBox
import app.holder.EmployeeViewHolder

class EmployeeAdapter(private val listener: EmployeeSelectionListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val allEmployees = mutableListOf<Employee>()
    private val filteredEmployees = mutableListOf<Employee>()
    private val clickListener: View.OnClickListener?

    init {
        loadEmployees()
        // One listener serves every row, so it knows which employee was tapped only from the tag
        // that bindEmployee set. The event is logged even when listener is null.
        clickListener = View.OnClickListener { v ->
            AnalyticsLogger.logEvent("employee_selected")
            val employee = v.tag as Employee
            if (listener != null) {
                listener.onEmployeeSelected(employee)
            }
        }
    }

    /**
     * Reads the store twice and sorts each result with a different comparator. The shown list
     * keeps the EmployeeNameSorter order until the first filter call, and after that it follows
     * the allEmployees order. A null result from the store throws at !!.
     */
    private fun loadEmployees() {
        filteredEmployees.addAll(
            EmployeeBox.getAllEmployees()?.sortedWith(
                EmployeeNameSorter()
            )?.toMutableList()!!
        )
        allEmployees.addAll(
            EmployeeBox.getAllEmployees()?.sortedWith(
                EmployeeNameSortOrder()
            )?.toMutableList()!!
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindEmployee(holder as EmployeeViewHolder, position)
    }

    fun bindEmployee(viewHolder: EmployeeViewHolder, position: Int) {
        val employee = filteredEmployees.get(position)
        viewHolder.nameView.text = employee.name
        viewHolder.mobileView.text = employee.phone
        viewHolder.addressView.text = employee.address
        val itemLayoutView: View = viewHolder.binding.getRoot()
        itemLayoutView.tag = employee
        itemLayoutView.setOnClickListener(clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmployeeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = EmployeeItemBinding.inflate(inflater, parent, false)
        return EmployeeViewHolder(binding)
    }

    fun filter(text: String) {
        filteredEmployees.clear()
        if (text.isEmpty()) {
            filteredEmployees.addAll(allEmployees)
        } else {
            // Text made only of spaces is not empty but trims to an empty key, which every name
            // contains, so all employees stay listed. A key "EMP" lowercases to "emp" and matches
            // an ID such as "Emp-07".
            val key = text.trim().lowercase(Locale.getDefault())
            for (employee in allEmployees) {
                val culledText = employee.name.trim().lowercase(Locale.getDefault())
                // The name is trimmed and lowercased before matching, the employee ID lowercased.
                if (culledText.contains(key)
                    || employee.employeeId.lowercase(Locale.getDefault()).contains(key)
                ) {
                    filteredEmployees.add(employee)
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return filteredEmployees.size
    }
}
