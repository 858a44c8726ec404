/*
 * Abstract data-binding holder for a record detail form. A subclass maps its layout and passes the
 * two cards, five text inputs, root layout, image view and seven labels to the constructor, which
 * stores each in a final field. The detail model lives in a protected field that only the
 * subclass's setViewModel can fill, and getViewModel reads it back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.InstitutionProfileViewModel;

public abstract class BaseRecordDetailBinding extends ViewDataBinding {

  public final CardView cardRecordAmount;

  public final CardView cardRecordType;

  public final EditText etNote;

  public final EditText etPurchasePrice;

  public final EditText etQuantity;

  public final EditText etRecordAmount;

  public final EditText etUnitCost;

  public final ConstraintLayout detailLayout;

  public final ImageView imvInventory;

  public final TextView tvInventoryName;

  public final TextView tvLabelNine;

  public final TextView tvPhotoLabel;

  public final TextView tvPurchasePrice;

  public final TextView tvQuantity;

  public final TextView tvTakeInventoryPhoto;

  public final TextView tvUnitCost;

  /**
   * Null until a subclass's setViewModel stores a model here, because the abstract setter below
   * does not assign it.
   */
  protected InstitutionProfileViewModel viewModel;

  /**
   * Arguments arrive in parameter order, not field order. Views of the same type placed in swapped
   * positions would still compile and end up in the wrong fields.
   */
  protected BaseRecordDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardRecordAmount, CardView cardRecordType, EditText etNote,
      EditText etPurchasePrice, EditText etQuantity,
      EditText etRecordAmount, EditText etUnitCost,
      ConstraintLayout detailLayout, ImageView imvInventory,
      TextView tvInventoryName, TextView tvLabelNine, TextView tvPhotoLabel,
      TextView tvPurchasePrice, TextView tvQuantity,
      TextView tvTakeInventoryPhoto, TextView tvUnitCost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRecordAmount = cardRecordAmount;
    this.cardRecordType = cardRecordType;
    this.etNote = etNote;
    this.etPurchasePrice = etPurchasePrice;
    this.etQuantity = etQuantity;
    this.etRecordAmount = etRecordAmount;
    this.etUnitCost = etUnitCost;
    this.detailLayout = detailLayout;
    this.imvInventory = imvInventory;
    this.tvInventoryName = tvInventoryName;
    this.tvLabelNine = tvLabelNine;
    this.tvPhotoLabel = tvPhotoLabel;
    this.tvPurchasePrice = tvPurchasePrice;
    this.tvQuantity = tvQuantity;
    this.tvTakeInventoryPhoto = tvTakeInventoryPhoto;
    this.tvUnitCost = tvUnitCost;
  }

  /**
   * Each subclass decides how to store the model and whether to mark its bindings dirty.
   * getViewModel only sees what that implementation put in the field.
   */
  public abstract void setViewModel(InstitutionProfileViewModel viewModel);

  public InstitutionProfileViewModel getViewModel() {
      return viewModel;
  }
}
