/*
 * Drives the real ConverterActivity under Robolectric to check that account and sync work reaches
 * local stores and Firestore. A test starts the host with start(), usually signs in with signIn(),
 * and then works the UI through menu ids, field hints and dialogs. signIn() passes the
 * introduction screen's result back to the host before it sets the Firebase user. Firestore
 * documents are read back under users/<uid>/. The subscription plan, the remote-config backup flag
 * and the Build fields decide whether writes reach Firestore. signOut() runs after every test to
 * clear the user and the backup flag.
 */
package org.valdator.bangla.taka.converter

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.billing.AppPreferences
import app.billing.DateUtils
import app.persistence.AccountDao
import app.persistence.EmployeeBox
import app.persistence.ProfileStore
import app.persistence.RecordTypeDao
import app.persistence.SubscriptionManager
import com.google.firebase.Firebase
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.firestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import constants.RequestCode
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import org.valdator.bangla.taka.converter.activity.ConverterActivity
import org.valdator.bangla.taka.converter.activity.IntroductionActivity
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.database.context.DBRecordTypeContext
import org.valdator.bangla.taka.converter.database.dao.DBRecordType
import org.valdator.bangla.taka.converter.model.Subscription

/** Account and sync jobs, each run from the app's start against the Auth and Firestore stand-ins. */
@RunWith(RobolectricTestRunner::class)
class SyncJobsTest {

    /**
     * JUnit makes a new instance per test, so each test writes under its own users/<uid> path and
     * cannot see another test's documents there.
     */
    private val uid = "user-" + System.nanoTime()

    /**
     * Runs every task queued on the main looper; called after each UI step so posted work,
     * listeners and navigation settle before the next step or assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start(): ConverterActivity {
        // setup() takes the activity through create, start and resume, so its views and navigation
        // host exist on return.
        val activity = Robolectric.buildActivity(ConverterActivity::class.java).setup().get()
        idle()
        return activity
    }

    /** Test code only: the stored plan is an enterprise subscription for a year. */
    private fun enterprise() = SubscriptionManager.updateSubscription(
        Subscription(product = "Enterprise subscription", endDate = Timestamp(Date(DateUtils.currentTimeMillis() + 365L * 24 * 3600 * 1000)))
    )

    /**
     * Reads result without waiting, so the query task must already be complete when get() returns;
     * Task.getResult throws IllegalStateException on an unfinished task.
     */
    private fun docs(path: String): QuerySnapshot = Firebase.firestore.collection(path).get().result

    /** The sign-in request opens the introduction; its button answers 2; the Auth stand-in reports the account. */
    private fun signIn(activity: ConverterActivity, email: String) {
        activity.launchRequest(RequestCode.REQ_SIGN_IN)
        // The intent the host started for REQ_SIGN_IN; building the introduction from it gives
        // that screen the same extras.
        val request = shadowOf(activity).nextStartedActivityForResult
        val intro = Robolectric.buildActivity(IntroductionActivity::class.java, request.intent).setup().get()
        intro.findViewById<View>(R.id.btnSignIn).performClick()
        // The sign-in button itself must finish the introduction and set result code 2.
        assertTrue(intro.isFinishing)
        assertEquals(2, shadowOf(intro).resultCode)
        // Results are not passed between activities built apart, so code 2 with no data is
        // delivered to the host's onActivityResult by hand.
        shadowOf(activity).receiveResult(request.intent, 2, null)
        // The user is set only after the host has handled the result; idle() then lets the host
        // react, which stores the id, email and profile checked in the first test.
        FirebaseAuth.getInstance().updateCurrentUser(FirebaseUser(uid, email))
        idle()
    }

    @After
    fun signOut() {
        // After every test, so the next one starts signed out with Firestore backup off; the idle
        // lets the host react to the sign-out.
        FirebaseAuth.getInstance().signOut()
        setFirestoreBackup(false)
        idle()
    }

    private fun setFirestoreBackup(on: Boolean) {
        // Writes the flag straight into the remote config instance's private values map by
        // reflection, as the string "true" or "false"; a renamed field makes this throw
        // NoSuchFieldException.
        val values = FirebaseRemoteConfig::class.java.getDeclaredField("values").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (values.get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>)["is_firestore_backup_enabled"] = on.toString()
    }

    /**
     * Finds the view in the newest showing DialogFragment among the nav host's child fragments;
     * last() throws NoSuchElementException when no dialog is showing.
     */
    private fun inDialog(activity: ConverterActivity, id: Int): View =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
            .filterIsInstance<androidx.fragment.app.DialogFragment>().last { it.dialog?.isShowing == true }.dialog!!.findViewById(id)

    private fun waitFor(done: () -> Boolean) {
        // Up to 100 rounds of idle, check and a 20 ms sleep (about 2 s of sleeping), giving
        // background threads time; returns at the first true check.
        repeat(100) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
        // One last check after every round failed; the test fails here if the condition is still
        // false.
        assertTrue(done())
    }

    /**
     * Depth-first search: the first EditText, in child order, whose hint equals the given text, or
     * null when none does.
     */
    private fun field(view: View, hint: String): EditText? = when {
        view is EditText && view.hint == hint -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { field(view.getChildAt(it), hint) }
        else -> null
    }

    /**
     * Opens the employees screen from the drawer menu, fills the new-employee form by field hints,
     * saves from the options menu and waits until navigation is back on the employees list.
     */
    private fun addEmployee(activity: ConverterActivity, name: String, id: String) {
        activity.binding.navigationView.menu.performIdentifierAction(R.id.nav_employees, 0)
        idle()
        activity.findViewById<View>(R.id.fabAddEmployee).performClick()
        idle()
        val form = screen(activity).requireView()
        field(form, "Name")!!.setText(name)
        field(form, "Employee ID")!!.setText(id)
        shadowOf(activity).clickMenuItem(R.id.action_save_employee)
        waitFor { activity.navController.currentDestination?.id == R.id.nav_employees }
    }

    /**
     * The fragment the nav host is showing, its child manager's primary navigation fragment; !!
     * throws if either is missing.
     */
    private fun screen(activity: ConverterActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!

    @Test
    fun signInFromTheIntroductionIsStoredByTheHost() {
        val activity = start()
        signIn(activity, "owner@shop.example")

        // Sign-in leaves the account's id and email in preferences and exactly one profile with
        // that email; single() fails on zero or several.
        assertEquals(uid, AppPreferences.getFirebaseUserId(activity))
        assertEquals("owner@shop.example", AppPreferences.getFirebaseUserEmail(activity))
        assertEquals("owner@shop.example", ProfileStore.getAll().single().email)

        FirebaseAuth.getInstance().signOut()
        idle()
        // Sign-out clears the stored id to an empty string, not to null.
        assertEquals("", AppPreferences.getFirebaseUserId(activity))
    }

    @Test
    fun introductionWarnsWhenOfflineOnADevice() {
        // Makes the build look like a device, as the Firestore tests below do, so the introduction
        // takes its on-device path.
        ShadowBuild.setDevice("phone"); ShadowBuild.setProduct("phone"); ShadowBuild.setFingerprint("phone")
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork
        // An active network with INTERNET and VALIDATED capabilities counts as online, so the
        // warning is GONE.
        shadowOf(connectivity).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        // Builds a fresh introduction on each call, so the visibility reflects the connectivity
        // when that screen is created.
        val warning = { Robolectric.buildActivity(IntroductionActivity::class.java).setup().get().findViewById<View>(R.id.tvOfflineWarning).visibility }
        assertEquals(View.GONE, warning())
        // With the default network inactive and no active network info, a new screen shows the
        // warning.
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertEquals(View.VISIBLE, warning())
    }

    @Test
    fun anEnterpriseUsersNewEmployeeIsWrittenToFirestoreAndAFreeUsersIsNot() {
        val activity = start()
        signIn(activity, "owner@shop.example")
        // As on a device: the view models skip Firestore under a test build (TestEnvironment).
        ShadowBuild.setDevice("phone"); ShadowBuild.setProduct("phone"); ShadowBuild.setFingerprint("phone")
        // Still on the free plan: Karim is saved locally, but no document reaches Firestore.
        addEmployee(activity, "Karim", "E1")
        assertTrue(docs("users/$uid/employees").isEmpty)

        // From here the plan is enterprise, so the next save is mirrored to Firestore.
        enterprise()
        addEmployee(activity, "Rahim", "E2")
        // single() also shows that Karim, saved before the upgrade, was not uploaded afterwards;
        // the local employee keeps the document id.
        val doc = docs("users/$uid/employees").documents.single()
        assertEquals("Rahim", doc.getString("name"))
        assertEquals(doc.id, EmployeeBox.findEmployeeByEmployeeId("E2")!!.firestoreId)

        // Row 1 is expected to be Rahim, the second employee added; the edit must update his
        // existing document, not add another.
        openEmployee(activity, 1)
        field(screen(activity).requireView(), "Name")!!.setText("Rahim Uddin")
        shadowOf(activity).clickMenuItem(R.id.action_save_employee)
        waitFor { activity.navController.currentDestination?.id == R.id.nav_employees }
        assertEquals("Rahim Uddin", docs("users/$uid/employees").documents.single().getString("name"))

        openEmployee(activity, 1)
        // Delete asks for confirmation in a MaterialDialog; the employee goes only after its
        // positive button.
        shadowOf(activity).clickMenuItem(R.id.action_delete_employee)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // Waits for the local delete first, then checks that the Firestore document went with it.
        waitFor { EmployeeBox.findEmployeeByEmployeeId("E2") == null }
        assertTrue(docs("users/$uid/employees").isEmpty)
    }

    @Test
    fun anEnterpriseUsersRecordIsSavedUnderTheAccountItCreated() {
        val activity = start()
        signIn(activity, "owner@shop.example")
        ShadowBuild.setDevice("phone"); ShadowBuild.setProduct("phone"); ShadowBuild.setFingerprint("phone")
        // Both are set before the bookkeeper screen opens, so that screen starts with backup
        // allowed.
        setFirestoreBackup(true)
        enterprise()
        activity.binding.navigationView.menu.performIdentifierAction(R.id.nav_bookkeeper, 0)
        idle()
        activity.findViewById<View>(R.id.btnAddAccount).performClick()
        idle()
        (inDialog(activity, R.id.newAccountName) as EditText).setText("Shop")
        inDialog(activity, R.id.btnAddAccount).performClick()
        // Waits until the new account has a Firestore id, so the record added next goes under an
        // account that already exists there.
        waitFor { !AccountDao.findByName("Shop")?.firestoreId.isNullOrEmpty() }
        inDialog(activity, R.id.btnCloseAccountDialog).performClick()
        idle()

        activity.findViewById<View>(R.id.action_btn_add_credit).performClick()
        idle()
        (inDialog(activity, R.id.etRecordAmount) as EditText).setText("500")
        // The dialog's right-hand button saves the record, and the host then navigates back to the
        // bookkeeper screen.
        inDialog(activity, R.id.rec_menu_btn_right).performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.nav_bookkeeper }
        // Amounts are stored in hundredths: 500 entered becomes 50000. The document must also name
        // its account, Shop.
        waitFor { docs("users/$uid/records").documents.any { it.getLong("amount") == 50000L && it.getString("account") == "Shop" } }
    }

    private fun openEmployee(activity: ConverterActivity, row: Int) {
        val list = activity.findViewById<RecyclerView>(R.id.employeeList)
        // The list is measured and laid out by hand so the RecyclerView creates row views;
        // getChildAt counts only laid-out rows, so the row must fit in the 2000 px height.
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        list.getChildAt(row).performClick()
        idle()
    }

    @Test
    fun anEnterpriseUsersEmployeesComeFromFirestoreIntoTheList() {
        val activity = start()
        enterprise()
        // The document exists remotely before sign-in, with enterprise already set, so signing in
        // must pull it into the local list.
        Firebase.firestore.collection("users").document(uid).collection("employees").document("remote-1")
            .set(mapOf("name" to "Jamal", "employeeId" to "E9", "salary" to 300L))
        signIn(activity, "owner@shop.example")

        activity.binding.navigationView.menu.performIdentifierAction(R.id.nav_employees, 0)
        idle()
        openEmployee(activity, 0)
        assertEquals("Jamal", field(screen(activity).requireView(), "Name")!!.text.toString())
        // The local copy is found by the remote document id and keeps its salary, 300.
        assertEquals(300, EmployeeBox.findEmployeeByFirestoreId("remote-1")!!.salary)
    }

    @Test
    fun oldRecordTypesAreCopiedOnceIntoObjectBoxAndFirestore() {
        // No UI here. The user goes straight into preferences and the old record types into the
        // old database before the activity starts, because the copy runs during start.
        val app = RuntimeEnvironment.getApplication() as CurrencyConverterApplication
        AppPreferences.setFirebaseUser(app, uid, "owner@shop.example")
        for (name in listOf("Rent", "Salary")) {
            DBRecordTypeContext.createDBRecordTypeInGreenDAODB(app.getBookkeepingService(), DBRecordType(null, name, "", Date()))
        }
        val activity = start()
        assertTrue(RecordTypeDao.getAll().map { it.name }.containsAll(listOf("Rent", "Salary")))
        val uploaded = docs("users/$uid/recordTypes").documents.map { it.getString("name") }
        assertTrue(uploaded.containsAll(listOf("Rent", "Salary")))
        // The copy status flag is set once the copy is done.
        assertTrue(AppPreferences.getOldRecordTypeCopyStatus(activity))

        // A second start must not copy again: the ObjectBox count and the number of Firestore
        // documents stay the same.
        val copied = RecordTypeDao.count()
        start()
        assertEquals(copied, RecordTypeDao.count())
        assertEquals(uploaded.size, docs("users/$uid/recordTypes").size())
    }

    @Test
    fun usageSnapshotIsPushedForASignedInUser() {
        val activity = start()
        // The employee is stored before sign-in, so the usage snapshot written on sign-in counts
        // it: numEmployees 1 in users/<uid>/private/analytics.
        EmployeeBox.putEmployee(org.valdator.bangla.taka.converter.model.Employee(employeeId = "E1", name = "Karim"))
        activity.binding.navigationView.menu.performIdentifierAction(R.id.nav_employees, 0)
        idle()
        signIn(activity, "owner@shop.example")

        val snapshot = Firebase.firestore.collection("users").document(uid).collection("private").document("analytics").get().result
        assertEquals(1L, snapshot.getLong("numEmployees"))
    }
}
