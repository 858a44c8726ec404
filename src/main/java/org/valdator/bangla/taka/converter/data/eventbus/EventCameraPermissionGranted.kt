package org.valdator.bangla.taka.converter.data.eventbus

/**
 * Event for EventBus to indicate what camera permission is granted.
 */
class EventCameraPermissionGranted(val requestCode: Int)
