/*
 * Holds the views of the continuous-capture layout and offers static inflate methods. The views
 * are a barcode scanner view, a photo, a result layout and two texts. The one-argument inflate
 * fetches the default component and delegates to the two-argument one, which inflates the layout
 * with no parent and without attaching, then casts the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import org.valdator.bangla.taka.converter.activity.R;

public abstract class ContinuousCaptureBinding extends ViewDataBinding {

    @NonNull
    public final DecoratedBarcodeView barcodeScanner;

    @NonNull
    public final AppCompatImageView scanEmployeePhoto;

    @NonNull
    public final LinearLayoutCompat scanResultLayout;

    @NonNull
    public final TextView scanEmployeeName;

    @NonNull
    public final TextView scanEmployeeTime;

    protected ContinuousCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount
            , DecoratedBarcodeView barcodeScanner
            , AppCompatImageView scanEmployeePhoto
            , LinearLayoutCompat scanResultLayout
            , TextView scanEmployeeName
            , TextView scanEmployeeTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barcodeScanner = barcodeScanner;
        this.scanEmployeePhoto = scanEmployeePhoto;
        this.scanResultLayout = scanResultLayout;
        this.scanEmployeeName = scanEmployeeName;
        this.scanEmployeeTime = scanEmployeeTime;
    }

    @NonNull
    public static ContinuousCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        // The default binding component is fetched and passed on when delegating.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ContinuousCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The cast throws ClassCastException if the binding produced for
        // activity_continuous_capture is not a ContinuousCaptureBinding. With no parent and no
        // attach, the caller must place the root view into a hierarchy itself.
        return ((ContinuousCaptureBinding) inflateInternal(inflater, R.layout.activity_continuous_capture, (null), false, component));
    }
}
