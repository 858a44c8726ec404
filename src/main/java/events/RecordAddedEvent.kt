package events

/**
 * Posted when a record has been saved.
 */
class RecordAddedEvent
