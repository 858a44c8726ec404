/*
 * Holds a report row's binding and exposes its title text view for GoogleDriveFileAdapter to fill.
 */
package adapters

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ReportItemBinding

class ReportTitleViewHolder(
    val binding: ReportItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    val titleView: AppCompatTextView = binding.reportTitle
}
