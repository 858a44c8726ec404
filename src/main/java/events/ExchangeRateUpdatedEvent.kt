package events

/**
 * Posted by RateChangeDialog after a rate is saved; the converter and the rates list reload.
 */
class ExchangeRateUpdatedEvent
