/*
 * Holds the editable state of one invoice for an edit screen. The constructor's invoice seeds the
 * LiveData fields in init, and the setters change them later. saveInvoice either inserts a new
 * invoice or copies the edited fields onto the held one, then emits a one-shot InvoiceEvent.
 * uploadInvoice and deleteInvoice run Firestore work on the injected dispatcher and move event
 * emission back to the main thread. loadBuyerNames fills both items and status, either from
 * Firestore or from the local BuyerBox.
 */
package app.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.AnalyticsLogger
import app.billing.TestEnvironment
import app.billing.CurrencyConverter
import app.billing.DateUtils
import app.billing.SingleEventLiveData
import app.persistence.BuyerBox
import app.persistence.InvoiceItemStore
import app.persistence.InvoiceStore
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import org.valdator.bangla.taka.converter.firestore.BuyerDAO
import org.valdator.bangla.taka.converter.firestore.FirestoreUtils
import org.valdator.bangla.taka.converter.firestore.InvoiceCascadeDeleteFirestoreDAO
import org.valdator.bangla.taka.converter.firestore.InvoiceDAO
import org.valdator.bangla.taka.converter.model.Buyer
import org.valdator.bangla.taka.converter.model.Invoice
import logging.Logger

/**
 * dispatcher runs the uploadInvoice and deleteInvoice coroutines and defaults to Dispatchers.IO;
 * InvoiceEditViewModelFactory never passes one, so the default applies there.
 */
class InvoiceEditViewModel(
    val invoice: Invoice,
    private val currency: String,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * Filled by loadBuyerNames, which appends without clearing, so a second call adds each buyer
     * again.
     */
    val items: MutableList<Buyer> = ArrayList()

    /**
     * Buyer names for the spinner, published only by loadBuyerNames.
     */
    private val _status = MutableLiveData<List<String>>()
    val status: LiveData<List<String>> get() = _status
    private val _date = MutableLiveData<String>()
    val date: LiveData<String> get() = _date
    private val _dueDate = MutableLiveData<String>()
    val dueDate: LiveData<String> get() = _dueDate
    private val _name = MutableLiveData<String>()
    val name: LiveData<String> get() = _name
    private val _vatRate = MutableLiveData<String>()
    val vatRate: LiveData<String> get() = _vatRate
    private val _discountRate = MutableLiveData<String>()
    val discountRate: LiveData<String> get() = _discountRate
    private val _statusOptions = MutableLiveData<List<String>>()
    val statusOptions: LiveData<List<String>> get() = _statusOptions
    private val extraLiveData = MutableLiveData<Any>()
    /**
     * Internal so that coroutine functions in this package can emit events; outside callers only
     * see the read-only events view.
     */
    internal val _events = SingleEventLiveData<InvoiceEvent>()
    val events: LiveData<InvoiceEvent> get() = _events

    /**
     * dueDate is force-unwrapped, so building the view model for an invoice without a due date
     * throws. The rates are stored in cents and shown through CurrencyConverter; the four status
     * options form a fixed list.
     */
    init {
        _date.value = invoice.date
        _dueDate.value = invoice.dueDate!!
        _name.value = invoice.name
        _vatRate.value = CurrencyConverter.formatCentsAsString(invoice.vatRate)
        _discountRate.value = CurrencyConverter.formatCentsAsString(invoice.discountRate)
        _statusOptions.value = listOf("DRAFT", "UNPAID", "PAID", "UNKNOWN")
    }

    /**
     * Copies the editable fields onto the held invoice. The buyer relation's targetId is set to
     * the same objectBoxBuyerId, so the relation and the id field name the same buyer.
     * lastEditDate is set to the current time.
     */
    internal fun updateInvoice(editedInvoice: Invoice) {
        invoice.date = editedInvoice.date
        invoice.name = editedInvoice.name
        invoice.objectBoxBuyerId = editedInvoice.objectBoxBuyerId
        invoice.buyer.targetId = editedInvoice.objectBoxBuyerId
        invoice.buyerId = editedInvoice.buyerId
        invoice.totalPrice = editedInvoice.totalPrice
        invoice.totalItems = editedInvoice.totalItems
        invoice.vatRate = editedInvoice.vatRate
        invoice.discountRate = editedInvoice.discountRate
        invoice.paymentType = editedInvoice.paymentType
        invoice.dueDate = editedInvoice.dueDate
        invoice.lastEditDate = DateUtils.currentTimeMillis()
    }

    /**
     * An id of 0 marks an invoice that is not stored yet. A new invoice is stored as
     * invoiceParams, which also receives the line items already gathered on the held invoice. An
     * edit copies into the held invoice, so its stored id is kept. Both branches set LiveData
     * directly and must run on the main thread.
     */
    fun saveInvoice(invoiceParams: Invoice) {
        if (this.invoice.id == 0L) {
            invoiceParams.buyer.targetId = invoiceParams.objectBoxBuyerId
            invoiceParams.invoiceItems.addAll(this.invoice.invoiceItems)
            InvoiceStore.insert(invoiceParams)
            _events.value = InvoiceEvent.INVOICE_CREATED
        } else {
            updateInvoice(invoiceParams)
            InvoiceStore.save(this.invoice)
            _events.value = InvoiceEvent.INVOICE_EDITED
        }
    }

    /**
     * An empty user id returns without any work and without an event.
     */
    fun uploadInvoice(firebaseUserId: String, invoiceParams: Invoice) {
        if (TextUtils.isEmpty(firebaseUserId)) {
            return
        }
        // Firestore first, then the local store, then the event (SaveInvoiceCoroutine.kt).
        viewModelScope.launch(dispatcher) {
            saveInvoiceCoroutine(invoiceParams, firebaseUserId)
        }
    }

    /**
     * Takes two writes: creating the document yields its generated id, and the invoice is then
     * uploaded under that id.
     */
    private suspend fun insertInvoiceFirestoreCallback(
            firebaseUserId: String,
            invoice: Invoice
    ) {
        val insertValue = InvoiceDAO.createInvoiceInFirestore(firebaseUserId, invoice)
        val document = insertValue.await()
        val firestoreId = document.id
        Logger.debug("firestoreId %s invoice %s", firestoreId, invoice)
        InvoiceDAO.uploadInvoice(firebaseUserId, firestoreId, invoice).await()
        AnalyticsLogger.logEvent("fb_invoice_uploaded")
    }

    private suspend fun updateInvoiceFirestoreCallback(
            firebaseUserId: String,
            firestoreId: String,
            invoice: Invoice
    ) {
        InvoiceDAO.uploadInvoice(firebaseUserId, firestoreId, invoice).await()
        AnalyticsLogger.logEvent("fb_invoice_uploaded")
    }

    /**
     * Returns the number of stored invoices; for example, with three invoices stored it returns 3.
     */
    fun getNextInvoiceId(): Long {
        val nextId = InvoiceStore.count()
        return nextId
    }

    /**
     * Line items are removed before the invoice itself. The event is set synchronously, so callers
     * must be on the main thread.
     */
    fun removeInvoice(invoiceId: Long) {
        if (invoiceId == 0L) {
            return
        }
        if (!invoice.invoiceItems.isEmpty()) {
            InvoiceItemStore.removeAll(invoice.invoiceItems)
        }
        InvoiceStore.remove(invoiceId)
        _events.value = InvoiceEvent.INVOICE_DELETED
    }

    /**
     * Missing ids return silently. In production the cascade delete in Firestore must finish
     * before anything local is removed, so if it fails, the local data stays and
     * INVOICE_DELETE_FAILED is emitted.
     */
    fun deleteInvoice(firebaseUserId: String, firestoreID: String, invoiceId: Long) {
        if (FirestoreUtils.missingFirestoreParams(firebaseUserId, firestoreID)) {
            return
        }
        viewModelScope.launch(dispatcher) {
            try {
                if (TestEnvironment.isProduction()) {
                    InvoiceCascadeDeleteFirestoreDAO.invoiceCascadeDelete(firebaseUserId, firestoreID)
                        .await()
                    AnalyticsLogger.logEvent("fb_invoice_deleted")
                }
                if (!invoice.invoiceItems.isEmpty()) {
                    InvoiceItemStore.removeAll(invoice.invoiceItems)
                }
                InvoiceStore.remove(invoiceId)
                // The event is set from a Main launch because this coroutine runs on the
                // dispatcher and LiveData's setValue needs the main thread.
                viewModelScope.launch(Dispatchers.Main) {
                    _events.value = InvoiceEvent.INVOICE_DELETED
                }
            } catch (e: Exception) {
                AnalyticsLogger.logException(e, "fb_invoice_delete_error")
                viewModelScope.launch(Dispatchers.Main) {
                    _events.value = InvoiceEvent.INVOICE_DELETE_FAILED
                }
            }
        }
    }

    fun loadBuyerNames(useCloud: Boolean, firebaseUserId: String) {
        // The cloud branch fills items and status later; the local branch sets both before
        // returning.
        if (useCloud && !TextUtils.isEmpty(firebaseUserId)) {
            // Buyers are collected here first and added to items in one addAll once every document
            // has converted.
            val tempBuyers = ArrayList<Buyer>()
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    if (TestEnvironment.isProduction()) {
                        val buyerDocs: QuerySnapshot = BuyerDAO.listBuyersSynchronous(firebaseUserId)
                        Logger.debug("firebaseUserId %s", firebaseUserId)
                        for (document in buyerDocs) {
                            Logger.debug("databaseInvoices Document ID: %s", document.id)
                            Logger.debug("databaseInvoices Map: %s", document.data)
                            val buyer = document.toObject(Buyer::class.java)
                            tempBuyers.add(buyer)
                        }
                        items.addAll(tempBuyers)
                    }
                } catch (exception: Exception) {
                    AnalyticsLogger.logException(exception, "fb_buyer_delete_error")
                }
                // The spinner shows the names of the buyers gathered, none if the read failed.
                _status.postValue(items.map { it.name })
            }
        } else {
            // The local branch writes with setValue, so it must be called on the main thread.
            // getAllBuyers is force-unwrapped, so a null result throws.
            _status.value = BuyerBox.buyerNames
            items.addAll(BuyerBox.getAllBuyers()!!)
        }
    }

    fun setDate(date: String) {
        _date.value = date
        Logger.debug("Setting date: %s", _date.value)
    }

    fun setDueDate(date: String) {
        _dueDate.value = date
        Logger.debug("Setting due date: %s", _dueDate.value)
    }

    /**
     * Unlike init, these keep the strings exactly as given, without formatting cents.
     */
    fun setRates(discountRate: String, vatRate: String) {
        _discountRate.value = discountRate
        _vatRate.value = vatRate
    }
}
