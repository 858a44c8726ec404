/*
 * Three actions on a record type: add, duplicate and delete.
 */
package app.viewmodel

enum class RecordTypeAction {
    ADD_RECORD_TYPE,
    DUPLICATE_RECORD_TYPE,
    DELETE_RECORD_TYPE,
}
