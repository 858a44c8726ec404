/*
 * Binds the pricing plans screen to an UpgradeViewModel, showing three prices from the model's
 * LiveData and routing five button clicks back to the model. Price changes arrive through
 * onFieldChange, which sets one dirty bit per LiveData slot, while setViewModel and invalidateAll
 * set wider bits and request a rebind. executeBindings takes and clears the flags under the lock,
 * then re-registers and reads only the LiveData whose bits are set. It writes the affected texts
 * and, on a full refresh, the click listeners. onClick, from ClickActions, maps each source id to
 * a model method.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import org.valdator.bangla.taka.converter.activity.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.click.ClickActions;
import app.ui.click.ClickListener;
import app.viewmodel.UpgradeViewModel;

/**
 * Binds the pricing plans screen. Dirty bits: 1 = ad-free price, 2 = enterprise price, 4 = pro price,
 * 8 = view model, 16 = full refresh including click listeners.
 */
public class PricingPlansBinding extends HomeMenuBinding implements ClickActions {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views located by id are placed at array slots 10 to 20; slots 0 to 9 hold the root and
        // the other views that mapBindings fills in.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvBkFree, 10);
        sViewsWithIds.put(R.id.tvStatusFree, 11);
        sViewsWithIds.put(R.id.cvBkAdFree, 12);
        sViewsWithIds.put(R.id.tvStatusAdFree, 13);
        sViewsWithIds.put(R.id.tvValidityAdFree, 14);
        sViewsWithIds.put(R.id.cvBkPro, 15);
        sViewsWithIds.put(R.id.tvStatusPro, 16);
        sViewsWithIds.put(R.id.tvValidityPro, 17);
        sViewsWithIds.put(R.id.cvBkEnterprise, 18);
        sViewsWithIds.put(R.id.tvStatusEnterprise, 19);
        sViewsWithIds.put(R.id.tvValidityEnterprise, 20);
    }

    /**
     * Listener with source id 4, attached to btnTertiary; onClick turns it into subscribePro.
     */
    private final View.OnClickListener tertiaryClickListener;
    private final NestedScrollView mScrollView;
    private final Button mPrimaryButton;
    /**
     * Source id 1, attached to mPrimaryButton; onClick calls openSubscriptionOnGooglePlay.
     */
    private final View.OnClickListener mPrimaryButtonListener;
    private final Button mSecondaryButton;
    /**
     * Source id 2, attached to mSecondaryButton; onClick calls onBrowseWebsiteClicked.
     */
    private final View.OnClickListener mSecondaryButtonListener;
    /**
     * Shows the ad-free price formatted with pricing_info_inapp.
     */
    private final TextView mFreePriceText;
    /**
     * Shows the pro price formatted with pricing_info.
     */
    private final TextView mAdFreePriceText;
    /**
     * Shows the enterprise price string unformatted, or null when there is no model or no value.
     */
    private final TextView mProValidityText;
    /**
     * Source id 5, attached to btnSecondary; onClick calls subscribeEnterprise.
     */
    private final View.OnClickListener btnSecondaryListener;
    /**
     * Source id 3, attached to btnPrimary; onClick calls purchaseAdFree.
     */
    private final View.OnClickListener btnPrimaryListener;
    /**
     * Shows the enterprise price formatted with pricing_info.
     */
    private final TextView mEnterpriseValidityText;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the
     * full-refresh bit 16.
     */
    private long mDirtyFlags = -1L;

    public PricingPlansBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {

        // 21 slots: the root and views at 0 to 9, plus the eleven id-mapped views at 10 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    private PricingPlansBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // 3 observed fields, one for each LiveData slot 0 to 2 used with
        // updateLiveDataRegistration. The remaining arguments hand the superclass its buttons,
        // cards, status texts and validity texts in its positional order.
        super(bindingComponent, root, 3,
                (Button) bindings[3], (Button) bindings[8], (Button) bindings[5], (CardView) bindings[12],
                (CardView) bindings[18], (CardView) bindings[10],
                (CardView) bindings[15], (TextView) bindings[13],
                (TextView) bindings[19], (TextView) bindings[11], (TextView) bindings[16],
                (TextView) bindings[14], (TextView) bindings[20], (TextView) bindings[17]
        );
        // mapBindings has already located these views, so their tags are cleared.
        btnPrimary.setTag(null);
        btnSecondary.setTag(null);
        btnTertiary.setTag(null);
        mScrollView = (NestedScrollView) bindings[0];
        mScrollView.setTag(null);
        mPrimaryButton = (Button) bindings[1];
        mPrimaryButton.setTag(null);
        mSecondaryButton = (Button) bindings[2];
        mSecondaryButton.setTag(null);
        mFreePriceText = (TextView) bindings[4];
        mFreePriceText.setTag(null);
        mAdFreePriceText = (TextView) bindings[6];
        mAdFreePriceText.setTag(null);
        mProValidityText = (TextView) bindings[7];
        mProValidityText.setTag(null);
        mEnterpriseValidityText = (TextView) bindings[9];
        mEnterpriseValidityText.setTag(null);
        setRootTag(root);
        // listeners
        tertiaryClickListener = new ClickListener(this, 4);
        // Listeners are built before invalidateAll, so they exist when the first bit-16 pass
        // attaches them. Each carries the source id that onClick switches on.
        mSecondaryButtonListener = new ClickListener(this, 2);
        btnSecondaryListener = new ClickListener(this, 5);
        btnPrimaryListener = new ClickListener(this, 3);
        mPrimaryButtonListener = new ClickListener(this, 1);
        // Sets only bit 16, which every mask in executeBindings includes, so the first pass reads
        // all three prices and attaches all listeners.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: bits already set are dropped, but bit 16 alone selects every
            // block.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Handles slot 0, the ad-free price LiveData: fieldId 0 sets bit 1 and returns true so a
     * rebind follows, and any other fieldId is ignored.
     */
    private boolean onFreeStatusChanged(LiveData FreeStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 1, the enterprise price LiveData, by setting bit 2.
     */
    private boolean onAdFreeStatusChanged(LiveData AdFreeStatus1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 2, the pro price LiveData, by setting bit 4.
     */
    private boolean onProStatusChanged(LiveData ProStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 ad-free price, 1 enterprise price, 2 pro price. Unknown
        // slots report no change.
        switch (localFieldId) {
            // Example: a new ad-free price arrives as localFieldId 0 with fieldId 0, which sets
            // bit 1. The next executeBindings sees dirtyFlags 1, which passes only the 0x1f and
            // 0x19 checks. Only mFreePriceText is rewritten, and the listeners are left alone.
            case 0:
                return onFreeStatusChanged((LiveData) object, fieldId);
            case 1:
                return onAdFreeStatusChanged((LiveData) object, fieldId);
            case 2:
                return onProStatusChanged((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable UpgradeViewModel Model) {
        // Bit 8 makes the next pass re-register all three slots against the new model. Listeners
        // stay as they are, since bit 16 is not set. A null model unregisters the slots, and the
        // texts are then built from null values.
        this.mViewModel = Model;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(5);
        // Schedules a binding pass instead of running it now, so several changes can share one
        // executeBindings.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {

            // Because the flags are copied and then zeroed under the lock, changes that arrive
            // during binding set fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String freePriceInfo = null;
        String proPriceInfo = null;
        String adFreeStatusText = null;
        String adFreePriceInfo = null;
        // Read once, so the whole pass works with one model.
        UpgradeViewModel viewModel = this.mViewModel;
        // 0x1f is the union of all five bits, so any pending change enters this section.
        if ((0x1fL & dirtyFlags) != 0) {

            {
                // read String.format(mFreePriceText.getResources().getString(R.string.pricing_info_inapp), viewModel.getAdFreePrice().getValue())
                LiveData viewModelFreeStatus;
                // 0x19 = 16 | 8 | 1: a full refresh, a new model, or an ad-free price change.
                if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        viewModelFreeStatus = viewModel.getAdFreePrice();
                    } else {
                        viewModelFreeStatus = null;
                    }
                    // Registering even a null LiveData replaces the slot-0 observer, so a model
                    // swap stops updates from the old source.
                    updateLiveDataRegistration(0, viewModelFreeStatus);


                    String viewModelFreeStatusValue = null;
                    if (viewModelFreeStatus != null) {
                        viewModelFreeStatusValue = (String) viewModelFreeStatus.getValue();
                    }

                    String pricingInfoInapp = mFreePriceText.getResources().getString(R.string.pricing_info_inapp);

                    // The format string comes from resources; with no model or no value, the
                    // argument passed is null.
                    freePriceInfo = String.format(pricingInfoInapp, viewModelFreeStatusValue);
                }
            }
            {
                // read viewModel.getProPrice()
                LiveData viewModelProStatus;
                // 0x1c = 16 | 8 | 4: a full refresh, a new model, or a pro price change.
                if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        viewModelProStatus = viewModel.getProPrice();
                    } else {
                        viewModelProStatus = null;
                    }
                    // Slot 2 must match onFieldChange, which maps slot 2 to bit 4 and so back to
                    // the 0x1c block.
                    updateLiveDataRegistration(2, viewModelProStatus);


                    String viewModelProStatusValue = null;
                    if (viewModelProStatus != null) {
                        viewModelProStatusValue = (String) viewModelProStatus.getValue();
                    }

                    String pricingInfo = mAdFreePriceText.getResources().getString(R.string.pricing_info);

                    proPriceInfo = String.format(pricingInfo, viewModelProStatusValue);
                }
            }
            {
                // read viewModel.getEnterprisePrice()
                LiveData viewModelAdFreeStatus;
                // 0x1a = 16 | 8 | 2: a full refresh, a new model, or an enterprise price change.
                if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        viewModelAdFreeStatus = viewModel.getEnterprisePrice();
                    } else {
                        viewModelAdFreeStatus = null;
                    }
                    // Slot 1 maps back through onFieldChange to bit 2, the 0x1a block.
                    updateLiveDataRegistration(1, viewModelAdFreeStatus);


                    String viewModelAdFreeStatusValue = null;
                    if (viewModelAdFreeStatus != null) {
                        viewModelAdFreeStatusValue = (String) viewModelAdFreeStatus.getValue();
                    }
                    if (viewModelAdFreeStatusValue != null) {
                        // Kept unformatted for mProValidityText, while the same value is formatted
                        // below for mEnterpriseValidityText.
                        adFreeStatusText = viewModelAdFreeStatusValue.toString();
                    }

                    String pricingInfo = mEnterpriseValidityText.getResources().getString(R.string.pricing_info);

                    adFreePriceInfo = String.format(pricingInfo, viewModelAdFreeStatusValue);
                }
            }
        }
        // Listeners are attached only on a full refresh; onClick reads mViewModel at click time,
        // so a later setViewModel needs no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnPrimary.setOnClickListener(this.btnPrimaryListener);
            this.btnSecondary.setOnClickListener(this.btnSecondaryListener);
            this.btnTertiary.setOnClickListener(this.tertiaryClickListener);
            this.mPrimaryButton.setOnClickListener(this.mPrimaryButtonListener);
            this.mSecondaryButton.setOnClickListener(this.mSecondaryButtonListener);
        }
        // Each write uses the same mask as the read above, so a text is set only when its value
        // was recomputed. Otherwise the local would still be null and would blank the view.
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.mFreePriceText, freePriceInfo);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.mAdFreePriceText, proPriceInfo);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Both texts come from the enterprise price block.
            TextViewBindingAdapter.setText(this.mProValidityText, adFreeStatusText);
            TextViewBindingAdapter.setText(this.mEnterpriseValidityText, adFreePriceInfo);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        UpgradeViewModel viewModel = this.mViewModel;

        switch (sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openSubscriptionOnGooglePlay();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onBrowseWebsiteClicked();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.purchaseAdFree();
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.subscribePro();
                }
                break;
            }
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.subscribeEnterprise();
                }
                break;
            }
        }
    }
}
