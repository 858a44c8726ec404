package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.valdator.bangla.taka.converter.model.Payable
import org.valdator.bangla.taka.converter.model.Payment

class PaymentViewModelFactory2(
    private val payment: Payment,
    private val payable: Payable
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of PaymentViewModel2; any other
        // class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(PaymentViewModel2::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return PaymentViewModel2(payment, payable) as T
        } else {
            throw IllegalArgumentException("Unknown view model class")
        }
    }
}
