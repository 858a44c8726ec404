package events

import androidx.fragment.app.Fragment

/**
 * Posted by the inventory screen when the free-tier limit is reached and the user asks to upgrade;
 * the host activity opens the purchase screen.
 */
class EventSubscriptionRequested(val fragment: Fragment)
