/*
 * Reports a successful record edit through the record view model's status.
 */
package app.viewmodel

internal fun reportRecordEditedCoroutine(viewModel: RecordViewModel) {
	viewModel.status.value = RecordEvent.RECORD_EDITED
}
