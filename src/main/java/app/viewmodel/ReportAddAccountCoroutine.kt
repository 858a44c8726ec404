/*
 * Signals ADD_ACCOUNT through the account view model's event LiveData.
 */
package app.viewmodel

internal fun reportAddAccountCoroutine(viewModel: AccountViewModel) {
	viewModel._accountEvents.value = AccountActionType.ADD_ACCOUNT
}
