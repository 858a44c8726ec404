package events

import org.valdator.bangla.taka.converter.data.RecordTypes

/**
 * Posted by BookkeepingService once the record types are read from the database.
 */
class RecordTypesLoadedEvent(val recordTypes: RecordTypes)
