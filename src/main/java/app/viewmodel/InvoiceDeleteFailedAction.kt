package app.viewmodel

/**
 * Posts [InvoiceEvent.INVOICE_DELETE_FAILED] to the invoice view model.
 */
internal class InvoiceDeleteFailedAction(private val viewModel: InvoiceViewModel) {

    /**
     * Sets the value synchronously without suspending, so call it on the main thread.
     */
    fun runSuspend() {
        viewModel.events.value = InvoiceEvent.INVOICE_DELETE_FAILED
    }
}
