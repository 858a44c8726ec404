package events

/**
 * Posted when a record has been changed or deleted.
 */
class RecordEditedEvent
