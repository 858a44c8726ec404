package events

import org.valdator.bangla.taka.converter.data.RecordFilter

/**
 * Posted when the user sets a record filter in the filter dialog.
 */
class DashboardFilterUpdatedEvent(val filter: RecordFilter)
