/*
 * Exercises the inventory screens of ConverterActivity under Robolectric: listing, search, adding
 * and editing, required fields, the item limit, photos from camera and gallery, deletion and PDF
 * export. Items are written straight into InventoryStore, optionally with an image exposed through
 * FileProvider. Forms are filled by position, because fields() returns the EditTexts in view-tree
 * order. After each test the store is closed and its files deleted, and FileProvider's static root
 * cache is cleared, so the next test's fresh application directories resolve. The PDF test swaps
 * in PdfDocumentShadow and catches the print step through an EventBus subscriber.
 */
package org.valdator.bangla.taka.converter

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SearchView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.billing.BoxStoreHolder
import app.persistence.InventoryStore
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getRecyclerView
import events.PdfReadyEvent
import java.io.File
import java.io.OutputStream
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.valdator.bangla.taka.converter.activity.ConverterActivity
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.model.Inventory

/** Inventory: list, search, add, edit, photo, delete and PDF export, each job run from the app's start. */
@RunWith(RobolectricTestRunner::class)
class InventoryJobsTest {

    /**
     * Runs all queued main-looper tasks, so navigation, list updates and dialogs are done before
     * assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start(): ConverterActivity {
        // setup() runs create, start and resume; the idle lets the first navigation settle.
        val activity = Robolectric.buildActivity(ConverterActivity::class.java).setup().get()
        idle()
        return activity
    }

    @After
    fun closeStore() {
        // Closing the store and then deleting its files leaves the next test with no stored items.
        BoxStoreHolder.getBoxStore().close()
        BoxStoreHolder.getBoxStore().deleteAllFiles()
        // FileProvider keeps the roots of the first test's files directory in a static cache
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Fires the drawer item, checks that the list destination was reached, and returns its
     * RecyclerView.
     */
    private fun openList(activity: ConverterActivity): RecyclerView {
        activity.binding.navigationView.menu.performIdentifierAction(R.id.nav_inventories, 0)
        idle()
        assertEquals(R.id.nav_inventories, activity.navController.currentDestination?.id)
        return activity.findViewById(R.id.inventoryList)
    }

    /**
     * The primary navigation child of the NavHost fragment is the screen now shown; either !!
     * throws if it is absent.
     */
    private fun screen(activity: ConverterActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * Runs an options-menu item through the activity's menu callback, then idles.
     */
    private fun menu(activity: ConverterActivity, id: Int) {
        shadowOf(activity).clickMenuItem(id)
        idle()
    }

    /**
     * Lays the list out so that rows are bound, then returns the chosen TextView of each row, so
     * tests can check colour as well as text.
     */
    private fun rows(list: RecyclerView, textId: Int = R.id.tvInventoryName): List<TextView> {
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById(textId) }
    }

    private fun names(list: RecyclerView) = rows(list).map { it.text.toString() }

    /** The form's fields in screen order: name, sale price, purchase price, quantity. */
    private fun fields(form: View): List<EditText> {
        val found = mutableListOf<EditText>()
        // Walks depth-first, parents before children, so the fields come out in layout order.
        fun walk(v: View) {
            if (v is EditText) found += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(form)
        return found
    }

    /**
     * Lays the list out so the row exists, clicks it, and checks that the detail screen opened.
     */
    private fun openItem(activity: ConverterActivity, list: RecyclerView, position: Int): View {
        rows(list)
        list.getChildAt(position).performClick()
        idle()
        assertEquals(R.id.nav_inventory, activity.navController.currentDestination?.id)
        return screen(activity).requireView()
    }

    private fun newItem(activity: ConverterActivity, vararg values: String): View {
        activity.findViewById<View>(R.id.fabAddInventory).performClick()
        idle()
        assertEquals(R.id.nav_inventory, activity.navController.currentDestination?.id)
        val form = screen(activity).requireView()
        // zip stops at the shorter list, so missing values leave the remaining fields untouched
        // and extra values are ignored.
        fields(form).zip(values).forEach { (field, value) -> field.setText(value) }
        return form
    }

    /**
     * Prices are in hundredths, as the form's 10.50 is stored as 1050, and the purchase price is
     * half the sale price (1000 gives 500). With an image, the Uri comes from FileProvider under
     * the app's authority string and the name holds the absolute path; without one, both are empty
     * strings.
     */
    private fun store(name: String, quantity: Int, unitPrice: Long = 1000, image: File? = null): Inventory {
        val inventory = Inventory(name = name, unitPrice = unitPrice, purchasePrice = unitPrice / 2, quantity = quantity,
            inventoryImageUri = image?.let { FileProvider.getUriForFile(RuntimeEnvironment.getApplication(),
                RuntimeEnvironment.getApplication().getString(R.string.authority), it).toString() } ?: "",
            inventoryImageName = image?.absolutePath ?: "")
        InventoryStore.insert(inventory)
        return inventory
    }

    /**
     * The latest dialog shown; the cast throws if it is not a MaterialDialog.
     */
    private fun dialog(): MaterialDialog = ShadowDialog.getLatestDialog() as MaterialDialog

    private fun choose(index: Int) {
        // Lays out the dialog's list so its rows exist, then clicks the row at the index.
        dialog().getRecyclerView().let { it.measure(0, 0); it.layout(0, 0, 1000, 1000); it.getChildAt(index).performClick() }
        idle()
    }

    private fun picture(file: File): File {
        // Creates missing parent directories, then writes an 8×8 PNG.
        file.parentFile?.mkdirs()
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    @Test
    fun listIsSortedByNameWithLowStockInRed() {
        val activity = start()
        // Inserted out of order with quantities 2, 50 and 5, so one is below the threshold and one
        // sits exactly at it.
        store("Pen", 2); store("Book", 50); store("Apple", 5)
        val list = openList(activity)

        assertEquals(listOf("Apple", "Book", "Pen"), names(list))
        val quantities = rows(list, R.id.tvInventoryQuantity)
        // After sorting, index 2 is the item with quantity 2, shown as "2 items".
        assertEquals("2 items", quantities[2].text.toString())
        // below the threshold (5) red, at it the default colour
        assertEquals(ContextCompat.getColor(activity, R.color.red), quantities[2].currentTextColor)
        assertEquals(ContextCompat.getColor(activity, R.color.text_color_default), quantities[0].currentTextColor)
    }

    @Test
    fun searchByNameOrSalePrice() {
        val activity = start()
        // Sale prices are 1050 and 30000 in hundredths.
        store("Pen", 2, unitPrice = 1050); store("Book", 50, unitPrice = 30000)
        val list = openList(activity)
        val search = activity.binding.component.toolbar.menu.findItem(R.id.action_search_inventory).actionView as SearchView

        search.setQuery("bo", false)
        assertEquals(listOf("Book"), names(list))
        // "105" finds the item priced 1050 but not the one priced 30000, and the empty query then
        // restores both rows.
        search.setQuery("105", false)
        assertEquals(listOf("Pen"), names(list))
        search.setQuery("", false)
        assertEquals(2, names(list).size)
    }

    @Test
    fun addAnItemThenEditIt() {
        val activity = start()
        openList(activity)
        // Values in form order: name, sale 10.50, purchase 7.25, quantity 12; before the save the
        // title is the new_inventory string.
        newItem(activity, "Pen", "10.50", "7.25", "12")
        assertEquals(activity.getString(R.string.new_inventory), activity.title)
        menu(activity, R.id.action_save_inventory)

        assertEquals("Item created", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.nav_inventories, activity.navController.currentDestination?.id)
        val stored = InventoryStore.getAll().single()
        // Decimal prices are stored times 100 as Long: 10.50 becomes 1050 and 7.25 becomes 725.
        assertEquals(listOf("Pen", 1050L, 725L, 12), listOf(stored.name, stored.unitPrice, stored.purchasePrice, stored.quantity))

        val list = activity.findViewById<RecyclerView>(R.id.inventoryList)
        assertEquals(listOf("Pen"), names(list))
        val form = openItem(activity, list, 0)
        assertEquals("Pen", activity.title)
        // On reload the prices show as decimals with the trailing zero dropped, so 1050 shows as
        // "10.5".
        assertEquals(listOf("Pen", "10.5", "7.25", "12"), fields(form).map { it.text.toString() })
        fields(form)[3].setText("5")
        // 4.35 × 100 is 434.99999999999994 as a double; the stored cents are 435 all the same.
        fields(form)[2].setText("4.35")
        menu(activity, R.id.action_save_inventory)

        assertEquals("Item saved", ShadowToast.getTextOfLatestToast())
        assertEquals(5, InventoryStore.getAll().single().quantity)
        // 435 means the value was rounded; truncating 434.99999999999994 would give 434.
        assertEquals(435L, InventoryStore.getAll().single().purchasePrice)
    }

    @Test
    fun savingNeedsANameAndAQuantity() {
        val activity = start()
        openList(activity)
        val form = newItem(activity, "", "1.00", "1.00", "3")
        menu(activity, R.id.action_save_inventory)
        // An empty name blocks the save with its toast.
        assertEquals(activity.getString(R.string.enter_inventory_name), ShadowToast.getTextOfLatestToast())

        fields(form)[0].setText("Pen"); fields(form)[3].setText("")
        menu(activity, R.id.action_save_inventory)
        // With a name but an empty quantity, the save is blocked with a different toast.
        assertEquals(activity.getString(R.string.enter_quantity), ShadowToast.getTextOfLatestToast())
        // Neither attempt stored anything, and the form is still open.
        assertEquals(0L, InventoryStore.count())
        assertEquals(R.id.nav_inventory, activity.navController.currentDestination?.id)
    }

    @Test
    fun freeTierStopsAtTwentyItemsWithTheUpgradeDialog() {
        val activity = start()
        // Twenty stored items reach the limit, so the twenty-first save is refused.
        repeat(20) { store("Item $it", 10) }
        openList(activity)
        newItem(activity, "One more", "1.00", "1.00", "1")
        menu(activity, R.id.action_save_inventory)

        assertEquals(20L, InventoryStore.count())
        assertTrue(dialog().isShowing)
        assertEquals(R.id.nav_inventory, activity.navController.currentDestination?.id)
    }

    @Test
    fun photoFromCameraAfterThePermissionOpenedFullSizeAndDeleted() {
        val activity = start()
        val camera = ComponentName("camera.app", "camera.app.Camera")
        // Registers an activity answering ACTION_IMAGE_CAPTURE in the default category, so a
        // lookup for the capture intent finds an app.
        shadowOf(activity.packageManager).addActivityIfNotPresent(camera)
        shadowOf(activity.packageManager).addIntentFilterForActivity(camera,
            IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        openList(activity)
        val form = newItem(activity, "Pen", "1.00", "1.00", "3")

        form.findViewById<View>(R.id.imvInventory).performClick()
        idle()
        choose(0)
        // The permission request shows up as a started REQUEST_PERMISSIONS activity, and the grant
        // below is delivered with code 8001.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).nextStartedActivityForResult.intent.action)
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(8001, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        val capture = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // The output Uri must point into InventoryImages; it is passed as the assert message, so a
        // failure prints it.
        val output = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT).toString()
        assertTrue(output, output.contains("InventoryImages"))
        // the camera app writes the photo where it was told
        val shot = picture(File(activity.getExternalFilesDir("InventoryImages"), Uri.parse(output).lastPathSegment!!))
        // The result Intent is empty, so the photo comes from the file written at the supplied
        // Uri.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, Intent())
        idle()
        assertEquals(View.GONE, form.findViewById<View>(R.id.tvTakeInventoryPhoto).visibility)
        menu(activity, R.id.action_save_inventory)
        val saved = InventoryStore.getAll().single()
        assertTrue(saved.inventoryImageUri!!.contains("InventoryImages"))
        // The saved name is a path whose last segment is the written file's name.
        assertEquals(shot.name, File(saved.inventoryImageName!!).name)

        // opened full size from the saved item, then deleted there
        val edit = openItem(activity, activity.findViewById(R.id.inventoryList), 0)
        // Tapping the image here opens a viewer dialog fragment, found by its tag in the screen's
        // child fragment manager.
        edit.findViewById<View>(R.id.imvInventory).performClick()
        idle()
        val viewer = screen(activity).childFragmentManager
            .findFragmentByTag(activity.getString(R.string.tag_inventory_image_dialog)) as DialogFragment
        assertTrue(viewer.dialog!!.isShowing)
        (viewer.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        assertEquals(View.VISIBLE, edit.findViewById<View>(R.id.tvTakeInventoryPhoto).visibility)
        menu(activity, R.id.action_save_inventory)
        assertEquals("", InventoryStore.getAll().single().inventoryImageUri)
    }

    @Test
    fun photoFromTheGallery() {
        val activity = start()
        openList(activity)
        val form = newItem(activity, "Pen", "1.00", "1.00", "3")
        val picked = picture(File(activity.cacheDir, "picked.png"))

        form.findViewById<View>(R.id.imvInventory).performClick()
        idle()
        choose(1)
        val gallery = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.action)
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        idle()
        assertEquals(View.GONE, form.findViewById<View>(R.id.tvTakeInventoryPhoto).visibility)
        menu(activity, R.id.action_save_inventory)

        val saved = InventoryStore.getAll().single()
        assertTrue(saved.inventoryImageUri!!.contains("InventoryImages"))
        // The picked image ends up as a file in InventoryImages, named by the last segment of the
        // stored name.
        assertTrue(File(activity.getExternalFilesDir("InventoryImages"), File(saved.inventoryImageName!!).name).exists())
    }

    @Test
    fun deleteAnItemWithItsImage() {
        val activity = start()
        // The image sits in InventoryImages and is stored with the item through FileProvider.
        val image = picture(File(activity.getExternalFilesDir("InventoryImages"), "pen.jpg"))
        store("Pen", 3, image = image)
        val list = openList(activity)
        openItem(activity, list, 0)

        menu(activity, R.id.action_delete_inventory)
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        idle()
        assertEquals("Item deleted", ShadowToast.getTextOfLatestToast())
        assertEquals(0L, InventoryStore.count())
        // Deleting the item also removes its image file, and the screen returns to the list.
        assertFalse(image.exists())
        assertEquals(R.id.nav_inventories, activity.navController.currentDestination?.id)
    }

    /**
     * EventBus subscriber that keeps the file from the latest PdfReadyEvent; it is registered only
     * around the print choice.
     */
    class PrintCatcher {
        var file: File? = null
        @Subscribe fun on(event: PdfReadyEvent) { file = event.file }
    }

    @Test
    @Config(shadows = [PdfDocumentShadow::class])
    fun exportTheListAsPdfToDownloadEmailAndPrint() {
        val activity = start()
        store("Pen", 3); store("Book", 7)
        openList(activity)

        // download: a place is picked, then the PDF is written there
        menu(activity, R.id.createInventoryPdf)
        // Option 0 asks for a place with ACTION_CREATE_DOCUMENT, suggesting a title that starts
        // with "Inventories_".
        choose(0)
        val save = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, save.intent.action)
        assertTrue(save.intent.getStringExtra(Intent.EXTRA_TITLE)!!.startsWith("Inventories_"))
        // The target starts empty; the PDF is written to the Uri returned in the result.
        val target = File(activity.cacheDir, "download.pdf").apply { createNewFile() }
        shadowOf(activity).receiveResult(save.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(target)))
        idle()
        // The first four bytes must be the PDF header "%PDF".
        assertTrue(target.readBytes().take(4).toByteArray().contentEquals("%PDF".toByteArray()))
        assertTrue(dialog().isShowing)

        // e-mail: the PDF goes as an attachment through a chooser
        menu(activity, R.id.createInventoryPdf)
        // Option 1 starts a chooser wrapping a send intent whose EXTRA_STREAM Uri contains
        // "Inventories_".
        choose(1)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(mail.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString().contains("Inventories_"))

        // print: the written PDF is handed to the host for printing
        val catcher = PrintCatcher()
        EventBus.getDefault().register(catcher)
        // finally unregisters the catcher, so the default EventBus keeps no subscriber from this
        // test even if the menu step throws.
        try {
            menu(activity, R.id.createInventoryPdf)
            choose(2)
        } finally {
            EventBus.getDefault().unregister(catcher)
        }
        // The posted file exists and sits directly in the external Inventories directory.
        assertTrue(catcher.file!!.exists())
        assertEquals(activity.getExternalFilesDir("Inventories"), catcher.file!!.parentFile)
    }
}
