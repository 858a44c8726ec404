package org.valdator.bangla.taka.converter.data.eventbus

/**
 * Event for EventBus to indicate what DB backup process has been completed.
 */
class EventDbBackupCompleted
