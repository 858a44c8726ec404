/*
 * Edits a single payment belonging to a payable. Navigation arguments supply the payable and the
 * payment, which seed a PayablePaymentViewModel through its factory, and the layout binds to that
 * view model. The view model reports outcomes as PaymentEvent values on eventLiveData. Created,
 * edited and deleted events each show a toast, log an analytics event and go back. The save item
 * passes the entered text to savePayment, the delete item confirms before calling deletePayment,
 * and a date picker feeds setDate. The hosting activity must implement MessageCallback, which
 * receives the screen title.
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
import app.billing.AnalyticsLogger
import app.billing.AppPreferences
import app.billing.UiUtils
import app.navigation.MessageCallback
import app.navigation.PayablePaymentArgs
import app.ui.binding.PaymentBaseBinding
import app.viewmodel.PaymentEvent
import app.viewmodel.PayablePaymentViewModel
import app.viewmodel.PayablePaymentViewModelFactory
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.datePicker
import java.util.Calendar
import org.valdator.bangla.taka.converter.activity.R

open class PayablePaymentFragment : Fragment() {

	private lateinit var binding: PaymentBaseBinding

	private lateinit var viewModel: PayablePaymentViewModel
	private lateinit var viewModelFactory: PayablePaymentViewModelFactory
	private var listener: MessageCallback? = null

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_payable_payment, container, false)
		binding.lifecycleOwner = this

		val payable = PayablePaymentArgs.fromBundle(requireArguments()).payable
		val payment = PayablePaymentArgs.fromBundle(requireArguments()).payment

		viewModelFactory = PayablePaymentViewModelFactory(payment, payable)
		// A provider scoped to this fragment returns the existing view model after a configuration
		// change, so the factory's arguments only matter on first creation.
		viewModel = ViewModelProvider(this, viewModelFactory).get(PayablePaymentViewModel::class.java)

		binding.viewModel = viewModel

		// The title is the creditor name, or the "new payment" string when the name is empty.
		if (TextUtils.isEmpty(viewModel.payable.creditorName)) {
			listener?.onMessage(getString(R.string.new_payment))
		} else {
			listener?.onMessage(viewModel.payable.creditorName)
		}

		// Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
		// events never touch a dead view.
		viewModel.eventLiveData.observe(viewLifecycleOwner) { event ->
			UiUtils.hideKeyboard(requireActivity(), view)

			// A null event would throw here. Every PaymentEvent case ends by going back to the
			// previous screen.
			when (event!!) {
				PaymentEvent.PAYMENT_CREATED -> {
					Toast.makeText(activity, getString(R.string.created_successfully), Toast.LENGTH_SHORT).show()
					AnalyticsLogger.logEvent("payable_payment_created")
					activity?.onBackPressed()
				}
				PaymentEvent.PAYMENT_EDITED -> {
					Toast.makeText(activity, getString(R.string.edited_successfully), Toast.LENGTH_SHORT).show()
					AnalyticsLogger.logEvent("payable_payment_edited")
					activity?.onBackPressed()
				}
				PaymentEvent.PAYMENT_DELETED -> {
					Toast.makeText(activity, getString(R.string.deleted_successfully), Toast.LENGTH_SHORT).show()
					AnalyticsLogger.logEvent("payable_payment_deleted")
					activity?.onBackPressed()
				}
			}
		}

		// Clicking etPaymentAmount opens the date picker. The picker starts from payment.date in
		// the arguments, not from a date chosen earlier through setDate.
		binding.etPaymentAmount.setOnClickListener {
			val fromDate = Calendar.getInstance()
			fromDate.timeInMillis = payment.date
			val dialog = MaterialDialog(requireContext())
			// The two nulls leave the picker without minimum or maximum date bounds. The chosen
			// time in milliseconds goes to the view model.
			dialog.datePicker(null, null, fromDate) { _, dateTime ->
				viewModel.setDate(dateTime.timeInMillis)
			}
			dialog.show()
		}

		// Fills the amount label with the currency symbol from AppPreferences, for example "৳" if
		// that is the stored symbol.
		binding.tvPaymentAmount.text = getString(R.string.payment_amount, AppPreferences.getCurrencySymbol(requireActivity()))

		return binding.root
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Fails fast at attach time, so onCreateView's title messages always have a host to reach.
		if (context !is MessageCallback) {
			throw RuntimeException("$context must implement PayablePaymentFragmentListener")
		} else {
			listener = context
		}
		// Required for this fragment's save and delete menu items to appear and be dispatched.
		setHasOptionsMenu(true)
	}

	override fun onResume() {
		super.onResume()
		AnalyticsLogger.logScreenView("PayablePaymentFragment", javaClass.simpleName)
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		inflater.inflate(R.menu.frag_payment, menu)
		UiUtils.hideMenuItems(menu)
		super.onCreateOptionsMenu(menu, inflater)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			R.id.action_save_payment -> {
				// When etPaymentDate is empty, a long toast is shown and true is returned, which
				// consumes the click without saving.
				if (TextUtils.isEmpty(binding.etPaymentDate.text.toString())) {
					Toast.makeText(requireContext(), getString(R.string.enter_payment), Toast.LENGTH_LONG).show()
					AnalyticsLogger.logEvent("payment_amount_empty")
					return true
				} else {
					// The raw text is passed on unchanged, and the view model does any parsing.
					viewModel.savePayment(binding.etPaymentDate.text.toString())
				}
			}
			R.id.action_delete_payment -> {
				val dialog = MaterialDialog(requireContext()).title(R.string.app_name).message(R.string.are_you_sure)
				// Deletion runs only on the positive button. Cancel just closes the dialog.
				dialog.positiveButton(R.string.btn_yes) {
					viewModel.deletePayment()
				}
				dialog.negativeButton(R.string.cancel)
				dialog.show()
			}
		}

		// Save and delete both fall through here. Fragment's default returns false, so only the
		// empty-input branch reports the item as consumed.
		return super.onOptionsItemSelected(item)
	}
}
