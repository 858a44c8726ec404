/*
 * Marks a record edit as failed on the record view model's status.
 */
package app.viewmodel

internal fun reportRecordEditErrorCoroutine(viewModel: RecordViewModel) {
	viewModel.status.value = RecordEvent.RECORD_EDIT_ERROR
}
