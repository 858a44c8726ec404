/*
 * Runs the dialog that creates, edits or deletes one money record stored in Firestore.
 * onCreateDialog reads the record, account id and invoice URIs from the fragment arguments and
 * fills the view for either create or edit mode. Between onResume and onPause, snapshot listeners
 * on the user's accounts and record types rebuild both spinners and choose the active account and
 * record type. Save, cancel and delete clicks turn the inputs into a Record and pass it to
 * RecordDAO on an IO coroutine, with this dialog as the callback. Invoice images are backed up to,
 * or fetched from, Drive through the host ConverterActivity's drive manager.
 */
package org.valdator.bangla.taka.converter.dialog

import adapter.AccountsSpinnerAdapter
import adapter.RecordTypesFirestoreSpinnerAdapter
import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.firestore
import config.DriveSettings
import events.AccountsChangedEvent
import events.RecordTypeAddedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLog
import org.valdator.bangla.taka.converter.activity.ConverterActivity
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.data.RecordTypesFirebase
import org.valdator.bangla.taka.converter.firestore.AccountContext
import org.valdator.bangla.taka.converter.firestore.AccountDAO
import org.valdator.bangla.taka.converter.firestore.FirestoreUploader
import org.valdator.bangla.taka.converter.firestore.FirestoreUtils
import org.valdator.bangla.taka.converter.firestore.RecordDAO
import org.valdator.bangla.taka.converter.firestore.RecordTypeContext
import org.valdator.bangla.taka.converter.firestore.RecordTypeDAO
import org.valdator.bangla.taka.converter.model.Account
import org.valdator.bangla.taka.converter.model.GoogleDriveFileHolder
import org.valdator.bangla.taka.converter.model.Record
import org.valdator.bangla.taka.converter.model.RecordType
import org.greenrobot.eventbus.Subscribe
import recorddialog.AddOrEditRecordListener
import recorddialog.RecordDialogArgs
import util.AmountFormatter
import util.CurrencyHelper
import util.DateHelper
import util.FileHelper
import util.KeyboardUtils
import java.io.File
import java.util.Calendar

/**
 * Builds on AddOrEditRecordDialog, which supplies binding, calendar, invoiceUri, invoiceFile and
 * invoiceUris, and handles clicks itself. The host activity must implement AddOrEditRecordListener
 * and must be a ConverterActivity, because several methods cast to it for the drive manager.
 */
class RecordDialogFirebase : AddOrEditRecordDialog(), View.OnClickListener {
    private val firestore: FirebaseFirestore
    /**
     * Starts as an empty wrapper from init and is replaced as a whole by each record-type
     * snapshot.
     */
    private lateinit var recordTypes: RecordTypesFirebase
    /**
     * Cleared and refilled by each accounts snapshot. AccountSelectedListener indexes it by
     * spinner position, so it must keep the same order as the adapter built from it.
     */
    private val accounts: MutableList<Account> = ArrayList()
    /**
     * Set only through selectAccount or the accounts spinner. The save click checks isInitialized
     * first, because no accounts snapshot may have arrived yet.
     */
    private lateinit var activeAccount: Account
    /**
     * Kept, like accountsListener, so that onPause can remove it. Each onResume assigns a new
     * registration.
     */
    private var recordTypeListener: ListenerRegistration? = null
    private var accountsListener: ListenerRegistration? = null
    /**
     * Assigned in onCreateDialog from the arguments. Every view-setup and click path reads it, so
     * it must not be touched earlier.
     */
    private lateinit var record: Record
    /**
     * Only created once the first record-type snapshot arrives. Until then selectRecordType, which
     * reads it, cannot run.
     */
    private lateinit var recordTypesFirestoreSpinnerAdapter: RecordTypesFirestoreSpinnerAdapter
    private var listener: AddOrEditRecordListener? = null
    /**
     * Stays null until the spinner selects a type other than RecordType.EMPTY. Save and update
     * then store an empty type id.
     */
    private var selectedRecordType: RecordType? = null

    init {
        // One Firestore instance per dialog, passed to every RecordDAO call.
        firestore = Firebase.firestore
        recordTypes = RecordTypesFirebase(ArrayList())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The attaching context becomes the listener for the date dialogs and for OK/Cancel. Any
        // other host fails at attach time with a RuntimeException.
        if (context is AddOrEditRecordListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement AddOrEditRecordDialogListenerFirebase")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the amount text is kept. onCreateDialog reads it back only in create mode, because
        // edit mode always refills the amount from the record.
        outState.putString("STATE_AMOUNT", binding.amountInput.text.toString())
        super.onSaveInstanceState(outState)
    }

    private fun startAccountsListener() {
        val activity = requireActivity()
        val accountOwnerId = CurrencyHelper.getUserId(activity)
        // Without a user id no listener is registered, so the accounts list and spinner stay empty
        // and activeAccount may stay unset.
        if (FirestoreUtils.missingFirestoreParams(accountOwnerId)) {
            return
        }
        val query = AccountDAO.getListAccountsQuery(accountOwnerId)
        accountsListener = query.addSnapshotListener(EventListener { snapshots: QuerySnapshot?, e: FirebaseFirestoreException? -> this.onAccountsSnapshot(snapshots, e) })
    }

    /**
     * Handles every snapshot, starting with the first one. An error is logged and the current list
     * is left unchanged. A snapshot replaces the whole list and then reselects the active account
     * before the spinner is rebuilt.
     */
    private fun onAccountsSnapshot(snapshots: QuerySnapshot?, e: FirebaseFirestoreException?) {
        AppLog.i("Accounts listener %d snapshot received", if ((snapshots != null)) snapshots.size() else null)
        if ((e != null)) {
            AppLog.w(e, "Real time Accounts listener failed.")
            return
        }
        if ((snapshots != null)) {
            AppLog.i("Accounts %d snapshots received", snapshots.size())
            accounts.clear()
            for (doc in snapshots) {
                AppLog.i("Firestore account ID " + doc.id + " => " + doc.data)
                accounts.add(AccountContext.getAccountFromFirestoreDoc(doc!!))
            }
            // The empty id skips the match by id in selectAccount. For example, when editing a
            // record whose account is "Cash", the account named "Cash" becomes active; otherwise
            // the stored active account is used.
            selectAccount("")
            setupAccountsSpinner()
        }
    }

    private fun startRecordTypesListener() {
        val activity = requireActivity()
        val accountId = CurrencyHelper.getUserId(activity)
        if (FirestoreUtils.missingFirestoreParams(accountId)) {
            return
        }
        // Record types are queried under the same user id as the accounts.
        val query = RecordTypeDAO.getListRecordTypesQuery(accountId)
        recordTypeListener = query.addSnapshotListener(EventListener { snapshots: QuerySnapshot?, e: FirebaseFirestoreException? -> this.onRecordTypesSnapshot(snapshots, e) })
    }

    private fun onRecordTypesSnapshot(snapshots: QuerySnapshot?, e: FirebaseFirestoreException?) {
        AppLog.i("Record Type listener new snapshot received")
        if ((e != null)) {
            AppLog.w(e, "Real time RecType listener failed.")
            return
        }
        if ((snapshots != null)) {
            val recordTypeList: MutableList<RecordType> = ArrayList()
            for (doc in snapshots) {
                AppLog.i("Firestore recType ID " + doc.id + " => " + doc.data)
                recordTypeList.add(RecordTypeContext.getRecordTypeFromFirestoreDoc(doc!!))
            }
            // A new wrapper is built and the spinner is rebuilt, so the adapter always reflects
            // the latest snapshot.
            recordTypes = RecordTypesFirebase(recordTypeList)
            setupRecordTypesSpinner(recordTypes)
        }
    }

    private fun setupAccountsSpinner() {
        // Each snapshot installs a new adapter over the shared accounts list.
        // selectAccountInSpinner then moves the spinner to activeAccount.
        binding.accountsSpinner.adapter = AccountsSpinnerAdapter(requireActivity(), accounts)
        binding.accountsSpinner.onItemSelectedListener = AccountSelectedListener(this)
        selectAccountInSpinner()
    }

    private fun setupRecordTypesSpinner(types: RecordTypesFirebase) {
        recordTypesFirestoreSpinnerAdapter = RecordTypesFirestoreSpinnerAdapter(requireActivity(), types.recordTypes)
        binding.recordTypesSpinner.adapter = recordTypesFirestoreSpinnerAdapter
        binding.recordTypesSpinner.onItemSelectedListener = RecordTypeSelectedListener(this)
        // Tries to show the record's own type. If that id is not in the new list, only the stored
        // index is reset to 0 and the spinner selection is not set.
        selectRecordType(record.recordType)
    }

    private fun setupCreateRecordView(amount: String) {
        AppLog.d("setupCreateRecordView")
        binding.deleteButton.visibility = View.GONE
        // A non-empty amount comes from saved state after recreation. An empty string leaves the
        // input as it is.
        if (!TextUtils.isEmpty(amount)) {
            binding.amountInput.setText(amount)
        }
        // New records default to today's date, taken from DateHelper.todayMillis.
        calendar.timeInMillis = DateHelper.todayMillis()
        setDate(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DATE])
        // The preferred record-type index is applied first. A later record-type snapshot may
        // replace it through selectRecordType.
        setRecordTypeIndex(
            CurrencyHelper.getDefaultRecordTypeIndex(
                requireActivity()
            )
        )
        // Uri.EMPTY marks that no invoice has been attached yet. Save and cancel only act on
        // invoice URIs that FileHelper reports as local.
        invoiceUri = Uri.EMPTY
        if (isDebitByDefault()) {
            selectDebit()
        } else {
            selectCredit()
        }
        //Open keyboard for entering amount only in new created records
        binding.amountInput.post { KeyboardUtils.show(activity, binding.amountInput, true) }
    }

    /**
     * Fills the inputs from the stored record. The delete button is shown only in this mode.
     */
    private fun setupEditRecordView() {
        AppLog.d("setupEditRecordView")
        binding.deleteButton.visibility = View.VISIBLE
        binding.amountInput.setText(
            AmountFormatter.format(
                record.amount
            )
        )
        calendar.timeInMillis = record.date
        setDate(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DATE])
        binding.noteInput.setText(record.note)
        // A remote invoice URI is loaded directly. Otherwise the invoice is looked up on Drive by
        // its stored name. With neither, the image view is hidden.
        if (FileHelper.isRemote(record.invoiceUri)) {
            showInvoiceImage()
        } else {
            if (!TextUtils.isEmpty(record.invoiceName)) {
                downloadInvoice()
            } else {
                AppLog.w("Both invoiceUrl and invoiceName are empty")
                binding.invoiceImage.visibility = View.GONE
            }
        }
        if (record.credit) {
            selectCredit()
        } else {
            selectDebit()
        }
        refreshView()
    }

    /**
     * Builds a new Record from the current inputs. It returns without saving when the user id is
     * missing.
     */
    private fun saveNewRecord() {
        val activity = requireActivity()
        val accountId = CurrencyHelper.getUserId(activity)
        if (FirestoreUtils.missingFirestoreParams(accountId)) {
            return
        }

        val epoch = calendar.time.time
        val amount: Long
        // An empty amount field is saved as 0; any other text goes through AmountFormatter.parse.
        amount = if (!TextUtils.isEmpty(binding.amountInput.getText())) {
            AmountFormatter.parse(binding.amountInput.getText().toString())
        } else {
            0
        }
        // The credit/debit state is read from the credit button's tag, which the base class's
        // selectCredit/selectDebit are expected to set. A missing tag counts as debit.
        val isCreditCheckedButton =
            if (binding.creditButton.tag != null) binding.creditButton.tag as Boolean else false
        val note = if (!TextUtils.isEmpty(binding.noteInput.getText())) binding
            .noteInput.getText().toString() else ""
        val recordTypeId = selectedRecordType?.firestoreId ?: ""
        val invoiceName = invoiceFile.name
        // Only an invoice URI that FileHelper reports as local is stored; anything else is stored
        // as an empty string.
        val invoiceUri = if (FileHelper.isLocal(
                this.invoiceUri
            )
        ) this.invoiceUri.toString() else ""
        val record = Record(
            date = epoch,
            amount = amount,
            credit = isCreditCheckedButton,
            recordType = recordTypeId,
            invoiceName = invoiceName,
            invoiceUri = invoiceUri,
            note = note,
            account = activeAccount.name,
            createdAt = DateHelper.nowMillis(),
            updatedAt = DateHelper.nowMillis()
        )
        // The invoice name is kept only when Drive backup is enabled and an invoice file exists;
        // otherwise it is cleared. The upload is started here, before the record is written.
        if (DriveSettings.isEnabled() && !TextUtils.isEmpty(invoiceFile.path)) {
            val invoiceToUpload = invoiceFile
            FirestoreUploader.backupInvoiceInGDrive(
                (this.activity as ConverterActivity).driveManager(),
                invoiceToUpload
            )
            AppLog.d("Upload invoice %s to GDrive", invoiceToUpload.name)
            record.invoiceName = invoiceToUpload.name
        } else {
            AppLog.d("Not uploading invoice to GDrive")
            record.invoiceName = ""
        }

        val recordToCreate = record
        // The Firestore write runs on the IO dispatcher. RecordDAO reports back through this
        // dialog, which is passed as the callback.
        lifecycleScope.launch(Dispatchers.IO) {
            createRecord(accountId, recordToCreate)
        }
    }

    private fun createRecord(accountId: String, record: Record) {
        RecordDAO.createRecord(firestore, accountId, record, this)
    }

    /**
     * Rewrites an existing record identified by recordId. It returns when either the user id or
     * the record id is missing.
     */
    private fun updateRecord(recordId: String) {
        val activity = requireActivity()
        val accountId = CurrencyHelper.getUserId(activity)
        if (FirestoreUtils.missingFirestoreParams(
                accountId,
                recordId
            )
        ) {
            return
        }

        val epoch = calendar.time.time
        val amount: Long
        amount = if (!TextUtils.isEmpty(binding.amountInput.getText())) {
            AmountFormatter.parse(
                binding.amountInput.getText().toString()
            )
        } else {
            0
        }
        val isCreditCheckedButton =
            if (binding.creditButton.tag != null) binding.creditButton.tag as Boolean else false
        val note = if (!TextUtils.isEmpty(binding.noteInput.getText())) binding
            .noteInput.getText().toString() else ""
        val recordTypeId = selectedRecordType?.firestoreId ?: ""
        // A fresh Record is built rather than a copy of the loaded one. createdAt, invoiceName and
        // invoiceUri are not passed here.
        val newRecord = Record(
            firestoreId = recordId,
            date = epoch,
            amount = amount,
            credit = isCreditCheckedButton,
            recordType = recordTypeId,
            note = note,
            account = activeAccount.name,
            updatedAt = DateHelper.nowMillis()
        )
        // Invoice fields are set only when the current invoice URI is local. Otherwise newRecord
        // keeps whatever Record's constructor gives it.
        if (FileHelper.isLocal(
                invoiceUri
            )
        ) {
            newRecord.invoiceName = invoiceFile.name
            newRecord.invoiceUri = invoiceUri.toString()
        }
        // Uploads whenever invoiceFile has a path, without consulting DriveSettings, and then
        // overwrites invoiceName with the uploaded file's name.
        if (!TextUtils.isEmpty(invoiceFile.path)) {
            val invoiceToUpload = invoiceFile
            FirestoreUploader.backupInvoiceInGDrive(
                (this.activity as ConverterActivity).driveManager(),
                invoiceToUpload
            )
            AppLog.d("Upload invoice %s to GDrive", invoiceToUpload.name)
            newRecord.invoiceName = invoiceToUpload.name
        }
        lifecycleScope.launch(Dispatchers.IO) {
            RecordDAO.updateRecord(
                firestore,
                accountId,
                newRecord,
                this@RecordDialogFirebase
            )
        }
    }

    /**
     * Deletes the record on the IO dispatcher, with this dialog as the RecordDAO callback. It
     * needs both the user id and the record id.
     */
    private fun deleteRecord(recordId: String) {
        val activity = requireActivity()
        val accountId = CurrencyHelper.getUserId(activity)
        if (FirestoreUtils.missingFirestoreParams(
                accountId,
                recordId
            )
        ) {
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            RecordDAO.deleteRecord(firestore, accountId, recordId, this@RecordDialogFirebase)
        }
    }

    private fun showInvoiceImage() {
        binding.invoiceImage.visibility = View.VISIBLE
        // The record's stored URI string is parsed and loaded by Glide, with a placeholder shown
        // while loading. InvoiceImageLoadListener receives the load result together with the URI.
        val receiptUri = Uri.parse(record.invoiceUri)
        Glide.with(requireActivity())
            .load(receiptUri)
            .listener(InvoiceImageLoadListener(this, receiptUri))
            .placeholder(R.drawable.ic_image_loading)
            .into(binding.invoiceImage)
    }

    private fun downloadInvoice() {
        val driveManager = (activity as ConverterActivity).driveManager()
        // Searches Drive for a JPEG file with the record's invoice name. Only the success path is
        // handled here.
        driveManager.findFile(record.invoiceName, "image/jpeg")
            .addOnSuccessListener { holder: GoogleDriveFileHolder ->
                onInvoiceFileInfo(
                    holder
                )
            }
    }

    private fun onInvoiceFileInfo(holder: GoogleDriveFileHolder) {
        AppLog.d(
            "id %s name %s size %s insertDate %s lastEditDate %s",
            holder.id,
            holder.name,
            holder.size,
            holder.insertDate.toString(),
            holder.lastEditTime.toString()
        )
        // An empty id in the result means no file with that name was found, so nothing is
        // downloaded.
        if (!TextUtils.isEmpty(holder.id)) {
            // The download target is the app's external "Invoices" folder, named after the Drive
            // file. A missing external files dir throws at the !! operator.
            val invoiceLocalFile = File(activity?.getExternalFilesDir("Invoices")!!, holder.name)
            AppLog.d(
                "Downloading invoice file name: %s absolutePath: %s",
                invoiceLocalFile.name,
                invoiceLocalFile.absolutePath
            )
            val driveManager = (activity as ConverterActivity).driveManager()
            driveManager.downloadFile(invoiceLocalFile, holder.id)
                .addOnSuccessListener { _: Void? -> onInvoiceDownloaded(invoiceLocalFile) }
                .addOnFailureListener { e: Exception -> onInvoiceRestoreFailed(e) }
        } else {
            AppLog.d("No invoice present with %s name; nothing to download", record.invoiceName)
        }
    }

    /**
     * Shows the freshly downloaded local file in place of the placeholder.
     */
    private fun onInvoiceDownloaded(invoiceFile: File) {
        AppLog.d("Invoice %s download success", invoiceFile.name)
        binding.invoiceImage.visibility = View.VISIBLE
        Glide.with(requireActivity())
            .load(invoiceFile)
            .listener(DownloadedImageLoadListener(this, invoiceFile))
            .placeholder(R.drawable.ic_image_loading)
            .into(binding.invoiceImage)
    }

    private fun onInvoiceRestoreFailed(e: Exception) {
        AppLog.e(e, "Not possible to restore invoice")
        // A failed download is logged and reported to Crashlytics; the dialog stays open.
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    override fun onClick(view: View?) {
        // The base class handles the click first. A null view is then ignored.
        super.onClick(view)
        if (view == null) {
            return
        }
        when (view.id) {
            R.id.rec_menu_btn_right -> {                AppLog.i("Save btn clicked")
                // Saving is blocked until an accounts snapshot has set activeAccount.
                if (!::activeAccount.isInitialized) {
                    return
                }
                // A true result from validateRecord means the input was rejected, so nothing is
                // saved.
                if (validateRecord(
                        binding.amountInput.getText().toString(),
                        activeAccount
                    )
                ) {
                    return
                }
                // Edit mode updates by the loaded record's firestoreId; otherwise a new record is
                // created.
                if (isEditing()) {
                    updateRecord(record.firestoreId!!)
                } else {
                    saveNewRecord()
                }
            }

            R.id.rec_menu_btn_left -> {                AppLog.i("Cancel btn clicked")
                // On cancel, local invoice files picked in this dialog are deleted. When the
                // record already has a remote invoice, any local file whose URI equals the
                // record's stored URI is kept.
                if (!FileHelper.isRemote(record.invoiceUri)) {
                    if (FileHelper.isLocal(
                            invoiceUri
                        )
                    ) {
                        FileHelper.delete(requireContext(), invoiceUri)
                    }
                    for (uri in invoiceUris) {
                        if (FileHelper.isLocal(uri)) {
                            FileHelper.delete(requireContext(), uri)
                        }
                    }
                } else {
                    if (FileHelper.isLocal(
                            invoiceUri
                        )
                    ) {
                        if (!TextUtils.equals(invoiceUri.toString(), record.invoiceUri)) {
                            FileHelper.delete(requireContext(), invoiceUri)
                        }
                    }
                    for (uri in invoiceUris) {
                        if (FileHelper.isLocal(uri)) {
                            if (!TextUtils.equals(uri.toString(), record.invoiceUri)) {
                                FileHelper.delete(requireContext(), uri)
                            }
                        }
                    }
                }
                KeyboardUtils.hide(activity, binding.amountInput)
                dismiss()
            }

            R.id.rec_menu_btn_center -> {                AppLog.i("Delete btn clicked")

                //Yes Or No Dialog
                MaterialDialog(requireContext())
                    .title(R.string.app_name)
                    .message(R.string.dialog_title_confirm_record_deletion)
                    .positiveButton(R.string.btn_yes) {
                        val firestoreId = record.firestoreId
                        if (!TextUtils.isEmpty(firestoreId)) {
                            deleteRecord(firestoreId!!)
                        }
                    }
                    .negativeButton(R.string.cancel)
                    .show()
            }

            R.id.btn_add_credit -> {                AppLog.i("Add credit btn clicked")
                selectCredit()
            }

            R.id.btn_add_debit -> {                AppLog.i("Add debit btn clicked")
                selectDebit()
            }

            // Edit mode asks the host for showDateDialog and create mode for showDatePicker, both
            // given the shared calendar.
            R.id.btn_date -> {                if (isEditing()) {
                    listener?.showDateDialog(calendar)
                } else {
                    listener?.showDatePicker(calendar)
                }
            }

            else -> AppLog.w("Unrecognized onClick action")
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The record, account id and invoice URIs come from the bundle built in newInstance. These
        // must be set before isEditing decides the mode.
        setAccountId(RecordDialogArgs.fromBundle(requireArguments()).accountId)
        record = RecordDialogArgs.fromBundle(requireArguments()).record
        setInvoiceUris(
            RecordDialogArgs.fromBundle(requireArguments())
                .invoiceUris
        )
        if (isEditing()) {
            setupEditRecordView()
        } else {
            // Only create mode restores the saved amount. A missing or null value falls back to an
            // empty string.
            if (savedInstanceState != null && savedInstanceState.containsKey("STATE_AMOUNT")) {
                val amount = savedInstanceState.getString("STATE_AMOUNT")
                setupCreateRecordView(amount ?: "")
            } else {
                setupCreateRecordView("")
            }
        }
        // OK and Cancel only notify the host listener and hide the keyboard. Saving itself is done
        // through onClick.
        binding.okButton.setOnClickListener { view: View? -> onOkClick(view) }
        binding.cancelButton.setOnClickListener { view: View? -> onCancelClick(view) }
        return dialog
    }

    private fun onCancelClick(view: View?) {
        listener?.onCancel()
        KeyboardUtils.hide(activity, binding.amountInput)
    }

    private fun onOkClick(view: View?) {
        listener?.onSave()
        KeyboardUtils.hide(activity, binding.amountInput)
    }

    /**
     * Both listeners are attached on every resume and removed in onPause, so the dialog gets live
     * updates only while it is resumed.
     */
    override fun onResume() {
        super.onResume()
        startAccountsListener()
        startRecordTypesListener()
    }

    override fun onPause() {
        super.onPause()
        // The old registrations are removed but not cleared to null. The next onResume replaces
        // them.
        if (recordTypeListener != null) {
            AppLog.i("recordTypeListener removed")
            recordTypeListener!!.remove()
        }
        if (accountsListener != null) {
            AppLog.i("accountsListener removed")
            accountsListener!!.remove()
        }
    }

    /**
     * Ignores deletions for other records. For the shown record it clears the invoice URI so that
     * later saves and cancels no longer treat it as attached.
     */
    fun onInvoiceDeleted(record: Record) {
        AppLog.d("onInvoiceDelete")
        if (record.firestoreId == this.record.firestoreId) {
            invoiceUri = Uri.EMPTY
            binding.invoiceImage.visibility = View.GONE
        }
    }

    /**
     * An event with an account id selects that account by Firestore id. Without one, the normal
     * fallbacks in selectAccount apply. The spinner is then synced to the result.
     */
    @Subscribe
    fun onMessageEvent(event: AccountsChangedEvent) {
        //Account list changed; reselect the active account in the spinner
        AppLog.d("onMessageEvent EventAccountsChanged")
        if (hasText(event.accountId)) {
            selectAccount(event.accountId)
        } else {
            selectAccount("")
        }
        selectAccountInSpinner()
    }

    private fun hasText(edit: String?): Boolean {
        return !TextUtils.isEmpty(edit)
    }

    /**
     * Chooses activeAccount in a fixed order: an empty Account when the list is empty, then a
     * match on the given Firestore id, then in edit mode a match on the record's account name, and
     * finally the stored active account. Only the last case does not save the choice back through
     * CurrencyHelper.
     */
    private fun selectAccount(newAccountId: String?) {
        //Case 1 : No account in Firestore database (e.g. very first app launch): Select an EMPTY account
        if (accounts.isEmpty()) {
            activeAccount = Account()
            CurrencyHelper.saveActiveAccount(requireActivity(), activeAccount)
            return
        }
        //Case 2: An account id is given: select that account
        if (!TextUtils.isEmpty(newAccountId)) {
            for (i in accounts.indices) {
                if (TextUtils.equals(accounts[i].firestoreId, newAccountId)) {
                    activeAccount = accounts[i]
                    CurrencyHelper.saveActiveAccount(requireActivity(), activeAccount)
                    AppLog.d("selectedAccount %s", activeAccount.toString())
                    return
                }
            }
        }
        //Editing a record: select the record's account
        if (isEditing()) {
            for (i in accounts.indices) {
                if (TextUtils.equals(accounts[i].name, record.account)) {
                    activeAccount = accounts[i]
                    CurrencyHelper.saveActiveAccount(requireActivity(), activeAccount)
                    AppLog.d("selectedAccount %s", activeAccount.toString())
                    return
                }
            }
        }
        //Case 3: Otherwise just select the stored ActiveAccount
        activeAccount = CurrencyHelper.getActiveAccount(requireActivity())
    }

    private fun selectAccountInSpinner() {
        // The loop does not stop at a match, so with duplicate ids the last match wins. If there
        // is no match, the spinner keeps its current position.
        for (i in accounts.indices) {
            if (TextUtils.equals(accounts[i].firestoreId, activeAccount.firestoreId)) {
                binding.accountsSpinner.setSelection(i)
            }
        }
    }

    @Subscribe
    fun onMessageEvent(event: RecordTypeAddedEvent) {
        AppLog.d("onMessageEvent EventRecordTypeAdded")
        if (hasText(event.recordTypeId)) {
            selectRecordType(event.recordTypeId)
        } else {
            selectRecordType("")
        }
    }

    /**
     * Matches by Firestore id and moves the spinner to the match. With no match, only the stored
     * index becomes 0 and the spinner is not moved.
     */
    private fun selectRecordType(id: String?) {
        for (i in 0 until recordTypesFirestoreSpinnerAdapter.getCount()) {
            val thisRecordType =
                recordTypesFirestoreSpinnerAdapter.getItem(i) as RecordType
            if (TextUtils.equals(thisRecordType.firestoreId, id)) {
                setRecordTypeIndex(i)
                binding.recordTypesSpinner.setSelection(selectedRecordTypeIndex())
                return
            }
        }
        setRecordTypeIndex(0)
    }

    /**
     * Maps a spinner position straight into accounts, saves that account as active and refreshes
     * the view.
     */
    protected inner class AccountSelectedListener(private val recordDialog: RecordDialogFirebase) :
        AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            recordDialog.activeAccount = recordDialog.accounts[position]
            CurrencyHelper.saveActiveAccount(requireActivity(), recordDialog.activeAccount)
            refreshView()
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    /**
     * Picking RecordType.EMPTY leaves selectedRecordType unchanged, so the earlier choice is still
     * what gets saved. Any other type becomes the selection.
     */
    protected inner class RecordTypeSelectedListener(private val recordDialog: RecordDialogFirebase) :
        AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            val recordType = parent!!.selectedItem as RecordType
            if (recordType == RecordType.EMPTY) {
                val firestoreIdOrEmpty = recordDialog.record.firestoreId
                if (hasText(firestoreIdOrEmpty)) {
                    assert(!TextUtils.equals(firestoreIdOrEmpty, recordType.firestoreId))
                }
            } else {
                recordDialog.selectedRecordType = recordType
            }
            refreshView()
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    companion object {
        /**
         * Packs the record, invoice URIs and account id into the arguments bundle through
         * RecordDialogArgs. onCreateDialog reads them back from there, including after the
         * fragment is recreated.
         */
        fun newInstance(
            accountId: String?,
            record: Record,
            invoiceUris: MutableList<Uri?>
        ): RecordDialogFirebase {
            val dialog = RecordDialogFirebase()
            dialog.arguments = RecordDialogArgs.Builder(record, invoiceUris.toTypedArray<Uri?>())
                .setAccountId(accountId).build().toBundle()
            return dialog
        }
    }
}
