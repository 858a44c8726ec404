/*
 * Binds the records layout to RecordsListBaseBinding. R.id.rlLoadingRecList and R.id.records_list
 * get slots 1 and 2, and mapBindings fills a three-slot array. The constructor passes the list and
 * the RelativeLayout to the base and keeps the LinearLayout root from slot 0. A dirty flag records
 * pending rebinds; executeBindings clears it and changes no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.valdator.bangla.taka.converter.activity.R;

public class RecordsLoadingBinding extends RecordsListBaseBinding {

  // view id -> index in the bindings array
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rlLoadingRecList, 1);
    sViewsWithIds.put(R.id.records_list, 2);
  }
  // views
  @androidx.annotation.NonNull
  private final LinearLayout rootLayout;

  public RecordsLoadingBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private RecordsLoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The base takes the list first, so slot 2 comes before slot 1 here even though the id table
      // puts the layout first.
      super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            ,(RelativeLayout) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers have already run, so this replaces the all-ones start value with 0x1
        // and asks for a rebind; hasPendingBindings reports true until executeBindings resets the
        // flag to 0.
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
