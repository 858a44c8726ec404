/*
 * Wraps one employee row for a RecyclerView, keeping its name, address and mobile text views from
 * the binding for an adapter to fill.
 */
package app.holder

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.EmployeeItemBinding

class EmployeeViewHolder(val binding: EmployeeItemBinding) : RecyclerView.ViewHolder(binding.root) {

    val nameView: TextView = binding.tvEmployeeName
    val addressView: TextView = binding.tvEmployeeAddress
    val mobileView: TextView = binding.tvEmployeeMobile

    /**
     * Reads the name text at call time, so it shows whatever was last bound.
     */
    override fun toString(): String = "${super.toString()} '${nameView.text}'"
}
