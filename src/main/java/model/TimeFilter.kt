package model

/**
 * The periods of the overview's period spinner, in spinner order.
 */
enum class TimeFilter {
    TIME_FILTER_THIS_WEEK,
    TIME_FILTER_THIS_MONTH,
    TIME_FILTER_LAST_MONTH,
    TIME_FILTER_THIS_YEAR,
    TIME_FILTER_CUSTOM
}
