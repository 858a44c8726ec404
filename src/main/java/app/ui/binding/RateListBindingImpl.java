/*
 * Creates the rate list binding from a LinearLayout root. mapBindings fills a three-slot array
 * from the id table, with slot 0 as the root, and the RecyclerView and loading layout are passed
 * to the parent. Nothing is bound, so the single dirty bit only records that the first rebind is
 * still pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import org.valdator.bangla.taka.converter.activity.R;

public class RateListBindingImpl extends RateListBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The ids differ from the parent's field names: rlRateLoading lands in slot 1 as
    // loadingLayout, and lvRateList lands in slot 2 as rateList.
    sViewsWithIds.put(R.id.rlRateLoading, 1);
    sViewsWithIds.put(R.id.lvRateList, 2);
  }

  // views
  @NonNull
  private final LinearLayout listContainer;

  private long mDirtyFlags = -1L;

  public RateListBindingImpl(
      @NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private RateListBindingImpl(
      DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
    );
    this.listContainer = (android.widget.LinearLayout) bindings[0];
    this.listContainer.setTag(null);
    setRootTag(root);
    markAllDirty();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public void markAllDirty() {
    synchronized(this) {
      // With no variables, 0x1 is the only bit, and executeBindings simply clears it.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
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
}
