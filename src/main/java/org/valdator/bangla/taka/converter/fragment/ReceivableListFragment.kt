/*
 * Shows the receivables in a searchable RecyclerView, with a search action in the options menu and
 * a menu entry that turns the list into a PDF to save, email or print. The host activity must
 * implement ReceivableListListener, and that listener is handed to the adapter and to the add
 * button. generatePdf writes the PDF and, as a side effect, sets fileUri and filePath, so any code
 * reading fileUri must call it first. Saving starts a save intent with request code 5104, and
 * onActivityResult builds the PDF again when that code comes back with a URI.
 */
package org.valdator.bangla.taka.converter.fragment

import adapters.SearchableReceivableAdapter
import app.persistence.AnalyticsReporter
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
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import app.ui.binding.ReceivablesBinding
import events.PdfReadyEvent
import logging.Logger
import report.ReportType
import org.valdator.bangla.taka.converter.activity.R
import org.greenrobot.eventbus.EventBus
import ui.ReceivableListListener
import app.billing.AnalyticsLogger
import app.billing.DateUtils
import app.billing.DocumentManager
import app.billing.ReportPdfBuilder
import app.billing.UiUtils
import java.io.File
import java.io.FileOutputStream

class ReceivableListFragment : Fragment() {

    /**
     * Set in onAttach and cleared in onDetach, so it is null outside that window and every call
     * goes through ?.
     */
    private var listener: ReceivableListListener? = null
    /**
     * Holds Uri.EMPTY until generatePdf runs; each later call overwrites it with the URI of the
     * newest export file.
     */
    private var fileUri = Uri.EMPTY
    private var filePath = ""
    /**
     * Assigned in onCreateView, so calling filterList before the view exists throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ReceivablesBinding

    /** Builds the receivables PDF, saves it to an export file and keeps its path and content URI. */
    private fun generatePdf(): File {
        Logger.debug("PDF file uri prepared. generating pdf content...")
        val pages = ReportPdfBuilder.buildReportPages(
            requireActivity(), ReportType.RECEIVABLE_LIST)
        val doc = ReportPdfBuilder.buildPdfDocument(requireActivity(), pages)

        val file = DocumentManager.getExportFile(
            requireContext(), "Receivables")
        filePath = file.absolutePath
        // getUriForFile throws IllegalArgumentException if the authority string does not match a
        // declared FileProvider or the file lies outside its configured paths.
        fileUri = FileProvider.getUriForFile(
            requireContext(), getString(R.string.authority), file)

        // use closes the output stream before the document itself is closed on the next line.
        FileOutputStream(file.absolutePath).use { doc.writeTo(it) }
        doc.close()
        Logger.info("PDF document saved!")
        return file
    }

    /**
     * Called by the search listener with the current query: null and "" both lead to filter(""),
     * and any other text is passed on as is. The cast assumes the adapter set in onCreateView.
     * Always returns true, so the query counts as handled.
     */
    fun filterList(queryText: String?): Boolean {
        if (!TextUtils.isEmpty(queryText)) {
            (binding.listView.adapter as SearchableReceivableAdapter)
                .filter(queryText!!)
        } else {
            (binding.listView.adapter as SearchableReceivableAdapter)
                .filter("")
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        Logger.verbose("requestCode $requestCode")
        // The result data contains a URI for the document or directory that
        // the user selected.
        if (requestCode == 5104 &&
            resultData != null &&
            resultData.data != null) {
            val uri = resultData.data
            // data was checked non-null just above, so the !! holds here.
            Logger.verbose("URI: %s Path: %s", uri.toString(), uri!!.path)

            // The PDF is built only now, after the user has picked a target, so the export shows
            // the list as it is at that moment.
            val file = generatePdf()
            val exported = DocumentManager.exportToUri(
                requireContext(), uri, file)
            // On a false result no dialog is shown; the user gets a short toast instead.
            if (exported) {
                val fileName = file.name
                DocumentManager.showExportDialog(requireActivity(), fileName)
            } else {
                Toast.makeText(requireActivity(), getString(R.string.file_export_failed), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Unlike ReportListFragment, which only logs, a host without the listener interface makes
        // attaching fail with an exception.
        if (context !is ReceivableListListener) {
            throw RuntimeException(
                context.toString() + " must implement ReceivableListListener")
        } else {
            listener = context
        }
        // To display menu items in ActionBar
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.frag_receivable_list, menu)
        UiUtils.hideMenuItems(menu)
        val menuItem = menu.findItem(R.id.action_search_receivable)
        if (menuItem != null) {
            // Without an action view no query listener is set, but the expand listener below is
            // still attached to the item.
            if (menuItem.actionView != null) {
                val searchView = menuItem.actionView as SearchView
                searchView.queryHint = getString(R.string.search_name_amount)
                searchView.setOnQueryTextListener(ReceivableSearchListener(menuItem, this))
                // Shows the search field open instead of as an icon and asks for focus so typing
                // can start at once.
                searchView.isIconified = false
                searchView.isFocusable = true
                searchView.requestFocusFromTouch()
            }
            menuItem.setOnActionExpandListener(ReceivableSearchCollapseListener(this))
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter.
        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.fragment_receivable_list, container, false)
        binding.setLifecycleOwner(this)

        val recyclerView = binding.listView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // onAttach runs before onCreateView, so the listener given to the adapter is already set
        // if the host implements the interface.
        recyclerView.adapter = SearchableReceivableAdapter(
            requireActivity(), listener
        )

        binding.addButton.setOnClickListener {
            AnalyticsLogger.logEvent("add_recv_clicked")
            // The keyboard is hidden before the listener takes over, so an open search field does
            // not cover the next screen.
            UiUtils.hideKeyboard(activity, binding.root)
            listener?.onAddReceivable()
        }

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // Returns true only for the PDF item; every other item returns false so other handlers can
        // process it.
        if (itemId == R.id.createReceivablePdf) {
            val dialog = MaterialDialog(requireActivity())
            dialog.title(R.string.gen_pdf)
            // selected is the index into R.array.dialog_pdf_export: 0 saves, 1 emails and 2
            // prints, and any other index does nothing.
            dialog.listItemsSingleChoice(R.array.dialog_pdf_export) { _, selected, _ ->
                when (selected) {
                    0 -> {
                        AnalyticsLogger.logEvent("receivables_download_clicked")
                        // A timestamp is added to the name so that repeated saves get different
                        // file names.
                        val fileName = "Receivables_" + DateUtils.formatFileTimestamp()
                        // Request code checked in onActivityResult
                        startActivityForResult(DocumentManager.createSaveIntent(fileName), 5104)
                    }
                    1 -> {
                        AnalyticsLogger.logEvent("receivables_email_clicked")
                        // The returned file is ignored here. This call must still come first,
                        // since sendByEmail reads fileUri, which generatePdf sets.
                        generatePdf()
                        DocumentManager.sendByEmail(requireActivity(), fileUri)
                    }
                    2 -> {
                        AnalyticsLogger.logEvent("receivables_print_clicked")
                        // Printing uses the returned file directly instead of fileUri.
                        val file = generatePdf()
                        // The print job runs in whichever EventBus subscriber handles
                        // PdfReadyEvent.
                        EventBus.getDefault().post(PdfReadyEvent(file))
                    }
                }
            }
            dialog.show()
            return true
        }

        return false
    }

    override fun onResume() {
        super.onResume()
        // The simple class name is "ReceivableListFragment", the same text as the literal passed
        // beside it.
        val signature = ReceivableListFragment::class.java.simpleName
        AnalyticsLogger.logScreenView("ReceivableListFragment", signature)
    }

    companion object {
        /**
         * Attaches an empty arguments Bundle; nothing is read from it in this class.
         */
        fun newInstance(): ReceivableListFragment {
            val fragment = ReceivableListFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
