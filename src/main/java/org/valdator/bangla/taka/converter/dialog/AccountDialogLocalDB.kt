/*
 * Lists the locally stored accounts, lets the user add or delete them, and mirrors each change to
 * a remote backup chosen by Remote Config flags. onStart takes the shared account list from the
 * application component, builds the view model with AccountListAdapter as its factory, wires the
 * add button and draws the rows. Adding runs through onAddClicked's checks, then addAccount's
 * plan-limit check, before saving. Deleting goes through a confirmation dialog to deleteAccount.
 * Both paths use accountList and viewModel, which onStart assigns, so they depend on onStart
 * having run first.
 */
package org.valdator.bangla.taka.converter.dialog

import accounts.AccountAction
import accounts.AccountListAdapter
import accounts.AccountViewModel
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import bus.MessageBus
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import data.AccountRepository
import data.LimitType
import data.PlanLimits
import dialogs.DialogBuilder
import events.UpgradeRequestEvent
import logging.AppLog
import org.valdator.bangla.taka.converter.CurrencyConverterApplication
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.database.context.AccountContext
import org.valdator.bangla.taka.converter.database.dao.DBUser
import org.valdator.bangla.taka.converter.firestore.FirestoreUtils
import util.Analytics
import util.CurrencyHelper
import util.DateHelper

class AccountDialogLocalDB : BaseFragment() {

    /**
     * Removes the user locally and redraws the list before anything remote happens. user.name must
     * be non-null for the repository lookup. When no repository entry matches that name, there is
     * no remote copy to clear, so only the action is reported.
     */
    private fun deleteAccount(user: DBUser) {
        viewModel.removeUser(user)
        accountList.reload()

        val account = AccountRepository.findByName(user.name!!)
        if (account == null) {
            notifyAction(AccountAction.DELETE_ACCOUNT)
            return
        }

        // Remove the remote backup too, depending on which backup is enabled
        val currencyCode = CurrencyHelper.getCurrencyCode(requireActivity())
        // Firestore is used only when its flag is on and every Firestore parameter is present,
        // including the account's firestoreId. Otherwise ObjectBox is cleared if its own flag is
        // on. The Firestore path clears ObjectBox as well. Every branch reports DELETE_ACCOUNT.
        if (!Firebase.remoteConfig.getBoolean(requireContext().getString(R.string.is_firestore_backup_enabled))
            || !FirestoreUtils.allFirestoreParamsPresent(currencyCode, account.firestoreId)
        ) {
            if (!Firebase.remoteConfig.getBoolean(requireContext().getString(R.string.is_objectbox_backup_enabled))) {
                notifyAction(AccountAction.DELETE_ACCOUNT)
                return
            }
            viewModel.deleteFromObjectBox(account)
            notifyAction(AccountAction.DELETE_ACCOUNT)
            return
        }

        viewModel.deleteFromFirestore(currencyCode, account)
        viewModel.deleteFromObjectBox(account)
        notifyAction(AccountAction.DELETE_ACCOUNT)
    }

    private fun addAccount(accountName: String) {
        // With the limit active and, say, a limit of 2, a third account is refused once two users
        // exist. The upgrade dialog is shown instead.
        if (PlanLimits.isLimitActive() &&
            accountList.users.size >= PlanLimits.limitFor(LimitType.ACCOUNTS)) {
            showMaxAccountsDialog()
            return
        }

        // Repeats onAddClicked's duplicate check, so this method also rejects duplicates when it
        // is reached without that check.
        if (AccountContext.isExistingAccount(accountList, accountName)) {
            notifyAction(AccountAction.DUPLICATE_ACCOUNT)
            return
        }

        // The name fills both name fields, and the other three fields start empty.
        val newUser = DBUser(DateHelper.newId(), accountName, accountName, "", "", "")
        viewModel.saveUser(newUser)
        // The in-memory list is updated by hand and the new user becomes the selection. The list
        // is not reloaded here.
        accountList.users.add(newUser)
        accountList.selectUser(newUser)

        val account = org.valdator.bangla.taka.converter.firestore.AccountContext
                .convertDBUserToObjectBoxAccount(newUser)

        // Back up the new account remotely, depending on which backup is enabled
        val currencyCode = CurrencyHelper.getCurrencyCode(requireActivity())
        // Unlike deletion, this check needs only the currency code. ADD_ACCOUNT is reported only
        // when neither backup is enabled. The ObjectBox and Firestore branches return without
        // notifying here.
        if (!Firebase.remoteConfig.getBoolean(requireContext().getString(R.string.is_firestore_backup_enabled))
            || !FirestoreUtils.allFirestoreParamsPresent(currencyCode)
        ) {
            if (!Firebase.remoteConfig.getBoolean(requireContext().getString(R.string.is_objectbox_backup_enabled))) {
                notifyAction(AccountAction.ADD_ACCOUNT)
                return
            }
            viewModel.addToObjectBox(account)
            return
        }

        viewModel.addToFirestore(currencyCode, account)
    }

    override fun loadAccounts() {
        AppLog.debug("loadAccounts")
        // Clears the layout and rebuilds every row from accountList.users. Each row's number is
        // 1-based, so i = 0 shows 1. Each delete listener captures that row's user.
        binding.accountListLayout.removeAllViews()

        for (i in 0 until accountList.users.size) {
            val user = accountList.users[i]
            val rowView = requireActivity()
                    .layoutInflater.inflate(R.layout.list_row, null) as LinearLayout

            val indexView = rowView.findViewById<View>(R.id.index) as TextView
            indexView.text = getString(R.string.list_row_idx, i + 1)

            val nameView = rowView.findViewById<View>(R.id.title) as TextView
            nameView.text = getDisplayName(user)

            val deleteBtn = rowView.findViewById<View>(R.id.delete)
            deleteBtn.setOnClickListener { onDeleteClicked(user, it) }

            binding.accountListLayout.addView(rowView)
            AppLog.debug("Display account %s in list", user.name)
        }
    }

    override fun onStart() {
        super.onStart()

        // Assumes the application is CurrencyConverterApplication. The view model is fetched
        // through the provider, so it is kept across configuration changes rather than rebuilt on
        // every start.
        accountList = (activity?.application as CurrencyConverterApplication).appComponent()
        viewModelFactory = AccountListAdapter(accountList)
        viewModel = ViewModelProvider(this, viewModelFactory)[AccountViewModel::class.java]
        binding.bind(viewModel)

        binding.addButton.setOnClickListener { onAddClicked(it) }
        loadAccounts()
    }

    private fun onAddClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        val accountName = binding.accountNameInput.text.toString()
        // An empty name only shows a toast. Nothing is saved and nothing is notified.
        if (TextUtils.isEmpty(accountName)) {
            AppLog.error("Account name empty!")
            Toast.makeText(requireContext(),
                    getString(R.string.type_account_name), Toast.LENGTH_LONG).show()
            return
        }

        if (AccountContext.isExistingAccount(accountList, accountName)) {
            notifyAction(AccountAction.DUPLICATE_ACCOUNT)
            return
        }

        addAccount(accountName)
    }

    private fun onDeleteClicked(user: DBUser, @Suppress("UNUSED_PARAMETER") v: View) {
        // Deletion runs only from the Yes button. Cancel just closes the dialog.
        val dialog = DialogBuilder(requireContext())
            .title(R.string.warning)
            .message(text = getString(R.string.confirm_item_deletion, getDisplayName(user)))
            .positive(R.string.btn_yes) {
                deleteAccount(user)
            }
            .negative(R.string.cancel)
        dialog.show()
    }

    private fun getDisplayName(user: DBUser): String {
        // The placeholder is used only when the id is 0 and the name is empty. Any other user must
        // have a non-null name.
        return if (user.id == 0L && TextUtils.isEmpty(user.name))
            getString(R.string.account_no_name)
        else
            user.name!!
    }

    private fun showMaxAccountsDialog() {
        // Tapping OK posts an UpgradeRequestEvent on the default bus. The analytics event is
        // logged each time the dialog is shown, whichever button is tapped.
        val msg = getString(R.string.max_items_reached, 2, getString(R.string.accounts))

        val dialog = DialogBuilder(requireContext())
            .title(R.string.app_name)
            .message(text = msg)
            .positive(R.string.btn_ok) {
                MessageBus.getDefault().post(UpgradeRequestEvent(this))
            }
            .negative(R.string.cancel)
        dialog.show()

        Analytics.logEvent("account_subs_pro_displayed")
    }
}
