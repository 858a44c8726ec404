/*
 * Declares the export dialog's views as public final fields: radio buttons and groups for the
 * amount type and for five file and target choices, a container per filter section, a note input,
 * date and section labels, a loading frame, and the cancel and confirm text views. The constructor
 * only stores what it is given; ExportDialogBindingImpl supplies each view from its mapped array.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ExportDialogBinding extends ViewDataBinding {

    public final EditText noteFilterInput;
    public final RadioButton radioCreditAndDebit;
    /**
     * Filter sections are LinearLayouts; the impl fills them from the ids ending in
     * checkbox_container.
     */
    public final LinearLayout creditDebitContainer;
    public final RadioButton radioCredit;
    public final RadioButton radioDebit;
    public final LinearLayout noteContainer;
    public final LinearLayout recordTypeContainer;
    public final LinearLayout timeIntervalContainer;
    public final FrameLayout loadingFrame;
    public final LinearLayout recordTypeFilter;
    public final RadioButton radioCsvEmail;
    public final RadioButton radioCsvSdCard;
    public final RadioButton radioPdfEmail;
    public final RadioButton radioPdfPrinter;
    public final RadioButton radioPdfSdCard;
    /**
     * There are two separate RadioGroups, one for the amount type and one for the export method;
     * the impl maps them from rgAmountType and rgExportFileType.
     */
    public final RadioGroup amountTypeGroup;
    public final RadioGroup fileTypeGroup;
    public final TextView cancelButton;
    public final TextView confirmButton;
    public final TextView dateFromLabel;
    public final TextView dateToLabel;
    public final TextView titleLabel;
    public final TextView creditFilterLabel;
    public final TextView exportMethodsLabel;
    public final TextView timeIntervalLabel;
    /**
     * Typed as a plain View, so the impl's cast accepts whatever view sits at that id.
     */
    public final View backgroundView;

    /**
     * Parameters are taken by position. The impl's super call must list its casts in exactly this
     * order; two views of the same type swapped there still compile but land in the wrong fields.
     */
    protected ExportDialogBinding(final Object bindingComponent, final View root, final int localFieldCount, final EditText noteFilterInputParam, final RadioButton radioCreditAndDebitParam, final LinearLayout creditDebitContainerParam, final RadioButton radioCreditParam, final RadioButton radioDebitParam, final LinearLayout noteContainerParam, final LinearLayout recordTypeContainerParam, final LinearLayout timeIntervalContainerParam, final FrameLayout loadingFrameParam, final LinearLayout recordTypeFilterParam, final RadioButton radioCsvEmailParam, final RadioButton radioCsvSdCardParam, final RadioButton radioPdfEmailParam, final RadioButton radioPdfPrinterParam, final RadioButton radioPdfSdCardParam, final RadioGroup amountTypeGroupParam, final RadioGroup fileTypeGroupParam, final TextView cancelButtonParam, final TextView confirmButtonParam, final TextView dateFromLabelParam, final TextView dateToLabelParam, final TextView titleLabelParam, final TextView creditFilterLabelParam, final TextView exportMethodsLabelParam, final TextView timeIntervalLabelParam, final View backgroundViewParam) {
        // localFieldCount is passed straight to ViewDataBinding; the impl gives 0 because it
        // observes nothing.
        super(bindingComponent, root, localFieldCount);
        this.noteFilterInput = noteFilterInputParam;
        this.radioCreditAndDebit = radioCreditAndDebitParam;
        this.creditDebitContainer = creditDebitContainerParam;
        this.radioCredit = radioCreditParam;
        this.radioDebit = radioDebitParam;
        this.noteContainer = noteContainerParam;
        this.recordTypeContainer = recordTypeContainerParam;
        this.timeIntervalContainer = timeIntervalContainerParam;
        this.loadingFrame = loadingFrameParam;
        this.recordTypeFilter = recordTypeFilterParam;
        this.radioCsvEmail = radioCsvEmailParam;
        this.radioCsvSdCard = radioCsvSdCardParam;
        this.radioPdfEmail = radioPdfEmailParam;
        this.radioPdfPrinter = radioPdfPrinterParam;
        this.radioPdfSdCard = radioPdfSdCardParam;
        this.amountTypeGroup = amountTypeGroupParam;
        this.fileTypeGroup = fileTypeGroupParam;
        this.cancelButton = cancelButtonParam;
        this.confirmButton = confirmButtonParam;
        this.dateFromLabel = dateFromLabelParam;
        this.dateToLabel = dateToLabelParam;
        this.titleLabel = titleLabelParam;
        this.creditFilterLabel = creditFilterLabelParam;
        this.exportMethodsLabel = exportMethodsLabelParam;
        this.timeIntervalLabel = timeIntervalLabelParam;
        this.backgroundView = backgroundViewParam;
    }

}
