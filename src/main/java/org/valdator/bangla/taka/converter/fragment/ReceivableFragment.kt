/*
 * Shows a form for one receivable, used to create, edit or delete it. The Receivable passed in the
 * navigation arguments seeds a ReceivableViewModel through its factory, and the layout is
 * data-bound to that view model. Menu actions validate the form, then save or delete along a path
 * chosen by subscription tier, remote config and Firestore state. The view model's statusEvent
 * drives handleStatus, which shows feedback and closes the screen. onCreateView must run before
 * the menu, onStart and click handlers, because they all read the receivable and viewModel it
 * sets; the host activity supplies the title and add-payment callbacks.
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
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing.AnalyticsLogger
import app.billing.AppPreferences
import app.billing.AmountFormatter
import app.billing.IntentHelper
import app.billing.UiUtils
import app.navigation.ReceivableActionListener2
import app.navigation.ReceivableFragmentArgs
import app.persistence.SubscriptionLimit
import app.persistence.SubscriptionManager
import app.ui.binding.ReceivableFormBinding
import app.viewmodel.ReceivableEvent
import app.viewmodel.ReceivableViewModel
import app.viewmodel.ReceivableViewModelFactory
import adapters.ReceivablePaymentAdapter
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import org.greenrobot.eventbus.EventBus
import com.afollestad.materialdialogs.datetime.datePicker
import logging.Logger
import com.afollestad.materialdialogs.MaterialDialog
import events.ReceivablesChangedEvent
import events.UpgradeRequestEvent
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.firestore.FirestoreUtils
import org.valdator.bangla.taka.converter.model.Receivable
import java.util.Calendar

class ReceivableFragment : Fragment() {
    private lateinit var binding: ReceivableFormBinding
    /**
     * Set from the navigation arguments in onCreateView. It supplies the phone number, the ids
     * used for deletion and the date picker's start date, but saving builds a fresh Receivable
     * from the form fields instead.
     */
    private lateinit var receivable: Receivable
    /**
     * Stays null when the host context does not implement the interface; every use goes through ?.
     * so the title and add-payment calls are then silently skipped.
     */
    private var listener: ReceivableActionListener2? = null
    private lateinit var viewModel: ReceivableViewModel
    private lateinit var viewModelFactory: ReceivableViewModelFactory

    /**
     * Every known status closes the screen. Only the three success cases post ReceivablesChangedEvent, so a
     * failed operation leaves other screens unrefreshed. A null status falls through to the
     * warning branch.
     */
    private fun handleStatus(status: ReceivableEvent?) {
        when (status) {
            ReceivableEvent.RECEIVABLE_CREATED -> {
                Toast.makeText(activity, getString(R.string.created_successfully), Toast.LENGTH_SHORT).show()
                AnalyticsLogger.logEvent("recv_created")
                EventBus.getDefault().post(ReceivablesChangedEvent())
                activity?.onBackPressed()
            }

            ReceivableEvent.RECEIVABLE_CREATE_FAILED -> {
                Toast.makeText(activity, getString(R.string.create_failed), Toast.LENGTH_SHORT).show()
                AnalyticsLogger.logEvent("recv_create_error")
                activity?.onBackPressed()
            }

            ReceivableEvent.RECEIVABLE_EDITED -> {
                Toast.makeText(activity, getString(R.string.edited_successfully), Toast.LENGTH_SHORT).show()
                AnalyticsLogger.logEvent("recv_edited")
                EventBus.getDefault().post(ReceivablesChangedEvent())
                activity?.onBackPressed()
            }

            ReceivableEvent.RECEIVABLE_EDIT_FAILED -> {
                Toast.makeText(activity, getString(R.string.edit_failed), Toast.LENGTH_SHORT).show()
                AnalyticsLogger.logEvent("recv_edit_error")
                activity?.onBackPressed()
            }

            ReceivableEvent.RECEIVABLE_DELETED -> {
                Toast.makeText(activity, getString(R.string.deleted_successfully), Toast.LENGTH_SHORT).show()
                AnalyticsLogger.logEvent("recv_deleted")
                EventBus.getDefault().post(ReceivablesChangedEvent())
                activity?.onBackPressed()
            }

            ReceivableEvent.RECEIVABLE_DELETE_FAILED -> {
                Toast.makeText(activity, getString(R.string.delete_failed), Toast.LENGTH_SHORT).show()
                AnalyticsLogger.logEvent("recv_delete_error")
                activity?.onBackPressed()
            }

            else -> Logger.warning("Unknown status: %s", status.toString())
        }
    }

    /**
     * Checks only for empty text in the name field (etFirst) and the amount field (etThird),
     * stopping at the first failure so one toast shows at a time. Whitespace-only text is not
     * empty for TextUtils.isEmpty, so it passes.
     */
    private fun validateInputs(): Boolean {
        if (TextUtils.isEmpty(binding.etFirst.text.toString())) {
            Toast.makeText(requireContext(), getString(R.string.enter_debtor_name), Toast.LENGTH_SHORT).show()
            AnalyticsLogger.logEvent("recv_debtor_name_empty")
            return false
        }
        if (TextUtils.isEmpty(binding.etThird.text.toString())) {
            Toast.makeText(requireContext(), getString(R.string.enter_debt), Toast.LENGTH_LONG).show()
            AnalyticsLogger.logEvent("recv_debt_amount_empty")
            return false
        }
        return true
    }

    /**
     * Uses Firestore only when the remote config flag is true and FirestoreUtils accepts the user
     * id; an unset flag reads as false from remote config, which sends the save to the local view
     * model path.
     */
    private fun persistReceivable(receivable: Receivable) {
        val context: Context = requireActivity()
        val firebaseUserId = AppPreferences.getFirebaseUserId(context)
        val isFirestoreBackupEnabled = Firebase.remoteConfig.getBoolean(getString(R.string.is_firestore_backup_enabled))

        if (isFirestoreBackupEnabled && FirestoreUtils.allFirestoreParamsPresent(firebaseUserId)) {
            viewModel.saveToFirestore(firebaseUserId, receivable)
        } else {
            viewModel.save(receivable)
        }
    }

    /**
     * The OK button posts an UpgradeRequestEvent carrying this fragment, and Cancel only
     * dismisses. The analytics event is logged when the dialog is shown, whatever the user picks.
     */
    private fun showMaxItemsDialog() {
        val context: Context = requireContext()
        val message = getString(R.string.max_items_reached, 20,
                getString(R.string.receivables)
        )

        MaterialDialog(context).show {
            title(R.string.app_name)
            message(text = message)
            positiveButton(R.string.btn_ok) {
                EventBus.getDefault().post(UpgradeRequestEvent(this@ReceivableFragment))
            }
            negativeButton(R.string.cancel)
        }
        AnalyticsLogger.logEvent("recv_subs_pro_displayed")
    }

    /**
     * The boolean returned by FirestoreUtils chooses the view model call: true deletes by
     * firestoreId and local id together, false deletes by local id only. The !! means firestoreId
     * must be non-null whenever the Firestore delete reports success, or this throws.
     */
    private fun deleteReceivable() {
        val context: Context = requireContext()
        val firebaseUserId = AppPreferences.getFirebaseUserId(context)
        val hasDeleted = FirestoreUtils.deleteDocumentFromFirestore(requireContext(), firebaseUserId, receivable.firestoreId)

        if (hasDeleted) {
            viewModel.deleteReceivableFromFirestore(firebaseUserId, receivable.firestoreId!!, receivable.id)
        } else {
            viewModel.deleteReceivable(receivable.id)
        }
    }

    /**
     * A missing listener is only logged, so the fragment keeps working without it.
     * setHasOptionsMenu(true) is what makes onCreateOptionsMenu and onOptionsItemSelected get
     * called for this fragment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ReceivableActionListener2) {
            this.listener = context
        } else {
            Logger.error("$context must implement ReceivableFragmentListener")
        }
        setHasOptionsMenu(true)
    }

    /**
     * The call item is hidden and disabled when the argument receivable has no phone. Delete is
     * disabled on a different rule per tier: without an enterprise subscription when the view
     * model's id is 0, and with one when its firestoreId is empty. For example, an enterprise user
     * editing an item with id 5 but no firestoreId gets a disabled delete.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.frag_receivable, menu)
        UiUtils.hideMenuItems(menu)
        if (TextUtils.isEmpty(receivable.debtorPhoneNumber)) {
            menu.findItem(R.id.action_call_debtor)?.isEnabled = false
            menu.findItem(R.id.action_call_debtor)?.isVisible = false // hide the menu item
        }
        if (!SubscriptionManager.hasEnterpriseSubscription()) {
            if (viewModel.receivable.id == 0L) {
                menu.findItem(R.id.action_delete_receivable).isEnabled = false
            }
        } else {
            if (TextUtils.isEmpty(viewModel.receivable.firestoreId)) {
                menu.findItem(R.id.action_delete_receivable).isEnabled = false
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The order matters: binding, arguments, factory and view model must all exist before the
     * click handlers and observer below, which capture viewModel. Setting lifecycleOwner lets
     * LiveData bound in the layout update the views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_receivable, container, false)
        binding.lifecycleOwner = this
        val args = ReceivableFragmentArgs.fromBundle(requireArguments())
        this.receivable = args.receivable
        viewModelFactory = ReceivableViewModelFactory(receivable)
        viewModel = ViewModelProvider(this, viewModelFactory).get(ReceivableViewModel::class.java)
        binding.viewModel = viewModel

        // Set the date picker dialog
        binding.etFourth.setOnClickListener { view: View ->
            val myCalendar = Calendar.getInstance()
            // The picker opens on the date passed in the arguments, not on a date already chosen
            // in this session. The chosen date is written only to the view model.
            myCalendar.timeInMillis = receivable.date

            val dialog = MaterialDialog(requireContext())
            dialog.datePicker(currentDate = myCalendar) { _: MaterialDialog, date: Calendar ->
                viewModel.setDate(date.timeInMillis)
            }
            dialog.show()
        }


        // The screen title is the debtor name held by the view model, or the new-receivable string
        // when that name is empty.
        if (!TextUtils.isEmpty(viewModel.debtorNameLiveData.value)) listener?.onMessage3(viewModel.debtorNameLiveData.value.toString())
        else listener?.onMessage3(getString(R.string.new_receivable))

        binding.textView5.text = getString(R.string.receivable_amount, AppPreferences.getCurrencySymbol(requireActivity()))
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // The payment list is built from the argument receivable and reports through the same
            // listener, so it also does nothing when the listener is null.
            adapter = ReceivablePaymentAdapter(requireActivity(), listener, receivable)
        }
        // The current field texts are pushed into the view model before the host is asked to add a
        // payment, so the view model holds what was typed. updateInputs takes them in the order
        // name, amount, note, phone, not in field-number order.
        binding.fab.setOnClickListener { view: View ->
            UiUtils.hideKeyboard(activity, binding.root)
            viewModel.updateInputs(
                    binding.etFirst.text.toString(),
                    binding.etThird.text.toString(),
                    binding.etFifth.text.toString(),
                    binding.etSecond.text.toString()
            )
            listener?.onAddPayment(receivable)
        }

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed. The
        // keyboard is hidden before handleStatus may close the screen.
        viewModel.statusEvent.observe(viewLifecycleOwner) { status: ReceivableEvent? ->
            UiUtils.hideKeyboard(requireActivity(), requireView())
            handleStatus(status)
        }

        return binding.root
    }

    /**
     * An invalid save returns true early and consumes the event; every other path falls through to
     * super. Delete runs only from the confirmation dialog's Yes button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_delete_receivable -> {
                val context: Context = requireContext()
                MaterialDialog(context).show {
                    title(R.string.app_name)
                    message(R.string.are_you_sure)
                    positiveButton(R.string.btn_yes) {
                        deleteReceivable()
                    }
                    negativeButton(R.string.cancel)
                }
            }

            R.id.action_save_receivable -> {
                if (!validateInputs()) return true
                saveReceivable()
            }

            R.id.action_call_debtor -> {
                AnalyticsLogger.logEvent("debtor_called")
                IntentHelper.dialPhone(receivable.debtorPhoneNumber, requireActivity())
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger.logScreenView("ReceivableFragment", ReceivableFragment::class.java.simpleName)
    }

    override fun onStart() {
        super.onStart()
        // The value from getNewId is the same one saveReceivable compares against the free-tier
        // threshold.
        AnalyticsLogger.logEventWithParam("recv_displayed", value = viewModel.getNewId())
    }

    /**
     * Builds a new Receivable from the form text only, passing no id or date, so those take the
     * constructor's defaults. The amount is converted to cents by AmountFormatter. For the free
     * tier, if the threshold were 20, a getNewId of 19 saves and 20 shows the upgrade dialog.
     */
    fun saveReceivable() {
        val debtorName: String = binding.etFirst.text.toString()
        val debtorPhoneNumber: String = binding.etSecond.text.toString()
        val debt: Long = AmountFormatter.parseCurrencyToCents(binding.etThird.text.toString())
        val description: String = binding.etFifth.text.toString()
        val addedReceivable = Receivable(
                amount = debt,
                debtorName = debtorName,
                debtorPhoneNumber = debtorPhoneNumber,
                note = description
        )

        if (SubscriptionManager.isFreeTier()) {
            if (viewModel.getNewId() < SubscriptionManager.getThreshold(SubscriptionLimit.RECEIVABLES)) {
                persistReceivable(addedReceivable)
            } else {
                showMaxItemsDialog()
            }

        } else if (SubscriptionManager.hasProSubscription()) {
            persistReceivable(addedReceivable)
        } else if (SubscriptionManager.hasEnterpriseSubscription()) {
            val firebaseUserId = AppPreferences.getFirebaseUserId(requireActivity())
            viewModel.saveToFirestore(firebaseUserId, addedReceivable)
        }
    }
}
