/*
 * Creates a record type entry binding from a FrameLayout root. It passes six located views into
 * the parent's constructor in the parent's parameter order, which differs from the slot order in
 * the id table. A view model can be stored, but executeBindings writes nothing to the views and
 * only clears the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import org.valdator.bangla.taka.converter.activity.R;

import app.viewmodel.RecordTypeViewModel;

public class RecordTypeBindingImpl extends BaseRecordEntryBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.vEditRecTypeBackground, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.current_record_types_list, 3);
    sViewsWithIds.put(R.id.new_record_type_title_input, 4);
    sViewsWithIds.put(R.id.btn_add_record_type, 5);
    sViewsWithIds.put(R.id.rec_type_menu_btn_right, 6);
  }

  // views
  @NonNull
  private final FrameLayout rootLayout;

  private long mDirtyFlags = -1L;

  public RecordTypeBindingImpl(
      @NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private RecordTypeBindingImpl(
      DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    // Slots are reordered to match the parent's parameters: the button from slot 5 comes first,
    // and the plain View from slot 1 comes last.
    super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
    );
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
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

  /**
   * Only assigns the inherited field. No dirty bit is set, and no rebind or property change is
   * requested.
   */
  @Override
  public void setViewModel(@Nullable RecordTypeViewModel viewModel) {
    this.viewModel = viewModel;

  }

  public void markAllDirty() {
    synchronized(this) {
      // 0x2 is the full-rebind bit. hasPendingBindings stays true until executeBindings zeroes the
      // flags.
      mDirtyFlags = 0x2L;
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
