/*
 * Shows the user's record types straight from Firestore and lets the user add or delete them. l1
 * starts a snapshot listener on the user's record-type query. Each snapshot is turned into
 * RecordType objects and passed to showRecordTypes, which redraws every row. Adds and deletes go
 * to the view model's Firestore methods and nothing is drawn locally afterwards, so the list
 * changes only when the listener delivers its next snapshot. The registration kept in
 * recordTypeListener links l1 to m1, which removes it.
 */
package org.valdator.bangla.taka.converter.dialog

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.afollestad.materialdialogs.MaterialDialog

import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QueryDocumentSnapshot

import kotlinx.coroutines.launch

import logging.AppLog

import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.firestore.FirestoreUtils
import org.valdator.bangla.taka.converter.firestore.RecordTypeContext
import org.valdator.bangla.taka.converter.firestore.RecordTypeDAO
import org.valdator.bangla.taka.converter.model.RecordType

import q7.m1_2

import ui.BaseRecordTypeDialog

import util.CurrencyHelper
import util.KeyboardUtils

/**
 * Dialog for maintaining the record types stored in Firestore.
 */
class RecordTypeDialogFirebase : BaseRecordTypeDialog(), View.OnClickListener {
    /**
     * Set only when listenForRecordTypes finds a non-empty user id; while it is null m1 has
     * nothing to remove.
     */
    private var recordTypeListener: ListenerRegistration? = null

    private fun saveRecordType(text: String) {
        val context = requireActivity()
        val userId = CurrencyHelper.getUserId(context)
        // With missing Firestore parameters the name is dropped without any message, yet the
        // caller in l1 still clears the input field.
        if (FirestoreUtils.missingFirestoreParams(userId)) return

        val newRecordType = RecordType(name = text)
        // The write runs in a coroutine on the fragment's lifecycleScope, so it is cancelled if
        // that lifecycle is destroyed before it finishes.
        lifecycleScope.launch(m1_2.b()) {
            getViewModel().addFirestoreRecordType(userId, newRecordType)
        }
    }

    private fun listenForRecordTypes() {
        val context = requireActivity()
        val userId = CurrencyHelper.getUserId(context)
        // Without a user id no listener is attached and the list container is never filled.
        if (!TextUtils.isEmpty(userId)) {
            // Firestore invokes this callback once with the current query result and again after
            // every change to it.
            recordTypeListener =
                RecordTypeDAO.getListRecordTypesQuery(userId).addSnapshotListener { snapshot, e ->
                    AppLog.debug("Record Type listener new snapshot received")
                    // Listen for error:
                    if (e != null) {
                        AppLog.error(
                            e,
                            "Real time RecType listener failed."
                        )
                        return@addSnapshotListener
                    }
                    if (snapshot != null) {
                        // Each snapshot carries the complete result set, so the list is rebuilt
                        // from scratch instead of being patched.
                        val recordTypes = ArrayList<RecordType>()
                        // Fill the record list
                        for (docSnap in snapshot) {
                            val d = docSnap as QueryDocumentSnapshot
                            AppLog.debug(
                                "Firestore recType ID " + d.l() + " => " + d.i()
                            )
                            val recordType = RecordTypeContext.getRecordTypeFromFirestoreDoc(d)
                            recordTypes.add(recordType)
                        }
                        showRecordTypes(recordTypes)
                    }
                }
        }
    }

    override fun l1() {
        super.l1()

        // To update the list from Firestore
        listenForRecordTypes()
        // An empty name only shows a toast. Any other text is handed to saveRecordType, and then
        // the input is cleared and the keyboard hidden, whether or not the save goes ahead.
        getBinding().addButton.setOnClickListener {
            val name = getBinding().nameInput.text.toString()

            // Name empty
            if (TextUtils.isEmpty(name)) {
                AppLog.warn("RecType name empty!")
                Toast.makeText(requireContext(), getString(R.string.type_new_name), Toast.LENGTH_LONG)
                    .show()
            } else {
                // saveRecordType returns before the Firestore write completes, so the new row
                // appears only once the listener receives the updated snapshot.
                saveRecordType(name)

                // Reset the UI
                getBinding().nameInput.text.clear()
                KeyboardUtils.hideKeyboard(requireActivity(), getBinding().addButton)
            }
        }
    }

    override fun m1() {
        super.m1()
        if (recordTypeListener != null) {
            AppLog.debug("recordTypeListener removed")
            // Detaching the registration stops further snapshot callbacks, which would otherwise
            // keep redrawing rows through getBinding.
            recordTypeListener!!.remove()
        }
    }

    private fun showRecordTypes(recordTypes: ArrayList<RecordType>) {
        getBinding().listContainer.removeAllViews()
        var index = 0
        for (recordType in recordTypes) {
            // Incremented before use, so the first row shows 1, the second 2, and so on.
            index++

            // Add the layout for each type:
            val inflater = requireActivity().layoutInflater
            val inflatedView: LinearLayout = inflater.inflate(
                R.layout.list_row,
                null
            ) as LinearLayout
            val indexTV = inflatedView.findViewById<TextView>(R.id.index)
            indexTV.text = getString(R.string.list_row_idx, index)
            val title = inflatedView.findViewById<TextView>(R.id.title)
            title.text = recordType.name
            getBinding().listContainer.addView(inflatedView)

            // Check if we have more than one recType.
            // Yes -> user can delete it:
            if (recordTypes.size > 1) {
                inflatedView.findViewById<View>(R.id.delete).visibility = View.VISIBLE
                inflatedView.findViewById<View>(R.id.delete).setOnClickListener { v->
                    confirmDeleteClick(
                        recordType,
                        v
                    )
                }
                // No -> Hide the delete option
            } else {
                inflatedView.findViewById<View>(R.id.delete).visibility = View.GONE
            }
        }
    }

    /**
     * Deletion happens only if the user presses the yes button; cancel just closes the
     * confirmation.
     */
    private fun confirmDeleteClick(t: RecordType, view: View) {
        MaterialDialog(requireContext()).title(R.string.app_name).message(
            text = getString(R.string.confirm_item_deletion, t.name)
        ).positiveButton(R.string.btn_yes
        ) { dlg -> deleteRecordType(t, dlg) }.negativeButton(R.string.cancel).show()
    }

    /**
     * Actual deletion of a recordType
     */
    private fun deleteRecordType( t: RecordType,  dlg: MaterialDialog) {
        val context = requireContext()
        val userId = CurrencyHelper.getUserId(context)

        // Nothing is deleted when the user id or the type's firestoreId is empty, and this method
        // triggers no new snapshot, so the row stays.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(
                t.firestoreId
            )
        ) {
            // Delete the ReCType
            getViewModel().deleteFirestoreRecordType(
                userId,
                t.firestoreId!!
            )
        }
    }
}
