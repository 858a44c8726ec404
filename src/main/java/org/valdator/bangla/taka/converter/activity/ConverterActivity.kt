/*
 * Hosts every screen in one activity: a navigation graph behind a drawer and toolbar, plus the
 * callbacks its fragments and dialogs call. Each callback becomes a navigation, a title change or
 * an EventBus post. onCreate wires navigation and starts billing. It then chooses between a
 * biometric prompt, an app-open ad or showing the content at once, and starts the account, the
 * sync and Drive. Purchases arrive through onPurchasesUpdated and end in handlePurchase, which
 * stores the subscription. Sign-in runs from launchRequest through onActivityResult to the auth
 * listener, which rebuilds Drive and the sync for the new user.
 */
package org.valdator.bangla.taka.converter.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.billing.AdGate
import app.billing.AppPreferences
import app.navigation2.PasswordDialogFactory
import app.persistence.ActivityLogService
import app.persistence.AnalyticsReporter
import app.persistence.SubscriptionProducts
import app.ui.binding.ActivityMainBinding
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.afollestad.materialdialogs.datetime.timePicker
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.valdator.bangla.taka.converter.CurrencyConverterApplication
import org.valdator.bangla.taka.converter.data.eventbus.EventCameraPermissionGranted
import org.valdator.bangla.taka.converter.data.eventbus.EventStoragePermissionGranted
import org.valdator.bangla.taka.converter.model.Product

/**
 * The launcher and single host: drawer, toolbar and the navigation graph of every screen, the
 * banner and app-open ads, billing, and the listener interfaces the screens cast it to.
 */
class ConverterActivity : BaseConfigActivity(), PurchasesUpdatedListener, app.navigation.ExchangeRateCallback,
    app.navigation.BuyerCallback, app.navigation.TextCallback, app.navigation.InvoiceListListener,
    app.navigation.InvoiceActionListener, app.navigation.InvoiceItemFragmentListener,
    app.navigation.EmployeeSelectionListener, app.navigation.EmployeeCallback, app.navigation.PayrollListener,
    app.navigation.InventoryListener, app.navigation.TitleCallback,
    org.valdator.bangla.taka.converter.fragment.HelpListFragment.OnHelpTopicSelectedListener,
    callbacks.HelpVideoSelectionListener,
    app.navigation.ToggleListener, app.navigation.ActionCallback, app.navigation.RecordListListener,
    app.navigation2.DatePickedListener, app.navigation2.RecordFilterListener, app.navigation2.RecordDialogListener,
    app.navigation.DriveFileCallback, app.navigation2.DateRangeListener,
    ui.ReceivableListListener, app.navigation.ReceivableActionListener2, app.navigation.MessageListener,
    app.navigation.PayableActionListener, app.navigation.PaymentCallback, app.navigation.MessageCallback,
    listener.InAppPurchaseFragmentListener {

    lateinit var binding: ActivityMainBinding
    lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration
    lateinit var billingClient: BillingClient
    /**
     * Set only in handlePurchase, when a paid Pro or Enterprise purchase is handled.
     */
    var proPurchase: Purchase? = null
    var enterprisePurchase: Purchase? = null
    /**
     * Created only when ads are shown, so it stays null for users without ads.
     */
    var admobBanner: AdView? = null
    var flAdView: FrameLayout? = null

    /**
     * Exposes mFirebaseRemoteConfig under a property name; loadBanner reads the banner unit id
     * from it.
     */
    val remoteConfig: FirebaseRemoteConfig
        get() = mFirebaseRemoteConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_converter)
        setSupportActionBar(binding.component.toolbar)

        // The cast requires nav_host_fragment to be a NavHostFragment. navController must be set
        // before any callback below navigates.
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHost.navController
        // Drawer menu ids become top-level destinations: the toolbar shows the drawer icon on them
        // and an up arrow everywhere else.
        appBarConfiguration = AppBarConfiguration.Builder(binding.navigationView.menu)
            .setOpenableLayout(binding.drawerLayout)
            .build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        NavigationUI.setupWithNavController(binding.navigationView, navController)
        // This replaces the listener that setupWithNavController just installed, so the password
        // entry can open a dialog instead of navigating.
        binding.navigationView.setNavigationItemSelectedListener { item -> onDrawerItemSelected(item) }

        // Purchases reach onPurchasesUpdated through setListener(this). The billing library
        // requires enablePendingPurchases before build.
        billingClient = BillingClient.newBuilder(this)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        // The connection is set up asynchronously; onCreate continues without waiting for it.
        billingClient.startConnection(BillingReadyListener(this))

        flAdView = findViewById(R.id.flAdView)
        // Read once, so the same answer decides both the banner and the app-open ad below.
        val showAds = AdGate.shouldShowAds(this)
        if (showAds) loadBanner()
        // The biometric check wins over the app-open ad. With protection on but no usable
        // biometrics, the ad branch or immediate display follows instead.
        if (AppPreferences.isPasswordProtectionEnabled(this) &&
            BiometricManager.from(this).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
        ) {
            // The content stays hidden until BiometricAuthCallback reports a success.
            findViewById<View>(R.id.content_main).visibility = View.INVISIBLE
            BiometricPrompt(this, ContextCompat.getMainExecutor(this), BiometricAuthCallback(this)).authenticate(
                BiometricPrompt.PromptInfo.Builder()
                    .setTitle(getString(R.string.app_name))
                    .setNegativeButtonText(getString(android.R.string.cancel))
                    .build()
            )
        } else if (showAds) {
            // The content is hidden until the app-open ad is done; AdCompleteHandler is handed the
            // activity for that.
            findViewById<View>(R.id.content_main).visibility = View.INVISIBLE
            (application as CurrencyConverterApplication).showAdIfAvailable(this, AdCompleteHandler(this))
        } else {
            showBindingContent()
        }

        // These steps run in every branch above, even while the content is still hidden.
        ActivityLogService.logActivity()
        AnalyticsReporter.recordLaunch(this)
        startAccount()
        // Both are launched in lifecycleScope, so they are cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch { TempDirLauncherCoroutine(this@ConverterActivity).run { invoke() } }
        lifecycleScope.launch { ChalansDirLauncherCoroutine(this@ConverterActivity).run { invoke() } }
        // The copy is launched at each start for as long as the stored copy status is false.
        if (!AppPreferences.getOldRecordTypeCopyStatus(this)) {
            lifecycleScope.launch { UploadOldRecordTypes(this@ConverterActivity).runWith() }
        }
        // Without a stored e-mail startDrive returns at once, and gDriveService stays
        // uninitialized.
        startDrive()
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so the @Subscribe handlers here miss events
        // posted while the activity is stopped.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    private fun loadBanner() {
        val banner = AdView(this)
        banner.adSize = AdSize.BANNER
        // The unit id is looked up in remote config under the key held by a string resource.
        banner.adUnitId = remoteConfig.getString(getString(R.string.id_admob_banner))
        banner.adListener = BannerAdListener(this)
        admobBanner = banner
        flAdView?.addView(banner)
        // The listener is attached before loadAd, so the first load result reaches
        // BannerAdListener.
        banner.loadAd(AdRequest.Builder().build())
    }

    /** Drawer entries are destinations, except the password protection dialog. */
    private fun onDrawerItemSelected(item: MenuItem): Boolean {
        // Closed first so the drawer does not stay open over the next destination or the dialog.
        binding.drawerLayout.closeDrawers()
        if (item.itemId == R.id.nav_password) {
            PasswordDialogFactory.newInstance().show(supportFragmentManager, "password")
            // Returning false keeps the password entry from being shown as the selected item.
            return false
        }
        // Returns false when the item's id is not a destination of the graph, and nothing happens.
        return NavigationUI.onNavDestinationSelected(item, navController)
    }

    /** Reveals the main content once the app-open ad or the fingerprint check is done. */
    fun showBindingContent() {
        findViewById<View>(R.id.content_main).visibility = View.VISIBLE
    }

    /**
     * On a top-level destination, navigateUp opens the drawer; elsewhere it goes up one level.
     */
    override fun onSupportNavigateUp(): Boolean =
        NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp()

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuShare -> {
                // Sends the store link as plain text through the system chooser.
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.url_app_google_play))
                startActivity(Intent.createChooser(intent, getString(R.string.app_name)))
            }
            // Both the filter and the export stop at noAccount when no account is active.
            R.id.menuCal -> openRecordFilter()
            R.id.menuExportData -> openExportRecord()
            else -> return super.onOptionsItemSelected(item)
        }
        // Every handled item returns true; only the else branch defers to the superclass.
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Each granted permission posts its own event carrying the request code, so READ and WRITE
        // storage granted together post two storage events. getOrNull skips permissions that have
        // no matching result.
        for (i in permissions.indices) {
            if (grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED) continue
            when (permissions[i]) {
                Manifest.permission.CAMERA -> EventBus.getDefault().post(EventCameraPermissionGranted(requestCode))
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE ->
                    EventBus.getDefault().post(EventStoragePermissionGranted(requestCode))
            }
        }
    }

    // Billing: the stored prices are refreshed and restored purchases handled once the client is ready.

    suspend fun queryAdFreeSku() {
        // The ad-free product is queried as a one-time (INAPP) product, not a subscription.
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(SubscriptionProducts.getAdFreeProduct().sku)
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        val result = ProductDetailsQueryCoroutine(this, QueryProductDetailsParams.newBuilder().setProductList(listOf(product)))()
        // A null productDetailsList leaves the stored price unchanged.
        result.productDetailsList?.forEach { details ->
            details.oneTimePurchaseOfferDetails?.let {
                // Only details that carry a one-time offer update the stored price.
                SubscriptionProducts.updateAdFreePrice(Product(sku = details.productId, price = it.formattedPrice))
            }
        }
        PurchasesQueryCoroutine(this, QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build())()
    }

    suspend fun querySkuDetails() {
        // Both subscription ids are asked for in a single query.
        val products = listOf(SubscriptionProducts.getProProduct().sku, SubscriptionProducts.getEnterpriseProduct().sku).map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(BillingClient.ProductType.SUBS).build()
        }
        val result = ProductDetailsQueryCoroutine(this, QueryProductDetailsParams.newBuilder().setProductList(products))()
        result.productDetailsList?.forEach { details ->
            val price = details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
                ?: return@forEach
            val product = Product(sku = details.productId, price = price)
            // Any id other than Pro is stored as Enterprise, the only other id in the query.
            if (details.productId == SubscriptionProducts.getProProduct().sku) SubscriptionProducts.updateProPrice(product)
            else SubscriptionProducts.updateEnterprisePrice(product)
        }
        PurchasesQueryCoroutine(this, QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build())()
    }

    fun handleProductUpdate(purchase: Purchase?) {
        // A null purchase is ignored; otherwise the update is only logged.
        if (purchase == null) return
        Logger.info("Product update for %s", purchase.products.toString())
    }

    /** A paid purchase is acknowledged and becomes the stored subscription (a year from now). */
    suspend fun handlePurchase(purchase: Purchase) {
        // Every state is logged, including pending ones, before the check below.
        Logger.info("Purchase state %d for %s", purchase.purchaseState, purchase.products.toString())
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        // Only the first product id decides. An unknown product returns before anything is
        // acknowledged or stored.
        val product = when (purchase.products.firstOrNull()) {
            SubscriptionProducts.getAdFreeProduct().sku -> "Adfree subscription"
            // also stores the Purchase in its field while still yielding the label for the stored
            // subscription.
            SubscriptionProducts.getProProduct().sku -> "Pro subscription".also { proPurchase = purchase }
            SubscriptionProducts.getEnterpriseProduct().sku -> "Enterprise subscription".also { enterprisePurchase = purchase }
            else -> return
        }
        // Play refunds purchases that stay unacknowledged, so an unacknowledged purchase is
        // acknowledged once here.
        if (!purchase.isAcknowledged) {
            billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build())
        }
        // The subscription is stored whether the purchase was just acknowledged or had been
        // acknowledged earlier.
        app.persistence.SubscriptionManager.updateSubscription(
            org.valdator.bangla.taka.converter.model.Subscription(
                startDate = app.billing.DateUtils.toTimestamp(purchase.purchaseTime), endDate = app.billing.DateUtils.toTimestamp(null),
                platform = "Google Play", product = product, token = purchase.purchaseToken
            )
        )
    }

    // Plans: the three offers go to Play billing; signing in is asked by the plans screen.
    override fun purchaseAdFree() = launchPurchase(SubscriptionProducts.getAdFreeProduct().sku, BillingClient.ProductType.INAPP)

    /**
     * Pro and Enterprise are launched as SUBS products; ad-free is launched as INAPP.
     */
    override fun subscribePro() = launchPurchase(SubscriptionProducts.getProProduct().sku, BillingClient.ProductType.SUBS)

    override fun subscribeEnterprise() = launchPurchase(SubscriptionProducts.getEnterpriseProduct().sku, BillingClient.ProductType.SUBS)

    /**
     * Details are fetched for each launch because launchBillingFlow needs a ProductDetails object,
     * not only the id.
     */
    private fun launchPurchase(sku: String, productType: String) {
        lifecycleScope.launch {
            val product = QueryProductDetailsParams.Product.newBuilder().setProductId(sku).setProductType(productType).build()
            val details = ProductDetailsQueryCoroutine(this@ConverterActivity, QueryProductDetailsParams.newBuilder().setProductList(listOf(product)))()
                .productDetailsList?.firstOrNull()
            // A null or empty details list, for example an id the store does not know, starts no
            // flow.
            if (details == null) {
                Logger.info("Product %s is not available", sku)
                return@launch
            }
            val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
            // Subscriptions need an offer token, and the first offer is used. One-time products
            // have no subscription offers, so the ad-free flow skips this step.
            details.subscriptionOfferDetails?.firstOrNull()?.let { params.setOfferToken(it.offerToken) }
            val result = billingClient.launchBillingFlow(this@ConverterActivity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build())
            // The response code only tells whether the flow started; the purchase itself arrives
            // later in onPurchasesUpdated.
            Logger.info("Billing flow for %s: %d", sku, result.responseCode)
        }
    }

    /**
     * The sign-in request opens the introduction screen, whose sign-in button answers it. While the
     * introduction or the sign-in after it is open, a repeated request (the plans screen asks at each
     * start while signed out) opens nothing more.
     */
    fun launchRequest(requestCode: Int) {
        if (signInOpen) return
        signInOpen = true
        // The introduction's result comes back to onActivityResult with the same request code.
        startActivityForResult(Intent(this, IntroductionActivity::class.java), requestCode)
    }

    // Account and sync: the introduction's sign-in button (result 2) starts the sign-in; the signed-in
    // user is stored as the screens read it, an enterprise user's collections are kept in sync from
    // Firestore until sign-out, and the usage snapshot is pushed for a signed-in user.
    private val authListener = com.google.firebase.auth.FirebaseAuth.AuthStateListener { onAuthStateChanged(it) }
    /**
     * The uid last acted on. Comparing against it lets repeated auth callbacks for the same user
     * do nothing.
     */
    private var authUid: String? = null
    /**
     * Set by launchRequest; onActivityResult clears it on any result other than 2.
     */
    private var signInOpen = false
    /**
     * Every listener started by startSync, so stopSync can remove them all together.
     */
    private val syncRegistrations = ArrayList<com.google.firebase.firestore.ListenerRegistration>()
    private var notificationRegistration: com.google.firebase.firestore.ListenerRegistration? = null

    private fun startAccount() {
        // The notifications collection is shared by all users and mirrored signed in or not.
        notificationRegistration = org.valdator.bangla.taka.converter.firestore.NotificationContext.setNotificationSnapshotListener()
        // With a stored uid, the auth listener and the sync start at launch. Without one, the
        // listener is added only after a sign-in result.
        val uid = AppPreferences.getFirebaseUserId(this)
        if (uid.isNotEmpty()) {
            // Firebase calls a newly added AuthStateListener once with the current user, so
            // startSync can run again from onAuthStateChanged; stopSync at its start keeps the
            // listeners from doubling.
            com.google.firebase.auth.FirebaseAuth.getInstance().addAuthStateListener(authListener)
            startSync(uid)
        }
        org.valdator.bangla.taka.converter.firestore.AnalyticsContext.updateAnalytics(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the sign-in code is handled. Both the introduction's result and the AuthUI result
        // come back with it, because the AuthUI launch below reuses the code.
        if (requestCode != constants.RequestCode.REQ_SIGN_IN) return
        // 2 is the introduction's sign-in answer. Any other result, including the AuthUI result
        // itself, ends the sign-in and allows a new request.
        if (resultCode == 2) {
            // The sign-in screen reports the account to Firebase Auth, which tells authListener.
            com.google.firebase.auth.FirebaseAuth.getInstance().removeAuthStateListener(authListener)
            com.google.firebase.auth.FirebaseAuth.getInstance().addAuthStateListener(authListener)
            startActivityForResult(com.firebase.ui.auth.AuthUI.getInstance().createSignInIntentBuilder().build(this), requestCode)
        } else {
            signInOpen = false
        }
    }

    private fun onAuthStateChanged(auth: com.google.firebase.auth.FirebaseAuth) {
        val user = auth.currentUser
        // Only a change of user is handled. For example, the callback at registration for the uid
        // already in authUid does nothing.
        if (user != null && user.uid != authUid) {
            authUid = user.uid
            AppPreferences.setFirebaseUser(this, user.uid, user.email)
            // Drive is rebuilt after the e-mail is stored, because startDrive reads the e-mail
            // from preferences.
            startDrive()
            app.persistence.ProfileSetup.updateProfile(this, null, user.email, null)
            startSync(user.uid)
            org.valdator.bangla.taka.converter.firestore.AnalyticsContext.updateAnalytics(this)
        } else if (user == null && authUid != null) {
            authUid = null
            // The sync is stopped before the stored user is cleared.
            stopSync()
            AppPreferences.setFirebaseUser(this, null, null)
        }
    }

    /** Only an enterprise user's collections are mirrored from Firestore into the device. */
    private fun startSync(uid: String) {
        // stopSync comes first, so calling again for the same or another uid never leaves earlier
        // listeners attached.
        stopSync()
        // Checked at call time. Without an enterprise subscription nothing is registered and the
        // list stays empty.
        if (!app.persistence.SubscriptionManager.hasEnterpriseSubscription()) return
        // Only the account listener is given bookkeepingService. Each call returns a registration
        // that is kept for stopSync.
        syncRegistrations.add(org.valdator.bangla.taka.converter.firestore.AccountContext.setAccountSnapshotListener(bookkeepingService, uid))
        syncRegistrations.add(org.valdator.bangla.taka.converter.firestore.BuyerContext.setBuyerSnapshotListener(uid))
        syncRegistrations.add(org.valdator.bangla.taka.converter.firestore.EmployeeContext.setEmployeeSnapshotListener(uid))
        syncRegistrations.add(org.valdator.bangla.taka.converter.firestore.WorkDayContext.setWorkDaySnapshotListener(uid))
        syncRegistrations.add(org.valdator.bangla.taka.converter.firestore.InventoryContext.setInventorySnapshotListener(uid))
        syncRegistrations.add(org.valdator.bangla.taka.converter.firestore.InvoiceContext.setInvoiceSnapshotListener(uid))
        syncRegistrations.add(org.valdator.bangla.taka.converter.firestore.InvoiceItemContext.setInvoiceItemSnapshotListener(uid))
        syncRegistrations.add(org.valdator.bangla.taka.converter.firestore.ReceivableContext.setReceivableSnapshotListener(uid))
        syncRegistrations.add(org.valdator.bangla.taka.converter.firestore.PayableContext.setPayableSnapshotListener(uid))
        syncRegistrations.add(org.valdator.bangla.taka.converter.firestore.PaymentContext.setPaymentSnapshotListener(uid))
    }

    private fun stopSync() {
        // remove detaches each Firestore listener, and clear makes a second stopSync do nothing.
        syncRegistrations.forEach { it.remove() }
        syncRegistrations.clear()
    }

    override fun onDestroy() {
        // The auth, notification and sync listeners are all released before super.onDestroy, so
        // none of them calls back into a destroyed activity.
        com.google.firebase.auth.FirebaseAuth.getInstance().removeAuthStateListener(authListener)
        notificationRegistration?.remove()
        stopSync()
        super.onDestroy()
    }

    // Free-tier limits: the OK of each limit dialog opens the plans screen from the screen that showed it.
    @org.greenrobot.eventbus.Subscribe
    fun onUpgradeRequested(event: events.UpgradeRequestEvent) {
        // The navigation action is chosen by the type of the screen, because each section of the
        // graph has its own route to the plans screen. A fragment of any other type navigates
        // nowhere.
        when (event.fragment) {
            is org.valdator.bangla.taka.converter.fragment.BuyerFragment -> navController.navigate(app.navigation.InAppPurchaseNavActions.toInAppPurchase())
            is org.valdator.bangla.taka.converter.fragment.InvoiceFragment -> navController.navigate(app.navigation.InvoiceNavDirections.toInAppPurchase())
            is org.valdator.bangla.taka.converter.fragment.EmployeeFragment -> navController.navigate(app.navigation.EmployeeNavDirections2.toInAppPurchase())
            is org.valdator.bangla.taka.converter.fragment.InventoryFragment -> navController.navigate(app.navigation.InventoryNavDirections2.toInAppPurchase())
            is org.valdator.bangla.taka.converter.fragment.ReceivableFragment -> navController.navigate(app.navigation.ReceivableDirections.toInAppPurchase())
            is org.valdator.bangla.taka.converter.fragment.PayableFragment -> navController.navigate(R.id.nav_in_app_purchase)
            is org.valdator.bangla.taka.converter.dialog.AccountDialog -> navController.navigate(app.navigation2.NavAccountDirections.toInAppPurchase())
            is org.valdator.bangla.taka.converter.dialog.RecordTypeDialog -> navController.navigate(app.navigation2.RecordTypesDirections.actionNavRecordTypesToNavInAppPurchase())
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // A cancelled or failed flow, or an OK without purchases, is only logged.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) {
            Logger.info("Purchase not completed: %d", billingResult.responseCode)
            return
        }
        for (purchase in purchases) {
            // Each purchase is handled in its own coroutine in lifecycleScope; the coroutines are
            // cancelled if the activity is destroyed first.
            lifecycleScope.launch { ProcessPurchase(this@ConverterActivity, purchase).runWith() }
        }
    }

    // Converter: a tapped rate opens the own-rate dialog.
    override fun onRateUpdated(rate: org.valdator.bangla.taka.converter.model.ExchangeRate) {
        // Passes the tapped rate to the own-rate dialog.
        navController.navigate(app.navigation.ExchangeRateNavDirections.toExchangeRateDialog(rate))
    }

    // Employees and attendance: list -> form -> work days; the presence tabs start the badge scanner
    // and record a day's arrival or departure by hand.
    override fun onEmployeeSelected(employee: org.valdator.bangla.taka.converter.model.Employee) {
        navController.navigate(app.navigation.EmployeeNavDirections.toEmployee(employee))
    }

    override fun onAddEmployee() {
        // An empty Employee opens the same form that a picked employee opens.
        navController.navigate(app.navigation.EmployeeNavDirections.toEmployee(org.valdator.bangla.taka.converter.model.Employee()))
    }

    override fun onShowWorkDays(employee: org.valdator.bangla.taka.converter.model.Employee) {
        navController.navigate(app.navigation.EmployeeNavDirections2.toWorkdayList(employee))
    }

    override fun onNameChanged(name: String) {
        // Sets the activity title, which the action bar shows.
        title = name
    }

    override fun onScanBadgeRequested() {
        // The scanner runs as its own activity, outside the navigation graph.
        startActivity(Intent(this, ContinuousCaptureActivity::class.java))
    }

    /** An absent employee gets an arrival at the picked time of that day; a present one a departure. */
    override fun onWorkDayRecorded(
        employee: org.valdator.bangla.taka.converter.model.Employee,
        workDay: org.valdator.bangla.taka.converter.model.WorkDay,
        listType: org.valdator.bangla.taka.converter.enums.PresenceListType
    ) {
        // The absence list holds employees without an arrival, so a time picked there is an
        // arrival; any other list records a departure.
        val isArrival = listType == org.valdator.bangla.taka.converter.enums.PresenceListType.TYPE_ABSENCE_LIST
        // The picker starts at the entry time for an arrival, and for a departure whose exitTime
        // is still 0; otherwise it starts at the stored exit time.
        val shown = app.billing.DateUtils.calendarFromMillis(if (isArrival || workDay.exitTime == 0L) workDay.entryTime else workDay.exitTime)
        val dialog = com.afollestad.materialdialogs.MaterialDialog(this).title(text = employee.name)
        dialog.timePicker(currentTime = shown) { _, time ->
            val picked = app.billing.DateUtils.calendarFromMillis(workDay.entryTime)
            picked.set(java.util.Calendar.HOUR_OF_DAY, time.get(java.util.Calendar.HOUR_OF_DAY))
            picked.set(java.util.Calendar.MINUTE, time.get(java.util.Calendar.MINUTE))
            // The work day is changed in place before either way of saving.
            if (isArrival) workDay.entryTime = picked.timeInMillis else workDay.exitTime = picked.timeInMillis
            val userId = AppPreferences.getFirebaseUserId(this)
            // Enterprise users with a stored uid write to Firestore on the IO dispatcher; everyone
            // else writes to the local boxes.
            if (app.persistence.SubscriptionManager.hasEnterpriseSubscription() && userId.isNotEmpty()) {
                lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                    if (isArrival) {
                        // The arrival is linked to the employee's Firestore id before it is
                        // created.
                        workDay.employeeFirestoreId = employee.firestoreId
                        CreateWorkDayCoroutine.runOnScope(userId, workDay, employee)
                    } else {
                        UpdateExistingWorkDay(workDay, userId, employee).runWith()
                    }
                }
            } else {
                if (isArrival) {
                    // Locally, a new arrival is added to the employee's list and saved with the
                    // employee; a departure updates only the work day.
                    employee.workDays.add(workDay)
                    app.persistence.EmployeeBox.updateEmployee(employee)
                } else {
                    app.persistence.WorkDayBox.updateWorkDay(workDay)
                }
                // This branch posts the created-work-day event itself after the local save.
                PostCreatedWorkDayEventCoroutine.runOnScope(workDay)
            }
        }
        dialog.show()
    }

    // Inventory: list -> item form (a new item from the add button); the upsell at the free-tier limit
    // opens the purchase screen; an exported list is printed.
    override fun onInventoryPicked(inventory: org.valdator.bangla.taka.converter.model.Inventory) {
        // Opens the item form on the picked item.
        navController.navigate(app.navigation.InventoryNavDirections.toInventory(inventory))
    }

    override fun onInventoryDismissed() {
        // An empty Inventory opens the item form for a new item.
        navController.navigate(app.navigation.InventoryNavDirections.toInventory(org.valdator.bangla.taka.converter.model.Inventory()))
    }

    override fun onTitleChanged(title: String) {
        this.title = title
    }

    @org.greenrobot.eventbus.Subscribe
    fun onInventoryPdfReady(event: events.PdfReadyEvent) {
        // A null file means there is no PDF, so nothing is printed.
        val file = event.file ?: return
        val printManager = getSystemService(android.content.Context.PRINT_SERVICE) as android.print.PrintManager
        // The print job takes the file's name. Null attributes leave the print dialog's defaults.
        printManager.print(file.name, adapters.FilePrintAdapter(file), null)
    }

    // Buyers and invoices: list -> form; an invoice opens its items (a ready invoice PDF is printed by
    // onInventoryPdfReady, which takes every PdfReadyEvent).
    override fun onAddBuyer() {
        // An empty Buyer opens the form for a new buyer.
        navController.navigate(app.navigation.BuyerNavActions.toBuyer(org.valdator.bangla.taka.converter.model.Buyer()))
    }

    override fun onBuyerSelected(buyer: org.valdator.bangla.taka.converter.model.Buyer) {
        navController.navigate(app.navigation.BuyerNavActions.toBuyer(buyer))
    }

    override fun onTextChanged(payeeName: String) {
        supportActionBar?.title = payeeName
    }

    override fun onAddInvoiceClicked() {
        // An empty Invoice opens the form for a new invoice.
        navController.navigate(app.navigation.InvoiceNavActions.toInvoice(org.valdator.bangla.taka.converter.model.Invoice()))
    }

    override fun onInvoiceSelected(invoice: org.valdator.bangla.taka.converter.model.Invoice) {
        // An enterprise invoice gets its items from Firestore before it opens.
        if (app.persistence.SubscriptionManager.hasEnterpriseSubscription()) {
            val firebaseUserId = AppPreferences.getFirebaseUserId(this)
            // This branch does not navigate here; the loader is handed the invoice and the
            // activity.
            lifecycleScope.launch { InvoiceItemsLoader(firebaseUserId, invoice, this@ConverterActivity)() }
        } else {
            navController.navigate(app.navigation.InvoiceNavActions.toInvoice(invoice))
        }
    }

    override fun onCancel3() {
        // Returns from the invoice form one level up the back stack.
        navController.navigateUp()
    }

    override fun onInvoiceItemChanged(
        invoiceItem: org.valdator.bangla.taka.converter.model.InvoiceItem,
        invoice: org.valdator.bangla.taka.converter.model.Invoice
    ) {
        // Opens the item form on an existing line of this invoice.
        navController.navigate(app.navigation.InvoiceNavDirections.toInvoiceItemFragment(invoice, invoiceItem))
    }

    override fun onInvoiceChanged(invoice: org.valdator.bangla.taka.converter.model.Invoice) {
        // An empty InvoiceItem opens the item form to add a line to this invoice.
        navController.navigate(
            app.navigation.InvoiceNavDirections.toInvoiceItemFragment(invoice, org.valdator.bangla.taka.converter.model.InvoiceItem())
        )
    }

    override fun onToolbarTitleChanged(text: String) {
        supportActionBar?.title = text
    }

    override fun showInvoiceDate(date: String) {
        supportActionBar?.title = date
    }

    override fun onTextEntered(text: String) {
        supportActionBar?.title = text
    }

    // Help (no entry in the app, see README): a topic opens its animation full screen (the topic names
    // its drawable), a video opens its link.
    override fun onHelpTopicSelected(topic: org.valdator.bangla.taka.converter.data.HelpTopic) {
        val helpFragment = org.valdator.bangla.taka.converter.fragment.HelpFragment()
        helpFragment.arguments = Bundle().apply {
            // getIdentifier returns 0 for an unknown name, so a topic whose resId names no
            // drawable passes 0.
            putInt("ARG_RES_ID", resources.getIdentifier(topic.resId, "drawable", packageName))
        }
        // The topic text also serves as the fragment tag.
        helpFragment.show(supportFragmentManager, topic.topic)
    }

    override fun onHelpVideoSelected(video: org.valdator.bangla.taka.converter.data.HelpVideoTopic) {
        app.billing.IntentHelper.openUrl(this, video.videoUrl)
    }

    // Bookkeeping: the pager's buttons open a new credit or debit record, a tapped row opens it for
    // editing; the record, filter and date dialogs report back here. With a signed-in account the
    // receipts also go to Drive and the reports page lists the Drive folder's PDFs.
    override fun onToggled(state: Boolean) {
        // The second argument is false for a new record, while onRecordSaved passes true for an
        // existing one.
        navController.navigate(
            app.navigation.BookkeeperNavDirections.toRecord(
                org.valdator.bangla.taka.converter.database.dao.DBRecord(), false, state
            )
        )
    }

    override fun onRecordSaved(record: org.valdator.bangla.taka.converter.database.dao.DBRecord) {
        // The third argument is true unless isDeposite is true, so a null isDeposite counts the
        // same as false.
        navController.navigate(app.navigation.BookkeeperNavDirections.toRecord(record, true, record.isDeposite != true))
    }

    override fun onAction() {
        // Opens the account screen of the bookkeeping graph.
        navController.navigate(app.navigation.BookkeeperNavDirections.toAccount())
    }

    fun openRecordFilter() {
        if (noAccount()) return
        // The dialog is given bookkeepingService's current recordFilter.
        navController.navigate(app.navigation.BookkeeperNavDirections.toRecordFilter(bookkeepingService.recordFilter))
    }

    // Google Drive: record receipts in Bookkeeper/Invoices, report PDFs in Pdfs.
    lateinit var gDriveService: drive.DriveService

    /** Connects Drive for the signed-in account (the sign-in stand-in's e-mail); signed out, Drive stays off. */
    fun startDrive() {
        // An empty e-mail means no signed-in user, and Drive is left as it was.
        val email = AppPreferences.getFirebaseUserEmail(this)
        if (email.isEmpty()) return
        // The DRIVE_FILE scope limits the credential to files this app created or opened.
        val credential = com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
            .usingOAuth2(this, listOf(com.google.api.services.drive.DriveScopes.DRIVE_FILE)).setSelectedAccountName(email)
        // Every sign-in builds a new client that replaces the earlier one; the root URL comes from
        // preferences.
        gDriveService = drive.DriveService(
            com.google.api.services.drive.Drive.Builder(
                com.google.api.client.http.javanet.NetHttpTransport(),
                com.google.api.client.json.gson.GsonFactory.getDefaultInstance(), credential
            ).setRootUrl(AppPreferences.getDriveRootUrl(this)).setApplicationName(getString(R.string.app_name)).build()
        )
    }

    /**
     * gDriveService is lateinit and throws if it is read before startDrive has set it, so callers
     * check here first.
     */
    fun hasDriveService(): Boolean = ::gDriveService.isInitialized

    /** The record's receipt downloaded from Drive into Invoices; null when Drive has none or fails. */
    suspend fun loadDriveInvoice(invoiceName: String?): app.billing.ImageResult? = try {
        // Searches for an exact name with the JPEG type; an empty holder id means nothing matched.
        val holder = gDriveService.searchFile(invoiceName, "image/jpeg").await()
        if (holder.id.isEmpty()) null else {
            // The receipt is downloaded into the export file for Invoices, and its uri is returned
            // with the file.
            val file = app.billing.DocumentManager.getExportFile(this, "Invoices")
            gDriveService.downloadFile(file, holder.id).await()
            app.billing.AnalyticsLogger.logEvent("gdrive_receipt_loaded")
            app.billing.ImageResult(app.billing.DocumentManager.getFileUri(this, file), file)
        }
    } catch (e: Exception) {
        // Any failure, including an unset gDriveService, is logged and answers null.
        app.billing.AnalyticsLogger.logException(e, "gdrive_search_error")
        null
    }

    fun publishDbHolders(dbHolders: List<org.valdator.bangla.taka.converter.model.GoogleDriveFileHolder>) {
        // Hands the Drive listing to subscribers through the EventBus.
        EventBus.getDefault().post(event.DriveReportsDownloadedEvent(dbHolders))
    }

    fun handleFileAction(file: java.io.File, actionType: actions.FileActionType) {
        when (actionType) {
            // OPEN is the only action handled.
            actions.FileActionType.OPEN -> app.billing.DocumentManager.openPdf(this, app.billing.DocumentManager.getFileUri(this, file))
        }
    }

    /**
     * Dialogs opened through navigation are children of the NavHostFragment, and the last one of
     * type T is the topmost. Answers null when none of that type is shown.
     */
    private inline fun <reified T> shownDialog(): T? =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.fragments
            ?.filterIsInstance<T>()?.lastOrNull()

    override fun onRecordFilterSet(recordFilter: org.valdator.bangla.taka.converter.data.RecordFilter) {
        // The new filter reaches the record screens as a DashboardFilterUpdatedEvent.
        EventBus.getDefault().post(events.DashboardFilterUpdatedEvent(recordFilter))
    }

    override fun onDateRangeSelected(
        day: Int, month: Int, year: Int, calendar0: java.util.Calendar?, calendar1: java.util.Calendar?
    ) {
        // The string resource id tells the date dialog which screen opened it.
        navController.navigate(
            app.navigation2.ActionNavRecordFilterToNavDateDialogDirections.actionNavRecordFilterToNavDateDialog(
                R.string.tag_record_filter_frag, day, month, year, calendar0, calendar1
            )
        )
    }

    override fun onDateSet(i: Int, i2: Int, i3: Int) {
        // The callback decides which dialog and field receive the date: these first two go to
        // RecordDialog, the next two to the filter's from and to dates, the last two to the
        // export's. With that dialog not shown, the date is dropped.
        shownDialog<org.valdator.bangla.taka.converter.dialog.RecordDialog>()?.updateDateDisplay(i, i2, i3)
    }

    override fun onDateChanged(i: Int, i2: Int, i3: Int) {
        shownDialog<org.valdator.bangla.taka.converter.dialog.RecordDialog>()?.updateDateDisplay(i, i2, i3)
    }

    override fun onDateCancelled(i: Int, i2: Int, i3: Int) {
        // Sets the from date of the record filter dialog.
        shownDialog<org.valdator.bangla.taka.converter.dialog.RecordFilterDialog>()?.updateFromDate(i, i2, i3)
    }

    override fun onDateCleared(i: Int, i2: Int, i3: Int) {
        // Sets the to date of the record filter dialog.
        shownDialog<org.valdator.bangla.taka.converter.dialog.RecordFilterDialog>()?.updateToDate(i, i2, i3)
    }

    override fun onDateConfirmed(i: Int, i2: Int, i3: Int) {
        // Sets the from date of the export dialog.
        shownDialog<org.valdator.bangla.taka.converter.dialog.ExportRecordDialog>()?.updateFromDate(i, i2, i3)
    }

    override fun onDateRangeChanged(i: Int, i2: Int, i3: Int) {
        // Sets the to date of the export dialog.
        shownDialog<org.valdator.bangla.taka.converter.dialog.ExportRecordDialog>()?.updateToDate(i, i2, i3)
    }

    /** Each export starts from a new filter: the active account's records of the current month. */
    fun openExportRecord() {
        if (noAccount()) return
        // The filter is built from the active account instead of bookkeepingService's stored
        // filter, so filter dialog choices do not carry over into exports.
        val filter = org.valdator.bangla.taka.converter.data.RecordFilter(bookkeepingService.activeUser)
        navController.navigate(app.navigation.BookkeeperNavDirections.toExportRecord(filter))
    }

    /** With no account stored there is nothing to filter or export: the user is asked to create one. */
    private fun noAccount(): Boolean {
        // The check goes only by activeUser; any active account lets the caller continue.
        if (bookkeepingService.activeUser != null) return false
        android.widget.Toast.makeText(this, R.string.create_account, android.widget.Toast.LENGTH_LONG).show()
        return true
    }

    override fun onDatesChosen(
        day: Int, month: Int, year: Int, minDate: java.util.Calendar?, maxDate: java.util.Calendar?
    ) {
        // Tags the date dialog with the export screen, so its dates come back through the export
        // callbacks above.
        navController.navigate(
            app.navigation2.ActionNavExportRecordToNavDateDialogDirections.actionNavExportRecordToNavDateDialog(
                R.string.tag_record_export_frag, day, month, year, minDate, maxDate
            )
        )
    }

    override fun onToggleChanged(minEnabled: Boolean, caller: Int) {
        // minEnabled carries the export's success and caller its row count; only a failure shows a
        // message.
        Logger.info("Export finished: %s, %d rows", minEnabled, caller)
        if (!minEnabled) android.widget.Toast.makeText(this, R.string.file_export_failed, android.widget.Toast.LENGTH_SHORT).show()
    }

    override fun onOpenRecordTypes() {
        // Opens the record types list.
        navController.navigate(app.navigation2.NavRecordDirections.toRecordTypesAction())
    }

    override fun onOpenAccounts() {
        // Opens the accounts list.
        navController.navigate(app.navigation2.NavRecordDirections.toAccountAction())
    }

    override fun onPickEditDate(date: java.util.Calendar?) {
        // The edit and new-record screens pass different tags, so the picked date returns to the
        // matching screen.
        openRecordDate(R.string.tag_record_edit_frag, date)
    }

    override fun onPickNewDate(date: java.util.Calendar?) {
        openRecordDate(R.string.tag_record_frag, date)
    }

    private fun openRecordDate(caller: Int, date: java.util.Calendar?) {
        // Without a date the picker opens on today. Null bounds leave the selectable range open.
        val day = date ?: java.util.Calendar.getInstance()
        navController.navigate(
            app.navigation2.NavRecordDirections.toDateDialog(
                caller, day[java.util.Calendar.DAY_OF_MONTH], day[java.util.Calendar.MONTH],
                day[java.util.Calendar.YEAR], null, null
            )
        )
    }

    override fun onDeleteDriveReceipt(fileName: String?) {
        // Needs both a Drive client and a file name; otherwise the delete is skipped.
        if (hasDriveService() && fileName != null) {
            lifecycleScope.launch { DeleteDriveImageCoroutine(this@ConverterActivity, fileName).run { invoke() } }
        }
    }

    override fun onUploadReceipt(file: java.io.File) {
        // Without a Drive client the receipt stays only on the device.
        if (hasDriveService()) lifecycleScope.launch { UploadInvoiceCoroutine(this@ConverterActivity, file).run { invoke() } }
    }

    override fun onExportStarted() {}

    override fun onExportFailed() {}

    override fun onRecordDeleted() {
        // A deletion is posted as an edit event, so subscribers reload the same way as after an
        // edit.
        EventBus.getDefault().post(events.RecordEditedEvent())
    }

    override fun onRecordCreated() {
        EventBus.getDefault().post(events.RecordAddedEvent())
    }

    override fun onRecordEdited() {
        EventBus.getDefault().post(events.RecordEditedEvent())
    }

    override fun onFileSelected(file: org.valdator.bangla.taka.converter.model.GoogleDriveFileHolder) {
        // The file is saved by its Drive name under the app's external Temp directory and opened
        // once downloaded.
        drive.GoogleDriveFileManager.downloadFile(this, gDriveService, file.id,
            java.io.File(getExternalFilesDir("Temp"), file.name), actions.FileActionType.OPEN)
    }

    override fun onCancel() {
        // Cancelling reloads the Drive folder listing when a client exists.
        if (hasDriveService()) drive.GoogleDriveFileManager.searchFolderFiles(this, gDriveService)
    }

    // Receivables and payables: the pager lists open the form (a new one from the add button), the
    // form opens a payment; enterprise users get the payments from Firestore before the form opens;
    // the upsell at the free-tier limit opens the purchase screen.
    override fun onAddReceivable() {
        // An empty Receivable opens the form for a new receivable.
        navController.navigate(app.navigation.ReceivableNavActions.toReceivable(org.valdator.bangla.taka.converter.model.Receivable()))
    }

    override fun onReceivableSelected(receivable: org.valdator.bangla.taka.converter.model.Receivable) {
        // Enterprise users get the payments from Firestore first; the loader is handed the
        // receivable and the activity, and this branch does not navigate.
        if (app.persistence.SubscriptionManager.hasEnterpriseSubscription()) {
            lifecycleScope.launch { ReceivableOverviewPaymentsLoader(AppPreferences.getFirebaseUserId(this@ConverterActivity), receivable, this@ConverterActivity)() }
        } else {
            navController.navigate(app.navigation.ReceivableNavActions.toReceivable(receivable))
        }
    }

    override fun onDismiss() {
        // Leaves the current form one level up the back stack.
        navController.navigateUp()
    }

    override fun onAddPayment(receivable: org.valdator.bangla.taka.converter.model.Receivable) {
        // An empty Payment opens the payment form for this receivable.
        navController.navigate(app.navigation.ReceivableDirections.toPayment(receivable, org.valdator.bangla.taka.converter.model.Payment()))
    }

    override fun onOpenPayment(payment: org.valdator.bangla.taka.converter.model.Payment, receivable: org.valdator.bangla.taka.converter.model.Receivable) {
        // Opens an existing payment of this receivable.
        navController.navigate(app.navigation.ReceivableDirections.toPayment(receivable, payment))
    }

    override fun onMessage3(text: String) {
        // Sets the activity title from the screen's text.
        this.title = text
    }

    override fun onMessage(text: String) {
        // Sets the activity title from the screen's text.
        this.title = text
    }

    override fun onAddPayable() {
        // An empty Payable opens the detail form for a new payable.
        navController.navigate(app.navigation.PayableNavActions.toPayableDetail(org.valdator.bangla.taka.converter.model.Payable()))
    }

    override fun onPayableSelected(payable: org.valdator.bangla.taka.converter.model.Payable) {
        // Same as receivables: enterprise users get the payments from Firestore first, and the
        // loader receives the payable.
        if (app.persistence.SubscriptionManager.hasEnterpriseSubscription()) {
            lifecycleScope.launch { PayableOverviewPaymentsLoader(AppPreferences.getFirebaseUserId(this@ConverterActivity), payable, this@ConverterActivity)() }
        } else {
            navController.navigate(app.navigation.PayableNavActions.toPayableDetail(payable))
        }
    }

    override fun onAddPayment(payable: org.valdator.bangla.taka.converter.model.Payable) {
        // An empty Payment opens the payment form for this payable.
        navController.navigate(app.navigation.PaymentNavDirections.toPayablePayment(payable, org.valdator.bangla.taka.converter.model.Payment()))
    }

    override fun onOpenPayment(payment: org.valdator.bangla.taka.converter.model.Payment, payable: org.valdator.bangla.taka.converter.model.Payable) {
        // Opens an existing payment of this payable.
        navController.navigate(app.navigation.PaymentNavDirections.toPayablePayment(payable, payment))
    }

    override fun onNoteChanged(note: String) {
        // The note becomes the activity title.
        this.title = note
    }

    companion object {
        /**
         * A static entry point for Java callers that hold only the activity instance.
         */
        @JvmStatic
        fun showBindingContent(activity: ConverterActivity) = activity.showBindingContent()
    }
}
