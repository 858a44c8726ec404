/*
 * Shows and edits one buyer taken from the navigation arguments, backed by a BuyerViewModel built
 * from that buyer, and handles the options menu's call, delete and save actions. Save reads the
 * form inputs into a new Buyer, applies the subscription tier rules, and hands it to the view
 * model for a local or a Firestore save. Delete picks Firestore or local by the result of the
 * Firestore document delete. The view model reports each outcome through statusEvent, and
 * showResult turns it into a toast, an analytics event and a back navigation. buyer and viewModel
 * are lateinit and assigned only in onCreateView, so the menu callbacks and onStart rely on it
 * having run first.
 */
package org.valdator.bangla.taka.converter.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import app.billing.AnalyticsLogger
import app.billing.AppPreferences
import app.billing.IntentHelper
import app.billing.UiUtils
import app.navigation.BuyerArgs
import app.navigation.TextCallback
import app.persistence.SubscriptionLimit
import app.persistence.SubscriptionManager
import app.ui.binding.BuyerFormBaseBinding
import logging.Logger
import app.viewmodel.BuyerEvent
import app.viewmodel.BuyerViewModel
import app.viewmodel.BuyerViewModelFactory
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.firestore.FirestoreUtils
import org.valdator.bangla.taka.converter.model.Buyer
import events.UpgradeRequestEvent
import org.greenrobot.eventbus.EventBus

class BuyerFragment : Fragment() {
    private lateinit var binding: BuyerFormBaseBinding
    private lateinit var viewModel: BuyerViewModel
    private lateinit var viewModelFactory: BuyerViewModelFactory
    /**
     * Buyer from the navigation arguments; the menu uses its phone and firestoreId, while saving
     * builds a separate Buyer from the inputs.
     */
    private lateinit var buyer: Buyer
    /**
     * Hosting activity, used only to set the screen title.
     */
    private var listener: TextCallback? = null

    /**
     * Goes to Firestore only when the remote config flag is true and FirestoreUtils accepts the
     * user id; in every other case the buyer is saved locally.
     */
    private fun saveBuyer(buyer: Buyer) {
        val firebaseUserId = AppPreferences.getFirebaseUserId(requireActivity())
        val isFirestoreBackupEnabled =
            Firebase.remoteConfig.getBoolean(requireContext().getString(R.string.is_firestore_backup_enabled))
        if (isFirestoreBackupEnabled && FirestoreUtils.allFirestoreParamsPresent(
                firebaseUserId
            )
        ) {
            viewModel.saveToFirestore(firebaseUserId, buyer)
        } else {
            viewModel.save(buyer)
        }
    }

    private fun showProUpsellDialog() {
        // The message is formatted with the count 10 and the localized word for buyers.
        val message = this.getString(
            R.string.max_items_reached,
            10,
            this.getString(R.string.buyers)
        )
        val dialog = MaterialDialog(requireContext())
            .title(R.string.app_name)
            .message(null, message)
            .positiveButton(R.string.btn_ok, null) {
                // Confirming posts an UpgradeRequestEvent that carries this fragment.
                EventBus.getDefault().post(UpgradeRequestEvent(this))
            }
            .negativeButton(R.string.cancel)

        dialog.show()
        AnalyticsLogger.logEvent("buyer_subscribe_pro_displayed")
    }

    private fun deleteBuyer() {
        val firebaseUserId = AppPreferences.getFirebaseUserId(requireContext())
        // The Firestore delete runs first, and its result decides which view model delete follows.
        val filiDeleted = FirestoreUtils.deleteDocumentFromFirestore(
            requireContext(),
            firebaseUserId, buyer.firestoreId
        )
        if (filiDeleted) {
            // firestoreId is asserted non-null here, so a null id throws at this point.
            viewModel.deleteBuyerFromFirestore(firebaseUserId, buyer.firestoreId!!, buyer.id)
        } else {
            viewModel.deleteBuyer(buyer.id)
        }
    }

    private fun submitBuyerForm() {
        // Input ids do not follow field order, they follow the binding: third is name, fourth is
        // phone, second is email, fifth is address and first is website.
        val buyerName = binding.thirdInput.text.toString()
        val buyerPhone = binding.fourthInput.text.toString()
        val buyerEmail = binding.secondInput.text.toString()
        val buyerAddress = binding.fifthInput.text.toString()
        val buyerWebsite = binding.firstInput.text.toString()
        // A fresh Buyer is built on every save, with id 0, a null second argument and zero dates,
        // rather than copying fields from the argument buyer.
        val buyer = Buyer(
            0,
            null,
            name = buyerName,
            address = buyerAddress,
            phone = buyerPhone,
            email = buyerEmail,
            website = buyerWebsite,
            insertDate = 0,
            lastEditDate = 0
        )
        // Tiers are checked in order: free, then pro, then enterprise, and the first match wins.
        if (SubscriptionManager.isFreeTier()) {
            // A free user may save only while getNewId() is below the buyer threshold. With a
            // threshold of 10, a getNewId() of 9 saves, while 10 shows the upsell instead.
            if (viewModel.getNewId() < SubscriptionManager.getThreshold(SubscriptionLimit.BUYERS)) saveBuyer(
                buyer
            )
            else {
                showProUpsellDialog()
            }
        } else if (SubscriptionManager.hasProSubscription()) {
            saveBuyer(buyer)
        } else if (SubscriptionManager.hasEnterpriseSubscription()) {
            // Enterprise saves always go to Firestore and skip the remote config check that
            // saveBuyer applies.
            val firebaseUserId = AppPreferences.getFirebaseUserId(requireActivity())
            viewModel.saveToFirestore(firebaseUserId, buyer)
        } else {
            // With no matching tier, nothing is saved and only a warning is logged.
            Logger.warn("Not a free, pro or enterprise subscriber!")
        }
    }

    /**
     * Each of the six handled events shows a toast, logs an analytics event and then navigates
     * back. A null or unlisted event does nothing apart from the keyboard hide.
     */
    private fun showResult(event: BuyerEvent?) {
        // The keyboard is hidden only while the fragment still has a view.
        view?.let { UiUtils.hideKeyboard(requireActivity(), it) }
        when (event) {
            BuyerEvent.BUYER_CREATED -> {
                Toast.makeText(
                    activity,
                    getString(R.string.buyer_created),
                    Toast.LENGTH_SHORT
                ).show()
                AnalyticsLogger.logEvent("buyer_created")
                (activity as? ComponentActivity)?.onBackPressed()
            }

            BuyerEvent.BUYER_CREATE_FAILED -> {
                Toast.makeText(
                    activity,
                    getString(R.string.buyer_create_failed),
                    Toast.LENGTH_SHORT
                ).show()
                AnalyticsLogger.logEvent("buyer_create_error")
                (activity as? ComponentActivity)?.onBackPressed()
            }

            BuyerEvent.BUYER_EDITED -> {
                Toast.makeText(
                    activity,
                    getString(R.string.buyer_edited),
                    Toast.LENGTH_SHORT
                ).show()
                AnalyticsLogger.logEvent("buyer_edited")
                (activity as? ComponentActivity)?.onBackPressed()
            }

            BuyerEvent.BUYER_EDIT_FAILED -> {
                Toast.makeText(
                    activity,
                    getString(R.string.buyer_edit_failed),
                    Toast.LENGTH_SHORT
                ).show()
                AnalyticsLogger.logEvent("buyer_edit_error")
                (activity as? ComponentActivity)?.onBackPressed()
            }

            BuyerEvent.BUYER_DELETED -> {
                Toast.makeText(
                    activity,
                    getString(R.string.buyer_deleted),
                    Toast.LENGTH_SHORT
                ).show()
                AnalyticsLogger.logEvent("buyer_deleted")
                (activity as? ComponentActivity)?.onBackPressed()
            }

            BuyerEvent.BUYER_DELETE_FAILED -> {
                Toast.makeText(
                    activity,
                    getString(R.string.buyer_delete_failed),
                    Toast.LENGTH_SHORT
                ).show()
                AnalyticsLogger.logEvent("buyer_delete_error")
                (activity as? ComponentActivity)?.onBackPressed()
            }

            else -> {}
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement TextCallback or attaching fails. The exception text names
        // BuyerFragmentListener.
        if (context !is TextCallback) {
            throw RuntimeException(
                "$context must implement BuyerFragmentListener"
            )
        } else {
            listener = context
        }
        // Without this call the options menu callbacks below would not run.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.frag_buyer, menu)
        UiUtils.hideMenuItems(menu)
        // TextUtils.isEmpty is true for both null and "", so a buyer without a phone gets a
        // disabled call item.
        if (TextUtils.isEmpty(buyer.phone)) {
            menu.findItem(R.id.action_call_buyer)?.isEnabled = false
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.fragment_buyer, container, false
        )
        // Specify the fragment as the lifecycle owner.
        binding.lifecycleOwner = this
        // Initialize BuyerViewModel object
        buyer = BuyerArgs.fromBundle(requireArguments()).buyer
        viewModelFactory =
            BuyerViewModelFactory(buyer)
        // ViewModelProvider scoped to this fragment returns the existing view model if one is
        // already stored, so the factory's buyer only seeds the first instance.
        viewModel =
            ViewModelProvider(this, viewModelFactory)[BuyerViewModel::class.java]
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // showResult never runs without a view.
        viewModel.statusEvent.observe(
            viewLifecycleOwner
        ) { event -> showResult(event) }
        binding.bindViewModel(viewModel)
        // Set title as buyer name
        if (!TextUtils.isEmpty(viewModel.nameLiveData.value)) {
            listener?.onTextChanged(viewModel.nameLiveData.value.toString())
        } else {
            listener?.onTextChanged(getString(R.string.new_buyer))
        }
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_call_buyer -> {
                AnalyticsLogger.logEvent("buyer_called")
                IntentHelper.dialPhone(buyer.phone, requireActivity())
            }

            // Deletion runs only when the user confirms with yes.
            R.id.action_delete_buyer -> MaterialDialog(
                requireContext()
            )
                .title(R.string.app_name)
                .message(R.string.are_you_sure)
                .positiveButton(R.string.btn_yes, null) {
                    deleteBuyer()
                }
                .negativeButton(R.string.cancel)
                .show()

            // thirdInput holds the name, which is the only required field. An empty name consumes
            // the click by returning true; otherwise the form is submitted and the call falls
            // through to super.
            R.id.action_save_buyer -> if (TextUtils.isEmpty(
                    binding.thirdInput.text.toString()
                )
            ) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.enter_buyer_name),
                    Toast.LENGTH_SHORT
                ).show()
                AnalyticsLogger.logEvent("buyer_name_empty")
                return true
            } else {
                submitBuyerForm()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger.logScreenView(
            "BuyerFragment",
            BuyerFragment::class.java.simpleName
        )
    }

    override fun onStart() {
        super.onStart()
        // The analytics parameter is the view model's next id.
        AnalyticsLogger.logEventWithParam(
            "buyer_displayed",
            value = viewModel.getNewId()
        )
    }
}
