/*
 * When invoked, asks the invoice view model to remove the invoice with the stored payable id.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class PayableDeleteCoroutine(private val viewModel: InvoiceViewModel, private val payableId: Long) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.removeInvoice(payableId)
    }
}
