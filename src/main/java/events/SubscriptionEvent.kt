package events

import androidx.fragment.app.DialogFragment

/**
 * Posted when the user confirms the account limit prompt; the host opens the plans screen.
 */
class SubscriptionEvent(val dialog: DialogFragment)
