/*
 * Abstract data-binding holder for the record entry form. It keeps the amount field, date button,
 * record-type container, two labels and a background view, plus a record-type model that
 * getViewModel returns once a subclass's setViewModel has stored it, and null before that.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.RecordTypeViewModel;

public abstract class BaseRecordEntryBinding extends ViewDataBinding {

  public final EditText etRecordAmount;

  public final ImageButton btnPickDate;

  public final LinearLayout layoutRecordTypes;

  public final TextView tvAccountLabel;

  public final TextView tvNoteLabel;

  public final View viewRecBackground;

  protected RecordTypeViewModel viewModel;

  /**
   * The date button comes first here although etRecordAmount is declared first, so subclasses must
   * follow this parameter order.
   */
  protected BaseRecordEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnPickDate, LinearLayout layoutRecordTypes,
      EditText etRecordAmount, TextView tvAccountLabel,
      TextView tvNoteLabel, View viewRecBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPickDate = btnPickDate;
    this.layoutRecordTypes = layoutRecordTypes;
    this.etRecordAmount = etRecordAmount;
    this.tvAccountLabel = tvAccountLabel;
    this.tvNoteLabel = tvNoteLabel;
    this.viewRecBackground = viewRecBackground;
  }

  public abstract void setViewModel(RecordTypeViewModel viewModel);

  public RecordTypeViewModel getViewModel() {
      return viewModel;
  }
}
