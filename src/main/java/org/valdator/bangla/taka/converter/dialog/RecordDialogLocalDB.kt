/*
 * Creates, edits or deletes a money record in the local database, then mirrors the change to a
 * remote backup chosen by remote config flags. onCreateDialog reads the record type, record and
 * user from the arguments, fills the type and account spinners from sessionCache, and prepares
 * either a blank form or one filled from the record. The Save, Delete and Cancel buttons then
 * route into the save, delete or invoice-file cleanup paths, and each local write notifies the
 * host listener before any backup call. Spinner listeners keep recordTypeData and userData matched
 * to the current selection, and EventBus handlers rebuild both spinners when types or accounts
 * change elsewhere.
 */
package org.valdator.bangla.taka.converter.dialog

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.valdator.bangla.taka.converter.activity.ConverterActivity
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.database.dao.DBRecord
import org.valdator.bangla.taka.converter.database.dao.DBRecordType
import org.valdator.bangla.taka.converter.database.dao.DBUser
import org.valdator.bangla.taka.converter.firestore.FirestoreUtils
import org.valdator.bangla.taka.converter.firestore.RecordContext
import receipt.ReceiptImageDialog
import helpers.BackupSettings
import helpers.CurrencyHelper
import helpers.DateHelper
import helpers.FileHelper
import helpers.KeyboardUtils
import helpers.Analytics
import backup.RecordEvent
import records.RecordEvents
import records.RecordLookup
import logging.AppLog
import adapters.AccountAdapter
import adapters.RecordTypeAdapter
import recorddialog.AddOrEditRecordListener
import recorddialog.RecordDialogArgs
import events.AccountsChangedEvent
import events.RecordTypeAddedEvent
import org.greenrobot.eventbus.Subscribe
import java.util.Calendar

class RecordDialogLocalDB : BaseDialogFragment(), View.OnClickListener {
    /**
     * Set by the record type spinner's selection listener. When it is null, saves store type id 0.
     */
    private var recordTypeData: DBRecordType? = null
    /**
     * Set from the selected account and by the account spinner. Both save paths dereference it
     * with !!, so it must hold an account by the time they run.
     */
    private var userData: DBUser? = null
    /**
     * The record being edited, taken from the dialog arguments. The amount Done handler and the
     * Cancel file cleanup branch on whether it is null.
     */
    private var recordData: DBRecord? = null

    private var listener: AddOrEditRecordListener? = null
    /**
     * Stays null unless sessionCache held record types when setupRecordTypeSpinner ran. Several
     * methods check for null before touching the type spinner selection.
     */
    private var recordTypeAdapter: RecordTypeAdapter? = null

    /**
     * Throws when the host does not implement AddOrEditRecordListener, so the listener calls made
     * later in this class go to the hosting context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context !is AddOrEditRecordListener) {
            throw RuntimeException("$context must implement AddOrEditRecordDialogFragmentListener")
        }
        listener = context
    }

    /**
     * Clears the attached invoice and hides its preview. It does not delete the file itself.
     */
    fun onInvoiceDelete() {
        AppLog.debug("onInvoiceDelete")
        setInvoiceUri(Uri.EMPTY)
        binding.invoiceImage.visibility = View.GONE
    }

    /**
     * Reloads record types and rebuilds the adapter before selecting anything, so the new type is
     * in the list. An event id of Long.MIN_VALUE falls through to selectRecordType(), which ends
     * in setRecordTypeSelection(0).
     */
    @Subscribe
    fun onMessageEvent(event: RecordTypeAddedEvent) {
        AppLog.debug("onMessageEvent EventRecordTypeAdded")
        sessionCache.loadRecordTypes()
        setupRecordTypeSpinner()
        if (isValidId(event.getRecordTypeId())) {
            selectRecordType(event.getRecordTypeId())
        } else {
            selectRecordType()
        }
    }

    /**
     * Reloads accounts and rebuilds the adapter. A valid event id is saved as the selected account
     * before getSelectedAccount is read back, and the spinner is then moved to that account.
     */
    @Subscribe
    fun onMessageEvent(event: AccountsChangedEvent) {
        AppLog.debug("onMessageEvent EventAccountsChanged")
        sessionCache.loadAccounts()
        setupAccountSpinner()
        if (isValidId(event.getAccountId())) {
            CurrencyHelper.saveSelectedAccountId(requireActivity(), event.getAccountId())
        }

        userData = sessionCache.getSelectedAccount()
        selectAccount(userData?.getId())
    }

    /**
     * The order of steps matters. The type spinner gets its adapter before the record-specific
     * setup selects a position in it. recordData is assigned before the isEditMode branch because
     * setupEditRecord dereferences it. The account selection comes last.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        setupRecordTypeSpinner()

        applyRecordType(RecordDialogArgs.fromBundle(requireArguments()).getRecordType())
        recordData = RecordDialogArgs.fromBundle(requireArguments()).getRecord()
        applyUser(RecordDialogArgs.fromBundle(requireArguments()).getUser())

        // When the user presses Done on the amount field, the keyboard is hidden. For a new record
        // the type spinner is then opened so a type is picked next. Returning true consumes the
        // Done action, and any other action is left to the default handling.
        binding.amountEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideKeyboard(activity, binding.amountEdit)
                if (recordData == null) {
                    binding.recordTypeSpinner.performClick()
                }
                true
            } else {
                false
            }
        }

        if (isEditMode) {
            setupEditRecord()
        } else {
            setupNewRecord()
        }

        setupAccountSpinner()
        userData = sessionCache.getSelectedAccount()
        selectAccount(userData?.getId())

        binding.optionOneButton.setOnClickListener {
            listener?.onOptionOneClicked()
            KeyboardUtils.hideKeyboard(activity, binding.amountEdit)
        }
        binding.optionTwoButton.setOnClickListener {
            listener?.onOptionTwoClicked()
            KeyboardUtils.hideKeyboard(activity, binding.amountEdit)
        }

        return dialog
    }

    /**
     * The base class handles the click first, then the view id picks the action. Any other id is
     * only logged.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        v?.let { _v ->
            when (_v.id) {
                // The shared calendar goes to the listener, which has separate callbacks for the
                // edit case and the new-record case.
                R.id.btn_date -> {
                    if (isEditMode) {
                        listener?.onEditDateClicked(calendar)

                    } else {
                        listener?.onNewDateClicked(calendar)
                    }
                }

                R.id.rec_menu_btn_right -> {
                    AppLog.info("Save btn clicked")
                    saveClicked()
                }

                R.id.rec_menu_btn_center -> {
                    AppLog.info("Delete btn clicked")
                    // The record is deleted only after the user confirms with Yes.
                    MaterialDialog(this.requireContext())
                        .title(R.string.app_name)
                        .message(R.string.dialog_title_confirm_record_deletion)
                        .positiveButton(R.string.btn_yes) {
                            deleteRecord(recordData!!)
                        }
                        .negativeButton(R.string.cancel)
                        .show()
                }

                R.id.rec_menu_btn_left -> {
                    AppLog.info("Cancel btn clicked")
                    // Keep the file of the stored invoice, delete only newly picked ones
                    if (recordData != null && FileHelper.hasUrl(recordData!!.getUrlInvoice())) {
                        if (FileHelper.hasUri(invoiceUri)
                            && !TextUtils.equals(invoiceUri.toString(), recordData?.getUrlInvoice())
                        ) {
                            FileHelper.deleteFile(requireContext(), invoiceUri)
                        }
                        for (uri in pendingInvoiceUris) {
                            if (FileHelper.hasUri(uri) && !TextUtils.equals(
                                    uri.toString(),
                                    recordData?.getUrlInvoice()
                                )
                            ) {
                                FileHelper.deleteFile(requireContext(), uri)
                            }
                        }
                    } else {
                        if (FileHelper.hasUri(invoiceUri)) {
                            FileHelper.deleteFile(requireContext(), invoiceUri)
                        }
                        for (uri in pendingInvoiceUris) {
                            if (FileHelper.hasUri(uri)) {
                                FileHelper.deleteFile(requireContext(), uri)
                            }
                        }
                    }
                    KeyboardUtils.hideKeyboard(activity, binding.amountEdit)
                    // The allowing-state-loss variant avoids an exception if the dialog's state
                    // has already been saved.
                    dismissAllowingStateLoss()
                }
                else -> {
                    AppLog.warn("Unrecognized onClick action")
                }
            }
        }
    }

    // Long.MIN_VALUE marks a missing id
    private fun isValidId(id: Long): Boolean {
        // Long.MIN_VALUE is also the default argument of selectRecordType.
        return id != Long.MIN_VALUE
    }

    /**
     * The keyboard is hidden before dismiss while the amount view is still attached.
     */
    private fun closeDialog() {
        KeyboardUtils.hideKeyboard(activity, binding.amountEdit)
        dismiss()
    }

    private fun saveClicked() {
        // With no accounts, the account is cleared so that validateInput receives null. A true
        // result from validateInput stops the save.
        if (sessionCache.getAccounts().size < 1) {
            userData = null
        }

        if (validateInput(binding.amountEdit.text.toString(), null, userData)) {
            return
        }

        if (isEditMode) {
            updateExistingRecord(recordData!!)
        } else {
            saveNewRecord()
        }
    }


    private fun saveNewRecord() {
        val dbRecord = DBRecord()
        dbRecord.setDateVal(calendar.time)
        dbRecord.setLastEditDate(DateHelper.now())
        // The amount is normalised through Double, so "12" is stored as "12.0". An empty field is
        // stored as "0".
        dbRecord.setAmount(if (!TextUtils.isEmpty(binding.amountEdit.text)) binding.amountEdit.text.toString().toDouble().toString() else "0")
        // A missing tag on the deposit button counts as a withdrawal.
        dbRecord.setIsDeposite(if (binding.depositButton.getTag() != null) binding.depositButton.getTag() as Boolean else false)
        dbRecord.setImageUrl(invoiceFile.path)
        dbRecord.setNote(if (!TextUtils.isEmpty(binding.noteEdit.text)) binding.noteEdit.text.toString() else "")
        dbRecord.setInsertDate(DateHelper.now())
        dbRecord.setRecordTypeId(recordTypeData?.getId() ?: 0L)
        dbRecord.setUserId(userData!!.getId())
        dbRecord.setIsDeleted(false)
        dbRecord.setUrlInvoice(if (FileHelper.hasUri(invoiceUri)) invoiceUri.toString() else "")
        dbRecord.setServerObjectId(-1L)
        dbRecord.setSyncObjectId("")

        // The local insert and the listener callback happen before any invoice upload or backup
        // call.
        saveRecord(dbRecord)

        // An upload is queued only when auto backup is on and an invoice is attached. The
        // pending-invoice counter goes up by one for each upload.
        if (BackupSettings.isAutoBackupEnabled(requireContext()) && FileHelper.hasUri(invoiceUri)) {
            listener?.uploadInvoice(invoiceFile)
            RecordEvents.addPendingInvoices(+1)
        }

        // The remote copy carries the type name and the account name next to the local fields.
        val record = RecordContext.convertDBRecordToObjectBoxRecord(
            dbRecord,
            recordTypeData?.getType(),
            userData?.getName()
        )
        val userId = CurrencyHelper.getFirestoreUserId(requireActivity())
        // Firestore is used when its flag is on and the user id passes the parameter check.
        // Otherwise ObjectBox is used when its flag is on. This method closes the dialog only when
        // neither backup is used.
        if (Firebase.remoteConfig.getBoolean(requireContext().getString(R.string.is_firestore_backup_enabled))
            && FirestoreUtils.allFirestoreParamsPresent(userId)
        ) {
            backupService().saveToFirestore(userId, record)
        } else if (Firebase.remoteConfig.getBoolean(requireContext().getString(R.string.is_objectbox_backup_enabled))) {
            backupService().saveToObjectBox(record)
        } else {
            closeDialog()
        }
    }

    /**
     * Every URI in pendingInvoiceUris is deleted before the insert, and the listener is told after
     * it.
     */
    private fun saveRecord(dbRecord: DBRecord) {
        for (uri in pendingInvoiceUris) {
            FileHelper.deleteFile(requireContext(), uri)
        }
        backupService().insertLocalRecord(dbRecord)
        listener?.onRecordAdded()
    }

    private fun deleteRecordLocally(dbRecord: DBRecord) {
        backupService().deleteLocalRecord(dbRecord)
    }

    /**
     * The parameter shadows the field, so this.recordData is written wherever the field is meant.
     * Both refer to the same record when called from saveClicked.
     */
    private fun updateExistingRecord(recordData: DBRecord) {

        recordData.setDateVal(calendar.time)
        recordData.setAmount(if (!TextUtils.isEmpty(binding.amountEdit.text)) binding.amountEdit.text.toString().toDouble().toString() else "0")
        recordData.setIsDeposite(if (binding.depositButton.getTag() != null) binding.depositButton.getTag() as Boolean else false)
        recordData.setNote(if (!TextUtils.isEmpty(binding.noteEdit.text)) binding.noteEdit.text.toString() else "")
        recordData.setLastEditDate(DateHelper.now())
        recordData.setRecordTypeId(recordTypeData?.getId() ?: 0L)
        recordData.setUserId(userData!!.getId())

        // With an invoice attached, both the URI string and the file path are stored.
        if (FileHelper.hasUri(invoiceUri)) {
            recordData.setUrlInvoice(invoiceUri.toString())
            recordData.setImageUrl(invoiceFile.path)
        } else {
            // Invoice picture was removed, so delete the file as well and clear the reference to the invoice image
            if (FileHelper.hasUrl(this.recordData?.getUrlInvoice())) {
                FileHelper.deleteFile(
                    requireContext(),
                    Uri.parse(this.recordData?.getUrlInvoice())
                )
                val record = RecordLookup.findByInsertDate(this.recordData!!.getInsertDate())
                if (record != null && BackupSettings.isAutoBackupEnabled(requireContext())
                    && !TextUtils.isEmpty(record.getInvoiceName())
                ) {
                    listener?.deleteInvoice(record.getInvoiceName())
                }
            }
            recordData.setImageUrl("")
            recordData.setUrlInvoice("")
        }

        updateRecord(recordData)

        // The new invoice is uploaded only after the local update, and the pending counter goes up
        // by one.
        if (BackupSettings.isAutoBackupEnabled(requireContext()) && FileHelper.hasUri(invoiceUri)) {
            listener?.uploadInvoice(invoiceFile)
            RecordEvents.addPendingInvoices(+1)
        }

        // The backup entry is found by insert date. Without an entry there is nothing remote to
        // update, so the dialog closes.
        val entryRecord = RecordLookup.findByInsertDate(recordData.getInsertDate())
        if (entryRecord == null) {
            closeDialog()
            return
        }
        val record = RecordContext.convertDBRecordToObjectBoxRecord(
            recordData,
            recordTypeData?.getType(),
            userData?.getName()
        )
        // The converted record takes the existing entry's id and Firestore id.
        record.setId(entryRecord.getId())
        record.setFirestoreId(entryRecord.getFirestoreId())
        val userId = CurrencyHelper.getFirestoreUserId(requireActivity())
        // Unlike a new record, Firestore also needs the entry's Firestore id to pass the parameter
        // check.
        if (Firebase.remoteConfig.getBoolean(requireContext().getString(R.string.is_firestore_backup_enabled))
            && FirestoreUtils.allFirestoreParamsPresent(userId, record.getFirestoreId())
        ) {
            backupService().saveToFirestore(userId, record)
        } else if (Firebase.remoteConfig.getBoolean(requireContext().getString(R.string.is_objectbox_backup_enabled))) {
            backupService().saveToObjectBox(record)
        } else {
            closeDialog()
        }
    }

    /**
     * Pending invoice files are deleted, then the local row is updated and the listener is
     * notified.
     */
    private fun updateRecord(dbRecord: DBRecord) {
        for (uri in pendingInvoiceUris) {
            FileHelper.deleteFile(requireContext(), uri)
        }
        backupService().updateLocalRecord(dbRecord)
        listener?.onRecordUpdated()
    }

    /**
     * The local row and its invoice file are removed first. Remote cleanup is keyed on the backup
     * entry found by insert date. When no entry exists, the listener is notified and the dialog
     * closes.
     */
    private fun deleteRecord(dbRecord: DBRecord) {
        deleteRecordLocally(dbRecord)

        // Delete the local invoice picture
        if (FileHelper.hasUrl(dbRecord.getUrlInvoice())) {
            FileHelper.deleteFile(
                requireContext(),
                Uri.parse(dbRecord.getUrlInvoice())
            )
        }

        val entryRecord = RecordLookup.findByInsertDate(dbRecord.getInsertDate())
        if (entryRecord == null) {
            listener?.onRecordDeleted()
            closeDialog()
            return
        }

        // Delete invoice from auto backup storage
        if (BackupSettings.isAutoBackupEnabled(requireContext()) && !TextUtils.isEmpty(entryRecord.getInvoiceName())) {
            listener?.deleteInvoice(entryRecord.getInvoiceName())
            RecordEvents.addPendingInvoices(-1)
        }

        val userId = CurrencyHelper.getFirestoreUserId(requireActivity())
        // The Firestore and ObjectBox branches post RECORD_DELETED and do not close the dialog
        // here. Only the fallback branch closes it.
        if (Firebase.remoteConfig.getBoolean(requireContext().getString(R.string.is_firestore_backup_enabled))
            && FirestoreUtils.allFirestoreParamsPresent(userId, entryRecord.getFirestoreId())
        ) {
            backupService().deleteFromFirestore(
                userId,
                entryRecord.getFirestoreId()!!,
                entryRecord
            )

            listener?.onRecordDeleted()
            notifyEvent(RecordEvent.RECORD_DELETED)
        } else if (Firebase.remoteConfig.getBoolean(requireContext().getString(R.string.is_objectbox_backup_enabled))) {
            backupService().deleteFromObjectBox(entryRecord)

            listener?.onRecordDeleted()
            notifyEvent(RecordEvent.RECORD_DELETED)
        } else {
            listener?.onRecordDeleted()
            closeDialog()
        }
    }

    /**
     * Restores the last-used type index, then selects defaultRecordTypeIndex() if that index is
     * below the adapter count. It also resets the date to now, clears the invoice and sets the
     * deposit and withdraw tags to true and false.
     */
    private fun setupNewRecord() {

        binding.amountEdit.setText("")
        binding.clearAmountButton.visibility = View.GONE
        setRecordTypeSelection(CurrencyHelper.getLastRecordTypeIndex(requireActivity()))

        if (recordTypeAdapter != null) {
            if (defaultRecordTypeIndex() < binding.recordTypeSpinner.adapter.count) {
                binding.recordTypeSpinner.setSelection(defaultRecordTypeIndex())
            }
        }

        calendar.timeInMillis = System.currentTimeMillis()

        setInvoiceUri(Uri.EMPTY)

        setDisplayedDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(
                        Calendar.DAY_OF_MONTH))

        binding.depositButton.setTag(java.lang.Boolean.valueOf(true))
        binding.withdrawButton.setTag(java.lang.Boolean.valueOf(false))

        if (isDeposit) {
            selectDepositMode()
        } else {
            selectWithdrawMode()
        }

        // View.post delays showing the keyboard until the view's message queue runs this call.
        binding.amountEdit.post { KeyboardUtils.showKeyboard(activity, binding.amountEdit, true) }
    }

    /**
     * Fills the form from recordData. The spinner position comes from the cache index of the
     * record's type id, and the calendar takes the record's date.
     */
    private fun setupEditRecord() {

        binding.clearAmountButton.visibility = View.VISIBLE

        if (!TextUtils.isEmpty(recordData!!.getAmount())) {
            binding.amountEdit.setText(recordData!!.getAmount())
        }
        if (!TextUtils.isEmpty(recordData!!.getNote())) {
            binding.noteEdit.setText(recordData!!.getNote())
        }
        if (recordTypeAdapter != null) {
            binding.recordTypeSpinner.setSelection(sessionCache.getRecordTypes().getRecordIndexById(recordData!!.getRecordTypeId()))
        }

        calendar.timeInMillis = recordData!!.getDateVal().time
        setDisplayedDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))

        // The stored invoice is shown only if its file still exists locally.
        if (FileHelper.hasUrl(recordData!!.getUrlInvoice()) && FileHelper.fileExists(
                requireContext(),
                Uri.parse(recordData!!.getUrlInvoice())
            )
        ) {
            setInvoiceUri(Uri.parse(recordData!!.getUrlInvoice()))
            showInvoiceImage()
            AppLog.debug(
                "EditRec invoice uri: %s url: %s",
                invoiceUri.toString(),
                recordData?.getUrlInvoice()
            )
            Analytics.logEvent("storage_receipt_loaded")
        } else {
            // No local invoice file: look for an invoice in the backup storage
            val entryRecord = RecordLookup.findByInsertDate(recordData!!.getInsertDate())

            // The host must be a ConverterActivity here. The preview is shown only when backup
            // storage is available and the backup entry names an invoice.
            if ((activity as ConverterActivity).isBackupStorageAvailable()
                && entryRecord != null && !TextUtils.isEmpty(entryRecord.getInvoiceName())
            ) {
                lifecycleScope.launch(Dispatchers.Main) {
                    showInvoiceImage()
                }
            } else {
                binding.invoiceImage.visibility = View.GONE
            }
        }

        if (recordData!!.getIsDeposite()) {
            selectDepositMode()
        } else {
            selectWithdrawMode()
        }

        // Runs after all fields are filled, so the save state reflects the loaded record.
        refreshSaveState()
    }

    /**
     * Glide shows a placeholder until invoiceUri loads. A tap opens the receipt dialog with the
     * record's stored invoice URL, not with invoiceUri.
     */
    private fun showInvoiceImage() {
        Glide.with(requireContext())
            .load(invoiceUri)
            .placeholder(R.drawable.ic_image_loading)
            .into(binding.invoiceImage)
        binding.invoiceImage.visibility = View.VISIBLE
        binding.invoiceImage.setOnClickListener {
            ReceiptImageDialog.newInstance(recordData!!.getUrlInvoice(), R.string.tag_receipt_image_dialog)
                .show(parentFragmentManager, getString(R.string.tag_receipt_image_dialog))
        }
    }

    /**
     * The adapter is replaced only when the cache holds a record type list. If it does not, the
     * previous adapter and listener stay in place. When nothing is selected, recordTypeData keeps
     * its last value.
     */
    private fun setupRecordTypeSpinner() {

        if (sessionCache.getRecordTypes() != null && sessionCache.getRecordTypes().getRecordTypes() != null) {

            recordTypeAdapter =
                RecordTypeAdapter(requireActivity(), sessionCache.getRecordTypes())
            binding.recordTypeSpinner.adapter = recordTypeAdapter
            binding.recordTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    recordTypeData = parent?.getItemAtPosition(position) as DBRecordType?
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        }
    }

    /**
     * Rebuilt on every call, even with an empty account list. When nothing is selected, userData
     * keeps its last value.
     */
    private fun setupAccountSpinner() {
        binding.accountSpinner.adapter =
            AccountAdapter(requireActivity(), sessionCache.getAccounts())
        binding.accountSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                userData = parent?.getItemAtPosition(position) as DBUser?
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * Scans the adapter for a matching id. Example: with type ids [5, 9] and an argument of 9, the
     * match is at index 1, which is passed to setRecordTypeSelection before the spinner moves to
     * defaultRecordTypeIndex(). With no match or no adapter, setRecordTypeSelection(0) is called.
     */
    private fun selectRecordType(recordTypeId: Long = Long.MIN_VALUE) {
        if (recordTypeAdapter == null) {
            setRecordTypeSelection(0)
            return
        }

        for (i in 0 until recordTypeAdapter!!.count) {
            val type = recordTypeAdapter!!.getItem(i) as DBRecordType

            val typeId = type.getId()
            if (typeId != null && typeId == recordTypeId) {
                setRecordTypeSelection(i)
                binding.recordTypeSpinner.setSelection(defaultRecordTypeIndex())
                return
            }
        }
        setRecordTypeSelection(0)
    }

    /**
     * A null id or an id that no account matches leaves the spinner where it is.
     */
    private fun selectAccount(userId: Long?) {
        if (userId == null) return
        for (i in 0 until sessionCache.getAccounts().size) {
            if (userId == (sessionCache.getAccounts()[i] as DBUser).getId()) {
                binding.accountSpinner.setSelection(i)
                return
            }
        }
    }
}
