/*
 * Binds the account pie chart report layout to ReportBinding. A static table assigns eighteen
 * layout ids to slots 1 to 18, and mapBindings fills a nineteen-slot array from the inflated root.
 * The private constructor casts each slot to its widget type and hands the views to the base in
 * the base's parameter order, while slot 0, a NestedScrollView, stays in this class. One dirty
 * flag, set by invalidateAll and cleared by executeBindings, tracks pending rebinds, and no view
 * is updated when bindings run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import org.valdator.bangla.taka.converter.activity.R;

public class PieChartAccountBinding extends ReportBinding {

  // view id -> index in the bindings array
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow the order of the puts, 1 through 18, with no gaps or repeats; a new view
    // needs a new slot and a larger array size in the public constructor.
    sViewsWithIds.put(R.id.spInterval, 1);
    sViewsWithIds.put(R.id.tvAccount, 2);
    sViewsWithIds.put(R.id.sp_account, 3);
    sViewsWithIds.put(R.id.btnAddAccount, 4);
    sViewsWithIds.put(R.id.tvTitleCredit, 5);
    sViewsWithIds.put(R.id.tvCredit, 6);
    sViewsWithIds.put(R.id.tvCurrencyCredit, 7);
    sViewsWithIds.put(R.id.tvTitleDebit, 8);
    sViewsWithIds.put(R.id.tvDebit, 9);
    sViewsWithIds.put(R.id.tvCurrencyDebit, 10);
    sViewsWithIds.put(R.id.tvTitleBalance, 11);
    sViewsWithIds.put(R.id.tvBalance, 12);
    sViewsWithIds.put(R.id.tvCurrencyBalance, 13);
    sViewsWithIds.put(R.id.pie_chart_container, 14);
    sViewsWithIds.put(R.id.pie_chart, 15);
    sViewsWithIds.put(R.id.tvPieTitle, 16);
    sViewsWithIds.put(R.id.pie_chart_hint_credit, 17);
    sViewsWithIds.put(R.id.pie_chart_hint_debit, 18);
  }
  // views
  @androidx.annotation.NonNull
  private final androidx.core.widget.NestedScrollView scrollView;

  public PieChartAccountBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
  }
  private PieChartAccountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Each of slots 1 to 18 is passed exactly once, in the order ReportBinding expects: slot 4
      // (R.id.btnAddAccount) goes first as an ImageButton and slot 15 (R.id.pie_chart) second as a
      // PieChart. Thirteen arguments are TextViews, so a swap among them still compiles and wires
      // the wrong label.
      super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (com.github.mikephil.charting.charts.PieChart) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[3]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // Field initializers have already run, so this replaces the all-ones start value with 0x1;
        // hasPendingBindings stays true until executeBindings resets the flag to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
