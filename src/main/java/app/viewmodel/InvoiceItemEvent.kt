/*
 * Three constants for an invoice item created, edited or deleted.
 */
package app.viewmodel

enum class InvoiceItemEvent {
    INVOICE_ITEM_CREATED,
    INVOICE_ITEM_EDITED,
    INVOICE_ITEM_DELETED,
}
