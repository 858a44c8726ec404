/*
 * Maps data-binding layout resource ids to this module's binding classes. A static table turns
 * each of 41 layout ids into a case number from 1 to 41. getDataBinder looks up that number,
 * checks the root view's tag against one exact "layout/<name>_0" string and constructs the paired
 * binding. Layout ids absent from the table give null rather than an exception.
 * collectDependencies names one further mapper from the androidx base-adapters library, and the
 * multi-view overload only validates a tag and otherwise returns null.
 */
package org.valdator.bangla.taka.converter.activity;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.AboutBinding;
import app.ui.binding.AccountDialogBindingImpl;
import app.ui.binding.ActivityMainBinding;
import app.ui.binding.ActivityRewardBindingImpl;
import app.ui.binding.BarcodeScanBinding;
import app.ui.binding.BookkeepingBinding;
import app.ui.binding.BuyerListBinding;
import app.ui.binding.ContentListBinding;
import app.ui.binding.ConverterFragmentBinding;
import app.ui.binding.DashboardFilterBinding;
import app.ui.binding.EmployeeDetailBinding;
import app.ui.binding.EmployeeListBindingImpl;
import app.ui.binding.ExportDialogBindingImpl;
import app.ui.binding.SignInBinding;
import app.ui.binding.InventoryBinding;
import app.ui.binding.InvoiceBindingImpl;
import app.ui.binding.BuyerFormBinding;
import app.ui.binding.InvoiceItemFormBindingImpl;
import app.ui.binding.InvoiceListBinding;
import app.ui.binding.InviteeBindingImpl;
import app.ui.binding.NotificationListBinding;
import app.ui.binding.OverviewBinding;
import app.ui.binding.PaymentBinding;
import app.ui.binding.ReceivablePaymentBindingImpl;
import app.ui.binding.ReceivableFormBindingImpl;
import app.ui.binding.PayableFragmentBinding;
import app.ui.binding.PayableListBinding;
import app.ui.binding.PieChartAccountBinding;
import app.ui.binding.PresenceListBinding;
import app.ui.binding.PresencePagerBinding;
import app.ui.binding.PricingPlansBinding;
import app.ui.binding.ProfileBindingImpl;
import app.ui.binding.RateChangeBinding;
import app.ui.binding.RateListBindingImpl;
import app.ui.binding.InventoryFormBinding;
import app.ui.binding.RecordEntryBinding;
import app.ui.binding.RecordTypeBindingImpl;
import app.ui.binding.RecordsLoadingBinding;
import app.ui.binding.ReceivablesBindingImpl;
import app.ui.binding.ReportListBinding;
import app.ui.binding.TabsBinding;

/**
 * Holds no instance fields; all lookup state is the static layoutIds table, so every instance
 * behaves the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout ids and values are switch case numbers. The capacity of 41 matches the
     * number of puts below. SparseIntArray.get returns 0 for a missing key, so numbering must
     * start at 1 and 0 must never be stored, or a known layout would be mistaken for an unknown
     * one.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(41);

    static {
        // Case numbers follow alphabetical layout-name order. A put without a matching switch case
        // falls out of the switch and returns null. If two layouts share one number, the second is
        // sent to the first's case, its tag fails the comparison, and it throws.
        layoutIds.put(R.layout.activity_continuous_capture, 1);
        layoutIds.put(R.layout.activity_converter, 2);
        layoutIds.put(R.layout.activity_introduction, 3);
        layoutIds.put(R.layout.dialog_account, 4);
        layoutIds.put(R.layout.dialog_export_record, 5);
        layoutIds.put(R.layout.dialog_rate_change, 6);
        layoutIds.put(R.layout.dialog_record, 7);
        layoutIds.put(R.layout.dialog_record_type, 8);
        layoutIds.put(R.layout.fragment_about, 9);
        layoutIds.put(R.layout.fragment_activity_log, 10);
        layoutIds.put(R.layout.fragment_balance_overview, 11);
        layoutIds.put(R.layout.fragment_bookkeeping_pager, 12);
        layoutIds.put(R.layout.fragment_buyer, 13);
        layoutIds.put(R.layout.fragment_buyer_list, 14);
        layoutIds.put(R.layout.fragment_converter, 15);
        layoutIds.put(R.layout.fragment_dialog_filter, 16);
        layoutIds.put(R.layout.fragment_employee, 17);
        layoutIds.put(R.layout.fragment_employee_list, 18);
        layoutIds.put(R.layout.fragment_inapp_purchase, 19);
        layoutIds.put(R.layout.fragment_inventory, 20);
        layoutIds.put(R.layout.fragment_inventory_list, 21);
        layoutIds.put(R.layout.fragment_invitation, 22);
        layoutIds.put(R.layout.fragment_invoice, 23);
        layoutIds.put(R.layout.fragment_invoice_item, 24);
        layoutIds.put(R.layout.fragment_invoice_list, 25);
        layoutIds.put(R.layout.fragment_notification_list, 26);
        layoutIds.put(R.layout.fragment_overview, 27);
        layoutIds.put(R.layout.fragment_payable, 28);
        layoutIds.put(R.layout.fragment_payable_list, 29);
        layoutIds.put(R.layout.fragment_payable_payment, 30);
        layoutIds.put(R.layout.fragment_payment, 31);
        layoutIds.put(R.layout.fragment_presence_list, 32);
        layoutIds.put(R.layout.fragment_presence_list_pager, 33);
        layoutIds.put(R.layout.fragment_profile, 34);
        layoutIds.put(R.layout.fragment_rate, 35);
        layoutIds.put(R.layout.fragment_receivable, 36);
        layoutIds.put(R.layout.fragment_receivable_list, 37);
        layoutIds.put(R.layout.fragment_record_list, 38);
        layoutIds.put(R.layout.fragment_report_list, 39);
        layoutIds.put(R.layout.fragment_view_pager, 40);
        layoutIds.put(R.layout.fragment_work_day_list, 41);
    }

    /**
     * Builds a new list on each call holding one instance of the androidx base-adapters mapper;
     * the capacity of 1 matches that single entry.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Resolves a binding for one inflated root view. For example, R.layout.fragment_rate maps to
     * 35, so the tag must equal "layout/fragment_rate_0" and the result is a new
     * RateListBindingImpl; any other tag throws an IllegalArgumentException naming fragment_rate
     * and the received tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A result of 0 means the id is not in the table, because that is SparseIntArray's default
        // for missing keys.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only known layouts reach the tag check. For any other id the view's tag is never read
        // and the method returns null.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A known layout whose root has no tag counts as an error rather than a miss, so it
            // throws a plain RuntimeException instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Binding classes are paired by case number, not derived from the layout name. For
            // example, fragment_buyer yields BuyerFormBinding while fragment_invoice_item yields
            // InvoiceItemFormBindingImpl. Check the case before renaming either side.
            switch (localizedLayoutId) {
                // Each case either returns a new binding or throws, so no case falls through and
                // no break is needed. The literal's equals is called on the tag, so a tag that is
                // not a String never matches and throws.
                case 1:
                    // The continuous-capture activity is bound with BarcodeScanBinding, a class
                    // name that does not come from the layout name.
                    if ("layout/activity_continuous_capture_0".equals(tag)) {
                        return new BarcodeScanBinding(bindingComponent, view);
                    }
                    // This message carries the layout name and the received tag. The same layout
                    // tagged with a different suffix, for example _1 in place of _0, ends up here.
                    throw new IllegalArgumentException("The tag for activity_continuous_capture is invalid. Received: " + tag);
                case 2:
                    // activity_converter is bound with ActivityMainBinding. The converter fragment
                    // in case 15 uses ConverterFragmentBinding instead.
                    if ("layout/activity_converter_0".equals(tag)) {
                        return new ActivityMainBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_converter is invalid. Received: " + tag);
                case 3:
                    // activity_introduction is bound with SignInBinding.
                    if ("layout/activity_introduction_0".equals(tag)) {
                        return new SignInBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_introduction is invalid. Received: " + tag);
                case 4:
                    // The account and export dialogs in cases 4 and 5 construct Impl classes,
                    // while the rate-change and record dialogs in cases 6 and 7 construct non-Impl
                    // ones; each case names its class exactly.
                    if ("layout/dialog_account_0".equals(tag)) {
                        return new AccountDialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_account is invalid. Received: " + tag);
                case 5:
                    if ("layout/dialog_export_record_0".equals(tag)) {
                        return new ExportDialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_export_record is invalid. Received: " + tag);
                case 6:
                    // dialog_rate_change uses RateChangeBinding, which is distinct from
                    // RateListBindingImpl used for fragment_rate in case 35.
                    if ("layout/dialog_rate_change_0".equals(tag)) {
                        return new RateChangeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_rate_change is invalid. Received: " + tag);
                case 7:
                    // dialog_record pairs with RecordEntryBinding and dialog_record_type with
                    // RecordTypeBindingImpl. The record list in case 38 uses a third class,
                    // RecordsLoadingBinding.
                    if ("layout/dialog_record_0".equals(tag)) {
                        return new RecordEntryBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_record is invalid. Received: " + tag);
                case 8:
                    if ("layout/dialog_record_type_0".equals(tag)) {
                        return new RecordTypeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_record_type is invalid. Received: " + tag);
                case 9:
                    if ("layout/fragment_about_0".equals(tag)) {
                        return new AboutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
                case 10:
                    // fragment_activity_log is bound with ActivityRewardBindingImpl.
                    if ("layout/fragment_activity_log_0".equals(tag)) {
                        return new ActivityRewardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_activity_log is invalid. Received: " + tag);
                case 11:
                    // fragment_balance_overview is bound with PieChartAccountBinding, while
                    // fragment_overview in case 27 uses OverviewBinding.
                    if ("layout/fragment_balance_overview_0".equals(tag)) {
                        return new PieChartAccountBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_balance_overview is invalid. Received: " + tag);
                case 12:
                    // The bookkeeping pager uses BookkeepingBinding, and the generic
                    // fragment_view_pager in case 40 uses TabsBinding.
                    if ("layout/fragment_bookkeeping_pager_0".equals(tag)) {
                        return new BookkeepingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_bookkeeping_pager is invalid. Received: " + tag);
                case 13:
                    if ("layout/fragment_buyer_0".equals(tag)) {
                        // This is the non-Impl BuyerFormBinding. Case 24 uses the separate
                        // InvoiceItemFormBindingImpl.
                        return new BuyerFormBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_buyer is invalid. Received: " + tag);
                case 14:
                    // The buyer list pairs with BuyerListBinding, which is separate from
                    // BuyerFormBinding in case 13.
                    if ("layout/fragment_buyer_list_0".equals(tag)) {
                        return new BuyerListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_buyer_list is invalid. Received: " + tag);
                case 15:
                    if ("layout/fragment_converter_0".equals(tag)) {
                        return new ConverterFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_converter is invalid. Received: " + tag);
                case 16:
                    // fragment_dialog_filter is bound with DashboardFilterBinding.
                    if ("layout/fragment_dialog_filter_0".equals(tag)) {
                        return new DashboardFilterBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dialog_filter is invalid. Received: " + tag);
                case 17:
                    // The employee detail layout uses the non-Impl EmployeeDetailBinding, while
                    // the employee list in case 18 uses EmployeeListBindingImpl.
                    if ("layout/fragment_employee_0".equals(tag)) {
                        return new EmployeeDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_employee is invalid. Received: " + tag);
                case 18:
                    if ("layout/fragment_employee_list_0".equals(tag)) {
                        return new EmployeeListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_employee_list is invalid. Received: " + tag);
                case 19:
                    // fragment_inapp_purchase is bound with PricingPlansBinding.
                    if ("layout/fragment_inapp_purchase_0".equals(tag)) {
                        return new PricingPlansBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_inapp_purchase is invalid. Received: " + tag);
                case 20:
                    if ("layout/fragment_inventory_0".equals(tag)) {
                        // fragment_inventory is bound with InventoryFormBinding. Its list layout in
                        // case 21 uses InventoryBinding.
                        return new InventoryFormBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_inventory is invalid. Received: " + tag);
                case 21:
                    if ("layout/fragment_inventory_list_0".equals(tag)) {
                        return new InventoryBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_inventory_list is invalid. Received: " + tag);
                case 22:
                    if ("layout/fragment_invitation_0".equals(tag)) {
                        // fragment_invitation constructs InviteeBindingImpl.
                        return new InviteeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_invitation is invalid. Received: " + tag);
                case 23:
                    if ("layout/fragment_invoice_0".equals(tag)) {
                        // The three invoice layouts, cases 23 to 25, use InvoiceBindingImpl,
                        // InvoiceItemFormBindingImpl and the non-Impl InvoiceListBinding, in that
                        // order.
                        return new InvoiceBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_invoice is invalid. Received: " + tag);
                case 24:
                    if ("layout/fragment_invoice_item_0".equals(tag)) {
                        return new InvoiceItemFormBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_invoice_item is invalid. Received: " + tag);
                case 25:
                    if ("layout/fragment_invoice_list_0".equals(tag)) {
                        return new InvoiceListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_invoice_list is invalid. Received: " + tag);
                case 26:
                    if ("layout/fragment_notification_list_0".equals(tag)) {
                        return new NotificationListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_notification_list is invalid. Received: " + tag);
                case 27:
                    if ("layout/fragment_overview_0".equals(tag)) {
                        return new OverviewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_overview is invalid. Received: " + tag);
                case 28:
                    if ("layout/fragment_payable_0".equals(tag)) {
                        // fragment_payable uses PayableFragmentBinding, and its list in case 29
                        // uses PayableListBinding; neither shares a class with the payment layouts
                        // in cases 30 and 31.
                        return new PayableFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_payable is invalid. Received: " + tag);
                case 29:
                    if ("layout/fragment_payable_list_0".equals(tag)) {
                        return new PayableListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_payable_list is invalid. Received: " + tag);
                case 30:
                    if ("layout/fragment_payable_payment_0".equals(tag)) {
                        // fragment_payable_payment uses PaymentBinding, while fragment_payment in
                        // case 31 uses ReceivablePaymentBindingImpl. These are two distinct imported
                        // classes, so do not merge the cases.
                        return new PaymentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_payable_payment is invalid. Received: " + tag);
                case 31:
                    if ("layout/fragment_payment_0".equals(tag)) {
                        return new ReceivablePaymentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_payment is invalid. Received: " + tag);
                case 32:
                    if ("layout/fragment_presence_list_0".equals(tag)) {
                        return new PresenceListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_presence_list is invalid. Received: " + tag);
                case 33:
                    if ("layout/fragment_presence_list_pager_0".equals(tag)) {
                        // The pager variant of the presence list has its own class,
                        // PresencePagerBinding, separate from case 32.
                        return new PresencePagerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_presence_list_pager is invalid. Received: " + tag);
                case 34:
                    if ("layout/fragment_profile_0".equals(tag)) {
                        // fragment_profile constructs ProfileBindingImpl.
                        return new ProfileBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
                case 35:
                    if ("layout/fragment_rate_0".equals(tag)) {
                        // fragment_rate is bound with RateListBindingImpl, not RateChangeBinding
                        // from case 6.
                        return new RateListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_rate is invalid. Received: " + tag);
                case 36:
                    if ("layout/fragment_receivable_0".equals(tag)) {
                        // fragment_receivable is bound with ReceivableFormBindingImpl, while its list
                        // layout in case 37 uses ReceivablesBindingImpl.
                        return new ReceivableFormBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_receivable is invalid. Received: " + tag);
                case 37:
                    if ("layout/fragment_receivable_list_0".equals(tag)) {
                        return new ReceivablesBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_receivable_list is invalid. Received: " + tag);
                case 38:
                    if ("layout/fragment_record_list_0".equals(tag)) {
                        // fragment_record_list is bound with RecordsLoadingBinding.
                        return new RecordsLoadingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_record_list is invalid. Received: " + tag);
                case 39:
                    if ("layout/fragment_report_list_0".equals(tag)) {
                        return new ReportListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_report_list is invalid. Received: " + tag);
                case 40:
                    if ("layout/fragment_view_pager_0".equals(tag)) {
                        // fragment_view_pager is bound with TabsBinding.
                        return new TabsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_view_pager is invalid. Received: " + tag);
                // Case 41 is the highest number in the table, so a new layout would take 42 in
                // both the static block and this switch.
                case 41:
                    if ("layout/fragment_work_day_list_0".equals(tag)) {
                        // fragment_work_day_list is bound with ContentListBinding, which shares no
                        // class with the presence layouts in cases 32 and 33.
                        return new ContentListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_work_day_list is invalid. Received: " + tag);
            }
        }
        // Reached only for layout ids missing from the table, or for a table value with no case.
        // The caller gets null rather than an exception.
        return null;
    }

    /**
     * Overload for several root views. No layout in the table is bound through it, so every path
     * that does not throw returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] viewArr, int layoutId) {
        // The conditions are ordered so that a null or empty array stops the check before
        // viewArr[0] is read. Only the first view's tag is examined. For example, an empty array
        // with a known id returns null, while a known id whose first view has no tag throws.
        if (viewArr != null && viewArr.length != 0 && layoutIds.get(layoutId) > 0 && viewArr[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        // This also covers a known layout whose first view is tagged; no binding is built here.
        return null;
    }
}
