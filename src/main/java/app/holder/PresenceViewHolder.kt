/*
 * Holds one presence row for an employee: the name, arrival, departure, duration and salary text
 * views, each taken once from the binding.
 */
package app.holder

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.PresenceItemBinding

class PresenceViewHolder(val binding: PresenceItemBinding) : RecyclerView.ViewHolder(binding.root) {

    val employeeNameView: TextView = binding.tvPresenceEmployeeName
    val arrivalView: TextView = binding.tvPresenceArrival
    val departureView: TextView = binding.tvPresenceDeparture
    val durationView: TextView = binding.tvPresenceDuration
    val salaryView: TextView = binding.tvPresenceSalary

    /**
     * The description shows only the employee name.
     */
    override fun toString(): String = "${super.toString()} '${employeeNameView.text}'"
}
