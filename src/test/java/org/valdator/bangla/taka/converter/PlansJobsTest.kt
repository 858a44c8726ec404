/*
 * Drives ConverterActivity under Robolectric through its plans, billing, ad and buyer-limit
 * behaviour, acting only through the drawer, toolbar, dialogs and callbacks a user or billing
 * would trigger. Each test calls start, which may first mark the network as internet-validated,
 * and then idles the main looper so start-up work finishes. Most tests then store ten buyers and
 * save an eleventh, which raises the limit dialog whose OK button opens the plans screen. The
 * helpers all read the shared controller, so start must run before them, and reset signs out and
 * wipes the object store after every test so no records reach the next one.
 */
package org.valdator.bangla.taka.converter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.billing.AppPreferences
import app.billing.BoxStoreHolder
import app.persistence.BuyerBox
import app.persistence.ProfileStore
import app.persistence.SubscriptionManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.firebase.ui.auth.SignInActivity
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.valdator.bangla.taka.converter.activity.ConverterActivity
import org.valdator.bangla.taka.converter.activity.IntroductionActivity
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.firestore.SubscriptionDAO
import org.valdator.bangla.taka.converter.model.Buyer
import org.valdator.bangla.taka.converter.model.Subscription

/** The plans, purchases, ads and free-tier limit jobs, each run from the app's start. */
@RunWith(RobolectricTestRunner::class)
class PlansJobsTest {

    /**
     * Kept as a controller rather than a bare activity so tests can pause, stop, restart and
     * destroy it; every start replaces it, so activity always means the newest build.
     */
    private lateinit var controller: ActivityController<ConverterActivity>
    private val activity get() = controller.get()

    /**
     * Capabilities are set after buildActivity but before setup, so any connectivity check made
     * while the activity is created already sees an internet-validated network.
     */
    private fun start(online: Boolean = false): ConverterActivity {
        controller = Robolectric.buildActivity(ConverterActivity::class.java)
        if (online) {
            val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        }
        controller.setup()
        idle()
        return activity
    }

    /**
     * Advances the main looper clock by one second, running posted tasks and any delayed ones due
     * within that time; each user action is followed by this so navigation, dialogs and async
     * callbacks have settled before views are read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Signs out first, then closes the object store before deleting its files, so buyers,
     * subscriptions and profiles from one test never reach the next.
     */
    @After
    fun reset() {
        FirebaseAuth.getInstance().signOut()
        BoxStoreHolder.getBoxStore().close()
        BoxStoreHolder.getBoxStore().deleteAllFiles()
    }

    /**
     * The visible screen is taken as the last child fragment of the nav host; the !! makes the
     * test fail at once if the host is missing.
     */
    private fun screen(): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()

    /**
     * Depth-first in layout order, so index 0 is the first field on the screen.
     */
    private fun editTexts(root: View): List<EditText> =
        if (root is EditText) listOf(root)
        else if (root is ViewGroup) (0 until root.childCount).flatMap { editTexts(root.getChildAt(it)) }
        else emptyList()

    /** Saves a new buyer from the buyers screen; past the free limit the upsell dialog shows. */
    private fun saveBuyer(name: String) {
        // Each step is followed by idle so the navigation or fragment change has finished before
        // the next view is looked up.
        activity.binding.navigationView.menu.performIdentifierAction(R.id.nav_buyers, 0)
        idle()
        activity.findViewById<View>(R.id.fabAddBuyer).performClick()
        idle()
        // The name goes into the first EditText, so the add-buyer screen's name field must stay
        // first in its layout.
        editTexts(screen().requireView())[0].setText(name)
        activity.binding.component.toolbar.menu.performIdentifierAction(R.id.action_save_buyer, 0)
        idle()
    }

    /** The user's way to the plans screen: the eleventh buyer, then OK on the limit dialog. */
    private fun openPlansFromTheBuyerLimit() {
        // Ten stored buyers bring the count to the limit, so saving the eleventh through the
        // screen is refused: the count stays 10 and the latest dialog is the limit dialog.
        repeat(10) { BuyerBox.putBuyer(Buyer(name = "B$it")) }
        saveBuyer("Eleventh")
        assertEquals(10L, BuyerBox.countBuyers())
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        idle()
        // Both the destination id and the bar title are checked, so later helpers that index
        // buttons know which screen they read.
        assertEquals(R.id.nav_in_app_purchase, activity.navController.currentDestination?.id)
        assertEquals(activity.getString(R.string.title_plans), activity.supportActionBar?.title.toString())
    }

    /**
     * isInstance also matches subclasses, so a search for TextView returns Buttons and EditTexts
     * as well, and texts() includes their labels.
     */
    private fun <T : View> all(view: View, type: Class<T>): List<T> =
        if (type.isInstance(view)) listOf(type.cast(view)!!)
        else if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it), type) } else emptyList()

    private fun texts() = all(screen().requireView(), TextView::class.java).map { it.text.toString() }

    /** The plans screen's buttons in screen order: buy ad-free, Pro, Enterprise, Google Play, website. */
    private fun button(index: Int) = all(screen().requireView(), android.widget.Button::class.java)[index]

    /**
     * Reads only the view's own visibility, not its parents', so a visible view inside a gone
     * parent still counts as shown.
     */
    private fun shown(id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Builds a purchase from JSON stamped with the current time; the token comes from the SKU,
     * e.g. paid("bookkeeper.pro") carries "token-bookkeeper.pro".
     */
    private fun paid(sku: String) = Purchase(
        """{"productId":"$sku","purchaseState":1,"purchaseTime":${System.currentTimeMillis()},"purchaseToken":"token-$sku"}""", "sig"
    )

    @Test
    fun limitDialogOkOpensThePlansWithTheStandInPricesTheFreeTierAndASignInRequest() {
        // Started offline and signed out, so the screen must show one in-app price and two
        // subscription prices and the free tier.
        start()
        openPlansFromTheBuyerLimit()
        // Prices were refreshed at start (billing ready -> product queries -> stored products).
        assertTrue(texts().containsAll(listOf(
            activity.getString(R.string.pricing_info_inapp, "BDT 500.00"),
            activity.getString(R.string.pricing_info, "BDT 150.00"),
            activity.getString(R.string.pricing_info, "BDT 400.00")
        )))
        // Free tier: the Enterprise card and the free status are visible, while neither validity
        // line is.
        assertTrue(shown(R.id.cvBkEnterprise) && shown(R.id.tvStatusFree))
        assertFalse(shown(R.id.tvValidityPro) || shown(R.id.tvValidityEnterprise))
        // Signed out: the plans screen asks for sign-in.
        val request = shadowOf(activity).nextStartedActivityForResult
        // The request is the oldest for-result start queued by the shadow, and it must carry
        // REQ_SIGN_IN and target IntroductionActivity.
        assertEquals(constants.RequestCode.REQ_SIGN_IN, request.requestCode)
        assertTrue(request.intent.component!!.className.endsWith("IntroductionActivity"))
    }

    /** As on a device: the host stops under the screen it started for a result and restarts for the answer. */
    private fun <T : Activity> answer(type: Class<T>, use: (T) -> Unit) {
        // Takes the oldest queued request and checks its target class, then stops the host, builds
        // the requested screen from that same intent and lets use act on it.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(type.name, request.intent.component!!.className)
        controller.pause().stop()
        val screen = Robolectric.buildActivity(type, request.intent).setup().get()
        use(screen)
        assertTrue(screen.isFinishing)
        // The screen must already have finished itself; the host then restarts, receives its
        // result code and intent, and resumes, the order the lifecycle follows on a device.
        controller.restart()
        shadowOf(activity).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        controller.resume()
        idle()
    }

    @Test
    fun signInAskedByThePlansScreenStoresTheTypedEmailAndAsksNoMore() {
        start()
        openPlansFromTheBuyerLimit()
        // Two requests in turn: the introduction's sign-in button leads to SignInActivity, whose
        // only field and only button are used; single() fails if either screen gains another.
        answer(IntroductionActivity::class.java) { it.findViewById<View>(R.id.btnSignIn).performClick() }
        answer(SignInActivity::class.java) {
            editTexts(it.window.decorView).single().setText("Owner@Shop.example")
            all(it.window.decorView, android.widget.Button::class.java).single().performClick()
        }
        // Nothing further is queued, so the plans screen asks for sign-in only once; the address
        // is stored with its case kept, in the preferences and in the single profile.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertEquals(FirebaseAuth.getInstance().currentUser!!.uid, AppPreferences.getFirebaseUserId(activity))
        assertEquals("Owner@Shop.example", AppPreferences.getFirebaseUserEmail(activity))
        assertEquals("Owner@Shop.example", ProfileStore.getAll().single().email)
    }

    @Test
    fun signedInUserSeesTheirProTierFromTheSubscriptionRecord() {
        // The record is written before start and lasts 30 days (30 × 86,400,000 ms = 2,592,000,000
        // ms), so the first start already sees a signed-in user with an active Pro record.
        SubscriptionDAO.getSubscriptionRef("u1").set(
            mapOf("product" to "Pro subscription", "startDate" to Timestamp.now(),
                "endDate" to Timestamp(java.util.Date(System.currentTimeMillis() + 30 * 86_400_000L)))
        )
        FirebaseAuth.getInstance().updateCurrentUser(FirebaseUser("u1", "u1@example.com"))
        start()
        openPlansFromTheBuyerLimit()
        assertTrue(shown(R.id.tvStatusPro) && shown(R.id.tvValidityPro))
        assertTrue(activity.findViewById<TextView>(R.id.tvValidityPro).text.startsWith("Valid until"))
        assertFalse(shown(R.id.tvStatusFree))
    }

    @Test
    fun buyClicksReachBillingAndStayUnpaid() {
        start()
        openPlansFromTheBuyerLimit()
        (0..2).forEach { button(it).performClick(); idle() }
        // Each offer went to billing, which answered USER_CANCELED (1).
        val flows = ShadowLog.getLogs().map { it.msg }.filter { it.startsWith("Billing flow for") }
        // The order follows the buttons on screen, so reordering the offers changes this list.
        assertEquals(listOf("bookkeeper.adfree: 1", "bookkeeper.pro: 1", "bookkeeper.enterprise: 1").map { "Billing flow for $it" }, flows)
        // After cancelled flows the trial product and the free tier remain.
        assertEquals("Trial subscription", SubscriptionManager.subscription.product)
        assertTrue(SubscriptionManager.isFreeTier() && !SubscriptionManager.hasActiveSubscription())
        assertTrue(shown(R.id.tvStatusFree))
    }

    @Test
    fun manageSubscriptionAndWebsiteOpenTheirPages() {
        start()
        openPlansFromTheBuyerLimit()
        // Drops the intents queued so far, the sign-in request among them, so nextStartedActivity
        // returns what these two clicks started.
        shadowOf(activity).clearNextStartedActivities()
        button(3).performClick()
        idle()
        assertEquals(Uri.parse(activity.getString(R.string.url_google_play_all_subscriptions)), shadowOf(activity).nextStartedActivity.data)
        button(4).performClick()
        idle()
        val website = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, website.action)
        assertEquals(Uri.parse(activity.getString(R.string.url_bk_website, null)), website.data)
    }

    @Test
    fun paidPurchaseSetByTheTestBecomesTheProTierAndLiftsTheLimit() {
        start()
        // Calls the billing listener directly with OK and a paid Pro purchase; after idling, the
        // manager reports Pro and the activity keeps the purchase.
        activity.onPurchasesUpdated(BillingResult(BillingClient.BillingResponseCode.OK, ""), listOf(paid("bookkeeper.pro")))
        idle()
        assertTrue(SubscriptionManager.hasProSubscription())
        assertFalse(SubscriptionManager.isFreeTier())
        assertNotNull(activity.proPurchase)
        // With ten buyers stored, the eleventh is now saved (count 11), so the limit applies only
        // on the free tier.
        repeat(10) { BuyerBox.putBuyer(Buyer(name = "B$it")) }
        saveBuyer("Eleventh")
        assertEquals(11L, BuyerBox.countBuyers())
    }

    @Test
    fun bannerIsShownOnTheFreeTierAndNotWithAnActiveSubscription() {
        // Online and free tier gives a banner; the first activity is destroyed before the second
        // start, so only one instance is alive.
        start(online = true)
        assertNotNull(activity.admobBanner)
        controller.pause().stop().destroy()

        // Stored before the second start, so that start reads an ad-free subscription and creates
        // no banner.
        SubscriptionManager.updateSubscription(Subscription(product = "Adfree subscription"))
        start(online = true)
        assertNull(activity.admobBanner)
    }
}
