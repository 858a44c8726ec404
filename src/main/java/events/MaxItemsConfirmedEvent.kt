package events

import androidx.fragment.app.DialogFragment

/**
 * Posted when the user confirms the record type limit prompt; the host opens the plans screen.
 */
class MaxItemsConfirmedEvent(val dialog: DialogFragment)
