/*
 * Lets one line item of an invoice be added, replaced or deleted while stock counts stay in step.
 * A flag on each call picks Firestore or the local InventoryStore. The init block seeds LiveData
 * from the item. loadInventories fills both the inventories list and the display names. saveItem
 * and deleteItem change the shared Invoice's item list, recompute its totals, remove the old row
 * from the ObjectBox box, and report the outcome once through a single-event LiveData.
 */
package app.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.billing.AmountFormatter
import app.billing.BoxStoreHolder
import app.billing.InvoiceItemCounter
import app.billing.SingleEventLiveData
import logging.Logger
import app.persistence.InventoryStore
import com.google.firebase.firestore.QuerySnapshot
import io.objectbox.Box
import org.valdator.bangla.taka.converter.firestore.FirestoreUtils
import org.valdator.bangla.taka.converter.firestore.InventoryContext
import org.valdator.bangla.taka.converter.firestore.InventoryDAO
import org.valdator.bangla.taka.converter.model.Inventory
import org.valdator.bangla.taka.converter.model.Invoice
import org.valdator.bangla.taka.converter.model.InvoiceItem

class InvoiceItemEditViewModel(
    public val invoiceItem: InvoiceItem,
    private val invoice: Invoice
) : ViewModel() {

    /**
     * Only used to remove the old item's row, and the new item built in saveItem is never put
     * here.
     */
    private val box: Box<InvoiceItem> = BoxStoreHolder.getBoxStore().boxFor(InvoiceItem::class.java)
    /**
     * Each load appends to this list in the same order as the names it posts, and the list is
     * never cleared.
     */
    val inventories: MutableList<Inventory> = ArrayList()
    private val inventoryNamesLive = MutableLiveData<List<String>>()
    private val itemIdLive = MutableLiveData<Long>()
    private val quantityLive = MutableLiveData<String>()
    private val totalPriceLive = MutableLiveData<Long>()
    private val eventLive = SingleEventLiveData<InvoiceItemEvent>()
    private var firestoreId: String? = null
    val inventoryNames: LiveData<List<String>>
        get() = inventoryNamesLive

    val quantityText: LiveData<String>
        get() = quantityLive

    val events: LiveData<InvoiceItemEvent>
        get() = eventLive

    /**
     * The item's quantity goes back to the inventory that has its name before the item is dropped.
     * In Firestore the flag is true, the same value saveItem passes when it gives stock back.
     * Locally the stored record is read and rewritten, and a missing inventory is skipped, so no
     * stock is returned.
     */
    fun deleteItem(useFirestore: Boolean, firebaseUserId: String) {
        if (useFirestore) {
            FirestoreUtils.adjustInventoryQuantityFirestore(
                invoiceItem.name, invoiceItem.quantity,
                true, firebaseUserId
            )
        } else {
            val storedInventory = InventoryStore.getByName(invoiceItem.name)
            if (storedInventory != null) {
                val currentQuantity = storedInventory.quantity
                // Stock of 5 with an item quantity of 3 becomes 8.
                val newQuantity = currentQuantity + invoiceItem.quantity
                Logger.info("Inventory increased from %d to %d", currentQuantity, newQuantity)
                storedInventory.quantity = newQuantity
                InventoryStore.put(storedInventory)
            }
        }
        // Totals are recomputed from the items that remain, so the removal has to happen first.
        invoice.invoiceItems.remove(invoiceItem)
        invoice.totalPrice = AmountFormatter.getInvoiceTotal(invoice)
        invoice.totalItems = InvoiceItemCounter.countTotalItems(invoice)
        // An item id of 0 means the item was never stored in the box
        if (itemIdLive.value == null || itemIdLive.value != 0L) {
            box.remove(invoiceItem)
        }
        // The event is set after inventory, invoice and box are updated, so observers react to the
        // final state.
        eventLive.value = InvoiceItemEvent.INVOICE_ITEM_DELETED
        Logger.debug("deleted inventory item added with ID: %d", itemIdLive.value)
    }

    /**
     * The Firestore result arrives later through the listeners. A blank user id returns without
     * posting anything, so observers keep their previous value.
     */
    fun loadInventories(useFirestore: Boolean, firebaseUserId: String) {
        if (useFirestore) {
            if (TextUtils.isEmpty(firebaseUserId)) {
                return
            }
            val local = InventoryDAO.getInventoryRef(
                firebaseUserId
            )
            // Both listeners share this list. The failure path posts it as it stands, which is
            // empty because only the success path adds to it.
            val temp: MutableList<String> = ArrayList()
            local.get()
                .addOnSuccessListener { parseInventorySnapshot(temp, it) }
                .addOnFailureListener { onInventoryLoadFailed(temp, it) }
        } else {
            val inventories = InventoryStore.getAll()
            val toBeShown: MutableList<String> = ArrayList()
            for (inventory in inventories) {
                toBeShown.add(
                    String.format("%s (%s)", inventory.name, inventory.quantity)
                )
            }
            inventoryNamesLive.value = toBeShown
            this.inventories.addAll(inventories)
        }
    }

    fun saveItem(useFirestore: Boolean, firebaseUserId: String, inventory: Inventory, quantity: Int) {
        // An item already on the invoice, stored or not, is edited. Its old quantity goes back to
        // the inventory it was taken from: netted against the new quantity when that is the same
        // inventory, added back on its own otherwise.
        val edited = invoice.invoiceItems.contains(this.invoiceItem)
        // Inventories are matched by name. Editing Rice from 3 to 5 gives returned 3, so the stock
        // drops by 5 - 3 = 2.
        val sameInventory = edited && this.invoiceItem.name == inventory.name
        val returned = if (sameInventory) this.invoiceItem.quantity else 0
        // A new InvoiceItem is always built. Its total is unit price times quantity, for example
        // 40 × 5 = 200.
        val invoiceItem = InvoiceItem(
            name = inventory.name, unitPrice = inventory.unitPrice,
            quantity = quantity, totalPrice = inventory.unitPrice * quantity, invoiceItemImageName = inventory.inventoryImageName,
            invoiceItemImageUri = inventory.inventoryImageUri
        )
        if (useFirestore) {
            // When the inventory changed, the old item's whole quantity goes back to its own
            // inventory. The new inventory then loses the full new quantity, because returned is
            // 0.
            if (edited && !sameInventory) {
                FirestoreUtils.adjustInventoryQuantityFirestore(
                    this.invoiceItem.name, this.invoiceItem.quantity,
                    true, firebaseUserId
                )
            }
            FirestoreUtils.adjustInventoryQuantityFirestore(
                inventory.name, quantity - returned,
                false, firebaseUserId
            )
        } else {
            if (edited && !sameInventory) {
                // If the old inventory is not found locally, its stock is not given back.
                InventoryStore.getByName(this.invoiceItem.name)?.let {
                    it.quantity += this.invoiceItem.quantity
                    InventoryStore.put(it)
                }
            }
            // The returned quantity is added before subtracting. Stock 10, old 3 and new 5 give 13
            // and then 8, the same as 10 - (5 - 3). The caller's Inventory object is changed in
            // place.
            val currentQuantity: Int = inventory.quantity + returned
            val newQuantity = currentQuantity - quantity
            Logger.info("Inventory reduced from %d to %d", currentQuantity, newQuantity)
            inventory.quantity = newQuantity
            InventoryStore.put(inventory)
        }
        // An edited item is replaced by the new one, otherwise the new one is appended
        if (edited) {
            // The replacement keeps the original item's insertDate instead of its own.
            invoiceItem.insertDate = this.invoiceItem.insertDate
            invoice.invoiceItems.remove(this.invoiceItem)
            // An item id of 0 means the item was never stored in the box
            if (itemIdLive.value == null || itemIdLive.value != 0L) {
                box.remove(this.invoiceItem)
            }
            // The replacement goes to the end of the list, not to the old item's position.
            invoice.invoiceItems.add(invoiceItem)
            invoice.totalPrice = AmountFormatter.getInvoiceTotal(invoice)
            invoice.totalItems = InvoiceItemCounter.countTotalItems(invoice)
            eventLive.value = InvoiceItemEvent.INVOICE_ITEM_EDITED
            Logger.debug("edited inventory added: %s", invoiceItem.toString())
        } else {
            invoice.invoiceItems.add(invoiceItem)
            invoice.totalPrice = AmountFormatter.getInvoiceTotal(invoice)
            invoice.totalItems = InvoiceItemCounter.countTotalItems(invoice)
            eventLive.value = InvoiceItemEvent.INVOICE_ITEM_CREATED
            Logger.debug("new inventory item added: %s", invoiceItem.toString())
        }
    }

    /**
     * Each document is added to both inventories and the names list, and the names are posted once
     * after the loop.
     */
    private fun parseInventorySnapshot(
        inventoryNames: MutableList<String>,
        queryDocumentSnapshots: QuerySnapshot
    ) {
        for (doc in queryDocumentSnapshots) {
            val inventory = InventoryContext.getInventoryFromFirestoreDoc(doc)
            inventories.add(inventory)
            inventoryNames.add(String.format("%s (%s)", inventory.name, inventory.quantity))
        }
        inventoryNamesLive.value = inventoryNames
    }

    /**
     * The list is posted even on failure, so observers still get a value, here an empty one.
     */
    private fun onInventoryLoadFailed(names: MutableList<String>, e: Exception) {
        Logger.error(e, "Firestore find inventories failed")
        inventoryNamesLive.value = names
    }

    /**
     * This block runs after every property initialiser above, so the LiveData holders already
     * exist when they are seeded from the item.
     */
    init {
        itemIdLive.value = invoiceItem.id
        firestoreId = invoiceItem.firestoreId
        quantityLive.value = invoiceItem.quantity.toString()
        totalPriceLive.value = invoiceItem.totalPrice
    }
}
