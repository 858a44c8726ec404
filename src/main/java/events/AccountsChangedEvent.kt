package events

/**
 * Posted when an account is added or deleted; accountId names the account that changed, when known.
 */
class AccountsChangedEvent(val accountId: Long = Long.MIN_VALUE)
