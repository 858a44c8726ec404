/*
 * Holds direct references to the views of an entry screen: a header, a summary card, a search
 * field, two icons, a content layout, a list, two spinners and five labels. A subclass resolves
 * the views and hands them to the protected constructor. The constructor passes the binding
 * component, root and observed-field count to ViewDataBinding, then stores each view in a final
 * field so screens can reach it without findViewById.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AddEntryBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView headerText;

    @NonNull
    public final CardView summaryCard;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final Spinner firstSpinner;

    @NonNull
    public final Spinner secondSpinner;

    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final TextView label3;

    @NonNull
    public final TextView label4;

    @NonNull
    public final TextView label5;

    protected AddEntryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView headerText
            , CardView summaryCard
            , EditText searchInput
            , ImageView leftIcon
            , ImageView rightIcon
            , LinearLayout contentLayout
            , RecyclerView itemList
            , Spinner firstSpinner
            , Spinner secondSpinner
            , TextView label1
            , TextView label2
            , TextView label3
            , TextView label4
            , TextView label5
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.summaryCard = summaryCard;
        this.searchInput = searchInput;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.contentLayout = contentLayout;
        this.itemList = itemList;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
    }
}
