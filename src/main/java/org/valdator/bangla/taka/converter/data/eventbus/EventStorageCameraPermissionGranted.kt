package org.valdator.bangla.taka.converter.data.eventbus

/**
 * Event for EventBus to indicate what BOTH camera and storage permissions are granted.
 */
class EventStorageCameraPermissionGranted
