/*
 * Shows a full-screen dialog that lists the record types held by bookkeepingService and lets the
 * user add or delete them. onStart wires the view model, registers on the EventBus and installs
 * the add handler, which checks the free-tier limit, an empty name and duplicates before creating
 * a type; onStop unregisters. Creating and deleting both change the local store through the view
 * model first, then mirror the change to Firestore or ObjectBox depending on remote config, and
 * finally post EventRecordTypeAdded. The list is rebuilt from scratch after each change and on
 * every RecordTypesLoadedEvent, and result toasts go through showResultMessage, called directly
 * and from the view model's state.
 */
package org.valdator.bangla.taka.converter.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.persistence.RecordTypeDao
import app.persistence.SubscriptionLimit
import app.persistence.SubscriptionManager
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import app.billing.AnalyticsLogger
import app.billing.AppPreferences
import app.billing.DateUtils
import app.billing.TestEnvironment
import app.billing.UiUtils
import app.viewmodel.RecordTypeAction
import app.viewmodel.RecordTypeViewModel
import app.viewmodel.BookkeepingViewModelFactory
import com.afollestad.materialdialogs.MaterialDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Calendar
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.database.context.DBRecordTypeContext
import org.valdator.bangla.taka.converter.database.dao.DBRecordType
import org.valdator.bangla.taka.converter.firestore.FirestoreUtils
import org.valdator.bangla.taka.converter.firestore.RecordTypeContext
import org.valdator.bangla.taka.converter.model.RecordType
import app.ui.binding.BaseRecordEntryBinding
import logging.Logger
import events.UpgradeRequestEvent
import org.valdator.bangla.taka.converter.data.eventbus.EventRecordTypeAdded
import events.RecordTypesLoadedEvent

class RecordTypeDialog : BaseSyncFragment(), View.OnClickListener {
    lateinit var viewModel: RecordTypeViewModel
    lateinit var viewModelFactory: BookkeepingViewModelFactory
    lateinit var binding: BaseRecordEntryBinding

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the foreground; without this check each resume would
        // add another observer and every state change would show its toast several times.
        if (!viewModel.state.hasObservers()) {
            viewModel.state.observe(this) { action -> showResultMessage(action) }
        }
        AnalyticsLogger.logScreenView(
            "RecordTypeDialog",
            this@RecordTypeDialog::class.java.simpleName
        )
    }

    override fun onStart() {
        super.onStart()
        viewModelFactory = BookkeepingViewModelFactory(bookkeepingService)
        // ViewModelProvider keeps one RecordTypeViewModel per fragment, so calling this on each
        // start returns the same instance and the new factory is only used the first time.
        viewModel = ViewModelProvider(this, viewModelFactory)[RecordTypeViewModel::class.java]
        binding.viewModel = viewModel
        // Paired with unregister in onStop.
        EventBus.getDefault().register(this)
        binding.btnPickDate.setOnClickListener {
            // The subscription limit applies only in production; in other environments any number
            // of types may be added.
            if (TestEnvironment.isProduction()) {
                // the free tier only allows a limited number of record types
                if (SubscriptionManager.isFreeTier() && bookkeepingService.recordTypes.recordTypes.size >= SubscriptionManager.getThreshold(SubscriptionLimit.REC_TYPES)) {
                    showMaxItemsDialog()
                    return@setOnClickListener
                }
            }
            val recordType: String = binding.etRecordAmount.text.toString()
            // TextUtils.isEmpty only checks for null or length zero, so a name made of spaces
            // passes.
            if (TextUtils.isEmpty(recordType)) {
                Logger.warn("RecType name empty!")
                Toast.makeText(
                    requireContext(),
                    getString(R.string.type_new_name), Toast.LENGTH_LONG
                )
                    .show()
                return@setOnClickListener
            }
            // A taken name shows the duplicate toast and stops here; createRecordType checks again
            // before writing.
            if (DBRecordTypeContext.isExistingRecordType(bookkeepingService!!, recordType)) {
                showResultMessage(RecordTypeAction.DUPLICATE_RECORD_TYPE)
                return@setOnClickListener
            }
            createRecordType(recordType)
        }
        refreshRecordTypeList()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Only the background view id dismisses; clicks from any other view are ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.vEditRecTypeBackground -> dismiss()
        }
    }

    /**
     * Delivered only while registered, between onStart and onStop, so a reload that finishes while
     * the dialog is stopped does not refresh the rows.
     */
    @Subscribe
    fun onMessageEvent(event: RecordTypesLoadedEvent) {
        Logger.debug("EventRecordTypesLoaded -> refresh types list")
        refreshRecordTypeList()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = Dialog(requireActivity())
        val window = dialog.window
        if (window != null) {
            // requestFeature must be called before setContentView, which is why the window is set
            // up before the layout is attached.
            window.requestFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            // A transparent window background lets the layout draw its own background instead of
            // the default dialog frame.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_record_type, null, false)
        dialog.setContentView(binding.root)
        dialog.show()
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigns binding again, overwriting what onCreateDialog stored; setting the lifecycle
        // owner lets data-binding expressions observe LiveData.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_record_type, null, false)
        binding.lifecycleOwner = this
        // Both the label and the background close the dialog.
        binding.tvAccountLabel.setOnClickListener { view1 -> dismiss() }
        binding.viewRecBackground.setOnClickListener { view1 -> dismiss() }
        return binding.root
    }

    private fun createRecordType(newType: String) {
        if (DBRecordTypeContext.isExistingRecordType(bookkeepingService!!, newType)) {
            showResultMessage(RecordTypeAction.DUPLICATE_RECORD_TYPE)
            return
        }
        // The same millisecond timestamp is the first DBRecordType argument and later the
        // recordTypeId of the posted event, so listeners get the value given to the new type.
        val createdOn: Calendar = DateUtils.now()
        val dbRecordType: org.valdator.bangla.taka.converter.database.dao.DBRecordType =
            DBRecordType(createdOn.getTimeInMillis(), newType, "", createdOn.getTime())
        viewModel.createLocalRecordType(dbRecordType)
        val recordType: RecordType =
            RecordTypeContext.convertDBRecordTypeToObjectBoxRecordType(dbRecordType)
        val firebaseUserId: String = AppPreferences.getFirebaseUserId(requireActivity())
        val isFirestoreBackupEnabled: Boolean = Firebase.remoteConfig.getBoolean(
            requireContext().getString(R.string.is_firestore_backup_enabled)
        )
        // Firestore takes precedence: ObjectBox gets the new type only when Firestore backup is
        // off or its parameters are missing, and with both flags off the type exists only locally.
        if (isFirestoreBackupEnabled && FirestoreUtils.allFirestoreParamsPresent(
                firebaseUserId
            )
        ) {
            viewModel.createRecordType(firebaseUserId, recordType)
        } else if (Firebase.remoteConfig.getBoolean(
                requireContext().getString(R.string.is_objectbox_backup_enabled)
            )
        ) {
            viewModel.onRecordTypeAdded(recordType)
        }
        // Reload before refreshing, since refreshRecordTypeList reads
        // bookkeepingService.recordTypes and would otherwise show the old list.
        bookkeepingService.loadRecordTypes()
        refreshRecordTypeList()
        binding.etRecordAmount.text.clear()
        UiUtils.hideKeyboard(requireActivity(), binding.btnPickDate)
        EventBus.getDefault().post(EventRecordTypeAdded(recordTypeId = createdOn.getTimeInMillis()))
    }

    /**
     * The local delete always runs first. If no RecordType matches the name, only the EventBus post
     * follows: no remote delete and no "deleted" message.
     */
    private fun deleteRecordType(todoItem: DBRecordType) {
        viewModel.deleteLocalRecordType(todoItem)
        val recordType: RecordType =
            RecordTypeDao.findByName(todoItem.type) ?: run {
                EventBus.getDefault().post(EventRecordTypeAdded())
                return
            }
        val firebaseUserId: String = AppPreferences.getFirebaseUserId(requireActivity())
        val isFirestoreBackupEnabled: Boolean = Firebase.remoteConfig.getBoolean(
            requireContext().getString(
                R.string.is_firestore_backup_enabled
            )
        )
        if (isFirestoreBackupEnabled && FirestoreUtils.allFirestoreParamsPresent(
                firebaseUserId,
                recordType.firestoreId
            )
        ) {
            // Unlike creation, the Firestore branch also deletes the ObjectBox copy, so the
            // ObjectBox delete runs in either branch.
            viewModel.deleteRecordType(firebaseUserId, recordType.firestoreId!!)
            viewModel.deleteObjectBoxRecordType(requireContext(), recordType)
        } else if (Firebase.remoteConfig.getBoolean(
                requireContext().getString(R.string.is_objectbox_backup_enabled)
            )
        ) {
            viewModel.deleteObjectBoxRecordType(requireContext(), recordType)
        }
        // Posted whichever branch ran, including when neither backup flag is set, and followed by
        // the delete toast.
        EventBus.getDefault().post(EventRecordTypeAdded())
        showResultMessage(RecordTypeAction.DELETE_RECORD_TYPE)
    }

    private fun showMaxItemsDialog() {
        val message: String =
            getString(R.string.max_items_reached, 10, getString(R.string.record_types))
        val materialDialog: MaterialDialog =
            MaterialDialog(requireContext())
                .title(R.string.app_name)
                .message(null, message)
        // Confirming posts an UpgradeRequestEvent carrying this dialog. Cancel does nothing.
        materialDialog.positiveButton(R.string.btn_ok, null) { it ->
            EventBus.getDefault().post(UpgradeRequestEvent(this@RecordTypeDialog))
        }
        materialDialog.negativeButton(R.string.cancel, null)
        materialDialog.show()
        // Logged when the dialog is shown, whether or not the user goes on to upgrade.
        AnalyticsLogger.logEvent("rec_type_subs_pro_displayed")
    }

    private fun showResultMessage(action: RecordTypeAction?) {
        // The keyboard is hidden for every action, including null and unmatched ones, which
        // otherwise change nothing.
        UiUtils.hideKeyboard(requireActivity(), binding.btnPickDate)
        when (action) {
            RecordTypeAction.ADD_RECORD_TYPE -> {
                binding.etRecordAmount.text.clear()
                Toast.makeText(
                    context,
                    getString(R.string.rec_type_created),
                    Toast.LENGTH_SHORT
                ).show()
                AnalyticsLogger.logEvent("rec_type_created")
            }

            RecordTypeAction.DUPLICATE_RECORD_TYPE -> {
                Toast.makeText(
                    context,
                    getString(R.string.choose_different_rec_type),
                    Toast.LENGTH_LONG
                ).show()
                AnalyticsLogger.logEvent("duplicate_rec_type")
            }

            RecordTypeAction.DELETE_RECORD_TYPE -> {
                Toast.makeText(
                    context,
                    getString(R.string.rec_type_deleted),
                    Toast.LENGTH_SHORT
                ).show()
                AnalyticsLogger.logEvent("rec_type_deleted")
            }

            else -> {
            }
        }
    }

    private fun refreshRecordTypeList() {
        // A null list leaves the existing rows untouched.
        if (bookkeepingService.recordTypes.recordTypes == null) {
            return
        }
        // Removing all views first keeps rows from piling up, since this runs after every change
        // and every load event.
        binding.layoutRecordTypes.removeAllViews()
        for ((index, recordType) in bookkeepingService.recordTypes.recordTypes.withIndex()) {
            Logger.debug("Add recordType row %s", recordType.toString())
            val row: LinearLayout = requireActivity().layoutInflater.inflate(R.layout.list_row, null)
                    as LinearLayout
            val indexView: TextView = row.findViewById(R.id.index)
            // Row labels are 1-based: the first type is shown with index 1.
            indexView.text = getString(R.string.list_row_idx, index + 1)
            val title: TextView = row.findViewById(R.id.title)
            title.text = recordType.type
            binding.layoutRecordTypes.addView(row)
            // With a single remaining type the delete control is hidden, so the list can't be
            // emptied from here. Example: two types show two delete buttons; after one is deleted,
            // the refresh hides the last one.
            if (bookkeepingService.recordTypes.recordTypes.size > 1) {
                row.findViewById<View>(R.id.delete).visibility = View.VISIBLE
                row.findViewById<View>(R.id.delete).setOnClickListener { view -> confirmDeleteRecordType(recordType, view) }
            } else {
                row.findViewById<View>(R.id.delete).visibility = View.GONE
            }
        }
    }

    private fun confirmDeleteRecordType(todoItem: DBRecordType, view: View) {
        val deleteConfirmation: MaterialDialog =
            MaterialDialog(requireContext())
                .title(R.string.app_name)
                .message(null, getString(R.string.confirm_item_deletion, todoItem.type))
        // Yes deletes, then reloads and rebuilds the list; Cancel only closes the confirmation.
        deleteConfirmation.positiveButton(R.string.btn_yes, null) { it ->
            deleteRecordType(todoItem)
            bookkeepingService.loadRecordTypes()
            refreshRecordTypeList()
        }
        deleteConfirmation.negativeButton(R.string.cancel, null)
        deleteConfirmation.show()
    }
}
