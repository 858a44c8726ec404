/*
 * Outcomes of creating, editing and deleting a record, each with an error constant.
 */
package app.viewmodel

enum class RecordEvent {
    RECORD_CREATED,
    RECORD_CREATE_ERROR,
    RECORD_EDITED,
    RECORD_EDIT_ERROR,
    RECORD_DELETED,
    RECORD_DELETE_ERROR,
}
