package org.valdator.bangla.taka.converter.data.eventbus

/**
 * Event for EventBus to indicate what DB delete process has been completed.
 */
class EventDbDeleteCompleted
