/*
 * Holds the three views of the inventory screen as final fields for a data-binding subclass: the
 * add button, the root constraint layout and the item list. The subclass maps its layout and hands
 * these views to this constructor once.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class BaseInventoryBinding extends ViewDataBinding {

  public final FloatingActionButton fabAddInventory;

  public final ConstraintLayout inventoryLayout;

  public final RecyclerView inventoryList;

  protected BaseInventoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fabAddInventory, ConstraintLayout inventoryLayout,
      RecyclerView inventoryList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabAddInventory = fabAddInventory;
    this.inventoryLayout = inventoryLayout;
    this.inventoryList = inventoryList;
  }
}
