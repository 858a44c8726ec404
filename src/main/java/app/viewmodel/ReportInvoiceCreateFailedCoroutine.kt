/*
 * Publishes INVOICE_CREATE_FAILED to the invoice view model's events.
 */
package app.viewmodel

internal fun reportInvoiceCreateFailedCoroutine(viewModel: InvoiceViewModel) {
	viewModel.events.value = InvoiceEvent.INVOICE_CREATE_FAILED
}
