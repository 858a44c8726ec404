/*
 * Holds the 24 views of a filter panel as final public fields. There are five LinearLayouts, four
 * CheckBoxes, nine TextViews, a RadioGroup with three RadioButtons, one EditText and a plain
 * background View. Subclasses map their layout into an array and pass the cast views up through
 * the single constructor. The constructor stores each view as passed and forwards the binding
 * component, root and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FilterBaseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.RadioGroup amountTypeRadioGroup;
    @NonNull
    public final android.widget.TextView btnDateFrom;
    @NonNull
    public final android.widget.TextView btnDateTo;
    @NonNull
    public final android.widget.CheckBox checkCreditDebit;
    @NonNull
    public final android.widget.CheckBox checkNote;
    @NonNull
    public final android.widget.CheckBox checkRecordType;
    @NonNull
    public final android.widget.CheckBox checkTimeInterval;
    @NonNull
    public final android.widget.LinearLayout creditDebitContainer;
    /**
     * Typed as a plain View, so any view class fits here.
     */
    @NonNull
    public final android.view.View filterBackground;
    @NonNull
    public final android.widget.TextView filterTitle;
    /**
     * The only text input among these fields.
     */
    @NonNull
    public final android.widget.EditText noteInput;
    @NonNull
    public final android.widget.LinearLayout noteContainer;
    @NonNull
    public final android.widget.RadioButton radioCredit;
    @NonNull
    public final android.widget.RadioButton radioCreditAndDebit;
    @NonNull
    public final android.widget.RadioButton radioDebit;
    @NonNull
    public final android.widget.LinearLayout recordTypeContainer;
    /**
     * A LinearLayout, not a list widget such as RecyclerView.
     */
    @NonNull
    public final android.widget.LinearLayout recordTypeList;
    @NonNull
    public final android.widget.LinearLayout timeIntervalContainer;
    @NonNull
    public final android.widget.TextView btnMenuLeft;
    @NonNull
    public final android.widget.TextView btnMenuRight;
    @NonNull
    public final android.widget.TextView tvCreditDebit;
    @NonNull
    public final android.widget.TextView tvDateRange;
    @NonNull
    public final android.widget.TextView tvNoteFilter;
    @NonNull
    public final android.widget.TextView tvTypeFilter;

    /**
     * Parameter order differs from field order: for example, radioCreditAndDebit comes fourth,
     * ahead of creditDebitContainer, and filterBackground comes eleventh. Neighbours of the same
     * type, such as btnDateFrom and btnDateTo or the four CheckBoxes, would swap silently with no
     * cast error if a subclass passed them in the wrong order.
     */
    protected FilterBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RadioGroup amountTypeRadioGroup
        , android.widget.TextView btnDateFrom
        , android.widget.TextView btnDateTo
        , android.widget.RadioButton radioCreditAndDebit
        , android.widget.LinearLayout creditDebitContainer
        , android.widget.RadioButton radioCredit
        , android.widget.RadioButton radioDebit
        , android.widget.LinearLayout noteContainer
        , android.widget.LinearLayout recordTypeContainer
        , android.widget.LinearLayout timeIntervalContainer
        , android.view.View filterBackground
        , android.widget.CheckBox checkCreditDebit
        , android.widget.TextView btnMenuLeft
        , android.widget.TextView btnMenuRight
        , android.widget.CheckBox checkNote
        , android.widget.CheckBox checkRecordType
        , android.widget.LinearLayout recordTypeList
        , android.widget.CheckBox checkTimeInterval
        , android.widget.TextView filterTitle
        , android.widget.EditText noteInput
        , android.widget.TextView tvCreditDebit
        , android.widget.TextView tvDateRange
        , android.widget.TextView tvNoteFilter
        , android.widget.TextView tvTypeFilter
        ) {
        // ViewDataBinding sizes its table of observed fields from this count, and a subclass with
        // no observables, such as the dashboard filter, passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.amountTypeRadioGroup = amountTypeRadioGroup;
        this.btnDateFrom = btnDateFrom;
        this.btnDateTo = btnDateTo;
        this.radioCreditAndDebit = radioCreditAndDebit;
        this.creditDebitContainer = creditDebitContainer;
        this.radioCredit = radioCredit;
        this.radioDebit = radioDebit;
        this.noteContainer = noteContainer;
        this.recordTypeContainer = recordTypeContainer;
        this.timeIntervalContainer = timeIntervalContainer;
        this.filterBackground = filterBackground;
        this.checkCreditDebit = checkCreditDebit;
        this.btnMenuLeft = btnMenuLeft;
        this.btnMenuRight = btnMenuRight;
        this.checkNote = checkNote;
        this.checkRecordType = checkRecordType;
        this.recordTypeList = recordTypeList;
        this.checkTimeInterval = checkTimeInterval;
        this.filterTitle = filterTitle;
        this.noteInput = noteInput;
        this.tvCreditDebit = tvCreditDebit;
        this.tvDateRange = tvDateRange;
        this.tvNoteFilter = tvNoteFilter;
        this.tvTypeFilter = tvTypeFilter;
    }
}
