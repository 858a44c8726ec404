/*
 * Holds final references to the twenty-one views of a transaction form: text views, frames, icons,
 * a row layout and detail texts. A subclass hands them in along with the local field count, and
 * the ViewDataBinding superclass is set up first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("all")
public abstract class TransactionFormBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountView;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final FrameLayout fifthFrame;

  @NonNull
  public final TextView detailFive;

  @NonNull
  public final TextView detailFour;

  @NonNull
  public final FrameLayout fourthFrame;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final TextView detailOne;

  @NonNull
  public final TextView detailThree;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView detailTwo;

  @NonNull
  public final FrameLayout thirdFrame;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final TextView subtitleView;

  /**
   * sixthFrame has no matching icon; icons exist only for the first four frames.
   */
  @NonNull
  public final FrameLayout sixthFrame;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  /**
   * The parameter order groups views by kind (text views first, then frames, icons and details)
   * and differs from the assignment order below. A subclass must therefore pass arguments by this
   * signature; two views of the same type swapped in the call would still compile and bind the
   * wrong view.
   */
  protected TransactionFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountView, TextView subtitleView, TextView titleView, FrameLayout firstFrame,
      FrameLayout secondFrame, FrameLayout thirdFrame, FrameLayout fourthFrame,
      FrameLayout fifthFrame, FrameLayout sixthFrame, ImageView firstIcon, ImageView secondIcon,
      ImageView thirdIcon, ImageView fourthIcon, TextView valueView, LinearLayout rowLayout,
      TextView labelView, TextView detailOne, TextView detailTwo, TextView detailThree,
      TextView detailFour, TextView detailFive) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is set only here and is final, so its reference cannot be replaced later.
    this.amountView = amountView;
    this.firstFrame = firstFrame;
    this.firstIcon = firstIcon;
    this.fifthFrame = fifthFrame;
    this.detailFive = detailFive;
    this.detailFour = detailFour;
    this.fourthFrame = fourthFrame;
    this.fourthIcon = fourthIcon;
    this.detailOne = detailOne;
    this.detailThree = detailThree;
    this.secondFrame = secondFrame;
    this.secondIcon = secondIcon;
    this.detailTwo = detailTwo;
    this.thirdFrame = thirdFrame;
    this.thirdIcon = thirdIcon;
    this.labelView = labelView;
    this.rowLayout = rowLayout;
    this.subtitleView = subtitleView;
    this.sixthFrame = sixthFrame;
    this.titleView = titleView;
    this.valueView = valueView;
  }
}
