/*
 * Binds the inventory screen layout without any observed data. The constructor maps the layout's
 * views into a three-slot array, hands them to the parent as typed fields, then marks everything
 * dirty so one rebind runs. In that rebind, executeBindings only clears the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.valdator.bangla.taka.converter.activity.R;

public class InventoryBinding extends BaseInventoryBinding {

  /**
   * Maps view IDs to slots in the mapped array. Slot 0 is absent here and holds the root
   * ConstraintLayout, cast that way below.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.inventoryList, 1);
    sViewsWithIds.put(R.id.fabAddInventory, 2);
  }

  public InventoryBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private InventoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FloatingActionButton) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (RecyclerView) bindings[1]
    );
    this.inventoryLayout.setTag(null);
    setRootTag(root);
    markDirtyAll();
  }

  public void markDirtyAll() {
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with every bit set, but markDirtyAll in the constructor replaces it with 0x1 before any
   * rebind. Field initializers run right after the parent constructor returns, so the constructor
   * body's assignment wins.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
