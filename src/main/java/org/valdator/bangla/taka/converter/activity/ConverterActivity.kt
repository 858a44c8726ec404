package org.valdator.bangla.taka.converter.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.billing.AdGate
import app.billing.AppPreferences
import app.persistence.ActivityLogService
import app.persistence.AnalyticsReporter
import app.persistence.SubscriptionProducts
import app.ui.binding.ActivityMainBinding
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.launch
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
class ConverterActivity : BaseConfigActivity(), PurchasesUpdatedListener {

    lateinit var binding: ActivityMainBinding
    lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration
    lateinit var billingClient: BillingClient
    var proPurchase: Purchase? = null
    var enterprisePurchase: Purchase? = null
    var admobBanner: AdView? = null
    var flAdView: FrameLayout? = null

    val remoteConfig: FirebaseRemoteConfig
        get() = mFirebaseRemoteConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_converter)
        setSupportActionBar(binding.component.toolbar)

        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHost.navController
        appBarConfiguration = AppBarConfiguration.Builder(binding.navigationView.menu)
            .setOpenableLayout(binding.drawerLayout)
            .build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        NavigationUI.setupWithNavController(binding.navigationView, navController)

        billingClient = BillingClient.newBuilder(this)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        billingClient.startConnection(BillingReadyListener(this))

        flAdView = findViewById(R.id.flAdView)
        if (AdGate.shouldShowAds(this)) {
            findViewById<View>(R.id.content_main).visibility = View.INVISIBLE
            (application as CurrencyConverterApplication).showAdIfAvailable(this, AdCompleteHandler(this))
            loadBanner()
        } else {
            showBindingContent()
        }

        ActivityLogService.logActivity()
        AnalyticsReporter.recordLaunch(this)
        lifecycleScope.launch { TempDirLauncherCoroutine(this@ConverterActivity).run { invoke() } }
        lifecycleScope.launch { ChalansDirLauncherCoroutine(this@ConverterActivity).run { invoke() } }
        if (!AppPreferences.getOldRecordTypeCopyStatus(this)) {
            lifecycleScope.launch { UploadOldRecordTypes(this@ConverterActivity).runWith() }
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    private fun loadBanner() {
        val banner = AdView(this)
        banner.adUnitId = remoteConfig.getString(getString(R.string.id_admob_banner))
        banner.adListener = BannerAdListener(this)
        admobBanner = banner
        flAdView?.addView(banner)
        banner.loadAd(AdRequest.Builder().build())
    }

    /** Reveals the main content once the app-open ad or the fingerprint check is done. */
    fun showBindingContent() {
        findViewById<View>(R.id.content_main).visibility = View.VISIBLE
    }

    override fun onSupportNavigateUp(): Boolean =
        NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp()

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuShare -> {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.url_app_google_play))
                startActivity(Intent.createChooser(intent, getString(R.string.app_name)))
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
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
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(SubscriptionProducts.getAdFreeProduct().sku)
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        val result = ProductDetailsQueryCoroutine(this, QueryProductDetailsParams.newBuilder().setProductList(listOf(product)))()
        result.productDetailsList?.forEach { details ->
            details.oneTimePurchaseOfferDetails?.let {
                SubscriptionProducts.updateAdFreePrice(Product(sku = details.productId, price = it.formattedPrice))
            }
        }
        PurchasesQueryCoroutine(this, QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build())()
    }

    suspend fun querySkuDetails() {
        val products = listOf(SubscriptionProducts.getProProduct().sku, SubscriptionProducts.getEnterpriseProduct().sku).map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(BillingClient.ProductType.SUBS).build()
        }
        val result = ProductDetailsQueryCoroutine(this, QueryProductDetailsParams.newBuilder().setProductList(products))()
        result.productDetailsList?.forEach { details ->
            val price = details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
                ?: return@forEach
            val product = Product(sku = details.productId, price = price)
            if (details.productId == SubscriptionProducts.getProProduct().sku) SubscriptionProducts.updateProPrice(product)
            else SubscriptionProducts.updateEnterprisePrice(product)
        }
        PurchasesQueryCoroutine(this, QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build())()
    }

    fun handleProductUpdate(purchase: Purchase?) {
        if (purchase == null) return
        Logger.info("Product update for %s", purchase.products.toString())
    }

    suspend fun handlePurchase(purchase: Purchase) {
        Logger.info("Purchase state %d for %s", purchase.purchaseState, purchase.products.toString())
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) {
            Logger.info("Purchase not completed: %d", billingResult.responseCode)
            return
        }
        for (purchase in purchases) {
            lifecycleScope.launch { ProcessPurchase(this@ConverterActivity, purchase).runWith() }
        }
    }

    companion object {
        @JvmStatic
        fun showBindingContent(activity: ConverterActivity) = activity.showBindingContent()
    }
}
