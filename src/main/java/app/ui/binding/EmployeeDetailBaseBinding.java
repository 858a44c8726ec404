/*
 * Declares the data-binding base for the employee detail screen: it holds final references to the
 * screen's views and the EmployeeViewModel last assigned. A concrete subclass maps the inflated
 * views into the constructor's arguments and implements setViewModel, which stores the model in
 * mVm so getViewModel can return it. The ViewDataBinding superclass receives the number of
 * observable fields the subclass tracks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.EmployeeViewModel;

public abstract class EmployeeDetailBaseBinding extends ViewDataBinding {

    public final Button btnDisplayDetail;

    public final CardView cvEmployeeAddress;

    public final EditText etEmployeeNid;

    public final EditText etEmployeeEmail;

    public final EditText etEmployeeId;

    public final EditText etEmployeeName;

    public final EditText etEmployeeMobile;

    public final EditText etEmployeeSalary;

    public final ConstraintLayout frameLayout;

    public final AppCompatImageView imvEmployeePhoto;

    public final AppCompatImageView imvEmployeeQrCode;

    public final LinearLayoutCompat llEmployeeMoreInfo;

    public final RelativeLayout llEmployeePhotoQrCode;

    public final LinearLayoutCompat llIdCard;

    public final TextView labelMoreInfo;

    public final TextView labelEmployee;

    public final TextView labelMoreInfoTwo;

    public final TextView labelMoreInfoThree;

    public final TextView labelMoreInfoFour;

    public final TextView tvEmployeeId;

    public final TextView tvIdCard;

    public final TextView tvIdCardInstruction;

    public final TextView tvTakeEmployeePhoto;

    /**
     * Written only by subclasses through setViewModel; it stays null until the first call, and
     * getViewModel returns it as is.
     */
    protected EmployeeViewModel mVm;

    /**
     * Passes the binding component, root view and number of observed fields to ViewDataBinding,
     * then stores each view without checks, so the subclass must supply them already cast to the
     * declared types and in this argument order.
     */
    protected EmployeeDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnDisplayDetail, CardView cvEmployeeAddress, EditText etEmployeeNid, EditText etEmployeeEmail, EditText etEmployeeId, EditText etEmployeeName, EditText etEmployeeMobile, EditText etEmployeeSalary, ConstraintLayout frameLayout, AppCompatImageView imvEmployeePhoto, AppCompatImageView imvEmployeeQrCode, LinearLayoutCompat llEmployeeMoreInfo, RelativeLayout llEmployeePhotoQrCode, LinearLayoutCompat llIdCard, TextView labelMoreInfo, TextView labelEmployee, TextView labelMoreInfoTwo, TextView labelMoreInfoThree, TextView labelMoreInfoFour, TextView tvEmployeeId, TextView tvIdCard, TextView tvIdCardInstruction, TextView tvTakeEmployeePhoto) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDisplayDetail = btnDisplayDetail;
        this.cvEmployeeAddress = cvEmployeeAddress;
        this.etEmployeeNid = etEmployeeNid;
        this.etEmployeeEmail = etEmployeeEmail;
        this.etEmployeeId = etEmployeeId;
        this.etEmployeeName = etEmployeeName;
        this.etEmployeeMobile = etEmployeeMobile;
        this.etEmployeeSalary = etEmployeeSalary;
        this.frameLayout = frameLayout;
        this.imvEmployeePhoto = imvEmployeePhoto;
        this.imvEmployeeQrCode = imvEmployeeQrCode;
        this.llEmployeeMoreInfo = llEmployeeMoreInfo;
        this.llEmployeePhotoQrCode = llEmployeePhotoQrCode;
        this.llIdCard = llIdCard;
        this.labelMoreInfo = labelMoreInfo;
        this.labelEmployee = labelEmployee;
        this.labelMoreInfoTwo = labelMoreInfoTwo;
        this.labelMoreInfoThree = labelMoreInfoThree;
        this.labelMoreInfoFour = labelMoreInfoFour;
        this.tvEmployeeId = tvEmployeeId;
        this.tvIdCard = tvIdCard;
        this.tvIdCardInstruction = tvIdCardInstruction;
        this.tvTakeEmployeePhoto = tvTakeEmployeePhoto;
    }

    /**
     * Implementations store the model in mVm and schedule a rebind so the form fields show its
     * values.
     */
    public abstract void setViewModel(EmployeeViewModel viewModel);

    public EmployeeViewModel getViewModel() {
        return mVm;
    }
}
