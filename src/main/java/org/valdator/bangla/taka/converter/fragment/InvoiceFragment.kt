/*
 * Shows one invoice for editing and turns it into saves, deletions and exports. The invoice comes
 * from the navigation arguments in onCreateView and seeds an InvoiceEditViewModel built by a
 * factory. Every later callback shares that invoice and view model, so onCreateView must run
 * before the menu, lifecycle and click handlers. Buyer and payment-type spinners fill from the
 * view model's LiveData, and totals are recomputed from the discount and VAT fields. Saving reads
 * the fields back into a new Invoice and routes it by subscription tier to a local save or an
 * upload, and each InvoiceEvent outcome shows a message and leaves the screen. Export either
 * composes an SMS or lays the rows onto PDF page views, writes a file and hands it to email, print
 * or download.
 */
package org.valdator.bangla.taka.converter.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.datetime.dateTimePicker
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import app.navigation.InvoiceActionListener
import app.navigation.InvoiceFragmentArgs
import app.viewmodel.InvoiceEditViewModel
import app.viewmodel.InvoiceEditViewModelFactory
import app.viewmodel.InvoiceEvent
import app.ui.binding.InvoiceBinding
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.firestore.FirestoreUtils
import org.valdator.bangla.taka.converter.model.Invoice
import org.valdator.bangla.taka.converter.model.Profile
import app.billing.AmountFormatter
import app.billing.AnalyticsLogger
import app.billing.AppPreferences
import app.billing.CurrencyConverter
import app.billing.DateUtils
import app.billing.DocumentManager
import app.billing.FileShareHelper
import app.billing.IntentHelper
import app.billing.InvoiceItemCounter
import app.billing.ReportPdfBuilder
import app.billing.UiUtils
import app.billing.BoxStoreHolder
import app.persistence.InventoryStore
import app.persistence.ProfileSetup
import app.persistence.SubscriptionLimit
import app.persistence.SubscriptionManager
import logging.Logger
import adapters.InvoiceItemAdapter
import events.PdfReadyEvent
import events.UpgradeRequestEvent

/**
 * The invoice, binding and view model are lateinit fields assigned in onCreateView; any callback
 * that reads them before the view exists throws UninitializedPropertyAccessException.
 */
class InvoiceFragment : Fragment() {

    /**
     * Stays null when the host activity does not implement InvoiceActionListener; every use goes
     * through ?., so date display and item adding are then skipped without notice.
     */
    private var listener: InvoiceActionListener? = null

    private lateinit var binding: InvoiceBinding

    private lateinit var invoice: Invoice

    /**
     * generatePdf writes the export file's path and content URI here; both keep these empty
     * defaults until a PDF has been made.
     */
    private var pdfPath: String = ""

    private var pdfUri: Uri = Uri.EMPTY

    private lateinit var viewModelFactory: InvoiceEditViewModelFactory

    private lateinit var viewModel: InvoiceEditViewModel

    /**
     * Public entry to updateTotals for code holding this fragment. The flags choose whether the
     * discount and subtotal labels are rewritten, while the VAT and total labels are always
     * rewritten.
     */
    fun refreshTotals(discount: Boolean, subtotal: Boolean) {
        updateTotals(discount, subtotal)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This makes sure that the host activity has implemented
        // the callback interface. If not, the error is logged
        try {
            listener = context as InvoiceActionListener
        } catch (e: ClassCastException) {
            Logger.error(e, "Activity should implement InvoiceFragmentListener")
        }
        // Without this the framework would not call onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.frag_invoice, menu)
        UiUtils.hideMenuItems(menu)

        // Delete is disabled for an invoice that is not yet stored. Enterprise users are checked
        // by a missing Firestore id, all others by a local id of 0. This reads invoice, so it
        // relies on onCreateView having set it.
        val hasEnterpriseSubscription = SubscriptionManager.hasEnterpriseSubscription()
        if (hasEnterpriseSubscription) {
            if (TextUtils.isEmpty(invoice.firestoreId)) {
                menu.findItem(R.id.action_delete_invoice).isEnabled = false
            }
        } else {
            if (invoice.id == 0L) {
                menu.findItem(R.id.action_delete_invoice).isEnabled = false
            }
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_invoice, container, false)
        binding.lifecycleOwner = this
        // The invoice argument is read before the factory is made, because the factory seeds the
        // view model with it and with the currency symbol.
        invoice = InvoiceFragmentArgs.fromBundle(requireArguments()).invoice
        val currencySymbol = AppPreferences.getCurrencySymbol(requireActivity())
        viewModelFactory = InvoiceEditViewModelFactory(invoice, currencySymbol)
        // ViewModelProvider scoped to this fragment returns an existing view model if one is
        // already stored, so the factory and its invoice are used only when none exists.
        viewModel = ViewModelProvider(this, viewModelFactory)[InvoiceEditViewModel::class.java]
        binding.setViewModel(viewModel)
        // The host is told the date only when the view model holds a non-empty name.
        if (!TextUtils.isEmpty(viewModel.name.value)) {
            listener?.showInvoiceDate(viewModel.date.value.toString())
        }
        // Shows the local id; the options menu treats an id of 0 as not yet stored.
        binding.tvInvoiceId.text = getString(R.string.invoice_id, invoice.id)
        observeBuyers()
        observePaymentTypes()
        with(binding.invoiceItemList) {
            layoutManager = LinearLayoutManager(context)
            // The item list is drawn by InvoiceItemAdapter from this invoice, with the host
            // listener passed along.
            adapter = InvoiceItemAdapter(requireActivity(), listener, invoice)
        }
        binding.etSecond.setOnClickListener { view -> onInvoiceDateClick(view) }
        binding.etThird.setOnClickListener { view -> onDueDateClick(view) }
        binding.fabAddInvoiceItem.setOnClickListener { view -> onAddItemClick(view) }
        binding.etFirst.addTextChangedListener(DiscountWatcher(this))
        binding.etFourth.addTextChangedListener(VatWatcher(this))
        // Observe events
        viewModel.events.observe(viewLifecycleOwner) { event -> handleInvoiceEvent(event) }
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Deletion does not run here; it runs only from the dialog's positive button, through
            // onDeleteConfirmed.
            R.id.action_delete_invoice -> {
                AnalyticsLogger.logEvent("invoice_delete_clicked")

                MaterialDialog(requireContext()).show {
                    title(R.string.app_name)
                    message(R.string.are_you_sure)
                    positiveButton(R.string.btn_yes, null, this@InvoiceFragment::onDeleteConfirmed)
                    negativeButton(R.string.cancel)
                }
            }

            R.id.action_gen_pdf -> {
                MaterialDialog(requireActivity()).show {
                    title(R.string.share_invoice)
                    // The index of the chosen row goes to onExportOptionSelected, which maps 0 to
                    // 3 onto SMS, email, print and download.
                    listItemsSingleChoice(
                        R.array.dialog_invoice_export,
                        selection = this@InvoiceFragment::onExportOptionSelected
                    )
                }
            }

            R.id.action_save_invoice -> {
                // The !! throws if status has never been set. An empty list means no buyer
                // exists yet.
                if (viewModel.status.value!!.isEmpty()) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.create_first_buyer),
                        Toast.LENGTH_SHORT
                    ).show()
                    AnalyticsLogger.logEvent("invoice_buyer_missing")
                    return true
                }
                // A non-empty list can still have no selection. selectedItemPosition is then -1,
                // which saveInvoice cannot use as an index into viewModel.items.
                if (binding.spBuyers.selectedItemPosition < 0) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.create_first_buyer),
                        Toast.LENGTH_SHORT
                    ).show()
                    AnalyticsLogger.logEvent("invoice_buyer_missing")
                    return true
                }
                saveInvoice()
            }
        }
        // Handled items also reach this line, so the method returns super's result rather than
        // true for them.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Both labels are recomputed on every resume, so they match the invoice's current items
        // and the typed rates whenever the screen returns.
        updateTotals(true, true)
        AnalyticsLogger.logScreenView(
            "InvoiceFragment",
            InvoiceFragment::class.java.simpleName
        )
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only the first, and logs the next invoice id as the event
        // value.
        AnalyticsLogger.logEventWithParam(
            "invoice_displayed",
            value = viewModel.getNextInvoiceId()
        )
    }

    override fun onStop() {
        super.onStop()
        // The three checks keep the spinner position inside viewModel.items; when any of them
        // fails, invoice.name is left unchanged.
        if (viewModel.items.isNotEmpty() && binding.spBuyers.selectedItemPosition > -1 && viewModel.items.size > binding.spBuyers.selectedItemPosition) {
            invoice.name = viewModel.items[binding.spBuyers.selectedItemPosition].name
        }
        // The view rebuilt on return binds the fields from the view model and reselects the
        // payment type from the invoice, so what was typed and chosen is kept there.
        viewModel.setDate(binding.etSecond.text.toString())
        viewModel.setDueDate(binding.etThird.text.toString())
        viewModel.setRates(binding.etFirst.text.toString(), binding.etFourth.text.toString())
        // The cast relies on the payment adapter holding strings, as populatePaymentSpinner sets
        // it up.
        binding.spInvPaymentType.selectedItem?.let { invoice.paymentType = it as String }
    }

    private fun showSubscriptionDialog() {
        // The count 30 and the invoices label fill the max_items_reached placeholders. The
        // free-tier limit checked in saveInvoice is read separately from SubscriptionManager, so
        // the number in this message is not tied to it.
        val message = getString(
            R.string.max_items_reached, 30, getString(R.string.invoices)
        )
        MaterialDialog(requireContext()).show {
            title(R.string.app_name)
            message(text = message)
            positiveButton(R.string.btn_ok) {
                // The upgrade flow is handed off through the default EventBus, with this fragment
                // carried in the event; whichever subscriber receives UpgradeRequestEvent acts on
                // it.
                val event = UpgradeRequestEvent(this@InvoiceFragment)
                EventBus.getDefault().post(event)
            }
            negativeButton(R.string.cancel)
        }
        AnalyticsLogger.logEvent("invoice_subs_pro_displayed")
    }

    private fun generatePdf(): File? {
        Logger.info("PDF file uri prepared. generating pdf content...")
        // Pages are first built as views, then rendered by ReportPdfBuilder, then written to disk.
        // Each call overwrites pdfPath and pdfUri with the newest file.
        val pdfPages = buildPdfPages(invoice)
        val document = ReportPdfBuilder.buildPdfDocument(requireActivity(), pdfPages)
        val exportPdf = DocumentManager.getExportFile(requireContext(), "Chalans")
        pdfPath = exportPdf.absolutePath
        // The content URI comes from FileProvider with the app's authority string, which lets
        // other apps open the file through a content URI.
        pdfUri = FileProvider.getUriForFile(
            requireContext(), getString(R.string.authority), exportPdf
        )
        // use closes the output stream after writeTo; the document is closed afterwards.
        FileOutputStream(exportPdf.absolutePath).use { document.writeTo(it) }
        document.close()
        Logger.info("PDF document saved!")
        // Returns the file or throws. This path has no null return, although the callers check for
        // one.
        return exportPdf
    }

    private fun createFooterView(invoice: Invoice, pdfPageLayout: LinearLayout): LinearLayout {
        // Footer amounts come from the invoice's stored discountRate and vatRate, not from the
        // edit fields. saveInvoice writes the fields into those rates.
        val subtotal = AmountFormatter.getSubtotal(invoice)
        val invoiceTotal = AmountFormatter.getInvoiceTotal(invoice)
        val currencySymbol = AppPreferences.getCurrencySymbol(requireActivity())
        val footerLayout = requireActivity().layoutInflater.inflate(
            R.layout.invoice_footer, pdfPageLayout, false
        ) as LinearLayout
        // Each footer line uses the same invoice_footer_total format, with the formatted amount
        // first and the currency symbol second.
        footerLayout.findViewById<TextView>(R.id.tvInvoiceFooterSubtotal).text =
            getString(
                R.string.invoice_footer_total,
                CurrencyConverter.formatCentsAsString(AmountFormatter.getSubtotal(invoice)),
                currencySymbol
            )
        footerLayout.findViewById<TextView>(R.id.tvInvoiceFooterDiscount).text =
            getString(
                R.string.invoice_footer_total,
                CurrencyConverter.formatCentsAsString(
                    CurrencyConverter.applyPercentage(
                        subtotal, invoice.discountRate
                    )
                ),
                currencySymbol
            )
        // VAT here is applyVatAfterDiscount on the subtotal with both rates, the same call
        // updateTotals uses for the on-screen label.
        footerLayout.findViewById<TextView>(R.id.tvInvoiceFooterVat).text =
            getString(
                R.string.invoice_footer_total,
                CurrencyConverter.formatCentsAsString(
                    CurrencyConverter.applyVatAfterDiscount(
                        subtotal, invoice.discountRate, invoice.vatRate
                    )
                ),
                currencySymbol
            )
        footerLayout.findViewById<TextView>(R.id.tvInvoiceFooterTotal).text =
            getString(
                R.string.invoice_footer_total,
                CurrencyConverter.formatCentsAsString(invoiceTotal),
                currencySymbol
            )
        return footerLayout
    }

    private fun createHeaderView(invoice: Invoice, pdfPageLayout: LinearLayout): LinearLayout {
        // createDefaultProfile runs before the Profile box is read. profiles[0] throws
        // IndexOutOfBoundsException if the box is still empty, and only the first stored profile
        // fills the header.
        ProfileSetup.createDefaultProfile(AppPreferences.isBangla(activity))
        val profiles = BoxStoreHolder.getBoxStore().boxFor(
            Profile::class.java
        ).all
        val profile = profiles[0]
        // Destructuring is positional. The first component is skipped and the next six follow
        // Profile's declaration order, so reordering Profile's properties changes which text lands
        // in which view.
        val (_, instName, logo, address, phone, email, instUrl) = profile
        val headerLayout = requireActivity().layoutInflater.inflate(
            R.layout.invoice_header, pdfPageLayout, false
        ) as LinearLayout
        // With an empty logo string, the image view keeps whatever its layout sets.
        if (!TextUtils.isEmpty(logo)) {
            val logoImageView = headerLayout.findViewById<ImageView>(R.id.ivInvoiceHeaderLogo)
            logoImageView.setImageURI(Uri.parse(logo))
        }
        headerLayout.findViewById<TextView>(R.id.tvInvoiceTitleDate).text =
            getString(R.string.date, invoice.date)
        headerLayout.findViewById<TextView>(R.id.tvInvoiceHeaderInstName).text = instName
        headerLayout.findViewById<TextView>(R.id.tvInvoiceHeaderAddress).text = address
        headerLayout.findViewById<TextView>(R.id.tvInvoiceHeaderPhone).text = phone
        headerLayout.findViewById<TextView>(R.id.tvInvoiceHeaderEmail).text = email
        headerLayout.findViewById<TextView>(R.id.tvInvoiceHeaderInstUrl).text = instUrl
        // With no linked buyer, the buyer lines keep their layout defaults.
        val buyer = invoice.buyer.target
        if (buyer != null) {
            headerLayout.findViewById<TextView>(R.id.tvInvoiceHeaderBuyerInstName).text = buyer.name
            headerLayout.findViewById<TextView>(R.id.tvInvoiceHeaderBuyerAddress).text =
                buyer.address
            headerLayout.findViewById<TextView>(R.id.tvInvoiceHeaderBuyerPhone).text =
                buyer.phone
            headerLayout.findViewById<TextView>(R.id.tvInvoiceHeaderBuyerEmail).text =
                buyer.email
            headerLayout.findViewById<TextView>(R.id.tvInvoiceHeaderBuyerInstUrl).text =
                buyer.website
        }
        // Both column titles carry the currency symbol; they belong to the header placed at the
        // top of each page that has one.
        headerLayout.findViewById<TextView>(R.id.tvTitleRate).text =
            getString(R.string.title_rate, AppPreferences.getCurrencySymbol(requireActivity()))
        headerLayout.findViewById<TextView>(R.id.tvTitlePrice).text =
            getString(R.string.title_price, AppPreferences.getCurrencySymbol(requireActivity()))
        return headerLayout
    }

    private fun buildSmsBody(profile: Profile, invoice: Invoice): String {
        val invoiceDate = invoice.date
        // The profile's name, not the buyer's, fills the second placeholder. The argument order
        // must match the placeholders of invoice_sms_body.
        val invoiceName = profile.name
        val buyerName = invoice.name
        val quantity = invoice.totalItems.toString()
        val mobileTotalPrice = AmountFormatter.formatCurrencyLocal(invoice.totalPrice)
        return getString(
            R.string.invoice_sms_body, invoiceDate, invoiceName, buyerName,
            quantity, mobileTotalPrice, AppPreferences.getCurrencySymbol(requireActivity())
        )
    }

    private fun buildPdfPages(invoice: Invoice): List<LinearLayout> {
        // Each page is a fresh pdf_content layout with no parent, and the first page gets its
        // header before any row.
        var pdfContentLayout = requireActivity().layoutInflater.inflate(
            R.layout.pdf_content, null, false
        ) as LinearLayout
        var headerLayout: LinearLayout = createHeaderView(invoice, pdfContentLayout)
        pdfContentLayout.addView(headerLayout)

        val pdfPages: MutableList<LinearLayout> = ArrayList()
        // index counts the rows already placed, so a break happens before rows 36, 72 and so on.
        // With 80 items, page one holds rows 0–35, page two rows 36–71, and page three rows 72–79
        // plus the footer, three pages in all.
        var index = 0
        for (item in invoice.invoiceItems) {
            // Every 36 rows start a new page with its own header
            if (invoice.invoiceItems.size >= 36
                && index != 0
                && index % 36 == 0
            ) {
                // The full page is stored, and the following rows go onto a new page that starts
                // with its own header.
                pdfPages.add(pdfContentLayout)

                pdfContentLayout = requireActivity().layoutInflater.inflate(
                    R.layout.pdf_content, null, false
                ) as LinearLayout
                headerLayout = createHeaderView(invoice, pdfContentLayout)
                pdfContentLayout.addView(headerLayout)

                Logger.info("Added a single pdf page")
            }
            // Rows are inflated against the current page so their layout params fit it, then added
            // explicitly.
            val invoiceItemLayout = requireActivity().layoutInflater.inflate(
                R.layout.pdf_item_row, pdfContentLayout, false
            ) as LinearLayout

            invoiceItemLayout.findViewById<TextView>(R.id.tvItemName)
                .text = item.name

            invoiceItemLayout.findViewById<TextView>(R.id.tvItemQuantity)
                .text = item.quantity.toString()

            invoiceItemLayout.findViewById<TextView>(R.id.tvItemRate)
                .text = AmountFormatter.formatCurrencyLocal(item.unitPrice)

            invoiceItemLayout.findViewById<TextView>(R.id.tvItemPrice)
                .text = AmountFormatter.formatCurrencyLocal(item.totalPrice)

            pdfContentLayout.addView(invoiceItemLayout)

            index++
        }

        // A full last page leaves the footer to a page of its own
        if (invoice.invoiceItems.size >= 36
            && invoice.invoiceItems.size != 0
            && invoice.invoiceItems.size % 36 == 0
        ) {
            // With 36 or 72 items, the loop's last page is already full. That page is stored here
            // and the footer goes onto a new page without a header. With 35 items this block is
            // skipped, and one page holds the header, all rows and the footer.
            pdfPages.add(pdfContentLayout)

            pdfContentLayout = requireActivity().layoutInflater.inflate(
                R.layout.pdf_content, null, false
            ) as LinearLayout

            Logger.info("Added a single pdf page for footer")
        }

        // The footer always lands on the last page, which is then added, so the returned list is
        // never empty.
        val footerLayout: LinearLayout = createFooterView(invoice, pdfContentLayout)
        pdfContentLayout.addView(footerLayout)

        pdfPages.add(pdfContentLayout)

        return pdfPages
    }

    private fun deleteInvoice() {
        val firebaseUserId = AppPreferences.getFirebaseUserId(
            requireContext()
        )

        // The result of the Firestore delete picks the path. On true, the view model's
        // deleteInvoice gets the Firestore id; on false, removeInvoice gets only the local id.
        if (FirestoreUtils.deleteDocumentFromFirestore(
                requireContext(),
                firebaseUserId,
                invoice.firestoreId
            )
        ) {
            // The !! relies on a Firestore id being present when the remote delete reported
            // success.
            val firestoreId = invoice.firestoreId!!
            viewModel.deleteInvoice(firebaseUserId, firestoreId, invoice.id)
        } else {
            viewModel.removeInvoice(invoice.id)
        }
    }

    private fun saveInvoice() {
        // Requires a valid spinner position. Both guards in onOptionsItemSelected exist for this
        // index. It also relies on status and items sharing the same order.
        val position = binding.spBuyers.selectedItemPosition
        // The guards in onOptionsItemSelected make position at least 0. items must also be at
        // least as long as the status list shown in the spinner.
        val buyer = viewModel.items[position]

        val invoiceDate = binding.etSecond.text.toString()
        val buyerName = buyer.name
        val buyerFirestoreId = buyer.firestoreId
        val buyerId = buyer.id
        val itemCount = InvoiceItemCounter.countTotalItems(invoice)
        // Both fields go through parseAmountToCents, the same parser updateTotals uses, so the
        // saved rates and the shown totals share one scale.
        val vat = CurrencyConverter.parseAmountToCents(binding.etFourth.text.toString())
        val discount = CurrencyConverter.parseAmountToCents(binding.etFirst.text.toString())
        // The total is taken with the rates being saved, as the screen shows it.
        invoice.vatRate = vat
        invoice.discountRate = discount
        val invoiceTotal = AmountFormatter.getInvoiceTotal(invoice)

        // If the payment options have not loaded, "DRAFT" is stored as the payment type.
        val paymentType = viewModel.statusOptions.value
            ?.get(binding.spInvPaymentType.selectedItemPosition) ?: "DRAFT"

        val dueDate = binding.etThird.text.toString()
        // A new Invoice is built instead of saving the edited object. Only the fields named here
        // are set: the item count and total are passed, but not the items themselves.
        val newInvoiceItem = Invoice(
            date = invoiceDate,
            name = buyerName,
            totalPrice = invoiceTotal,
            totalItems = itemCount,
            buyerId = buyerFirestoreId,
            objectBoxBuyerId = buyerId,
            discountRate = discount,
            vatRate = vat,
            paymentType = paymentType,
            dueDate = dueDate
        )
        // The tiers are checked in this order. On the free tier, a next id of 5 against a
        // threshold of 10 saves, while a next id of 10 shows the upgrade dialog. If none of the
        // three checks holds, nothing is saved and no event follows.
        when {
            SubscriptionManager.isFreeTier() -> {
                if (viewModel.getNextInvoiceId() < SubscriptionManager.getThreshold(SubscriptionLimit.INVOICES)) {
                    saveOrSyncInvoice(newInvoiceItem)
                } else {
                    showSubscriptionDialog()
                }
            }

            SubscriptionManager.hasProSubscription() -> {
                saveOrSyncInvoice(newInvoiceItem)
            }

            // The enterprise tier always uploads and skips the remote-config check in
            // saveOrSyncInvoice.
            SubscriptionManager.hasEnterpriseSubscription() -> {
                val firebaseUserId = AppPreferences.getFirebaseUserId(
                    requireActivity()
                )
                viewModel.uploadInvoice(firebaseUserId, newInvoiceItem)
            }
        }
    }

    private fun handleInvoiceEvent(event: InvoiceEvent) {
        // view is null once the view is gone, so the keyboard is hidden only while the view
        // exists.
        view?.let { rootView -> UiUtils.hideKeyboard(requireActivity(), rootView) }
        when (event) {
            // Every outcome, success or failure, shows its message, logs an event and then leaves
            // the screen through onBackPressed.
            InvoiceEvent.INVOICE_CREATED -> {
                Toast.makeText(
                    activity, getString(R.string.invoice_created), Toast.LENGTH_SHORT
                ).show()
                AnalyticsLogger.logEvent("invoice_created")
                activity?.onBackPressed()
            }

            InvoiceEvent.INVOICE_CREATE_FAILED -> {
                Toast.makeText(
                    activity, getString(R.string.invoice_create_failed), Toast.LENGTH_SHORT
                ).show()
                // This failure branch logs the "invoice_create_error" event name.
                AnalyticsLogger.logEvent("invoice_create_error")
                activity?.onBackPressed()
            }

            InvoiceEvent.INVOICE_EDITED -> {
                Toast.makeText(
                    activity, getString(R.string.invoice_edited), Toast.LENGTH_SHORT
                ).show()
                AnalyticsLogger.logEvent("invoice_edited")
                activity?.onBackPressed()
            }

            InvoiceEvent.INVOICE_EDIT_FAILED -> {
                Toast.makeText(
                    activity, getString(R.string.invoice_edit_failed), Toast.LENGTH_SHORT
                ).show()
                AnalyticsLogger.logEvent("invoice_edit_error")
                activity?.onBackPressed()
            }

            InvoiceEvent.INVOICE_DELETED -> {
                Toast.makeText(
                    activity, getString(R.string.invoice_deleted), Toast.LENGTH_SHORT
                ).show()
                AnalyticsLogger.logEvent("invoice_deleted")
                activity?.onBackPressed()
            }

            InvoiceEvent.INVOICE_DELETE_FAILED -> {
                Toast.makeText(
                    activity, getString(R.string.invoice_delete_failed), Toast.LENGTH_SHORT
                ).show()
                AnalyticsLogger.logEvent("invoice_delete_error")
                activity?.onBackPressed()
            }
        }
    }

    // Event handlers
    private fun onInvoiceDateClick(view: View) {
        MaterialDialog(requireContext()).show {
            // requireFutureDateTime makes the picker refuse past times. The chosen calendar goes
            // to the view model as an ISO string rather than directly into the field.
            dateTimePicker(requireFutureDateTime = true) { _, date -> setInvoiceDate(date) }
        }
    }

    private fun setInvoiceDate(dateTime: Calendar) {
        viewModel.setDate(DateUtils.formatIsoDateTime(dateTime.timeInMillis))
    }

    private fun onDueDateClick(view: View) {
        // Same picker as the invoice date, but the result goes to the view model's due date.
        MaterialDialog(requireContext()).show {
            dateTimePicker(requireFutureDateTime = true) { _, date -> setDueDate(date) }
        }
    }

    private fun setDueDate(dateTime: Calendar) {
        viewModel.setDueDate(DateUtils.formatIsoDateTime(dateTime.timeInMillis))
    }

    private fun onAddItemClick(view: View) {
        AnalyticsLogger.logEvent("invoice_item_add_clicked")
        // Adding items needs at least one inventory entry. Otherwise the keyboard is hidden and
        // the invoice is passed to the host through onInvoiceChanged.
        if (InventoryStore.isEmpty()) {
            Toast.makeText(
                requireActivity(), getString(R.string.create_first_inventory), Toast.LENGTH_LONG
            ).show()
            return
        }
        UiUtils.hideKeyboard(activity, binding.root)
        listener?.onInvoiceChanged(invoice)
    }

    private fun onExportOptionSelected(
        dialog: MaterialDialog, tabIndex: Int, dialogOption: CharSequence
    ) {
        when (tabIndex) {
            0 -> {
                AnalyticsLogger.logEvent("invoice_sms_clicked")
                // With no linked buyer, choosing SMS does nothing beyond the logged event. A buyer
                // without a phone number gets a toast instead.
                val buyer = invoice.buyer.target
                if (buyer != null) {
                    val phoneNumber = buyer.phone
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        ProfileSetup.createDefaultProfile(AppPreferences.isBangla(activity))
                        val profiles = BoxStoreHolder.getBoxStore().boxFor(
                            Profile::class.java
                        ).all
                        sendInvoiceSms(profiles[0], phoneNumber, invoice)
                    } else {
                        Toast.makeText(
                            activity, getString(R.string.no_phone_number), Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }

            1 -> {
                AnalyticsLogger.logEvent("invoice_email_clicked")
                val pdfFile: File? = generatePdf()
                if (pdfFile != null) {
                    // A fresh URI is made for the same file that generatePdf has already stored as
                    // pdfUri.
                    val uri = FileProvider.getUriForFile(
                        requireActivity(), getString(R.string.authority), pdfFile
                    )
                    DocumentManager.sendByEmail(requireActivity(), uri)
                }
            }

            2 -> {
                AnalyticsLogger.logEvent("invoice_print_clicked")
                // The generated file is posted in a PdfReadyEvent, and printing is left to
                // whichever subscriber receives it.
                val event = PdfReadyEvent(generatePdf())
                EventBus.getDefault().post(event)
            }

            3 -> {
                AnalyticsLogger.logEvent("invoice_download_clicked")
                val pdfFile: File? = generatePdf()
                if (pdfFile != null) {
                    // The file is handed over with the MIME type application/pdf.
                    FileShareHelper.shareFileToDownloadManager(
                        requireActivity(), pdfFile, "application/pdf"
                    )
                }
            }
        }
    }

    /**
     * The signature matches the positive-button callback; the dialog argument is not used.
     */
    private fun onDeleteConfirmed(dialog: MaterialDialog) {
        deleteInvoice()
    }

    private fun saveOrSyncInvoice(newInvoiceItem: Invoice) {
        val firebaseUserId = AppPreferences.getFirebaseUserId(requireActivity())
        val fbRemoteConfig = Firebase.remoteConfig
        // The remote-config key is itself a string resource. Upload happens only when that flag is
        // true and all Firestore params are present; otherwise the invoice goes to
        // viewModel.saveInvoice.
        val booleanFromDb = fbRemoteConfig.getBoolean(
            requireContext().getString(R.string.is_firestore_backup_enabled)
        )
        if (booleanFromDb && FirestoreUtils.allFirestoreParamsPresent(firebaseUserId)) {
            viewModel.uploadInvoice(firebaseUserId, newInvoiceItem)
        } else {
            viewModel.saveInvoice(newInvoiceItem)
        }
    }

    /**
     * The body built by buildSmsBody is URI-encoded into the smsto: URI, and the SMS app opens
     * with it for the buyer's number.
     */
    private fun sendInvoiceSms(profile: Profile,
        phoneNumber: String,
        invoice: Invoice
    ) {
        val smsBody = buildSmsBody(profile, invoice)
        Logger.info("Body: $smsBody")

        // Only the body is URI-encoded; the phone number goes into the URI as stored.
        val dataUri = "smsto:$phoneNumber?body=${Uri.encode(smsBody)}"
        IntentHelper.composeMessage(requireActivity(), dataUri)

        AnalyticsLogger.logEvent("sms_invoice_successful")
        Logger.info("invoice sent by SMS")

    }

    private fun observeBuyers() {
        val hasEnterprisePlan: Boolean = SubscriptionManager.hasEnterpriseSubscription()
        val firebaseUserId: String = AppPreferences.getFirebaseUserId(requireActivity())
        // loadBuyerNames receives the plan flag and the user id. status then delivers the name
        // list each time it changes, and the spinner is rebuilt from it.
        viewModel.loadBuyerNames(hasEnterprisePlan, firebaseUserId)
        viewModel.status.observe(viewLifecycleOwner) { buyers -> populateBuyerSpinner(buyers) }
    }

    private fun populateBuyerSpinner(buyers: List<String>) {
        // A new adapter replaces the old one on every update, so the invoice's buyer is reselected
        // by name. When the name is not found, the spinner shows the adapter's first entry.
        val buyerAdapter: ArrayAdapter<String> = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, buyers)
        buyerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spBuyers.adapter = buyerAdapter
        if (!TextUtils.isEmpty(invoice.name) && buyers.isNotEmpty()) {
            if (buyers.indexOf(invoice.name) > -1) {
                binding.spBuyers.setSelection(buyers.indexOf(invoice.name))
            } else {
                Logger.info("Invoice name or buyer list is empty")
            }
        } else {
            Logger.info("Invoice name or buyer list is empty")
        }
    }

    private fun observePaymentTypes() {
        viewModel.statusOptions.observe(viewLifecycleOwner) { paymentTypes ->
            populatePaymentSpinner(paymentTypes)
        }
    }

    private fun populatePaymentSpinner(paymentTypes: List<String>) {
        val paymentTypeAdapter: ArrayAdapter<String> = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, paymentTypes)
        paymentTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spInvPaymentType.adapter = paymentTypeAdapter
        if (!TextUtils.isEmpty(invoice.paymentType)) {
            if (paymentTypes.indexOf(invoice.paymentType) != -1) {
                // Only the first four options are ever selected this way. An index of 4 or more, a
                // missing match, or an empty payment type all select index 3. For example, options
                // [A,B,C,D,E] with payment type "E" select "D".
                if (paymentTypes.indexOf(invoice.paymentType) < 4) {
                    binding.spInvPaymentType.setSelection(paymentTypes.indexOf(invoice.paymentType))
                } else {
                    binding.spInvPaymentType.setSelection(3)
                }
            } else {
                binding.spInvPaymentType.setSelection(3)
            }
        } else {
            Logger.info("Invoice payment type is empty")
            binding.spInvPaymentType.setSelection(3)
        }
    }

    private fun updateTotals(discount: Boolean, subtotal: Boolean) {
        val subtotalCents = AmountFormatter.getSubtotal(invoice)
        val discountPercentage = CurrencyConverter.parseAmountToCents(binding.etFirst.text.toString())
        val vatPercentage = CurrencyConverter.parseAmountToCents(binding.etFourth.text.toString())
        val invoiceDiscountAmountCents = CurrencyConverter.applyPercentage(subtotalCents, discountPercentage)
        val invoiceVatAmountCents = CurrencyConverter.applyVatAfterDiscount(subtotalCents, discountPercentage, vatPercentage)
        // The discount and VAT amounts come from CurrencyConverter, then total = subtotal −
        // discount + VAT. For example, a subtotal of 10000, a discount of 1000 and VAT of 1350
        // give 10350.
        val invoiceTotalCents = subtotalCents - invoiceDiscountAmountCents + invoiceVatAmountCents
        Logger.info("subtotal: $subtotalCents discountAmount: $invoiceDiscountAmountCents vatAmount: $invoiceVatAmountCents total: $invoiceTotalCents")
        val formattedVat = CurrencyConverter.formatCentsAsString(invoiceVatAmountCents)
        binding.tvVatAmount.text = getString(
            R.string.price_only, formattedVat, AppPreferences.getCurrencySymbol(requireActivity())
        )
        // When discount is false, the discount label keeps its previous text, even though the
        // total above already uses the newly parsed discount.
        if (discount) {
            val formattedDiscount = CurrencyConverter.formatCentsAsString(invoiceDiscountAmountCents)
            binding.tvDiscountAmount.text = getString(
                R.string.price_only, formattedDiscount, AppPreferences.getCurrencySymbol(requireActivity())
            )
        }
        if (subtotal) {
            val formattedSubTotal = CurrencyConverter.formatCentsAsString(subtotalCents)
            binding.tvSubTotal.text = getString(
                R.string.subtotal_price, formattedSubTotal, AppPreferences.getCurrencySymbol(requireActivity())
            )
        }
        val formattedTotal = CurrencyConverter.formatCentsAsString(invoiceTotalCents)
        binding.tvInvoiceTotalPrice.text = getString(
            R.string.total_price, formattedTotal, AppPreferences.getCurrencySymbol(requireActivity())
        )
    }
}
