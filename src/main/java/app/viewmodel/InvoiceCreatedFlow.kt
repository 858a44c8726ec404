package app.viewmodel

/**
 * Reports that an invoice was created
 */
internal class InvoiceCreatedFlow(
        private val owner: InvoiceViewModel
) {

    /**
     * Emits INVOICE_CREATED through the owner's event holder; nothing here suspends.
     */
    suspend fun invokeCoroutine() {
        owner.eventsOf.value = (InvoiceEvent.INVOICE_CREATED)
    }
}
