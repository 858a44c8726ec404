/*
 * Creates or edits a payment for a receivable. It reads the receivable and the payment from the
 * navigation arguments, seeds a ReceivablePaymentViewModel with them, binds it to the layout and
 * sends the host either the debtor name or a new-payment title. The save and delete toolbar items
 * go through savePayment and deletePayment to the ViewModel. The ViewModel answers through
 * statusEvent, and the fragment then hides the keyboard, shows a toast, logs an analytics event
 * and navigates back. onAttach must find a MessageListener host before onCreateView runs, so that
 * the title message can reach it.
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.datePicker
import app.ui.binding.ReceivablePaymentBinding
import app.navigation.MessageListener
import app.navigation.PaymentFragmentArgs
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.model.Payment
import org.valdator.bangla.taka.converter.model.Receivable
import app.billing.AnalyticsLogger
import app.billing.AppPreferences
import app.billing.UiUtils
import app.viewmodel.PaymentEvent
import app.viewmodel.ReceivablePaymentViewModel
import app.viewmodel.ReceivablePaymentViewModelFactory
import java.util.Calendar

class PaymentFragment : Fragment() {
    private var listener: MessageListener? = null
    private lateinit var viewModel: ReceivablePaymentViewModel
    /**
     * Kept as a field, but used only to build the ViewModel in onCreateView.
     */
    private lateinit var paymentState: ReceivablePaymentViewModelFactory
    private lateinit var binding: ReceivablePaymentBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MessageListener) {
            listener = context
            // The options menu is enabled only after the host is confirmed as a MessageListener.
            setHasOptionsMenu(true)
        } else {
            // A host that is not a MessageListener fails at attach time, before any view is built.
            throw RuntimeException("$context must implement PaymentFragmentListener")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.frag_payment, menu)
        UiUtils.hideMenuItems(menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the binding
        this.binding = DataBindingUtil.inflate(this.layoutInflater, R.layout.fragment_payment, container, false)
        // The binding needs a lifecycle owner before its expressions can follow LiveData values in
        // the ViewModel.
        this.binding.setLifecycleOwner(this)

        // Receivable passed by the previous fragment.
        val receivable: Receivable = PaymentFragmentArgs.fromBundle(this.requireArguments()).getReceivable()

        // Payment to be edited.
        val payment: Payment = PaymentFragmentArgs.fromBundle(this.requireArguments()).getPayment()

        // Get a ViewModel factory.
        this.paymentState = ReceivablePaymentViewModelFactory(payment, receivable)
        // ViewModelProvider reuses an existing ReceivablePaymentViewModel across configuration changes, so
        // the factory's payment and receivable only seed the first instance.
        this.viewModel =
            ViewModelProvider(this, paymentState).get(ReceivablePaymentViewModel::class.java)
        this.binding.setViewModel(viewModel)
        // TextUtils.isEmpty treats null the same as "". A receivable with no debtor name gets the
        // new-payment title, and any other receivable is titled with its debtor name.
        if (TextUtils.isEmpty(this.viewModel.receivable.debtorName)) {
            listener?.onMessage(this.getString(R.string.new_payment))
        } else {
            listener?.onMessage(this.viewModel.receivable.debtorName)
        }

        // Open DatePicker
        binding.paymentAmountEdit.setOnClickListener { v ->
            val dateTime = Calendar.getInstance()
            // The picker opens on the date from the navigation argument. The chosen date goes only
            // to the ViewModel through setDate, and the payment argument is left unchanged.
            dateTime.timeInMillis = payment.date
            MaterialDialog(requireContext()).show {
                datePicker(null, null, dateTime) { _, date ->
                    viewModel.setDate(date.timeInMillis)
                }
            }
        }
        // The label text is the payment_amount string formatted with the currency symbol stored in
        // the preferences.
        binding.paymentDateLabel.text = this.getString(
            R.string.payment_amount,
            AppPreferences.getCurrencySymbol(this.requireActivity())
        )
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // re-created view does not add a second one.
        viewModel.statusEvent.observe(
            this.viewLifecycleOwner,
            Observer<PaymentEvent> { result ->
                UiUtils.hideKeyboard(
                    this.requireActivity(),
                    this.view
                )
                // Only these three events produce a toast, an analytics event and a back press.
                // Any other value only hides the keyboard.
                when (result) {
                    PaymentEvent.PAYMENT_CREATED -> {
                        Toast.makeText(
                            this.activity,
                            this.getString(R.string.created_successfully),
                            Toast.LENGTH_SHORT
                        ).show()
                        AnalyticsLogger.logEvent("payment_created")
                        // If the fragment is already detached, activity is null and no back
                        // navigation happens.
                        this.activity?.onBackPressed()
                    }
                    PaymentEvent.PAYMENT_EDITED -> {
                        Toast.makeText(
                            this.activity,
                            this.getString(R.string.edited_successfully),
                            Toast.LENGTH_SHORT
                        ).show()
                        AnalyticsLogger.logEvent("payment_edited")
                        this.activity?.onBackPressed()
                    }
                    PaymentEvent.PAYMENT_DELETED -> {
                        Toast.makeText(
                            this.activity,
                            this.getString(R.string.deleted_successfully),
                            Toast.LENGTH_SHORT
                        ).show()
                        AnalyticsLogger.logEvent("payment_deleted")
                        this.activity?.onBackPressed()
                    }
                }
            }
        )
        return this.binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_save_payment -> {
                // savePayment returns true only when the amount is empty. After a real save it
                // returns false, so the click also reaches super at the end.
                if (savePayment()) {
                    return true
                }
            }
            R.id.action_delete_payment -> {
                // Deletion never claims the click, so it always falls through to super as well.
                deletePayment()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // Analytics
        AnalyticsLogger.logScreenView("PaymentFragment", PaymentFragment::class.java.simpleName)
    }

    /**
     * Delete payment.
     */
    private fun deletePayment() {
        // The ViewModel delete runs only on the positive button. The result arrives later as
        // PAYMENT_DELETED through statusEvent.
        MaterialDialog(requireContext())
            .title(R.string.app_name)
            .message(R.string.are_you_sure)
            .positiveButton(R.string.btn_yes){
                this.viewModel.deletePayment()
            }
            .negativeButton(R.string.cancel)
            .show()
    }

    /**
     * Save payment, handle different scenarios:
     * Empty field
     * @return true if the amount is empty and the item is handled here
     */
    private fun savePayment(): Boolean {
        var handled: Boolean
        // Text made only of whitespace is not empty. For example, " " skips this branch and is
        // passed on to the ViewModel.
        if (TextUtils.isEmpty(this.binding.paymentDateEdit.text.toString())) {
            Toast.makeText(
                this.requireContext(),
                this.getString(R.string.enter_payment),
                Toast.LENGTH_LONG
            ).show()
            AnalyticsLogger.logEvent("payment_amount_empty")
            handled = true
        } else {
            // The raw text is handed over unparsed. Success comes back as PAYMENT_CREATED or
            // PAYMENT_EDITED through statusEvent.
            this.viewModel.savePayment(this.binding.paymentDateEdit.text.toString())
            return false
        }
        return handled
    }
}
