package org.valdator.bangla.taka.converter.data.eventbus

/**
 * Event for EventBus to indicate what ObjectBox backup process has been completed.
 */
class EventObjectBoxBackupCompleted
