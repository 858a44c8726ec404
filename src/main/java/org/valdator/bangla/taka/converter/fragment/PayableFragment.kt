/*
 * Shows one payable and lets the user edit its fields, save it, delete it or call its creditor.
 * onCreateView reads the payable from the navigation arguments, builds a PayableViewModel for it
 * and wires the form, the date picker and the payment list. Saving and deleting are handed to the
 * view model, which reports the outcome through statusEvent; handleResultStatus turns that into a
 * toast, an analytics event and a back navigation. Where a save goes depends on the subscription
 * tier and, below enterprise, on a remote config flag: Firestore, a local submit, or a limit
 * dialog for the free tier.
 */
package org.valdator.bangla.taka.converter.fragment

import adapters.PayablePaymentAdapter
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
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.BuyerDetailBaseBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.datePicker
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import events.PayablesChangedEvent
import events.UpgradeRequestEvent
import java.util.Calendar
import logging.Logger
import app.navigation.PayableFragmentArgs
import app.navigation.PaymentCallback
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.firestore.FirestoreUtils
import org.valdator.bangla.taka.converter.model.Payable
import org.greenrobot.eventbus.EventBus
import app.persistence.SubscriptionLimit
import app.persistence.SubscriptionManager
import app.billing.AmountFormatter
import app.billing.AnalyticsLogger
import app.billing.AppPreferences
import app.billing.IntentHelper
import app.billing.UiUtils
import app.viewmodel.PayableEvent
import app.viewmodel.PayableViewModel
import app.viewmodel.PayableViewModelFactory

class PayableFragment : Fragment() {
    /**
     * Set in onAttach only when the host implements PaymentCallback; otherwise it stays null and
     * every call through it is skipped by the safe calls.
     */
    private var listener: PaymentCallback? = null
    private var factory: PayableViewModelFactory? = null
    /**
     * Assigned in onCreateView from the arguments; the menu, click handlers and delete read it, so
     * any of them running before onCreateView would throw on the uninitialised lateinit.
     */
    private lateinit var payable: Payable
    private lateinit var binding: BuyerDetailBaseBinding
    private lateinit var viewModel: PayableViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement PaymentCallback is only logged, not rethrown, so the
            // fragment still attaches without callbacks.
            listener = context as PaymentCallback
        } catch (e: ClassCastException) {
            Logger.e(e, "Activity should implement PayableFragmentListener")
        }
        // Without this the framework never calls onCreateOptionsMenu or routes menu clicks to
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.frag_payable, menu)
        UiUtils.hideMenuItems(menu)
        // The call action is both disabled and hidden when the creditor has no phone number, so it
        // cannot be tapped.
        if (TextUtils.isEmpty(payable.creditorPhoneNumber)) {
            menu.findItem(R.id.action_call_creditor)?.isEnabled = false
            menu.findItem(R.id.action_call_creditor)?.isVisible = false
        }

        // Delete stays enabled only for a payable that already exists in its store: enterprise
        // checks for a firestoreId, other tiers check the local id, where 0L means never saved.
        if (SubscriptionManager.hasEnterpriseSubscription()) {
            if (TextUtils.isEmpty(viewModel.payable.firestoreId)) menu.findItem(R.id.action_delete_payable).isEnabled = false
        } else {
            if (viewModel.payable.id == 0L) menu.findItem(R.id.action_delete_payable).isEnabled = false
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_payable, container, false)
        // Needed so LiveData bound in the layout updates the views.
        binding.lifecycleOwner = this

        payable = PayableFragmentArgs.fromBundle(requireArguments()).payable

        factory = PayableViewModelFactory(payable)
        // The provider is scoped to this fragment, so the factory builds a view model only when
        // none exists yet; after a configuration change the existing one and its edited state are
        // reused.
        viewModel = ViewModelProvider(this, factory!!).get(PayableViewModel::class.java)
        binding.viewModel = viewModel

        binding.amountInput.setOnClickListener {
            val calendar: Calendar = Calendar.getInstance()
            // The picker opens on the payable's stored date; the chosen time goes to
            // viewModel.setDate and is not written into payable.
            calendar.timeInMillis = payable.date
            MaterialDialog(requireContext()).show {
                datePicker(null, null, calendar, false) { _, dateTime: Calendar ->
                    viewModel.setDate(dateTime.timeInMillis)
                }
            }
        }

        // Sets the host's title through onNoteChanged: the creditor name when the view model has
        // one, otherwise the new-payable string.
        if (!TextUtils.isEmpty(viewModel.creditorNameLive.value)) {
            listener?.onNoteChanged(viewModel.creditorNameLive.value.toString())
        } else listener?.onNoteChanged(getString(R.string.new_payable))

        binding.labelDate.text = getString(R.string.payable_amount, AppPreferences.getCurrencySymbol(requireActivity()))

        binding.itemList.layoutManager = LinearLayoutManager(binding.itemList.context)
        // The adapter receives the listener as is, so it may be null if the host lacks
        // PaymentCallback.
        binding.itemList.adapter = PayablePaymentAdapter(requireActivity(), listener, payable)

        // Unlike the save menu action, this button runs no validation before pushing the fields
        // into the view model.
        binding.fabSave.setOnClickListener {
            UiUtils.hideKeyboard(activity, binding.root)
            val name: String = binding.nameInput.text.toString()
            val buyerPhoneNumber: String = binding.phoneInput.text.toString()
            val bangladeshTakaAmount: String = binding.addressInput.text.toString()
            val note: String = binding.noteInput.text.toString()

            // Arguments go as name, amount, note, phone, which is not the order the fields are
            // read above.
            viewModel.updatePayableFields(name, bangladeshTakaAmount, note, buyerPhoneNumber)
            // The host receives the payable from the arguments, not a copy built from the current
            // field text.
            listener?.onAddPayment(payable)
        }

        // Observed on viewLifecycleOwner so the observer is removed when the view is destroyed and
        // cannot touch a dead binding.
        viewModel.statusEvent.observe(viewLifecycleOwner) { event ->
            UiUtils.hideKeyboard(requireActivity(), view)
            handleResultStatus(event)
        }

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_delete_payable -> {
                MaterialDialog(requireContext()).show {
                    title(R.string.app_name)
                    message(R.string.are_you_sure)

                    positiveButton(R.string.btn_yes) {
                        deletePayable()
                    }
                    negativeButton(R.string.cancel)
                }
            }
            R.id.action_save_payable -> {
                // Returning true consumes the click, so nothing is saved when validation fails.
                if (!validateInputs()) return true
                save()
            }
            R.id.action_call_creditor -> {
                AnalyticsLogger.logEvent("creditor_called")
                IntentHelper.dialPhone(payable.creditorPhoneNumber, requireActivity())
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger.logScreenView("PayableFragment", PayableFragment::class.java.simpleName)
    }

    override fun onStart() {
        super.onStart()
        AnalyticsLogger.logEventWithParam("payable_displayed", value = viewModel.newPayableId())
    }

    /**
     * Checks the name first, then the amount; the first empty field shows its toast and stops, so
     * at most one message appears.
     */
    private fun validateInputs(): Boolean {
        if (TextUtils.isEmpty(binding.nameInput.text.toString())) {
            Toast.makeText(requireContext(), getString(R.string.enter_creditor_name), Toast.LENGTH_SHORT).show()
            AnalyticsLogger.logEvent("payable_creditor_name_empty")
            return false
        }

        if (TextUtils.isEmpty(binding.addressInput.text.toString())) {
            Toast.makeText(requireContext(), getString(R.string.enter_credit), Toast.LENGTH_LONG).show()
            AnalyticsLogger.logEvent("payable_credit_amount_empty")
            return false
        }
        return true
    }

    /**
     * Each of the six known events navigates back; only the three successes post
     * PayablesChangedEvent so other screens reload. Null or any other value is only logged and the
     * screen stays.
     */
    private fun handleResultStatus(event: PayableEvent?) {
        when (event) {
            PayableEvent.PAYABLE_DELETED -> {
                Toast.makeText(activity, getString(R.string.deleted_successfully), Toast.LENGTH_SHORT).show()
                AnalyticsLogger.logEvent("payable_deleted")
                EventBus.getDefault().post(PayablesChangedEvent())
                activity?.onBackPressed()
            }
            PayableEvent.PAYABLE_EDITED -> {
                Toast.makeText(activity, getString(R.string.edited_successfully), Toast.LENGTH_SHORT).show()
                AnalyticsLogger.logEvent("payable_edited")
                EventBus.getDefault().post(PayablesChangedEvent())
                activity?.onBackPressed()
            }
            PayableEvent.PAYABLE_EDIT_FAILED -> {
                Toast.makeText(activity, getString(R.string.edit_failed), Toast.LENGTH_SHORT).show()
                AnalyticsLogger.logEvent("payable_edit_error")
                activity?.onBackPressed()
            }
            PayableEvent.PAYABLE_DELETE_FAILED -> {
                Toast.makeText(activity, getString(R.string.delete_failed), Toast.LENGTH_SHORT).show()
                AnalyticsLogger.logEvent("payable_delete_error")
                activity?.onBackPressed()
            }
            PayableEvent.PAYABLE_CREATED -> {
                Toast.makeText(activity, getString(R.string.created_successfully), Toast.LENGTH_SHORT).show()
                AnalyticsLogger.logEvent("payable_created")
                EventBus.getDefault().post(PayablesChangedEvent())
                activity?.onBackPressed()
            }
            PayableEvent.PAYABLE_CREATE_FAILED -> {
                Toast.makeText(activity, getString(R.string.create_failed), Toast.LENGTH_SHORT).show()
                AnalyticsLogger.logEvent("payable_create_error")
                activity?.onBackPressed()
            }
            else -> Logger.w("Unknown status: %s", event.toString())
        }
    }

    /**
     * Builds a new Payable from the current field text rather than editing the one from the
     * arguments, with the amount converted through AmountFormatter.parseCurrencyToCents.
     */
    fun save() {
        val name: String = binding.nameInput.text.toString()
        val buyerPhoneNumber: String = binding.phoneInput.text.toString()
        val bangladeshTakaAmount: Long = AmountFormatter.parseCurrencyToCents(binding.addressInput.text.toString())
        val note: String = binding.noteInput.text.toString()

        val payable = Payable(creditorName = name, creditorPhoneNumber = buyerPhoneNumber, note = note, amount = bangladeshTakaAmount)

        // Free tier is capped per item type; enterprise always stores in Firestore
        if (SubscriptionManager.isFreeTier()) {
            // Example: if the free-tier threshold for payables were 10, a newPayableId of 9
            // persists and a value of 10 opens the limit dialog.
            if (viewModel.newPayableId() < SubscriptionManager.getThreshold(SubscriptionLimit.PAYABLES)) {
                persistPayable(payable)
            } else showLimitReachedDialog()
        } else if (SubscriptionManager.hasProSubscription()) {
            persistPayable(payable)
        } else if (SubscriptionManager.hasEnterpriseSubscription()) {
            val firebaseUserId: String = AppPreferences.getFirebaseUserId(requireActivity())
            viewModel.savePayable(firebaseUserId, payable)
        }
    }

    /**
     * Saves to Firestore only when the remote config flag is on and allFirestoreParamsPresent
     * accepts the user id; otherwise the view model submits it locally.
     */
    private fun persistPayable(payable: Payable) {
        val firebaseUserId: String = AppPreferences.getFirebaseUserId(requireActivity())
        if (Firebase.remoteConfig.getBoolean(getString(R.string.is_firestore_backup_enabled)) &&
            FirestoreUtils.allFirestoreParamsPresent(firebaseUserId)
        ) viewModel.savePayable(firebaseUserId, payable)
        else viewModel.submitPayable(payable)
    }

    private fun showLimitReachedDialog() {
        val message = getString(R.string.max_items_reached, 20, getString(R.string.payables))
        MaterialDialog(requireContext()).show {
            title(R.string.app_name)
            message(text = message)
            // Only the OK button leads to onUpgradeConfirmed; cancel just closes the dialog.
            positiveButton(R.string.btn_ok) { onUpgradeConfirmed(it) }
            negativeButton(R.string.cancel)
        }
        // Logged each time the dialog is shown, whichever button is pressed.
        AnalyticsLogger.logEvent("payable_subs_pro_displayed")
    }

    private fun onUpgradeConfirmed(dialog: MaterialDialog) {
        // Posts the request carrying this fragment; whatever subscribes to UpgradeRequestEvent
        // runs the upgrade flow.
        EventBus.getDefault().post(UpgradeRequestEvent(this))
    }

    private fun deletePayable() {
        // The boolean from deleteDocumentFromFirestore chooses which view model delete runs, and
        // either one reports back through statusEvent.
        val firebaseUserId: String = AppPreferences.getFirebaseUserId(requireContext())
        // When the Firestore delete reports success, the view model deletes it in Firestore and
        // locally, and deletePayable is not called here; this uses firestoreId!!, which throws if
        // it is null.
        if (FirestoreUtils.deleteDocumentFromFirestore(
                requireContext(),
                firebaseUserId, payable.firestoreId
            )
        ) {
            viewModel.deletePayableFromFirestore(firebaseUserId, payable.firestoreId!!, payable.id)
        } else viewModel.deletePayable(payable.id)
    }
}
