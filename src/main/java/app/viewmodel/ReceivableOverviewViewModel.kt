package app.viewmodel

import androidx.lifecycle.ViewModel
import app.billing.AmountFormatter
import app.billing.DateUtils
import app.persistence.ReceivableStore
import org.valdator.bangla.taka.converter.model.Receivable

/**
 * Figures of the receivables overview: receivables dated at or after the chosen start time. The
 * start time defaults to one week back, the spinner's first choice.
 */
class ReceivableOverviewViewModel : ViewModel() {

    private var startTime: Long = DateUtils.nowMillis() - 604800000L

    fun setStartTime(time: Long) {
        startTime = time
    }

    /** Total amount lent since the start time, as decimal text. */
    fun getTotalAmount(): String? = AmountFormatter.formatCentsAsDecimal(ReceivableStore.sumAmountByDate(startTime))

    /** Unpaid cents since the start time. */
    fun getPendingAmount(): Long = ReceivableStore.sumPendingByDate(startTime)

    /** The five receivables with the highest pending amount since the start time. */
    fun getTopDebtors(): List<Receivable> = ReceivableStore.findPendingByDate(startTime, 5L)
}
