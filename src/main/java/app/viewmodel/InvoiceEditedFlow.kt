package app.viewmodel

/**
 * Reports that an invoice was edited
 */
internal class InvoiceEditedFlow(
        private val owner: InvoiceViewModel
) {

    /**
     * Emits INVOICE_EDITED through the owner's event holder; nothing here suspends.
     */
    suspend fun invokeCoroutine() {
        owner.eventsOf.value = (InvoiceEvent.INVOICE_EDITED)
    }
}
