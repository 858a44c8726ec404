/*
 * Shows a platform date picker whose caller id, starting date and optional min and max bounds come
 * from navigation arguments. When a date is chosen, it is passed to the host activity's
 * DatePickedListener. The caller id, and for the export and filter callers also which bound is
 * set, decide which listener method receives the date. The host must implement the listener, or
 * attaching the fragment fails.
 */
package org.valdator.bangla.taka.converter.dialog

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import logging.Logger
import app.navigation2.DatePickedListener
import app.navigation2.DatePickerDialogArgs
import org.valdator.bangla.taka.converter.activity.R
import java.util.Calendar

class DatePickerDialogFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {
    private var listener: DatePickedListener? = null
    /**
     * Stays -1 until onCreateDialog reads the arguments, and -1 matches no caller branch.
     */
    private var callerId = -1
    private var day = -1
    private var month = -1
    private var year = -1
    private var minDate: Calendar? = null
    private var maxDate: Calendar? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast at attach time, so every later listener call can assume a host that
        // implements the interface.
        if (context is DatePickedListener) listener = context else throw RuntimeException(context.toString() + " must implement DatePickerDialogListener")
    }

    /**
     * Passes the month on unchanged from DatePicker, where January is 0.
     */
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        when (callerId) {
            R.string.tag_record_frag -> {
                listener?.onDateSet(year, month, dayOfMonth)
            }
            R.string.tag_record_edit_frag -> {
                listener?.onDateChanged(year, month, dayOfMonth)
            }
            // minDate is checked first, so when both bounds are set the export caller gets
            // onDateRangeChanged, never onDateConfirmed.
            R.string.tag_record_export_frag -> if (minDate != null) {
                listener?.onDateRangeChanged(year, month, dayOfMonth)
            } else if (maxDate != null) {
                listener?.onDateConfirmed(year, month, dayOfMonth)
            } else {
                Logger.debug("onDateSet: unknown date request: %d", callerId)
            }
            // Uses the same bound order as the export case: a set minDate means onDateCleared,
            // while only a maxDate means onDateCancelled.
            R.string.tag_record_filter_frag -> if (minDate != null) {
                listener?.onDateCleared(year, month, dayOfMonth)
            } else if (maxDate != null) {
                listener?.onDateCancelled(year, month, dayOfMonth)
            } else {
                Logger.debug("onDateSet: unknown date request")
            }
            else -> Logger.debug("onDateSet: unknown caller fragment id")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = DatePickerDialogArgs.fromBundle(requireArguments())
        callerId = args.caller
        day = args.day
        month = args.month
        year = args.year
        minDate = args.minDate
        maxDate = args.maxDate
        // The starting date comes from the arguments, and the fragment itself receives the chosen
        // date through onDateSet.
        val dialog = DatePickerDialog(requireActivity(), this, year, month, day)
        if (minDate != null) {
            // Bounds are given to the picker in epoch milliseconds, so dates outside them cannot
            // be picked.
            dialog.datePicker.minDate = minDate!!.timeInMillis
        }
        if (maxDate != null) {
            dialog.datePicker.maxDate = maxDate!!.timeInMillis
        }
        return dialog
    }
}
