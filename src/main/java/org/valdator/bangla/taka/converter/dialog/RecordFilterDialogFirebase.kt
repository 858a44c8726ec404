/*
 * Shows a record-filter dialog for a host that implements RecordFilterDialogListenerFirebase. If
 * the host does not implement it, onAttach throws. The date buttons pass the current filter bounds
 * to the host's date picker. Apply collects the filter from the form, hands it to the host and
 * dismisses. After the activity is created, a stored caller id, if one is present, is loaded on
 * the IO dispatcher.
 */
package org.valdator.bangla.taka.converter.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.firebase.Firebase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.firestore
import ea.CurrencyHelper
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.valdator.bangla.taka.converter.activity.R
import ua.AppLog
import y9.RecordFilterBaseDialog
import y9.RecordFilterDialogListenerFirebase

class RecordFilterDialogFirebase: RecordFilterBaseDialog(), View.OnClickListener {

    private var listener: RecordFilterDialogListenerFirebase? = null
    private val firestore: FirebaseFirestore = Firebase.firestore

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadCallerId()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throwing here makes attaching fail at once, so listener is never null after a successful
        // attach.
        if (context !is RecordFilterDialogListenerFirebase) {
            throw RuntimeException("$context must implement RecordFilterDialogListenerFirebase")
        } else {
            listener = context
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        binding.titleText.text = getString(R.string.filter_record_list)

        binding.fromDateButton.setOnClickListener {
            AppLog.debug("callerId: tag_balance_overview_record_filter_frag_firebase")
            // recordFilter!! throws if the base dialog has not set a filter by the time of the
            // click.
            listener?.showDatePicker(recordFilter!!.fromDate[Calendar.DATE], recordFilter!!.fromDate[Calendar.MONTH], recordFilter!!.fromDate[Calendar.YEAR], null, recordFilter!!.toDate)
        }
        binding.toDateButton.setOnClickListener {
            listener?.showDatePicker(recordFilter!!.toDate[Calendar.DATE], recordFilter!!.toDate[Calendar.MONTH], recordFilter!!.toDate[Calendar.YEAR], recordFilter!!.fromDate, null)
        }
        binding.applyButton.setOnClickListener {
            // collectFilter runs before the callback so the host gets the values currently shown
            // in the form.
            collectFilter()
            listener?.onFilterApplied(recordFilter)
            dismiss()
        }

        return dialog
    }

    private fun loadCallerId() {
        val sessionCallerId = CurrencyHelper.getCallerId(requireActivity())

        // Ensure caller id is not empty before loading
        if (!TextUtils.isEmpty(sessionCallerId)) {
            lifecycleScope.launch(
                Dispatchers.IO,
                block = LoadCallerIdBlock(
                    sessionCallerId!!,
                    this))
        }
    }

}
