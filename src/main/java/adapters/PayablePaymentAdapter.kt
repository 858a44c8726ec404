/*
 * Shows one payable's payments as amount and date rows. The list is fixed in init. Each bind
 * stores the payment in the row's tag, and one shared click listener reads that tag back to report
 * the tap together with the payable.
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
import app.ui.binding.PaymentItemBinding
import java.util.ArrayList
import app.navigation.PaymentCallback
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.model.Payable
import org.valdator.bangla.taka.converter.model.Payment
import app.holder.PaymentViewHolder

/**
 * Lists the payments of one payable, copied and sorted by PaymentDateComparator at construction.
 * Later changes to payable.payments do not show here.
 */
class PayablePaymentAdapter(
    private val context: Context, private val listener: PaymentCallback?,
    payable: Payable
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val payments: MutableList<Payment>
    /**
     * Declared nullable, but init always assigns it, so every bound row gets this one listener.
     */
    private val clickListener: View.OnClickListener?

    init {
        payments = ArrayList()
        // sortedWith returns a new list, so this order is independent of payable.payments and is
        // fixed from here on.
        payments.addAll(payable.payments.sortedWith(PaymentDateComparator()).toMutableList())
        // The click passes the tapped payment together with the payable captured at construction.
        clickListener = View.OnClickListener { v: View ->
            AnalyticsLogger.logEvent("payable_payment_selected")
            // The cast holds only because bindPayment sets every row root's tag to a Payment. A
            // view tagged with anything else would throw ClassCastException.
            val payment = v.tag as Payment
            listener?.onOpenPayment(payment, payable)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder always returns a PaymentViewHolder, so this cast holds.
        bindPayment(holder as PaymentViewHolder, position)
    }

    fun bindPayment(viewHolder: PaymentViewHolder, position: Int) {
        val payment = payments.get(position)
        val amount: String = context.getString(
            R.string.price_only,
            AmountFormatter.formatCurrencyLocal(payment.amount),
            AppPreferences.getCurrencySymbol(context)
        )
        viewHolder.amountView.text = amount
        viewHolder.dateView.text = DateUtils.formatDateMillis(payment.date)
        val itemLayoutView: View = viewHolder.binding.getRoot()
        // The tag is overwritten on every bind, so the shared listener always sees the row's
        // current payment.
        itemLayoutView.tag = payment
        itemLayoutView.setOnClickListener(clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = PaymentItemBinding.inflate(inflater, parent, false)
        return PaymentViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Constant after init, because payments is never changed afterwards.
        return payments.size
    }
}
