/*
 * Holds one Buyer for an edit screen: its name, address, phone, email and website are exposed as
 * LiveData, and outcomes arrive as one-off status events. Saving and deleting each have a
 * local-only path through BuyerBox and a Firebase path that runs on the injected dispatcher. The
 * Firebase path writes to Firestore only in production, then writes locally and switches to the
 * main thread before reporting. Create versus edit is decided by buyer.id locally and by an empty
 * firestoreId on the Firebase path.
 */
package app.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.AnalyticsLogger
import app.billing.DateUtils
import app.billing.SingleEventLiveData
import app.billing.TestEnvironment
import app.persistence.BuyerBox
import app.persistence.BuyerDeleter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.valdator.bangla.taka.converter.firestore.BuyerDAO
import org.valdator.bangla.taka.converter.firestore.FirestoreUtils
import org.valdator.bangla.taka.converter.model.Buyer

/**
 * The dispatcher can be supplied, so the background work in the coroutines can run somewhere other
 * than Dispatchers.IO.
 */
class BuyerViewModel(
        val buyer: Buyer,
        private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    private val _nameLiveData = MutableLiveData<String>()
    val nameLiveData: LiveData<String>
        get() = _nameLiveData

    private var _addressLiveData = MutableLiveData<String>()
    val addressLiveData: LiveData<String>
        get() = _addressLiveData

    private var _phoneLiveData = MutableLiveData<String>()
    val phoneLiveData: LiveData<String>
        get() = _phoneLiveData

    private val _emailLiveData = MutableLiveData<String>()
    val emailLiveData: LiveData<String>
        get() = _emailLiveData

    private val _websiteLiveData = MutableLiveData<String>()
    val websiteLiveData: LiveData<String>
        get() = _websiteLiveData

    /**
     * This is internal rather than private, so other code in this module can post status events.
     */
    internal val _statusEvent = SingleEventLiveData<BuyerEvent>()
    val statusEvent: LiveData<BuyerEvent>
        get() = _statusEvent

    /**
     * These are seeded once from the buyer. Later changes made by copyBuyerFields are not pushed
     * into these LiveData fields. The values are set with value, so construction has to happen on
     * the main thread.
     */
    init {
        _nameLiveData.value = buyer.name
        _addressLiveData.value = buyer.address
        _phoneLiveData.value = buyer.phone
        _emailLiveData.value = buyer.email
        _websiteLiveData.value = buyer.website
    }

    /**
     * Returns the current buyer count from BuyerBox.
     */
    fun getNewId(): Long {
        return BuyerBox.countBuyers()
    }

    fun deleteBuyerFromFirestore(firebaseUserId: String, firestoreID: String, buyerId: Long) {
        // When the parameters are missing, the method returns without launching work or posting
        // any event.
        if (FirestoreUtils.missingFirestoreParams(firebaseUserId, firestoreID)) {
            return
        }
        viewModelScope.launch(dispatcher) {
            DeleteBuyerContinuation(firebaseUserId, firestoreID, this@BuyerViewModel, buyerId).invokeOn(this)
        }
    }

    fun deleteBuyer(buyerId: Long) {
        // An id of 0 marks a buyer never stored locally (the same check save uses), so there is
        // nothing to delete and no event is posted.
        if (buyerId == 0L) {
            return
        }
        BuyerDeleter.delete(buyerId)
        BuyerBox.removeBuyer(buyerId)
        // This is set with value, so deleteBuyer must be called on the main thread.
        _statusEvent.value = BuyerEvent.BUYER_DELETED
    }

    fun saveToFirestore(firebaseUserId: String, buyerParams: Buyer) {
        if (TextUtils.isEmpty(firebaseUserId)) {
            // not signed in right now
            return
        }
        viewModelScope.launch(dispatcher) {
            // The choice is made on the held buyer's firestoreId, not on buyerParams. An empty id
            // means create and anything else means edit.
            if (TextUtils.isEmpty(buyer.firestoreId)) {
                try {
                    // Outside production the Firestore call is skipped, and only the local store
                    // is written.
                    if (TestEnvironment.isProduction()) {
                        val task = BuyerDAO.createBuyerInFirestore(firebaseUserId, buyerParams).await()
                        AnalyticsLogger.logEvent("fb_buyer_created")
                        // The new document id is stored on buyerParams before putBuyer, so the
                        // local record carries it.
                        buyerParams.firestoreId = task.id
                    }
                    BuyerBox.putBuyer(buyerParams)
                    copyBuyerFields(buyerParams)
                    // The id and firestoreId are copied back so the held buyer matches what was
                    // stored.
                    buyer.id = buyerParams.id
                    buyer.firestoreId = buyerParams.firestoreId
                    // The continuation runs on Main because it reports through LiveData.
                    withContext(Dispatchers.Main) {
                        BuyerCreatedContinuation(this@BuyerViewModel).invokeOn(this)
                    }
                } catch (e: Exception) {
                    AnalyticsLogger.logException(e, "fb_buyer_create_error")
                    withContext(Dispatchers.Main) {
                        BuyerCreateFailedContinuation(this@BuyerViewModel).invokeOn(this)
                    }
                }
            } else {
                // Fields are copied before the remote call. If the call fails, the in-memory buyer
                // keeps the new values while BuyerBox is left unchanged.
                copyBuyerFields(buyerParams)
                try {
                    if (TestEnvironment.isProduction()) {
                        // The held buyer, now carrying the copied fields, is what gets sent.
                        BuyerDAO.editBuyerInFirestore(firebaseUserId, buyer).await()
                        AnalyticsLogger.logEvent("fb_buyer_edited")
                    }
                    BuyerBox.updateBuyer(buyer)
                    withContext(Dispatchers.Main) {
                        BuyerEditedContinuation(this@BuyerViewModel).invokeOn(this)
                    }
                } catch (e: Exception) {
                    AnalyticsLogger.logException(e, "fb_buyer_edit_error")
                    withContext(Dispatchers.Main) {
                        buyerEditFailedCoroutine()
                    }
                }
            }
        }
    }

    /**
     * This is a local-only save and must run on the main thread. With id 0, buyerParams is stored
     * and the held buyer is left as it is. Otherwise the fields are copied and the held buyer is
     * updated.
     */
    fun save(buyerParams: Buyer) {
        if (buyer.id == 0L) {
            BuyerBox.putBuyer(buyerParams)
            _statusEvent.value = BuyerEvent.BUYER_CREATED
        } else {
            copyBuyerFields(buyerParams)
            BuyerBox.updateBuyer(buyer)
            _statusEvent.value = BuyerEvent.BUYER_EDITED
        }
    }

    /**
     * Only the five editable fields are copied, and lastEditDate is set to now. The id and
     * firestoreId are left untouched.
     */
    private fun copyBuyerFields(buyerParams: Buyer) {
        buyer.name = buyerParams.name
        buyer.address = buyerParams.address
        buyer.phone = buyerParams.phone
        buyer.email = buyerParams.email
        buyer.website = buyerParams.website
        buyer.lastEditDate = DateUtils.currentTimeMillis()
    }

}
