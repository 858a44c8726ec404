package org.valdator.bangla.taka.converter.data.eventbus

/**
 * Event for EventBus to indicate what RecordType item has been added.
 */
class EventRecordTypeAdded(
    var recordTypeId: Long = Long.MIN_VALUE
)
