/*
 * Shows the pricing plans screen, reflects the signed-in user's subscription from a Firestore
 * document and passes purchase taps to the host activity. onAttach takes the host as the purchase
 * listener, onCreateView builds the binding and an UpgradeViewModel from three products, and the
 * view model's events are routed to handlePurchaseAction. onStart registers an auth listener: when
 * signed in, observeSubscription attaches a snapshot listener whose documents select one of the
 * activate*View methods by product name; when signed out, the free view is shown and the activity
 * is asked to sign in. The binding must exist before onStart because onStart writes to cardSecond,
 * and the snapshot listener is removed in onDestroyView.
 */
package org.valdator.bangla.taka.converter.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.persistence.SubscriptionManager
import app.persistence.SubscriptionProducts
import com.google.firebase.Firebase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.auth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import constants.RequestCode
import app.ui.binding.PricingPlansBinding
import listener.InAppPurchaseFragmentListener
import logging.Logger
import org.valdator.bangla.taka.converter.activity.ConverterActivity
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.firestore.SubscriptionContext
import org.valdator.bangla.taka.converter.firestore.SubscriptionDAO
import org.valdator.bangla.taka.converter.model.Subscription
import app.billing.AnalyticsLogger
import app.billing.DateUtils
import app.billing.IntentHelper
import app.billing.UiUtils
import app.viewmodel.PurchaseOption
import app.viewmodel.UpgradeViewModel
import app.viewmodel.UpgradeViewModelFactory

class InAppPurchaseFragment : Fragment() {

    /**
     * Assigned in onAttach only when the host context implements InAppPurchaseFragmentListener;
     * the purchase branches of handlePurchaseAction read it, so the host is expected to implement
     * that interface.
     */
    private lateinit var listener: InAppPurchaseFragmentListener
    private lateinit var binding: PricingPlansBinding
    private lateinit var firebaseAuth: FirebaseAuth
    private lateinit var authListener: FirebaseAuth.AuthStateListener
    /**
     * Nullable because a registration exists only after a signed-in auth callback reaches
     * observeSubscription; onDestroyView removes it.
     */
    private var subscriptionListener: ListenerRegistration? = null

    private lateinit var viewModel: UpgradeViewModel
    private lateinit var viewModelFactory: UpgradeViewModelFactory

    /**
     * A Firestore error is logged and leaves the current views as they are; a missing document
     * counts as no subscription and shows the free view. Otherwise the product string selects the
     * view, e.g. "Pro subscription" leads to activateProSubscriptionView with the parsed dates.
     */
    private fun handleSubscriptionSnapshot(snapshot: DocumentSnapshot?, e: FirebaseFirestoreException?) {
        if (e != null) {
            Logger.error(e)
            return
        }

        if (snapshot == null || !snapshot.exists()) {
            Logger.warn("Subscription data is null")
            activateFreeSubscriptionView()
            return
        }

        Logger.debug("Firestore subscription doc %s", snapshot.data.toString())
        val subscription = SubscriptionContext.getSubscriptionFromFirestoreDoc(snapshot)
        Logger.info(
            "Firestore subscription: name %s platform %s startDate %s endDate %s",
            subscription.product, subscription.platform,
            DateUtils.formatDateTime(subscription.startDateInMillis),
            DateUtils.formatDateTime(subscription.endDateInMillis)
        )
        // Matching is exact and case-sensitive through the null-tolerant TextUtils.equals, so a
        // null or unmatched product name, such as "pro subscription", falls through to the free
        // view.
        if (TextUtils.equals(subscription.product, "Enterprise subscription")) {
            activateEnterpriseSubscriptionView(subscription)
        } else if (TextUtils.equals(subscription.product, "Pro subscription")) {
            activateProSubscriptionView(subscription)
        } else if (TextUtils.equals(subscription.product, "Adfree subscription")) {
            activateAdFreeSubscriptionView()
        } else {
            activateFreeSubscriptionView()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as InAppPurchaseFragmentListener
        } catch (e: ClassCastException) {
            Logger.error(e, "Activity should implement InAppPurchaseFragmentListener")
        }
        // Required so that onCreateOptionsMenu is called for this fragment, where UiUtils hides
        // the host's menu items.
        setHasOptionsMenu(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here, before onStart, because onStart registers the auth listener on this instance
        // and the click handlers read currentUser from it.
        firebaseAuth = Firebase.auth
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        UiUtils.hideMenuItems(menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_inapp_purchase, container, false)
        // Lets LiveData expressions in the layout refresh while the fragment is alive.
        binding.setLifecycleOwner(this)

        val adfreeProduct = SubscriptionProducts.getAdFreeProduct()
        val proProduct = SubscriptionProducts.getProProduct()
        val enterpriseProduct = SubscriptionProducts.getEnterpriseProduct()

        viewModelFactory = UpgradeViewModelFactory(adfreeProduct, proProduct, enterpriseProduct)
        // Scoped to this fragment, so the same UpgradeViewModel survives configuration changes;
        // the factory and its three products are only used when no instance exists yet.
        viewModel = ViewModelProvider(this, viewModelFactory).get(UpgradeViewModel::class.java)
        binding.setViewModel(viewModel)

        // Observing with viewLifecycleOwner ends the observation when the view is destroyed, so a
        // recreated view does not receive each event twice.
        viewModel.events.observe(viewLifecycleOwner) {
            handleViewModelAction(it)
        }

        return binding.root
    }

    override fun onDestroyView() {
        // Stops snapshots from reaching view methods after the view is gone; the safe call covers
        // the case where no user signed in and nothing was registered.
        subscriptionListener?.remove()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val className = InAppPurchaseFragment::class.java.simpleName
        AnalyticsLogger.logScreenView("InAppPurchaseFragment", className)
    }

    private fun handleViewModelAction(purchaseOption: PurchaseOption?) {
        handlePurchaseAction(purchaseOption)
    }

    /**
     * The three purchase options hand off to the host listener, the other two open a URL here, and
     * null or any other option does nothing.
     */
    private fun handlePurchaseAction(action: PurchaseOption?) {
        when (action) {
            PurchaseOption.GOOGLE_PLAY_SUBSCRIPTION -> {
                AnalyticsLogger.logEvent("play_subscriptions_clicked")
                openGooglePlaySubscriptions()
            }
            PurchaseOption.PURCHASED_AD_FREE -> {
                listener.purchaseAdFree()
                AnalyticsLogger.logEvent("purchase_adfree_clicked")
            }
            PurchaseOption.SUBSCRIBED_PRO -> {
                listener.subscribePro()
                AnalyticsLogger.logEvent("subscribe_pro_clicked")
            }
            PurchaseOption.SUBSCRIBED_ENTERPRISE -> {
                listener.subscribeEnterprise()
                AnalyticsLogger.logEvent("subscribe_enterprise_clicked")
            }
            PurchaseOption.VISIT_WEBSITE -> {
                AnalyticsLogger.logEvent("bk_web_browsed")
                openBkWebsite()
            }
            else -> {}
        }
    }

    override fun onStart() {
        super.onStart()
        // A new listener is created on each start; Firebase calls an added AuthStateListener right
        // after registration, so the subscription state is resolved immediately.
        authListener = FirebaseAuth.AuthStateListener { onAuthStateChanged(it) }
        firebaseAuth.addAuthStateListener(authListener)
        // The enterprise card is shown only when remote config enables it
        val currentActivity = activity
        // The enterprise card is visible only when the host is a ConverterActivity and its remote
        // config flag is true; any other host hides it.
        val isEnterpriseSubscriptionEnabled = currentActivity is ConverterActivity &&
            currentActivity.remoteConfig.getBoolean(getString(R.string.is_enterprise_enabled))
        if (isEnterpriseSubscriptionEnabled) {
            binding.cardSecond.visibility = View.VISIBLE
        } else {
            binding.cardSecond.visibility = View.GONE
        }
    }

    /**
     * Reads currentUser from the firebaseAuth field rather than the argument; both are the
     * instance registered in onStart.
     */
    private fun onAuthStateChanged(auth: FirebaseAuth) {
        val user = firebaseAuth.currentUser
        if (user != null) {
            Logger.debug("Firebase onAuthStateChanged:signed_in")
            val uid = user.uid
            observeSubscription(uid)
        } else {
            Logger.debug("Firebase onAuthStateChanged:signed_out")
            activateFreeSubscriptionView()
            val currentActivity = activity
            if (currentActivity is ConverterActivity) {
                // Only a ConverterActivity host is asked to launch sign-in; with any other host
                // the screen just stays on the free view.
                currentActivity.launchRequest(RequestCode.REQ_SIGN_IN)
            }
        }
    }

    private fun openGooglePlaySubscriptions() {
        // Pro is checked before enterprise, so a user holding both gets the pro SKU link; with
        // neither, the generic all-subscriptions URL is used. The SKU and package name fill the
        // format arguments of the my-subscription URL.
        val url = if (SubscriptionManager.hasProSubscription()) {
            requireActivity().getString(
                R.string.url_google_play_my_subscription,
                getString(R.string.subscription_sku_pro),
                getString(R.string.package_name)
            )
        } else if (SubscriptionManager.hasEnterpriseSubscription()) {
            requireActivity().getString(
                R.string.url_google_play_my_subscription,
                getString(R.string.subscription_sku_enterprise),
                getString(R.string.package_name)
            )
        } else {
            requireActivity().getString(R.string.url_google_play_all_subscriptions)
        }
        IntentHelper.openUrl(requireActivity(), url)
    }

    private fun openBkWebsite() {
        val user = firebaseAuth.currentUser
        // The email is null when no one is signed in, and is still passed as the format argument.
        val url = getString(R.string.url_bk_website, user?.email)
        IntentHelper.openUrl(requireActivity(), url)
    }

    /**
     * Marks the ad-free purchase as lifetime and hides its buy button, then clears the free label
     * and returns the pro and enterprise cards to their unpurchased state. The isAdded guard
     * matters because auth and snapshot callbacks can arrive while detached, where getString and
     * requireActivity would throw.
     */
    private fun activateAdFreeSubscriptionView() {
        Logger.info("activateAdFreeSubscriptionView")
        if (!isAdded)
            return

        binding.labelThree.visibility = View.VISIBLE
        binding.titleText.visibility = View.VISIBLE
        binding.labelThree.text = getString(R.string.lifetime_validity)
        binding.labelThree.setTextColor(ContextCompat.getColor(requireActivity(), R.color.green))

        binding.btnPrimary.visibility = View.GONE
        hideFreeViews()
        resetProViews()
        resetEnterpriseViews()
    }

    private fun activateEnterpriseSubscriptionView(subscription: Subscription) {
        Logger.info("activateEnterpriseSubscriptionView")
        if (!isAdded)
            return

        binding.labelFour.visibility = View.VISIBLE

        // Active: green "valid until" text, enterprise buy button hidden, and the free label and
        // whole ad-free card removed. Expired: red "expired" text, buy button and free label shown
        // again, ad-free card back to purchasable.
        if (SubscriptionManager.isEndDateInFuture(subscription.endDateInMillis)) {
            binding.subtitleText.visibility = View.VISIBLE
            binding.labelFour.text = getString(
                R.string.subscription_validity,
                DateUtils.formatDateTime(subscription.endDateInMillis)
            )
            binding.labelFour.setTextColor(ContextCompat.getColor(requireActivity(), R.color.green))
            binding.btnSecondary.visibility = View.GONE
            hideFreeViews()
            hideAdFreeViews()
        } else {
            binding.subtitleText.visibility = View.GONE
            binding.labelFour.text = getString(
                R.string.subscription_expired,
                DateUtils.formatDateTime(subscription.endDateInMillis)
            )
            binding.labelFour.setTextColor(ContextCompat.getColor(requireActivity(), R.color.red))
            binding.btnSecondary.visibility = View.VISIBLE
            binding.labelOne.visibility = View.VISIBLE
            resetAdFreeViews()
        }
        // The pro card is reset in both branches, since only one subscription is displayed as
        // held.
        resetProViews()
    }

    private fun activateFreeSubscriptionView() {
        Logger.info("activateFreeSubscriptionView")
        if (!isAdded)
            return

        binding.labelOne.visibility = View.VISIBLE
        resetAdFreeViews()
        resetProViews()
        resetEnterpriseViews()
    }

    /**
     * Mirrors the enterprise view using labelTwo, labelFive and btnTertiary, then resets the
     * enterprise card instead of the pro card.
     */
    private fun activateProSubscriptionView(subscription: Subscription) {
        Logger.info("activateProSubscriptionView")
        if (!isAdded)
            return

        binding.labelFive.visibility = View.VISIBLE

        if (SubscriptionManager.isEndDateInFuture(subscription.endDateInMillis)) {
            binding.labelTwo.visibility = View.VISIBLE
            binding.labelFive.text = getString(
                R.string.subscription_validity,
                DateUtils.formatDateTime(subscription.endDateInMillis)
            )
            binding.labelFive.setTextColor(ContextCompat.getColor(requireActivity(), R.color.green))
            binding.btnTertiary.visibility = View.GONE
            hideFreeViews()
            hideAdFreeViews()
        } else {
            binding.labelTwo.visibility = View.GONE
            binding.labelFive.text = getString(
                R.string.subscription_expired,
                DateUtils.formatDateTime(subscription.endDateInMillis))
            binding.labelFive.setTextColor(ContextCompat.getColor(requireActivity(), R.color.red))
            binding.btnTertiary.visibility = View.VISIBLE
            binding.labelOne.visibility = View.VISIBLE
            resetAdFreeViews()
        }
        resetEnterpriseViews()
    }

    /**
     * Differs from resetAdFreeViews only in btnPrimary: this removes the buy button, while reset
     * shows it again.
     */
    private fun hideAdFreeViews() {
        binding.titleText.visibility = View.GONE
        binding.labelThree.visibility = View.GONE
        binding.btnPrimary.visibility = View.GONE
    }

    /**
     * The free plan has only labelOne to toggle; the free and expired paths make it visible.
     */
    private fun hideFreeViews() {
        binding.labelOne.visibility = View.GONE
    }

    private fun resetAdFreeViews() {
        binding.titleText.visibility = View.GONE
        binding.labelThree.visibility = View.GONE
        binding.btnPrimary.visibility = View.VISIBLE
    }

    /**
     * Returns the pro card to purchasable: status labels hidden, buy button shown.
     */
    private fun resetProViews() {
        binding.labelTwo.visibility = View.GONE
        binding.labelFive.visibility = View.GONE
        binding.btnTertiary.visibility = View.VISIBLE
    }

    /**
     * Returns the enterprise card to purchasable: status labels hidden, buy button shown.
     */
    private fun resetEnterpriseViews() {
        binding.subtitleText.visibility = View.GONE
        binding.labelFour.visibility = View.GONE
        binding.btnSecondary.visibility = View.VISIBLE
    }

    private fun observeSubscription(uid: String) {

        // Skipped when detached, since no view exists to update.
        if (!isAdded)
            return

        // Firestore delivers the current document first and then every change, each passed to
        // handleSubscriptionSnapshot on the main thread.
        subscriptionListener = SubscriptionDAO
            .getSubscriptionRef(uid)
            .addSnapshotListener {snapshot, e -> handleSubscriptionSnapshot(snapshot, e)}
    }

}
