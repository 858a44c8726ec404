/*
 * Keeps the name and amount views of a DebtorItemBinding row for ReceivableAdapter; it is a
 * different class from the app.holder ReceivableViewHolder.
 */
package adapters

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DebtorItemBinding

class ReceivableViewHolder(private val binding: DebtorItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val nameView: TextView = binding.debtorName
    val amountView: TextView = binding.debtAmount

    override fun toString(): String {
        return "${super.toString()} '${nameView.text}'"
    }
}
