package org.valdator.bangla.taka.converter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapters.WorkDayAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing.AnalyticsLogger
import app.navigation.EmployeeArgs
import app.persistence.EmployeeBox
import app.ui.binding.ContentListBinding
import org.valdator.bangla.taka.converter.activity.R

/**
 * One employee's work days, newest first: date, arrival, departure, hours and pay per day. The
 * employee comes in the "employee" argument (nav_workday_list).
 */
class WorkDayListFragment : Fragment() {
    private lateinit var binding: ContentListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_work_day_list, container, false)

        // The argument is a parcelled copy without its box store; the stored employee resolves
        // its work days.
        val argEmployee = EmployeeArgs.fromBundle(requireArguments()).employee
        val employee = EmployeeBox.employeeBox.get(argEmployee.id) ?: argEmployee

        with(binding.list) {
            layoutManager = LinearLayoutManager(context)
            adapter = WorkDayAdapter(requireContext(), employee)
        }
        requireActivity().title = employee.name
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger.logScreenView("WorkDayListFragment", WorkDayListFragment::class.java.simpleName)
    }
}
