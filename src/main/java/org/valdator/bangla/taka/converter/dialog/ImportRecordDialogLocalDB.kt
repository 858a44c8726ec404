/*
 * Dialog fragment that handles the CSV file picker result for an import. It accepts only the
 * comma-separated-values MIME type and starts importPickedFile in lifecycleScope; any other type
 * shows an error toast. importFile runs importFileBody on the IO dispatcher, and the host is
 * expected to implement ImportDataDialogListener.
 */
package org.valdator.bangla.taka.converter.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.valdator.bangla.taka.converter.activity.R
import logging.AppLogger
import listener.ImportDataDialogListener
import java.io.File
import java.util.Locale

class ImportRecordDialogLocalDB : BaseDialogFragment() {

    companion object {
    }

    private var listener: ImportDataDialogListener? = null

    private suspend fun importFile(file: File) {
        // Moves the file work to the IO dispatcher and suspends the caller until importFileBody
        // finishes.
        withContext(Dispatchers.IO) {
            importFileBody(file, this@ImportRecordDialogLocalDB)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the CSV file picker (request code 6000)
        if (requestCode == 6000 && resultCode == Activity.RESULT_OK) {
            data?.data?.let { uri ->
                AppLogger.info(".csv file picked: %s", uri.path)

                val mimeType = requireActivity().contentResolver.getType(uri)
                // This is an exact match after lowercasing, so any other type, or a null one,
                // reaches the toast. Unlike the Firebase dialog, this path logs no analytics
                // event.
                if (!TextUtils.isEmpty(mimeType)) {
                    if (mimeType!!.lowercase(Locale.getDefault()) == "text/comma-separated-values") {
                        AppLogger.info("csv_import_started")
                        lifecycleScope.launch {
                            importPickedFile(this@ImportRecordDialogLocalDB, uri)
                        }
                        return
                    }
                }
                Toast.makeText(
                    context,
                    getString(R.string.toast_error_file_cant_be_imported),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement ImportDataDialogListener only causes a logged error
            // here and leaves listener null; it does not fail the attach.
            listener = context as ImportDataDialogListener
        } catch (e: ClassCastException) {
            AppLogger.error(e, "Activity should implement ImportDataDialogListener")
        }
    }
}
