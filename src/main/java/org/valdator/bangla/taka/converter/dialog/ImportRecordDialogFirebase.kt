/*
 * Dialog fragment for importing records. On creation it reads the stored account from
 * AdFreePreferences and, if there is one, loads that account's stored records on the IO
 * dispatcher. It also handles the CSV file picker result: it accepts only the
 * comma-separated-values MIME type and starts the import in lifecycleScope, and shows an error
 * toast for anything else. The host must implement ImportRecordDialogListenerFirebase, and
 * onAttach enforces this.
 */
package org.valdator.bangla.taka.converter.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.firebase.Firebase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.firestore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.data.RecordTypesFirebase
import util.AdFreePreferences
import util.Analytics
import logging.AppLogger
import listener.ImportRecordDialogListenerFirebase
import java.io.File
import java.util.Locale

class ImportRecordDialogFirebase : BaseDialogFragment() {

    companion object {
    }

    private var listener: ImportRecordDialogListenerFirebase? = null
    /**
     * Obtained from the default Firebase app when the fragment is constructed.
     */
    private val firestore: FirebaseFirestore = Firebase.firestore
    /**
     * Starts as an empty list.
     */
    private var recordTypes: RecordTypesFirebase = RecordTypesFirebase(ArrayList())

    private fun loadStoredRecords() {
        val accountId = AdFreePreferences.getStoredAccount(requireActivity())
        // A null or empty account id skips loading entirely.
        if (TextUtils.isEmpty(accountId)) return

        lifecycleScope.launch(Dispatchers.IO) {
            loadStoredRecordsFor(accountId, this@ImportRecordDialogFirebase)
        }
    }

    private suspend fun importFile(file: File) {
        // Runs the file work on the IO dispatcher and suspends the caller until importFileBody
        // finishes.
        withContext(Dispatchers.IO) {
            importFileBody(file, this@ImportRecordDialogFirebase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadStoredRecords()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the CSV file picker (request code 6000)
        if (requestCode == 6000 && resultCode == Activity.RESULT_OK) {
            data?.data?.let { uri ->
                AppLogger.info(".csv file picked: %s", uri.path)
                val mimeType = requireActivity().contentResolver.getType(uri)
                // The match is exact after lowercasing, so a type such as text/csv falls through
                // to the error toast. A result with no URI shows nothing at all.
                if (!TextUtils.isEmpty(mimeType)) {
                    if (mimeType!!.lowercase(Locale.getDefault()) == "text/comma-separated-values") {
                        Analytics.logEvent("csv_import_started")
                        AppLogger.info("csv_import_started")
                        lifecycleScope.launch {
                            importPickedFile(this@ImportRecordDialogFirebase, uri)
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
        if (context is ImportRecordDialogListenerFirebase) {
            listener = context
        } else {
            // Fails at attach time when the host does not implement the listener.
            throw RuntimeException("$context must implement ImportRecordDialogListenerFirebase")
        }
    }
}
