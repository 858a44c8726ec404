/*
 * Edits one employee record in a data-bound form: text fields, a photo taken with the camera or
 * picked from the gallery, and a QR code built from the employee ID. onCreateView reads the
 * Employee from the navigation arguments, builds a fragment-scoped EmployeeViewModel through its
 * factory, restores any saved photo and wires the listeners. Saving and deleting go through the
 * view model, which reports back through statusEvent to handleSaveResult; every known outcome
 * closes the screen. The photo fields photoFile and photoUri are shared by the picker, the camera
 * path, onActivityResult and saveEmployee. The camera-permission grant arrives over EventBus,
 * which is registered only between onStart and onStop.
 */
package org.valdator.bangla.taka.converter.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.net.toUri
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import app.billing.AnalyticsLogger
import app.billing.AppPreferences
import app.billing.DocumentManager
import app.billing.ImageCaptureHelper
import app.billing.IntentHelper
import app.billing.PermissionHelper
import app.billing.UiUtils
import app.navigation.EmployeeArgs
import app.navigation.EmployeeCallback
import app.persistence.SubscriptionLimit
import app.persistence.SubscriptionManager
import app.ui.binding.EmployeeDetailBaseBinding
import app.viewmodel.EmployeeEvent
import app.viewmodel.EmployeeViewModel
import app.viewmodel.EmployeeViewModelFactory

import kotlinx.coroutines.launch

import logging.Logger

import events.UpgradeRequestEvent

import java.io.File

import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.data.eventbus.EventCameraPermissionGranted
import org.valdator.bangla.taka.converter.firestore.FirestoreUtils
import org.valdator.bangla.taka.converter.model.Employee

class EmployeeFragment : Fragment() {

    /**
     * Host activity set in onAttach; it receives the title name and the request to show work days.
     */
    private var listener: EmployeeCallback? = null

    private lateinit var binding: EmployeeDetailBaseBinding

    private lateinit var viewModel: EmployeeViewModel
    private lateinit var viewModelFactory: EmployeeViewModelFactory
    private lateinit var employee: Employee
    /**
     * Collects each earlier primary photo URI when a new camera or gallery photo replaces it,
     * while photoUri always holds the latest one.
     */
    private val imageUris: MutableList<Uri> = mutableListOf()
    /**
     * Starts as Uri.EMPTY, so the isEmpty checks in the picker and camera paths skip archiving
     * until a real photo has been set.
     */
    private var photoUri = Uri.EMPTY
    /**
     * saveEmployee stores its name as the photo name; it is reassigned by the gallery picker,
     * launchCamera, or the restore step in onCreateView.
     */
    internal var photoFile: File = File("")

    /**
     * Registered as a property initializer, so the contract is registered when the fragment is
     * constructed, before it reaches the created state as the Activity Result API requires; the
     * callback gets a null URI when the user backs out.
     */
    private val photoPickerLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                Logger.debug("PhotoPicker Selected URI: $uri")
                // The picked content is copied into the app's EmployeeImages export location, and
                // the copy's file and URI, not the picker URI, become the employee photo.
                val exportFile = DocumentManager.getExportFile(requireActivity(), "EmployeeImages")
                val itemExportFile = ImageCaptureHelper.copyImageFromUri(
                    requireContext(), lifecycleScope, uri, exportFile
                )
                photoFile = itemExportFile.file

                // Add latest imageUri to imageUris
                if (!TextUtils.isEmpty(photoUri.toString())) {
                    imageUris.add(photoUri)
                }

                // Keep latest image as primary imageUri
                photoUri = itemExportFile.uri

                // Set the ImageView with selected image
                updatePhotoView()
                // Hide employee photo prompt
                binding.tvTakeEmployeePhoto.visibility = View.GONE

                // Analytics
                AnalyticsLogger.logEvent("employee_gallery_img_displayed")
                Logger.info("Employee photo displayed")
            } else {
                Logger.warn("PhotoPicker No media selected")
            }
        }

    /**
     * Fails fast with a RuntimeException when the host does not implement EmployeeCallback,
     * because later code routes the title and work-days navigation through listener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is EmployeeCallback) {
            listener = context
        } else {
            throw RuntimeException("$context must implement EmployeeFragmentListener")
        }
        // Without this flag the framework would not call onCreateOptionsMenu or
        // onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.frag_employee, menu)
        UiUtils.hideMenuItems(menu)
        // This checks the phone stored on the employee from the arguments, not the mobile field
        // being edited, so typing a number does not enable Call until the record is saved and
        // reopened. It also needs the lateinit employee to have been set in onCreateView.
        if (TextUtils.isEmpty(employee.phone)) {
            val callMenuItem = menu.findItem(R.id.action_call_employee)
            callMenuItem?.isEnabled = false
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment with data binding
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_employee, container, false
        )
        binding.lifecycleOwner = this

        // Retrieve the employee from the navigation arguments
        employee = EmployeeArgs.fromBundle(requireArguments()).employee
        // The factory hands the argument employee to the view model; ViewModelProvider scoped to
        // this fragment returns the same instance after a configuration change instead of building
        // a new one.
        viewModelFactory = EmployeeViewModelFactory(employee)
        viewModel = ViewModelProvider(
            this, viewModelFactory
        ).get(EmployeeViewModel::class.java)

        // Observe statusEvent and pass results to handleSaveResult
        viewModel.statusEvent.observe(viewLifecycleOwner) { handleSaveResult(it) }

        binding.viewModel = viewModel

        // A previously saved photo is restored only when the view model's URI string is valid, and
        // in that case photoNameLiveData must be non-null or the !! throws.
        if (DocumentManager.isValidUriString(viewModel.photoUriLiveData.value)) {
            photoFile =  File(viewModel.photoNameLiveData.value!!)
            photoUri = viewModel.photoUriLiveData.value!!.toUri()
            updatePhotoView()
            binding.tvTakeEmployeePhoto.visibility = View.GONE
        } else {
            binding.tvTakeEmployeePhoto.visibility = View.VISIBLE
        }
        // Tapping the photo offers the R.array.pref_image choices: index 0 takes the camera path
        // and any other index opens the gallery.
        binding.imvEmployeePhoto.setOnClickListener(fun(view: View) {
            UiUtils.hideKeyboard(activity, binding.imvEmployeePhoto)
            val photoPicker = MaterialDialog(requireActivity())
                .title(R.string.attach_photo)
            photoPicker.listItems(R.array.pref_image) { _, index, text: CharSequence ->
                if (index == 0) {
                    // Analytics
                    AnalyticsLogger.logEvent("employee_cam_clicked")

                    // Add latest imageUri to imageUris
                    if (!TextUtils.isEmpty(photoUri.toString())) {
                        // The current primary photo is archived before the camera replaces it,
                        // mirroring the gallery callback.
                        imageUris.add(photoUri)
                    }

                    // Request CAMERA permission, if it's not already granted
                    if (PermissionHelper.hasCameraPermission(requireContext())) {
                        // Launch Camera app
                        launchCamera()

                    } else {
                        // Analytics
                        AnalyticsLogger.logEvent("employee_cam_perm_req")

                        // 8003 must match the request code tested in onMessageEvent. The grant
                        // comes back as an EventCameraPermissionGranted, not through a fragment
                        // permission callback.
                        ActivityCompat.requestPermissions(
                            requireActivity(),
                            PermissionHelper.getPermissions(),
                            8003
                        )
                    }
                } else {
                    // Analytics
                    AnalyticsLogger.logEvent("employee_gallery_clicked")

                    photoPickerLauncher.launch("image/*")
                }
            }
            photoPicker.show()
        })
        // Toggles the extra-info section and swaps the button label to match its new visibility.
        binding.btnDisplayDetail.setOnClickListener(fun(view: View) {
            if (binding.llEmployeeMoreInfo.visibility == View.VISIBLE) {
                binding.btnDisplayDetail.text = getString(R.string.show_more_info)
                binding.llEmployeeMoreInfo.visibility = View.GONE
            } else {
                binding.btnDisplayDetail.text = getString(R.string.hide_more_info)
                binding.llEmployeeMoreInfo.visibility = View.VISIBLE
            }
        })
        // Draws the QR code for the initial ID; the !! requires the view model to expose a
        // non-null employee ID at this point.
        loadQrCode(viewModel.employeeIdLiveData.value!!)

        // Regenerate the QR code whenever the employee ID changes
        binding.etEmployeeId.doAfterTextChanged { text ->
            loadQrCode(text.toString())
        }

        // Sets the host's title to the stored name, or to the new-employee string when the name is
        // null or empty.
        if (!TextUtils.isEmpty(viewModel.nameLiveData.value)) {
            listener?.onNameChanged(viewModel.nameLiveData.value.toString())
        } else {
            listener?.onNameChanged(getString(R.string.new_employee))
        }

        return binding.root
    }

    /**
     * Handled items still fall through to the superclass result; only the two validation failures
     * return true early.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            // Deletion runs only from the dialog's positive button; cancelling leaves the record
            // untouched.
            R.id.action_delete_employee -> {
                AnalyticsLogger.logEvent("employee_delete_clicked")
                // Launch alert dialog
                val confirmDialog = MaterialDialog(requireContext()).title(R.string.app_name)
                    .message(R.string.are_you_sure)
                    .positiveButton(R.string.btn_yes) { deleteEmployee() }
                    .negativeButton(R.string.cancel)
                confirmDialog.show()
            }

            R.id.action_save_employee -> {
                AnalyticsLogger.logEvent("employee_save_clicked")
                // Validate Employee data
                if (TextUtils.isEmpty(
                        binding.etEmployeeName.text.toString()
                    )
                ) {
                    // Name is checked before ID, so with both empty only the name toast shows, and
                    // nothing is saved until both are filled.
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.enter_employee_name),
                        Toast.LENGTH_SHORT
                    ).show()
                    AnalyticsLogger.logEvent("employee_name_empty")
                    return true
                } else if (TextUtils.isEmpty(
                        binding.etEmployeeId.text.toString()
                    )
                ) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.enter_employee_id),
                        Toast.LENGTH_SHORT
                    ).show()
                    AnalyticsLogger.logEvent("employee_id_empty")
                    return true
                }
                saveEmployee()
            }

            R.id.action_call_employee -> {
                AnalyticsLogger.logEvent("employee_call_clicked")
                // Dials the phone stored on the argument employee, the same value that decides
                // whether this menu item is enabled.
                val dialNumber: String = employee.phone
                IntentHelper.dialPhone(dialNumber, requireActivity())
            }

            R.id.action_workdays -> {
                AnalyticsLogger.logEvent("employee_workdays_browsed")
                listener?.onShowWorkDays(employee)
            }

            else -> {}
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Tries the Firestore delete first. When it reports success, the view model's Firestore path
     * runs with firestoreId!! (assumed non-null after a successful delete); otherwise only the
     * local record is removed by id. Either way the outcome returns through statusEvent.
     */
    private fun deleteEmployee() {
        val firebaseUserId: String = AppPreferences.getFirebaseUserId(requireContext())
        val isDocDeleted = FirestoreUtils.deleteDocumentFromFirestore(
            requireContext(), firebaseUserId,
            employee.firestoreId
        )
        if (isDocDeleted) {
            viewModel.deleteEmployeeFromFirestore(
                firebaseUserId, employee.firestoreId!!, employee.id
            )
        } else {
            viewModel.deleteEmployee(employee.id)
        }
    }

    /**
     * Builds a fresh Employee from the current form fields plus the photo state, then chooses
     * where to save it by subscription tier. If the user matches none of the three tiers, nothing
     * is saved and no event follows.
     */
    private fun saveEmployee() {
        // Populate Employee data
        val employeeName = binding.etEmployeeName.text.toString()
        val employeeId = binding.etEmployeeId.text.toString()
        // Empty text becomes 0, and "12" becomes 12. Non-numeric or out-of-Int-range text also
        // becomes 0.
        val employeeSalary =
            parseQuantity(binding.etEmployeeSalary.text.toString())
        val employeeNid = binding.etEmployeeNid.text.toString()
        val employeeEmail = binding.etEmployeeEmail.text.toString()
        val employeeMobile = binding.etEmployeeMobile.text.toString()
        // Until a photo is chosen, these two values come from the initial File("") and Uri.EMPTY.
        val employeePhotoName = photoFile.name
        val employeePhotoUri = photoUri.toString()

        val employee = Employee(
            employeeId = employeeId, name = employeeName, salary = employeeSalary,
            address = employeeNid, email = employeeEmail, phone = employeeMobile,
            photoName = employeePhotoName, photoUri = employeePhotoUri
        )

        if (SubscriptionManager.isFreeTier()) {
            val freeLimit = SubscriptionManager.getThreshold(SubscriptionLimit.EMPLOYEES)
            // The free tier saves only while the view model's next id is below the threshold, so
            // with a threshold of 20 a next id of 19 saves and 20 opens the upgrade dialog.
            if (viewModel.getNextId() < freeLimit) {
                saveEmployeeRecord(employee)
            } else {
                // Max limit reached: show dialog and prompt to upgrade
                showMaxItemsDialog()
            }

        } else if (SubscriptionManager.hasProSubscription()) {
            // Save Employee details to Firestore or local DB
            saveEmployeeRecord(employee)

        } else if (SubscriptionManager.hasEnterpriseSubscription()) {
            // Enterprise saves straight through the view model's Firestore path, skipping the
            // remote-config backup check used by saveEmployeeRecord.
            val firebaseUserId: String = AppPreferences.getFirebaseUserId(requireActivity())
            viewModel.saveEmployee(firebaseUserId, employee)

        }
    }

    /**
     * Uses the Firestore path only when the remote-config flag named by the string resource is
     * true and every Firestore parameter for this user is present; any other case upserts into the
     * local database.
     */
    private fun saveEmployeeRecord(employee: Employee) {
        // Retrieve the Firebase user ID
        val firebaseUserId: String = AppPreferences.getFirebaseUserId(requireActivity())

        // Determine if Firestore backup is enabled
        val isBackupEnabled = Firebase.remoteConfig.getBoolean(
                getString(R.string.is_firestore_backup_enabled)
            )

        // Save employee to Firestore or local DB based on backup setting and parameter availability
        if (isBackupEnabled && FirestoreUtils.allFirestoreParamsPresent(firebaseUserId)) {
            viewModel.saveEmployee(firebaseUserId, employee)
        } else {
            viewModel.upsertEmployee(employee)
        }
    }

    /**
     * Every known event shows its toast, logs its analytics event and then leaves through
     * onBackPressed, failures included, so the user never stays on a form that just failed. A null
     * or unlisted event does nothing beyond hiding the keyboard.
     */
    private fun handleSaveResult(resultCode: EmployeeEvent?) {
        // Dismiss soft keyboard
        view?.let { UiUtils.hideKeyboard(requireActivity(), it) }

        when (resultCode) {

            EmployeeEvent.EMPLOYEE_CREATED -> {
                Toast.makeText(
                    activity, getString(R.string.employee_created),
                    Toast.LENGTH_SHORT
                ).show()
                // Analytics
                AnalyticsLogger.logEvent("employee_created")

                // Exit Employee Fragment
                val employeeList: ComponentActivity? = activity
                // activity is null once the fragment is detached, so the back navigation is
                // skipped in that case.
                if (employeeList != null) {
                    employeeList.onBackPressed()
                }
            }

            EmployeeEvent.EMPLOYEE_CREATE_FAILED -> {
                Toast.makeText(
                    activity, getString(R.string.employee_create_failed),
                    Toast.LENGTH_SHORT
                ).show()
                // Analytics
                AnalyticsLogger.logEvent("employee_create_error")

                // Exit Employee Fragment
                val employeeList: ComponentActivity? = activity
                if (employeeList != null) {
                    employeeList.onBackPressed()
                }
            }

            EmployeeEvent.EMPLOYEE_EDITED -> {
                Toast.makeText(
                    activity, getString(R.string.employee_edited),
                    Toast.LENGTH_SHORT
                ).show()
                // Analytics
                AnalyticsLogger.logEvent("employee_edited")

                // Exit Employee Fragment
                val employeeList: ComponentActivity? = activity
                if (employeeList != null) {
                    employeeList.onBackPressed()
                }
            }

            EmployeeEvent.EMPLOYEE_EDIT_FAILED -> {
                Toast.makeText(
                    activity, getString(R.string.employee_edit_failed),
                    Toast.LENGTH_SHORT
                ).show()
                // Analytics
                AnalyticsLogger.logEvent("employee_edit_error")

                // Exit Employee Fragment
                val employeeList: ComponentActivity? = activity
                if (employeeList != null) {
                    employeeList.onBackPressed()
                }
            }

            EmployeeEvent.EMPLOYEE_DELETED -> {
                Toast.makeText(
                    activity, getString(R.string.employee_deleted),
                    Toast.LENGTH_SHORT
                ).show()
                // Analytics
                AnalyticsLogger.logEvent("employee_deleted")

                // Exit Employee Fragment
                val employeeList: ComponentActivity? = activity
                if (employeeList != null) {
                    employeeList.onBackPressed()
                }
            }

            EmployeeEvent.EMPLOYEE_DELETE_FAILED -> {
                Toast.makeText(
                    activity, getString(R.string.employee_delete_failed),
                    Toast.LENGTH_SHORT
                ).show()
                // Analytics
                AnalyticsLogger.logEvent("employee_delete_error")

                // Exit Employee Fragment
                val employeeList: ComponentActivity? = activity
                if (employeeList != null) {
                    employeeList.onBackPressed()
                }
            }

            else -> {

            }
        }
    }

    /**
     * Delivered by EventBus only while registered, between onStart and onStop. The 8003 check
     * matches the request code passed to requestPermissions, so grants for other requests are
     * ignored.
     */
    @Subscribe
    fun onMessageEvent(event: EventCameraPermissionGranted) {
        Logger.debug("onMessageEvent EventCameraPermissionGranted")
        // Check if the permission grant event is for the camera permission
        if (event.requestCode == 8003) {
            launchCamera()
            // Analytics
            AnalyticsLogger.logEvent("employee_cam_perm_granted")
        }
    }

    /**
     * Fills the max-items format string with the fixed count 20 and the localized word for
     * employees; the enforced limit comes from SubscriptionManager.getThreshold in saveEmployee.
     */
    private fun showMaxItemsDialog() {
        val freeLimitText =
            getString(R.string.max_items_reached, 20, getString(R.string.employees))
        MaterialDialog(requireContext())
            .title(R.string.app_name)
            .message(text = freeLimitText)
            .positiveButton(R.string.btn_ok) {
                // OK posts an UpgradeRequestEvent carrying this fragment for an EventBus
                // subscriber to handle; Cancel only closes the dialog.
                EventBus.getDefault().post(UpgradeRequestEvent(this))
            }
            .negativeButton(R.string.cancel)
            .show()
        AnalyticsLogger.logEvent("employee_subs_pro_displayed")
    }

    /**
     * Encodes the text as a 400x400 QR bitmap and shows it circle-cropped through Glide. Any
     * encoding or loading exception is logged and the current image is left unchanged. It runs
     * once at setup and again after each edit of the ID field.
     */
    private fun loadQrCode(barcodeText: String?) {
        try {
            val bitmap: Bitmap = BarcodeEncoder().encodeBitmap(
                barcodeText,
                BarcodeFormat.QR_CODE,
                400,
                400
            )
            Glide.with(requireContext())
                .load(bitmap).apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.ic_qr_code_scanner)
                .into(binding.imvEmployeeQrCode)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Does nothing if ImageCaptureHelper returns null. Otherwise it points photoFile and photoUri
     * at the prepared capture file before the camera starts, so onActivityResult can display the
     * capture without needing the intent data.
     */
    private fun launchCamera() {
        // Create intent to take a picture and return control to calling applications
        val itemExportFile = ImageCaptureHelper.prepareCameraCapture(requireContext(), "EmployeeImages")
        if (itemExportFile != null) {
            photoFile = itemExportFile.file
            photoUri = itemExportFile.uri
            // Start the activity
            startActivityForResult(itemExportFile.cameraIntent, CAMERA_REQUEST_CODE)
            AnalyticsLogger.logEvent("employee_cam_opened")
        }
    }

    /**
     * Only an OK result for CAMERA_REQUEST_CODE is handled. The export coroutine is launched in
     * lifecycleScope and launch returns at once, so updatePhotoView runs right away on the
     * photoUri set in launchCamera without waiting for that processing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.debug(
            "onActivityResult requestCode %d resultCode %d",
            requestCode, resultCode
        )
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            lifecycleScope.launch {
                // Process the captured photo in the background
                EmployeeExportCoroutine(this@EmployeeFragment).runInScope(this)
            }
            // Set the ImageView with selected image
            updatePhotoView()
            // Hide employee photo prompt
            binding.tvTakeEmployeePhoto.visibility = View.GONE

            // Analytics
            AnalyticsLogger.logEvent("employee_cam_img_displayed")
            Logger.info("Employee photo displayed")
        } else {
            Logger.debug("Unhandled requestCode %d resultCode: %d", requestCode, resultCode)
        }
    }

    /**
     * Loads photoUri into the photo view, showing the person placeholder while loading.
     */
    private fun updatePhotoView() {
        Glide.with(requireContext())
            .load(photoUri)
            .placeholder(R.drawable.ic_person_photo)
            .into(binding.imvEmployeePhoto)
    }

    override fun onResume() {
        super.onResume()
        // Analytics
        val className = EmployeeFragment::class.java.simpleName
        AnalyticsLogger.logScreenView("EmployeeFragment", className)
    }

    /**
     * Registering here pairs with unregistering in onStop, so permission events reach the fragment
     * only while it is started. The analytics event carries the view model's next id.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        // Analytics
        AnalyticsLogger.logEventWithParam("employee_displayed", value = viewModel.getNextId())
    }

    /**
     * Unregistering before super.onStop ensures no event is delivered while the fragment is
     * stopping.
     */
    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * toIntOrNull accepts a leading sign, so "-5" becomes -5, while "12.5" and "2147483648" both
     * become 0.
     */
    private fun parseQuantity(quantity: String) =
        if (TextUtils.isEmpty(quantity)) 0
        else quantity.toIntOrNull() ?: 0

    companion object {
        /**
         * Matched in onActivityResult to recognise results from launchCamera; it is separate from
         * the 8003 permission request code.
         */
        private const val CAMERA_REQUEST_CODE = 789
    }
}
