/*
 * Feeds record type names to a spinner, with one entry per element of recordTypes.recordTypes and
 * the position as item id. getView inflates the row layout only when no recycled view is given. It
 * stores a TitleHolder as the new view's tag so later calls reuse the TextView already found.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.data.RecordTypes
import org.valdator.bangla.taka.converter.database.dao.DBRecordType


class RecordTypeSpinnerAdapter(private val context: Context, private val recordTypes: RecordTypes) :
    BaseAdapter() {
    override fun getCount(): Int {
        return recordTypes.recordTypes.size
    }

    override fun getItem(position: Int): Any {
        return recordTypes.recordTypes.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView
        // A new holder is built on each call but used only when a view is inflated. Recycled views
        // keep the holder they were tagged with.
        val spinnerRecordTypeHolder = TitleHolder()

        if (convertView == null) {
            convertView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.spinner_record_type, null)
            spinnerRecordTypeHolder.titleView = convertView.findViewById<TextView>(R.id.tvRecType)
            convertView.setTag(spinnerRecordTypeHolder)
        }
        val recordTypeView = (convertView.getTag() as TitleHolder).titleView
        // Elements are cast to DBRecordType, so any other element type throws here.
        recordTypeView!!.setText(
            (recordTypes.recordTypes.get(position) as DBRecordType).type
        )

        return convertView
    }
}
