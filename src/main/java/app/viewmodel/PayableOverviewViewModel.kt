package app.viewmodel

import androidx.lifecycle.ViewModel
import app.billing.AmountFormatter
import app.billing.DateUtils
import app.persistence.PayableStore
import org.valdator.bangla.taka.converter.model.Payable

/**
 * Figures of the payables overview: payables dated at or after the chosen start time. The start
 * time defaults to one week back, the spinner's first choice.
 */
class PayableOverviewViewModel : ViewModel() {

    private var startTime: Long = DateUtils.nowMillis() - 604800000L

    fun setStartTime(time: Long) {
        startTime = time
    }

    /** Total amount owed since the start time, as decimal text. */
    fun totalAmount(): String = AmountFormatter.formatCentsAsDecimal(PayableStore.sumAmountByDate(startTime))

    /** Unpaid cents since the start time. */
    fun pendingAmount(): Long = PayableStore.sumPendingByDate(startTime)

    /** The five payables with the highest pending amount since the start time. */
    fun payables(): List<Payable> = PayableStore.findPendingByDate(startTime, 5L)
}
