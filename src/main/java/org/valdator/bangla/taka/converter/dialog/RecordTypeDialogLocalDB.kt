/*
 * Lets the user list, add and delete record types in the local database, and mirrors each add or
 * delete to Firestore or ObjectBox according to remote config flags. Rows are drawn only from
 * bookkeepingService's cache, so each change calls refreshCache before refreshRecordTypeList.
 * Changes are announced on the default EventBus as EventRecordTypeChanged, and an
 * EventRecordTypesLoaded posted elsewhere redraws the list. l1 registers the dialog with the bus
 * and m1 unregisters it, so events arrive only between those calls.
 */
package org.valdator.bangla.taka.converter.dialog

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.afollestad.materialdialogs.MaterialDialog

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig

import events.EventOpenProSubscription
import events.EventRecordTypeChanged
import events.EventRecordTypesLoaded

import logging.AppLog

import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.database.context.DBRecordTypeContext
import org.valdator.bangla.taka.converter.database.dao.DBRecordType
import org.valdator.bangla.taka.converter.firestore.FirestoreUtils
import org.valdator.bangla.taka.converter.firestore.RecordTypeContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import store.ItemLimits
import store.LimitedItemType
import store.RecordTypeStore

import ui.BaseRecordTypeDialog

import util.Analytics
import util.CurrencyHelper
import util.DateHelper
import util.KeyboardUtils

import viewmodel.DialogMessage

/**
 * Dialog for maintaining the record types stored in the local database.
 */
class RecordTypeDialogLocalDB : BaseRecordTypeDialog(), View.OnClickListener {

    private fun saveRecordType(text: String) {
        // The duplicate check is repeated here so the method refuses an existing name whichever
        // caller reaches it.
        if (DBRecordTypeContext.isExistingRecordType(bookkeepingService!!, text)) {
            showMessage(DialogMessage.DUPLICATE_RECORD_TYPE)
            // Name does not exists, save it:
        } else {
            // Create and save instance
            val dateTime = DateHelper.getCalendar()
            // The creation time in milliseconds doubles as the new type's id, and the same instant
            // is later sent in EventRecordTypeChanged.
            val recordTypeId = dateTime.timeInMillis
            val recordType = DBRecordType(recordTypeId, text, "", dateTime.time)

            getViewModel().insertRecordType(recordType)
            val rt = RecordTypeContext.convertDBRecordTypeToObjectBoxRecordType(recordType)

            val context = requireActivity()
            val userId = CurrencyHelper.getUserId(context)
            // Firestore wins over ObjectBox: with its flag on and all parameters present, only
            // Firestore receives the copy, even if the ObjectBox flag is also on. Otherwise
            // ObjectBox gets it if its flag is on. With both flags off only the local insert
            // happens.
            if (Firebase.remoteConfig.getBoolean(
                    requireContext().getString(R.string.is_firestore_backup_enabled))
                && FirestoreUtils.allFirestoreParamsPresent(userId)
            ) {
                getViewModel().addFirestoreRecordType(userId, rt)
            } else if (Firebase.remoteConfig.getBoolean(
                    requireContext().getString(R.string.is_objectbox_backup_enabled))
            ) {
                getViewModel().addObjectBoxRecordType(rt)
            }

            // Update the cache
            bookkeepingService.refreshCache()

            refreshRecordTypeList()

            // Reset the UI
            getBinding().nameInput.text.clear()
            KeyboardUtils.hideKeyboard(requireActivity(), getBinding().addButton)

            EventBus.getDefault().post(
                EventRecordTypeChanged(
                    timestamp = dateTime.timeInMillis
                )
            )
        }
    }

    private fun deleteRecordType(dbRecordType: DBRecordType) {
        getViewModel().deleteRecordType(dbRecordType)
        val rtName = dbRecordType.type
        // A type with no matching entry in RecordTypeStore skips all backup deletes and the
        // deletion message, but the change event is still posted.
        val r = RecordTypeStore.findByName(rtName) ?: run {
            EventBus.getDefault().post(EventRecordTypeChanged())
            return
        }
        val context = requireActivity()
        val userId = CurrencyHelper.getUserId(context)

        // In the Firestore branch the ObjectBox copy is deleted as well, regardless of the
        // ObjectBox flag; otherwise ObjectBox is cleaned only when its own flag is on.
        if (Firebase.remoteConfig.getBoolean(requireContext().getString(R.string.is_firestore_backup_enabled)) && FirestoreUtils.allFirestoreParamsPresent(
                userId,
                r.firestoreId
            )
        ) {
            getViewModel().deleteFirestoreRecordType(userId, r.firestoreId!!)
            val context = requireContext()
            getViewModel().deleteObjectBoxRecordType(context, r)
        } else if (Firebase.remoteConfig.getBoolean(requireContext().getString(R.string.is_objectbox_backup_enabled))) {
            val context = requireContext()
            getViewModel().deleteObjectBoxRecordType(context, r)
        }
        EventBus.getDefault().post(
            EventRecordTypeChanged()
        )
        showMessage(DialogMessage.DELETE_RECORD_TYPE)
    }

    private fun showLimitReachedDialog() {
        // Ask the user to enable pro
        val subsInfoDialogMsg = getString(
            R.string.max_items_reached,
            10,
            getString(R.string.record_types)
        )
        // The positive button posts EventOpenProSubscription with this dialog as its payload. The
        // analytics event below is logged each time the dialog is shown, whichever button is
        // pressed.
        MaterialDialog(requireContext()).title(R.string.app_name).message(
            text = subsInfoDialogMsg
        ).positiveButton(R.string.btn_ok
        ) { EventBus.getDefault().post(
            EventOpenProSubscription(
                this
            )
        ) }.negativeButton(R.string.cancel).show()
        Analytics.logEvent("rec_type_subs_pro_displayed")
    }

    override fun l1() {
        super.l1()

        EventBus.getDefault().register(this)
        getBinding().addButton.setOnClickListener {
            // The cap counts the cached types: with limits on and a maximum of 5, a cache of 5
            // types opens the limit dialog and the typed name is ignored.
            if (ItemLimits.isLimitEnabled() && bookkeepingService.getCache()
                    .recordTypes.size >= ItemLimits.getMaxItems(
                    LimitedItemType.REC_TYPES
                )
            ) {
                showLimitReachedDialog()
            } else {
                val name = getBinding().nameInput.text.toString()

                // Name empty
                if (TextUtils.isEmpty(name)) {
                    AppLog.warn("RecType name empty!")
                    Toast
                        .makeText(
                            requireContext(),
                            getString(R.string.type_new_name), Toast.LENGTH_LONG
                        )
                        .show()
                    // Name exists already
                } else if (DBRecordTypeContext.isExistingRecordType(
                        bookkeepingService!!,
                        name
                    )
                ) {
                    // An existing name shows a message and leaves the input as typed, unlike a
                    // successful save, which clears it.
                    showMessage(DialogMessage.DUPLICATE_RECORD_TYPE)
                    // Save it
                } else {
                    saveRecordType(name)
                }
            }
        }

        // Draws the rows from the cache as it stands when the dialog is set up.
        refreshRecordTypeList()
    }

    override fun m1() {
        super.m1()
        EventBus.getDefault().unregister(this)
    }

    private fun refreshRecordTypeList() {
        // Reset the view:
        if (bookkeepingService.getCache().recordTypes != null) {
            getBinding().listContainer.removeAllViews()
            for (i in bookkeepingService.getCache().recordTypes.indices) {
                // Each cache entry is cast to DBRecordType, so an entry of another class throws
                // ClassCastException here.
                val recordType = bookkeepingService.getCache()
                    .recordTypes[i] as DBRecordType
                AppLog.debug(
                    "Add recordType row %s",
                    recordType.toString()
                )
                // Add the layout for each type:
                val inflater = requireActivity().layoutInflater
                val inflatedView =
                    inflater.inflate(
                        R.layout.list_row,
                        null
                    ) as LinearLayout
                val indexTV = inflatedView.findViewById<TextView>(R.id.index)
                // Rows are numbered from 1: index 0 in the cache is shown as 1.
                indexTV.text = getString(R.string.list_row_idx, i + 1)
                val title = inflatedView.findViewById<TextView>(R.id.title)
                title.text = recordType.type
                getBinding().listContainer.addView(inflatedView)

                // Check if we have more than one recType.
                // Yes -> user can delete it:
                if (bookkeepingService.getCache().recordTypes.size > 1) {
                    inflatedView.findViewById<View>(R.id.delete).visibility = View.VISIBLE
                    inflatedView.findViewById<View>(R.id.delete).setOnClickListener { v ->
                        confirmDeleteClick(
                            recordType,
                            v
                        )
                    }
                    //  No -> Hide the delete option
                } else {
                    inflatedView.findViewById<View>(R.id.delete).visibility = View.GONE
                }
            }
        }
    }

    private fun confirmDeleteClick(t: DBRecordType, view: View) {
        MaterialDialog(requireContext()).title(R.string.app_name).message(
            text = getString(R.string.confirm_item_deletion, t.type)
        ).positiveButton(R.string.btn_yes
        ) {
            // The order matters: the delete goes first, then the cache is reloaded, and only then
            // is the list redrawn from it.
            deleteRecordType(t)
            bookkeepingService.refreshCache()
            refreshRecordTypeList()
        }.negativeButton(R.string.cancel).show()
    }

    @Subscribe
    fun onMessageEvent(event: EventRecordTypesLoaded?) {
        AppLog.info("EventRecordTypesLoaded -> refresh types list")
        refreshRecordTypeList()
    }
}
