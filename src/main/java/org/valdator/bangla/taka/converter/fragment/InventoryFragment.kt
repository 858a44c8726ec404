/*
 * Shows a form for creating, editing and deleting one inventory item, with an optional photo taken
 * by camera or picked from the gallery. onCreateView reads the item from the fragment arguments,
 * builds the InventoryViewModel for it, binds the form and picks the image to show. Menu actions
 * then validate and save, or confirm and delete, through the view model, whose events reach
 * handleInventoryEvent for a toast, an analytics log and back navigation. imageUri and imageFile
 * hold the photo currently attached, while imageUris collects earlier camera photos that are
 * deleted once a save or delete goes ahead. Camera permission results arrive over EventBus, which
 * the fragment listens to only while started.
 */
package org.valdator.bangla.taka.converter.fragment

import app.navigation.ImageDisplayFactory
import app.navigation.InventoryFragmentArgs
import app.navigation.TitleCallback
import android.app.Activity
import android.content.Context
import android.content.Intent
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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import app.viewmodel.InventoryEvent
import app.viewmodel.InventoryViewModel
import app.viewmodel.InventoryViewModelFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.billing.AmountFormatter
import app.billing.AnalyticsLogger
import app.billing.AppPreferences
import app.billing.DocumentManager
import app.billing.ImageCaptureHelper
import app.billing.PermissionHelper
import app.billing.UiUtils
import app.persistence.SubscriptionLimit
import app.persistence.SubscriptionManager
import app.ui.binding.InventoryFormBaseBinding
import java.io.File
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.firestore.FirestoreUtils
import org.valdator.bangla.taka.converter.model.Inventory
import logging.Logger
import org.valdator.bangla.taka.converter.data.eventbus.EventCameraPermissionGranted
import events.UpgradeRequestEvent

class InventoryFragment : Fragment() {

    /**
     * Earlier photo URIs replaced by a new camera capture; they are deleted only when the user
     * saves or deletes. The gallery path does not add to this list.
     */
    private val imageUris = mutableListOf<Uri>()
    /**
     * Photo currently attached; Uri.EMPTY means none, and setImageClickListener's emptiness check
     * uses that to skip queuing it.
     */
    private var imageUri: Uri = Uri.EMPTY
    /**
     * File of the attached photo, set together with imageUri by each capture or pick, and reset
     * together with it in onInventoryImageDelete.
     */
    internal var imageFile = File("")
    /**
     * Host activity, cast in onAttach; onCreateView uses it to set the screen title.
     */
    private var titleCallback: TitleCallback? = null
    private lateinit var viewModelFactory: InventoryViewModelFactory
    private lateinit var viewModel: InventoryViewModel
    private lateinit var binding: InventoryFormBaseBinding
    /**
     * Item passed in the navigation arguments and set in onCreateView; the menu, the image binding
     * and the delete path all read it, so they depend on onCreateView having run.
     */
    private lateinit var inventory: Inventory

    /**
     * Removes the images replaced during this session and the current image file. If the Firestore
     * delete reports success, the item is deleted in Firestore by its firestoreId and locally.
     * Otherwise only the local row is deleted.
     */
    private fun deleteInventoryWithImages() {
        // Camera photos replaced during this session are removed first, together with the item's
        // own stored image below.
        imageUris.forEach { uri ->
            DocumentManager.deleteImage(requireContext(), uri)
        }
        val reportImageUri =
            Uri.parse(inventory.inventoryImageUri)
        DocumentManager.deleteImage(requireContext(), reportImageUri)

        val userId = AppPreferences.getFirebaseUserId(requireContext())
        if (FirestoreUtils.deleteDocumentFromFirestore(requireContext(), userId, inventory.firestoreId)) {
            viewModel.deleteInventoryFromFirestore(userId, inventory.firestoreId!!, inventory.id)
        } else {
            viewModel.deleteInventory(inventory.id)
        }
    }

    /**
     * Builds a new Inventory from the form and routes it by subscription tier. The local inventory
     * shadows the field, so the object saved is built only from the form values and the current
     * image, not from the field loaded from the arguments.
     */
    private fun saveInventoryFromForm() {
        // Prices are converted from the text fields by AmountFormatter.parseCurrencyToCents;
        // quantity is parsed with Integer.parseInt after onOptionsItemSelected has rejected an
        // empty quantity field.
        val inventory = Inventory(name = binding.amountFromEdit.text.toString(),
            unitPrice = AmountFormatter.parseCurrencyToCents(binding.amountToEdit.text.toString()),
            purchasePrice = AmountFormatter.parseCurrencyToCents(binding.rateEdit.text.toString()),
            quantity = Integer.parseInt(binding.feeEdit.text.toString()), inventoryImageUri = imageUri.toString(),
            inventoryImageName = imageFile.name)

        // Tiers are tested in the order free, pro, enterprise and the first match wins; a user
        // matching none is only logged and nothing is saved.
        if (SubscriptionManager.isFreeTier()) {
            val generatedId = viewModel.generateId()
            val threshold = SubscriptionManager.getThreshold(SubscriptionLimit.INVENTORIES)
            // Free tier compares the generated id with the limit: with a threshold of 20, ids up
            // to 19 save and 20 or more opens the upgrade dialog instead.
            if (generatedId < threshold) {
                saveOrUpdateInventory(inventory)
            } else {
                showMaxItemsDialog()
            }
        } else if (SubscriptionManager.hasProSubscription()) {
            saveOrUpdateInventory(inventory)
        } else if (SubscriptionManager.hasEnterpriseSubscription()) {
            // Enterprise always writes to Firestore, bypassing the remote-config flag and the
            // parameter check in saveOrUpdateInventory.
            val userId = AppPreferences.getFirebaseUserId(requireActivity())
            viewModel.saveInventoryToFirestore(userId, inventory)
        } else {
            Logger.warn("Not a free, pro or enterprise subscriber!")
        }
    }

    /**
     * Reacts to outcomes from viewModel.events. Each of the six listed events shows a toast, logs
     * an analytics event and navigates back, success or failure alike; null and any other event
     * fall to the empty branch. The keyboard is hidden before the when, so that happens even for
     * ignored events.
     */
    private fun handleInventoryEvent(event: InventoryEvent?) {
        UiUtils.hideKeyboard(requireActivity(), view)
        when (event) {
            InventoryEvent.INVENTORY_CREATED -> {
                Toast.makeText(activity, getString(R.string.inventory_created), Toast.LENGTH_SHORT).show()
                AnalyticsLogger.logEvent("inventory_created")
                activity?.onBackPressed()
            }
            InventoryEvent.INVENTORY_CREATE_FAILED -> {
                Toast.makeText(activity, getString(R.string.item_create_failed), Toast.LENGTH_SHORT).show()
                AnalyticsLogger.logEvent("inventory_create_error")
                activity?.onBackPressed()
            }
            InventoryEvent.INVENTORY_EDITED -> {
                Toast.makeText(activity, getString(R.string.inventory_edited), Toast.LENGTH_SHORT).show()
                AnalyticsLogger.logEvent("inventory_edited")
                activity?.onBackPressed()
            }
            InventoryEvent.INVENTORY_EDIT_FAILED -> {
                Toast.makeText(activity, getString(R.string.item_edit_failed), Toast.LENGTH_SHORT).show()
                AnalyticsLogger.logEvent("inventory_edit_error")
                activity?.onBackPressed()
            }
            InventoryEvent.INVENTORY_DELETED -> {
                Toast.makeText(activity, getString(R.string.inventory_deleted), Toast.LENGTH_SHORT).show()
                AnalyticsLogger.logEvent("inventory_deleted")
                activity?.onBackPressed()
            }
            InventoryEvent.INVENTORY_DELETE_FAILED -> {
                Toast.makeText(activity, getString(R.string.item_delete_failed), Toast.LENGTH_SHORT).show()
                AnalyticsLogger.logEvent("inventory_delete_error")
                activity?.onBackPressed()
            }
            else -> {}
        }
    }

    /**
     * Prepares a file and URI for a camera shot and starts the capture. Both fields are set before
     * the camera activity starts because onActivityResult reads them when the result arrives; if
     * prepareCameraCapture returns null, nothing happens and the previous image state is kept.
     */
    private fun launchCamera() {
        val cameraCaptureResult =
            ImageCaptureHelper.prepareCameraCapture(requireContext(), "InventoryImages")
        if (cameraCaptureResult != null) {
            imageFile = cameraCaptureResult.file
            imageUri = cameraCaptureResult.uri
            // Request code 789 must match the check in onActivityResult.
            startActivityForResult(cameraCaptureResult.cameraIntent, 789)
            AnalyticsLogger.logEvent("inventory_cam_opened")
        }
    }

    /**
     * Saves to Firestore only when the remote-config flag named by the is_firestore_backup_enabled
     * string is true and FirestoreUtils.allFirestoreParamsPresent accepts the user id; otherwise
     * saveInventory stores it locally.
     */
    private fun saveOrUpdateInventory(inventory: Inventory) {
        val userId = AppPreferences.getFirebaseUserId(requireActivity())
        val isBackupEnabled = Firebase.remoteConfig
            .getBoolean(requireContext().getString(R.string.is_firestore_backup_enabled))
        if (isBackupEnabled && FirestoreUtils.allFirestoreParamsPresent(userId)) {
            viewModel.saveInventoryToFirestore(userId, inventory)
        } else {
            viewModel.saveInventory(inventory)
        }
    }

    /**
     * Installs the attach-photo handler on the image view, replacing any earlier listener. The
     * dialog's first choice starts the camera and any other index opens the gallery, following the
     * order of R.array.pref_image.
     */
    private fun setImageClickListener() {
        binding.swapImage.setOnClickListener { view: View? ->
            UiUtils.hideKeyboard(activity, binding.swapImage)
            val dialog = MaterialDialog(requireActivity())
                .title(R.string.attach_photo)
            dialog.listItemsSingleChoice(R.array.pref_image) { _, index, _ ->
                if (index == 0) {
                    AnalyticsLogger.logEvent("inventory_cam_clicked")
                    // Before a new camera capture overwrites imageUri, the current photo is queued
                    // in imageUris so it can be deleted on save; nothing is queued while no photo
                    // is attached.
                    if (!TextUtils.isEmpty(imageUri.toString())) {
                        imageUris.add(imageUri)
                    }
                    if (PermissionHelper.hasCameraPermission(requireContext())) {
                        launchCamera()
                    } else {
                        // Permission is missing and must be requested.
                        AnalyticsLogger.logEvent("inventory_cam_perm_req")
                        // Request code 8001 is the value onMessageEvent checks before launching
                        // the camera once permission is granted.
                        ActivityCompat.requestPermissions(requireActivity(), PermissionHelper.getPermissions(), 8001)
                    }
                } else {
                    pickMedia.launch("image/*")
                    AnalyticsLogger.logEvent("inventory_gallery_opened")
                }
            }
            dialog.show()
        }
    }

    /**
     * Chooses the image and click behaviour in this order: a valid stored URI shows the photo and
     * opens a viewer dialog on tap, with no attach option; ids 1 and 2 show fixed mobile and
     * laptop icons; anything else shows the camera icon with updatedText visible. The last three
     * cases all allow attaching a photo.
     */
    private fun bindInventoryImage() {
        if (DocumentManager.isValidUriString(inventory.inventoryImageUri)) {
            binding.updatedText.visibility = View.GONE
            // Copying the stored name and URI into the fields means a later save keeps the
            // existing photo unless a new one replaces it.
            imageFile = File(inventory.inventoryImageName!!)
            imageUri = Uri.parse(inventory.inventoryImageUri)
            Glide.with(requireContext())
                .load(imageUri)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.ic_image_loading_orange)
                .into(binding.swapImage)
            binding.swapImage.setOnClickListener { view: View? ->
                ImageDisplayFactory.create(inventory.inventoryImageUri!!, R.string.tag_inventory_image_dialog)
                    .show(childFragmentManager, getString(R.string.tag_inventory_image_dialog))
            }
            Logger.debug("EditRec invoice uri: %s", imageUri.toString())
        } else if (inventory.id == 1L) {
            binding.updatedText.visibility = View.GONE
            Glide.with(requireContext())
                .load(R.drawable.ic_mobile)
                .apply(RequestOptions.circleCropTransform())
                .into(binding.swapImage)
            setImageClickListener()
        } else if (inventory.id == 2L) {
            binding.updatedText.visibility = View.GONE
            Glide.with(requireContext())
                .load(R.drawable.ic_laptop)
                .apply(RequestOptions.circleCropTransform())
                .into(binding.swapImage)
            setImageClickListener()
        } else {
            binding.updatedText.visibility = View.VISIBLE
            showCameraIcon()
            setImageClickListener()
        }
    }

    /**
     * Shared by bindInventoryImage and onInventoryImageDelete to show the no-photo placeholder.
     */
    private fun showCameraIcon() {
        Glide.with(requireContext())
            .load(R.drawable.ic_camera_orange)
            .apply(RequestOptions.circleCropTransform())
            .into(binding.swapImage)
    }

    /**
     * Shown when the free-tier limit is hit; the message is formatted with 20 and the localized
     * inventories label. OK posts UpgradeRequestEvent on EventBus with this fragment as source,
     * and Cancel just closes.
     */
    private fun showMaxItemsDialog() {
        val subtitle = getString(
            R.string.max_items_reached, 20,
            getString(R.string.inventories)
        )
        val dialog = MaterialDialog(requireContext())
            .title(R.string.app_name)
            .message(text = subtitle)
            .positiveButton(R.string.btn_ok) { EventBus.getDefault().post(UpgradeRequestEvent(this)) }
            .negativeButton(R.string.cancel)
        dialog.show()
        AnalyticsLogger.logEvent("inventory_subs_pro_displayed")
    }

    /**
     * Returns the form to the no-photo state: the placeholder and hint come back, tapping the
     * image offers attaching again, the given file is deleted and both image fields are cleared,
     * so a later save takes the cleared values.
     */
    fun onInventoryImageDelete(imageUri: Uri) {
        Logger.debug("onInventoryImageDelete")
        binding.updatedText.visibility = View.VISIBLE
        showCameraIcon()
        setImageClickListener()
        DocumentManager.deleteImage(requireContext(), imageUri)
        imageFile = File("")
        this.imageUri = Uri.EMPTY
    }

    /**
     * Only a successful result for request 789 is handled. The camera was given the URI prepared
     * in launchCamera, so the view shows imageUri while launchCopy works on imageFile in
     * lifecycleScope.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        if (requestCode == 789 && resultCode == Activity.RESULT_OK) {
            binding.updatedText.visibility = View.GONE
            ImageCaptureHelper.launchCopy(requireContext(), lifecycleScope, imageFile)
            Glide.with(requireContext())
                .load(imageUri)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.ic_image_loading_orange)
                .into(binding.swapImage)
            AnalyticsLogger.logEvent("inventory_cam_img_displayed")
            Logger.info("Inventory displayed")
        }
    }

    /**
     * Fails fast when the host does not implement TitleCallback, which onCreateView needs for the
     * title. setHasOptionsMenu makes the framework call the menu methods below.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TitleCallback) {
            titleCallback = context
        } else {
            throw RuntimeException(
                context.toString()
                        + " must implement InventoryFragmentListener"
            )
        }
        setHasOptionsMenu(true)
    }

    /**
     * The delete item is disabled when there is nothing stored to delete: for enterprise users
     * when the item has no firestoreId, and for everyone else when its id is 0.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.frag_inventory, menu)
        UiUtils.hideMenuItems(menu)
        if (SubscriptionManager.hasEnterpriseSubscription()) {
            if (TextUtils.isEmpty(inventory.firestoreId)) {
                val deleteItem = menu.findItem(R.id.action_delete_inventory)
                deleteItem.isEnabled = false
            }
        } else {
            if (inventory.id == 0L) {
                val deleteItem = menu.findItem(R.id.action_delete_inventory)
                deleteItem.isEnabled = false
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Order matters: the item must be read from the arguments before the factory and view model
     * are built, and binding and inventory must both exist before bindInventoryImage runs at the
     * end.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_inventory, container, false)
        binding.lifecycleOwner = this

        inventory = InventoryFragmentArgs.fromBundle(requireArguments()).inventory
        viewModelFactory = InventoryViewModelFactory(inventory)
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(InventoryViewModel::class.java)
        binding.viewModel = viewModel
        // A non-empty name from the view model becomes the title; otherwise the new_inventory
        // string is used.
        if (!TextUtils.isEmpty(viewModel.nameLiveData.value)) {
            titleCallback?.onTitleChanged(viewModel.nameLiveData.value.toString())
        } else {
            titleCallback?.onTitleChanged(getString(R.string.new_inventory))
        }

        // Both price labels are formatted with the currency symbol from preferences.
        binding.rateText.setText(getString(R.string.inventory_cost, AppPreferences.getCurrencySymbol(requireActivity())))
        binding.toCurrencyText.setText(getString(R.string.inventory_purchase_cost, AppPreferences.getCurrencySymbol(requireActivity())))

        // Observed with viewLifecycleOwner so the observer is removed along with the view.
        viewModel.events.observe(viewLifecycleOwner) { event: InventoryEvent? ->
            handleInventoryEvent(event)
        }
        bindInventoryImage()
        return binding.root
    }

    /**
     * Save checks the name and quantity fields, showing a toast and returning true when one is
     * empty; only after both pass are the queued photos deleted and the form saved. Delete asks
     * for confirmation first. Both handled cases still return super's result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_save_inventory -> {
                AnalyticsLogger.logEvent("inventory_save_clicked")
                if (TextUtils.isEmpty(binding.amountFromEdit.text.toString())) {
                    Toast.makeText(requireContext(), getString(R.string.enter_inventory_name), Toast.LENGTH_SHORT).show()
                    AnalyticsLogger.logEvent("inventory_empty_name")
                    return true
                }
                if (TextUtils.isEmpty(binding.feeEdit.text)) {
                    Toast.makeText(requireActivity(), R.string.enter_quantity, Toast.LENGTH_LONG).show()
                    return true
                }
                // Replaced images are deleted only once the name and quantity checks pass.
                imageUris.forEach { uri ->
                    DocumentManager.deleteImage(requireContext(), uri)
                }
                // Cleared so the same URIs are not deleted twice if save is pressed again.
                imageUris.clear()
                saveInventoryFromForm()
            }
            R.id.action_delete_inventory -> {
                AnalyticsLogger.logEvent("inventory_delete_clicked")
                val title = R.string.app_name
                val dialog = MaterialDialog(requireContext())
                    .title(title).message(R.string.are_you_sure)
                dialog.positiveButton(R.string.btn_yes) { deleteInventoryWithImages() }
                dialog.negativeButton(R.string.cancel)
                dialog.show()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger.logScreenView(
            "InventoryFragment",
            InventoryFragment::class.java.simpleName
        )
    }

    /**
     * Registering here and unregistering in onStop keeps onMessageEvent limited to the started
     * state; the pair must stay balanced, as EventBus throws on a second registration of the same
     * subscriber. The value logged with inventory_displayed comes from viewModel.generateId().
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        AnalyticsLogger.logEventWithParam(
            "inventory_displayed",
            value = viewModel.generateId()
        )
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * while the fragment is being initialized. A picked image is copied into a new export file
     * under InventoryImages, and the copy's file and URI replace the current image; unlike the
     * camera path, the old photo is not queued in imageUris.
     */
    private val pickMedia: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        // Callback is invoked after the user selects a media item or closes the photo picker.
        if (uri != null) {
            Logger.debug("PhotoPicker Selected URI: $uri")
            val cameraImageFile = DocumentManager.getExportFile(requireContext(), "InventoryImages")
            val photoPickerResult = ImageCaptureHelper.copyImageFromUri(
                requireContext(), lifecycleScope, uri, cameraImageFile
            )
            imageFile = photoPickerResult.file
            imageUri = photoPickerResult.uri
            Glide.with(requireContext())
                .load(imageUri)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.ic_image_loading_orange)
                .into(binding.swapImage)
            AnalyticsLogger.logEvent("inventory_gallery_img_displayed")
            binding.updatedText.visibility = View.GONE
            Logger.info("Inventory displayed")
        } else {
            Logger.warn("PhotoPicker No media selected")
        }
    }

    /**
     * Receives the permission result relayed through EventBus while the fragment is started; only
     * code 8001, the one requested in setImageClickListener, launches the camera, and other codes
     * are ignored.
     */
    @Subscribe
    fun onMessageEvent(event: EventCameraPermissionGranted) {
        Logger.debug("onMessageEvent EventCameraPermissionGranted")
        if (event.requestCode == 8001) {
            launchCamera()
            AnalyticsLogger.logEvent("inventory_cam_perm_granted")
        }
    }
}
