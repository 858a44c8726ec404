/*
 * Shows a full-screen dialog that plays an animated GIF, chosen by the "ARG_RES_ID" argument, in a
 * zoomable PhotoView with a single close button. onCreateDialog inflates the help layout, hands
 * the image view to Glide, attaches the layout to an AlertDialog builder and removes the title bar
 * before returning the dialog.
 */
package org.valdator.bangla.taka.converter.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import org.valdator.bangla.taka.converter.activity.R

class HelpFragment : DialogFragment() {

    private lateinit var helpGifView: PhotoView

    companion object {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Use the Builder class for convenient dialog construction
        val builder = activity?.let { AlertDialog.Builder(it, android.R.style.Theme_Light_NoTitleBar_Fullscreen) }
            ?: throw IllegalStateException("Activity cannot be null")

        val inflater = requireActivity().layoutInflater;
        val root = inflater.inflate(R.layout.fragment_help, null)

        helpGifView = root.findViewById(R.id.imHelp) as PhotoView
        // A Bundle without the key gives 0 and a missing arguments bundle gives null, so callers
        // should always set ARG_RES_ID.
        Glide.with(this).asGif().load(arguments?.getInt("ARG_RES_ID")).into(helpGifView)

        builder.setView(root)
            .setNegativeButton(getString(R.string.close)) { _, _ -> this.dialog?.cancel() }

        // Create the AlertDialog object and return it
        val dialog = builder.create()
        // Requested on the created dialog before it is shown, because window features must be set
        // before the content is installed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

}
