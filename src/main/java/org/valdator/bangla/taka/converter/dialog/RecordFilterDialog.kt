/*
 * Shows a full-screen dialog for editing a RecordFilter received through RecordFilterDialogArgs: a
 * time interval, a credit/debit amount type, a set of record types and a note search string, each
 * switched on by its own checkbox. onCreateDialog sets up the window, loads the filter, copies its
 * values into the views through updateInputFields and builds one checkbox row per record type from
 * bookkeepingService. Record-type rows change the filter at once, while the enable checkboxes, the
 * radio group and the note text are copied into it only by readFilterFromInputs when the right
 * menu button applies the filter. The date buttons hand the current dates to the host
 * RecordFilterListener, and updateFromDate and updateToDate write a date into the filter and its
 * button label. The applied filter goes back through onRecordFilterSet. The listener is set in
 * onAttach only when the host implements it; without it, the date buttons do nothing and applying
 * only dismisses the dialog.
 */
package org.valdator.bangla.taka.converter.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import java.util.Calendar

import app.billing.AnalyticsLogger
import app.billing.DateUtils
import app.billing.UiUtils
import app.navigation2.RecordFilterDialogArgs
import app.navigation2.RecordFilterListener
import app.ui.binding.FilterBaseBinding

import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.data.RecordFilter
import org.valdator.bangla.taka.converter.database.dao.DBRecordType

import logging.Logger

/**
 * Dialog for editing a record filter; the result goes to the host's RecordFilterListener
 */
open class RecordFilterDialog : BaseSyncFragment(), View.OnClickListener {
    /**
     * Stays null when the host does not implement RecordFilterListener; every use goes through ?.,
     * so those calls become no-ops.
     */
    private var listener: RecordFilterListener? = null
    /**
     * Null until onCreateDialog assigns it from the arguments. Every method dereferences it with
     * !!, so none may run before that.
     */
    private var // the filter values, loaded at startup and edited while editing the filter
        filter: RecordFilter? = null

    lateinit var binding: FilterBaseBinding

    /**
     * Builds the full-screen filter dialog
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        val window = dialog.window
        // Android requires requestFeature before any content is set, which is why the window is
        // configured before setContentView.
        window!!.requestFeature(Window.FEATURE_NO_TITLE) //will hide title
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // The transparent window background leaves all drawing to the inflated layout.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_dialog_filter, null, false)
        binding.lifecycleOwner = this
        dialog.setContentView(binding.root)
        dialog.show()

        // get the filter from the bundle
        val args = RecordFilterDialogArgs.fromBundle(requireArguments())
        // Every later access uses filter!!, so the argument filter must be non-null, and
        // updateInputFields also needs its from- and to-dates.
        filter = args.recordFilter
        // filterBackground is handled by this class's onClick, which dismisses the dialog. The
        // other controls use their own lambdas.
        binding.filterBackground.setOnClickListener(this)
        binding.timeIntervalContainer.setOnClickListener { view ->
            toggleUseTimeInterval(
                view
            )
        }
        binding.creditDebitContainer.setOnClickListener { view -> toggleUseAmountType(view) }
        binding.recordTypeContainer.setOnClickListener { view ->
            toggleUseRecordTypes(
                view
            )
        }
        binding.noteContainer.setOnClickListener { view -> toggleUseStringSearch(view) }
        binding.noteInput.setOnEditorActionListener { view: TextView, actionId: Int, event: KeyEvent? ->
            onSearchAction(
                view,
                actionId,
                event
            )
        }
        binding.btnMenuLeft.setOnClickListener { view -> closeDialog(view) }

        // fetch current filter configuration
        updateInputFields()
        binding.filterTitle.text = getString(R.string.filter_record_list)
        binding.btnDateFrom.setOnClickListener { view -> showFromDatePicker(view) }
        binding.btnDateTo.setOnClickListener { view -> showToDatePicker(view) }
        binding.btnMenuRight.setOnClickListener { view -> applyFilter(view) }

        // create the record type list
        binding.recordTypeList.removeAllViews()
        // When the record type list is null, no rows are added. removeAllViews above keeps rows
        // from doubling if the dialog is rebuilt.
        if (bookkeepingService.getRecordTypes().getRecordTypes() != null) {
            for (recordType in bookkeepingService.getRecordTypes().getRecordTypes()) {
                val checkBox: CheckBox
                val recordTypeLayout = requireActivity().layoutInflater
                    .inflate(R.layout.include_record_filter_type_checkbox, null) as LinearLayout
                val title = recordTypeLayout.findViewById<TextView>(R.id.title)
                title.text = recordType.getType()

                // set if this type is in the filter
                checkBox = recordTypeLayout.findViewById(R.id.checkbox)
                // Each row's checkbox starts checked when the filter already holds that type id.
                // Each lambda captures its own row's checkbox and record type.
                checkBox.isChecked = filter!!.containsRecordTypeId(recordType.getId())
                recordTypeLayout.findViewById<View>(R.id.record_type_container)
                    .setOnClickListener { view -> toggleRecordType(checkBox, recordType, view) }

                // add the item to the list
                binding.recordTypeList.addView(recordTypeLayout)
            }
        }
        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Verify that the host activity implements the callback interface
        if (context is RecordFilterListener) {
            // Kept only when the host context implements the interface.
            listener = context
        } else {
            // Otherwise only log a warning
            Logger.warning(context.toString() + " must implement RecordFilterDialogListener")
        }
    }

    /**
     * Take out all UI values and put them in filter object values
     */
    fun readFilterFromInputs() {
        // The enable flags are copied from the checkboxes only here, which is why toggling a
        // section does nothing until the filter is applied.
        filter!!.isUseTimeInterval = binding.checkTimeInterval.isChecked
        filter!!.isUseAmountType = binding.checkCreditDebit.isChecked
        filter!!.isUseRecordTypes = binding.checkRecordType.isChecked
        filter!!.isUseStringSearch = binding.checkNote.isChecked
        val radioId = binding.amountTypeRadioGroup.checkedRadioButtonId
        // Radio ids map to amountType 0, 1 and 2. With no button checked, the id is -1, no branch
        // matches and amountType keeps its old value.
        when (radioId) {
            R.id.dashboard_filter_credit_and_debit_radio_btn -> filter!!.amountType = 0

            R.id.dashboard_filter_credit_radio_btn -> filter!!.amountType = 1

            R.id.dashboard_filter_debit_radio_btn -> filter!!.amountType = 2
        }
        // An empty note field stores "" rather than keeping the old search string. The text is
        // stored even when note search is switched off.
        if (!TextUtils.isEmpty(binding.noteInput.text)) {
            filter!!.searchString = (binding.noteInput.text.toString())
        } else filter!!.searchString = ("")
    }

    /**
     * Fill the UI from the current filter values
     */
    private fun updateInputFields() {
        Logger.debug("updateInputFields() with filter: %s ", filter.toString())
        binding.checkTimeInterval.isChecked = filter!!.isUseTimeInterval
        binding.checkCreditDebit.isChecked = filter!!.isUseAmountType
        binding.checkRecordType.isChecked = filter!!.isUseRecordTypes
        binding.checkNote.isChecked = filter!!.isUseStringSearch
        // The filter's own dates are passed back through updateFromDate and updateToDate. That
        // rewrites the same day, but it also fills the button labels and normalizes the times.
        // Calendar.MONTH is zero-based and passes through unchanged.
        updateFromDate(
            filter!!.fromDate.get(Calendar.YEAR),
            filter!!.fromDate.get(Calendar.MONTH),
            filter!!.fromDate.get(Calendar.DATE)
        )
        updateToDate(
            filter!!.toDate.get(Calendar.YEAR),
            filter!!.toDate.get(Calendar.MONTH),
            filter!!.toDate.get(Calendar.DATE)
        )
        // 0 = credit and debit, 1 = credit, 2 = debit
        when (filter!!.amountType) {
            1 -> binding.amountTypeRadioGroup.check(R.id.dashboard_filter_credit_radio_btn)
            2 -> binding.amountTypeRadioGroup.check(R.id.dashboard_filter_debit_radio_btn)
            0 -> binding.amountTypeRadioGroup.check(R.id.dashboard_filter_credit_and_debit_radio_btn)
        }
        // An empty search string leaves whatever text the note field already holds.
        if (!TextUtils.isEmpty(filter!!.searchString)) {
            binding.noteInput.setText(filter!!.searchString)
        }
    }

    override fun onResume() {
        super.onResume()
        // The class's simple name is logged, so a subclass reports its own name as the second
        // value.
        val fragmentName = javaClass.simpleName
        AnalyticsLogger.logScreenView("RecordFilterDialog", fragmentName)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.filterBackground -> dismiss()
        }
    }

    fun updateFromDate(year: Int, month: Int, day: Int) {
        // This uses Kotlin's indexed set operator, meaning Calendar.set(year, month, day). Month
        // is zero-based, so (y, 0, 15) is the 15th of January.
        filter!!.fromDate[year, month] = day
        binding.btnDateFrom.text = DateUtils.createDateFormat().format(
            filter!!.fromDate.time
        )
        // The label is formatted first. The Calendar is then moved to the start of the day so that
        // it works as an inclusive lower bound.
        DateUtils.setToStartOfDay(filter!!.fromDate)
    }

    fun updateToDate(year: Int, month: Int, day: Int) {
        filter!!.toDate[year, month] = day
        binding.btnDateTo.text = DateUtils.createDateFormat().format(filter!!.toDate.time)
        // Mirrors updateFromDate, but moves the date to the end of the day so that it works as an
        // inclusive upper bound.
        DateUtils.setToEndOfDay(filter!!.toDate)
    }

    private fun showFromDatePicker(v: View) {
        // Passes day, month, year in that order (the reverse of updateFromDate's parameters), then
        // null and toDate as the fourth and fifth arguments.
        listener?.onDateRangeSelected(
            filter!!.fromDate[Calendar.DATE],
            filter!!.fromDate[Calendar.MONTH],
            filter!!.fromDate[Calendar.YEAR],
            null,
            filter!!.toDate
        )
    }

    private fun showToDatePicker(v: View) {
        // Mirrors showFromDatePicker, with fromDate in the fourth slot and null in the fifth.
        listener?.onDateRangeSelected(
            filter!!.toDate[Calendar.DATE],
            filter!!.toDate[Calendar.MONTH],
            filter!!.toDate[Calendar.YEAR],
            filter!!.fromDate,
            null
        )
    }

    private fun applyFilter(v: View) {
        // Inputs are read first so the listener receives a filter holding the current UI state,
        // including the record types already toggled.
        readFilterFromInputs()
        listener?.onRecordFilterSet(filter!!)
        dismiss()
    }

    private fun toggleUseTimeInterval(v: View) {
        // The container rows only flip their checkbox; the filter flag changes only when
        // readFilterFromInputs runs on apply.
        binding.checkTimeInterval.isChecked = !binding.checkTimeInterval.isChecked
    }

    private fun toggleUseAmountType(v: View) {
        binding.checkCreditDebit.isChecked = !binding.checkCreditDebit.isChecked
    }

    private fun toggleUseRecordTypes(v: View) {
        binding.checkRecordType.isChecked = !binding.checkRecordType.isChecked
    }

    private fun toggleUseStringSearch(v: View) {
        binding.checkNote.isChecked = !binding.checkNote.isChecked
    }

    private fun onSearchAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        var handled = false
        // Done only hides the keyboard and consumes the action; the note text reaches the filter
        // only on apply.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            UiUtils.hideKeyboard(requireActivity(), view)
            handled = true
        }
        return handled
    }

    private fun toggleRecordType(
        checkBox: CheckBox,
        recordType: DBRecordType,
        v: View
    ) {
        // Unlike the other controls, this changes the filter right away, not when the filter is
        // applied.
        checkBox.isChecked = !checkBox.isChecked

        // update the filter,
        if (checkBox.isChecked) filter!!.addRecordType(recordType.getId()) else filter!!.removeRecordType(
            recordType.getId()
        )
    }

    private fun closeDialog(v: View) {
        // Closes without reading the inputs or calling the listener, so the UI state is discarded
        // apart from record-type changes already written to the filter.
        dismiss()
    }
}
