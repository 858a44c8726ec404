/*
 * Wraps the records_list RecyclerView found inside a given view, so callers can set its layout
 * manager and adapter.
 */
package app.navigation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tonicartos.superslim.LayoutManager
import org.valdator.bangla.taka.converter.activity.R

internal class RecordListHolder(view: View?) {
    /**
     * A null view throws at construction, and the view must contain records_list.
     */
    private val recyclerView: RecyclerView = view!!.findViewById(R.id.records_list)

    fun setLayoutManager(layoutManager: LayoutManager) {
        recyclerView.layoutManager = layoutManager
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        recyclerView.adapter = adapter
    }
}
