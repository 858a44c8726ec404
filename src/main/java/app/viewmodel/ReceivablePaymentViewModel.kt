/*
 * Edits or deletes one payment of a receivable. The date is kept as raw millis in date and shown
 * formatted through dateLiveData, and the amount is shown as a decimal string converted from
 * cents. Changes go into receivable.payments and set receivable.paymentsModified. The only storage
 * call is PaymentStore.remove, made for a payment that was already stored.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.billing.AmountFormatter
import app.billing.DateUtils
import app.billing.SingleEventLiveData
import app.persistence.PaymentStore
import logging.Logger
import org.valdator.bangla.taka.converter.model.Payment
import org.valdator.bangla.taka.converter.model.Receivable

public class ReceivablePaymentViewModel(private val payment: Payment, public val receivable: Receivable) : ViewModel() {
    private val _dateLiveData = MutableLiveData<String>()
    public val dateLiveData: LiveData<String> get() = _dateLiveData
    /**
     * Overwritten in init by setDate(payment.date).
     */
    private var date: Long = DateUtils.currentTimeMillis()
    private val _amountLiveData = MutableLiveData<String>()
    public val amountLiveData: LiveData<String> get() = _amountLiveData
    private val _statusEvent = SingleEventLiveData<PaymentEvent>()
    public val statusEvent: LiveData<PaymentEvent> get() = _statusEvent

    init {
        setDate(payment.date)
        _amountLiveData.value = AmountFormatter.formatCentsAsDecimal(payment.amount)
    }

    /**
     * A payment with id 0 gets the receivable's firestoreId, is appended and reported as
     * PAYMENT_CREATED. If amount and date are unchanged, nothing changes, yet PAYMENT_EDITED is
     * still posted. Otherwise a new object that keeps insertDate replaces the payment and its
     * stored row.
     */
    public fun savePayment(amount: String) {
        // create Payment object with new/updated field values
        val newPayment = Payment(
                date = date,
                amount = AmountFormatter.parseCurrencyToCents(amount))
        // if new payment, then save
        if (payment.id == 0L) {
            newPayment.receivableId = receivable.firestoreId
            receivable.payments.add(newPayment)
            _statusEvent.value = PaymentEvent.PAYMENT_CREATED
            receivable.paymentsModified = true
            Logger.v("new payment added: %s", newPayment.toString())
            return
        } else if (payment.amount == newPayment.amount && payment.date == newPayment.date) {
            // if payment not modified; an earlier change to another payment stays marked
            Logger.i("Payment has NOT been changed. No change saved")
        } else {
            Logger.i("Payment field(s) has been changed")
            // copy insert date
            newPayment.insertDate = payment.insertDate
            newPayment.receivableId = receivable.firestoreId
            receivable.payments.remove(payment)
            // delete the stored old payment
            PaymentStore.remove(payment.id)
            receivable.payments.add(newPayment)
            receivable.paymentsModified = true
            Logger.v("Edited payment added: %s", newPayment.toString())
        }
        _statusEvent.value = PaymentEvent.PAYMENT_EDITED
    }

    /**
     * Only a stored payment (id not 0) is removed from PaymentStore.
     */
    public fun deletePayment() {
        receivable.paymentsModified = true
        receivable.payments.remove(payment)
        // remove payment only if created before (id != 0)
        if (payment.id != 0L) {
            PaymentStore.remove(payment.id)
        }
        _statusEvent.value = PaymentEvent.PAYMENT_DELETED
        Logger.v("deleted payment added with ID: %d", payment.id)
    }

    /**
     * Keeps the displayed string in step with the millis that savePayment reads.
     */
    public fun setDate(date: Long) {
        _dateLiveData.value = DateUtils.formatDateMillis(date)
        this.date = date
        Logger.d("Setting date: %s", _dateLiveData.value)
    }
}
