package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.valdator.bangla.taka.converter.model.Payment
import org.valdator.bangla.taka.converter.model.Receivable

class ReceivablePaymentViewModelFactory(
	private val payment: Payment, private val receivable: Receivable,
) :
	ViewModelProvider.Factory {
	@Suppress("UNCHECKED_CAST")
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		// Any requested class assignable from ReceivablePaymentViewModel gets one built from the payment and
		// receivable; all others throw.
		if (modelClass.isAssignableFrom(ReceivablePaymentViewModel::class.java)) {
			return ReceivablePaymentViewModel(payment, receivable) as T
		}
		throw IllegalArgumentException("Unknown view model class")
	}
}
