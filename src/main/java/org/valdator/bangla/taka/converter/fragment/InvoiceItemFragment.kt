/*
 * Creates or edits one invoice item: it picks an inventory from a spinner, checks the typed
 * quantity against that inventory's stock, then saves, or deletes the item after a confirmation
 * dialog. onAttach requires the host to implement InvoiceItemFragmentListener and gives it the
 * screen title. onCreateView reads the invoice and item from the navigation arguments, builds the
 * view model, and only then attaches the spinner and quantity listeners, which read binding and
 * viewModel. Save and delete results come back as view model events, and handleEvent turns them
 * into a toast, an analytics event and a back navigation.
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
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.persistence.SubscriptionManager
import app.ui.binding.InvoiceItemFormBinding
import logging.Logger
import app.navigation.InvoiceItemFragmentArgs
import app.navigation.InvoiceItemFragmentListener
import org.valdator.bangla.taka.converter.activity.R
import app.billing.AnalyticsLogger
import app.billing.AppPreferences
import app.billing.UiUtils
import app.viewmodel.InvoiceItemEditViewModel
import app.viewmodel.InvoiceItemEvent
import app.viewmodel.InvoiceItemViewModelFactory
import com.afollestad.materialdialogs.MaterialDialog

class InvoiceItemFragment : Fragment() {

    /**
     * Set in onAttach, and non-null from then on because onAttach throws otherwise.
     */
    private var listener: InvoiceItemFragmentListener? = null
    private var viewModelFactory: InvoiceItemViewModelFactory? = null

    // Also read by the spinner and quantity listeners of this package
    internal lateinit var binding: InvoiceItemFormBinding
    /**
     * Assigned in onCreateView before any listener or observer that reads it is attached.
     */
    internal lateinit var viewModel: InvoiceItemEditViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host must implement the listener: this fragment fails fast, while
        // InvoiceListFragment only logs the mismatch.
        if (context is InvoiceItemFragmentListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement InvoiceItemFragmentListener")
        }

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.frag_invoice_item, menu)
        UiUtils.hideMenuItems(menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_invoice_item, container, false)
        binding.lifecycleOwner = this

        // Both values come from the same arguments bundle, and requireArguments throws if the
        // fragment was created without one.
        val invoice = InvoiceItemFragmentArgs.fromBundle(requireArguments()).invoice
        val invoiceItem = InvoiceItemFragmentArgs.fromBundle(requireArguments()).invoiceItem

        val factory = InvoiceItemViewModelFactory(invoiceItem, invoice)
        viewModelFactory = factory
        // ViewModelProvider keyed to this fragment returns the existing view model after a
        // configuration change, so the factory's arguments only matter on first creation.
        viewModel = ViewModelProvider(this, factory)[InvoiceItemEditViewModel::class.java]

        binding.setViewModel(viewModel)

        // The title is the item's name, or a placeholder string for a new, unnamed item.
        if (!TextUtils.isEmpty(viewModel.invoiceItem.name)) {
            listener?.onTextEntered(viewModel.invoiceItem.name)
        } else {
            listener?.onTextEntered(getString(R.string.new_invoice_item))
        }

        val isVip = SubscriptionManager.hasEnterpriseSubscription()
        // The loaded inventories arrive through the inventoryNames observer below, not as a return
        // value.
        viewModel.loadInventories(isVip, AppPreferences.getFirebaseUserId(requireActivity()))

        // Each emission rebuilds the adapter. The preselect index comes from viewModel.inventories
        // but is applied to a spinner built from inventoryNames, so both lists must keep the same
        // order.
        viewModel.inventoryNames.observe(viewLifecycleOwner) { inventories ->
                val adapter = ArrayAdapter(requireContext(),
                    android.R.layout.simple_spinner_item, inventories)
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                binding.itemSpinner.adapter = adapter

                // Preselect the inventory matching the edited item
                val position = viewModel.inventories
                    .indexOfFirst { name -> name.name == invoiceItem.name }

                // Example: editing item "Rice" with inventories [Oil, Salt, Rice] selects position
                // 2. A new item with an empty name, or a name not in the list (position -1), keeps
                // the default selection. A null list throws here.
                if (!TextUtils.isEmpty(invoiceItem.name) && inventories!!.isNotEmpty() && position > -1) {
                    binding.itemSpinner.setSelection(position)

                } else {
                    Logger.log("Invoice name or inventory list is empty")
                }
            }

        // Both listeners receive the fragment and read binding and viewModel, so they must be
        // attached after those are set.
        binding.itemSpinner.onItemSelectedListener = InvoiceItemSpinnerListener(this)
        binding.inputField.addTextChangedListener(InvoiceItemAmountWatcher(this))
        // A null event throws on the !!.
        viewModel.events.observe(viewLifecycleOwner) { handleEvent(it!!) }

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.action_delete_invoice_item -> {
                val dialog = MaterialDialog(requireContext())
                    .title(R.string.app_name)
                    .message(R.string.are_you_sure)

                // deleteItem runs only on the positive button, and its outcome arrives later as
                // INVOICE_ITEM_DELETED.
                dialog.positiveButton(R.string.btn_yes) {
                        viewModel.deleteItem(
                            SubscriptionManager.hasEnterpriseSubscription(),
                            AppPreferences.getFirebaseUserId(requireActivity())) }

                dialog.negativeButton(R.string.cancel)
                dialog.show()
            }

            R.id.action_save_invoice_item -> {
                // Checks run in order: empty text, quantity below 1 (or too long for an Int), no
                // inventories, no selection, then stock. Each failure returns true without saving.
                if (TextUtils.isEmpty(binding.inputField.text)) {
                    AnalyticsLogger.logEvent("inv_quantity_empty")
                    Toast.makeText(requireContext(), getString(R.string.enter_inventory_quantity), Toast.LENGTH_SHORT)
                        .show()
                    return true

                } else if ((binding.inputField.text.toString().toIntOrNull() ?: 0) < 1) {
                    AnalyticsLogger.logEvent("inv_quantity_empty")
                    Toast.makeText(requireContext(), getString(R.string.enter_inventory_quantity), Toast.LENGTH_SHORT)
                        .show()
                    return true

                } else if (viewModel.inventories.isEmpty()) {
                    AnalyticsLogger.logEvent("inv_item_absent")
                    Toast.makeText(requireContext(), getString(R.string.inventory_item_not_found), Toast.LENGTH_SHORT)
                        .show()
                    return true

                } else if (binding.itemSpinner.selectedItemPosition < 0) {
                    AnalyticsLogger.logEvent("inv_item_absent")
                    Toast.makeText(requireContext(), getString(R.string.inventory_item_not_found), Toast.LENGTH_SHORT)
                        .show()
                    return true

                } else {
                    val inventory =
                        viewModel.inventories[binding.itemSpinner.selectedItemPosition]
                    // This parse cannot fail, because toIntOrNull already accepted the same text
                    // above.
                    val quantity = Integer.parseInt(binding.inputField.text.toString())

                    // With stock 5, a quantity of 6 is rejected and 5 is accepted. An edited
                    // item's own quantity counts as stock of its inventory.
                    val returned = if (inventory.name == viewModel.invoiceItem.name) viewModel.invoiceItem.quantity else 0
                    // Example: editing "Rice", which already has quantity 3, with stock 5 allows
                    // up to 8. Picking a different inventory gives no such credit.
                    if (quantity > inventory.quantity + returned) {
                        AnalyticsLogger.logEvent("inv_item_exceeds_quantity")
                        Toast.makeText(requireContext(),
                            getString(R.string.invoice_item_exceeds_quantity),
                            Toast.LENGTH_SHORT).show()
                        return true

                    } else {
                        val isVip = SubscriptionManager.hasEnterpriseSubscription()
                        // Completion is reported through viewModel.events as a created or edited
                        // event.
                        viewModel.saveItem(
                            isVip,
                            AppPreferences.getFirebaseUserId(requireActivity()),
                            inventory,
                            quantity)

                        AnalyticsLogger.logEvent("inv_item_saved")
                    }
                }
            }
        }

        // Every path that does not return early, including a started save or delete, returns
        // super's result.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger.logScreenView(
            "InvoiceItemFragment",
            InvoiceItemFragment::class.java.simpleName)
    }

    private fun handleEvent(event: InvoiceItemEvent) {
        // The keyboard is hidden before any of the three events is handled.
        UiUtils.hideKeyboard(requireActivity(), view)

        when(event) {
        // Each event shows a toast, logs its own analytics name and leaves the screen through the
        // host's back handling.
        InvoiceItemEvent.INVOICE_ITEM_CREATED -> {
            Toast.makeText(activity, getString(R.string.inventory_created), Toast.LENGTH_SHORT).show()
            AnalyticsLogger.logEvent("inv_item_created")
            activity?.onBackPressed() }

            InvoiceItemEvent.INVOICE_ITEM_EDITED -> {
                Toast.makeText(activity, getString(R.string.inventory_edited), Toast.LENGTH_SHORT).show()
                AnalyticsLogger.logEvent("inv_item_edited")
                activity?.onBackPressed() }

            InvoiceItemEvent.INVOICE_ITEM_DELETED -> {
                Toast.makeText(activity, getString(R.string.inventory_deleted), Toast.LENGTH_SHORT).show()
                AnalyticsLogger.logEvent("inv_item_deleted")
                activity?.onBackPressed() }
        }
    }
}
