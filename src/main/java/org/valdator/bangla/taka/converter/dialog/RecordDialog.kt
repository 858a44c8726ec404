/*
 * Runs a full-screen dialog for creating, editing or deleting a bookkeeping record: amount, note,
 * record type, account, date, credit or debit side, and an optional invoice photo. onCreateView
 * reads RecordDialogArgs, builds the two spinners and fills the form either from editRecord or
 * from defaults. User actions then change shared fields such as calendar, invoiceUri, invoiceFile,
 * pendingInvoiceUris, selectedRecordType and currentUser. Saving runs onSaveClicked, then
 * validateRecordInput, then updateRecord or saveNewRecord. Each save writes locally through the
 * view model, may upload the receipt through the listener, and then backs up to Firestore or
 * ObjectBox according to remote config or simply dismisses. viewModel exists only from onStart on,
 * and EventBus events reach the dialog only between onStart and onStop.
 */
package org.valdator.bangla.taka.converter.dialog

import app.navigation.ImageDisplayFactory
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.persistence.AccountDao
import app.persistence.AnalyticsReporter
import app.persistence.RecordStore
import app.persistence.SubscriptionManager
import com.bumptech.glide.Glide
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import app.billing.AnalyticsLogger
import app.billing.AppPreferences
import app.billing.DateUtils
import app.billing.DocumentManager
import app.billing.ImageCaptureHelper
import app.billing.PermissionHelper
import app.persistence.RecordUtils
import app.billing.TestEnvironment
import app.billing.UiUtils
import app.viewmodel.RecordEvent
import app.viewmodel.RecordViewModel
import app.viewmodel.RecordViewModelFactory
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.valdator.bangla.taka.converter.activity.ConverterActivity
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.database.dao.DBRecord
import org.valdator.bangla.taka.converter.database.dao.DBRecordType
import org.valdator.bangla.taka.converter.database.dao.DBUser
import org.valdator.bangla.taka.converter.firestore.FirestoreUtils
import org.valdator.bangla.taka.converter.firestore.RecordContext
import org.valdator.bangla.taka.converter.model.Account
import org.valdator.bangla.taka.converter.model.Record
import app.ui.binding.ExchangeBaseBinding
import logging.Logger
import adapters.AccountSpinnerAdapter
import adapters.RecordTypeSpinnerAdapter
import app.navigation2.RecordDialogListener
import app.navigation2.RecordDialogArgs
import com.afollestad.materialdialogs.MaterialDialog
import events.AccountsChangedEvent
import org.valdator.bangla.taka.converter.data.eventbus.EventCameraPermissionGranted
import org.valdator.bangla.taka.converter.data.eventbus.EventRecordTypeAdded
import org.valdator.bangla.taka.converter.data.eventbus.EventStoragePermissionGranted

/**
 * Implements View.OnClickListener so that the views passed `this` in onCreateView are dispatched
 * by id in onClick. Host callbacks go through listener, and outcomes from the view model come back
 * through statusObserver.
 */
class RecordDialog : BaseSyncFragment(), View.OnClickListener {

    companion object

    /**
     * The record being edited, taken from the navigation args. It is null for a new record.
     * populateFromRecord, loadExistingInvoice and updateRecord dereference it with !!, so edit
     * mode depends on it being set.
     */
    private var editRecord: DBRecord? = null
    /**
     * Set only by the record type spinner's item-selected listener. When it is null, both save
     * paths store record type id 0.
     */
    private var selectedRecordType: DBRecordType? = null
    private var listener: RecordDialogListener? = null
    private var recordTypeAdapter: RecordTypeSpinnerAdapter? = null
    /**
     * The account the record is saved under. It starts as activeUser, changes with the account
     * spinner, and is cleared in onSaveClicked when no users exist so that validation reports the
     * missing account.
     */
    private var currentUser: DBUser? = null


    private lateinit var viewModel: RecordViewModel
    private var viewModelFactory: RecordViewModelFactory? = null
    private lateinit var binding: ExchangeBaseBinding

    private var isInitialized = false
    /**
     * Mirrors the record type spinner position. It falls back to 0 when no adapter exists or no
     * type id matches.
     */
    private var selectedRecordTypeIndex = 0
    private var isEditMode = false
    /**
     * Chooses the starting side only for a new record. In edit mode the side comes from the
     * record's isDeposite flag instead.
     */
    private var isDebitMode = false

    /**
     * A single date holder shared by the form, the host's date pickers (which receive this same
     * instance) and both save paths, which read calendar.time.
     */
    private val calendar: Calendar = Calendar.getInstance()
    /**
     * Camera URIs replaced by a later capture. They are deleted on save and on cancel, so only the
     * latest capture survives.
     */
    private val pendingInvoiceUris = mutableListOf<Uri>()
    /**
     * The file behind the current invoice. Its path goes into imageUrl and to onUploadReceipt, and
     * it stays File("") until a capture, a pick or a Drive load sets it.
     */
    private var invoiceFile = File("")
    /**
     * The current invoice. Uri.EMPTY means there is none, and the value is stored as urlInvoice
     * only when DocumentManager.isUriValid accepts it.
     */
    private var invoiceUri: Uri = Uri.EMPTY
    /**
     * The invoice that was on screen when editing began, set in showInvoiceImage. updateRecord
     * re-uploads only when invoiceUri differs from it.
     */
    private var loadedInvoiceUri: Uri = Uri.EMPTY
    /**
     * Kept as a field so that onResume passes the same observer instance every time it observes
     * status.
     */
    private val statusObserver = Observer<RecordEvent?> { event -> handleSaveResult(event) }

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment is created. GetContent hands back null when the user backs out of the
     * picker.
     */
    private val photoPickerLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                Logger.info("PhotoPicker Selected URI: $uri")
                // Copies the picked image into a new file under "Invoices", so the invoice lives
                // in app storage rather than at the picker's URI. The copy's file and URI then
                // become the current invoice.
                val fileToSave = DocumentManager.getExportFile(requireContext(), "Invoices")
                val result = ImageCaptureHelper.copyImageFromUri(
                    requireContext(),
                    lifecycleScope,
                    uri,
                    fileToSave
                )
                invoiceFile = result.file
                invoiceUri = result.uri

                // Shows the image view before loading, because it may have been hidden when the
                // form had no invoice.
                binding.flagImage.visibility = View.VISIBLE
                Glide.with(requireContext())
                    .load(invoiceUri)
                    .placeholder(R.drawable.ic_image_loading)
                    .into(binding.flagImage)

                AnalyticsLogger.logEvent("gallery_receipt_displayed")
                Logger.verbose("Invoice displayed")
            } else {
                Logger.warning("PhotoPicker No media selected")
            }
        }

    /**
     * Selects the spinner row whose type id equals recordTypeId by scanning the adapter in order.
     * With types of ids [3, 7, 9], id 7 gives index 1 and moves the spinner, while id 5 finds
     * nothing. The default Long.MIN_VALUE is the value isValidId treats as "no id".
     */
    private fun selectRecordTypeById(recordTypeId: Long = Long.MIN_VALUE) {
        val adapter = recordTypeAdapter
        if (adapter == null) {
            selectedRecordTypeIndex = 0
            return
        }

        for (index in 0 until adapter.count) {
            // The cast assumes every adapter item is a DBRecordType.
            val type = adapter.getItem(index) as DBRecordType
            if (type.id != null && type.id == recordTypeId) {
                selectedRecordTypeIndex = index
                binding.targetSpinner.setSelection(selectedRecordTypeIndex)
                return
            }
        }

        // When no id matches, only the index is reset to 0; the spinner's visible selection is
        // left where it was.
        selectedRecordTypeIndex = 0
    }

    /**
     * Builds the account spinner over loadUsers(). The listener indexes a fresh loadUsers() call
     * by position, so both calls have to return the list in the same order.
     */
    private fun setupAccountSpinner() {
        val adapter = AccountSpinnerAdapter(requireActivity(), bookkeepingService.loadUsers())
        binding.currencySpinner.adapter = adapter
        binding.currencySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                currentUser = bookkeepingService.loadUsers()[position]
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * Resets the form for a new record. The record type position comes back from preferences,
     * where onStop saved it.
     */
    private fun setupNewRecordForm() {
        binding.amountEdit.setText("")
        binding.statusText.visibility = View.GONE

        selectedRecordTypeIndex = AppPreferences.getSpinRecordNote(requireActivity())

        // The bound check skips a stale saved position. For example, a saved 5 with only 3 types
        // leaves the spinner on its default row, while selectedRecordTypeIndex still holds 5.
        if (recordTypeAdapter != null && selectedRecordTypeIndex < binding.targetSpinner.adapter.count) {
            binding.targetSpinner.setSelection(selectedRecordTypeIndex)
        }

        // Starts from now; updateDateDisplay then rewrites only the year, month and day, so the
        // current time of day is kept.
        calendar.timeInMillis = System.currentTimeMillis()
        invoiceUri = Uri.EMPTY
        updateDateDisplay(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        // The tags record which side is active, and saves read fromAmountText.tag as isDeposite.
        // The activate call below sets them again.
        binding.fromAmountText.tag = true
        binding.toAmountText.tag = false

        if (isDebitMode) {
            activateDebitMode()
        } else {
            activateCreditMode()
        }

        // Posted so that the keyboard is toggled once the field is attached and laid out.
        binding.amountEdit.post {
            UiUtils.toggleKeyboard(activity, binding.amountEdit, true)
        }
    }

    /**
     * Fills the form from editRecord for editing and marks the dialog as an edit by showing
     * statusText. The invoice may arrive later, from the coroutine below.
     */
    private fun populateFromRecord() {
        binding.statusText.visibility = View.VISIBLE

        // Populate amount
        if (!TextUtils.isEmpty(editRecord!!.amount)) {
            binding.amountEdit.setText(editRecord!!.amount)
        }

        // Populate note
        if (!TextUtils.isEmpty(editRecord!!.note)) {
            binding.feeEdit.setText(editRecord!!.note)
        }

        // Populate spinner
        if (recordTypeAdapter != null) {
            // Maps the record's type id to a spinner position through recordTypes, instead of
            // scanning the adapter.
            val index = bookkeepingService.recordTypes.getRecordIndexById(editRecord!!.recordTypeId)
            binding.targetSpinner.setSelection(index)
        }

        // Populate date
        calendar.timeInMillis = editRecord!!.dateVal.time
        updateDateDisplay(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        // Load the invoice from Drive when possible, otherwise from local storage
        val record: Record? = RecordStore.getByInsertDate(editRecord!!.insertDate)
        // Drive is tried only in production, online, and with a Drive service and an invoice name. A
        // null result falls back to the local file.
        if (TestEnvironment.isProduction() && RecordUtils.isNetworkAvailable(requireContext()) &&
            (activity as ConverterActivity).hasDriveService() &&
            record != null && !TextUtils.isEmpty(record.invoiceName)
        ) {
            // Runs on the main dispatcher so the result can touch views. lifecycleScope cancels it
            // if the fragment is destroyed first.
            lifecycleScope.launch(Dispatchers.Main) {
                val result = (activity as ConverterActivity).loadDriveInvoice(record.invoiceName)
                if (result != null) {
                    invoiceFile = result.file
                    invoiceUri = result.uri
                    showInvoiceImage()
                } else {
                    loadExistingInvoice()
                }
            }
        } else {
            loadExistingInvoice()
        }

        // A deposit maps to the credit side (fromAmountText), which matches how saves derive
        // isDeposite from fromAmountText.tag.
        if (editRecord!!.isDeposite) {
            activateCreditMode()
        } else {
            activateDebitMode()
        }

        styleActionButtons()
    }

    /**
     * With no camera, both the image view and its button are hidden, so the gallery picker is
     * unavailable as well.
     */
    private fun setupInvoiceCapture() {
        val hasCamera = UiUtils.hasCamera(requireContext())
        if (!hasCamera) {
            binding.flagImage.visibility = View.GONE
            binding.clearButton.visibility = View.GONE
            AnalyticsLogger.logEvent("cam_not_found")
        } else {
            binding.clearButton.setOnClickListener { view ->
                UiUtils.hideKeyboard(activity, binding.clearButton)
                MaterialDialog(requireActivity()).show {
                    title(R.string.invoice_photo)
                    listItemsSingleChoice(R.array.pref_image) { dialog, index, text ->
                        if (index == 0) {
                            captureInvoiceImage()
                        } else {
                            photoPickerLauncher.launch("image/*")
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the camera at once if permission is held. Otherwise it requests permission with code
     * 8002, and onMessageEvent(EventCameraPermissionGranted) only acts on that same code, so the
     * two values must stay equal.
     */
    private fun captureInvoiceImage() {
        if (PermissionHelper.hasCameraPermission(requireContext())) {
            launchCameraIntent()
            AnalyticsLogger.logEvent("receipt_cam_opened")
        } else {
            AnalyticsLogger.logEvent("receipt_cam_perm_req")
            // 8002: camera permission request code
            ActivityCompat.requestPermissions(
                requireActivity(),
                PermissionHelper.getPermissions(),
                8002
            )
        }
    }

    /**
     * Sets the shared calendar's year, month and day and shows the result in rateText. monthOfYear
     * is zero-based as in Calendar, so it is logged plus one: month 0 appears as 1.
     */
    fun updateDateDisplay(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        Logger.info("Updated selected date y %d m %d d %d", year, monthOfYear + 1, dayOfMonth)
        Logger.debug("Old date %s", DateUtils.createDateFormat().format(calendar.getTime()))
        // The Kotlin indexed assignment calls Calendar.set(year, month, date), which leaves the
        // hour, minute and second unchanged.
        calendar[year, monthOfYear] = dayOfMonth
        binding.rateText.text = DateUtils.createDateFormat().format(calendar.getTime())
        Logger.debug("New date %s", DateUtils.createDateFormat().format(calendar.getTime()))
    }

    /**
     * Builds the record type adapter only when recordTypes and its list are non-null. Otherwise
     * recordTypeAdapter stays null, and the code that checks it skips setting a selection. It is
     * called again on EventRecordTypeAdded to rebuild the adapter.
     */
    private fun setupRecordTypeSpinner() {
        if (bookkeepingService.recordTypes != null &&
            bookkeepingService.recordTypes.getRecordTypes() != null
        ) {

            recordTypeAdapter =
                RecordTypeSpinnerAdapter(requireActivity(), bookkeepingService.recordTypes)

            binding.targetSpinner.adapter = recordTypeAdapter
            binding.targetSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    selectedRecordTypeIndex = position
                    // The safe cast yields null for an item that is not a DBRecordType, so saves
                    // then use type id 0.
                    selectedRecordType = parent?.getItemAtPosition(position) as? DBRecordType
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        }
    }

    /**
     * Handles the camera result for request code 8004, the code launchCameraIntent starts with.
     * invoiceFile and invoiceUri were set before the camera opened, because the camera writes to
     * EXTRA_OUTPUT, so the returned Intent is not read.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 8004: camera capture request code
        if (requestCode == 8004 && resultCode == Activity.RESULT_OK) {
            binding.flagImage.visibility = View.VISIBLE
            // Hands the captured file to ImageCaptureHelper.launchCopy on lifecycleScope before
            // the preview loads from invoiceUri.
            ImageCaptureHelper.launchCopy(requireContext(), lifecycleScope, invoiceFile)
            Glide.with(requireContext())
                .load(invoiceUri)
                .placeholder(R.drawable.ic_image_loading)
                .into(binding.flagImage)
            AnalyticsLogger.logEvent("cam_receipt_displayed")
            Logger.verbose("Receipt displayed")
        }
    }

    /**
     * Takes the host activity as listener only if it implements RecordDialogListener. Otherwise
     * listener stays null, and every listener?. call in this class does nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RecordDialogListener) {
            listener = context
        } else {
            Logger.error("$context must implement AddOrEditRecordDialogFragmentListener")
        }

    }

    /**
     * Order matters here. The record type spinner is built before the args are read and the form
     * is filled, so that populateFromRecord or setupNewRecordForm can select a row. The account
     * spinner is built after, and then the active user is selected.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_record, null, false)
        // Lets data-binding expressions observe LiveData, such as the viewModel set in onStart,
        // with this fragment's lifecycle.
        binding.setLifecycleOwner(this)
        isInitialized = false

        binding.swapButton.setOnClickListener(this)
        binding.divider.setOnClickListener(this)
        binding.statusText.setOnClickListener(this)
        binding.errorText.setOnClickListener(this)
        binding.hintText.setOnClickListener(this)
        binding.fromAmountText.setOnClickListener(this)
        binding.toAmountText.setOnClickListener(this)
        binding.rateText.setOnClickListener(this)

        setupInvoiceCapture()

        // Posted so that focus is requested only after the view is attached.
        binding.amountEdit.post {
            binding.amountEdit.requestFocus()
        }

        setupRecordTypeSpinner()

        val args = RecordDialogArgs.fromBundle(requireArguments())
        isEditMode = args.editRecord
        editRecord = args.record
        isDebitMode = args.showDebitView

        // On the keyboard's Done action the keyboard is hidden. For a new record the type spinner
        // then opens, moving the user on to the next field.
        binding.amountEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                UiUtils.hideKeyboard(activity, binding.amountEdit)
                if (editRecord == null) {
                    binding.targetSpinner.performClick()
                }
                // Returning true consumes Done, so the default IME handling does not run.
                return@setOnEditorActionListener true
            }
            false
        }

        if (isEditMode) {
            populateFromRecord()
        } else {
            setupNewRecordForm()
        }

        setupAccountSpinner()

        // Selects the active user in the spinner. If the id is null or not in the list, the
        // spinner stays on its default row.
        currentUser = bookkeepingService.activeUser
        selectAccountInSpinner(currentUser?.id)

        binding.refreshButton.setOnClickListener { view ->
            listener?.onOpenRecordTypes()
            UiUtils.hideKeyboard(activity, binding.amountEdit)
        }

        // Replaces the onClick handler set on swapButton above, so this button opens accounts
        // instead of being dispatched through onClick.
        binding.swapButton.setOnClickListener { view ->
            listener?.onOpenAccounts()
            UiUtils.hideKeyboard(activity, binding.amountEdit)
        }

        return binding.root
    }

    /**
     * Marks the credit side active: fromAmountText.tag becomes true, which saves store as
     * isDeposite true. The backgrounds highlight the left tab and grey out the right one.
     */
    fun activateCreditMode() {
        Logger.info("activateAddCreditMode")
        binding.fromAmountText.tag = true
        binding.toAmountText.tag = false
        binding.fromAmountText.setBackgroundResource(R.drawable.rectangle_rounded_top_left_corner_color_activity_bg)
        binding.toAmountText.setBackgroundResource(R.drawable.selector_top_right_corner_color_grey)
    }

    /**
     * Marks the debit side active: fromAmountText.tag becomes false, so saves store isDeposite
     * false.
     */
    fun activateDebitMode() {
        Logger.info("activateAddDebitMode")
        binding.toAmountText.tag = true
        binding.fromAmountText.tag = false
        binding.toAmountText.setBackgroundResource(R.drawable.rectangle_rounded_top_right_corner_color_activity_bg)
        binding.fromAmountText.setBackgroundResource(R.drawable.selector_top_left_corner_color_grey)
    }

    /**
     * Restyles the three action texts, and tints statusText and hintText. Only populateFromRecord
     * calls it, so only edit mode uses this styling.
     */
    fun styleActionButtons() {
        TextViewCompat.setTextAppearance(binding.errorText, R.style.button_action_small)
        TextViewCompat.setTextAppearance(binding.statusText, R.style.button_action_small)
        TextViewCompat.setTextAppearance(binding.hintText, R.style.button_action_small)

        binding.statusText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.red_light))
        binding.hintText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.green))
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)

        viewModelFactory = RecordViewModelFactory(bookkeepingService)
        viewModel = ViewModelProvider(this, viewModelFactory!!)
            .get(RecordViewModel::class.java)

        binding.setViewModel(viewModel)
    }


    /**
     * Observes status with the fragment as owner, so handleSaveResult is called with each status
     * value the view model posts.
     */
    override fun onResume() {
        super.onResume()
        viewModel.status.observe(this, statusObserver)
        AnalyticsLogger.logScreenView("RecordDialog", this.javaClass.simpleName)
    }

    /**
     * Saves the record type position that setupNewRecordForm restores the next time a record is
     * added.
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        AppPreferences.setSpinRecordNote(
            requireActivity(),
            binding.targetSpinner.selectedItemPosition
        )
    }


    /**
     * Every save, edit or delete event, success or error alike, logs its analytics name and then
     * closes the dialog through onBackPressed. Null or any other event is ignored.
     */
    fun handleSaveResult(event: RecordEvent?) {
        UiUtils.hideKeyboard(requireActivity(), view)
        when (event) {
            RecordEvent.RECORD_CREATED -> {
                AnalyticsLogger.logEvent("rec_created")
                activity?.onBackPressed()
            }

            RecordEvent.RECORD_CREATE_ERROR -> {
                AnalyticsLogger.logEvent("rec_create_error")
                activity?.onBackPressed()
            }

            RecordEvent.RECORD_EDITED -> {
                AnalyticsLogger.logEvent("rec_edited")
                activity?.onBackPressed()
            }

            RecordEvent.RECORD_EDIT_ERROR -> {
                AnalyticsLogger.logEvent("rec_edit_error")
                activity?.onBackPressed()
            }

            RecordEvent.RECORD_DELETED -> {
                AnalyticsLogger.logEvent("rec_deleted")
                activity?.onBackPressed()
            }

            RecordEvent.RECORD_DELETE_ERROR -> {
                AnalyticsLogger.logEvent("rec_delete_error")
                activity?.onBackPressed()
            }

            else -> {}
        }
    }

    /**
     * Returns true when the input is invalid, and the caller stops on true. Enterprise subscribers
     * need an account with a non-empty firestoreId; everyone else needs a non-null user. After
     * that only emptiness of the amount is checked: "abc" passes, and the save path then stores it
     * as 0.0.
     */
    fun validateRecordInput(recordAmount: String, account: Account?, user: DBUser?): Boolean {
        if (SubscriptionManager.hasEnterpriseSubscription()) {
            if (TextUtils.isEmpty(account?.firestoreId)) {
                Logger.warning("Empty selectedAccountId")
                Toast.makeText(requireContext(), getString(R.string.create_account), Toast.LENGTH_LONG).show()
                return true
            }
        } else if (user == null) {
            Logger.warning("Empty selectedAccountId")
            Toast.makeText(requireContext(), getString(R.string.create_account), Toast.LENGTH_LONG).show()
            return true
        }
        if (TextUtils.isEmpty(recordAmount)) {
            Toast.makeText(activity, R.string.enter_valid_amount, Toast.LENGTH_SHORT).show()
            AnalyticsLogger.logEvent("rec_empty_amount")
            return true
        }
        return false
    }

    /**
     * Dispatches clicks by view id. Ids not listed fall through to a logged warning.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                // Deletes only after the user confirms. editRecord!! assumes this button is used
                // only while editing.
                R.id.rec_menu_btn_center -> {
                    Logger.debug("Delete btn clicked")
                    MaterialDialog(requireContext()).show {
                        title(res = R.string.app_name)
                        message(R.string.dialog_title_confirm_record_deletion)
                        positiveButton(R.string.btn_yes) {
                            deleteRecordLocally(editRecord!!)
                        }
                        negativeButton(R.string.cancel)
                    }
                }

                // Cancel removes the images captured in this session but keeps the record's stored
                // invoice. When editing a record whose urlInvoice is valid, any URI equal to it is
                // skipped; otherwise the current invoice and every pending capture are deleted.
                R.id.rec_menu_btn_left -> {
                    Logger.debug("Cancel btn clicked")
                    if (editRecord != null && DocumentManager.isValidUriString(editRecord?.urlInvoice)
                    ) {
                        if (DocumentManager.isUriValid(invoiceUri)
                            && !TextUtils.equals(
                                invoiceUri.toString(),
                                editRecord?.urlInvoice
                            )
                        ) {
                            DocumentManager.deleteImage(requireContext(), invoiceUri)
                        }
                        for (pendingInvoiceUri in pendingInvoiceUris) {
                            if (DocumentManager.isUriValid(pendingInvoiceUri)
                                && !TextUtils.equals(
                                    pendingInvoiceUri.toString(),
                                    editRecord?.urlInvoice
                                )
                            ) {
                                DocumentManager.deleteImage(requireContext(), pendingInvoiceUri)
                            }
                        }
                    } else {
                        if (DocumentManager.isUriValid(invoiceUri)) {
                            DocumentManager.deleteImage(requireContext(), invoiceUri)
                        }
                        for (pendingInvoiceUri in pendingInvoiceUris) {
                            if (DocumentManager.isUriValid(pendingInvoiceUri)) {
                                DocumentManager.deleteImage(requireContext(), pendingInvoiceUri)
                            }
                        }
                    }
                    UiUtils.hideKeyboard(activity, binding.amountEdit)
                    dismiss()
                }

                R.id.rec_menu_btn_right -> {
                    Logger.debug("Save btn clicked")
                    onSaveClicked()
                }

                R.id.rec_background -> this.dismiss()

                R.id.btn_add_credit -> {
                    Logger.debug("Add credit btn clicked")
                    activateCreditMode()
                }

                R.id.btn_add_debit -> {
                    Logger.debug("Add debit btn clicked")
                    activateDebitMode()
                }

                // Passes the shared calendar to the host's picker, which is chosen by mode. The
                // chosen date is expected to come back through updateDateDisplay.
                R.id.btn_date -> {
                    if (isEditMode) {
                        listener?.onPickEditDate(calendar)
                        return
                    }
                    listener?.onPickNewDate(calendar)
                }

                else -> {
                    Logger.warning("Unrecognized onClick action")
                }
            }
        }
    }

    /**
     * Only code 8002 starts the camera, because that is the code captureInvoiceImage requested
     * permission with.
     */
    @Subscribe
    fun onMessageEvent(event: EventCameraPermissionGranted) {
        Logger.info("onMessageEvent EventCameraPermissionGranted")
        if (event.requestCode == 8002) {
            launchCameraIntent()
            AnalyticsLogger.logEvent("receipt_cam_perm_granted")
        }
    }

    /**
     * Clearing invoiceUri makes the next save treat the record as having no invoice. In
     * updateRecord that deletes the stored image and the Drive copy.
     */
    fun onInvoiceDeleted() {
        Logger.info("onInvoiceDelete")
        invoiceUri = Uri.EMPTY
        binding.flagImage.visibility = View.GONE
    }

    /**
     * Builds a plain Dialog with no title, full-screen flags and a transparent background, showing
     * the dialog_record layout. requestFeature has to come before setContentView, or Android
     * throws.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = Dialog(requireActivity())
        builder.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        builder.window!!.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        builder.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_record, null, false)
        builder.setContentView(binding.root)
        builder.show()
        return builder
    }

    /**
     * Starts the camera without checking a request code, unlike the camera-permission handler.
     */
    @Subscribe
    fun onMessageEvent(event: EventStoragePermissionGranted) {
        Logger.info("onMessageEvent EventStorageCameraPermissionGranted")
        launchCameraIntent()
        AnalyticsLogger.logEvent("receipt_store_perm_granted")
    }

    /**
     * Reloads the record types and rebuilds the spinner, then selects the new type when its id is
     * valid. Otherwise the default sentinel id is used, which in practice leaves the index at 0.
     */
    @Subscribe
    fun onMessageEvent(event: EventRecordTypeAdded) {
        Logger.info("onMessageEvent EventRecordTypeAdded")
        bookkeepingService.refreshRecordTypes()
        setupRecordTypeSpinner()
        if (isValidId(event.recordTypeId)) {
            selectRecordTypeById(event.recordTypeId)
        } else {
            selectRecordTypeById()
        }
    }

    /**
     * Reloads users and rebuilds the account spinner. A valid accountId is stored as the active
     * account before activeUser is read and selected.
     */
    @Subscribe
    fun onMessageEvent(event: AccountsChangedEvent) {
        Logger.info("onMessageEvent EventAccountsChanged")
        bookkeepingService.reloadUsers()
        setupAccountSpinner()
        if (isValidId(event.accountId)) {
            AppPreferences.setActiveAccountId(requireActivity(), event.accountId)
        }

        currentUser = bookkeepingService.activeUser
        selectAccountInSpinner(currentUser?.id)
    }

    /**
     * Long.MIN_VALUE is the value these events use for "no id".
     */
    private fun isValidId(id: Long): Boolean {
        return id != Long.MIN_VALUE
    }

    /**
     * select active account spinner
     * @param activeAccountId active account initial value
     */
    private fun selectAccountInSpinner(activeAccountId: Long?) {
        // Selects the spinner row whose user id equals activeAccountId. A null id or no match
        // leaves the spinner unchanged.
        if (activeAccountId != null) {
            val size = bookkeepingService.loadUsers().size
            for (i in 0..<size) {
                if (activeAccountId == bookkeepingService.loadUsers()[i].id) {
                    binding.currencySpinner.setSelection(i)
                    return
                }
            }
        }
    }

    /**
     * Launch camera intent to capture invoice image
     * @see onActivityResult
     */
    private fun launchCameraIntent() {
        // Does nothing when no app can handle ACTION_IMAGE_CAPTURE. Each capture gets a new file,
        // and an existing non-empty invoiceUri is pushed to pendingInvoiceUris before being
        // replaced, so save or cancel can delete it.
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (cameraIntent.resolveActivity(requireContext().packageManager) != null) {
            invoiceFile = DocumentManager.getExportFile(requireContext(), "Invoices")
            if (!TextUtils.isEmpty(invoiceUri.toString())) {
                pendingInvoiceUris.add(invoiceUri)
            }
            // A FileProvider content URI with the app's authority lets the camera app write into
            // this app's file.
            invoiceUri = FileProvider.getUriForFile(
                requireContext(),
                getString(R.string.authority),
                invoiceFile
            )
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, invoiceUri)
            Logger.info("Image uri: %s absolutePath: %s", invoiceUri, invoiceFile.absolutePath)
            // Uses code 8004, which onActivityResult matches to display the capture.
            startActivityForResult(cameraIntent, 8004)
        }
    }

    /**
     * Loads the invoice image of the edited record from local storage. Hides the image
     * view when the record has no invoice or the invoice can't be loaded.
     * @see editRecord
     */
    private fun loadExistingInvoice() {
        // Three outcomes. A valid URI for a local file is shown. A missing or invalid urlInvoice
        // hides the view as "absent". A valid URI that is not a local file hides the view as a
        // load error.
        if (DocumentManager.isValidUriString(editRecord!!.urlInvoice)
            && DocumentManager.isLocalFile(requireContext(), Uri.parse(editRecord!!.urlInvoice))
        ) {
            invoiceUri = Uri.parse(editRecord!!.urlInvoice)
            showInvoiceImage()
            Logger.info("EditRec invoice uri: %s url: %s", invoiceUri.toString(), editRecord?.urlInvoice)
            AnalyticsLogger.logEvent("storage_receipt_loaded")
        } else if (!DocumentManager.isValidUriString(editRecord!!.urlInvoice)) {
            binding.flagImage.visibility = View.GONE
            AnalyticsLogger.logEvent("receipt_absent")
        } else {
            binding.flagImage.visibility = View.GONE
            AnalyticsLogger.logEvent("receipt_load_error")
        }
    }

    /**
     * Records the URI as loadedInvoiceUri, so updateRecord does not re-upload an unchanged
     * invoice. Tapping the image opens it full-screen in a child dialog.
     */
    private fun showInvoiceImage() {
        loadedInvoiceUri = invoiceUri
        Glide.with(requireContext())
            .load(invoiceUri)
            .placeholder(R.drawable.ic_image_loading)
            .into(binding.flagImage)
        binding.flagImage.visibility = View.VISIBLE
        binding.flagImage.setOnClickListener {
            val fullScreenDialog = ImageDisplayFactory.create(
                invoiceUri.toString(),
                R.string.tag_receipt_image_dialog
            )
            fullScreenDialog.show(
                childFragmentManager,
                getString(R.string.tag_receipt_image_dialog)
            )
        }
    }

    /**
     * Saves a new DBRecord in the local db and backs it up to Firestore or ObjectBox
     * when enabled.
     */
    private fun saveNewRecord() {
        // Builds a new record from the form and the shared fields. The amount is normalized:
        // "12,5" becomes "12.5", text that does not parse becomes "0.0", and an empty field
        // becomes "0".
        val dbRecord = DBRecord()
        dbRecord.dateVal = calendar.time
        dbRecord.lastEditDate = DateUtils.nowMillis()
        val amount =
            if (!TextUtils.isEmpty(binding.amountEdit.text))
                java.lang.String.valueOf(binding.amountEdit.text.toString().replace(',', '.').toDoubleOrNull() ?: 0.0)
            else "0"
        dbRecord.amount = amount
        // The record is a deposit only when fromAmountText's tag is true, which activateCreditMode
        // sets.
        dbRecord.isDeposite = binding.fromAmountText.tag != null && binding.fromAmountText.tag as Boolean
        dbRecord.imageUrl = invoiceFile.path
        dbRecord.note =
            if (!TextUtils.isEmpty(binding.feeEdit.text)) binding.feeEdit.text.toString() else ""
        dbRecord.insertDate = DateUtils.nowMillis()
        dbRecord.recordTypeId = selectedRecordType?.id ?: 0L
        dbRecord.userId = currentUser!!.id
        dbRecord.isDeleted = false
        // An invalid or empty invoiceUri stores an empty urlInvoice.
        dbRecord.urlInvoice =
            if (DocumentManager.isUriValid(invoiceUri)) invoiceUri.toString() else ""
        dbRecord.serverObjectId = -1L
        dbRecord.syncObjectId = ""
        // The local save comes before upload and backup, and it also deletes the superseded
        // captures in pendingInvoiceUris.
        saveNewRecordLocally(dbRecord)
        // Uploads the receipt only when online and an invoice is set.
        if (RecordUtils.isNetworkAvailable(requireContext()) && DocumentManager.isUriValid(
                invoiceUri
            )
        ) {
            listener?.onUploadReceipt(invoiceFile)
            AnalyticsReporter.addReceiptCount(1)
        }
        // Converts the record to the backup model, carrying the type name and the user name.
        val record = RecordContext.convertDBRecordToObjectBoxRecord(
            dbRecord,
            selectedRecordType?.type,
            if (currentUser != null) currentUser?.name else null
        )
        val userId = AppPreferences.getFirebaseUserId(requireActivity())
        // Firestore takes precedence when its flag is on and the Firestore parameters are present;
        // otherwise ObjectBox is used if its flag is on. On both view-model paths the dialog stays
        // open here and is closed later by handleSaveResult through statusObserver; with no backup
        // it closes at once.
        if (Firebase.remoteConfig.getBoolean(
                requireContext().getString(R.string.is_firestore_backup_enabled)
            ) && FirestoreUtils.allFirestoreParamsPresent(userId)
        ) {
            viewModel.syncRecord(userId, record)
        } else {
            if (Firebase.remoteConfig.getBoolean(
                    requireContext().getString(R.string.is_objectbox_backup_enabled)
                )
            ) {
                viewModel.saveRecord(record)
            } else {
                hideKeyboardAndDismiss()
            }
        }
    }

    /**
     * Deletes the pending invoice images and saves the record in the local db
     * @param dbRecord record to save
     * @see RecordViewModel.createDbRecord
     */
    private fun saveNewRecordLocally(dbRecord: DBRecord) {
        // Deletes the superseded captures first, then creates the record and notifies the host.
        for (pendingInvoiceUri in pendingInvoiceUris) {
            DocumentManager.deleteImage(requireContext(), pendingInvoiceUri)
        }
        viewModel.createDbRecord(dbRecord)
        listener?.onRecordCreated()
    }

    private fun deleteRecord(dbRecord: DBRecord) {
        viewModel.deleteDbRecord(dbRecord)
    }

    /**
     * Overwrites the edited record in place with the form values. insertDate is not changed, so
     * RecordStore.getByInsertDate still finds the record's backup entry.
     */
    private fun updateRecord(dbRecord: DBRecord) {
        dbRecord.dateVal = calendar.time
        val amount =
            if (!TextUtils.isEmpty(binding.amountEdit.text))
                java.lang.String.valueOf(binding.amountEdit.text.toString().replace(',', '.').toDoubleOrNull() ?: 0.0)
            else "0"
        dbRecord.amount = amount
        dbRecord.isDeposite = binding.fromAmountText.tag != null && binding.fromAmountText.tag as Boolean
        dbRecord.note =
            if (!TextUtils.isEmpty(binding.feeEdit.text)) binding.feeEdit.text.toString() else ""
        dbRecord.lastEditDate = DateUtils.nowMillis()
        dbRecord.recordTypeId = selectedRecordType?.id ?: 0L
        dbRecord.userId = currentUser!!.id
        // Keeps a valid invoice. imageUrl changes only when invoiceFile has a path, so an invoice
        // loaded from local storage, which leaves invoiceFile empty, keeps its stored imageUrl.
        if (DocumentManager.isUriValid(invoiceUri)) {
            dbRecord.urlInvoice = invoiceUri.toString()
            if (invoiceFile.path.isNotEmpty()) dbRecord.imageUrl = invoiceFile.path
        } else {
            // With no current invoice, the previously stored image is deleted, along with its
            // Drive copy when online and named, and both invoice fields are cleared.
            if (DocumentManager.isValidUriString(editRecord?.urlInvoice)) {
                DocumentManager.deleteImage(requireContext(), Uri.parse(editRecord?.urlInvoice!!))
                val record: Record? = RecordStore.getByInsertDate(editRecord!!.insertDate)
                if (record != null && RecordUtils.isNetworkAvailable(requireContext()) &&
                    !TextUtils.isEmpty(record.invoiceName)
                ) {
                    listener?.onDeleteDriveReceipt(record.invoiceName)
                }
            }
            dbRecord.imageUrl = ""
            dbRecord.urlInvoice = ""
        }
        // Saves locally before any upload or backup.
        saveEditedRecordLocally(dbRecord)
        // Uploads only an invoice that differs from the one loaded when editing began.
        if (RecordUtils.isNetworkAvailable(requireContext()) &&
            DocumentManager.isUriValid(invoiceUri) && invoiceUri != loadedInvoiceUri
        ) {
            listener?.onUploadReceipt(invoiceFile)
            AnalyticsReporter.addReceiptCount(1)
        }
        // Without a backup entry for this insertDate there is nothing to sync, so the dialog
        // simply closes.
        val record =
            RecordStore.getByInsertDate(dbRecord.insertDate) ?: run {
                hideKeyboardAndDismiss()
                return
            }
        val recordToSave = RecordContext.convertDBRecordToObjectBoxRecord(
            dbRecord,
            selectedRecordType?.type,
            if (currentUser != null) currentUser?.name else null
        )
        // Copies the backup entry's id and firestoreId, so the backup updates the existing entry
        // rather than adding a new one.
        recordToSave.id = record.id
        recordToSave.firestoreId = (record.firestoreId)
        // Back up the edited record to Firestore or ObjectBox when enabled
        val firebaseUserId = AppPreferences.getFirebaseUserId(requireActivity())
        // Unlike a new record, a Firestore sync here also needs the entry's firestoreId to be
        // present.
        if (Firebase.remoteConfig.getBoolean(
                requireContext().getString(R.string.is_firestore_backup_enabled)
            ) && FirestoreUtils.allFirestoreParamsPresent(
                firebaseUserId, recordToSave.firestoreId
            )
        ) {
            viewModel.syncRecord(firebaseUserId, recordToSave)
        } else {
            if (Firebase.remoteConfig.getBoolean(
                    requireContext().getString(R.string.is_objectbox_backup_enabled)
                )
            ) {
                viewModel.saveRecord(recordToSave)
            } else {
                hideKeyboardAndDismiss()
            }
        }
    }

    /**
     * Deletes the pending invoice images and updates the record in the local db
     * @param dbRecord record to update
     * @see RecordViewModel.editDbRecord
     */
    private fun saveEditedRecordLocally(dbRecord: DBRecord) {
        // Deletes the superseded captures, then updates the record in the local db and notifies
        // the host.
        for (pendingInvoiceUri in pendingInvoiceUris) {
            DocumentManager.deleteImage(requireContext(), pendingInvoiceUri)
        }
        viewModel.editDbRecord(dbRecord)
        listener?.onRecordEdited()
    }

    /**
     * Deletes the record from the local db, removes its invoice image from storage
     * and deletes its backup from Firestore or ObjectBox when enabled
     * @param dbRecord record to delete
     * @see DocumentManager.deleteImage
     * @see RecordViewModel.deleteDbRecord
     * @see RecordViewModel.deleteRecord
     */
    private fun deleteRecordLocally(dbRecord: DBRecord) {
        // Deletes locally first, then the stored image, then looks up the backup entry by
        // insertDate. With no entry, the host is notified and the dialog closes.
        deleteRecord(dbRecord)
        if (DocumentManager.isValidUriString(dbRecord.urlInvoice)) {
            DocumentManager.deleteImage(requireContext(), Uri.parse(dbRecord.urlInvoice))
        }
        val record =
            RecordStore.getByInsertDate(dbRecord.insertDate) ?: run {
                listener?.onRecordDeleted()
                hideKeyboardAndDismiss()
                return
            }
        if (RecordUtils.isNetworkAvailable(requireContext()) && !TextUtils.isEmpty(record.invoiceName)) {
            listener?.onDeleteDriveReceipt(record.invoiceName)
            // This undoes the +1 receipt count added when the invoice was uploaded on save.
            AnalyticsReporter.addReceiptCount(-1)
        }
        // Delete the record backup from Firestore or ObjectBox when enabled
        val firebaseUserId = AppPreferences.getFirebaseUserId(requireActivity())
        if (Firebase.remoteConfig.getBoolean(
                requireContext().getString(R.string.is_firestore_backup_enabled)
            ) && FirestoreUtils.allFirestoreParamsPresent(
                firebaseUserId,
                record.firestoreId
            )
        ) {
            // Here handleSaveResult is called directly, so the dialog closes without waiting for
            // the view model to report a status.
            viewModel.deleteRecordFromFirestore(firebaseUserId, record.firestoreId!!, record)
            listener?.onRecordDeleted()
            handleSaveResult(RecordEvent.RECORD_DELETED)
        } else {
            if (Firebase.remoteConfig.getBoolean(
                    requireContext().getString(R.string.is_objectbox_backup_enabled)
                )
            ) {
                viewModel.deleteRecord(record)
                listener?.onRecordDeleted()
                handleSaveResult(RecordEvent.RECORD_DELETED)
            } else {
                listener?.onRecordDeleted()
                hideKeyboardAndDismiss()
            }
        }
    }

    /**
     * With no users at all, currentUser is nulled so that validateRecordInput reports the missing
     * account. For the enterprise check, the account is looked up by the user's name.
     */
    private fun onSaveClicked() {
        if (bookkeepingService.loadUsers().isEmpty()) {
            currentUser = null
        }
        if (validateRecordInput(binding.amountEdit.text.toString(), currentUser?.let { AccountDao.findByName(it.name) }, currentUser)) {
            return
        }
        // Edit mode updates editRecord. Every other case creates a new record.
        if (isEditMode) {
            updateRecord(editRecord!!)
            return
        }
        saveNewRecord()
    }

    /**
     * Hides the keyboard first, then dismisses with dismissAllowingStateLoss, which does not throw
     * if the state has already been saved.
     */
    private fun hideKeyboardAndDismiss() {
        UiUtils.hideKeyboard(this.activity, binding.amountEdit)
        this.dismissAllowingStateLoss()
    }

}
