/*
 * Builds pie-chart slice labels: values under THRESHOLD get an empty label, and others get a
 * record type name plus the value as a percent, formatted by AmountFormatter.
 */
package app.navigation

import android.text.TextUtils
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import app.billing.AmountFormatter

class ChartLabelFormatter(private val fragment: ChartDataProvider) : ValueFormatter {

    private val THRESHOLD = 5

    override fun getFormattedValue(v: Float, entry: Entry, dataSetIndex: Int,
                                   viewPortHandler: ViewPortHandler): String {
        if (v < THRESHOLD) return ""
        val index = entry.xIndex
        var recordType = fragment.getDebitTypeName(index)
        if (TextUtils.isEmpty(recordType)) {
            // Entries after the debit slices belong to credit types
            val stats = fragment.statistics
            // Credit slices follow the debit ones, so with 3 debit slices, x index 4 maps to
            // credit type 1.
            recordType = fragment.getCreditTypeName(index - stats!!.recordTypesPieChartDebitData.size)
        }
        return AmountFormatter.formatLabeledPercent(recordType, v)
    }
}
