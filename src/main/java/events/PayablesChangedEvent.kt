package events

/**
 * Posted by PayableFragment when a payable was created, edited or deleted; the payables overview
 * reloads its figures.
 */
class PayablesChangedEvent
