/*
 * Exposes the single RecyclerView of a record list layout as a final public field, stored once by
 * a subclass through the protected constructor after the base binding is built.
 */
package app.ui.binding;

import android.view.View;

public abstract class RecordListBaseBinding extends androidx.databinding.ViewDataBinding {
  // views
  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected RecordListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

}
