/*
 * Holds one transaction row whose views are found by id rather than through a binding, so every
 * view is nullable and stays null when the inflated layout lacks that id. Creating the holder sets
 * the currency label from the app preferences and gives the container the theme's selectable
 * background.
 */
package app.holder

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.billing.AppPreferences

import org.valdator.bangla.taka.converter.activity.R

class TransactionViewHolder(context: Context, view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Views are looked up once here; callers must null-check each one, since a layout without a
     * given id leaves that field null.
     */
    val container: LinearLayout? = view.findViewById(R.id.container)
    val typeView: TextView? = view.findViewById(R.id.tvRecordType)
    val amountView: TextView? = view.findViewById(R.id.tvListAmount)
    val currencyView: TextView? = view.findViewById(R.id.currency)

    /**
     * The only var among the views, so it can be reassigned after construction.
     */
    var titleView: TextView? = view.findViewById(R.id.title)
    val creditView: TextView? = view.findViewById(R.id.credit)
    val debitView: TextView? = view.findViewById(R.id.debit)
    val sumView: TextView? = view.findViewById(R.id.sum)

    init {
        currencyView?.setText(AppPreferences.getCurrencySymbol(context))
        // Give the row the theme's ripple/selection background
        container?.let {
            val typedValue = TypedValue()
            // Passing true resolves attribute references, so resourceId points at the drawable
            // itself rather than at another attribute.
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
            it.setBackgroundResource(typedValue.resourceId)
        }
    }
}
