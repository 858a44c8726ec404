package app.navigation

import org.valdator.bangla.taka.converter.data.RecordStatistics

/**
 * What the chart's label formatter reads from the overview: the statistics and the type names of
 * the debit and credit slices.
 */
interface ChartDataProvider {
    val statistics: RecordStatistics?
    fun getDebitTypeName(index: Int): String
    fun getCreditTypeName(index: Int): String
}
