/*
 * Marks record creation as failed on the record view model's status.
 */
package app.viewmodel

internal fun reportCreateErrorCoroutine(viewModel: RecordViewModel) {
	viewModel.status.value = RecordEvent.RECORD_CREATE_ERROR
}
