/*
 * Holds a records RecyclerView and a RelativeLayout as final public fields; a subclass resolves
 * both views and passes them, list first, to the protected constructor, which only stores them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

public abstract class RecordsListBaseBinding extends androidx.databinding.ViewDataBinding {
  // views
  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView recordsList;
  @androidx.annotation.NonNull
  public final RelativeLayout loadingLayout;

  protected RecordsListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recordsList,
                                   RelativeLayout loadingLayout
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recordsList = recordsList;
    this.loadingLayout = loadingLayout;
  }

}
