/*
 * Backs a screen that creates, edits or deletes one payment of a payable. It exposes the formatted
 * date, the formatted amount and payment events as LiveData. Changes go into the payable's
 * in-memory payments list and set paymentsModified. Editing or deleting a stored payment also
 * removes its old entry from PaymentStore. The date chosen through setDate is kept privately and
 * used when savePayment builds a new Payment from the typed amount.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.billing.AmountFormatter
import app.billing.DateUtils
import app.billing.SingleEventLiveData
import logging.Logger
import app.persistence.PaymentStore
import org.valdator.bangla.taka.converter.model.Payable
import org.valdator.bangla.taka.converter.model.Payment

class PayablePaymentViewModel(
    private val payment: Payment,
    val payable: Payable
) : ViewModel() {

    private val _dateLiveData = MutableLiveData<String>()
    val dateLiveData: LiveData<String>
        get() = _dateLiveData

    private var date: Long =
        DateUtils.currentTimeMillis() // Stores the selected date

    // Formatted amount of the payment
    private val _amountLiveData = MutableLiveData<String>()
    val amountLiveData: LiveData<String>
        get() = _amountLiveData

    private val _eventLiveData = SingleEventLiveData<PaymentEvent>()
    val eventLiveData: LiveData<PaymentEvent>
        get() = _eventLiveData

    init {
        // Replaces the current-time default with the payment's own date, so an edit starts from
        // the saved value.
        setDate(payment.date)
        _amountLiveData.setValue(AmountFormatter.formatCentsAsDecimal(payment.amount))
    }

    fun savePayment(amount: String) {
        val tmpPayment =
            Payment(
                date = date,
                amount = AmountFormatter.parseCurrencyToCents(
                    amount
                )
            )

        // An id of 0 marks a payment that has not been stored yet. It is appended, and the early
        // return makes PAYMENT_CREATED the only event.
        if (payment.id == 0L) {
            tmpPayment.payableId = payable.firestoreId
            payable.payments.add(tmpPayment)

            _eventLiveData.setValue(PaymentEvent.PAYMENT_CREATED)

            payable.paymentsModified = true

            Logger.info("new payment added: %s", tmpPayment.toString())
            return
        } else if (payment.amount == tmpPayment.amount && payment.date == tmpPayment.date) {
            // An earlier change to another payment stays marked.
            Logger.verbose("Payment has NOT been changed. No change saved")
        } else { // payment was edited
            Logger.verbose("Payment field(s) has been changed")

            // The replacement keeps the original insert date, while the old object is removed from
            // both the list and the store.
            tmpPayment.insertDate = payment.insertDate
            tmpPayment.payableId = payable.firestoreId

            payable.payments.remove(payment)

            PaymentStore.remove(payment.id)

            payable.payments.add(tmpPayment)

            payable.paymentsModified = true

            Logger.info("Edited payment added: %s", tmpPayment.toString())
        }

        // Emitted by both the unchanged branch and the edited branch.
        _eventLiveData.setValue(PaymentEvent.PAYMENT_EDITED)
    }


    fun deletePayment() {
        payable.paymentsModified = true

        payable.payments.remove(payment)

        // An unsaved payment has id 0, so there is nothing in PaymentStore to remove.
        if (payment.id != 0L) {
            PaymentStore.remove(payment.id)
        }

        _eventLiveData.setValue(PaymentEvent.PAYMENT_DELETED)

        Logger.info("deleted payment added with ID: %d", payment.id)
    }

    fun setDate(newDate: Long) {
        _dateLiveData.setValue(DateUtils.formatDateMillis(newDate))

        this.date = newDate

        Logger.debug("Setting date: %s", _dateLiveData.value)
    }
}
