/*
 * Shows a record-filter dialog for a host that implements RecordFilterDialogListener; onAttach
 * throws for any other host. It sets the title and connects the date buttons to the host's date
 * picker. It also builds one checkbox row for each record type in the settings, and each row edits
 * the shared recordFilter when tapped. Apply collects the form into that filter, passes it to the
 * host and dismisses.
 */
package org.valdator.bangla.taka.converter.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import java.util.Calendar
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.database.dao.DBRecordType
import y9.RecordFilterBaseDialog
import y9.RecordFilterDialogListener

class RecordFilterDialogLocalDB: RecordFilterBaseDialog(), View.OnClickListener {

    private var listener: RecordFilterDialogListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing here means listener is set whenever the dialog is attached.
        if (context !is RecordFilterDialogListener) {
            throw RuntimeException("$context must implement RecordFilterDialogListener")
        } else {
            listener = context
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        binding.titleText.text = getString(R.string.filter_record_list)

        binding.fromDateButton.setOnClickListener {
            // The to date is the upper bound for picking the from date; the next handler does the
            // reverse.
            listener?.showDatePicker(recordFilter!!.fromDate[Calendar.DATE], recordFilter!!.fromDate[Calendar.MONTH], recordFilter!!.fromDate[Calendar.YEAR], null, recordFilter!!.toDate)
        }
        binding.toDateButton.setOnClickListener {
            listener?.showDatePicker(recordFilter!!.toDate[Calendar.DATE], recordFilter!!.toDate[Calendar.MONTH], recordFilter!!.toDate[Calendar.YEAR], recordFilter!!.fromDate, null)
        }
        binding.applyButton.setOnClickListener {
            // Collecting first makes sure the callback receives the form's current state.
            collectFilter()
            listener?.onFilterApplied(recordFilter)
            dismiss()
        }

        // first clear all record types
        binding.recordTypeContainer.removeAllViews()
        // When the settings hold no record types, the container stays empty.
        if (bookkeepingService.settings.recordTypes != null) {
            for (record:DBRecordType in bookkeepingService.settings.recordTypes) {
                val tv = requireActivity().layoutInflater
                    .inflate(R.layout.include_record_filter_type_checkbox, null) as LinearLayout
                val title = tv.findViewById<TextView>(R.id.title)
                title.text = record.type
                val checkbox = tv.findViewById<CheckBox>(R.id.checkbox)
                // Each box starts from the filter's own list. Unlike the export dialog, an empty
                // list leaves every box unchecked here.
                checkbox.isChecked = recordFilter!!.containsRecordTypeId(record.id)
                // Tapping the whole row flips the box and adds or removes the type id to match.
                tv.findViewById<View>(R.id.record_type_container).setOnClickListener {
                    checkbox.isChecked = !checkbox.isChecked
                    if (checkbox.isChecked) {
                        recordFilter!!.addRecordType(record.id.toLong())
                    } else {
                        recordFilter!!.removeRecordType(record.id)
                    }
                }

                binding.recordTypeContainer.addView(tv)
            }
        }

        return dialog
    }
}
