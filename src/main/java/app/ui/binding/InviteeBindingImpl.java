/*
 * Builds the invitation binding from an inflated view tree. mapBindings uses a static id-to-slot
 * table to collect the views into an array, and the constructor hands those slots to the abstract
 * parent in the parent's parameter order. No variables are bound, so the dirty flag only records
 * whether the first rebind has run: the constructor marks everything dirty, and executeBindings
 * just clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import org.valdator.bangla.taka.converter.activity.R;

public class InviteeBindingImpl extends InviteeBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each entry maps a view id to its slot in the bindings array. Slot 0 holds the root scroll
    // view, so the array size passed to mapBindings is 7.
    sViewsWithIds.put(R.id.tvInvitationIntro, 1);
    sViewsWithIds.put(R.id.tvTypeInviteeEmail, 2);
    sViewsWithIds.put(R.id.etInviteeEmail, 3);
    sViewsWithIds.put(R.id.btnEmailInvitee, 4);
    sViewsWithIds.put(R.id.tvInviteeListTitle, 5);
    sViewsWithIds.put(R.id.rvInviteeList, 6);
  }

  // views
  @NonNull
  private final NestedScrollView scrollView;

  /**
   * -1 sets every bit, so hasPendingBindings reports true even before markAllDirty runs.
   */
  private long mDirtyFlags = -1L;

  public InviteeBindingImpl(
      @NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private InviteeBindingImpl(
      DataBindingComponent bindingComponent,
      View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
    );
    this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
    this.scrollView.setTag(null);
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
