/*
 * Drives the receivables and payables screens end to end under Robolectric. Each test either seeds
 * the store directly or fills the forms, opens a screen from the navigation drawer, then works
 * only through views, menu items, dialogs, intents and toasts. Helpers chain as start, layout,
 * then rows or fields, and every action helper ends in layout, so posted work finishes and each
 * list row is bound before the next lookup. Amounts are kept in hundredths: 50000 with 20000 paid
 * is shown as 300.00. The store, the remote-config flag and FileProvider's cache outlive a single
 * test, so closeStore resets them after each one.
 */
package org.valdator.bangla.taka.converter

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SearchView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.billing.AppPreferences
import app.billing.BoxStoreHolder
import app.persistence.PayableStore
import app.persistence.PaymentStore
import app.persistence.ReceivableStore
import com.google.firebase.Firebase
import com.google.firebase.firestore.firestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getRecyclerView
import events.PdfReadyEvent
import java.io.File
import java.io.OutputStream
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.valdator.bangla.taka.converter.activity.ConverterActivity
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.model.Payable
import org.valdator.bangla.taka.converter.model.Payment
import org.valdator.bangla.taka.converter.model.Receivable

/** The receivables and payables jobs, each run from the app's start through the drawer. */
@RunWith(RobolectricTestRunner::class)
class ReceivablesPayablesJobsTest {

    /**
     * Set by start; every other helper reads the activity through it, so start must run first in
     * each test.
     */
    private lateinit var controller: ActivityController<ConverterActivity>
    private val activity get() = controller.get()
    /**
     * One day in milliseconds, used to backdate seeded entries so the overview periods include or
     * exclude them.
     */
    private val day = 86_400_000L

    private fun start(drawerItem: Int): ConverterActivity {
        // setup runs the activity through create, start, resume and visible before the drawer is
        // touched.
        controller = Robolectric.buildActivity(ConverterActivity::class.java).setup()
        idle()
        // Selecting the drawer item is the same path a user tap takes, so navigation goes through
        // the activity's own listener.
        activity.binding.navigationView.menu.performIdentifierAction(drawerItem, 0)
        layout()
        return activity
    }

    /**
     * Advances the main looper's clock by one second, so delayed posts such as debounce or
     * animation callbacks also run, not only queued ones.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @After
    fun closeStore() {
        // The backup flag is written into a shared config instance, so it is switched off here or
        // it would carry into the next test.
        setFirestoreBackup(false)
        // FileProvider keeps the first test's files directory for good; each test has its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // The store is closed before its files are deleted, so the next test starts from an empty
        // database.
        BoxStoreHolder.getBoxStore().close()
        BoxStoreHolder.getBoxStore().deleteAllFiles()
    }

    /** Lays the screen out (the pager builds its pages, lists their rows) and lets events run. */
    private fun layout() {
        // Pending transactions and posts run first, so the views being measured exist.
        idle()
        val root = activity.window.decorView
        // The height is far taller than any screen so that every RecyclerView binds all its rows;
        // rows() relies on each position having a view holder.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 1080, 20000)
        // A second idle lets work posted during layout, such as adapter updates, run.
        idle()
    }

    private fun screen(): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * Depth-first walk in child order: a matching view is returned without searching inside it,
     * and views that match no type and have no children add nothing.
     */
    private fun <T : View> all(view: View, type: Class<T>): List<T> =
        if (type.isInstance(view)) listOf(type.cast(view)!!)
        else if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it), type) } else emptyList()

    /** The form's fields in screen order. */
    private fun fields(): List<EditText> = all(screen().requireView(), EditText::class.java)

    /**
     * zip stops at the shorter side, so extra fields keep their text and extra values are dropped;
     * values fill fields in screen order, for example name, phone and amount.
     */
    private fun type(vararg values: String) = fields().zip(values).forEach { (field, value) -> field.setText(value) }

    /** The field right below the label that reads [label]. */
    private fun fieldUnder(label: String): EditText {
        val texts = all(screen().requireView(), TextView::class.java)
        // Relies on the field being the next TextView in walk order after its label; the cast
        // fails if that view is not an EditText.
        return texts[texts.indexOfFirst { it.text.toString() == label } + 1] as EditText
    }

    private fun menu(id: Int) {
        // Goes through the activity's options-item handling, as a toolbar tap would.
        shadowOf(activity).clickMenuItem(id)
        layout()
    }

    private fun click(view: View) {
        view.performClick()
        layout()
    }

    private fun tab(index: Int) {
        activity.findViewById<ViewPager>(R.id.vpViewpager).currentItem = index
        layout()
    }

    private fun rows(listId: Int): List<View> {
        val list = activity.findViewById<RecyclerView>(listId)
        // findViewHolderForAdapterPosition is null for rows that are not laid out, so this needs
        // the tall layout from layout() or the !! throws.
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun color(name: Int) = ContextCompat.getColor(activity, name)
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * The newest dialog shown; the cast fails if it is not a MaterialDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as MaterialDialog
    private fun dialogTexts() = all(dialog().window!!.decorView, TextView::class.java).map { it.text.toString() }

    private fun confirm() {
        // The positive button runs the dialog's confirm callback, for example the delete
        // confirmations.
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        layout()
    }

    private fun search(menuItem: Int, query: String) {
        val searchView = activity.binding.component.toolbar.menu.findItem(menuItem).actionView as SearchView
        // With submit false only the query-text-change listener fires, which is what filters the
        // list as the user types.
        searchView.setQuery(query, false)
        layout()
    }

    /** Picks an entry of the PDF export list: 0 download, 1 e-mail, 2 print. */
    private fun export(menuItem: Int, choice: Int) {
        menu(menuItem)
        // The dialog has its own window, which layout() does not measure, so its list is measured
        // and laid out here before its rows can be clicked.
        val list = dialog().getRecyclerView()
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 1080, 2000)
        list.findViewHolderForAdapterPosition(choice)!!.itemView.performClick()
        layout()
    }

    private fun storedReceivable(name: String, amount: Long, paid: Long = 0, daysAgo: Long = 0, phone: String = ""): Receivable {
        // Pending is amount minus paid, for example 50000 and 20000 give 30000; the date goes back
        // daysAgo whole days from now.
        val receivable = Receivable(debtorName = name, debtorPhoneNumber = phone, amount = amount, pending = amount - paid,
            date = System.currentTimeMillis() - daysAgo * day)
        // Only a positive paid amount adds a single payment, so a fully paid entry has one payment
        // equal to its amount.
        if (paid > 0) receivable.payments.add(Payment(amount = paid))
        ReceivableStore.insert(receivable)
        return receivable
    }

    private fun storedPayable(name: String, amount: Long, paid: Long = 0, daysAgo: Long = 0, phone: String = ""): Payable {
        val payable = Payable(creditorName = name, creditorPhoneNumber = phone, amount = amount, pending = amount - paid,
            date = System.currentTimeMillis() - daysAgo * day)
        if (paid > 0) payable.payments.add(Payment(amount = paid))
        PayableStore.insert(payable)
        return payable
    }

    /** PdfDocument has no backend under Robolectric: pages are drawn on bitmaps, the file holds a PDF header. */
    @Implements(PdfDocument::class)
    class PdfPages {
        /**
         * Counts startPage calls; writeTo puts the count into the file it writes.
         */
        private var count = 0

        @Implementation
        protected fun startPage(info: PdfDocument.PageInfo): PdfDocument.Page {
            count++
            val canvas = Canvas(Bitmap.createBitmap(info.pageWidth, info.pageHeight, Bitmap.Config.ARGB_8888))
            // Page's constructor is not public, so it is reached by reflection and given a canvas
            // over a bitmap of the page's size for the app to draw on.
            return PdfDocument.Page::class.java.getDeclaredConstructor(Canvas::class.java, PdfDocument.PageInfo::class.java)
                .apply { isAccessible = true }.newInstance(canvas, info)
        }

        @Implementation
        protected fun finishPage(page: PdfDocument.Page) {}

        /**
         * The file only has to be non-empty for the tests; its text is a PDF header line, the page
         * count and an end marker.
         */
        @Implementation
        protected fun writeTo(out: OutputStream) = out.write("%PDF-1.4\n% $count pages\n%%EOF\n".toByteArray())

        @Implementation
        protected fun close() {}
    }

    /**
     * Registered on the default EventBus only around the print choice; file stays null if no
     * PdfReadyEvent arrives, and the test's !! then fails.
     */
    class PdfCatcher {
        var file: File? = null

        @Subscribe
        fun onPdf(event: PdfReadyEvent) {
            file = event.file
        }
    }

    // Receivables

    @Test
    fun receivablesAreListedWithPendingInRedOrGreenAndSearchedByDebtor() {
        // One entry with money still pending and one fully paid, to check both row colours.
        storedReceivable("Rahim", 50000, paid = 20000)
        storedReceivable("Karim", 10000, paid = 10000)
        start(R.id.nav_receivable_overview)

        val rows = rows(R.id.receivableList).associateBy { text(it, R.id.tvReceivableDebtorName) }
        assertEquals(setOf("Rahim", "Karim"), rows.keys)
        val rahim = rows.getValue("Rahim").findViewById<TextView>(R.id.tvReceivableAmount)
        // 50000 minus 20000 leaves 30000 pending, shown as 300.00; pending above zero is drawn
        // red, and zero pending is drawn green.
        assertTrue(rahim.text.startsWith("300.00"))
        assertEquals(color(R.color.red), rahim.currentTextColor)
        assertEquals(color(R.color.green), rows.getValue("Karim").findViewById<TextView>(R.id.tvReceivableAmount).currentTextColor)

        // The query "rah" still matches the capitalised name, so the search ignores case, and "zz"
        // matches nothing and leaves no rows.
        search(R.id.action_search_receivable, "rah")
        assertEquals(listOf("Rahim"), rows(R.id.receivableList).map { text(it, R.id.tvReceivableDebtorName) })
        search(R.id.action_search_receivable, "zz")
        assertEquals(0, rows(R.id.receivableList).size)
    }

    @Test
    fun receivablesOverviewSumsThePickedPeriod() {
        // One entry backdated one day and one backdated twenty, so the period picker can include
        // or exclude the older one.
        storedReceivable("Rahim", 50000, paid = 20000, daysAgo = 1)
        storedReceivable("Old", 100000, daysAgo = 20)
        start(R.id.nav_receivable_overview)
        // The overview totals sit on the pager's second page.
        tab(1)

        // Position 0 covers a period that takes in one day ago but not twenty days ago: the total
        // is 500.0 and pending is 300.0.
        activity.findViewById<Spinner>(R.id.spOverviewDuration).setSelection(0)
        layout()
        assertTrue(text(R.id.tvTotalAmount).startsWith("500.0 "))
        assertTrue(text(R.id.tvAmountPending).startsWith("300.0 "))
        assertEquals(color(R.color.red), activity.findViewById<TextView>(R.id.tvAmountPending).currentTextColor)
        assertEquals(listOf("Rahim"), rows(R.id.toDebtorList).map { text(it, R.id.tvDebtorName) })

        // Position 2 takes in both entries: 500 + 1000 = 1500 in total and 300 + 1000 = 1300
        // pending, with the older entry listed first.
        activity.findViewById<Spinner>(R.id.spOverviewDuration).setSelection(2)
        layout()
        assertTrue(text(R.id.tvTotalAmount).startsWith("1500.0 "))
        assertTrue(text(R.id.tvAmountPending).startsWith("1300.0 "))
        assertEquals(listOf("Old", "Rahim"), rows(R.id.toDebtorList).map { text(it, R.id.tvDebtorName) })
    }

    @Test
    fun receivableIsAddedFromTheButtonAndEditedFromItsRow() {
        start(R.id.nav_receivable_overview)
        // The add button leads to the receivable form.
        click(activity.findViewById(R.id.fabAddReceivable))
        assertEquals(R.id.nav_receivable, activity.navController.currentDestination?.id)
        // Fills name, phone and amount; 500 is stored as 50000 and shown as 500.00.
        type("Rahim", "01711000000", "500")
        menu(R.id.action_save_receivable)
        assertEquals(activity.getString(R.string.created_successfully), toast())
        val row = rows(R.id.receivableList).single()
        assertEquals("Rahim", text(row, R.id.tvReceivableDebtorName))
        assertTrue(text(row, R.id.tvReceivableAmount).startsWith("500.00"))

        // Tapping the row opens the same form loaded with the stored entry, so the save that
        // follows edits it instead of creating another.
        click(row)
        assertEquals("Rahim", fields()[0].text.toString())
        // Only the amount changes, and the phone must survive the save: 600 becomes 60000.
        fields()[2].setText("600")
        menu(R.id.action_save_receivable)
        assertEquals(activity.getString(R.string.edited_successfully), toast())
        val stored = ReceivableStore.getReceivables().single()
        assertEquals(60000L, stored.amount)
        assertEquals("01711000000", stored.debtorPhoneNumber)
    }

    @Test
    fun emptyDebtorIsRefusedAndTheFreeTierStopsAtTwentyReceivablesWithTheUpsell() {
        start(R.id.nav_receivable_overview)
        click(activity.findViewById(R.id.fabAddReceivable))
        // An empty name is refused with a toast, and nothing is written.
        type("", "", "500")
        menu(R.id.action_save_receivable)
        assertEquals(activity.getString(R.string.enter_debtor_name), toast())
        assertEquals(0L, ReceivableStore.count())

        // Twenty entries are seeded behind the open form, reaching the free-tier limit.
        repeat(20) { storedReceivable("Debtor $it", 1000) }
        type("Rahim", "", "500")
        menu(R.id.action_save_receivable)
        // The twenty-first save shows the upsell dialog, whose text is formatted with the limit
        // and the list's name, and the count stays at twenty.
        assertTrue(dialogTexts().contains(activity.getString(R.string.max_items_reached, 20, activity.getString(R.string.receivables))))
        assertEquals(20L, ReceivableStore.count())
    }

    @Test
    fun paymentsAreAddedEditedAndDeletedAndPendingFollows() {
        // 50000 with no payments, so each payment change can be traced on the pending amount.
        storedReceivable("Rahim", 50000)
        start(R.id.nav_receivable_overview)

        click(rows(R.id.receivableList).single())
        click(activity.findViewById(R.id.fabAddPayment))
        assertEquals(R.id.nav_payment, activity.navController.currentDestination?.id)
        type("200")
        menu(R.id.action_save_payment)
        assertEquals(activity.getString(R.string.created_successfully), toast())
        assertTrue(text(rows(R.id.paymentList).single(), R.id.tvPaymentAmount).startsWith("200.00"))
        // Pending only changes once the receivable itself is saved: 50000 minus a 200 payment
        // (20000) is 30000.
        menu(R.id.action_save_receivable)
        assertEquals(30000L, ReceivableStore.getReceivables().single().pending)

        click(rows(R.id.receivableList).single())
        click(rows(R.id.paymentList).single())
        type("150")
        menu(R.id.action_save_payment)
        assertEquals(activity.getString(R.string.edited_successfully), toast())
        menu(R.id.action_save_receivable)
        // Editing the payment down to 150 gives 50000 minus 15000, which is 35000.
        assertEquals(35000L, ReceivableStore.getReceivables().single().pending)

        click(rows(R.id.receivableList).single())
        click(rows(R.id.paymentList).single())
        // Deleting needs the confirm dialog; after it and a save of the receivable, pending is
        // back to 50000 and no payment is left.
        menu(R.id.action_delete_payment)
        confirm()
        assertEquals(activity.getString(R.string.deleted_successfully), toast())
        assertEquals(0, rows(R.id.paymentList).size)
        menu(R.id.action_save_receivable)
        assertEquals(50000L, ReceivableStore.getReceivables().single().pending)
        assertEquals(0, ReceivableStore.getReceivables().single().payments.size)
    }

    /** Saves run on a background dispatcher and report back on the main thread. */
    private fun waitFor(done: () -> Boolean) {
        // Tries up to 100 times. Each try runs layout (two simulated one-second idles) and then
        // sleeps 20 ms of real time, because the background dispatcher runs on real threads that
        // the simulated clock does not advance.
        repeat(100) { layout(); if (done()) return; Thread.sleep(20) }
        // A last check after the loop, so a timeout fails as a plain assertion.
        assertTrue(done())
    }

    private fun setFirestoreBackup(on: Boolean) {
        // Reaches the config's private value map by reflection and stores the flag as the string
        // "true" or "false".
        val values = FirebaseRemoteConfig::class.java.getDeclaredField("values").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (values.get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>)["is_firestore_backup_enabled"] = on.toString()
    }

    /** Test code only: cloud backup on for a signed-in user, on a device build (Firestore is skipped under a test build). */
    private fun cloudBackupUser(): String {
        setFirestoreBackup(true)
        // nanoTime gives each call its own user id, so documents from different tests never share
        // a collection.
        val uid = "user-" + System.nanoTime()
        AppPreferences.setFirebaseUser(activity, uid, "owner@shop.example")
        // The device, product and fingerprint are set to plain values so the build is not seen as
        // a test build and the backup path runs.
        ShadowBuild.setDevice("phone"); ShadowBuild.setProduct("phone"); ShadowBuild.setFingerprint("phone")
        return uid
    }

    /**
     * Reads the user's payment documents and sorts their amounts, so comparisons do not depend on
     * document order.
     */
    private fun cloudPayments(uid: String) = Firebase.firestore.collection("users/$uid/payments").get().result.documents
        .map { it.getLong("amount") }.sorted()

    @Test
    fun anEditedPaymentReachesTheCloudAfterAnotherPaymentIsSavedUnchanged() {
        start(R.id.nav_receivable_overview)
        val uid = cloudBackupUser()
        click(activity.findViewById(R.id.fabAddReceivable))
        type("Rahim", "", "500")
        // Two payments, 200 and 100, are added before the receivable is saved for the first time.
        for (amount in listOf("200", "100")) {
            click(activity.findViewById(R.id.fabAddPayment))
            type(amount)
            menu(R.id.action_save_payment)
        }
        menu(R.id.action_save_receivable)
        // Waits until both payments are in the cloud (10000 and 20000) and the list shows the
        // single receivable.
        waitFor { cloudPayments(uid) == listOf(10000L, 20000L) && activity.findViewById<RecyclerView>(R.id.receivableList)?.adapter?.itemCount == 1 }

        click(rows(R.id.receivableList).single())
        // The 200 payment is edited to 150, then the 100 payment is opened and saved unchanged;
        // the cloud must end with 10000 and 15000, so the unchanged save must not undo the edit.
        click(rows(R.id.paymentList).single { text(it, R.id.tvPaymentAmount).startsWith("200.00") })
        type("150")
        menu(R.id.action_save_payment)
        click(rows(R.id.paymentList).single { text(it, R.id.tvPaymentAmount).startsWith("100.00") })
        menu(R.id.action_save_payment)
        menu(R.id.action_save_receivable)
        waitFor { cloudPayments(uid) == listOf(10000L, 15000L) }
    }

    @Test
    fun anEditedPayablePaymentReachesTheCloudAfterAnotherIsSavedUnchanged() {
        start(R.id.nav_payable_overview)
        val uid = cloudBackupUser()
        // The payable payment form's amount field is found by its label, which is formatted with
        // the current currency symbol, not by its position.
        val amountLabel = activity.getString(R.string.payment_amount, AppPreferences.getCurrencySymbol(activity))
        click(activity.findViewById(R.id.fabAddPayable))
        type("Supplier", "", "800")
        for (amount in listOf("300", "100")) {
            click(activity.findViewById(R.id.fabAddPayment))
            fieldUnder(amountLabel).setText(amount)
            menu(R.id.action_save_payment)
        }
        menu(R.id.action_save_payable)
        // Same flow as the receivable case: 300 and 100 become 30000 and 10000 in the cloud, and
        // after the edit 25000 must replace 30000.
        waitFor { cloudPayments(uid) == listOf(10000L, 30000L) && activity.findViewById<RecyclerView>(R.id.payableList)?.adapter?.itemCount == 1 }

        click(rows(R.id.payableList).single())
        click(rows(R.id.paymentList).single { text(it, R.id.tvPaymentAmount).startsWith("300.00") })
        fieldUnder(amountLabel).setText("250")
        menu(R.id.action_save_payment)
        click(rows(R.id.paymentList).single { text(it, R.id.tvPaymentAmount).startsWith("100.00") })
        menu(R.id.action_save_payment)
        menu(R.id.action_save_payable)
        waitFor { cloudPayments(uid) == listOf(10000L, 25000L) }
    }

    @Test
    fun debtorIsCalledAndReceivableIsDeletedWithItsPayments() {
        // Seeded with a phone number, so the call action has a number to dial.
        storedReceivable("Rahim", 50000, paid = 20000, phone = "01711000000")
        start(R.id.nav_receivable_overview)
        click(rows(R.id.receivableList).single())

        menu(R.id.action_call_debtor)
        // The call action starts a chooser that wraps a dial intent with the tel: URI of the
        // stored phone.
        val dial = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:01711000000", dial.data.toString())

        menu(R.id.action_delete_receivable)
        confirm()
        assertEquals(activity.getString(R.string.deleted_successfully), toast())
        assertEquals(0L, ReceivableStore.count())
        // Deleting the receivable also removes its payment from the payment box, not just the
        // entry.
        assertEquals(0L, BoxStoreHolder.getBoxStore().boxFor(Payment::class.java).count())
        assertEquals(0, rows(R.id.receivableList).size)
    }

    @Test
    @Config(shadows = [PdfPages::class])
    fun receivablesPdfIsDownloadedEmailedAndPrinted() {
        storedReceivable("Rahim", 50000, paid = 20000)
        start(R.id.nav_receivable_overview)

        // The shadow stands in for PdfDocument in this test. Choice 0 asks for a place to create
        // the document; the test answers with a file in the cache folder, and the app writes the
        // PDF there.
        export(R.id.createReceivablePdf, 0)
        val save = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, save.action)
        val target = File(activity.cacheDir, "receivables.pdf")
        shadowOf(activity).receiveResult(save, Activity.RESULT_OK, Intent().setData(Uri.fromFile(target)))
        layout()
        assertTrue(target.length() > 0)

        // Choice 1 starts a chooser around a send intent whose attached stream is a content URI,
        // which is why FileProvider's cache is cleared between tests.
        export(R.id.createReceivablePdf, 1)
        val email = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, email.action)
        assertTrue(email.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString().startsWith("content://"))

        // Choice 2 announces the finished file through the event bus; its name starts with
        // Receivables_.
        val catcher = PdfCatcher()
        EventBus.getDefault().register(catcher)
        export(R.id.createReceivablePdf, 2)
        EventBus.getDefault().unregister(catcher)
        assertTrue(catcher.file!!.name.startsWith("Receivables_") && catcher.file!!.length() > 0)
    }

    // Payables

    @Test
    fun payablesAreListedSearchedAndSummedForThePickedPeriod() {
        // Pending 50000 on a recent payable and a fully paid older one: red and green rows.
        storedPayable("Supplier", 80000, paid = 30000, daysAgo = 1)
        storedPayable("Landlord", 100000, paid = 100000, daysAgo = 20)
        start(R.id.nav_payable_overview)

        val rows = rows(R.id.payableList).associateBy { text(it, R.id.tvPayableCreditorName) }
        assertEquals(color(R.color.red), rows.getValue("Supplier").findViewById<TextView>(R.id.tvPayableAmount).currentTextColor)
        assertEquals(color(R.color.green), rows.getValue("Landlord").findViewById<TextView>(R.id.tvPayableAmount).currentTextColor)
        search(R.id.action_search_payable, "sup")
        assertEquals(listOf("Supplier"), rows(R.id.payableList).map { text(it, R.id.tvPayableCreditorName) })

        tab(1)
        // The search is left set before switching tabs. Position 0 sums only the recent payable
        // (800.0 total, 500.0 pending); position 3 takes in both (1800.0), recent first.
        activity.findViewById<Spinner>(R.id.spOverviewDuration).setSelection(0)
        layout()
        assertTrue(text(R.id.tvTotalAmount).startsWith("800.0 "))
        assertTrue(text(R.id.tvAmountPending).startsWith("500.0 "))
        activity.findViewById<Spinner>(R.id.spOverviewDuration).setSelection(3)
        layout()
        assertTrue(text(R.id.tvTotalAmount).startsWith("1800.0 "))
        assertEquals(listOf("Supplier", "Landlord"), rows(R.id.toDebtorList).map { text(it, R.id.tvDebtorName) })
    }

    @Test
    fun payableIsAddedEditedPaidCalledAndDeleted() {
        start(R.id.nav_payable_overview)
        click(activity.findViewById(R.id.fabAddPayable))
        assertEquals(R.id.nav_payable, activity.navController.currentDestination?.id)
        type("Supplier", "01811000000", "800")
        menu(R.id.action_save_payable)
        assertEquals(activity.getString(R.string.created_successfully), toast())
        assertEquals("Supplier", text(rows(R.id.payableList).single(), R.id.tvPayableCreditorName))

        click(rows(R.id.payableList).single())
        click(activity.findViewById(R.id.fabAddPayment))
        // Payable payments have their own destination, separate from the receivable payment form.
        assertEquals(R.id.nav_payable_payment, activity.navController.currentDestination?.id)
        fieldUnder(activity.getString(R.string.payment_amount, AppPreferences.getCurrencySymbol(activity))).setText("300")
        menu(R.id.action_save_payment)
        assertEquals(activity.getString(R.string.created_successfully), toast())
        assertTrue(text(rows(R.id.paymentList).single(), R.id.tvPaymentAmount).startsWith("300.00"))
        // The amount is raised to 900 on the same form after the 300 payment: the save is an edit
        // and pending is 90000 minus 30000, which is 60000.
        fields()[2].setText("900")
        menu(R.id.action_save_payable)
        assertEquals(activity.getString(R.string.edited_successfully), toast())
        assertEquals(60000L, PayableStore.getAll().single().pending)

        click(rows(R.id.payableList).single())
        click(rows(R.id.paymentList).single())
        menu(R.id.action_delete_payment)
        confirm()
        menu(R.id.action_save_payable)
        // With the payment deleted, pending equals the full 90000 again.
        assertEquals(90000L, PayableStore.getAll().single().pending)

        click(rows(R.id.payableList).single())
        menu(R.id.action_call_creditor)
        val dial = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("tel:01811000000", dial.data.toString())
        menu(R.id.action_delete_payable)
        confirm()
        assertEquals(activity.getString(R.string.deleted_successfully), toast())
        assertEquals(0L, PayableStore.count())
    }

    @Test
    fun freeTierStopsAtTwentyPayablesWithTheUpsell() {
        // Seeded before start, so the limit is already reached when the form opens.
        repeat(20) { storedPayable("Creditor $it", 1000) }
        start(R.id.nav_payable_overview)
        click(activity.findViewById(R.id.fabAddPayable))
        type("Supplier", "", "800")
        menu(R.id.action_save_payable)
        assertTrue(dialogTexts().contains(activity.getString(R.string.max_items_reached, 20, activity.getString(R.string.payables))))
        assertEquals(20L, PayableStore.count())
    }

    @Test
    @Config(shadows = [PdfPages::class])
    fun payablesPdfIsDownloadedEmailedAndPrinted() {
        storedPayable("Supplier", 80000, paid = 30000)
        start(R.id.nav_payable_overview)

        export(R.id.createPayablePdf, 0)
        val save = shadowOf(activity).nextStartedActivityForResult.intent
        val target = File(activity.cacheDir, "payables.pdf")
        shadowOf(activity).receiveResult(save, Activity.RESULT_OK, Intent().setData(Uri.fromFile(target)))
        layout()
        assertTrue(target.length() > 0)

        export(R.id.createPayablePdf, 1)
        // Here only the chooser's action is checked, not the send intent inside it.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)

        val catcher = PdfCatcher()
        EventBus.getDefault().register(catcher)
        export(R.id.createPayablePdf, 2)
        EventBus.getDefault().unregister(catcher)
        assertTrue(catcher.file!!.name.startsWith("Payables_") && catcher.file!!.length() > 0)
    }
}
