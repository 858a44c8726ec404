package events

import java.util.Calendar

/**
 * Posted when the overview's period changes; the record list follows the same from/to range.
 */
class DashboardFilterChangedEvent(val fromDate: Calendar?, val toDate: Calendar?)
