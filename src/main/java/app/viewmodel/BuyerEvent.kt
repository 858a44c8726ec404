/*
 * Outcomes of creating, editing and deleting a buyer, each with a failure constant.
 */
package app.viewmodel

enum class BuyerEvent {
    BUYER_CREATED,
    BUYER_CREATE_FAILED,
    BUYER_EDITED,
    BUYER_EDIT_FAILED,
    BUYER_DELETED,
    BUYER_DELETE_FAILED,
}
