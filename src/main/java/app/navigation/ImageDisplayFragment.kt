/*
 * Shows one image full screen in a zoomable view inside an alert dialog with close, send and
 * delete buttons. onCreateDialog must run first, because it reads the URI and tag from the
 * arguments set by ImageDisplayFactory. The tag is a string resource id that picks which analytics
 * event is logged and which parent fragment is told about a delete.
 */
package app.navigation

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.billing.AnalyticsLogger
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.dialog.RecordDialog
import org.valdator.bangla.taka.converter.fragment.InventoryFragment
import logging.Logger

// Argument keys for the image URI and the dialog tag
const val ARG_IMG_URI = "ARG_IMG_URI"
const val ARG_TAG = "ARG_TAG"

class ImageDisplayFragment : DialogFragment() {

    /**
     * Set only in onCreateDialog from the arguments, so reading it earlier, or when no arguments
     * were set, throws.
     */
    private lateinit var imageUri: Uri
    private lateinit var imageView: PhotoView
    /**
     * Stays 0 if no arguments were set, and 0 matches neither known tag.
     */
    private var tag: Int = 0

    private fun dismissDialog(di: DialogInterface, i: Int) {
        dialog?.cancel()
    }

    private fun shareImage(di: DialogInterface, i: Int) {
        // Only the inventory and receipt tags log an event, and any other tag still shares.
        when (tag) {
            R.string.tag_inventory_image_dialog -> {
                AnalyticsLogger.logEvent("inventory_img_shared")
            }
            R.string.tag_receipt_image_dialog -> {
                AnalyticsLogger.logEvent("receipt_img_shared")
            }
        }
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
        shareIntent.type = "image/jpeg"
        // Sends the URI as a JPEG stream to whichever activity handles ACTION_SEND.
        startActivity(shareIntent)
        Logger.debug("Sharing image: %s", imageUri.toString())
    }

    private fun deleteImage(di: DialogInterface, i: Int) {
        dialog?.cancel()

        // The cast must match the tag, or it throws: inventory dialogs must be children of
        // InventoryFragment and receipt dialogs children of RecordDialog. Other tags only close
        // the dialog.
        when (tag) {
            R.string.tag_inventory_image_dialog -> {
                AnalyticsLogger.logEvent("inventory_img_deleted")
                (parentFragment as InventoryFragment).onInventoryImageDelete(imageUri)
            }
            R.string.tag_receipt_image_dialog -> {
                AnalyticsLogger.logEvent("receipt_img_deleted")
                (parentFragment as RecordDialog).onInvoiceDeleted()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger.logScreenView("ImageDisplayFragment", this::class.java.simpleName)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity(), android.R.style.Theme_Light_NoTitleBar_Fullscreen)
        val inflater = requireActivity().layoutInflater

        // Inflated with no root because the view goes to the dialog builder, not to a parent view.
        val dialogView = inflater.inflate(R.layout.fragment_image_display, null)

        imageView = dialogView.findViewById(R.id.imReportBig)

        arguments?.let {
            val uri = it.getString(ARG_IMG_URI)
            // Throws if the argument bundle has no image URI.
            imageUri = Uri.parse(uri!!)
            tag = it.getInt(ARG_TAG)
        }

        Glide.with(requireContext())
            .load(imageUri)
            .placeholder(R.drawable.ic_image_loading)
            .into(imageView)

        Logger.debug("Image url: %s", imageUri.toString())

        builder.setView(dialogView)
            .setNegativeButton(getString(R.string.close)) { dialog, id -> dismissDialog(dialog, id) }
            .setPositiveButton(getString(R.string.send)) { dialog, id -> shareImage(dialog, id) }
            .setNeutralButton(getString(R.string.delete)) { dialog, id -> deleteImage(dialog, id) }

        val alertDialog = builder.create()
        // Window features must be requested before the dialog's content is set, so this runs on
        // the created dialog before it is returned and shown.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return alertDialog
    }
}
