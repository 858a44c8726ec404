/*
 * Holds one Inventory item for an edit screen, exposes its name, prices and quantity as text
 * LiveData, and reports create, edit and delete outcomes as InventoryEvent values. saveInventory
 * and deleteInventory write only InventoryStore and post their event at once on the calling
 * thread. The Firestore variants run on the injected dispatcher, call the remote store only when
 * TestEnvironment.isProduction() is true, write InventoryStore and then switch to Dispatchers.Main
 * to post success or failure. Edits mutate the held inventory in place, so both save paths share
 * it.
 */
package app.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.AmountFormatter
import app.billing.AnalyticsLogger
import app.billing.DateUtils
import app.billing.SingleEventLiveData
import app.billing.TestEnvironment
import app.persistence.InventoryStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.valdator.bangla.taka.converter.firestore.FirestoreUtils
import org.valdator.bangla.taka.converter.firestore.InventoryDAO
import org.valdator.bangla.taka.converter.model.Inventory

/**
 * The dispatcher defaults to Dispatchers.IO and can be replaced, for example by a test dispatcher.
 */
class InventoryViewModel(
    val inventory: Inventory,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    private val _nameLiveData = MutableLiveData<String?>()
    val nameLiveData: LiveData<String?> get() = _nameLiveData

    private val _unitPriceLiveData = MutableLiveData<String?>()
    val unitPriceLiveData: LiveData<String?> get() = _unitPriceLiveData

    private val _purchasePriceLiveData = MutableLiveData<String?>()
    val purchasePriceLiveData: LiveData<String?> get() = _purchasePriceLiveData

    private val _quantityLiveData = MutableLiveData<String?>()
    val quantityLiveData: LiveData<String?> get() = _quantityLiveData

    /**
     * Internal, so other code in the module can post events; observers only see the read-only
     * events.
     */
    internal val _events = SingleEventLiveData<InventoryEvent>()
    val events: LiveData<InventoryEvent> get() = _events

    /**
     * Seeds the text fields once from the held inventory. Later edits through copyInventoryFields
     * change inventory but do not refresh these values.
     */
    init {
        _nameLiveData.value = inventory.name
        _unitPriceLiveData.value = AmountFormatter.formatCentsAsDecimal(inventory.unitPrice)
        _purchasePriceLiveData.value = AmountFormatter.formatCentsAsDecimal(inventory.purchasePrice)
        _quantityLiveData.value = inventory.quantity.toString()
    }

    fun generateId(): Long {
        return InventoryStore.count()
    }

    /**
     * Returns silently when FirestoreUtils.missingFirestoreParams rejects the ids; otherwise the
     * work runs in viewModelScope, so it is cancelled when the view model is cleared.
     */
    fun deleteInventoryFromFirestore(firebaseUserId: String, firestoreID: String, id: Long) {
        if (FirestoreUtils.missingFirestoreParams(firebaseUserId, firestoreID)) {
            return
        }
        viewModelScope.launch(dispatcher) {
            InventoryDeleteCoroutine(firebaseUserId, firestoreID, id)
        }
    }

    private suspend fun InventoryDeleteCoroutine(
        firebaseUserId: String,
        firestoreID: String,
        id: Long,
    ) {
        // The local removal happens first and outside the try, so a failed remote delete still
        // leaves the row gone from InventoryStore.
        InventoryStore.remove(id)
        try {
            if (TestEnvironment.isProduction()) {
                InventoryDAO.deleteInventoryFromFirestore(firebaseUserId, firestoreID).await()
            }
            AnalyticsLogger.logEvent("fb_inventory_delete")
            // LiveData.setValue must run on the main thread, hence the switch away from the IO
            // dispatcher.
            withContext(Dispatchers.Main) {
                InventoryDeletedCoroutine()
            }
        } catch (e: Exception) {
            AnalyticsLogger.logException(e, "fb_inventory_delete")
            withContext(Dispatchers.Main) {
                InventoryDeleteFailedContinuation()
            }
        }
    }

    private suspend fun InventoryDeleteFailedContinuation() {
        _events.setValue(InventoryEvent.INVENTORY_DELETE_FAILED)
    }

    private suspend fun InventoryDeletedCoroutine() {
        _events.setValue(InventoryEvent.INVENTORY_DELETED)
    }

    /**
     * An id of 0 removes nothing and posts no event. setValue is called directly, so callers must
     * be on the main thread.
     */
    fun deleteInventory(id: Long) {
        if (id == 0L) {
            return
        }
        InventoryStore.remove(id)
        _events.setValue(InventoryEvent.INVENTORY_DELETED)
    }


    /**
     * Copies the editable fields and stamps lastEditDate. id and firestoreId are not copied, so
     * the held item keeps its local and remote identity.
     */
    private fun copyInventoryFields(inventoryParams: Inventory) {
        inventory.name = inventoryParams.name
        inventory.unitPrice = inventoryParams.unitPrice
        inventory.purchasePrice = inventoryParams.purchasePrice
        inventory.quantity = inventoryParams.quantity
        inventory.inventoryImageName = inventoryParams.inventoryImageName
        inventory.inventoryImageUri = inventoryParams.inventoryImageUri
        inventory.lastEditDate = DateUtils.currentTimeMillis()
    }

    fun saveInventoryToFirestore(firebaseUserId: String, inventoryParams: Inventory) {
        // An empty or null user id returns without posting any event.
        if (TextUtils.isEmpty(firebaseUserId)) {
            return
        }
        viewModelScope.launch(dispatcher) {
            // No Firestore id yet: create a new document, otherwise edit the existing one
            if (TextUtils.isEmpty(inventory.firestoreId)) {
                try {
                    if (TestEnvironment.isProduction()) {
                        val documentReference =
                            InventoryDAO.createInventoryInFirestore(firebaseUserId, inventoryParams)
                                .await()
                        AnalyticsLogger.logEvent("fb_inventory_created")
                        // The new document id goes onto inventoryParams before the local insert,
                        // so the stored row carries it.
                        inventoryParams.firestoreId = documentReference.id
                    }
                    InventoryStore.insert(inventoryParams)
                    withContext(Dispatchers.Main) {
                        InventoryCreatedCoroutine()
                    }
                } catch (e: Exception) {
                    AnalyticsLogger.logException(e, "fb_inventory_create_error")
                    withContext(Dispatchers.Main) {
                        InventoryCreateFailedContinuation()
                    }
                }
            } else {
                // The fields are copied before the remote edit, so the held inventory stays
                // changed even when the edit fails.
                copyInventoryFields(inventoryParams)
                try {
                    if (TestEnvironment.isProduction()) {
                        InventoryDAO.editInventoryInFirestore(firebaseUserId, inventory).await()
                        AnalyticsLogger.logEvent("fb_inventory_edited")
                    }
                    InventoryStore.put(inventory)
                    withContext(Dispatchers.Main) {
                        InventoryEditedContinuation()
                    }
                } catch (e: Exception) {
                    AnalyticsLogger.logException(e, "fb_inventory_edit_error")
                    withContext(Dispatchers.Main) {
                        InventoryEditFailedContinuation()
                    }
                }
            }
        }
    }

    private suspend fun InventoryCreateFailedContinuation() {
        _events.setValue(InventoryEvent.INVENTORY_CREATE_FAILED)
    }

    private suspend fun InventoryCreatedCoroutine() {
        _events.setValue(InventoryEvent.INVENTORY_CREATED)
    }

    private suspend fun InventoryEditFailedContinuation() {
        _events.setValue(InventoryEvent.INVENTORY_EDIT_FAILED)
    }

    private suspend fun InventoryEditedContinuation() {
        _events.setValue(InventoryEvent.INVENTORY_EDITED)
    }

    /**
     * An id of 0 inserts inventoryParams as given and leaves the held inventory untouched. Any
     * other id copies the fields onto the held inventory and overwrites its row with put.
     */
    fun saveInventory(inventoryParams: Inventory) {
        if (inventory.id == 0L) {
            InventoryStore.insert(inventoryParams)
            _events.setValue(InventoryEvent.INVENTORY_CREATED)
            return
        }
        copyInventoryFields(inventoryParams)
        InventoryStore.put(inventory)
        _events.setValue(InventoryEvent.INVENTORY_EDITED)
    }
}
