package org.valdator.bangla.taka.converter.data.eventbus

/**
 * Event for EventBus to indicate what storage permission is granted.
 */
class EventStoragePermissionGranted(val requestCode: Int)
