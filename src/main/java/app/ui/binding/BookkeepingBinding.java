/*
 * Wires the bookkeeping layout to BookkeepingBaseBinding. A static table maps each layout view id
 * to a slot, and mapBindings fills a nine-slot array from the inflated root. The private
 * constructor casts slots 1 to 8 into the base fields and keeps slot 0 as the root layout. After
 * setup, one dirty flag tracks whether a rebind is pending; invalidateAll raises it and
 * executeBindings clears it without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import org.valdator.bangla.taka.converter.activity.R;

public class BookkeepingBinding extends BookkeepingBaseBinding {

  // view id -> index in the bindings array
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.coordinatorLayout, 1);
    sViewsWithIds.put(R.id.tlBookkeeping, 2);
    sViewsWithIds.put(R.id.vpBook, 3);
    sViewsWithIds.put(R.id.action_buttons_overlay, 4);
    sViewsWithIds.put(R.id.toolbar_shadow, 5);
    sViewsWithIds.put(R.id.right_action_menu, 6);
    sViewsWithIds.put(R.id.action_btn_add_debit, 7);
    sViewsWithIds.put(R.id.action_btn_add_credit, 8);
  }
  // views
  @androidx.annotation.NonNull
  private final RelativeLayout rootLayout;

  public BookkeepingBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
      // An array size of 9 covers slots 0 through 8; an id absent from the inflated layout leaves
      // its slot null.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }
  private BookkeepingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Argument order must match the base constructor, not slot order: R.id.action_btn_add_credit
      // is slot 8 and goes first as addCreditButton, while R.id.vpBook is slot 3 and goes last as
      // viewPager.
      super(bindingComponent, root, 0
            , (com.github.clans.fab.FloatingActionButton) bindings[8]
            , (com.github.clans.fab.FloatingActionButton) bindings[7]
            , (android.view.View) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (com.github.clans.fab.FloatingActionMenu) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (android.view.View) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared once mapping is done, and setRootTag then associates this
        // binding with root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs after the dirty-flag field initializer, so the all-ones start value is
        // replaced by 0x1 before a rebind is requested.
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
