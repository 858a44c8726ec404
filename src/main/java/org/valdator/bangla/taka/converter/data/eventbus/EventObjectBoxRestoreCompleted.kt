package org.valdator.bangla.taka.converter.data.eventbus

/**
 * Event for EventBus to indicate what ObjectBox restore process has been completed.
 */
class EventObjectBoxRestoreCompleted
