/*
 * Declares the typed views of the receivables screen, an add button, a ConstraintLayout and a
 * RecyclerView, for a subclass to fill. The constructor hands the binding component, root and
 * observed field count to ViewDataBinding before storing the three views.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ReceivablesBinding extends ViewDataBinding {
  public final FloatingActionButton addButton;

  public final ConstraintLayout contentLayout;

  public final RecyclerView listView;

  protected ReceivablesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton addButton,
      ConstraintLayout contentLayout, RecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.contentLayout = contentLayout;
    this.listView = listView;
  }
}
