/*
 * Holds typed references to the data-transfer screen's views: a back button, device name and
 * last-sync texts, a success list, a transfer row with its text and progress bar, and a download
 * row with its image and text. Instances come from inflating R.layout.activity_data_transfer or
 * binding an existing tree, and the concrete subclass supplies every view to the constructor in a
 * fixed order.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;

import unnamed.bf1;
import androidx.databinding.DataBindingComponent;

public abstract class ActivityDataTransferBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView imgDataTransferBack;

    @NonNull
    public final AppCompatImageView imgSignInGoogle;

    @NonNull
    public final LinearLayout linearDataTransfer;

    @NonNull
    public final LinearLayout linearDataTransferInfo;

    /**
     * Named like a linear layout but typed as RelativeLayout, which is what callers receive.
     */
    @NonNull
    public final RelativeLayout linearDownloadHealthConnect;

    @NonNull
    public final ProgressBar progressDataTransfer;

    @NonNull
    public final RecyclerView rvDataTransferSuccess;

    @NonNull
    public final GilRoyW400TextView txtDataTransfer;

    /**
     * Filled from R.id.txtDataTransferGGFitLastTimeSync; the field name differs in case from that
     * id.
     */
    @NonNull
    public final GilRoyW400TextView txtDataTransferGgfitLastTimeSync;

    @NonNull
    public final GilRoyW400TextView txtDataTransferLastTimeSync;

    @NonNull
    public final GilRoyW400TextView txtDataTransferNameDevice;

    @NonNull
    public final GilRoyW400TextView txtDownloadHealthConnect;

    /**
     * The subclass passes twelve views after the root in exactly this order, so reordering
     * parameters here must be matched there or fields receive the wrong views.
     */
    public ActivityDataTransferBinding(DataBindingComponent _bindingComponent, View _root,
                                       AppCompatImageView imgDataTransferBack,
                                       AppCompatImageView imgSignInGoogle, LinearLayout linearDataTransfer,
                                       LinearLayout linearDataTransferInfo, RelativeLayout linearDownloadHealthConnect,
                                       ProgressBar progressDataTransfer, RecyclerView rvDataTransferSuccess,
                                       GilRoyW400TextView txtDataTransfer, GilRoyW400TextView txtDataTransferGgfitLastTimeSync,
                                       GilRoyW400TextView txtDataTransferLastTimeSync, GilRoyW400TextView txtDataTransferNameDevice,
                                       GilRoyW400TextView txtDownloadHealthConnect) {
        // 0 observable local fields are watched by this binding.
        super(_bindingComponent, _root, 0);
        this.imgDataTransferBack = imgDataTransferBack;
        this.imgSignInGoogle = imgSignInGoogle;
        this.linearDataTransfer = linearDataTransfer;
        this.linearDataTransferInfo = linearDataTransferInfo;
        this.linearDownloadHealthConnect = linearDownloadHealthConnect;
        this.progressDataTransfer = progressDataTransfer;
        this.rvDataTransferSuccess = rvDataTransferSuccess;
        this.txtDataTransfer = txtDataTransfer;
        this.txtDataTransferGgfitLastTimeSync = txtDataTransferGgfitLastTimeSync;
        this.txtDataTransferLastTimeSync = txtDataTransferLastTimeSync;
        this.txtDataTransferNameDevice = txtDataTransferNameDevice;
        this.txtDownloadHealthConnect = txtDownloadHealthConnect;
    }

    @NonNull
    public static ActivityDataTransferBinding inflate(@NonNull LayoutInflater inflater) {
        // Reading the mapper makes sure it is set up before inflating.
        DataBinderMapperImpl mapper = bf1.a;
        // No parent and attachToParent false, so the caller attaches getRoot() itself; the final
        // null selects the default binding component.
        return (ActivityDataTransferBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_data_transfer, null,
                false, null);
    }

    public static ActivityDataTransferBinding bind(@NonNull View view) {
        // Reading the mapper makes sure it is set up before binding.
        DataBinderMapperImpl mapper = bf1.a;
        // Expects the root of a tree inflated from this layout.
        return (ActivityDataTransferBinding) ViewDataBinding.bind(null, view, R.layout.activity_data_transfer);
    }

}
