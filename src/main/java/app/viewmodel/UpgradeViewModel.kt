/*
 * Holds the prices of three purchasable products and turns the upgrade screen's clicks into
 * PurchaseOption events. Prices are read once from the Product objects at construction and are not
 * refreshed later. Each click handler logs and emits a single option, leaving the purchase or
 * navigation itself to whoever observes events.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.billing.SingleEventLiveData
import logging.Logger
import org.valdator.bangla.taka.converter.model.Product

class UpgradeViewModel(
    adFreeProduct: Product,
    proSubscriptionProduct: Product,
    enterpriseSubscriptionProduct: Product
) : ViewModel() {

    private val _events = SingleEventLiveData<PurchaseOption>()
    /**
     * Prices are typed Any? and exposed as LiveData<*>, so observers receive whatever
     * Product.price holds without conversion.
     */
    private val _adFreePrice = MutableLiveData<Any?>()
    private val _proPrice = MutableLiveData<Any?>()
    private val _enterprisePrice = MutableLiveData<Any?>()
    val adFreePrice: LiveData<*> get() = _adFreePrice
    val enterprisePrice: LiveData<*> get() = _enterprisePrice
    val proPrice: LiveData<*> get() = _proPrice
    val events: LiveData<PurchaseOption> get() = _events

    /**
     * Setting the values here means observers get all three prices as soon as they subscribe.
     */
    init {
        _adFreePrice.value = adFreeProduct.price
        _proPrice.value = proSubscriptionProduct.price
        _enterprisePrice.value = enterpriseSubscriptionProduct.price
    }

    fun onBrowseWebsiteClicked() {
        Logger.debug("browseBkWebsite clicked")
        _events.setValue(PurchaseOption.VISIT_WEBSITE)
    }

    fun openSubscriptionOnGooglePlay() {
        Logger.debug("openSubscriptionOnGooglePlay clicked")
        _events.setValue(PurchaseOption.GOOGLE_PLAY_SUBSCRIPTION)
    }

    fun purchaseAdFree() {
        Logger.debug("purchaseAdFree clicked")
        _events.setValue(PurchaseOption.PURCHASED_AD_FREE)
    }

    fun subscribeEnterprise() {
        Logger.debug("subscribeEnterprise clicked")
        _events.setValue(PurchaseOption.SUBSCRIBED_ENTERPRISE)
    }

    fun subscribePro() {
        Logger.debug("subscribePro clicked")
        _events.setValue(PurchaseOption.SUBSCRIBED_PRO)
    }
}
