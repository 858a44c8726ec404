/*
 * Drives ConverterActivity under Robolectric through the bookkeeping jobs a user does by tapping:
 * opening the bookkeeper screen, adding accounts, records and record types, editing, deleting,
 * filtering, exporting, paging the record list and attaching receipt photos. Dialogs are
 * navigation destinations inside the NavHostFragment. The helpers therefore find views in the
 * topmost showing dialog, click, and advance the main looper before checking the destination,
 * toasts, views or stored records. Each test must call start, or build the activity itself, before
 * any helper reads the lateinit activity. closeStores then tears down the database and static
 * caches so every test begins with an empty store.
 */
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
import org.valdator.bangla.taka.converter.database.dao.DBRecordType
import org.valdator.bangla.taka.converter.dialog.RecordDialog
import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import java.io.File
import java.util.Date

/** The bookkeeping jobs, each run from the app's start screen. */
@RunWith(RobolectricTestRunner::class)
class BookkeepingJobsTest {

    private lateinit var activity: ConverterActivity
    /**
     * Nullable so closeStores can run even when a test failed before building the activity.
     */
    private var controller: ActivityController<ConverterActivity>? = null

    /**
     * Advances the paused main looper by one second and runs what falls due. Posted work and
     * delayed UI updates up to a second ahead therefore finish before the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * setup runs the activity through create, start and resume. The drawer item is then triggered
     * as a tap would trigger it, and the assertion makes every test fail early if the bookkeeper
     * screen did not open.
     */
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

    /**
     * The caller's T decides the type; a wrong one fails with ClassCastException where the result
     * is used.
     */
    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    /**
     * Takes the last showing dialog among the NavHostFragment's children, which is the one on top
     * when one dialog opens over another, such as the account dialog over the record dialog. last
     * throws when none is showing.
     */
    private fun shownDialog(): DialogFragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<DialogFragment>().last { it.dialog?.isShowing == true }

    private fun <T : View> inDialog(id: Int): T = shownDialog().dialog!!.findViewById(id)

    /**
     * Every click is followed by idle, so the navigation and dialog changes it posts have happened
     * before the next step.
     */
    private fun click(view: View) {
        view.performClick()
        idle()
    }

    /**
     * Collects texts depth-first, so a row's texts come in layout order. EditText and Button count
     * as TextView, and other leaf views give nothing. The paging test reads a day header this way
     * as its date followed by credit, debit and sum.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Widens the filter's range by a year on each side, so every record of the active user made in
     * these tests is returned. That includes the ones dated up to 23 days back in the paging test.
     */
    private fun records(): List<DBRecord> {
        val filter = RecordFilter(activity.bookkeepingService.activeUser)
        filter.fromDate.add(Calendar.YEAR, -1)
        filter.toDate.add(Calendar.YEAR, 1)
        return activity.bookkeepingService.databaseManager.getFilteredRecords(filter.fromDate, filter.toDate, filter)
    }

    /** Opens the account dialog from the overview's add button and adds an account. */
    private fun addAccount(name: String) {
        // The overview's button is only clicked when the account dialog is not already open, as it
        // is when the record dialog's own btnAddAccount led there. The second btnAddAccount is the
        // dialog's add button.
        if (destination() != R.id.nav_account) click(view(R.id.btnAddAccount))
        inDialog<EditText>(R.id.newAccountName).setText(name)
        click(inDialog(R.id.btnAddAccount))
    }

    /** Adds a record through the pager's credit or debit button, of the record type at [type] if given. */
    private fun addRecord(amount: String, credit: Boolean, type: Int? = null) {
        // Opens the record dialog through the credit or debit button, depending on credit, and
        // checks that it is the current destination.
        click(view(if (credit) R.id.action_btn_add_credit else R.id.action_btn_add_debit))
        assertEquals(R.id.nav_record, destination())
        inDialog<EditText>(R.id.etRecordAmount).setText(amount)
        if (type != null) {
            // Selects by position in the spinner's entries; idle lets the selection listener run
            // before saving.
            inDialog<Spinner>(R.id.spRecordTypes).setSelection(type)
            idle()
        }
        // The right-hand button saves the record.
        click(inDialog(R.id.rec_menu_btn_right))
    }

    @After
    fun closeStores() {
        // the screens stop listening to the event bus, which outlives the test
        controller?.pause()?.stop()?.destroy()
        // Closing the store and deleting its files leaves the next test an empty database.
        BoxStoreHolder.getBoxStore().close()
        BoxStoreHolder.getBoxStore().deleteAllFiles()
        // Clears the DatabaseManager singleton by reflection, so the next test builds a new one
        // over the new store instead of keeping the closed one.
        DatabaseManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // FileProvider keeps the roots of the first test's files directory in a static cache
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** Records load on a background thread and report back on the main thread. */
    private fun waitFor(done: () -> Boolean) {
        // Tries up to 100 times, running the looper and sleeping 20 ms between tries, so the
        // background work gets at least two seconds of real time. The final assert turns a timeout
        // into a failure.
        repeat(100) { idle(); if (done()) return; Thread.sleep(20) }
        assertTrue(done())
    }

    @Test
    fun defaultRecordTypesAreThereOnFirstStart() {
        start()
        // A fresh store already holds record types after the first start, before any are added.
        assertTrue(activity.bookkeepingService.recordTypes.recordTypes.isNotEmpty())
    }

    @Test
    fun accountsAreAddedUpToTheFreeLimitAndTheNewOneIsActive() {
        start()
        addAccount("Shop")
        assertEquals(activity.getString(R.string.account_created), ShadowToast.getTextOfLatestToast())
        // The account just added becomes the active one.
        assertEquals("Shop", activity.bookkeepingService.activeUser.name)
        addAccount("Stall")
        assertEquals(listOf("Shop", "Stall"), activity.bookkeepingService.databaseManager.listUsers().map { it.name })
        // The third account is refused, so two accounts remain.
        addAccount("Third")
        assertEquals(2, activity.bookkeepingService.databaseManager.listUsers().size)
    }

    @Test
    fun recordsAddedFromTheFabAreListedAndTotalled() {
        start()
        addAccount("Shop")
        // Closes the account dialog to return to the overview, where the credit and debit buttons
        // are.
        click(inDialog(R.id.btnCloseAccountDialog))
        addRecord("500", credit = true)
        addRecord("200", credit = false)
        // Amounts are stored as strings with one decimal, and isDeposite is true for the credit
        // record. The expected order, 200 before 500, is the order getFilteredRecords returns.
        assertEquals(listOf("200.0" to false, "500.0" to true), records().map { it.amount to it.isDeposite })
        // Saving returns to the bookkeeper screen.
        assertEquals(R.id.nav_bookkeeper, destination())
        // A comma as the decimal separator is read as a point.
        addRecord("0,5", credit = true)
        // The third record is the one that is neither 200.0 nor 500.0, and it is stored as 0.5.
        assertEquals("0.5", records().single { it.amount != "200.0" && it.amount != "500.0" }.amount)
        // Credit is 500 + 0.5 = 500.5, whose part before the point is 500.
        assertEquals("500", view<TextView>(R.id.tvCredit).text.toString().substringBefore('.'))
        // Balance is 500.5 - 200 = 300.5, whose part before the point is 300.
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
        // Stall has no records, so its credit shows 0 right after it becomes active.
        assertEquals("0", view<TextView>(R.id.tvCredit).text.toString().substringBefore('.'))
        // Position 0 of the account spinner is Shop, the first account added. Choosing it makes
        // Shop active and reloads its 500 credit.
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
        // Calling onRecordSaved with the stored record opens the record dialog filled with that
        // record, here showing 500.0.
        activity.onRecordSaved(records().single())
        idle()
        val amount = inDialog<EditText>(R.id.etRecordAmount)
        assertEquals("500.0", amount.text.toString())
        amount.setText("600")
        click(inDialog(R.id.rec_menu_btn_right))
        // There is still a single record, so saving an opened record updates it instead of adding
        // another.
        assertEquals("600.0", records().single().amount)

        activity.onRecordSaved(records().single())
        idle()
        // The centre button asks for confirmation in a separate dialog, and its positive button
        // deletes the record.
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
        // The left button closes the dialog without saving.
        click(inDialog(R.id.rec_menu_btn_left))
        assertEquals(R.id.nav_bookkeeper, destination())
        assertEquals(0, records().size)
    }

    @Test
    fun savingWithoutAmountOrAccountIsRefused() {
        start()
        click(view(R.id.action_btn_add_credit))
        // With no account yet, saving is refused with the create-account message before the empty
        // amount is checked.
        click(inDialog(R.id.rec_menu_btn_right))
        assertEquals(activity.getString(R.string.create_account), ShadowToast.getTextOfLatestToast())
        // The record dialog's add-account button opens the account dialog over it, so addAccount
        // skips the overview button.
        click(inDialog(R.id.btnAddAccount))
        assertEquals(R.id.nav_account, destination())
        addAccount("Shop")
        click(inDialog(R.id.btnCloseAccountDialog))
        // Closing the account dialog goes back to the still-open record dialog.
        assertEquals(R.id.nav_record, destination())
        click(inDialog(R.id.rec_menu_btn_right))
        // Now the empty amount is what stops the save.
        assertEquals(activity.getString(R.string.enter_valid_amount), ShadowToast.getTextOfLatestToast())
        assertEquals(0, records().size)
    }

    @Test
    fun filterAndExportAskForAnAccountWhileNoneExists() {
        // No account is added here, so start is not used. Both the converter and the bookkeeper
        // screens are checked.
        controller = Robolectric.buildActivity(ConverterActivity::class.java).setup()
        activity = controller!!.get()
        idle()
        for (screen in listOf(R.id.nav_converter, R.id.nav_bookkeeper)) {
            activity.binding.navigationView.menu.performIdentifierAction(screen, 0)
            idle()
            for (item in listOf(R.id.menuCal, R.id.menuExportData)) {
                // Resetting the toasts makes sure the message checked comes from this menu item
                // and not an earlier one.
                ShadowToast.reset()
                // clickMenuItem returns true when the item was handled, and the destination must
                // stay the same screen.
                assertTrue(shadowOf(activity).clickMenuItem(item))
                idle()
                assertEquals(screen, destination())
                assertEquals(activity.getString(R.string.create_account), ShadowToast.getTextOfLatestToast())
            }
        }
    }

    @Test
    fun recordTypesAreAddedFromTheRecordDialog() {
        start()
        addAccount("Shop")
        click(inDialog(R.id.btnCloseAccountDialog))
        click(view(R.id.action_btn_add_credit))
        // The add-type button of the record dialog opens the record-type dialog.
        click(inDialog(R.id.btnAddRecType))
        assertEquals(R.id.nav_record_types, destination())
        inDialog<EditText>(R.id.new_record_type_title_input).setText("Rent")
        click(inDialog(R.id.btn_add_record_type))
        assertTrue(activity.bookkeepingService.databaseManager.recordTypes.any { it.type == "Rent" })
    }

    /** Opens Filter records from the menu, sets it up with [inputs] and applies it. */
    private fun filter(inputs: () -> Unit) {
        // Opens the filter dialog from the menu, runs inputs on it, and applies it with the
        // right-hand button.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menuCal))
        idle()
        assertEquals(R.id.nav_record_filter, destination())
        inputs()
        click(inDialog(R.id.filter_menu_btn_right))
    }

    /** A debit-only filter of one record type, applied right after a date range, keeps its flags. */
    @Test
    fun theFilterFromTheMenuNarrowsTheOverviewToDebitsOfOneType() {
        start()
        addAccount("Shop")
        click(inDialog(R.id.btnCloseAccountDialog))
        // Inserts a Rent type straight into the database and refreshes the service's list, so the
        // record dialog's spinner offers it.
        activity.bookkeepingService.databaseManager.insertOrUpdateRecordType(DBRecordType(System.currentTimeMillis(), "Rent", "", Date()))
        activity.bookkeepingService.refreshRecordTypes()
        // Spinner positions 1 and 0 pick two different record types. The 500 credit and 200 debit
        // get position 1, and the 70 debit gets position 0.
        addRecord("500", credit = true, type = 1)
        addRecord("200", credit = false, type = 1)
        addRecord("70", credit = false, type = 0)
        // The first filter only toggles the time interval. The second toggles it again and adds
        // the debit-only and single-type conditions.
        filter { click(inDialog(R.id.dashboard_filter_time_interval_checkbox_container)) }
        filter {
            click(inDialog(R.id.dashboard_filter_time_interval_checkbox_container))
            click(inDialog(R.id.dashboard_filter_credit_debit_checkbox_container))
            inDialog<RadioButton>(R.id.dashboard_filter_debit_radio_btn).isChecked = true
            click(inDialog(R.id.dashboard_filter_record_type_checkbox_container))
            // Picks the second row of the record-type list, the type at position 1 as in
            // addRecord.
            click(inDialog<android.view.ViewGroup>(R.id.filter_record_type_list).getChildAt(1).findViewById(R.id.record_type_container))
        }
        assertEquals(R.id.nav_bookkeeper, destination())
        // The test expects the debit-only choice to be kept as amountType 2.
        assertEquals(2, activity.bookkeepingService.recordFilter.amountType)
        // Only the 200 debit passes: the 500 is a credit and the 70 has the other type, so credit
        // shows 0 and debit 200.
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
        // Chooses the CSV export to external storage before confirming.
        inDialog<RadioButton>(R.id.rbExportCsvToSDCard).isChecked = true
        click(inDialog(R.id.tvConfirmExport))
        // Exactly one file must be in the Csvs folder; otherwise the failure shows the latest
        // toast.
        val csv = activity.getExternalFilesDir("Csvs")!!.listFiles()!!.singleOrNull()
            ?: throw AssertionError("no CSV; toast: " + ShadowToast.getTextOfLatestToast())
        val lines = csv.readLines()
        // The header row has 13 comma-separated columns.
        assertEquals(13, lines[0].split(",").size)
        // The header plus one line per record gives 1 + 2 = 3 lines.
        assertEquals(3, lines.size)
        // The debit row comes before the credit row.
        assertTrue(lines[1].contains("Debit") && lines[2].contains("Credit"))
    }

    /**
     * PdfDocumentShadow is installed for PdfDocument while this test runs.
     */
    @Test
    @Config(shadows = [PdfDocumentShadow::class])
    fun recordsAreExportedAsPdf() {
        start()
        addAccount("Shop")
        click(inDialog(R.id.btnCloseAccountDialog))
        addRecord("500", credit = true)
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menuExportData))
        idle()
        // Confirming without choosing CSV writes the PDF.
        click(inDialog(R.id.tvConfirmExport))
        // The PDF is built on a background thread; the dialog closes once it is written.
        waitFor { destination() != R.id.nav_export_record }
        // Exactly one file must be in the Pdfs folder. The failure message lists the record count
        // and the texts of the latest dialog.
        val pdf = activity.getExternalFilesDir("Pdfs")!!.listFiles()!!.singleOrNull()
            ?: throw AssertionError("no PDF; records: " + records().size + ", dialog: " + texts(ShadowDialog.getLatestDialog().window!!.decorView))
        // A PDF file starts with the four bytes %PDF.
        assertTrue(pdf.readBytes().copyOfRange(0, 4).contentEquals("%PDF".toByteArray()))
    }

    @Test
    fun recordListIsGroupedPerDayWithDayTotalsAndPagedAsItScrolls() {
        start()
        addAccount("Shop")
        click(inDialog(R.id.btnCloseAccountDialog))
        // 229 older debits of 1.0, ten a day, then two records of today from the FAB
        val userId = activity.bookkeepingService.activeUser.id
        // One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
        val day = 24 * 3600 * 1000L
        (0 until 229).forEach {
            // Integer division puts ten records on each day. Indexes 0–9 are one day old and 10–19
            // two days old, while 220–228, nine records, are 23 days old.
            val date = Date(System.currentTimeMillis() - (1 + it / 10) * day)
            activity.bookkeepingService.databaseManager.insertOrUpdateRecord(
                DBRecord(null, -1L, "", date, "1.0", "", "", false, date, date, "", false, userId, 0L))
        }
        addRecord("500", credit = true)
        addRecord("200", credit = false)
        // The second tab shows the record list.
        view<com.google.android.material.tabs.TabLayout>(R.id.tlBookkeeping).getTabAt(1)!!.select()
        val list = view<RecyclerView>(R.id.records_list)
        // Counts rows of view type 0, the record rows, leaving out the day headers.
        fun shown() = (0 until list.adapter!!.itemCount).count { list.adapter!!.getItemViewType(it) == 0 }
        // The first load shows 222 of the 231 records: the 2 of today and 220 older ones.
        waitFor { list.adapter != null && shown() == 222 }

        // An exact 1080 × 1920 measure and layout makes the list create its row views, which
        // getChildAt reads below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // a header per day (view type 1) carries the day's credit, debit and sum
        assertEquals(listOf(1, 0, 0, 1, 0), (0..4).map { list.adapter!!.getItemViewType(it) })
        val today = texts(list.getChildAt(0))
        // The header starts with today's date in dd/MM/yyyy EEEE form.
        assertEquals(java.text.SimpleDateFormat("dd/MM/yyyy EEEE").format(Date()), today[0])
        // Text after the first space is dropped. Today's header then reads +500.0 credit, 200.0
        // debit and 300.0 sum.
        assertEquals(listOf("+500.0", "200.0", "300.0"), today.drop(1).map { it.substringBefore(' ') })
        // On the next day's header, ten debits of 1.0 give +0.0 credit, 10.0 debit and -10.0.
        assertEquals(listOf("+0.0", "10.0", "-10.0"), texts(list.getChildAt(3)).drop(1).map { it.substringBefore(' ') })

        // scrolling near the end asks for the next page
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // A new layout after the scroll lets the list react to its last row being shown, which
        // loads the rest: 222 + 9 = 231.
        list.layout(0, 0, 1080, 1920)
        waitFor { shown() == 231 }
    }

    /**
     * Clicks item index of the latest list dialog. The list is measured and laid out first, since
     * otherwise it has no child views to click.
     */
    private fun choose(index: Int) {
        (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView()
            .let { it.measure(0, 0); it.layout(0, 0, 1000, 1000); it.getChildAt(index).performClick() }
        idle()
    }

    /**
     * Writes an 8 × 8 PNG to file, creating its folders, and returns the file.
     */
    private fun picture(file: File): File {
        file.parentFile?.mkdirs()
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    @Test
    fun receiptPhotoFromCameraOrGalleryIsShownOpenedFullScreenSharedAndDeleted() {
        start()
        // Reports a camera, registers an activity that answers ACTION_IMAGE_CAPTURE and grants the
        // camera permission, so taking a photo can start without a prompt.
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        val camera = ComponentName("camera.app", "camera.app.Camera")
        shadowOf(activity.packageManager).addActivityIfNotPresent(camera)
        shadowOf(activity.packageManager).addIntentFilterForActivity(camera,
            IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        addAccount("Shop")
        click(inDialog(R.id.btnCloseAccountDialog))
        click(view(R.id.action_btn_add_debit))
        inDialog<EditText>(R.id.etRecordAmount).setText("70")
        val thumbnail = inDialog<View>(R.id.imvInvoice)

        // camera: the photo is written where the camera app is told
        click(inDialog(R.id.imgBtnCamera))
        // Item 0 of the chooser is the camera.
        choose(0)
        val capture = shadowOf(activity).nextStartedActivityForResult
        // The output URI given to the camera belongs to the app's own authority.
        val output = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals(activity.getString(R.string.authority), output.authority)
        // Writes the image the camera would have written, at the file named by the URI's last
        // segment in the Invoices folder, then reports success.
        picture(File(activity.getExternalFilesDir("Invoices"), output.lastPathSegment!!))
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, Intent())
        idle()
        // The thumbnail appears once the photo is in.
        assertEquals(View.VISIBLE, thumbnail.visibility)

        // gallery: the picked image is copied into the app's receipts, and that copy is saved
        click(inDialog(R.id.imgBtnCamera))
        // Item 1 opens the gallery with ACTION_GET_CONTENT.
        choose(1)
        val gallery = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.action)
        val picked = picture(File(activity.cacheDir, "picked.png"))
        // Answers the gallery request with a file URI of an image in the cache folder.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        idle()
        click(inDialog(R.id.rec_menu_btn_right))
        val receipt = records().single().urlInvoice
        // The saved receipt is a content URI of the app's authority, not the picked file's path.
        assertTrue(receipt, receipt.startsWith("content://" + activity.getString(R.string.authority)))

        // the saved record shows its receipt; tapped, it opens full screen with send and delete
        activity.onRecordSaved(records().single())
        idle()
        // Kept because the receipt viewer is a child of the record dialog and is found there by
        // its tag.
        val recordDialog = shownDialog()
        // Taps the thumbnail to open the viewer, presses the given button and lets the result
        // settle.
        fun viewerButton(which: Int) {
            click(inDialog(R.id.imvInvoice))
            val viewer = recordDialog.childFragmentManager.findFragmentByTag(activity.getString(R.string.tag_receipt_image_dialog))
            ((viewer as DialogFragment).dialog as AlertDialog).getButton(which).performClick()
            idle()
        }
        // The positive button shares the receipt.
        viewerButton(DialogInterface.BUTTON_POSITIVE)
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared stream is the saved receipt URI.
        assertEquals(receipt, share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
        // The neutral button deletes the receipt and hides the thumbnail.
        viewerButton(DialogInterface.BUTTON_NEUTRAL)
        assertEquals(View.GONE, inDialog<View>(R.id.imvInvoice).visibility)
        click(inDialog(R.id.rec_menu_btn_right))
        // Saving after the delete stores an empty receipt and removes the image file.
        assertEquals("", records().single().urlInvoice)
        assertTrue(!File(activity.getExternalFilesDir("Invoices"), Uri.parse(receipt).lastPathSegment!!).exists())
    }
}
