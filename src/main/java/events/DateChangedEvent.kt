package events

import java.util.Calendar

/**
 * Posted (sticky) when the attendance day changes or a work day of that day is stored; the
 * presence lists reload for the day.
 */
class DateChangedEvent(val day: Calendar)
