/*
 * Reports a failed invoice edit by posting INVOICE_EDIT_FAILED to status.
 */
package app.viewmodel

suspend fun InvoiceViewModel.invoiceEditFailedCoroutine(){
    status.postEvent(InvoiceEvent.INVOICE_EDIT_FAILED)
}
