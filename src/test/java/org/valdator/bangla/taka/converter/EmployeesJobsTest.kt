/*
 * Drives the employee, work-day and attendance screens of ConverterActivity under Robolectric,
 * with each test starting from a newly set-up activity. Employees are written straight into
 * EmployeeBox before their screen is opened. Screens are reached through the drawer menu, and
 * lists are read after a forced layout. Form fields are found by hint. Every UI action is followed
 * by idling the main looper, so posted navigation, list updates and dialogs have happened before
 * anything is asserted. The attendance tests switch ViewPager pages and pick the
 * PresenceListFragment by its list-type argument. The scan test feeds a real ZXing decode into the
 * capture activity's private callback.
 */
package org.valdator.bangla.taka.converter

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.SearchView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.billing.DateUtils
import app.persistence.EmployeeBox
import app.persistence.WorkDayBox
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.journeyapps.barcodescanner.BarcodeResult
import java.io.File
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.valdator.bangla.taka.converter.activity.ContinuousCaptureActivity
import org.valdator.bangla.taka.converter.activity.ConverterActivity
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.fragment.EmployeeFragment
import org.valdator.bangla.taka.converter.fragment.PresenceListFragment
import org.valdator.bangla.taka.converter.model.Employee
import org.valdator.bangla.taka.converter.model.WorkDay

/** Employees, work days and attendance, each job run from the app's start. */
@RunWith(RobolectricTestRunner::class)
class EmployeesJobsTest {

    /**
     * Runs every task queued on the main looper, so posted work such as navigation, adapter
     * updates and dialog shows is finished before the next step inspects the UI.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start(): ConverterActivity {
        // setup() takes the activity through create, start and resume; the idle that follows lets
        // the first navigation settle.
        val activity = Robolectric.buildActivity(ConverterActivity::class.java).setup().get()
        idle()
        return activity
    }

    /**
     * Fires the drawer item as if it were tapped, then checks that the NavController really
     * reached that destination, so a wrong route fails here and not later on a missing view.
     */
    private fun open(activity: ConverterActivity, id: Int) {
        activity.binding.navigationView.menu.performIdentifierAction(id, 0)
        idle()
        assertEquals(id, activity.navController.currentDestination?.id)
    }

    /**
     * The screen now shown is the NavHost fragment's primary navigation child; either !! throws if
     * the host or its current fragment is absent.
     */
    private fun screen(activity: ConverterActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * Runs an options-menu item through the activity's menu callback, then idles so the resulting
     * toast, navigation or dialog can be checked.
     */
    private fun menu(activity: ConverterActivity, id: Int) {
        shadowOf(activity).clickMenuItem(id)
        idle()
    }

    private fun rows(list: RecyclerView, textId: Int): List<String> {
        // A RecyclerView under Robolectric has no children until it is measured and laid out; the
        // large fixed bounds let the few rows these tests create all be bound, so childCount
        // matches the item count.
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        // Reads the given TextView of each bound row, top to bottom in adapter order.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(textId).text.toString() }
    }

    /** The form's fields, found by their hints. */
    private fun type(root: View, hint: String, text: String) = field(root, hint)!!.setText(text)

    /**
     * Depth-first search of the view tree for the first EditText whose hint equals the text
     * exactly; it returns null when none matches, and type() then throws through its !!.
     */
    private fun field(view: View, hint: String): EditText? = when {
        view is EditText && view.hint == hint -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { field(view.getChildAt(it), hint) }
        else -> null
    }

    /**
     * Builds and stores an employee with a fixed salary of 100 and a fixed phone number, which the
     * call test later expects in the dial URI; work days are attached before putEmployee so they
     * are stored with it.
     */
    private fun employee(name: String, id: String, vararg workDays: WorkDay): Employee {
        val employee = Employee(employeeId = id, name = name, salary = 100, phone = "01711000000")
        employee.workDays.addAll(workDays)
        EmployeeBox.putEmployee(employee)
        return employee
    }

    /**
     * The latest dialog shown anywhere; the cast throws if that dialog is not a MaterialDialog.
     */
    private fun dialog(): MaterialDialog = ShadowDialog.getLatestDialog() as MaterialDialog

    @Test
    fun employeeListIsSortedByNameAndSearchedByNameOrId() {
        val activity = start()
        // Inserted out of alphabetical order, so the list check proves sorting rather than
        // insertion order.
        employee("Karim", "102"); employee("Abdul", "101"); employee("Rahim", "M-5")
        open(activity, R.id.nav_employees)
        val list = activity.findViewById<RecyclerView>(R.id.employeeList)
        assertEquals(listOf("Abdul", "Karim", "Rahim"), rows(list, R.id.tvEmployeeName))

        val search = activity.binding.component.toolbar.menu.findItem(R.id.action_search_employee).actionView as SearchView
        // Only one of the three names contains "ri", so the name filter narrows the list to that
        // one row.
        search.setQuery("ri", false)
        assertEquals(listOf("Karim"), rows(list, R.id.tvEmployeeName))
        // "m-5" matches only the ID "M-5", typed in a different case, so the ID search ignores
        // case.
        search.setQuery("m-5", false)
        assertEquals(listOf("Rahim"), rows(list, R.id.tvEmployeeName))
    }

    @Test
    fun addAndEditAnEmployeeWithItsQrCode() {
        val activity = start()
        open(activity, R.id.nav_employees)
        activity.findViewById<View>(R.id.fabAddEmployee).performClick()
        idle()
        assertEquals(R.id.nav_employee, activity.navController.currentDestination?.id)
        val form = screen(activity).requireView()
        type(form, "Name", "Rahim")
        type(form, "Employee ID", "E7")
        // The detail button reveals the extra-info section holding salary, address, phone and
        // email, which are filled next.
        form.findViewById<View>(R.id.btnDisplayDetail).performClick()
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.llEmployeeMoreInfo).visibility)
        type(form, "Salary", "500")
        type(form, "Address / NID", "Dhaka")
        type(form, "Phone", "01711111111")
        type(form, "Email", "rahim@example.org")
        menu(activity, R.id.action_save_employee)

        // The save both stores the record under its employee ID and navigates back to the list.
        assertEquals("Employee created", ShadowToast.getTextOfLatestToast())
        val stored = EmployeeBox.findEmployeeByEmployeeId("E7")!!
        assertEquals(listOf("Rahim", 500, "Dhaka", "01711111111", "rahim@example.org"),
            listOf(stored.name, stored.salary, stored.address, stored.phone, stored.email))
        assertEquals(R.id.nav_employees, activity.navController.currentDestination?.id)

        val list = activity.findViewById<RecyclerView>(R.id.employeeList)
        // Called only to lay out the list, so that child 0 exists to be clicked.
        rows(list, R.id.tvEmployeeName)
        list.getChildAt(0).performClick()
        idle()
        assertEquals(R.id.nav_employee, activity.navController.currentDestination?.id)
        val edit = screen(activity).requireView()
        assertEquals("Rahim", field(edit, "Name")!!.text.toString())
        // Opening a stored employee puts its name in the toolbar title and renders a QR code image
        // for it.
        assertEquals("Rahim", activity.title)
        assertNotNull(edit.findViewById<android.widget.ImageView>(R.id.imvEmployeeQrCode).drawable)
        type(edit, "Name", "Rahim Uddin")
        // a salary past the number range is not kept, and the save goes on
        type(edit, "Salary", "99999999999")
        menu(activity, R.id.action_save_employee)
        assertEquals("Employee saved", ShadowToast.getTextOfLatestToast())
        assertEquals("Rahim Uddin", EmployeeBox.findEmployeeByEmployeeId("E7")!!.name)
        // 99,999,999,999 is beyond Int.MAX_VALUE (2,147,483,647), and the stored salary reads 0,
        // not the earlier 500.
        assertEquals(0, EmployeeBox.findEmployeeByEmployeeId("E7")!!.salary)
        // The edit updated the same record; no second employee was added.
        assertEquals(1L, EmployeeBox.countEmployees())
    }

    @Test
    fun freeTierStopsAtTwentyEmployeesWithTheUpgradeDialog() {
        val activity = start()
        // Twenty stored employees reach the limit, so the twenty-first save is refused.
        repeat(20) { employee("Worker $it", "W$it") }
        open(activity, R.id.nav_employees)
        activity.findViewById<View>(R.id.fabAddEmployee).performClick()
        idle()
        val form = screen(activity).requireView()
        type(form, "Name", "One more")
        type(form, "Employee ID", "W20")
        menu(activity, R.id.action_save_employee)

        // The count stays at 20, a dialog is showing and the form stays open.
        assertEquals(20L, EmployeeBox.countEmployees())
        assertTrue(dialog().isShowing)
        assertEquals(R.id.nav_employee, activity.navController.currentDestination?.id)
    }

    @Test
    fun employeePhotoFromCameraAfterThePermissionAndFromTheGallery() {
        val activity = start()
        employee("Rahim", "E1")
        open(activity, R.id.nav_employees)
        activity.findViewById<RecyclerView>(R.id.employeeList).let { rows(it, R.id.tvEmployeeName); it.getChildAt(0).performClick() }
        idle()
        val form = screen(activity).requireView()

        // camera: the permission is asked first, the grant opens the camera app
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent("android.media.action.IMAGE_CAPTURE"),
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.example.camera"; name = "Camera" } })
        // Tapping the photo opens a chooser dialog; row 0 is the camera option, and row 1 is used
        // for the gallery further down.
        form.findViewById<View>(R.id.imvEmployeePhoto).performClick()
        dialog().getRecyclerView().let { it.measure(0, 0); it.layout(0, 0, 1000, 1000); it.getChildAt(0).performClick() }
        idle()
        // Before the grant, the started activity is the permission request with code 8003, and the
        // grant below is delivered with that same code.
        assertEquals(8003, shadowOf(activity).nextStartedActivityForResult.requestCode)
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        // Robolectric does not answer the request by itself, so the grant is both recorded and
        // handed to the activity by hand.
        activity.onRequestPermissionsResult(8003, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        val camera = shadowOf(activity).nextStartedActivityForResult
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.action)
        // The capture intent carries its target Uri in the "output" extra; the file named by its
        // last path segment in EmployeeImages is written here, as a camera app would do.
        val shot = camera.intent.getParcelableExtra<Uri>("output")!!
        val shotFile = File(activity.getExternalFilesDir("EmployeeImages"), shot.lastPathSegment!!)
        shotFile.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The result Intent is empty, so the photo has to come from the file written at the
        // supplied Uri and not from result data.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        idle()
        // Once a photo is shown, the "take photo" hint is hidden.
        assertEquals(View.GONE, form.findViewById<View>(R.id.tvTakeEmployeePhoto).visibility)

        // gallery
        val picked = File(activity.cacheDir, "picked.png")
        picked.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        form.findViewById<View>(R.id.imvEmployeePhoto).performClick()
        // Row 1 of the same chooser starts an ACTION_GET_CONTENT pick.
        dialog().getRecyclerView().let { it.measure(0, 0); it.layout(0, 0, 1000, 1000); it.getChildAt(1).performClick() }
        idle()
        val gallery = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.action)
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        idle()
        menu(activity, R.id.action_save_employee)
        val stored = EmployeeBox.findEmployeeByEmployeeId("E1")!!
        assertTrue(stored.photoUri!!.startsWith("content://"))
        assertTrue(File(activity.getExternalFilesDir("EmployeeImages"), stored.photoName!!).exists())
    }

    @Test
    fun deleteAnEmployeeWithItsWorkDaysAndCallOne() {
        val activity = start()
        // Two work days are attached, so the delete has to remove more than one.
        employee("Rahim", "E1", WorkDay(), WorkDay(day = 1, month = 0, year = 2020))
        open(activity, R.id.nav_employees)
        activity.findViewById<RecyclerView>(R.id.employeeList).let { rows(it, R.id.tvEmployeeName); it.getChildAt(0).performClick() }
        idle()

        menu(activity, R.id.action_call_employee)
        // The started intent wraps the dial intent in EXTRA_INTENT, so the dial intent is
        // unwrapped before its action and number are checked.
        val dial = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:01711000000", dial.dataString)

        menu(activity, R.id.action_delete_employee)
        // The delete takes effect only on the confirm dialog's positive button.
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        idle()
        assertEquals("Employee deleted", ShadowToast.getTextOfLatestToast())
        assertEquals(0L, EmployeeBox.countEmployees())
        // The work-day count also drops to zero, so the employee's days go with it.
        assertEquals(0L, WorkDayBox.countWorkDays())
    }

    @Test
    fun anEmployeesWorkDaysNewestFirstWithHoursAndPay() {
        val activity = start()
        // Starts from DateUtils' current time, then sets fixed March dates at 09:00; Calendar.set
        // leaves the seconds and milliseconds at their current values.
        val day = DateUtils.calendarFromMillis(DateUtils.currentTimeMillis())
        day.set(2024, Calendar.MARCH, 5, 9, 0)
        // The exit is four hours after entry (4 × 3,600,000 ms), so departure shows 13:00 and the
        // duration contains "4.0".
        val older = DateUtils.toWorkDay(day).apply { exitTime = entryTime + 4 * 3_600_000L }
        day.set(2024, Calendar.MARCH, 6, 9, 0)
        // No exit time is set, so this day's departure shows the empty_time string.
        val newer = DateUtils.toWorkDay(day)
        employee("Rahim", "E1", older, newer)
        open(activity, R.id.nav_employees)
        activity.findViewById<RecyclerView>(R.id.employeeList).let { rows(it, R.id.tvEmployeeName); it.getChildAt(0).performClick() }
        idle()
        // From the employee screen, the work-days action opens the list of that employee's days.
        menu(activity, R.id.action_workdays)

        assertEquals(R.id.nav_workday_list, activity.navController.currentDestination?.id)
        val list = screen(activity).requireView() as RecyclerView
        // The days were given oldest first, yet they are shown newest first in dd/MM/yyyy form.
        assertEquals(listOf("06/03/2024", "05/03/2024"), rows(list, R.id.tvWorkDayDate))
        assertEquals(listOf(activity.getString(R.string.empty_time), "13:00"), rows(list, R.id.tvDeparture))
        assertTrue(rows(list, R.id.tvDuration)[1].contains("4.0"))
        // Only the finished day, at index 1, is checked for its salary line.
        assertTrue(rows(list, R.id.tvSalary)[1].startsWith("Salary"))
    }

    private fun pager(activity: ConverterActivity): ViewPager = activity.findViewById(R.id.vpPresenceList)

    /**
     * Sets the pager page and idles. It then picks, among the screen's child fragments, the
     * PresenceListFragment whose ARG_LIST_TYPE text contains PRESENCE for position 0 or ABSENCE
     * otherwise, and returns its list. Matching by argument does not depend on the order in which
     * the pager added its fragments.
     */
    private fun tab(activity: ConverterActivity, position: Int): RecyclerView {
        pager(activity).currentItem = position
        idle()
        val page = screen(activity).childFragmentManager.fragments.filterIsInstance<PresenceListFragment>()
            .first { it.requireArguments().getSerializable("ARG_LIST_TYPE").toString().contains(if (position == 0) "PRESENCE" else "ABSENCE") }
        return page.requireView().findViewById(R.id.presenceList)
    }

    @Test
    fun presentAndAbsentTabsForADayWithDayChangeAndSearch() {
        val activity = start()
        // A default WorkDay counts as today's presence for this employee; the second employee has
        // no days and is absent.
        employee("Rahim", "E1", WorkDay())
        employee("Karim", "E2")
        open(activity, R.id.nav_presence_list)
        assertEquals(listOf("Rahim"), rows(tab(activity, 0), R.id.tvPresenceEmployeeName))
        assertEquals(listOf("Karim"), rows(tab(activity, 1), R.id.tvPresenceEmployeeName))

        // The right arrow moves the date one day ahead; nobody has a day tomorrow, so both
        // employees are absent, sorted by name.
        activity.findViewById<View>(R.id.btnDateRight).performClick()
        idle()
        val tomorrow = DateUtils.now().apply { add(Calendar.DAY_OF_MONTH, 1) }
        assertEquals(DateUtils.formatDate(tomorrow), activity.findViewById<TextView>(R.id.tvPresenceDate).text.toString())
        assertEquals(emptyList<String>(), rows(tab(activity, 0), R.id.tvPresenceEmployeeName))
        assertEquals(listOf("Karim", "Rahim"), rows(tab(activity, 1), R.id.tvPresenceEmployeeName))

        val search = activity.binding.component.toolbar.menu.findItem(R.id.action_search_presence).actionView as SearchView
        // "kar" matches only one name, and the absent tab is filtered to it.
        search.setQuery("kar", false)
        assertEquals(listOf("Karim"), rows(tab(activity, 1), R.id.tvPresenceEmployeeName))

        // Tapping the date text opens a dialog.
        activity.findViewById<View>(R.id.tvPresenceDate).performClick()
        idle()
        assertTrue(dialog().isShowing)
    }

    @Test
    fun scanningABadgeRegistersArrivalThenDeparture() {
        val activity = start()
        employee("Rahim", "E1")
        open(activity, R.id.nav_presence_list)
        // The permission is granted beforehand, so the scan button starts the capture activity
        // directly.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        // The scan button is looked up from the page's root view, not inside the list.
        tab(activity, 0).rootView.findViewById<View>(R.id.fabScanIdCard).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ContinuousCaptureActivity::class.java.name, started.component!!.className)

        // The capture activity is built from the intent the list started, so it receives the same
        // extras.
        val scanner = Robolectric.buildActivity(ContinuousCaptureActivity::class.java, started).setup().get()
        scanner.beepManager.isBeepEnabled = false // no speaker on the JVM
        // The private scanCallback field is read by reflection, so barcodes can be fed in without
        // a camera.
        val callback = ContinuousCaptureActivity::class.java.getDeclaredField("scanCallback")
            .apply { isAccessible = true }.get(scanner) as BarcodeCallback
        // Encodes the text as a 400×400 QR bitmap, decodes it back with ZXing to get a genuine
        // Result, and hands that to the callback as if the camera had read it.
        fun scan(text: String) {
            val badge = BarcodeEncoder().encodeBitmap(text, BarcodeFormat.QR_CODE, 400, 400)
            callback.barcodeResult(BarcodeResult(read(badge), null))
            idle()
        }
        val time = scanner.findViewById<TextView>(R.id.tvScanEmployeeTime)
        val name = scanner.findViewById<TextView>(R.id.tvScanEmployeeName)
        // The first scan of a known ID creates today's work day, with exitTime still 0.
        scan("E1")
        assertEquals("Rahim", name.text.toString())
        assertTrue(time.text.startsWith("Arrival registered"))
        val arrival = WorkDayBox.findWorkDaysOn(DateUtils.now()).single()
        assertEquals(0L, arrival.exitTime)

        // An unknown code shows the not-found text and creates no day; single() below still finds
        // exactly one.
        scan("NOBODY")
        assertEquals("Employee not found", name.text.toString())
        // A second scan of the same ID closes that same day and does not open another.
        scan("E1")
        assertTrue(time.text.startsWith("Departure registered"))
        assertTrue(WorkDayBox.findWorkDaysOn(DateUtils.now()).single().exitTime > 0L)

        // back on the list, the present tab shows the scanned employee
        assertEquals(listOf("Rahim"), rows(tab(activity, 0), R.id.tvPresenceEmployeeName))
    }

    @Test
    fun attendanceRecordedByHandFromTheAbsentAndPresentTabs() {
        val activity = start()
        employee("Karim", "E2")
        open(activity, R.id.nav_presence_list)
        val absent = tab(activity, 1)
        rows(absent, R.id.tvPresenceEmployeeName)
        // Tapping the absent row and confirming records an arrival for today.
        absent.getChildAt(0).performClick()
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        idle()
        val workDay = WorkDayBox.findWorkDaysOn(DateUtils.now()).single()
        // The new work day is linked to the employee through the relation's target.
        assertEquals("Karim", workDay.employee.target.name)
        assertEquals(listOf("Karim"), rows(tab(activity, 0), R.id.tvPresenceEmployeeName))
        assertEquals(emptyList<String>(), rows(tab(activity, 1), R.id.tvPresenceEmployeeName))

        val present = tab(activity, 0)
        // Tapping the same employee on the present tab and confirming records the departure; the
        // departure column then no longer contains "--".
        present.getChildAt(0).performClick()
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        idle()
        assertTrue(WorkDayBox.findWorkDaysOn(DateUtils.now()).single().exitTime > 0L)
        assertFalse(rows(tab(activity, 0), R.id.tvPresenceDeparture).single().contains("--"))
    }

    /**
     * Copies the bitmap's ARGB pixels into an array, wraps them in a luminance source and a hybrid
     * binarizer, and decodes with MultiFormatReader, which throws if no code is found.
     */
    private fun read(bitmap: Bitmap) = run {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
    }

}
