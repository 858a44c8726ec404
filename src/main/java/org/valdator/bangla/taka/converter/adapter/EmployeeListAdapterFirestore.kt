/*
 * Shows a paged Firestore query of Employee documents as rows that list each employee's name,
 * phone and address. The paging adapter pulls pages and drives onCreateViewHolder and
 * onBindViewHolder. Each bind stores the Employee in the row's tag. The one shared click listener
 * reads that tag and forwards the Employee to the optional listener. Failures and paging state
 * transitions go only to AppLog.
 */
package org.valdator.bangla.taka.converter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ba.EmployeeClickListener
import com.firebase.ui.firestore.paging.FirestorePagingAdapter
import com.firebase.ui.firestore.paging.FirestorePagingOptions
import com.firebase.ui.firestore.paging.LoadingState
import fa.EmployeeViewHolder
import org.valdator.bangla.taka.converter.model.Employee
import ua.AppLog
import v9.EmployeeItemBinding

class EmployeeListAdapterFirestore(private val listener: EmployeeClickListener?, options: FirestorePagingOptions<Employee>) : FirestorePagingAdapter<Employee, EmployeeViewHolder>(options) {

    /**
     * This instance is shared by all rows. It works only because every bind puts an Employee into
     * the root view's tag, and a missing or different tag makes the cast throw. A null listener
     * turns clicks into no-ops.
     */
    private val clickListener = View.OnClickListener { v ->
        val employee = v.tag as Employee
        listener?.onEmployeeClick(employee)
    }

    override fun onError(e: Exception) {
        // The superclass handling runs first, then the exception is logged.
        super.onError(e)
        AppLog.error(e)
    }

    /**
     * Each state is only logged, and the UI is left as it is.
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

    override fun onBindViewHolder(holder: EmployeeViewHolder, i: Int, employee: Employee) {
        holder.nameText.text = employee.name
        holder.phoneText.text = employee.phone
        holder.addressText.text = employee.address
        // The tag must be refreshed on every bind, since rows are recycled and a stale tag would
        // report the previous Employee on click.
        holder.binding.root.let {
            it.tag = employee
            it.setOnClickListener(clickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmployeeViewHolder {
        // Passing the parent without attaching lets the row get the parent's layout params, while
        // RecyclerView attaches it.
        val binding = EmployeeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EmployeeViewHolder(binding)
    }

}
