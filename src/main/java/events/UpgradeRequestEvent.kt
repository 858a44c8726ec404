package events

import androidx.fragment.app.Fragment

/**
 * Posted on the EventBus when a user confirms the upgrade offer shown at a free-tier limit; the
 * fragment is the screen that showed it.
 */
class UpgradeRequestEvent(val fragment: Fragment)
