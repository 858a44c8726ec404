/*
 * Backs the receivable form: the constructor copies the given receivable into LiveData the form
 * observes, showing the amount, held in cents, as decimal text. save inserts a new receivable when
 * the held one has id 0 and otherwise updates the held one in place; each outcome is posted on
 * statusEvent. The Firestore save and delete run in viewModelScope on the given dispatcher, so
 * they are cancelled when the ViewModel is cleared.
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
import app.persistence.PaymentStore
import app.persistence.ReceivableStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import org.valdator.bangla.taka.converter.firestore.FirestoreUtils
import org.valdator.bangla.taka.converter.model.Receivable

/**
 * The dispatcher defaults to IO; a caller can pass another one for the Firestore coroutines.
 */
class ReceivableViewModel(
        val receivable: Receivable,
        private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    private val _dateLiveData = MutableLiveData<String>()
    val dateLiveData: LiveData<String>
        get() = _dateLiveData

    /**
     * Millis of the form's date; save writes this value, not the receivable's stored date.
     */
    internal var date: Long = 0

    private val _debtorNameLiveData = MutableLiveData<String>()
    val debtorNameLiveData: LiveData<String>
        get() = _debtorNameLiveData

    private val _debtorPhoneLiveData = MutableLiveData<String>()
    val debtorPhoneLiveData: LiveData<String>
        get() = _debtorPhoneLiveData

    private val _amountLiveData = MutableLiveData<String>()
    val amountLiveData: LiveData<String>
        get() = _amountLiveData

    private val _noteLiveData = MutableLiveData<String>()
    val noteLiveData: LiveData<String>
        get() = _noteLiveData

    internal val _statusEvent = SingleEventLiveData<ReceivableEvent>()
    val statusEvent: LiveData<ReceivableEvent>
        get() = _statusEvent

    init {
        // The current time is replaced at once by the receivable's own date through setDate.
        date = DateUtils.currentTimeMillis()
        setDate(receivable.date)
        _debtorNameLiveData.value = receivable.debtorName
        _debtorPhoneLiveData.value = receivable.debtorPhoneNumber
        _amountLiveData.value = AmountFormatter.formatCentsAsDecimal(receivable.amount)
        _noteLiveData.value = receivable.note
    }

    fun getNewId(): Long {
        return ReceivableStore.count()
    }

    fun deleteReceivableFromFirestore(firebaseUserId: String, firestoreID: String, receivableId: Long) {
        // Nothing is launched when missingFirestoreParams reports the ids as missing.
        if (FirestoreUtils.missingFirestoreParams(firebaseUserId, firestoreID)) {
            return
        }
        viewModelScope.launch(dispatcher) {
            receivableDeleteCoroutine(firebaseUserId, firestoreID, this@ReceivableViewModel, receivableId)
        }
    }

    fun deleteReceivable(receivableId: Long) {
        // Id 0 marks a receivable that was never stored, so nothing is removed and no event is
        // posted.
        if (receivableId == 0L) {
            return
        }
        // The receivable's payments are removed before its own record.
        PaymentStore.removeAll(receivable.payments)
        ReceivableStore.remove(receivableId)
        _statusEvent.value = ReceivableEvent.RECEIVABLE_DELETED
    }

    fun saveToFirestore(firebaseUserId: String, receivableParams: Receivable) {
        if (TextUtils.isEmpty(firebaseUserId)) {
            // not signed in right now
            return
        }
        viewModelScope.launch(dispatcher) {
            saveReceivableCoroutine(receivableParams, firebaseUserId)
        }
    }

    fun save(receivableParams: Receivable) {
        // For a new receivable, pending is the amount less what is already paid, e.g. 10000 cents
        // with 2500 paid gives 7500, and the held payments carry over to the inserted params.
        if (receivable.id == 0L) {
            receivableParams.date = date
            receivableParams.pending = receivableParams.amount.minus(AmountFormatter.getTotalPaid(receivable.payments))
            receivableParams.payments.addAll(receivable.payments)
            ReceivableStore.insert(receivableParams)
            _statusEvent.value = ReceivableEvent.RECEIVABLE_CREATED
        } else {
            // The held object is updated and saved, so its id and payments stay as they were.
            copyReceivableFields(receivableParams)
            ReceivableStore.save(receivable)
            _statusEvent.value = ReceivableEvent.RECEIVABLE_EDITED
        }
    }

    fun setDate(newDate: Long) {
        // The formatted text feeds the date view, while date keeps the millis that save uses.
        _dateLiveData.value = DateUtils.formatDateMillis(newDate)
        date = newDate
        Logger.debug("Setting date: %s", _dateLiveData.value)
    }

    /**
     * Only the LiveData change here; save reads its values from receivableParams instead.
     */
    fun updateInputs(debtorName: String, amount: String, note: String, phoneNo: String) {
        Logger.debug("updateReceivableViewModel: debtor $debtorName amount $amount note $note")
        _amountLiveData.value = amount
        _debtorNameLiveData.value = debtorName
        _debtorPhoneLiveData.value = phoneNo
        _noteLiveData.value = note
    }

    /**
     * The date comes from the form, lastEditDate is set to now, and pending is worked out again
     * against the held payments.
     */
    internal fun copyReceivableFields(receivableParams: Receivable) {
        receivable.date = date
        receivable.amount = receivableParams.amount
        receivable.debtorName = receivableParams.debtorName
        receivable.debtorPhoneNumber = receivableParams.debtorPhoneNumber
        receivable.note = receivableParams.note
        receivable.pending = receivableParams.amount.minus(AmountFormatter.getTotalPaid(receivable.payments))
        receivable.lastEditDate = DateUtils.currentTimeMillis()
    }

}
