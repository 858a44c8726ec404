package org.valdator.bangla.taka.converter

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.billing.BoxStoreHolder
import android.graphics.Bitmap
import android.widget.Spinner
import org.robolectric.shadows.ShadowDialog
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import java.io.OutputStream
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.time.Duration
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.valdator.bangla.taka.converter.activity.ConverterActivity
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.data.RecordFilter
import org.valdator.bangla.taka.converter.database.DatabaseManager
import org.valdator.bangla.taka.converter.database.dao.DBRecord
import org.valdator.bangla.taka.converter.dialog.RecordDialog

/** The bookkeeping jobs (issue 6), each run from the app's start screen. */
@RunWith(RobolectricTestRunner::class)
class BookkeepingJobsTest {

    private lateinit var activity: ConverterActivity
    private var controller: ActivityController<ConverterActivity>? = null

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun start(): ConverterActivity {
        controller = Robolectric.buildActivity(ConverterActivity::class.java).setup()
        activity = controller!!.get()
        idle()
        activity.binding.navigationView.menu.performIdentifierAction(R.id.nav_bookkeeper, 0)
        idle()
        assertEquals(R.id.nav_bookkeeper, destination())
        return activity
    }

    private fun destination() = activity.navController.currentDestination?.id

    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    private fun shownDialog(): DialogFragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<DialogFragment>().last { it.dialog?.isShowing == true }

    private fun <T : View> inDialog(id: Int): T = shownDialog().dialog!!.findViewById(id)

    private fun click(view: View) {
        view.performClick()
        idle()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun records(): List<DBRecord> {
        val filter = RecordFilter(activity.bookkeepingService.activeUser)
        filter.fromDate.add(Calendar.YEAR, -1)
        filter.toDate.add(Calendar.YEAR, 1)
        return activity.bookkeepingService.databaseManager.getFilteredRecords(filter.fromDate, filter.toDate, filter)
    }

    /** Opens the account dialog from the overview's add button and adds an account. */
    private fun addAccount(name: String) {
        if (destination() != R.id.nav_account) click(view(R.id.btnAddAccount))
        inDialog<EditText>(R.id.newAccountName).setText(name)
        click(inDialog(R.id.btnAddAccount))
    }

    /** Adds a record through the pager's credit or debit button. */
    private fun addRecord(amount: String, credit: Boolean) {
        click(view(if (credit) R.id.action_btn_add_credit else R.id.action_btn_add_debit))
        assertEquals(R.id.nav_record, destination())
        inDialog<EditText>(R.id.etRecordAmount).setText(amount)
        click(inDialog(R.id.rec_menu_btn_right))
    }

    @After
    fun closeStores() {
        // the screens stop listening to the event bus, which outlives the test
        controller?.pause()?.stop()?.destroy()
        BoxStoreHolder.getBoxStore().close()
        BoxStoreHolder.getBoxStore().deleteAllFiles()
        DatabaseManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun defaultRecordTypesAreThereOnFirstStart() {
        start()
        assertTrue(activity.bookkeepingService.recordTypes.recordTypes.isNotEmpty())
    }

    @Test
    fun accountsAreAddedUpToTheFreeLimitAndTheNewOneIsActive() {
        start()
        addAccount("Shop")
        assertEquals(activity.getString(R.string.account_created), ShadowToast.getTextOfLatestToast())
        assertEquals("Shop", activity.bookkeepingService.activeUser.name)
        addAccount("Stall")
        assertEquals(listOf("Shop", "Stall"), activity.bookkeepingService.databaseManager.listUsers().map { it.name })
        addAccount("Third")
        assertEquals(2, activity.bookkeepingService.databaseManager.listUsers().size)
    }

    @Test
    fun recordsAddedFromTheFabAreListedAndTotalled() {
        start()
        addAccount("Shop")
        click(inDialog(R.id.btnCloseAccountDialog))
        addRecord("500", credit = true)
        addRecord("200", credit = false)
        assertEquals(listOf("200.0" to false, "500.0" to true), records().map { it.amount to it.isDeposite })
        assertEquals(R.id.nav_bookkeeper, destination())
        assertEquals("500", view<TextView>(R.id.tvCredit).text.toString().substringBefore('.'))
        assertEquals("300", view<TextView>(R.id.tvBalance).text.toString().substringBefore('.'))
    }

    @Test
    fun switchingTheActiveAccountReloadsTheTotals() {
        start()
        addAccount("Shop")
        click(inDialog(R.id.btnCloseAccountDialog))
        addRecord("500", credit = true)
        addAccount("Stall")
        click(inDialog(R.id.btnCloseAccountDialog))
        assertEquals("Stall", activity.bookkeepingService.activeUser.name)
        assertEquals("0", view<TextView>(R.id.tvCredit).text.toString().substringBefore('.'))
        view<Spinner>(R.id.sp_account).setSelection(0)
        idle()
        assertEquals("Shop", activity.bookkeepingService.activeUser.name)
        assertEquals("500", view<TextView>(R.id.tvCredit).text.toString().substringBefore('.'))
    }

    @Test
    fun aRecordIsEditedFromItsRowAndDeletedAfterConfirming() {
        start()
        addAccount("Shop")
        click(inDialog(R.id.btnCloseAccountDialog))
        addRecord("500", credit = true)
        activity.onRecordSaved(records().single())
        idle()
        val amount = inDialog<EditText>(R.id.etRecordAmount)
        assertEquals("500.0", amount.text.toString())
        amount.setText("600")
        click(inDialog(R.id.rec_menu_btn_right))
        assertEquals("600.0", records().single().amount)

        activity.onRecordSaved(records().single())
        idle()
        click(inDialog(R.id.rec_menu_btn_center))
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.md_button_positive).performClick()
        idle()
        assertEquals(0, records().size)
    }

    @Test
    fun cancellingTheRecordDialogSavesNothing() {
        start()
        addAccount("Shop")
        click(inDialog(R.id.btnCloseAccountDialog))
        click(view(R.id.action_btn_add_debit))
        inDialog<EditText>(R.id.etRecordAmount).setText("70")
        click(inDialog(R.id.rec_menu_btn_left))
        assertEquals(R.id.nav_bookkeeper, destination())
        assertEquals(0, records().size)
    }

    @Test
    fun savingWithoutAmountOrAccountIsRefused() {
        start()
        click(view(R.id.action_btn_add_credit))
        click(inDialog(R.id.rec_menu_btn_right))
        assertEquals(activity.getString(R.string.create_account), ShadowToast.getTextOfLatestToast())
        click(inDialog(R.id.btnAddAccount))
        assertEquals(R.id.nav_account, destination())
        addAccount("Shop")
        click(inDialog(R.id.btnCloseAccountDialog))
        assertEquals(R.id.nav_record, destination())
        click(inDialog(R.id.rec_menu_btn_right))
        assertEquals(activity.getString(R.string.enter_valid_amount), ShadowToast.getTextOfLatestToast())
        assertEquals(0, records().size)
    }

    @Test
    fun recordTypesAreAddedFromTheRecordDialog() {
        start()
        addAccount("Shop")
        click(inDialog(R.id.btnCloseAccountDialog))
        click(view(R.id.action_btn_add_credit))
        click(inDialog(R.id.btnAddRecType))
        assertEquals(R.id.nav_record_types, destination())
        inDialog<EditText>(R.id.new_record_type_title_input).setText("Rent")
        click(inDialog(R.id.btn_add_record_type))
        assertTrue(activity.bookkeepingService.databaseManager.recordTypes.any { it.type == "Rent" })
    }

    @Test
    fun theFilterFromTheMenuNarrowsTheOverviewToDebits() {
        start()
        addAccount("Shop")
        click(inDialog(R.id.btnCloseAccountDialog))
        addRecord("500", credit = true)
        addRecord("200", credit = false)
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menuCal))
        idle()
        assertEquals(R.id.nav_record_filter, destination())
        click(inDialog(R.id.dashboard_filter_credit_debit_checkbox_container))
        inDialog<RadioButton>(R.id.dashboard_filter_debit_radio_btn).isChecked = true
        click(inDialog(R.id.filter_menu_btn_right))
        assertEquals(R.id.nav_bookkeeper, destination())
        assertEquals(2, activity.bookkeepingService.recordFilter.amountType)
        assertEquals("0", view<TextView>(R.id.tvCredit).text.toString().substringBefore('.'))
        assertEquals("200", view<TextView>(R.id.tvDebit).text.toString().substringBefore('.'))
    }

    @Test
    fun recordsAreExportedAsCsvFromTheMenu() {
        start()
        addAccount("Shop")
        click(inDialog(R.id.btnCloseAccountDialog))
        addRecord("500", credit = true)
        addRecord("200", credit = false)
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menuExportData))
        idle()
        assertEquals(R.id.nav_export_record, destination())
        inDialog<RadioButton>(R.id.rbExportCsvToSDCard).isChecked = true
        click(inDialog(R.id.tvConfirmExport))
        val csv = activity.getExternalFilesDir("Csvs")!!.listFiles()!!.singleOrNull()
            ?: throw AssertionError("no CSV; toast: " + ShadowToast.getTextOfLatestToast())
        val lines = csv.readLines()
        assertEquals(13, lines[0].split(",").size)
        assertEquals(3, lines.size)
        assertTrue(lines[1].contains("Debit") && lines[2].contains("Credit"))
    }

    @Test
    @Config(shadows = [PdfDocumentShadow::class])
    fun recordsAreExportedAsPdf() {
        start()
        addAccount("Shop")
        click(inDialog(R.id.btnCloseAccountDialog))
        addRecord("500", credit = true)
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menuExportData))
        idle()
        click(inDialog(R.id.tvConfirmExport))
        val pdf = activity.getExternalFilesDir("Pdfs")!!.listFiles()!!.singleOrNull()
            ?: throw AssertionError("no PDF; records: " + records().size + ", dialog: " + texts(ShadowDialog.getLatestDialog().window!!.decorView))
        assertTrue(pdf.readBytes().copyOfRange(0, 4).contentEquals("%PDF".toByteArray()))
    }
}
