/*
 * Wraps one buyer row for a RecyclerView, keeping its name, address and mobile text views read
 * once from the binding.
 */
package app.holder

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.BuyerItemBinding

class BuyerViewHolder(val binding: BuyerItemBinding) : RecyclerView.ViewHolder(binding.root) {

    val nameView: TextView = binding.tvBuyerName
    val addressView: TextView = binding.tvBuyerAddress
    val mobileView: TextView = binding.tvBuyerMobile

    /**
     * Only the name text appears in the description.
     */
    override fun toString(): String = "${super.toString()} '${nameView.text}'"
}
