/*
 * Shows the inventory list with a search filter and exports every stored inventory as a paged PDF
 * that can be saved, emailed or printed. The PDF menu item opens a choice dialog that leads to
 * handleExportOption. Saving first asks the user for a destination and only builds the PDF in
 * onActivityResult. Email and print build it at once. generatePdf drives buildPdfPages, which
 * calls buildPdfHeader once per page, and it records fileUri and filePath for the email step to
 * read afterwards. The listener is valid only between onAttach and onDetach.
 */
package org.valdator.bangla.taka.converter.fragment

import adapters.InventoryAdapter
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import app.navigation.InventoryListener
import app.navigation.InventoryNameComparator
import app.persistence.AnalyticsReporter
import app.persistence.InventoryStore
import app.persistence.ProfileSetup
import app.ui.binding.BaseInventoryBinding
import events.PdfReadyEvent
import java.io.File
import java.io.FileOutputStream
import logging.Logger
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.model.Profile
import org.greenrobot.eventbus.EventBus
import app.billing.AmountFormatter
import app.billing.AnalyticsLogger
import app.billing.AppPreferences
import app.billing.BoxStoreHolder
import app.billing.DateUtils
import app.billing.DocumentManager
import app.billing.ReportPdfBuilder
import app.billing.UiUtils

// Inventory rows per PDF page
private const val LIST_PRODUCT_LIMIT = 36

/**
 * Request code that links the save intent started in handleExportOption to the check in
 * onActivityResult.
 */
private const val CREATE_FILE = 5107

class InventoryListFragment : Fragment() {

  /**
   * Host activity, set in onAttach and cleared in onDetach; the adapter and the add button both
   * use it.
   */
  private var listener: InventoryListener? = null
  internal lateinit var binding: BaseInventoryBinding
  /**
   * Written by generatePdf; the email branch reads it right after that call, so it stays EMPTY
   * until a PDF has been generated.
   */
  private var fileUri: Uri = Uri.EMPTY
  private var filePath: String? = ""

  /**
   * Builds the pages, renders them with ReportPdfBuilder into the "Inventories" export file, and
   * stores that file's path and content URI before writing; the output stream is closed by use,
   * then the document is closed.
   */
  private fun generatePdf(): File {
    Logger.i("PDF file uri prepared. generating pdf content...")
    val pdfPages = buildPdfPages()

    val pdfDocument = ReportPdfBuilder.buildPdfDocument(requireActivity(), pdfPages)

    val inventoryPdf = DocumentManager.getExportFile(requireContext(), "Inventories")
    filePath = inventoryPdf.absolutePath
    // A FileProvider content URI, with the authority taken from resources, lets other apps such as
    // the mail client open the file.
    fileUri = FileProvider.getUriForFile(requireContext(), getString(R.string.authority),
        inventoryPdf)

    FileOutputStream(inventoryPdf.absolutePath).use { pdfDocument.writeTo(it) }
    pdfDocument.close()

    Logger.e("PDF document saved!")
    return inventoryPdf
  }

  /**
   * Each page is a fresh pdf_content layout that begins with its own header, and rows follow in
   * the order set by InventoryNameComparator.
   */
  private fun buildPdfPages(): List<LinearLayout> {
    val inventories = InventoryStore.getAll()
    val sortedInventories = inventories?.sortedWith(InventoryNameComparator())?.toMutableList()!!

    var rootView = requireActivity().layoutInflater.inflate(R.layout.pdf_content, null, false) as LinearLayout

    rootView.addView(buildPdfHeader(rootView))

    val pdfPages = ArrayList<LinearLayout>()

    for ((index, inventory) in sortedInventories.withIndex()) {
      // Starts a new page before rows 36, 72 and so on, so a page holds a header and at most 36
      // rows; with 40 items, rows 0–35 go on page 1 and rows 36–39 on page 2.
      if (sortedInventories.size >= LIST_PRODUCT_LIMIT && index != 0 && index % LIST_PRODUCT_LIMIT == 0) {
        pdfPages.add(rootView)
        rootView = requireActivity().layoutInflater.inflate(R.layout.pdf_content, null, false) as LinearLayout
        rootView.addView(buildPdfHeader(rootView))
        Logger.i("Added a single pdf page")
      }

      val row = requireActivity().layoutInflater.inflate(R.layout.pdf_item_row, rootView, false) as LinearLayout
      row.findViewById<TextView>(R.id.tvItemName).text = inventory.name
      row.findViewById<TextView>(R.id.tvItemQuantity).text = inventory.quantity.toString()
      row.findViewById<TextView>(R.id.tvItemRate).text = AmountFormatter.formatCurrencyLocal(
          inventory.purchasePrice)
      row.findViewById<TextView>(R.id.tvItemPrice).text = AmountFormatter.formatCurrencyLocal(inventory.unitPrice)

      rootView.addView(row)
    }

    // With an exact multiple of 36 items, e.g. 72, the full last page is stored here and a new
    // page without a header is started, so 72 items give three pages and the third has neither
    // header nor rows.
    if (sortedInventories.size >= LIST_PRODUCT_LIMIT && sortedInventories.size != 0 && sortedInventories.size % LIST_PRODUCT_LIMIT == 0) {
      pdfPages.add(rootView)
      rootView = requireActivity().layoutInflater.inflate(R.layout.pdf_content, null, false) as LinearLayout
      Logger.i("Added a single pdf page for footer")
    }

    // The page under construction is always added, so an empty list still yields one page that
    // holds only a header.
    pdfPages.add(rootView)
    return pdfPages
  }

  /**
   * Reads the first stored Profile for the institution details and the app preferences for the
   * currency, and fills one header layout attached to the given page's parameters.
   */
  private fun buildPdfHeader(rootView: LinearLayout): LinearLayout {
    ProfileSetup.createDefaultProfile(AppPreferences.isBangla(activity))
    // all[0] needs at least one stored Profile, otherwise it throws IndexOutOfBoundsException.
    val profile = BoxStoreHolder.getBoxStore().boxFor(Profile::class.java).all[0]

    // Positional destructuring: the first component is skipped and the next six map in order, so
    // this depends on the order of Profile's component functions.
    val (_, instituionName, instituionLogo, instituionAddress, instituionPhone,
        instituionEmail, instituionUrl) = profile

    val header = requireActivity().layoutInflater.inflate(R.layout.inventory_list_header, rootView, false) as LinearLayout

    // The logo is set only for a non-empty string, which is parsed as a URI.
    if (!TextUtils.isEmpty(instituionLogo)) {
      header.findViewById<ImageView>(R.id.ivInventoryLogo).setImageURI(Uri.parse(
          instituionLogo))
    }
    header.findViewById<TextView>(R.id.tvPdfHeaderDate).text = getString(R.string.date,
        DateUtils.formatDate())
    header.findViewById<TextView>(R.id.tvPdfHeaderInstName).text = instituionName
    header.findViewById<TextView>(R.id.tvPdfHeaderAddress).text = instituionAddress
    header.findViewById<TextView>(R.id.tvPdfHeaderPhone).text = instituionPhone
    header.findViewById<TextView>(R.id.tvInventoryEmail).text = instituionEmail
    header.findViewById<TextView>(R.id.tvInventoryInstUrl).text = instituionUrl

    val currency = AppPreferences.getCurrencySymbol(requireActivity())
    // Both price column titles embed the currency symbol from preferences.
    header.findViewById<TextView>(R.id.tvInventoryTitlePurchasePrice).text = getString(
        R.string.title_purchase_price, currency)
    header.findViewById<TextView>(R.id.tvInventoryTitleSellPrice).text = getString(R.string.title_sell_price,
        currency)

    return header
  }

  /**
   * Null or empty text becomes "" so the adapter always gets a non-null query; the method always
   * returns true.
   */
  fun applyFilter(newText: String?): Boolean {
    if (TextUtils.isEmpty(newText)) {
      (binding.inventoryList.adapter as InventoryAdapter).filter("")
    } else {
      (binding.inventoryList.adapter as InventoryAdapter).filter(newText!!)
    }
    return true
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
    super.onActivityResult(requestCode, resultCode, intent)

    Logger.d("requestCode " + requestCode)

    // Only a CREATE_FILE result that carries a destination URI continues; the PDF is regenerated,
    // copied to that URI, and success or failure is reported to the user.
    if (requestCode == CREATE_FILE && intent != null) {
      val uri = intent.data
      if (uri != null) {
        Logger.d("URI: %s Path: %s", uri.toString(), uri.path)
        val file = generatePdf()
        val saved = DocumentManager.exportToUri(requireContext(), uri, file)
        if (saved) {
          DocumentManager.showExportDialog(requireActivity(), file.name)
        } else {
          Toast.makeText(requireActivity(), getString(R.string.file_export_failed), Toast.LENGTH_SHORT).show()
        }
      }
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The host must implement InventoryListener, otherwise attaching throws.
    if (context is InventoryListener) {
      this.listener = context
    } else {
      throw RuntimeException(context.toString() + " must implement InventoryListListener")
    }

    // Without this, onCreateOptionsMenu would not be called for this fragment.
    setHasOptionsMenu(true)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.frag_inventory_list, menu)

    UiUtils.hideMenuItems(menu)

    val searchMenu = menu.findItem(R.id.action_search_inventory)

    if (searchMenu != null) {
      if (searchMenu.actionView != null) {
        val searchView = searchMenu.actionView as SearchView
        searchView.queryHint = getString(R.string.search_inventory)
        searchView.setOnQueryTextListener(InventorySearchListener(searchMenu,
            this@InventoryListFragment))
        // Opens the search field expanded and focused instead of as an icon.
        searchView.isIconified = false
        searchView.isFocusable = true
        searchView.requestFocusFromTouch()
      }

      searchMenu.setOnActionExpandListener(InventorySearchCollapseListener(
          this@InventoryListFragment))
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_inventory_list,
        container, false)
    // Lets the binding observe LiveData with this fragment's lifecycle.
    binding.lifecycleOwner = this@InventoryListFragment

    binding.inventoryList.layoutManager = LinearLayoutManager(
        binding.inventoryList.context)

    // onAttach runs before onCreateView, so the listener passed here is already set.
    val inventoryAdapter = InventoryAdapter(requireActivity(), listener)
    binding.inventoryList.adapter = inventoryAdapter

    binding.fabAddInventory.setOnClickListener { view -> onAddClicked(view) }

    return binding.root
  }

  override fun onDetach() {
    super.onDetach()
    listener = null
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    val menuItemId = item.itemId
    when (menuItemId) {
      R.id.createInventoryPdf -> {
        // Single-choice list from R.array.dialog_pdf_export; the chosen index goes to
        // handleExportOption, so the array order must match 0 download, 1 email, 2 print.
        MaterialDialog(requireActivity()).apply {
          title(R.string.gen_pdf)
          listItemsSingleChoice(R.array.dialog_pdf_export) { dialog,
              which, text ->
            handleExportOption(dialog, which, text)
          }
          show()
        }
        // Only the PDF item is consumed; every other item returns false.
        return true
      }
    }
    return false
  }

  override fun onResume() {
    super.onResume()
    (activity)?.setTitle(getString(R.string.title_inventories))

    val name = InventoryListFragment::class.java.simpleName
    AnalyticsLogger.logScreenView("InventoryListFragment", name)
    AnalyticsReporter.updateInventoryCount()
  }

  private fun handleExportOption(dialog: MaterialDialog, which: Int,
      text: CharSequence) {
    when (which) {
      0 -> {
        // download
        AnalyticsLogger.logEvent("inventories_download_clicked")
        val timestamp = DateUtils.formatFileTimestamp()
        val reportFileName = "Inventories_$timestamp"
        // No PDF is built yet; it is generated in onActivityResult once the user has picked where
        // to save the timestamped file.
        val intent = DocumentManager.createSaveIntent(reportFileName)
        startActivityForResult(intent,
            CREATE_FILE)
      }
      1 -> {
        // email
        AnalyticsLogger.logEvent("inventories_email_clicked")
        // generatePdf must run first because it sets the fileUri that sendByEmail reads.
        generatePdf()
        DocumentManager.sendByEmail(requireActivity(), fileUri)
      }
      2 -> {
        // print
        AnalyticsLogger.logEvent("inventories_print_clicked")
        val pdfFile = generatePdf()
        // The finished file is passed on by posting a PdfReadyEvent on the default EventBus.
        EventBus.getDefault().post(PdfReadyEvent(pdfFile))
      }
    }
  }

  private fun onAddClicked(view: View) {
    AnalyticsLogger.logEvent("inventory_add_clicked")
    // The keyboard is hidden before the listener is notified.
    UiUtils.hideKeyboard(activity, binding.root)
    listener?.onInventoryDismissed()
  }

}
