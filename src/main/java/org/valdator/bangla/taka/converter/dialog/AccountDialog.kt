/*
 * Shows a dialog that lists the accounts held by the bookkeeping service, adds an account typed
 * into the input field and deletes an account after a confirmation prompt. onCreateDialog and
 * onCreateView inflate the layout into `binding`. onStart then sets up the service, the view model
 * and the action button, and draws the list. onResume attaches the observer that sends view-model
 * account events to showResultMessage. That method is the one place that refreshes the rows, shows
 * toasts and posts AccountsChangedEvent after an add or a delete, so the lateinit fields must be
 * set in onStart before any click or event reaches it.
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
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import app.ui.binding.FormBaseBinding
import events.AccountsChangedEvent
import events.UpgradeRequestEvent
import logging.Logger
import org.valdator.bangla.taka.converter.CurrencyConverterApplication
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.database.context.AccountContext
import org.valdator.bangla.taka.converter.database.dao.DBUser
import org.valdator.bangla.taka.converter.firestore.FirestoreUtils
import org.valdator.bangla.taka.converter.service.BookkeepingService
import org.greenrobot.eventbus.EventBus
import app.persistence.AccountDao
import app.persistence.SubscriptionLimit
import app.persistence.SubscriptionManager
import app.billing.AnalyticsLogger
import app.billing.AppPreferences
import app.billing.DateUtils
import app.billing.UiUtils
import app.viewmodel.AccountActionType
import app.viewmodel.AccountViewModel
import app.viewmodel.InvoiceViewModelFactory

class AccountDialog : DialogFragment() {
    lateinit var bookkeepingService: BookkeepingService
    lateinit var binding: FormBaseBinding
    lateinit var viewModelFactory: InvoiceViewModelFactory
    lateinit var viewModel: AccountViewModel
    /**
     * Registered in onResume; LiveData ignores a second observe call with the same observer and
     * owner, so resuming again does not add another listener.
     */
    private val accountEventsObserver = Observer { type: AccountActionType? -> showResultMessage(type) }

    /**
     * Only the Yes button deletes; Cancel closes the prompt and leaves the account unchanged.
     */
    private fun showDeleteConfirmation(user: DBUser) {
        MaterialDialog(requireContext())
            .show {
                title(R.string.warning)
                message(text = getString(R.string.confirm_item_deletion, getDisplayName(user)))
                positiveButton(R.string.btn_yes) {
                    deleteAccount(user)
                }
                negativeButton(R.string.cancel)
            }
    }

    /**
     * The OK button posts an UpgradeRequestEvent with this dialog as its source.
     */
    private fun showMaxItemsReached() {
        val message = getString(R.string.max_items_reached, 2, getString(R.string.accounts))

        MaterialDialog(requireContext())
            .show {
                title(R.string.app_name)
                message(text = message)
                positiveButton(R.string.btn_ok) {
                    EventBus.getDefault().post(UpgradeRequestEvent(this@AccountDialog))
                }
                negativeButton(R.string.cancel)
            }

        AnalyticsLogger.logEvent("account_subs_pro_displayed")
    }

    // Only an account with id 0 and an empty name falls back to the placeholder name.
    private fun getDisplayName(user: DBUser): String =
        if (user.id == null || user.id != 0L || !TextUtils.isEmpty(user.name)) user.name else getString(R.string.account_no_name)

    /**
     * Removes the local record first, then looks up the stored account by the same name; if no
     * stored account is found, the delete is reported at once.
     */
    private fun deleteAccount(user: DBUser) {
        viewModel.deleteLocalAccount(user)

        bookkeepingService.activeUser

        val account = AccountDao.findByName(user.name) ?: return showResultMessage(AccountActionType.DELETE_ACCOUNT)

        val firebaseProjectId = AppPreferences.getFirebaseUserId(requireActivity())
        val isFirestoreBackupEnabled = Firebase.remoteConfig.getBoolean(getString(R.string.is_firestore_backup_enabled))
        val isObjectBoxBackupEnabled = Firebase.remoteConfig.getBoolean(getString(R.string.is_objectbox_backup_enabled))
        // The Firestore path needs the remote flag and a project id and document id that
        // FirestoreUtils accepts; either backup path also calls onAccountRemoved, and the result
        // message is shown in every case that reaches the end.
        if (isFirestoreBackupEnabled && FirestoreUtils.allFirestoreParamsPresent(firebaseProjectId, account.firestoreId)) {
            viewModel.deleteAccount(firebaseProjectId, account)
            viewModel.onAccountRemoved(account)
        } else if (isObjectBoxBackupEnabled) {
            viewModel.onAccountRemoved(account)
        }

        showResultMessage(AccountActionType.DELETE_ACCOUNT)
    }

    /**
     * Checks the free-tier limit before checking for duplicates: with a threshold of 2 and two
     * users loaded, 2 >= 2 opens the upgrade prompt and nothing is created.
     */
    private fun addAccount(accountName: String) {
        if (SubscriptionManager.isFreeTier() && bookkeepingService.loadUsers().size >= SubscriptionManager.getThreshold(SubscriptionLimit.ACCOUNTS)) {
            showMaxItemsReached()
            return
        }

        if (AccountContext.isExistingAccount(bookkeepingService, accountName)) {
            showResultMessage(AccountActionType.DUPLICATE_ACCOUNT)
            return
        }

        // Uses the current time in milliseconds as the first value, passes the typed name for both
        // name arguments and leaves the last three text fields empty.
        val user = DBUser(DateUtils.currentTimeMillis(), accountName, accountName, "", "", "")

        viewModel.createAccount(user)

        // Add account in a collection.
        bookkeepingService.loadUsers().add(user)
        // The new user becomes the active one straight away, before any backup call runs.
        bookkeepingService.activeUser = user

        val account = org.valdator.bangla.taka.converter.firestore.AccountContext.convertDBUserToObjectBoxAccount(user)

        val firebaseProjectId = AppPreferences.getFirebaseUserId(requireActivity())
        val isFirestoreBackupEnabled = Firebase.remoteConfig.getBoolean(getString(R.string.is_firestore_backup_enabled))
        val isObjectBoxBackupEnabled = Firebase.remoteConfig.getBoolean(getString(R.string.is_objectbox_backup_enabled))
        // Only when neither backup flag is on does this method show the add result itself; in the
        // other two branches the success message appears only if the accountEvents observer
        // receives ADD_ACCOUNT.
        if (isFirestoreBackupEnabled && FirestoreUtils.allFirestoreParamsPresent(firebaseProjectId)) {
            viewModel.createAccountInFirestore(firebaseProjectId, account)
        } else if (isObjectBoxBackupEnabled) {
            viewModel.onAccountAdded(account)
        } else {
            showResultMessage(AccountActionType.ADD_ACCOUNT)
        }
    }

    /**
     * Hides the keyboard for every call, including null; null and types with no branch do nothing
     * more.
     */
    private fun showResultMessage(actionType: AccountActionType?) {
        UiUtils.hideKeyboard(requireActivity(), binding.btnAction)
        when (actionType) {
            AccountActionType.ADD_ACCOUNT -> {
                refreshAccountList()
                // Clears the input only after a successful add, so a duplicate name stays in the
                // field to be edited.
                binding.etInput.text.clear()
                Toast.makeText(activity, getString(R.string.account_created), Toast.LENGTH_SHORT).show()
                EventBus.getDefault().post(AccountsChangedEvent())
                AnalyticsLogger.logEvent("account_created")
            }
            AccountActionType.DUPLICATE_ACCOUNT -> {
                Toast.makeText(activity, getString(R.string.choose_different_account), Toast.LENGTH_LONG).show()
                AnalyticsLogger.logEvent("duplicate_account")
            }
            AccountActionType.DELETE_ACCOUNT -> {
                refreshAccountList()
                Toast.makeText(activity, getString(R.string.account_deleted), Toast.LENGTH_SHORT).show()
                EventBus.getDefault().post(AccountsChangedEvent())
                AnalyticsLogger.logEvent("account_deleted")
            }
            else -> {
            }
        }
    }

    /**
     * Rebuilds every row from scratch, so it is safe to call again after any change to the user
     * list.
     */
    private fun refreshAccountList() {
        Logger.debug("loadAccounts")
        binding.llContent.removeAllViews()
        var i: Int
        i = 0
        // The size is read once, so the loop covers the users that exist when the refresh starts.
        val size = bookkeepingService.loadUsers().size
        while (i < size) {
            val accountAtIndex = bookkeepingService.loadUsers()[i]
            val linearLayout = requireActivity().layoutInflater.inflate(R.layout.list_row, null) as LinearLayout
            val indexTextView = linearLayout.findViewById<TextView>(R.id.index)
            // The pre-increment numbers the rows from 1 and also moves the loop on: three users
            // give rows 1, 2 and 3.
            indexTextView.text = getString(R.string.list_row_idx, ++i)
            val titleTextView = linearLayout.findViewById<TextView>(R.id.title)
            titleTextView.text = getDisplayName(accountAtIndex)
            val deleteTextView = linearLayout.findViewById<View>(R.id.delete)
            // Each listener holds its own row's user, so a delete acts on that account even after
            // the list is redrawn.
            deleteTextView.setOnClickListener { showDeleteConfirmation(accountAtIndex) }
            binding.llContent.addView(linearLayout)
            Logger.debug("Display account %s in list", accountAtIndex.name)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent; tapping the title or the divider closes the dialog.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_account, null, false)
        binding.lifecycleOwner = this

        binding.tvTitle.setOnClickListener { dismiss() }
        binding.divider.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.accountEvents.observe(this, accountEventsObserver)
        AnalyticsLogger.logScreenView("AccountDialog", AccountDialog::class.java.simpleName)
    }

    override fun onStart() {
        super.onStart()

        // Throws if the application is not a CurrencyConverterApplication; the view model is
        // scoped to this fragment and built by the factory from the service.
        bookkeepingService = (activity?.application as CurrencyConverterApplication).getBookkeepingService()
        viewModelFactory = InvoiceViewModelFactory(bookkeepingService)
        viewModel = ViewModelProvider(this, viewModelFactory).get(AccountViewModel::class.java)

        binding.viewModel = viewModel

        binding.btnAction.setOnClickListener { v ->
            val accountName = binding.etInput.text.toString()
            // An empty name only shows a toast; addAccount checks for duplicates again before
            // creating anything.
            if (TextUtils.isEmpty(accountName)) {
                Logger.warn("Account name empty!")
                Toast.makeText(requireContext(), getString(R.string.type_account_name), Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            if (AccountContext.isExistingAccount(bookkeepingService, accountName)) {
                showResultMessage(AccountActionType.DUPLICATE_ACCOUNT)
                return@setOnClickListener
            }

            addAccount(accountName)
        }

        // Load account view
        refreshAccountList()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        val window = dialog.window
        if (window != null) {
            // requestFeature has to run before setContentView below, or the platform throws.
            window.requestFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // Assigns `binding` here; onCreateView assigns it again from the same layout.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_account, null, false)
        dialog.setContentView(binding.root)
        dialog.show()
        return dialog
    }
}
