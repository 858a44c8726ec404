/*
 * Lets the signed-in user invite other people by email and shows their invitations, keeping the
 * local InvitationStore in step with a Firestore query. onCreateView must run first: it sets
 * binding and viewModel, then wires the invite button and the list. onStart registers a snapshot
 * listener that copies added, modified and removed documents into the store and rebuilds the list.
 * onStop removes that listener. An invite click runs local checks, inserts the invitation locally,
 * then calls the "inviteUser" callable function and maps its reply message to a toast.
 */
package org.valdator.bangla.taka.converter.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.firebase.Firebase
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.functions.FirebaseFunctionsException
import com.google.firebase.functions.functions

import adapters.InvitationAdapter
import app.billing.AppPreferences
import app.billing.AnalyticsLogger
import app.billing.EmailValidator
import app.billing.IntentHelper
import app.billing.UiUtils
import app.persistence.AnalyticsReporter
import app.persistence.InvitationStore
import logging.Logger
import app.viewmodel.InvitationViewModel
import app.ui.binding.InviteeBinding

import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.firestore.InvitationContext
import org.valdator.bangla.taka.converter.firestore.InvitationDAO
import org.valdator.bangla.taka.converter.model.Invitation

class InvitationFragment : Fragment() {

    private lateinit var binding: InviteeBinding
    private lateinit var viewModel: InvitationViewModel
    /**
     * Set by startInvitationListener; stays null when no user email is stored, and then onStop has
     * nothing to remove.
     */
    private var invitationListener: ListenerRegistration? = null

    companion object {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without this the fragment's onCreateOptionsMenu is not called, so the menu items would
        // not be hidden.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        UiUtils.hideMenuItems(menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both binding and viewModel must be set before setupClickListeners and setupRecyclerView
        // below, which read them.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_invitation, container, false)

        // Set lifecycle owner for data binding
        binding.lifecycleOwner = this

        // Initialize ViewModel
        viewModel = ViewModelProvider(this)[InvitationViewModel::class.java]

        setupClickListeners()
        setupRecyclerView()

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger.logScreenView(
            "InvitationFragment",
            InvitationFragment::class.java.simpleName
        )
        // Runs on every resume, not only the first display.
        AnalyticsReporter.updateInvitationCount()
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so the listener is registered once for each visible period.
        startInvitationListener()
    }

    override fun onStop() {
        super.onStop()
        if (invitationListener != null) {
            Logger.debug("invitationListener removed")
            invitationListener!!.remove()
        }
    }

    private fun setupClickListeners() {
        binding.btnEmailInvitee.setOnClickListener { onInviteClicked(it) }
    }

    private fun onInviteClicked(view: View) {
        AnalyticsLogger.logEvent("email_invitation_clicked")

        val email = binding.etInviteeEmail.text.toString().lowercase()

        // Check max invitees
        if (InvitationStore.count() >= 4) {
            // Checks run in this order: limit, connectivity, email format, duplicate. The first
            // one that fails shows its toast and returns before any network call. The limit is
            // counted from the local store, so with 4 stored invitations the next click stops
            // here.
            Toast.makeText(requireContext(), R.string.max_invitee_reached, Toast.LENGTH_LONG).show()
            AnalyticsLogger.logEvent("max_invitees_reached")
            return
        }

        // Check if user is online
        if (IntentHelper.isOffline(requireContext())) {
            Toast.makeText(requireContext(), R.string.enable_internet, Toast.LENGTH_LONG).show()
            return
        }

        // Validate email
        if (!EmailValidator.isValidEmail(email)) {
            Toast.makeText(requireContext(), getString(R.string.enter_valid_email), Toast.LENGTH_LONG).show()
            AnalyticsLogger.logEvent("invitee_email_empty")
            return
        }

        // Check if invitation already exists
        if (InvitationStore.getByInviteeEmail(email) != null) {
            Toast.makeText(requireContext(), R.string.choose_different_email, Toast.LENGTH_LONG).show()
            AnalyticsLogger.logEvent("invitee_email_exists")
            return
        }

        // The same inviter email goes into the local record and the function payload.
        val inviterEmail = AppPreferences.getFirebaseUserEmail(requireContext())

        // Insert invitation locally
        InvitationStore.insert(Invitation(inviterEmail = inviterEmail, inviteeEmail = email))

        // The local insert above is not undone by any branch below, so it counts toward the limit
        // and the duplicate check whatever the server replies.
        Toast.makeText(requireContext(), R.string.sending_invitation, Toast.LENGTH_SHORT).show()
        // Application context is captured because the callbacks may run after the fragment is
        // detached, when requireContext would throw.
        val appContext = requireContext().applicationContext

        // Send invitation via Firebase Function
        val data = hashMapOf(
            "inviterEmail" to inviterEmail,
            "inviteeEmail" to email
        )

        Firebase.functions
            .getHttpsCallable("inviteUser")
            .call(data)
            .continueWith { task ->
                val result = task.result?.data as? kotlin.collections.Map<*, *> ?: emptyMap<Any?, Any?>()
                Logger.debug("inviteUser result %s", result.toString())

                when (result["message"]) {
                    "Invitee $email is already BK user" -> {
                        AnalyticsLogger.logEvent("invitation_email_send_error")
                        Toast.makeText(appContext, R.string.choose_different_email, Toast.LENGTH_LONG).show()
                    }
                    "Maximum invitee reached!" -> {
                        AnalyticsLogger.logEvent("invitation_email_send_error")
                        Toast.makeText(appContext, R.string.max_invitee_reached, Toast.LENGTH_LONG).show()
                    }
                    "Error sending invitation email to $email" -> {
                        AnalyticsLogger.logEvent("invitation_email_send_error")
                        Toast.makeText(appContext, R.string.choose_different_email, Toast.LENGTH_LONG).show()
                    }
                    else -> {
                        AnalyticsLogger.logEvent("invitation_email_sent")
                        Toast.makeText(appContext, R.string.invitation_sent, Toast.LENGTH_SHORT).show()
                        // The keyboard is hidden only on the success branch.
                        UiUtils.hideKeyboard(appContext, binding.etInviteeEmail)
                    }
                }
            }
            .addOnFailureListener { exception ->
                Toast.makeText(appContext, R.string.choose_different_email, Toast.LENGTH_LONG).show()
                // Every failure shows the toast, but only FirebaseFunctionsException is logged to
                // analytics.
                if (exception is FirebaseFunctionsException) {
                    AnalyticsLogger.logException(exception, "invitation_email_send_error")
                }
            }
    }

    private fun setupRecyclerView() {
        val recyclerView = binding.rvInviteeList
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // Builds a new adapter from viewModel.getInvitations() on every call; the snapshot
        // listener calls this again after each batch.
        recyclerView.adapter = InvitationAdapter(requireContext(), viewModel.getInvitations())
    }

    private fun startInvitationListener() {
        val userEmail = AppPreferences.getFirebaseUserEmail(requireContext())
        // With no stored user email there is nothing to query, so no listener is registered.
        if (TextUtils.isEmpty(userEmail)) {
            return
        }

        invitationListener = InvitationDAO.getListInvitationsQuery(userEmail)
            .addSnapshotListener { snapshot: QuerySnapshot?, error: FirebaseFirestoreException? ->
                Logger.debug("Invitation listener new snapshot received")

                if (error != null) {
                    // On error the batch is skipped and the list is not rebuilt.
                    Logger.error(error, "Real time Invitation listener failed.")
                    return@addSnapshotListener
                }

                // Firestore gives a null error together with a snapshot. On the first snapshot
                // every current document arrives as ADDED.
                snapshot!!.documentChanges.forEach { dc ->
                    val invitation = InvitationContext.getInvitationFromFirestoreDoc(dc.document)
                    // Local records are matched by invitee email, not by document id.
                    val local = InvitationStore.getByInviteeEmail(invitation.inviteeEmail)

                    when (dc.type) {
                        DocumentChange.Type.ADDED -> {
                            Logger.debug("New invitation: ${dc.document.id}")
                            AnalyticsLogger.logEvent("fb_invitation_created")

                            // A remote invitation with no local match is inserted. One that
                            // matches, such as the record made by onInviteClicked, takes the local
                            // id before add, so it is stored under the existing record's id.
                            if (local == null) {
                                InvitationStore.insert(invitation)
                            } else {
                                invitation.id = local.id
                                InvitationStore.add(invitation)
                            }
                        }
                        DocumentChange.Type.MODIFIED -> {
                            Logger.debug("Modified invitation: ${dc.document.id}")
                            AnalyticsLogger.logEvent("fb_invitation_modified")

                            // A modification for an email with no local record is ignored.
                            if (local != null) {
                                invitation.id = local.id
                                InvitationStore.add(invitation)
                            }
                        }
                        DocumentChange.Type.REMOVED -> {
                            Logger.debug("Removed invitation: ${dc.document.id}")
                            AnalyticsLogger.logEvent("fb_invitation_removed")

                            if (local != null) {
                                // Deletes by the local record's id, found through the invitee
                                // email.
                                InvitationStore.remove(local.id)
                            }
                        }
                    }
                }

                // The list is rebuilt once after the whole batch, not once per change.
                setupRecyclerView()
            }
    }
}
