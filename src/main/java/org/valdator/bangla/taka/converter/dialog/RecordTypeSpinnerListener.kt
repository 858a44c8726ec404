/*
 * Keeps the record dialog's record type in step with the target spinner, storing both the chosen
 * position and the chosen item cast to DBRecordType.
 */
package org.valdator.bangla.taka.converter.dialog

import android.view.View
import android.widget.AdapterView
import org.valdator.bangla.taka.converter.database.dao.DBRecordType

internal class RecordTypeSpinnerListener(
    private val dialog: RecordDialog
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        dialog.selectedRecordTypeIndex = position
        // A null item leaves the previous type in place.
        dialog.binding.targetSpinner.getItemAtPosition(position)?.let {
            dialog.selectedRecordType = it as DBRecordType
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // do nothing
    }
}
