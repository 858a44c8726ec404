/*
 * Runs the Google Drive jobs of the bookkeeper screen, receipt upload, receipt restore, receipt
 * deletion and the reports list, against a LocalDriveServer whose in-memory files the tests
 * inspect. start() signs a user in, points the app at the server, enables the camera feature, the
 * backup flag and an online network, and then opens the bookkeeper page. Drive work finishes off
 * the main thread, so the tests poll with awaitDrive() while idling the looper. closeStores()
 * stops the activity and the server and clears the static caches and singletons, so the next test
 * starts fresh.
 */
package org.valdator.bangla.taka.converter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import androidx.viewpager.widget.ViewPager
import app.billing.AppPreferences
import app.billing.BoxStoreHolder
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import drive.server.LocalDriveServer
import java.io.File
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.valdator.bangla.taka.converter.activity.ConverterActivity
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.data.RecordFilter
import org.valdator.bangla.taka.converter.database.DatabaseManager
import org.valdator.bangla.taka.converter.database.dao.DBRecord

/** The Google Drive jobs (record receipts, the reports page) against the local Drive replacement. */
@RunWith(RobolectricTestRunner::class)
class DriveJobsTest {

    /**
     * Each test gets its own class instance, so a fresh server is started per test and stopped in
     * closeStores().
     */
    private val server = LocalDriveServer().start()
    private lateinit var activity: ConverterActivity
    private var controller: ActivityController<ConverterActivity>? = null

    /**
     * Runs only the tasks that are due now, without moving the clock; waiting for Drive is handled
     * by awaitDrive.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The Drive calls run off the main thread and answer on it. */
    private fun awaitDrive(done: () -> Boolean) {
        // Polls up to 500 times with a 10 ms sleep, about five seconds plus idling. On timeout it
        // lists the server's file names to show how far the job got.
        repeat(500) { idle(); if (done()) return; Thread.sleep(10) }
        throw AssertionError("no answer from Drive; files: " + server.files.values.map { it.name })
    }

    /** Signed in, online, with the record backup on, the app pointed at the local Drive server. */
    private fun start() {
        val context = RuntimeEnvironment.getApplication()
        // A signed-in user and the server's root URL must be set before the activity is built, so
        // its Drive service is created against the local server.
        AppPreferences.setFirebaseUser(context, "u1", "owner@shop.example")
        AppPreferences.setDriveRootUrl(context, server.rootUrl)
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        controller = Robolectric.buildActivity(ConverterActivity::class.java).setup()
        activity = controller!!.get()
        // Forces is_objectbox_backup_enabled to "true" through the private values map, without a
        // remote-config fetch.
        @Suppress("UNCHECKED_CAST")
        (FirebaseRemoteConfig::class.java.getDeclaredField("values").apply { isAccessible = true }
            .get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>)["is_objectbox_backup_enabled"] = "true"
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Marks the active network as internet-capable and validated, so the app treats the device
        // as online.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        idle()
        // Opens the bookkeeper page through the navigation drawer's menu, as a user tap would.
        activity.binding.navigationView.menu.performIdentifierAction(R.id.nav_bookkeeper, 0)
        idle()
    }

    /**
     * Takes the last dialog fragment that is showing, so a dialog opened on top of another wins.
     */
    private fun shownDialog(): DialogFragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<DialogFragment>().last { it.dialog?.isShowing == true }

    private fun <T : View> inDialog(id: Int): T = shownDialog().dialog!!.findViewById(id)

    private fun click(view: View) {
        view.performClick()
        idle()
    }

    /**
     * Widens the filter by a year on each side, so a record dated today is always inside the
     * range.
     */
    private fun records(): List<DBRecord> {
        val filter = RecordFilter(activity.bookkeepingService.activeUser)
        filter.fromDate.add(Calendar.YEAR, -1)
        filter.toDate.add(Calendar.YEAR, 1)
        return activity.bookkeepingService.databaseManager.getFilteredRecords(filter.fromDate, filter.toDate, filter)
    }

    /**
     * Null when the server holds no JPEG, and also when it holds more than one.
     */
    private fun receipt() = server.files.values.singleOrNull { it.mimeType == "image/jpeg" }

    /** A credit record with a receipt picked from the gallery, saved; waits for the upload. */
    private fun addRecordWithReceipt(): LocalDriveServer.StoredFile {
        // The account must exist before a credit record can be added; the account dialog is closed
        // to get back to the page.
        click(activity.findViewById(R.id.btnAddAccount))
        inDialog<EditText>(R.id.newAccountName).setText("Shop")
        click(inDialog(R.id.btnAddAccount))
        click(inDialog(R.id.btnCloseAccountDialog))
        click(activity.findViewById(R.id.action_btn_add_credit))
        inDialog<EditText>(R.id.etRecordAmount).setText("500")
        click(inDialog(R.id.imgBtnCamera))
        val choice = ShadowDialog.getLatestDialog() as MaterialDialog
        // Lays out the choice list so its rows exist, then picks row 1, which is the gallery
        // option.
        choice.getRecyclerView().let { it.measure(0, 0); it.layout(0, 0, 1000, 1000); it.getChildAt(1).performClick() }
        click(choice.findViewById(R.id.md_button_positive))
        val picked = File(activity.cacheDir, "picked.jpg")
        // Writes a small 8×8 JPEG and returns it as the result of the activity the app started for
        // the pick.
        picked.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(picked)))
        idle()
        // Saves the record, which starts the receipt upload.
        click(inDialog(R.id.rec_menu_btn_right))
        awaitDrive { receipt() != null }
        return receipt()!!
    }

    private fun folder(name: String) = server.files.values.single { it.name == name && it.mimeType == FOLDER }

    @After
    fun closeStores() {
        // The controller is null if a test never built the activity.
        controller?.pause()?.stop()?.destroy()
        server.stop()
        // FileProvider keeps the roots of the first test's files directory in a static cache
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        BoxStoreHolder.getBoxStore().close()
        BoxStoreHolder.getBoxStore().deleteAllFiles()
        // Clears the DatabaseManager singleton, so the next test opens a new database instead of a
        // closed one.
        DatabaseManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun aRecordReceiptIsUploadedToBookkeeperInvoices() {
        start()
        val receipt = addRecordWithReceipt()
        // Expected Drive tree: root → Bookkeeper → Invoices → receipt, and the receipt keeps the
        // local file name from the record's imageUrl.
        assertEquals(listOf("root"), folder("Bookkeeper").parents)
        assertEquals(listOf(folder("Bookkeeper").id), folder("Invoices").parents)
        assertEquals(listOf(folder("Invoices").id), receipt.parents)
        assertEquals(File(records().single().imageUrl!!).name, receipt.name)
    }

    @Test
    fun aReceiptMissingLocallyIsLoadedBackFromDrive() {
        start()
        val receipt = addRecordWithReceipt()
        val invoices = activity.getExternalFilesDir("Invoices")!!
        // Removes the local copy, so showing the record must fetch the receipt from Drive.
        invoices.listFiles()!!.forEach { it.delete() }
        ShadowBuild.setDevice("phone") // the record dialog tries Drive only outside tests
        activity.onRecordSaved(records().single())
        // Waits until a local file has exactly the uploaded bytes.
        awaitDrive { invoices.listFiles()!!.any { it.readBytes().contentEquals(receipt.bytes) } }
        idle()
        assertEquals(View.VISIBLE, inDialog<View>(R.id.imvInvoice).visibility)
    }

    @Test
    fun deletingTheRecordDeletesItsDriveReceipt() {
        start()
        addRecordWithReceipt()
        activity.onRecordSaved(records().single())
        idle()
        // The centre menu button deletes the record after the confirmation dialog's positive
        // button is pressed.
        click(inDialog(R.id.rec_menu_btn_center))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.md_button_positive).performClick()
        // The test passes only once the JPEG is gone from the server, not only from the local
        // records.
        awaitDrive { receipt() == null }
        assertEquals(0, records().size)
    }

    @Test
    fun theReportsPageListsTheDrivePdfsAndOpeningOneDownloadsIt() {
        // Seeded before start(), so the first listing of the Pdfs folder already finds the report.
        val pdfs = server.put("Pdfs", FOLDER, "root")
        server.put("Bookkeeper_20261201.pdf", "application/pdf", pdfs.id, "%PDF-1.4 report".toByteArray())
        start()
        // Page 2 of the bookkeeper pager is the reports list.
        activity.findViewById<ViewPager>(R.id.vpBook).currentItem = 2
        val list = activity.findViewById<RecyclerView>(R.id.rvReportList)
        awaitDrive { list.adapter?.itemCount == 1 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        val row = list.getChildAt(0)
        assertEquals("Bookkeeper_20261201.pdf", row.findViewById<TextView>(R.id.tvReportTitle).text.toString())
        row.performClick()
        // Opening a report first downloads it into the Temp folder, and only then starts an
        // ACTION_VIEW intent with the PDF type.
        awaitDrive { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        assertEquals("application/pdf", shadowOf(activity).nextStartedActivity.type)
        assertEquals("%PDF-1.4 report", File(activity.getExternalFilesDir("Temp"), "Bookkeeper_20261201.pdf").readText())
    }

    @Test
    fun signedOutTheReceiptStaysLocal() {
        // With no signed-in user, the activity must not create a Drive service; setting the
        // controller lets closeStores() tear it down.
        AppPreferences.setFirebaseUser(RuntimeEnvironment.getApplication(), null, null)
        controller = Robolectric.buildActivity(ConverterActivity::class.java).setup()
        assertTrue(!controller!!.get().hasDriveService())
    }

    private companion object {
        const val FOLDER = "application/vnd.google-apps.folder"
    }
}
