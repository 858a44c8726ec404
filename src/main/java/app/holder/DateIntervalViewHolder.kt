package app.holder

import android.widget.ImageView
import android.widget.TextView

/**
 * Views of one row of the period spinner: the period name, its dates and the filter edit button.
 */
class DateIntervalViewHolder {
    var intervalView: TextView? = null
    var intervalTimeView: TextView? = null
    var editFilterButton: ImageView? = null
}
