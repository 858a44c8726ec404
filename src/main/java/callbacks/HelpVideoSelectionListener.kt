package callbacks

import org.valdator.bangla.taka.converter.data.HelpVideoTopic

/**
 * Implemented by the host of HelpVideoListFragment; called when a help video is tapped.
 */
interface HelpVideoSelectionListener {
    fun onHelpVideoSelected(video: HelpVideoTopic)
}
