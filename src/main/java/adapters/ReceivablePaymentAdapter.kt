/*
 * Lists a receivable's payments by amount and date in PaymentDateOrder. At construction the
 * payments are placed in a new sorted list, so later changes to receivable.payments are not shown.
 * Each row's Payment sits in its root tag. The shared click listener logs an event and passes that
 * payment, together with the captured receivable, to the listener if one was given.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billing.AmountFormatter
import app.billing.AnalyticsLogger
import app.billing.AppPreferences
import app.billing.DateUtils
import app.holder.PaymentViewHolder
import app.navigation.ReceivableActionListener2
import app.ui.binding.PaymentItemBinding
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.model.Payment
import org.valdator.bangla.taka.converter.model.Receivable

class ReceivablePaymentAdapter(
    private val context: Context,
    private val listener: ReceivableActionListener2?,
    receivable: Receivable
) : RecyclerView.Adapter<PaymentViewHolder>() {

    private val payments: MutableList<Payment> = mutableListOf()

    private val clickListener: View.OnClickListener

    init {
        payments.addAll(receivable.payments.sortedWith(PaymentDateOrder()).toMutableList())
        // Built in init rather than at the declaration because it needs the receivable constructor
        // parameter, which is not a property.
        clickListener = View.OnClickListener { v ->
            AnalyticsLogger.logEvent("payment_selected")

            val payment = v.tag as Payment
            listener?.onOpenPayment(payment, receivable)
        }
    }

    override fun getItemCount(): Int = payments.size

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) = bindPayment(holder, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentViewHolder = PaymentViewHolder(
        PaymentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    fun bindPayment(holder: PaymentViewHolder, position: Int) {
        val payment = payments[position]

        // The amount text fills the price_only format with the locally formatted amount and the
        // preferred currency symbol.
        holder.amountView.text = context.getString(
            R.string.price_only,
            AmountFormatter.formatCurrencyLocal(payment.amount),
            AppPreferences.getCurrencySymbol(context)
        )
        holder.dateView.text = DateUtils.formatDateMillis(payment.date)

        holder.binding.root.apply {
            tag = payment
            setOnClickListener(clickListener)
        }
    }
}
