/*
 * Builds a PayablePaymentViewModel for a ViewModelProvider from the payment and payable given at
 * construction, so the view model gets its constructor arguments.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.valdator.bangla.taka.converter.model.Payable
import org.valdator.bangla.taka.converter.model.Payment

class PayablePaymentViewModelFactory(
    private val payment: Payment,
    private val payable: Payable
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of PayablePaymentViewModel; any other
        // class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(PayablePaymentViewModel::class.java)) {
            // T is erased at runtime, so this cast is unchecked; the isAssignableFrom test above
            // makes it hold.
            @Suppress("UNCHECKED_CAST")
            return PayablePaymentViewModel(payment, payable) as T
        } else {
            throw IllegalArgumentException("Unknown view model class")
        }
    }
}
