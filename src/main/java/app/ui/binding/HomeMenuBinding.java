/*
 * Declares the home menu's three buttons, four cards, title, subtitle and five labels as public
 * final fields, plus a protected UpgradeViewModel. The constructor only stores the views it is
 * handed. Nothing in this class assigns mViewModel, so it stays null unless a subclass sets it
 * through its setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.UpgradeViewModel;

public abstract class HomeMenuBinding extends ViewDataBinding {

    public final Button btnPrimary;
    public final Button btnSecondary;
    public final Button btnTertiary;
    public final CardView cardFirst;
    public final CardView cardSecond;
    public final CardView cardThird;
    public final CardView cardFourth;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;

    /**
     * Protected and not final, so the implementing binding can store and read the model; it starts
     * out null.
     */
    protected UpgradeViewModel mViewModel;

    /**
     * Arguments are stored by position, so a subclass that passes two Buttons or TextViews in
     * another order compiles but fills the wrong fields.
     */
    protected HomeMenuBinding(final Object bindingComponent, final View root, final int localFieldCount, final Button btnPrimaryParam, final Button btnSecondaryParam, final Button btnTertiaryParam, final CardView cardFirstParam, final CardView cardSecondParam, final CardView cardThirdParam, final CardView cardFourthParam, final TextView titleTextParam, final TextView subtitleTextParam, final TextView labelOneParam, final TextView labelTwoParam, final TextView labelThreeParam, final TextView labelFourParam, final TextView labelFiveParam) {
        super(bindingComponent, root, localFieldCount);
        this.btnPrimary = btnPrimaryParam;
        this.btnSecondary = btnSecondaryParam;
        this.btnTertiary = btnTertiaryParam;
        this.cardFirst = cardFirstParam;
        this.cardSecond = cardSecondParam;
        this.cardThird = cardThirdParam;
        this.cardFourth = cardFourthParam;
        this.titleText = titleTextParam;
        this.subtitleText = subtitleTextParam;
        this.labelOne = labelOneParam;
        this.labelTwo = labelTwoParam;
        this.labelThree = labelThreeParam;
        this.labelFour = labelFourParam;
        this.labelFive = labelFiveParam;
    }

    /**
     * Abstract, so callers can hand over the model through this type without knowing the concrete
     * binding class.
     */
    public abstract void setViewModel(UpgradeViewModel viewModel);

}
