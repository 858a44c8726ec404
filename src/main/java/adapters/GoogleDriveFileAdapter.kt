/*
 * Lists Drive file holders by name and reports a tapped row to the listener. Each bind stores the
 * row's GoogleDriveFileHolder in the root view's tag and attaches one shared click listener. That
 * listener reads the holder back from the tag, logs an analytics event and, only if a listener was
 * given, calls onFileSelected.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.billing.AnalyticsLogger
import app.navigation.DriveFileCallback
import app.ui.binding.ReportItemBinding
import org.valdator.bangla.taka.converter.model.GoogleDriveFileHolder

class GoogleDriveFileAdapter(
    private val listener: DriveFileCallback?,
    private val fileHolders: List<GoogleDriveFileHolder>
) : RecyclerView.Adapter<ReportTitleViewHolder>() {

    /**
     * The event is logged before the null check, so taps are counted even when no listener is set.
     */
    private val clickListener = View.OnClickListener { view ->
        run onClick@{
            AnalyticsLogger.logEvent("pdf_report_selected")
            val holder = view.tag as GoogleDriveFileHolder
            listener ?: return@onClick
            listener.onFileSelected(holder)
        }
    }

    override fun getItemCount(): Int = fileHolders.size

    override fun onBindViewHolder(holder: ReportTitleViewHolder, position: Int) = bindItem(holder, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportTitleViewHolder = ReportTitleViewHolder(
        ReportItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    fun bindItem(holder: ReportTitleViewHolder, position: Int) {
        val item = fileHolders[position]
        holder.titleView.text = item.name

        holder.binding.root.apply {
            tag = item
            setOnClickListener(clickListener)
        }
    }
}
