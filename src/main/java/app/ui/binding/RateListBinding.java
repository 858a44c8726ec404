/*
 * Exposes a rate list RecyclerView and a loading RelativeLayout as final fields. Subclasses pass
 * both views and the local field count, which go to ViewDataBinding before the fields are set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("all")
public abstract class RateListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rateList;

  @NonNull
  public final RelativeLayout loadingLayout;

  protected RateListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rateList, RelativeLayout loadingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rateList = rateList;
    this.loadingLayout = loadingLayout;
  }
}
