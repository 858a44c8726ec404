package org.valdator.bangla.taka.converter.data.eventbus

/**
 * Event for EventBus to indicate what ObjectBox delete process has been completed.
 */
class EventObjectBoxDeleteCompleted
