/*
 * Shows the payables list in a RecyclerView with a floating add button, a search action that
 * filters the adapter as text changes, and a menu entry that exports the list as a PDF. The PDF
 * can be saved, emailed or printed. The hosting activity must implement PayableActionListener.
 * onAttach stores it, and both the adapter and the add button forward actions to it. generatePdf
 * writes the report to an export file and records that file's path and content URI in fields,
 * which the email option then reads. Saving first asks the system for a destination through
 * startActivityForResult, and only builds and copies the PDF once onActivityResult returns a URI.
 */
package org.valdator.bangla.taka.converter.fragment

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
import android.widget.SearchView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing.AnalyticsLogger
import app.billing.DateUtils
import app.billing.DocumentManager
import app.billing.ReportPdfBuilder
import app.billing.UiUtils
import events.PdfReadyEvent
import logging.Logger
import app.navigation.PayableActionListener
import report.ReportType
import app.ui.binding.FabRecyclerBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import org.greenrobot.eventbus.EventBus
import org.valdator.bangla.taka.converter.activity.R
import adapters.PayableListAdapter
import java.io.File
import java.io.FileOutputStream

class PayableListFragment : Fragment() {

    /**
     * Assigned in onAttach and cleared in onDetach, so it is null outside the attached period.
     */
    private var listener: PayableActionListener? = null
    private lateinit var binding: FabRecyclerBinding
    /**
     * Starts as Uri.EMPTY and only generatePdf replaces it, so any reader must call generatePdf
     * first to get the current file's URI.
     */
    private var pdfUri: Uri = Uri.EMPTY
    /**
     * Absolute path of the most recently generated PDF, written by generatePdf.
     */
    private var pdfPath: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_payable_list, container, false)
        binding.lifecycleOwner = this

        binding.listView.apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter keeps the listener value from this moment. onAttach runs before
            // onCreateView, so for an attached fragment it is already set.
            adapter = PayableListAdapter(requireActivity(), listener)
        }

        binding.fabButton.setOnClickListener { onAddPayableClicked(it) }

        return binding.root
    }

    private fun onAddPayableClicked(view: View) {
        AnalyticsLogger.logEvent("add_payable_clicked")
        // The keyboard is hidden before the listener navigates away, so it does not stay open over
        // the next screen.
        UiUtils.hideKeyboard(activity, binding.root)
        listener?.onAddPayable()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.frag_payable_list, menu)
        UiUtils.hideMenuItems(menu)

        val searchMenuItem = menu.findItem(R.id.action_search_payable)
        searchMenuItem?.let {
            // The search view is configured only when the menu item actually has an action view.
            // The expand listener below is installed either way.
            if (searchMenuItem.actionView != null) {
                val searchView = searchMenuItem.actionView as SearchView
                searchView.setQueryHint(getString(R.string.search_name_amount))
                searchView.setOnQueryTextListener(PayableSearchListener(it, this))
                // Opening the view expanded and requesting focus puts the cursor in the search
                // field as soon as the menu is built.
                searchView.isIconified = false
                searchView.isFocusable = true
                searchView.requestFocusFromTouch()
            }

            searchMenuItem.setOnActionExpandListener(PayableActionExpandListener(this))
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the activity reference means later callbacks reach no detached host.
        listener = null
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger.logScreenView(PayableListFragment::class.java.simpleName, PayableListFragment::class.java.simpleName)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast at attach time, so no later step has to handle a host without the callback.
        if (context !is PayableActionListener) {
            throw RuntimeException("$context must implement PayableListListener")
        } else {
            listener = context
        }

        // Without this, onCreateOptionsMenu and onOptionsItemSelected would not be called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            R.id.createPayablePdf -> {

                val dialog = MaterialDialog(requireActivity())
                dialog.title(R.string.gen_pdf)
                // The index is the position in R.array.dialog_pdf_export: 0 saves to a chosen
                // location, 1 emails and 2 prints.
                dialog.listItemsSingleChoice(R.array.dialog_pdf_export) { _, index, _ ->
                    when (index) {
                        0 -> {
                            AnalyticsLogger.logEvent("payables_download_clicked")
                            // Produces a name such as "Payables_" followed by the timestamp text
                            // from DateUtils.formatFileTimestamp.
                            val filename = "Payables_${DateUtils.formatFileTimestamp()}"
                            val saveIntent = DocumentManager.createSaveIntent(filename)
                            // The chosen destination comes back in onActivityResult under the same
                            // request code, and the PDF is only generated there.
                            startActivityForResult(saveIntent, REQUEST_CODE_CREATE_DOCUMENT)
                        }
                        1 -> {
                            AnalyticsLogger.logEvent("payables_email_clicked")
                            // This call must come before sendByEmail because it assigns pdfUri.
                            // Otherwise the email would carry Uri.EMPTY or an earlier file's URI.
                            generatePdf()
                            DocumentManager.sendByEmail(requireActivity(), pdfUri)
                        }
                        2 -> {
                            AnalyticsLogger.logEvent("payables_print_clicked")
                            val pdfFile = generatePdf()
                            // The freshly written file is handed on for printing as a
                            // PdfReadyEvent on the default EventBus rather than through a direct
                            // call.
                            EventBus.getDefault().post(PdfReadyEvent(pdfFile))
                        }
                    }
                }
                dialog.show()

                // Returning true marks the item as handled. Any other item returns false and falls
                // through to default handling.
                true
            }

            else -> false
        }
    }

    /**
     * Each call rebuilds the PAYABLE_LIST report pages, writes the document to the "Payables"
     * export file and updates pdfPath and pdfUri. It then returns that file.
     */
    private fun generatePdf() : File {
        Logger.info("PDF file uri prepared. generating pdf content...")
        val pages = ReportPdfBuilder.buildReportPages(requireActivity(), ReportType.PAYABLE_LIST)
        val document = ReportPdfBuilder.buildPdfDocument(requireActivity(), pages)
        val pdfFile = DocumentManager.getExportFile(requireContext(), "Payables")
        pdfPath = pdfFile.absolutePath
        // A FileProvider content URI under the configured authority lets other apps, such as an
        // email client, read the file without a raw file path.
        pdfUri = FileProvider.getUriForFile(requireContext(), getString(R.string.authority), pdfFile)
        // use closes the output stream once writeTo finishes.
        FileOutputStream(pdfFile.absolutePath).use { document.writeTo(it) }
        document.close()
        Logger.log("PDF document saved!")
        return pdfFile
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        Logger.debug("requestCode $requestCode")
        // A cancelled picker gives null data, in which case nothing is generated or exported.
        if (requestCode == REQUEST_CODE_CREATE_DOCUMENT && resultData != null) {
            resultData.data?.also { uri ->
                Logger.debug("URI: %s Path: %s", uri.toString(), uri.path)
                // The PDF is regenerated at this point and then copied into the user-chosen URI.
                val srcFile = generatePdf()
                // The boolean result picks the outcome: on true a dialog shows the file name, on
                // false a short failure toast appears.
                if (DocumentManager.exportToUri(requireContext(), uri, srcFile)) {
                    DocumentManager.showExportDialog(requireActivity(), srcFile.name)
                } else {
                    Toast.makeText(requireActivity(), getString(R.string.file_export_failed), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    companion object {
        /**
         * Must match the check in onActivityResult. Its only role is to tell this request apart
         * from others.
         */
        private const val REQUEST_CODE_CREATE_DOCUMENT = 5108

        fun newInstance(): PayableListFragment = PayableListFragment()
    }

    /**
     * A null or empty query becomes "", so the adapter's filter never receives null. The !! cannot
     * fail because TextUtils.isEmpty is true for null. Always returns true to report the query as
     * handled.
     */
    private fun applyFilter(query: String?): Boolean {
        if (!TextUtils.isEmpty(query)) {
            (binding.listView.adapter as PayableListAdapter).filter(query!!)
        } else {
            (binding.listView.adapter as PayableListAdapter).filter("")
        }

        return true
    }

    // Filters the payable list while the search text changes.
    private class PayableSearchListener(
        private val searchMenuItem: MenuItem,
        private val fragment: PayableListFragment
    ) : SearchView.OnQueryTextListener {

        /**
         * Removes focus from the search field after submit, then applies the same filter as typing
         * does.
         */
        override fun onQueryTextSubmit(query: String?): Boolean {
            searchMenuItem.actionView?.clearFocus()
            return fragment.applyFilter(query)
        }

        /**
         * Re-filters on every text change, so results follow each keystroke.
         */
        override fun onQueryTextChange(newText: String?): Boolean {
            return fragment.applyFilter(newText)
        }
    }

    // Hides the keyboard when the search field is closed.
    private class PayableActionExpandListener(
        private val fragment: PayableListFragment
    ) : MenuItem.OnActionExpandListener {

        override fun onMenuItemActionExpand(item: MenuItem): Boolean {
            // Returning true lets the search item expand.
            return true
        }

        override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
            // Reads the fragment's lateinit binding, which onCreateView has set by the time the
            // menu exists. Returning true lets the item collapse.
            UiUtils.hideKeyboard(fragment.activity, fragment.binding.root)
            return true
        }
    }
}
