package events

/**
 * Posted by ReceivableFragment when a receivable was created, edited or deleted; the receivables
 * overview reloads its figures.
 */
class ReceivablesChangedEvent
