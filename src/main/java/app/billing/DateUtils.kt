/*
 * Turns epoch-millisecond values and Calendars into display strings with SimpleDateFormat, parses
 * some of those strings back, and compares Calendars or moves them to day, month and year
 * boundaries. Most setters change the Calendar they are given in place rather than returning a new
 * one, so a caller's Calendar is altered. Three of the formatters read a value of 0 as the current
 * time. getMonthRange picks a start date from AdsState and passes it, with the current date, to
 * getMonthsBetween, which walks backward one month at a time. WorkDay values convert to and from
 * Calendar using the zero-based month numbering of Calendar.MONTH.
 */
package app.billing

import android.content.Context
import logging.Logger
import app.persistence.AdsState
import com.google.firebase.Timestamp
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.model.WorkDay
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs

object DateUtils {

    // Generate a compact timestamp string for the current time
    fun formatFileTimestamp() =
        SimpleDateFormat("yyyyMMdd_HHmmss", Locale.UK)
            .format(currentTimeMillis())

    /**
     * A date of 0 is treated as unset, and the current time is formatted in its place.
     */
    fun formatDateTime(date: Long): String =
        SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault())
            .format(if (date != 0L) date else currentTimeMillis())

    fun formatTime(date: Long): String =
        SimpleDateFormat("HH:mm", Locale.getDefault())
            .format(if (date != 0L) date else currentTimeMillis())

    fun formatDate(date: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            .format(if (date != 0L) date else currentTimeMillis())


    fun currentTimeMillis(): Long =
        Calendar.getInstance().timeInMillis

    private const val MILLISECONDS_PER_SECOND = 1000L
    private const val SECONDS_PER_MINUTE = 60L

    fun daysToMillis(days: Long): Long =
        days * 24 * SECONDS_PER_MINUTE * 60 * MILLISECONDS_PER_SECOND

    fun nowMillis() =
        Calendar.getInstance().timeInMillis

    /**
     * The default of 365 days moves ahead by fixed-length days, not by a calendar year, so a leap
     * year gains no extra day.
     */
    fun getDateAfterDays(days: Long = 365L): Date =
        Date(nowMillis() + daysToMillis(days))

    fun getHalfHoursBetween(start: Long, end: Long): Int {
        val diff = end - start

        // An end at or before the start yields 0 rather than a negative count.
        if (diff <= 0L) return 0

        // 60 × 60 × 1000 / 2 = 1,800,000 ms per half hour.
        val halfHour = 60 * SECONDS_PER_MINUTE * MILLISECONDS_PER_SECOND / 2

        // Integer division drops any partial half hour: 5,400,000 ms gives 3, and 1,799,999 ms
        // gives 0.
        return (diff / halfHour).toInt()
    }

    fun isExpired(time: Long, duration: Long): Boolean =
        (time + daysToMillis(duration) > currentTimeMillis())

    fun isInvoiceOverdue(dueDate: String?): Boolean {
        //Invoice due is unspecified
        if (dueDate == null) return false

        return try {
            // The string must match the yyyy-MM-dd HH:mm pattern of createDateTimeFormat, and a
            // due moment earlier than now counts as overdue.
            createDateTimeFormat().parse(dueDate)!!.time < currentTimeMillis()
        } catch (e: ParseException) {
            // Text that does not parse, such as a date without its time part, is logged and
            // treated as not overdue.
            AnalyticsLogger.logException(e, "invoice_due_date_parse_error")
            false
        }
    }

    fun hasMonthRange() = getMonthRange().isNotEmpty()

    fun isSameDay(calendarDayOne: Calendar, calendarDayTwo: Calendar) =
        (calendarDayOne.get(Calendar.DAY_OF_MONTH) == calendarDayTwo.get(Calendar.DAY_OF_MONTH)
                && calendarDayOne.get(Calendar.MONTH) == calendarDayTwo.get(Calendar.MONTH)
                && calendarDayOne.get(Calendar.YEAR) == calendarDayTwo.get(Calendar.YEAR))

    /**
     * WorkDay.month is compared directly with Calendar.MONTH, so it only matches if it is
     * zero-based, with January as 0.
     */
    fun isSameWorkDay(workDay: WorkDay, calendarDay: Calendar) =
        (workDay.day == calendarDay.get(Calendar.DAY_OF_MONTH)
                && workDay.month == calendarDay.get(Calendar.MONTH)
                && workDay.year == calendarDay.get(Calendar.YEAR))

    fun isSameMonth(dayOne: Calendar, dayTwo: Calendar) =
        dayOne.get(Calendar.YEAR) == dayTwo.get(Calendar.YEAR) && dayOne.get(Calendar.MONTH) == dayTwo.get(Calendar.MONTH)

    fun isToday(day: Calendar) =
        isSameDay(day, Calendar.getInstance())

    fun isWorkDayToday(workDay: WorkDay) =
        isSameWorkDay(workDay, Calendar.getInstance())

    /**
     * Moves the Calendar to the first day of its current month at 00:00:00.000 and keeps the year
     * and month.
     */
    private fun setToStartOfMonth(calendar: Calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))
        setToStartOfDay(calendar)
    }

    fun setToStartOfDay(calendar: Calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMinimum(Calendar.HOUR_OF_DAY))
        calendar.set(Calendar.MINUTE, calendar.getActualMinimum(Calendar.MINUTE))
        calendar.set(Calendar.SECOND, calendar.getActualMinimum(Calendar.SECOND))
        calendar.set(Calendar.MILLISECOND, calendar.getActualMinimum(Calendar.MILLISECOND))
    }

    fun setToEndOfDay(calendar: Calendar) {
        // getActualMaximum gives 23:59:59.999, the last millisecond of the same day.
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMaximum(Calendar.HOUR_OF_DAY))
        calendar.set(Calendar.MINUTE, calendar.getActualMaximum(Calendar.MINUTE))
        calendar.set(Calendar.SECOND, calendar.getActualMaximum(Calendar.SECOND))
        calendar.set(Calendar.MILLISECOND, calendar.getActualMaximum(Calendar.MILLISECOND))
    }

    fun setToEndOfMonth(calendar: Calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        setToEndOfDay(calendar)
    }

    /**
     * Only the month that fromDate holds and the month that toDate holds are used, so the range
     * can span several months.
     */
    fun setToMonthBounds(fromDate: Calendar, toDate: Calendar) {
        setToStartOfMonth(fromDate)
        setToEndOfMonth(toDate)
    }

    fun calendarFromMillis(value: Long): Calendar {
        return Calendar.getInstance().apply { timeInMillis = value }
    }

    fun now(): Calendar = Calendar.getInstance()

    fun getYearString(calendar: Calendar = now()): String = calendar.get(Calendar.YEAR).toString()

    private fun getMonthName(calendar: Calendar): String =
        SimpleDateFormat("MMM", Locale.getDefault()).format(calendar.time)

    fun getMonthYearLabel(calendar: Calendar = now()): String =
        "${getMonthName(calendar)}, ${calendar.get(Calendar.YEAR)}"

    fun getPreviousMonthLabel(calendar: Calendar = now()): String {
        // Changes the Calendar that is passed in. With the default, a fresh now() absorbs the
        // change, but a caller's own Calendar ends up one month earlier.
        calendar.add(Calendar.MONTH, -1)
        return getMonthYearLabel(calendar)
    }

    /**
     * Returns the months strictly between the two dates, newest first, each set to the start of
     * its month. endDate is moved backward during the loop. Example within one year: March to June
     * gives 0 * 12 + 3 = 3, so the loop adds May, then April.
     */
    fun getMonthsBetween(startDate: Calendar, endDate: Calendar): MutableList<Calendar> {
        val months = mutableListOf<Calendar>()

        // Counts months from the year and month fields only and ignores the days: December of one
        // year to February of the next gives 1 × 12 + (1 − 11) = 2, and the loop then adds
        // January.
        val monthDiffRaw = (endDate.get(Calendar.YEAR) - startDate.get(Calendar.YEAR)) * 12 + (endDate.get(
            Calendar.MONTH) - startDate.get(Calendar.MONTH))

        val monthDifference = abs(monthDiffRaw)

        // Equal or adjacent months have no month strictly between them, so the list comes back
        // empty and endDate is left untouched.
        if (monthDifference < 2) return months

        for (i in 1 until monthDifference) {
            endDate.add(Calendar.MONTH, -1)

            if (isSameMonth(startDate, endDate)) break
            setToStartOfMonth(endDate)
            // Stores a clone because endDate keeps moving on later passes; adding endDate itself
            // would make every entry the same Calendar.
            months.add(endDate.clone() as Calendar)
        }

        return months
    }

    fun getMonthRange(currentDate: Calendar = now()): List<Calendar> {
        // A stored start date takes priority over the fallback date, and each one is read through
        // longValue as epoch millis.
        val expirationDate = AdsState.getStartDateSetting()
        val debugDate = AdsState.getFallbackStartDateSetting()

        when {
            expirationDate != null -> {
                // currentDate becomes endDate and is moved backward by getMonthsBetween, so a
                // Calendar supplied by the caller is altered.
                return getMonthsBetween(calendarFromMillis(expirationDate.longValue), currentDate)
            }
            debugDate != null -> {
                return getMonthsBetween(calendarFromMillis(debugDate.longValue), currentDate)
            }
            else -> {
                // With neither setting present, the start is two months back: for June the start
                // is April, the difference is 2, and the only month returned is May.
                return (currentDate.clone() as Calendar).apply {
                    add(Calendar.MONTH, -2)
                }.let { getMonthsBetween(it, currentDate) }
            }
        }
    }

    fun formatDateMillis(date: Long = currentTimeMillis()) =
        SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            .format(date)

    fun createDateFormat() = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

    fun createDateTimeFormat() = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    fun formatIsoDateTime(date: Long): String = createDateTimeFormat().format(date)

    /**
     * Unlike setToStartOfDay, this returns the same Calendar so calls can be chained.
     */
    fun clearTimeOfDay(calendar: Calendar): Calendar {
        return calendar.apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }

    // Convert WorkDay to Calendar
    fun toCalendar(workDay: WorkDay): Calendar = Calendar.getInstance().apply {
        set(Calendar.DAY_OF_MONTH, workDay.day)
        set(Calendar.MONTH, workDay.month)
        set(Calendar.YEAR, workDay.year)
        timeInMillis = workDay.entryTime
    }

    // Convert Calendar to WorkDay
    fun toWorkDay(cal: Calendar): WorkDay {
        // The month stays zero-based exactly as Calendar.MONTH reports it, and entryTime keeps the
        // full instant.
        return WorkDay(
            day = cal.get(Calendar.DAY_OF_MONTH),
            month = cal.get(Calendar.MONTH),
            year = cal.get(Calendar.YEAR),
            entryTime = cal.timeInMillis
        )
    }

    fun setWeekRange(fromDate: Calendar, toDate: Calendar, weekStartString: String, weekTodayString: String) {
        try {
            // The string must match dd/MM/yyyy. If it does not parse, fromDate falls back to seven
            // days before the time it already held.
            fromDate.time = createDateFormat().parse(weekStartString)!!
        } catch (e: ParseException) {
            Logger.error(e)
            fromDate.add(Calendar.DAY_OF_YEAR, -7)
        }

        try {
            toDate.time = createDateFormat().parse(weekTodayString)!!
        } catch (e: ParseException) {
            Logger.error(e)
            // If the end string does not parse, toDate falls back to the current time.
            toDate.timeInMillis = currentTimeMillis()
        }

        // The day bounds are applied after parsing, so the range runs from the start of the first
        // day to the last millisecond of the last day.
        setToStartOfDay(fromDate)
        setToEndOfDay(toDate)
    }

    fun setYearBounds(fromDate: Calendar, toDate: Calendar) {
        fromDate.set(Calendar.DAY_OF_YEAR, fromDate.getActualMinimum(Calendar.DAY_OF_YEAR))
        setToStartOfDay(fromDate)

        // The month is set before the day, so the day maximum is looked up for the last month of
        // the year, which has 31 days.
        toDate.set(Calendar.MONTH, toDate.getActualMaximum(Calendar.MONTH))
        toDate.set(Calendar.DAY_OF_MONTH, toDate.getActualMaximum(Calendar.DAY_OF_MONTH))
        setToEndOfDay(toDate)
    }

    fun setPreviousMonthRange(fromDate: Calendar, toDate: Calendar) {
        // Adding −1 month shortens the day when the earlier month is shorter (the 31st becomes the
        // 30th), and the start and end bounds of that previous month are then applied.
        fromDate.add(Calendar.MONTH, -1)
        setToStartOfMonth(fromDate)

        toDate.add(Calendar.MONTH, -1)
        setToEndOfMonth(toDate)
    }

    fun formatWithPattern(calendar: Calendar, pattern: String = "dd/MM/yyyy"): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.timeInMillis)

    // Get formatted date strings
    fun formatDate(cal: Calendar = now()): String = formatWithPattern(cal)
    fun formatDateMinusSixDays(cal: Calendar = now()): String =
        SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            .format(cal.timeInMillis - daysToMillis(6))

    fun formatDateRange(cal: Calendar = now()): String =
        "${formatDateMinusSixDays(cal)} - ${formatDate(cal)}"

    // Exit time in readable format, or a placeholder when not set
    fun formatExitTime(context: Context, workDay: WorkDay): String {
        // This check is needed because 0 marks an exit that was never set, and formatTime would
        // turn 0 into the current time.
        return if (workDay.exitTime == 0L) {
            context.getString(R.string.empty_time)
        } else {
            formatTime(workDay.exitTime)
        }
    }

    // Convert millis to a Firebase Timestamp; null gives a date one year ahead
    fun toTimestamp(millis: Long?): Timestamp = if (millis == null) Timestamp(getDateAfterDays())
    else Timestamp(Date(millis))
}
