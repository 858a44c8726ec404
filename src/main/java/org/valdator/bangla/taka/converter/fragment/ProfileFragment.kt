/*
 * Edits the institution profile. A fragment-scoped view model is built from a language flag, the
 * form is bound to it, and the stored logo or a placeholder is shown. The save menu item gathers
 * five field texts plus either the stored logo URL or a newly picked file's path and passes them
 * to saveProfile. The view model's event LiveData then reports PROFILE_SAVED, which triggers a
 * toast and a back navigation. Picking a logo goes through the GetContent launcher into
 * onImagePicked, which copies the image and records its path in logoPath for the next save.
 */
package org.valdator.bangla.taka.converter.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.GetContent
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.billing.AnalyticsLogger
import app.billing.AppPreferences
import app.billing.ImageCaptureHelper
import app.billing.UiUtils
import logging.Logger
import app.ui.binding.BaseRecordDetailBinding
import app.viewmodel.InstitutionProfileViewModel
import app.viewmodel.ProfileEvent
import app.viewmodel.ProfileViewModelFactory
import org.valdator.bangla.taka.converter.activity.R
import java.io.File

class ProfileFragment : Fragment() {

    private lateinit var viewModel: InstitutionProfileViewModel
    private lateinit var viewModelFactory: ProfileViewModelFactory
    private lateinit var binding: BaseRecordDetailBinding
    /**
     * Stays empty until an image is picked. On save, a blank value means the stored logo URL is
     * sent instead.
     */
    private var logoPath = ""

    // Registers an image picker activity launcher in single-select mode (GetContent: the photo
    // picker contract needs androidx.activity 1.6, newer than the build's 1.2.4).
    private val pickImageLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(GetContent()) { uri: Uri? -> onImagePicked(uri) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.frag_profile, menu)
        UiUtils.hideMenuItems(menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_profile, container, false)
        binding.setLifecycleOwner(this)

        viewModelFactory = ProfileViewModelFactory(AppPreferences.isBangla(requireActivity()))
        // The provider is scoped to this fragment, so the same view model survives view recreation
        // and configuration changes, and the factory is only used the first time.
        viewModel = ViewModelProvider(this, viewModelFactory).get(InstitutionProfileViewModel::class.java)

        // Observe the profile events
        viewModel.event.observe(
            viewLifecycleOwner,
            Observer<ProfileEvent?> { state: ProfileEvent? -> this.handleSaveResult(state) }
        )

        binding.viewModel = viewModel
        binding.imvInventory.setOnClickListener(this::onLogoClicked)

        // Reads the value once, at creation. If the LiveData holds nothing yet, no image is set
        // here. An empty string shows ic_about, and any other value is parsed as a URI.
        viewModel.getLogoUrl().value?.let {
            Logger.info("Setting Profile logo")
            if(it.isEmpty()) {
                binding.imvInventory.setImageResource(R.drawable.ic_about)
            } else {
                binding.imvInventory.setImageURI(it.toUri())
            }
        }
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when {
            item.getItemId() == R.id.action_save_profile -> {
                UiUtils.hideKeyboard(requireActivity(), requireView())
                val logoUnchanged = logoPath.isBlank()
                if (logoUnchanged) {
                    // The stored URL is a precondition here, since !! throws if the LiveData value
                    // is null.
                    viewModel.saveProfile(
                        binding.etUnitCost.text.toString(),
                        viewModel.getLogoUrl().value!!,
                        binding.etPurchasePrice.text.toString(),
                        binding.etQuantity.text.toString(),
                        binding.etNote.text.toString(),
                        binding.etRecordAmount.text.toString()
                    )
                } else {
                    // Sends the path of the copied file, not the picker's content URI.
                    viewModel.saveProfile(
                        binding.etUnitCost.text.toString(),
                        logoPath,
                        binding.etPurchasePrice.text.toString(),
                        binding.etQuantity.text.toString(),
                        binding.etNote.text.toString(),
                        binding.etRecordAmount.text.toString()
                    )
                }
                // Returning true marks the save item as handled, so the activity does not process
                // it further.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        requireActivity().title = getString(R.string.inst_profile)
        AnalyticsLogger.logScreenView("ProfileFragment", ProfileFragment::class.java.simpleName)
    }

    private fun handleSaveResult(state: ProfileEvent?) {
        // Null and any other event value are ignored.
        if (state == ProfileEvent.PROFILE_SAVED) {
            AnalyticsLogger.logEvent("profile_saved")
            Toast.makeText(activity, getString(R.string.profile_saved), Toast.LENGTH_SHORT).show()
            // The safe call skips navigation if the fragment is no longer attached to an activity.
            activity?.onBackPressed()
        }
    }

    /**
     * logo click listener
     */
    private fun onLogoClicked(view: View) {
        AnalyticsLogger.logEvent("profile_logo_clicked")
        Logger.debug("Inst logo clicked")

        // Launch the photo picker and let the user choose only images.
        pickImageLauncher.launch("image/*")
    }

    /**
     * Image picker listener
     */
    private fun onImagePicked(uri: Uri?) {

        uri?.let {
            Logger.info("PhotoPicker Selected URI: $uri")
            // Always targets logo.png in the app's Invoices external files directory. The !!
            // throws if that directory is unavailable.
            val file = File(context?.getExternalFilesDir("Invoices")!!, "logo.png")
            // The path comes from the file of the object returned by copyImageFromUri, which is
            // given lifecycleScope.
            logoPath = ImageCaptureHelper.copyImageFromUri(requireContext(), lifecycleScope, uri, file).file.path
            // Load image
            binding.imvInventory.setImageURI(uri)
        } ?: Logger.warning("PhotoPicker No media selected")
    }
}
