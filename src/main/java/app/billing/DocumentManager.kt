/*
 * Manages exported documents and images. It builds timestamped file paths in app-specific external
 * storage, turns files into FileProvider URIs, copies files to user-chosen document URIs, and
 * launches view, share, email and save intents. It also deletes single content URIs and whole
 * directory contents after checking that they exist, and records outcomes as analytics events. The
 * view, share and email paths need a content URI, such as one from getFileUri.
 */
package app.billing

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.widget.Toast
import androidx.core.content.FileProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.afollestad.materialdialogs.MaterialDialog
import androidx.documentfile.provider.DocumentFile
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import logging.Logger
import org.valdator.bangla.taka.converter.activity.R

object DocumentManager {

    /**
     * Returns true if the uri is set and is neither empty nor "invoiceUrl".
     */
    fun isUriValid(uri: Uri?): Boolean =
        uri != null
                && uri != Uri.EMPTY
                && !TextUtils.isEmpty(uri.toString())
                && !TextUtils.equals(uri.toString(), "invoiceUrl")

    /**
     * This is the string form of isUriValid: a null or empty string, one that parses to Uri.EMPTY,
     * or the literal "invoiceUrl" all count as invalid.
     */
    @JvmStatic
    fun isValidUriString(stringUri: String?): Boolean =
        !TextUtils.isEmpty(stringUri) && Uri.parse(stringUri) != Uri.EMPTY && !TextUtils.equals(stringUri, "invoiceUrl")

    /**
     * Returns a timestamped file in the app's external files directory for the given directory type.
     *
     * @param directoryType The subdirectory of the app's external files directory
     */
    fun getExportFile(context: Context, directoryType: String): File {

        val timeStamp = DateUtils.formatFileTimestamp()
        // Files land in the app's own external directory for that type.
        val appDirectory = context.getExternalFilesDir(directoryType)

        // The directory type picks the name prefix and extension. An unrecognised type is logged
        // and falls back to a Bookkeeper PDF name, so the type alone never makes this call fail.
        return when (directoryType) {
            "InventoryImages" -> File(appDirectory, "Bookkeeper_$timeStamp.jpg")
            "Receivables" -> File(appDirectory, "Receivables_$timeStamp.pdf")
            "Inventories" -> File(appDirectory, "Inventories_$timeStamp.pdf")
            "EmployeeImages" -> File(appDirectory, "Bookkeeper_$timeStamp.jpg")
            "Payables" -> File(appDirectory, "Payables_$timeStamp.pdf")
            "Chalans" -> File(appDirectory, "Bookkeeper_$timeStamp.pdf")
            "Invoices" -> File(appDirectory, "Bookkeeper_$timeStamp.jpg")
            "Csvs" -> File(appDirectory, "Bookkeeper_$timeStamp.csv")
            "Pdfs" -> File(appDirectory, "Bookkeeper_$timeStamp.pdf")
            else -> run {
                Logger.warn("Unknown file type!")
                File(appDirectory, "Bookkeeper_$timeStamp.pdf")
            }
        }
    }

    fun deleteImage(context: Context, fileUri: Uri) {

        // Returns early unless the URI passes isUriValid and DocumentFile reports that it exists,
        // so nothing is deleted for blank or vanished files.
        if (!isUriValid(fileUri) || !isLocalFile(context, fileUri)) {
            AnalyticsLogger.logEvent("img_uri_empty")
            return
        }

        try {
            // delete returns the number of rows removed, and only exactly 1 counts as success; a
            // null resolver or any other count logs an error event. Exceptions are recorded to
            // Crashlytics and not rethrown.
            if (context.contentResolver?.delete(fileUri, null, null) == 1) {
                AnalyticsLogger.logEvent("img_deleted")
            } else {
                AnalyticsLogger.logEvent("img_delete_error")
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun showExportDialog(activity: Activity, fileName: String) {
        val dialog = MaterialDialog(activity)
        dialog.title(R.string.app_name)
        dialog.message(text = activity.getString(R.string.file_exported, fileName))
        dialog.also {
            it.positiveButton(R.string.view) {
                // Directs to Android's default download app
                activity.startActivity(Intent("android.intent.action.VIEW_DOWNLOADS"))
                dialog.dismiss()
            }
            it.negativeButton(R.string.cancel) { dialog.dismiss() }
            it.show()
        }
    }

    /**
     * Returns true if the export was successful
     */
    fun exportToUri(context: Context, fileUri: Uri, file: File): Boolean {
        // Opens the target for writing. A null descriptor makes the method return false without
        // reading the source file.
        val parcelFileDescriptor: ParcelFileDescriptor? =
            context.contentResolver?.openFileDescriptor(fileUri, "w", null)
        // use closes the descriptor on both return paths, including when the copy throws.
        parcelFileDescriptor?.use {
            val outputStream = FileOutputStream(it.fileDescriptor)
            val copyStreamToFile: Boolean = FileShareHelper.copyStreamToFile(FileInputStream(file), outputStream)
            if (copyStreamToFile) {
                AnalyticsLogger.logEvent("file_downloaded")
                Logger.info("File exported!")
            } else {
                Logger.warn("File NOT exported!")
                AnalyticsLogger.logEvent("device_export_error")
            }
            return copyStreamToFile
        }
        return false
    }

    private fun buildEmailIntent(fileUri: Uri): Intent {
        val intent = Intent(Intent.ACTION_SEND, Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_STREAM, fileUri)
        // The file is attached through EXTRA_STREAM, and the message/rfc822 type targets apps that
        // handle email.
        intent.type = "message/rfc822"
        return intent
    }

    fun createSaveIntent(fileName: String, type: String = "application/pdf"): Intent {
        // Builds a system save-file picker request for the given MIME type and suggested name; the
        // chosen URI arrives through the caller's activity result, not from this method.
        return Intent(Intent.ACTION_CREATE_DOCUMENT).also {
            it.addCategory(Intent.CATEGORY_OPENABLE)
            it.type = type
            it.putExtra(Intent.EXTRA_TITLE, fileName)
        }
    }

    fun getFileUri(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, context.getString(R.string.authority), file)

    fun isLocalFile(context: Context, fileUri: Uri): Boolean {
        val documentFile: DocumentFile? = DocumentFile.fromSingleUri(context, fileUri)
        documentFile?.let {
            return it.exists()
        }
        return false
    }

    fun openPdf(context: Context, fileUri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(fileUri, "application/pdf")
        // The viewer gets temporary read access to the URI, and NO_HISTORY keeps its activity out
        // of the back stack once the user leaves it.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NO_HISTORY
        context.startActivity(intent)
        // The event is logged only after startActivity returns without throwing.
        FirebaseAnalytics.getInstance(context).logEvent("file_opened", null)
    }

    @JvmStatic
    fun deleteDirectoryContents(directory: File) {
        var count = 0
        if (hasFiles(directory)) {
            // hasFiles just above guarantees that listFiles is non-null here. Only direct children
            // are removed; a failed delete, such as one on a non-empty subdirectory, is logged and
            // skipped, and the loop continues.
            directory.listFiles()!!.forEach {
                if (it.delete()) {
                    count += 1
                } else {
                    Logger.warn("%s delete error", it.name)
                }
            }
            Logger.debug("Deleted %d files from %s directory", count, directory.name)
        } else {
            Logger.debug("No files present in %s directory", directory.name)
        }
    }

    @JvmStatic
    fun hasFiles(directory: File?): Boolean {
        // A null, missing, non-directory or unlistable path falls through to false, and so does an
        // empty directory, so the warning below covers every false result.
        if (directory?.exists() == true && directory.isDirectory && directory.listFiles() != null) {
            val files = directory.listFiles()!!
            if (files.isNotEmpty()) {
                Logger.verbose("Directory %s contains files!", directory.name)
                return true
            }
        }
        Logger.warn("%s directory is empty!", directory?.name)
        return false
    }

    fun shareFile(context: Context, file: File, fileUri: Uri, fileType: String = "application/pdf") {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(fileUri, fileType)
        intent.putExtra(Intent.EXTRA_SUBJECT, file.name)
        intent.putExtra(Intent.EXTRA_TEXT, file.name)
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        // The chooser lets the user pick an app each time; the subject and the text both carry the
        // file name.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.choose_an_app)))
        Logger.debug("file shared uri: %s path: %s", fileUri, file.path)
        FirebaseAnalytics.getInstance(context).logEvent("file_shared", null)
    }

    fun sendByEmail(activity: Activity, fileUri: Uri) {
        val attachmentByEmailIntent = buildEmailIntent(fileUri)
        val chooserTitle = activity.getString(R.string.choose_email_client)
        try {
            Logger.debug("sendAttachmentByEmail URI: %s", fileUri.toString())
            activity.startActivity(Intent.createChooser(attachmentByEmailIntent, chooserTitle))
            // This event is logged only when the chooser starts. A missing handler shows a toast
            // instead, and the exception is not rethrown.
            AnalyticsLogger.logEvent("attachment_emailed")
        } catch (ex: ActivityNotFoundException) {
            Logger.error("sendAttachmentByEmail error %s", ex.message)
            Toast.makeText(activity, activity.getString(R.string.toast_error_no_email_application), Toast.LENGTH_SHORT).show()
        }
    }
}
