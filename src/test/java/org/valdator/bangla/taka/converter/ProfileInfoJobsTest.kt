/*
 * Runs the profile, invitation, notification, activity-log, about and help screens of
 * ConverterActivity under Robolectric, opening each through its drawer item and checking stored
 * records, list rows, toasts and started intents. start replaces the shared activity field, and
 * every helper reads the newest one. Lists are read by forcing a 1080×1920 measure and layout on
 * the RecyclerView and joining each row's texts with " / ". Server changes are made directly
 * through the Firestore client, then the looper is idled so the app's listeners bring them in.
 * closeStore signs out and wipes the object store after every test.
 */
package org.valdator.bangla.taka.converter

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.billing.AppPreferences
import app.billing.BoxStoreHolder
import app.billing.DateUtils
import app.persistence.ActivityLogDao
import app.persistence.InvitationStore
import app.persistence.NotificationStore
import app.persistence.ProfileStore
import com.firebase.ui.auth.SignInActivity
import com.google.firebase.Firebase
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.firestore
import constants.RequestCode
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import org.valdator.bangla.taka.converter.activity.ConverterActivity
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.data.HelpTopic
import org.valdator.bangla.taka.converter.data.HelpVideoTopic
import org.valdator.bangla.taka.converter.fragment.HelpFragment
import org.valdator.bangla.taka.converter.fragment.HelpListFragment
import org.valdator.bangla.taka.converter.model.ActivityLog
import org.valdator.bangla.taka.converter.model.Invitation
import org.valdator.bangla.taka.converter.model.Notification

/** The profile and information jobs, each run from the app's start screen. */
@RunWith(RobolectricTestRunner::class)
class ProfileInfoJobsTest {

    /**
     * A second start in one test replaces this without finishing the first activity, and helpers
     * then see only the new one.
     */
    private lateinit var activity: ConverterActivity

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * setup drives create, start and resume; idling afterwards lets start-up work finish,
     * including the log entry for today that the activity-log test counts.
     */
    private fun start(): ConverterActivity {
        activity = Robolectric.buildActivity(ConverterActivity::class.java).setup().get()
        idle()
        return activity
    }

    /** Opens a screen through its drawer item, as a user does. */
    private fun open(navId: Int) {
        // Fires the same handler as a tap on the drawer item; the assertion fails here, rather
        // than later on a missing view, if navigation did not happen.
        activity.binding.navigationView.menu.performIdentifierAction(navId, 0)
        idle()
        assertEquals(navId, activity.navController.currentDestination?.id)
    }

    /**
     * T is inferred at the call site, so a wrong type fails with a cast error where the view is
     * used, not here.
     */
    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    private fun rows(list: RecyclerView): List<String> {
        // The list is measured exactly at 1080×1920 and laid out so its rows exist as children;
        // only rows that fit that height are read, so a long list is cut short. A row titled "New"
        // with content "second" reads "New / second".
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString(" / ") }
    }

    /**
     * Buttons and EditTexts are TextViews too, so their text appears in a row's string in layout
     * order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun editTexts(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Needs an existing activity, so it is called after start; the invitation screen checks
     * connectivity when sending, so calling it after opening a screen still takes effect.
     */
    private fun online() {
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** The plans screen's sign-in request: the introduction answers 2 (its sign-in button), then the sign-in screen takes the address. */
    private fun signIn(email: String) {
        // The introduction screen is never built: the test feeds result code 2 straight back, and
        // the host then queues a request for SignInActivity, which is built from that intent.
        activity.launchRequest(RequestCode.REQ_SIGN_IN)
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, 2, null)
        val screen = Robolectric.buildActivity(SignInActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent).setup().get()
        editTexts(screen.window.decorView).single().setText(email)
        // The button is found by its text, and single() fails if more than one view carries it.
        val button = ArrayList<View>().also { screen.window.decorView.findViewsWithText(it, "Sign in", View.FIND_VIEWS_WITH_TEXT) }
        button.single().performClick()
        idle()
    }

    @After
    fun closeStore() {
        // Signs out first, then closes the object store before deleting its files, so each test
        // starts with empty records.
        FirebaseAuth.getInstance().signOut()
        BoxStoreHolder.getBoxStore().close()
        BoxStoreHolder.getBoxStore().deleteAllFiles()
    }

    @Test
    fun profileStartsAsTheSampleAndIsSavedWithTheTypedName() {
        start()
        open(R.id.nav_profile)
        val fields = editTexts(activity.window.decorView)
        // Found by its content rather than its position, so the layout order does not matter, but
        // exactly one field may hold that text.
        val name = fields.single { it.text.toString() == "Sample Traders" }
        assertEquals(listOf("Sample Traders", "Netrokona District", "017xxxxxxx", "owner@mail.example", "shop.example"),
            ProfileStore.getAll()[0].let { listOf(it.name, it.address, it.phone, it.email, it.website) })

        name.setText("Acme Traders")
        // clickMenuItem returns true only when the menu item was handled.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_save_profile))
        idle()

        assertEquals("Acme Traders", ProfileStore.getAll().single().name)
        assertEquals(activity.getString(R.string.profile_saved), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.nav_converter, activity.navController.currentDestination?.id)
    }

    @Test
    fun twoInviteesAreSentAndListedAsWaitingThenAcceptedFromTheServer() {
        start()
        // Signed in before going online, then the screen is opened, so sending sees both a user
        // and a network.
        signIn("owner@shop.example")
        online()
        open(R.id.nav_invitation)

        for (address in listOf("Rahim@Mail.example", "karim@mail.example")) {
            view<EditText>(R.id.etInviteeEmail).setText(address)
            view<View>(R.id.btnEmailInvitee).performClick()
            idle()
            assertEquals(activity.getString(R.string.invitation_sent), ShadowToast.getTextOfLatestToast())
        }
        val waiting = activity.getString(R.string.waiting)
        assertEquals(listOf("rahim@mail.example / $waiting", "karim@mail.example / $waiting"), rows(view(R.id.rvInviteeList)))

        // The server records Rahim's installation; the listener brings the status in.
        val rahim = Firebase.firestore.collection("invitations").whereEqualTo("inviteeEmail", "rahim@mail.example").get().result.documents.single()
        // A merge adds only installationDate; after idling, the row reads accepted and the local
        // record holds the server document id.
        rahim.reference.set(mapOf("installationDate" to Timestamp.now()), SetOptions.merge())
        idle()
        assertEquals("rahim@mail.example / " + activity.getString(R.string.accepted), rows(view(R.id.rvInviteeList)).first())
        assertEquals(rahim.id, InvitationStore.getByInviteeEmail("rahim@mail.example")!!.firestoreId)
    }

    @Test
    fun invitationRulesMaximumOfflineInvalidDuplicateAndExistingUser() {
        start()
        // Marks a user as signed in through preferences, without the sign-in screens.
        AppPreferences.setFirebaseUser(activity, "u1", "owner2@shop.example")
        open(R.id.nav_invitation)
        val email = view<EditText>(R.id.etInviteeEmail)
        val send = view<View>(R.id.btnEmailInvitee)
        fun invite(address: String): String {
            email.setText(address)
            send.performClick()
            idle()
            return ShadowToast.getTextOfLatestToast().toString()
        }

        assertEquals(activity.getString(R.string.enable_internet), invite("a@mail.example"))
        online()
        assertEquals(activity.getString(R.string.enter_valid_email), invite("not-an-email"))
        assertEquals(activity.getString(R.string.invitation_sent), invite("a@mail.example"))
        assertEquals(activity.getString(R.string.choose_different_email), invite("A@mail.example"))
        // The server refuses an address that already uses the app (it has invited someone); the
        // invitation stays stored, listed as not e-mailed.
        Firebase.firestore.collection("invitations").add(mapOf("inviterEmail" to "b@mail.example", "inviteeEmail" to "c@mail.example", "installationDate" to 0L))
        assertEquals(activity.getString(R.string.choose_different_email), invite("b@mail.example"))
        // Two stored: a, which was sent, and b, which was refused but kept; the offline attempt
        // left no record.
        assertEquals(2L, InvitationStore.count())

        (3..4).forEach { InvitationStore.insert(Invitation(inviterEmail = "owner2@shop.example", inviteeEmail = "i$it@mail.example")) }
        assertEquals(activity.getString(R.string.max_invitee_reached), invite("e@mail.example"))
        // With four invitations stored for this inviter, the next one is refused and the count
        // stays at 4.
        assertEquals(4L, InvitationStore.count())
        // The list is rebuilt from the store when the screen opens (and on each server change).
        open(R.id.nav_converter)
        open(R.id.nav_invitation)
        // After reopening, the first two rows are a, waiting, and b, not e-mailed.
        assertEquals(listOf("a@mail.example / " + activity.getString(R.string.waiting), "b@mail.example / " + activity.getString(R.string.not_emailed)),
            rows(view(R.id.rvInviteeList)).take(2))
    }

    @Test
    fun notificationsShowTheVisibleOnesInTheAppLanguageNewestFirstAndOpenTheirLink() {
        // now is read before start; Old is 1000 ms older than New, so New is listed first.
        val now = DateUtils.currentTimeMillis()
        start()
        NotificationStore.insert(Notification(title = "Bangla", content = "bn", locale = "bn"))
        NotificationStore.insert(Notification(title = "Old", content = "first", locale = "en", insertDate = now - 1000))
        NotificationStore.insert(Notification(title = "New", content = "second", locale = "en", url = "https://news.example/2", insertDate = now))
        NotificationStore.insert(Notification(title = "Hidden", content = "x", locale = "en", visible = false))
        open(R.id.nav_notifications)

        val list = view<RecyclerView>(R.id.rvNotificationList)
        // The "bn" and the invisible notifications are left out, leaving two rows.
        assertEquals(listOf("New / second", "Old / first"), rows(list))
        list.getChildAt(0).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        // Clicking the first row, New, opens its url with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW to "https://news.example/2", opened.action to opened.dataString)
    }

    @Test
    fun aNotificationAddedToFirestoreShowsChangesAndGoesWhenRemoved() {
        start()
        // document() only reserves an id; set writes the record, and idling lets the listener
        // store it locally before the screen opens.
        val doc = Firebase.firestore.collection("notifications").document()
        doc.set(mapOf("title" to "Holiday", "content" to "Closed on Friday", "locale" to "en", "visible" to true, "insertDate" to Timestamp.now()))
        idle()
        open(R.id.nav_notifications)
        assertEquals(listOf("Holiday / Closed on Friday"), rows(view(R.id.rvNotificationList)))

        // The merge changes only content and the title stays; the test reopens the screen to read
        // the list afresh after each change.
        doc.set(mapOf("content" to "Closed on Friday and Saturday"), SetOptions.merge())
        idle()
        open(R.id.nav_converter)
        open(R.id.nav_notifications)
        assertEquals(listOf("Holiday / Closed on Friday and Saturday"), rows(view(R.id.rvNotificationList)))

        // After deletion and a fresh open, the list is empty.
        doc.delete()
        idle()
        open(R.id.nav_converter)
        open(R.id.nav_notifications)
        assertEquals(emptyList<String>(), rows(view(R.id.rvNotificationList)))
    }

    @Test
    fun activityLogListsTheDaysOfUseAndRewardsTenDays() {
        start()
        open(R.id.nav_activity_log)
        // The start of the app logged today once.
        assertEquals(1, rows(view(R.id.rvActivityLogList)).size)
        // One day of use is below the reward, so the card is gone.
        assertEquals(View.GONE, view<View>(R.id.cvActivityReward).visibility)

        val day = DateUtils.daysToMillis(1L)
        (1..9).forEach { ActivityLogDao.insert(ActivityLog(activityDate = DateUtils.currentTimeMillis() - it * day)) }
        start()
        // A second start on the same day must not log today again: from half a day ago to a day
        // ahead there is still one entry.
        assertEquals(1, ActivityLogDao.listByDateRange(DateUtils.currentTimeMillis() - day / 2, DateUtils.currentTimeMillis() + day).size)
        open(R.id.nav_activity_log)
        assertEquals(View.VISIBLE, view<View>(R.id.cvActivityReward).visibility)
        assertEquals(activity.getString(R.string.activity_log_award), view<TextView>(R.id.tvActivityAward).text.toString())
    }

    @Test
    fun aboutShowsTheVersionAndOpensMailAndLinks() {
        start()
        open(R.id.nav_about)
        // The same version string is expected in the mail body, so both assertions must change
        // together.
        assertEquals(activity.getString(R.string.app_name) + " 40.33.0", view<TextView>(R.id.llDedication).text.toString())

        view<View>(R.id.btn_send_us_an_email).performClick()
        // The started intent carries the SENDTO intent in EXTRA_INTENT; its mailto URI has a
        // subject and a body query.
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.dataString!!.startsWith("mailto:" + activity.getString(R.string.email) + "?subject="))
        assertTrue(mail.dataString!!.contains("&body=") && mail.dataString!!.contains("App Version Name: 40.33.0"))

        // Each click must start an activity with a data URI, read as a string.
        fun opens(id: Int): String {
            view<View>(id).performClick()
            return shadowOf(activity).nextStartedActivity.dataString!!
        }
        assertEquals(activity.getString(R.string.url_app_google_play), opens(R.id.btn_rate_us))
        assertEquals(activity.getString(R.string.url_fan_page), opens(R.id.btn_be_our_fan))
        assertEquals(activity.getString(R.string.url_bangla_tv), opens(R.id.application_title_tv))
        assertEquals(activity.getString(R.string.url_mhealth), opens(R.id.application_title_mhealth))
        assertEquals(activity.getString(R.string.url_bd_radio), opens(R.id.banner_bangla_radio))
    }

    @Test
    fun helpTopicOpensItsAnimationAndAVideoItsLink() {
        start()
        // The help screens have no entry in the app; the host answers their callbacks.
        activity.supportFragmentManager.beginTransaction().add(HelpListFragment.create(), "help").commitNow()
        activity.onHelpTopicSelected(HelpTopic("Converter", "ic_about"))
        idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<HelpFragment>().single()
        // The topic's name "ic_about" is resolved to the drawable id passed in ARG_RES_ID, and the
        // shown dialog contains the image view.
        assertEquals(R.drawable.ic_about, dialog.requireArguments().getInt("ARG_RES_ID"))
        assertNotNull((dialog as DialogFragment).dialog?.findViewById<View>(R.id.imHelp))

        activity.onHelpVideoSelected(HelpVideoTopic("https://video.example/t.jpg", "https://video.example/v1"))
        // A video topic opens its second argument, the video link, not the thumbnail.
        assertEquals("https://video.example/v1", shadowOf(activity).nextStartedActivity.dataString)
    }
}
