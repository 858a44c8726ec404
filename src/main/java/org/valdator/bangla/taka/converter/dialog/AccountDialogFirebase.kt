/*
 * A dialog that lists, adds and deletes the current user's accounts. onStart resolves the user id,
 * wires the add button and attaches a Firestore snapshot listener. Each snapshot refills the local
 * accounts list and rebuilds the row views. Adding checks the name against that cached list before
 * writing through AccountDAO on the IO dispatcher. Deleting asks for confirmation and then goes
 * through the view model. The listener is replaced on each attach and removed with the view.
 */
package org.valdator.bangla.taka.converter.dialog

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.google.firebase.firestore.ListenerRegistration
import ea.Analytics
import ea.CurrencyHelper
import ga.AccountScreenState
import ga.AccountViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.firestore.AccountContext
import org.valdator.bangla.taka.converter.firestore.AccountDAO
import org.valdator.bangla.taka.converter.model.Account
import ua.AppLog
import y9.BaseDialog

class AccountDialogFirebase : BaseDialog() {

    /**
     * Holds the latest snapshot's accounts and serves both for drawing rows and for the
     * duplicate-name check.
     */
    private val accounts = ArrayList<Account>()
    /**
     * The registration is kept so a reattach or view destruction can stop real-time updates.
     */
    private var accountsListener: ListenerRegistration? = null
    /**
     * It is set in onStart, so anything reading it earlier would throw.
     */
    private lateinit var firebaseUserId: String

    private fun addAccount(userId: String, name: String, accounts: List<Account>) {
        AppLog.log("addAccount clicked")

        // TextUtils.equals compares exactly, so "Cash" is not treated as a duplicate of "cash".
        val duplicate = accounts.find { TextUtils.equals(it.name, name) }
        if (duplicate != null) {
            Toast.makeText(context, getString(R.string.choose_different_account), Toast.LENGTH_LONG).show()
            Analytics.logEvent("duplicate_account")
        } else {
            // The write runs off the main thread and adds no row here, so the new account appears
            // once the snapshot listener reports it.
            lifecycleScope.launch(Dispatchers.IO) {
                AccountDAO.addAccount(firebaseUserId, name)
            }
        }
    }

    private fun onDeleteClick(account: Account, v: View) {
        showDeleteConfirmation(account)
    }

    private fun onAddClick(v: View) {
        val name = binding.accountNameField.text.toString()

        // Only an empty string is rejected, so a name made of spaces is accepted.
        if (TextUtils.isEmpty(name)) {
            AppLog.warn("Account name empty!")
            Toast.makeText(requireContext(), getString(R.string.type_account_name), Toast.LENGTH_LONG).show()
            return
        }

        addAccount(firebaseUserId, name, accounts)
    }

    private fun showDeleteConfirmation(account: Account) {
        val dialog = MaterialDialog(requireContext())
        dialog.title(res = R.string.warning)
        dialog.message(text = getString(R.string.confirm_item_deletion, getAccountDisplayName(account)))
        // Only the positive button deletes, while cancel just closes the dialog.
        dialog.positiveButton(res = R.string.btn_yes) { materialDialog ->
            deleteAccount(account, materialDialog)
        }
        dialog.negativeButton(res = R.string.cancel)
        dialog.show()
    }

    private fun deleteAccount(account: Account, materialDialog: MaterialDialog) {
        viewModel.deleteAccount(firebaseUserId, account)
    }

    private fun attachAccountsListener() {
        // Removing any earlier registration first stops repeated onStart calls from stacking
        // listeners that would each clear and refill the same list.
        accountsListener?.remove()
        accountsListener = AccountDAO.getListAccountsQuery(firebaseUserId).addSnapshotListener { snapshot, e ->
            accounts.clear()
            AppLog.debug("Accounts listener %d snapshot received", snapshot?.size())

            // On error nothing is redrawn.
            if (e != null) {
                AppLog.error(e, "Real time Accounts listener failed.")
            } else {
                if (snapshot != null) {
                    for (document in snapshot) {
                        AppLog.debug("Firestore account ID " + document.id + " => " + document.data)
                        // Each document is converted through AccountContext and appended in
                        // snapshot order.
                        val account = AccountContext.getAccountFromFirestoreDoc(document)
                        accounts.add(account)
                    }
                    // Rows are redrawn once per snapshot, after all documents have been added.
                    loadAccounts()
                }
            }
        }
    }

    private fun getAccountDisplayName(account: Account): String {
        // An empty name shows a placeholder, and the same text is used in the rows and in the
        // deletion message.
        return if (TextUtils.isEmpty(account.name)) {
            getString(R.string.account_no_name)
        } else {
            account.name
        }
    }

    override fun loadAccounts() {
        AppLog.log("loadAccounts")
        // Clearing first means each call rebuilds the rows from scratch, so repeated snapshots
        // never duplicate views.
        binding.accountsContainer.removeAllViews()

        val len = accounts.size
        for (i in 0 until len) {
            val account = accounts[i]
            val row = requireActivity().layoutInflater.inflate(R.layout.list_row, null) as LinearLayout

            val indexView = row.findViewById<View>(R.id.index) as TextView
            // The index is 1-based, so the first account shows 1.
            indexView.text = getString(R.string.list_row_idx, i + 1)

            val titleView = row.findViewById<View>(R.id.title) as TextView
            titleView.text = getAccountDisplayName(account)

            val delete = row.findViewById<View>(R.id.delete)
            // Each lambda captures its own row's account, so delete acts on that account even
            // after the list is refilled.
            delete.setOnClickListener { onDeleteClick(account, it) }

            binding.accountsContainer.addView(row)
            AppLog.log("Display account %s in list", account.name)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is removed with the view so later snapshots do not touch the binding after
        // the view is gone.
        if (accountsListener != null) {
            AppLog.debug("accountsListener removed")
            accountsListener?.remove()
        }
    }

    override fun onStart() {
        super.onStart()
        setScreenState(AccountScreenState(null))
        // The view model is scoped to this dialog and built through the factory, and it is then
        // handed to the binding.
        viewModel = ViewModelProvider(this, viewModelFactory).get<AccountViewModel>(AccountViewModel::class.java)
        binding.viewModel = viewModel

        firebaseUserId = CurrencyHelper.userId(requireActivity())
        binding.addButton.setOnClickListener { view: View -> onAddClick(view) }

        // The listener is attached last, because its query needs firebaseUserId, which is set
        // above.
        attachAccountsListener()
    }
}
