/*
 * Three account actions: adding, deleting and duplicating an account.
 */
package app.viewmodel

enum class AccountActionType {
    ADD_ACCOUNT,
    DELETE_ACCOUNT,
    DUPLICATE_ACCOUNT,
}
