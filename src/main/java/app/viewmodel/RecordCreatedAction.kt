package app.viewmodel

/**
 * Posts [RecordEvent.RECORD_CREATED] to the record view model.
 */
internal class RecordCreatedAction(private val viewModel: RecordViewModel) {

    /**
     * Sets the value synchronously without suspending, so call it on the main thread.
     */
    fun runSuspend() {
        viewModel.status.value = RecordEvent.RECORD_CREATED
    }
}
