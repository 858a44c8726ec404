/*
 * Holds one work-day row: the date, arrival, departure, duration and salary text views, each read
 * once from the binding for an adapter to set.
 */
package app.holder

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.WorkDayItemBinding

class WorkDayViewHolder(val binding: WorkDayItemBinding) : RecyclerView.ViewHolder(binding.root) {

    val dateView: TextView = binding.tvWorkDayDate
    val arrivalView: TextView = binding.tvArrival
    val departureView: TextView = binding.tvDeparture
    val durationView: TextView = binding.tvDuration
    val salaryView: TextView = binding.tvSalary

    /**
     * Only the date text is described, read at call time.
     */
    override fun toString(): String = "${super.toString()} '${dateView.text}'"
}
