/*
 * Reacts to a choice in the dialog's currency spinner by casting the chosen item to DBUser and
 * passing it to setCurrentUser, and also writes the position to selectedRecordTypeIndex.
 */
package org.valdator.bangla.taka.converter.dialog

import android.view.View
import android.widget.AdapterView
import org.valdator.bangla.taka.converter.database.dao.DBUser

internal class UserSpinnerListener(
    private val dialog: RecordDialog
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        dialog.selectedRecordTypeIndex = position
        val currencies = dialog.binding.currencySpinner.getItemAtPosition(position)
        currencies.let { dialog.setCurrentUser(it as DBUser) }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // do nothing
    }
}
