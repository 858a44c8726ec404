/*
 * Builds the video list once, at construction. Each row's ImageView is created in code rather than
 * inflated from a layout. On bind, Glide loads the row's thumbnail and the tap is routed to an
 * optional listener.
 */
package adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import callbacks.HelpVideoSelectionListener
import com.bumptech.glide.Glide
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.data.HelpVideoTopic

/**
 * Help videos from the string arrays help_video_thumbnails and help_video_urls, one thumbnail row
 * per video; a tap hands the video to the listener.
 */
class HelpVideoListAdapter(
    context: Context,
    private val listener: HelpVideoSelectionListener?
) : RecyclerView.Adapter<HelpVideoListAdapter.VideoHolder>() {

    /**
     * zip pairs thumbnail i with url i and stops at the shorter array. The two arrays must
     * therefore stay in the same order and should be the same length.
     */
    private val videos: List<HelpVideoTopic> =
        context.resources.getStringArray(R.array.help_video_thumbnails)
            .zip(context.resources.getStringArray(R.array.help_video_urls)) { thumbnail, url -> HelpVideoTopic(thumbnail, url) }

    class VideoHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoHolder {
        val imageView = ImageView(parent.context)
        /**
         * The width fills the list and the height wraps the loaded image.
         */
        imageView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        /**
         * Keeps the thumbnail's aspect ratio, so the wrap_content height follows the scaled image
         * instead of the image's original height.
         */
        imageView.adjustViewBounds = true
        return VideoHolder(imageView)
    }

    override fun onBindViewHolder(holder: VideoHolder, position: Int) {
        val video = videos[position]
        // Glide ties the request to the view. Loading into a recycled view replaces its earlier
        // request, so an old thumbnail does not appear in a reused row.
        Glide.with(holder.imageView).load(video.thumbnailUrl).into(holder.imageView)
        holder.imageView.setOnClickListener { listener?.onHelpVideoSelected(video) }
    }

    /**
     * Fixed after construction, because nothing changes the videos list.
     */
    override fun getItemCount(): Int = videos.size
}
