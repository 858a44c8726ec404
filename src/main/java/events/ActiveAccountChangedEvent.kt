package events

/**
 * Posted by BookkeepingService when another account becomes the active one.
 */
class ActiveAccountChangedEvent
