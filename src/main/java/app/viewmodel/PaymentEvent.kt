/*
 * Payment outcomes that both payment view models post through their single-event LiveData.
 */
package app.viewmodel

enum class PaymentEvent {
    PAYMENT_CREATED,
    PAYMENT_EDITED,
    PAYMENT_DELETED,
}
