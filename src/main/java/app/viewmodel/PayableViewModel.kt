/*
 * Holds one Payable for a create-or-edit screen. It mirrors the payable's fields into LiveData
 * strings for the UI and writes changes to PayableStore. An id of 0 marks a payable that has not
 * been stored yet: submitPayable inserts the passed params in that case, and otherwise copies them
 * onto the held payable and saves it. The chosen date is kept in dateValue, set through setDate,
 * and is applied on submit instead of the date in the params. Each local store write ends by
 * posting a PayableEvent on statusEvent, while the Firestore save and delete run in viewModelScope
 * on the injected dispatcher, which is IO by default.
 */
package app.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.AmountFormatter
import app.billing.DateUtils
import app.billing.SingleEventLiveData
import app.persistence.PayableStore
import app.persistence.PaymentStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.valdator.bangla.taka.converter.firestore.FirestoreUtils
import org.valdator.bangla.taka.converter.model.Payable
import logging.Logger

class PayableViewModel(val payable: Payable, private val dispatcher: CoroutineDispatcher = Dispatchers.IO) : ViewModel() {
    /**
     * Epoch millis of the selected date; init replaces this current-time default with the
     * payable's own date through setDate.
     */
    internal var dateValue: Long = DateUtils.currentTimeMillis()
    private val dateData = MutableLiveData<String>()
    private val creditorNameData = MutableLiveData<String>()
    private val creditorPhoneData = MutableLiveData<String>()
    private val amountData = MutableLiveData<String>()
    private val noteData = MutableLiveData<String>()
    /**
     * Set directly by deletePayable and submitPayable, so those calls must run on the main thread,
     * as LiveData setValue requires.
     */
    internal val statusEventData = SingleEventLiveData<PayableEvent>()

    val date: LiveData<String> get() = dateData
    val creditorNameLive: LiveData<String> get() = creditorNameData
    val creditorPhoneLive: LiveData<String> get() = creditorPhoneData
    val amountLive: LiveData<String> get() = amountData
    val noteLive: LiveData<String> get() = noteData
    val statusEvent: LiveData<PayableEvent> get() = statusEventData

    init {
        setDate(payable.date)
        creditorNameData.value = payable.creditorName
        creditorPhoneData.value = payable.creditorPhoneNumber
        amountData.value = AmountFormatter.formatCentsAsDecimal(payable.amount)
        noteData.value = payable.note
    }

    internal fun updatePayable(newPayable: Payable) {
        // The date comes from dateValue, not newPayable, because setDate keeps the picked date
        // there.
        payable.date = dateValue
        payable.amount = newPayable.amount
        payable.creditorName = newPayable.creditorName
        payable.creditorPhoneNumber = newPayable.creditorPhoneNumber
        payable.note = newPayable.note
        // Pending is the new amount minus the total of the payments already held; for example, an
        // amount of 5000 with payments totalling 2000 gives 3000.
        payable.pending = newPayable.amount - AmountFormatter.getTotalPaid(payable.payments)
        payable.lastEditDate = DateUtils.currentTimeMillis()
    }

    fun newPayableId(): Long {
        return PayableStore.count()
    }

    fun deletePayableFromFirestore(firebaseUserId: String, firestoreID: String, payableId: Long) {
        // Returns without launching anything when either Firestore parameter is reported missing.
        if (FirestoreUtils.missingFirestoreParams(firebaseUserId, firestoreID)) return
        viewModelScope.launch(dispatcher) {
            deletePayableAndPayments(firebaseUserId, firestoreID, this@PayableViewModel, payableId)
        }
    }

    fun deletePayable(payableId: Long) {
        // An id of 0 means the payable was never stored, so nothing is removed and no event is
        // posted; otherwise the payable's payments are removed before the payable itself.
        if (payableId == 0L) return
        PaymentStore.removeAll(payable.payments)
        PayableStore.remove(payableId)
        statusEventData.value = PayableEvent.PAYABLE_DELETED
    }

    fun savePayable(firebaseUserId: String, payableParams: Payable) {
        // Skips the save when no user id is given.
        if (TextUtils.isEmpty(firebaseUserId)) return
        viewModelScope.launch(dispatcher) {
            savePayableCoroutine(firebaseUserId, payableParams)
        }
    }

    fun submitPayable(payableParams: Payable) {
        // A new payable: the params become the stored record and take the chosen date, the pending
        // amount and any payments already attached to the held payable.
        if (this.payable.id == 0L) {
            payableParams.date = dateValue
            payableParams.pending = payableParams.amount - AmountFormatter.getTotalPaid(this.payable.payments)
            payableParams.payments.addAll(this.payable.payments)
            PayableStore.insert(payableParams)
            statusEventData.value = PayableEvent.PAYABLE_CREATED
        } else {
            // An existing payable: the fields are copied onto the held instance so that its id and
            // payments stay, and then it is saved.
            updatePayable(payableParams)
            PayableStore.save(this.payable)
            statusEventData.value = PayableEvent.PAYABLE_EDITED
        }
    }

    fun setDate(dateMillis: Long) {
        dateData.value = DateUtils.formatDateMillis(dateMillis)
        this.dateValue = dateMillis
        Logger.log("Setting date: %s", dateData.value)
    }

    /**
     * Only refreshes the LiveData shown to the UI; the held payable does not change until
     * submitPayable is called.
     */
    fun updatePayableFields(creditorName: String, amount: String, note: String, phoneNo: String) {
        Logger.log("updatePayableViewModel: creditor $creditorName amount $amount note $note")
        amountData.value = amount
        creditorNameData.value = creditorName
        creditorPhoneData.value = phoneNo
        noteData.value = note
    }
}
