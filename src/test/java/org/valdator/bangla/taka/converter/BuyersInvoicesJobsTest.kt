/*
 * Drives the buyers and invoices screens of ConverterActivity under Robolectric, checking what
 * each user action leaves in the screen, in toasts and dialogs, and in the stores. Each test calls
 * start() first, which sets the controller that every view, menu and navigation helper reads. The
 * test then seeds the stores directly, navigates through the drawer and clicks views or toolbar
 * items. After each click, idle() runs the paused main looper so navigation, list updates and
 * toasts settle before the asserts. closeStore() wipes the shared store after every test.
 */
package org.valdator.bangla.taka.converter

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SearchView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.billing.AppPreferences
import app.billing.BoxStoreHolder
import app.persistence.BuyerBox
import app.persistence.InventoryStore
import app.persistence.InvoiceItemStore
import app.persistence.InvoiceStore
import com.afollestad.materialdialogs.MaterialDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getRecyclerView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.valdator.bangla.taka.converter.activity.ConverterActivity
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.model.Buyer
import org.valdator.bangla.taka.converter.model.Inventory
import org.valdator.bangla.taka.converter.model.Invoice
import org.valdator.bangla.taka.converter.model.InvoiceItem
import adapters.FilePrintAdapter
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import androidx.core.content.FileProvider
import java.io.File
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The buyers and invoices jobs, each run from the app's start screen. */
@RunWith(RobolectricTestRunner::class)
class BuyersInvoicesJobsTest {

    private lateinit var controller: ActivityController<ConverterActivity>
    /**
     * The getter reads the controller on every use, so any helper called before start() fails
     * because the lateinit controller is not yet set.
     */
    private val activity get() = controller.get()

    private fun start(): ConverterActivity {
        // setup() takes the activity through create, start and resume, so the drawer, toolbar and
        // nav host exist before idle() flushes what they posted.
        controller = Robolectric.buildActivity(ConverterActivity::class.java).setup()
        idle()
        return activity
    }

    /**
     * Runs the main looper's queued tasks and any delayed ones that fall due within one second of
     * looper time. Nothing posted on the main thread takes effect in a test until this runs.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @After
    fun closeStore() {
        // The store is closed before its files are deleted, so the next test opens a new store
        // with no buyers, invoices, items or inventory left over.
        BoxStoreHolder.getBoxStore().close()
        BoxStoreHolder.getBoxStore().deleteAllFiles()
        // FileProvider keeps the roots of the first test's files directory in a static cache
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    private fun openDrawerItem(id: Int) {
        // Triggering the drawer item by id runs the same navigation listener as a tap. The assert
        // then confirms the nav controller really reached that destination.
        activity.binding.navigationView.menu.performIdentifierAction(id, 0)
        idle()
        assertEquals(id, activity.navController.currentDestination?.id)
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    private fun screen(): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()

    private fun menuItem(id: Int) = activity.binding.component.toolbar.menu.findItem(id)

    private fun clickMenu(id: Int) {
        activity.binding.component.toolbar.menu.performIdentifierAction(id, 0)
        idle()
    }

    private fun search(id: Int, query: String) {
        val item = menuItem(id)
        // The search view only exists and listens once its action view is expanded. setQuery with
        // submit false sends the text as a text change, not as a submit.
        item.expandActionView()
        (item.actionView as SearchView).setQuery(query, false)
        idle()
    }

    private fun rows(list: RecyclerView): List<View> {
        // The list is measured and laid out at 1080×20000 so that every adapter position gets a
        // bound view holder. With a smaller height, findViewHolderForAdapterPosition would return
        // null for off-screen rows and the !! would throw.
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 1080, 20000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun rowText(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    private fun editTexts(root: View): List<EditText> =
        if (root is EditText) listOf(root)
        else if (root is ViewGroup) (0 until root.childCount).flatMap { editTexts(root.getChildAt(it)) }
        else emptyList()

    private fun confirmDialog() {
        // The cast throws if the latest dialog is not a MaterialDialog, which also catches a step
        // that showed the wrong kind of dialog.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        idle()
    }

    private fun pickFromListDialog(position: Int) {
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // Uses the same forced layout as rows(), so a list item is clicked by its position in the
        // dialog's list.
        rows(dialog.getRecyclerView())[position].performClick()
        idle()
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    // Buyer form inputs in screen order: name, website, phone, email, address.
    private fun typeBuyer(name: String, website: String, phone: String, email: String, address: String) {
        val inputs = editTexts(screen().requireView())
        // Only the first five inputs are filled. A form with fewer inputs would throw an index
        // error here.
        listOf(name, website, phone, email, address).forEachIndexed { i, text -> inputs[i].setText(text) }
    }

    @Test
    fun buyersAreListedByNameAndSearchedByNameAddressOrPhone() {
        start()
        // Zaman is stored before Acme, so the expected order below proves the list is sorted by
        // name and not by insertion.
        BuyerBox.putBuyer(Buyer(name = "Zaman", address = "Khulna", phone = "0155"))
        BuyerBox.putBuyer(Buyer(name = "Acme", address = "Dhaka", phone = "0171"))
        openDrawerItem(R.id.nav_buyers)
        val list = view<RecyclerView>(R.id.buyerList)
        assertEquals(listOf("Acme", "Zaman"), rows(list).map { rowText(it, R.id.tvBuyerName) })
        assertEquals("Dhaka", rowText(rows(list)[0], R.id.tvBuyerAddress))

        // The lowercase "khul" matching "Khulna" shows the address match ignores case. "0171" then
        // matches on phone alone.
        search(R.id.action_search_buyer, "khul")
        assertEquals(listOf("Zaman"), rows(list).map { rowText(it, R.id.tvBuyerName) })
        search(R.id.action_search_buyer, "0171")
        assertEquals(listOf("Acme"), rows(list).map { rowText(it, R.id.tvBuyerName) })
        // An empty query brings back both buyers.
        search(R.id.action_search_buyer, "")
        assertEquals(2, rows(list).size)
    }

    @Test
    fun buyerIsAddedWithTheFormAndEditedFromTheList() {
        start()
        openDrawerItem(R.id.nav_buyers)
        view<View>(R.id.fabAddBuyer).performClick()
        idle()
        assertEquals(R.id.nav_buyer, activity.navController.currentDestination?.id)
        // A new buyer form shows the new-buyer title. An existing buyer's form shows that buyer's
        // name, as checked further down.
        assertEquals(activity.getString(R.string.new_buyer), activity.supportActionBar?.title)
        typeBuyer("Acme", "acme.example", "0171", "a@acme.example", "Dhaka")
        clickMenu(R.id.action_save_buyer)
        assertEquals(activity.getString(R.string.buyer_created), toast())
        assertEquals(R.id.nav_buyers, activity.navController.currentDestination?.id)
        val saved = BuyerBox.getAllBuyers().single()
        // Expected values follow the model's field order, not the form's, so the website typed
        // second comes last here.
        assertEquals(listOf("Acme", "Dhaka", "0171", "a@acme.example", "acme.example"),
            listOf(saved.name, saved.address, saved.phone, saved.email, saved.website))

        rows(view(R.id.buyerList)).single().performClick()
        idle()
        assertEquals("Acme", activity.supportActionBar?.title)
        val inputs = editTexts(screen().requireView())
        // Index 4 is the address input and index 2 is the phone input, by the typeBuyer order.
        assertEquals("Dhaka", inputs[4].text.toString())
        inputs[2].setText("0199")
        clickMenu(R.id.action_save_buyer)
        assertEquals(activity.getString(R.string.buyer_edited), toast())
        // single() proves the edit updated the stored buyer and did not add a second one.
        assertEquals("0199", BuyerBox.getAllBuyers().single().phone)
    }

    @Test
    fun buyerIsCalledAndDeletedAfterConfirming() {
        start()
        BuyerBox.putBuyer(Buyer(name = "Acme", phone = "0171"))
        openDrawerItem(R.id.nav_buyers)
        rows(view(R.id.buyerList)).single().performClick()
        idle()
        clickMenu(R.id.action_call_buyer)
        // The started intent is a wrapper that carries the real dial intent in EXTRA_INTENT, as a
        // chooser intent does.
        val dial = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:0171", dial.data.toString())

        clickMenu(R.id.action_delete_buyer)
        confirmDialog()
        assertEquals(activity.getString(R.string.buyer_deleted), toast())
        assertTrue(BuyerBox.getAllBuyers().isEmpty())

        view<View>(R.id.fabAddBuyer).performClick()
        idle()
        // The form opened from the add button is for a new buyer, and there the call action is
        // turned off.
        assertFalse(menuItem(R.id.action_call_buyer).isEnabled)
    }

    @Test
    fun freeTierStopsAtTenBuyersWithTheUpgradeOffer() {
        start()
        // Stores buyers B0 to B9, which is exactly the free-tier limit.
        repeat(10) { BuyerBox.putBuyer(Buyer(name = "B$it")) }
        openDrawerItem(R.id.nav_buyers)
        view<View>(R.id.fabAddBuyer).performClick()
        idle()
        typeBuyer("Eleventh", "", "", "", "")
        clickMenu(R.id.action_save_buyer)
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(dialog.isShowing)
        // With the upgrade dialog showing, the eleventh buyer is not stored and the count stays at
        // 10.
        assertEquals(10L, BuyerBox.countBuyers())
        // A blank name gets its own toast while the dialog from the previous save is still up.
        typeBuyer("", "", "", "", "")
        clickMenu(R.id.action_save_buyer)
        assertEquals(activity.getString(R.string.enter_buyer_name), toast())
    }

    @Test
    fun invoicesAreListedNewestFirstWithDueDateItemsTotalAndStatusColour() {
        start()
        // insertDate rises from Old to Paid to Future, and the expected order Future, Paid, Old is
        // the reverse of that.
        InvoiceStore.insert(Invoice(name = "Old", date = "2020-01-01 10:00", dueDate = "2020-02-01 10:00",
            totalItems = 2, paymentType = "UNPAID", insertDate = 1_000))
        InvoiceStore.insert(Invoice(name = "Paid", date = "2021-01-01 10:00", dueDate = "2021-02-01 10:00",
            paymentType = "PAID", insertDate = 2_000))
        val future = Invoice(name = "Future", date = "2022-01-01 10:00", dueDate = "2999-01-01 10:00",
            paymentType = "UNPAID", insertDate = 3_000)
        // One item, 3 × 1000 = 3000, is what makes the row show "30.0 ", so stored amounts are in
        // hundredths.
        future.invoiceItems.add(InvoiceItem(name = "Pen", unitPrice = 1000, quantity = 3, totalPrice = 3000))
        InvoiceStore.insert(future)
        openDrawerItem(R.id.nav_invoices)
        val list = view<RecyclerView>(R.id.invoiceList)
        val rows = rows(list)
        assertEquals(listOf("Future", "Paid", "Old"), rows.map { rowText(it, R.id.tvInvoiceName) })
        assertTrue(rowText(rows[0], R.id.tvInvoiceAmount).startsWith("30.0 "))
        assertTrue(rowText(rows[2], R.id.tvInvoiceDueDate).contains("2020-02-01 10:00"))
        assertEquals(activity.getString(R.string.total_items, 2), rowText(rows[2], R.id.tvTotalInvoiceItems))

        val status = { row: View -> row.findViewById<TextView>(R.id.tvInvoiceType) }
        // Old is unpaid and its due date is already past, so it shows the overdue text in red.
        // Future is unpaid but due far ahead, so it keeps its payment type text.
        assertEquals(activity.getString(R.string.overdue), status(rows[2]).text.toString())
        assertEquals(ContextCompat.getColor(activity, R.color.red), status(rows[2]).currentTextColor)
        assertEquals("PAID", status(rows[1]).text.toString())
        assertEquals(ContextCompat.getColor(activity, R.color.green), status(rows[1]).currentTextColor)
        assertEquals("UNPAID", status(rows[0]).text.toString())

        // "pai" also occurs in UNPAID, yet only the invoice named Paid is left. The search
        // therefore matches the name, ignoring case, and not the payment type.
        search(R.id.action_search_invoice, "pai")
        assertEquals(listOf("Paid"), rows(list).map { rowText(it, R.id.tvInvoiceName) })
    }

    /** Opens a new invoice from the list, with one buyer and one inventory item in stock. */
    private fun newInvoiceWithStock(): Fragment {
        start()
        BuyerBox.putBuyer(Buyer(name = "Acme", phone = "0171"))
        // unitPrice 1000 is 10.00 in the hundredths seen above, and 7 Pens are in stock for the
        // stock checks.
        InventoryStore.insert(Inventory(name = "Pen", unitPrice = 1000, quantity = 7))
        openDrawerItem(R.id.nav_invoices)
        view<View>(R.id.fabAddInvoice).performClick()
        idle()
        assertEquals(R.id.nav_invoice, activity.navController.currentDestination?.id)
        assertEquals(activity.getString(R.string.new_invoice), activity.supportActionBar?.title.toString())
        return screen()
    }

    private fun addItem(quantity: String) {
        view<View>(R.id.fabAddInvoiceItem).performClick()
        idle()
        assertEquals(R.id.nav_invoice_item, activity.navController.currentDestination?.id)
        // The item spinner shows each inventory entry as its name with the stock count in
        // brackets.
        assertEquals("Pen (7)", view<Spinner>(R.id.spInvoiceItems).selectedItem)
        editTexts(screen().requireView()).single().setText(quantity)
        clickMenu(R.id.action_save_invoice_item)
    }

    /**
     * Checks in this file take the four inputs in the order date, due date, discount, VAT,
     * matching the layout order.
     */
    private fun invoiceInputs() = editTexts(screen().requireView()) // date, due date, discount, VAT

    @Test
    fun invoiceIsAddedWithBuyerDatesPaymentTypeAndLiveTotals() {
        newInvoiceWithStock()
        addItem("3")
        assertEquals(R.id.nav_invoice, activity.navController.currentDestination?.id)
        // Destructuring needs at least four inputs and takes the first four in layout order.
        val (date, dueDate, discount, vat) = invoiceInputs()
        date.setText("2030-01-01 10:00")
        dueDate.setText("2030-02-01 10:00")
        discount.setText("10")
        vat.setText("15")
        idle()
        assertEquals("Acme", view<Spinner>(R.id.spBuyers).selectedItem)
        // 3 × 10.00 = 30.00, less 10% discount = 27.00, plus 15% VAT = 31.05. The total updates as
        // the fields change, before any save.
        assertTrue(view<TextView>(R.id.tvInvoiceTotalPrice).text.contains("31.05 "))
        // Index 1 of the payment-type spinner is saved as UNPAID.
        view<Spinner>(R.id.spInvPaymentType).setSelection(1)
        clickMenu(R.id.action_save_invoice)

        assertEquals(activity.getString(R.string.invoice_created), toast())
        assertEquals(R.id.nav_invoices, activity.navController.currentDestination?.id)
        val saved = InvoiceStore.getInvoices().single()
        assertEquals("Acme", saved.buyer.target.name)
        assertEquals(listOf("2030-01-01 10:00", "2030-02-01 10:00", "UNPAID"), listOf(saved.date, saved.dueDate, saved.paymentType))
        assertEquals("Pen", saved.invoiceItems.single().name)
        // The list row shows Acme, the chosen buyer's name, because the invoice was saved with
        // that name.
        assertEquals(listOf("Acme"), rows(view(R.id.invoiceList)).map { rowText(it, R.id.tvInvoiceName) })

        rows(view(R.id.invoiceList)).single().performClick()
        idle()
        invoiceInputs()[2].setText("20")
        clickMenu(R.id.action_save_invoice)
        assertEquals(activity.getString(R.string.invoice_edited), toast())
        // A discount of 20 is stored as 2000, so rates are kept in hundredths too.
        assertEquals(2000L, InvoiceStore.getInvoices().single().discountRate)
    }

    @Test
    fun invoiceItemIsCheckedAgainstStockThenEditedAndDeletedWithStockFollowing() {
        newInvoiceWithStock()
        // A quantity too long for a number is refused as the total is shown and on saving.
        addItem("99999999999")
        // The first addItem save is refused with this toast, and the screen stays on the item form
        // for the next tries.
        assertEquals(activity.getString(R.string.enter_inventory_quantity), toast())
        editTexts(screen().requireView()).single().setText("8")
        clickMenu(R.id.action_save_invoice_item)
        // 8 exceeds the 7 Pens in stock, so the item is refused and the form stays open.
        assertEquals(activity.getString(R.string.invoice_item_exceeds_quantity), toast())
        assertEquals(R.id.nav_invoice_item, activity.navController.currentDestination?.id)
        editTexts(screen().requireView()).single().setText("3")
        clickMenu(R.id.action_save_invoice_item)
        assertEquals(R.id.nav_invoice, activity.navController.currentDestination?.id)
        // Stock drops from 7 to 4 when the item is saved, before the invoice itself is saved.
        assertEquals(4, InventoryStore.getByName("Pen")!!.quantity)
        val itemRow = rows(view(R.id.invoiceItemList)).single()
        assertEquals("Pen", rowText(itemRow, R.id.tvInvoiceItemName))
        assertTrue(view<TextView>(R.id.tvInvoiceTotalPrice).text.contains("30.0 "))

        itemRow.performClick()
        idle()
        clickMenu(R.id.action_delete_invoice_item)
        confirmDialog()
        assertEquals(R.id.nav_invoice, activity.navController.currentDestination?.id)
        // Deleting the item gives its 3 Pens back, so stock is 7 again.
        assertEquals(7, InventoryStore.getByName("Pen")!!.quantity)
        assertEquals(0, view<RecyclerView>(R.id.invoiceItemList).adapter!!.itemCount)
    }

    @Test
    fun invoiceIsDeletedWithItsItems() {
        newInvoiceWithStock()
        addItem("2")
        invoiceInputs()[1].setText("2030-02-01 10:00")
        clickMenu(R.id.action_save_invoice)
        // The saved invoice brings its one item into the item store.
        assertEquals(1L, InvoiceItemStore.count())
        rows(view(R.id.invoiceList)).single().performClick()
        idle()
        assertTrue(menuItem(R.id.action_delete_invoice).isEnabled)
        clickMenu(R.id.action_delete_invoice)
        confirmDialog()
        assertEquals(activity.getString(R.string.invoice_deleted), toast())
        assertEquals(0L, InvoiceStore.count())
        // Deleting the invoice removes its items from the item store as well.
        assertEquals(0L, InvoiceItemStore.count())
    }

    /** Opens a new invoice with one buyer and Rice 5kg at 450.50, 20 in stock. */
    private fun newInvoiceWithRice() {
        start()
        BuyerBox.putBuyer(Buyer(name = "Shapla Mart"))
        // 45050 is 450.50 in hundredths.
        InventoryStore.insert(Inventory(name = "Rice 5kg", unitPrice = 45050, quantity = 20))
        openDrawerItem(R.id.nav_invoices)
        view<View>(R.id.fabAddInvoice).performClick()
        idle()
    }

    /** Opens the item screen from the add button or an item row and saves the quantity typed. */
    private fun saveItem(open: View, quantity: String, inventory: Int? = null) {
        open.performClick()
        idle()
        // The spinner is set by position in the inventory list only when an index is given.
        // Otherwise its current choice stays.
        inventory?.let { view<Spinner>(R.id.spInvoiceItems).setSelection(it) }
        editTexts(screen().requireView()).single().setText(quantity)
        clickMenu(R.id.action_save_invoice_item)
    }

    private fun riceStock() = InventoryStore.getByName("Rice 5kg")!!.quantity

    @Test
    fun invoiceFormKeepsItsEntriesWhileAnItemIsAddedAndStoresTheTotalShown() {
        newInvoiceWithRice()
        val typed = listOf("2030-01-01 10:00", "2030-02-01 10:00", "10", "15")
        invoiceInputs().zip(typed).forEach { (input, text) -> input.setText(text) }
        view<Spinner>(R.id.spInvPaymentType).setSelection(2)
        saveItem(view(R.id.fabAddInvoiceItem), "2")
        // The invoice form gets its typed values and payment type back after the trip to the item
        // screen and back.
        assertEquals(typed, invoiceInputs().map { it.text.toString() })
        assertEquals("PAID", view<Spinner>(R.id.spInvPaymentType).selectedItem)
        // 2 × 450.50 = 901.00, less 10% = 810.90, plus 15% VAT = 932.535. The shown total and the
        // stored 93253 both keep 932.53.
        assertTrue(view<TextView>(R.id.tvInvoiceTotalPrice).text.contains("932.53 "))
        clickMenu(R.id.action_save_invoice)
        assertEquals(93253L, InvoiceStore.getInvoices().single().totalPrice)

        rows(view(R.id.invoiceList)).single().performClick()
        idle()
        invoiceInputs()[2].setText("0")
        invoiceInputs()[3].setText("0")
        clickMenu(R.id.action_save_invoice)
        // With discount and VAT at 0, the stored total is just 2 × 45050 = 90100.
        assertEquals(90100L, InvoiceStore.getInvoices().single().totalPrice)
    }

    @Test
    fun editedInvoiceItemKeepsOneRowAndGivesItsOldQuantityBackToStock() {
        newInvoiceWithRice()
        saveItem(view(R.id.fabAddInvoiceItem), "2")
        // Adding 2 of the 20 in stock leaves 18.
        assertEquals(18, riceStock())
        saveItem(rows(view(R.id.invoiceItemList)).single(), "4")
        val row = rows(view(R.id.invoiceItemList)).single()
        assertEquals(activity.getString(R.string.quantity, 4), rowText(row, R.id.tvInvoiceItemQuantity))
        // Editing 2 to 4 returns the old 2 and takes 4, so 20 − 4 = 16. The list still has one
        // row.
        assertEquals(16, riceStock())
        invoiceInputs()[1].setText("2030-02-01 10:00")
        clickMenu(R.id.action_save_invoice)

        rows(view(R.id.invoiceList)).single().performClick()
        idle()
        saveItem(rows(view(R.id.invoiceItemList)).single(), "5")
        // After reopening the saved invoice, 16 + 4 − 5 = 15 remain.
        assertEquals(15, riceStock())
        // 15 in stock and the 5 already on the invoice allow 20
        saveItem(rows(view(R.id.invoiceItemList)).single(), "20")
        assertEquals(R.id.nav_invoice, activity.navController.currentDestination?.id)
        // Taking all 20 empties the stock, and the item form closes back to the invoice screen.
        assertEquals(0, riceStock())
        InventoryStore.insert(Inventory(name = "Lentil 1kg", unitPrice = 12025, quantity = 10))
        // Position 1 picks Lentil, the second entry in the inventory spinner. Switching items
        // returns all 20 Rice and takes 4 of the 10 Lentil.
        saveItem(rows(view(R.id.invoiceItemList)).single(), "4", inventory = 1)
        assertEquals(20, riceStock())
        assertEquals(6, InventoryStore.getByName("Lentil 1kg")!!.quantity)
    }

    @Test
    fun freeTierStopsAtThirtyInvoicesWithTheUpgradeOffer() {
        start()
        BuyerBox.putBuyer(Buyer(name = "Acme"))
        // Thirty invoices is the free-tier limit, so the next save opens the upgrade dialog.
        repeat(30) { InvoiceStore.insert(Invoice(name = "I$it")) }
        openDrawerItem(R.id.nav_invoices)
        view<View>(R.id.fabAddInvoice).performClick()
        idle()
        clickMenu(R.id.action_save_invoice)
        assertTrue((ShadowDialog.getLatestDialog() as MaterialDialog).isShowing)
        // The count stays at 30, so the new invoice was not stored.
        assertEquals(30L, InvoiceStore.count())
    }

    /** The SMS outlet of the share menu. */
    @Test
    fun invoiceIsSentBySmsToTheBuyersPhone() {
        start()
        val buyer = Buyer(name = "Acme", phone = "0171")
        BuyerBox.putBuyer(buyer)
        val invoice = Invoice(name = "Acme & Sons", date = "2030-01-01 10:00", dueDate = "2030-02-01 10:00", totalItems = 3, totalPrice = 3000)
        invoice.buyer.target = buyer
        InvoiceStore.insert(invoice)
        // This buyer has no phone, which leads to the no-phone toast at the end.
        val walkIn = Invoice(name = "Walk-in", dueDate = "")
        walkIn.buyer.target = Buyer(name = "Walk-in")
        InvoiceStore.insert(walkIn)
        openDrawerItem(R.id.nav_invoices)
        // Rows are found by name, because the two invoices could be listed in either order.
        rows(view(R.id.invoiceList)).first { rowText(it, R.id.tvInvoiceName) == "Acme & Sons" }.performClick()
        idle()

        clickMenu(R.id.action_gen_pdf)
        // Position 0 of the share list is SMS. Positions 1, 2 and 3 are e-mail, print and download
        // in the PDF test.
        pickFromListDialog(0)
        val sms = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertTrue(sms.data.toString().startsWith("smsto:0171"))
        // The messaging app reads the body as one query value, so an "&" in it must not end it.
        val body = sms.data.encodedSchemeSpecificPart.substringAfter('?').split('&').first { it.startsWith("body=") }
        assertTrue(Uri.decode(body.removePrefix("body=")).contains("to Acme & Sons: 3 items"))

        // Back returns from the invoice screen to the list so the second invoice can be opened.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        rows(view(R.id.invoiceList)).first { rowText(it, R.id.tvInvoiceName) == "Walk-in" }.performClick()
        idle()
        clickMenu(R.id.action_gen_pdf)
        pickFromListDialog(0)
        assertEquals(activity.getString(R.string.no_phone_number), toast())
    }

    private fun setFirestoreBackup(on: Boolean) {
        // Reaches the instance's private values map by reflection and sets the flag there. The
        // test sets it back to false in a finally block so later tests run with the flag off.
        val values = FirebaseRemoteConfig::class.java.getDeclaredField("values").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (values.get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>)["is_firestore_backup_enabled"] = on.toString()
    }

    /** Saves run on a background dispatcher and report back on the main thread. */
    private fun waitFor(done: () -> Boolean) {
        // Tries up to 100 times, running the main looper each time and sleeping 20 ms in real time
        // between tries. The background work then has at least about two seconds to finish before
        // the final assert fails.
        repeat(100) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    /**
     * With the remote Firestore backup flag on and a signed-in user, saves go through the Firestore
     * path (whose remote calls TestEnvironment skips under Robolectric) and still store locally and
     * close the screen.
     */
    @Test
    fun withFirestoreBackupOnBuyerAndInvoiceSavesStillCloseTheScreen() {
        start()
        // A stored user counts as signed in, which, with the flag, sends saves down the Firestore
        // path.
        AppPreferences.setFirebaseUser(activity, "user-1", "owner@example.org")
        setFirestoreBackup(true)
        try {
            openDrawerItem(R.id.nav_buyers)
            view<View>(R.id.fabAddBuyer).performClick()
            idle()
            typeBuyer("Acme", "", "0171", "", "Dhaka")
            clickMenu(R.id.action_save_buyer)
            // The screen closes only after the background save reports back, so a single idle() is
            // not enough here.
            waitFor { activity.navController.currentDestination?.id == R.id.nav_buyers }
            assertEquals(activity.getString(R.string.buyer_created), toast())
            assertEquals("Acme", BuyerBox.getAllBuyers().single().name)

            openDrawerItem(R.id.nav_invoices)
            view<View>(R.id.fabAddInvoice).performClick()
            idle()
            // Only the due date is filled before the save. The buyer comes from the spinner's
            // default, the buyer saved above.
            invoiceInputs()[1].setText("2030-02-01 10:00")
            clickMenu(R.id.action_save_invoice)
            waitFor { activity.navController.currentDestination?.id == R.id.nav_invoices }
            assertEquals(activity.getString(R.string.invoice_created), toast())
            assertEquals("Acme", InvoiceStore.getInvoices().single().buyer.target.name)
        } finally {
            setFirestoreBackup(false)
        }
    }

    /** Robolectric has no print service: the job handed to PrintManager is kept for the test. */
    @Implements(PrintManager::class)
    class PrintManagerShadow {
        @Implementation
        protected fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
            printed = adapter
            return null
        }

        companion object {
            /**
             * Held in the companion, so the value outlives the shadow instance and the test can
             * read it after the print call.
             */
            var printed: PrintDocumentAdapter? = null
        }
    }

    @Test
    @Config(shadows = [PdfDocumentShadow::class, PrintManagerShadow::class])
    fun invoicePdfIsEmailedPrintedAndDownloaded() {
        start()
        val buyer = Buyer(name = "Acme", phone = "0171")
        BuyerBox.putBuyer(buyer)
        val invoice = Invoice(name = "Acme", date = "2030-01-01 10:00", dueDate = "2030-02-01 10:00", totalItems = 3, totalPrice = 3000)
        invoice.buyer.target = buyer
        invoice.invoiceItems.add(InvoiceItem(name = "Pen", unitPrice = 1000, quantity = 3, totalPrice = 3000))
        InvoiceStore.insert(invoice)
        openDrawerItem(R.id.nav_invoices)
        rows(view(R.id.invoiceList)).single().performClick()
        idle()
        fun share(option: Int) {
            clickMenu(R.id.action_gen_pdf)
            pickFromListDialog(option)
        }
        // The lambda lists the directory again on each call. single() then also checks that
        // exactly one PDF was written.
        val pdfs = { activity.getExternalFilesDir("Chalans")!!.listFiles()!!.toList() }

        // e-mail: the PDF goes as an attachment through a chooser
        share(1)
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        val attached = mail.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The attachment URI uses the app's FileProvider authority, which is why closeStore clears
        // the provider's static cache.
        assertEquals(activity.getString(R.string.authority), attached.authority)
        // Every PDF file begins with the bytes "%PDF", so this checks the attachment's file is a
        // real PDF.
        assertTrue(pdfs().single().readBytes().copyOfRange(0, 4).contentEquals("%PDF".toByteArray()))

        // print: the host hands the written PDF to the print service
        share(2)
        val adapter = PrintManagerShadow.printed as FilePrintAdapter
        val copy = File(activity.cacheDir, "printed.pdf")
        ParcelFileDescriptor.open(copy, ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_WRITE_ONLY).use {
            // onWrite runs with no page ranges and a callback that does nothing. The check below
            // looks only at the bytes written to the descriptor.
            adapter.onWrite(arrayOf(), it, CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {})
        }
        assertTrue(copy.readBytes().copyOfRange(0, 4).contentEquals("%PDF".toByteArray()))

        // download: the PDF is registered with the download manager
        share(3)
        val downloads = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // One completed download shows the PDF was added to the download manager as finished.
        assertEquals(1, downloads.completedDownloadsCount)
        // The toast names the downloaded file, so it includes its .pdf extension.
        assertTrue(toast().toString().contains(".pdf"))
    }
}
