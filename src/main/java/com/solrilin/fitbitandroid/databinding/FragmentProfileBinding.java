/*
 * Gives typed access to the profile screen's views plus a ProfileViewModel slot. The views are
 * four images, two RelativeLayouts, five plain divider views and seven text views. The constructor
 * stores each view in a final field and tells ViewDataBinding to reserve one observable local
 * field. The view model is read through getViewModel, while setViewModel has no body here and must
 * come from a subclass. inflate builds a new detached tree from fragment_profile and bind wraps an
 * existing root. Both read bf1.a first and cast the result they get back from ViewDataBinding.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;
import unnamed.ProfileViewModel;

public abstract class FragmentProfileBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView backImage;
    @NonNull
    public final AppCompatImageView avatarImage;
    @NonNull
    public final GilRoyW400TextView nameText;
    @NonNull
    public final AppCompatImageView editImage;
    @NonNull
    public final AppCompatImageView settingsImage;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final RelativeLayout bottomLayout;
    /**
     * The five dividers are kept as plain View references, stored in the same order the
     * constructor receives them.
     */
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final View divider3;
    @NonNull
    public final View divider4;
    @NonNull
    public final View divider5;
    @NonNull
    public final GilRoyW400TextView label1Text;
    @NonNull
    public final GilRoyW400TextView label2Text;
    @NonNull
    public final GilRoyW400TextView label3Text;
    @NonNull
    public final GilRoyW600TextView valueText;
    @NonNull
    public final GilRoyW400TextView label4Text;
    @NonNull
    public final GilRoyW400TextView label5Text;
    /**
     * The constructor does not assign this field, and nothing in this class does, so it stays null
     * until a value is stored in it from elsewhere.
     */
    public ProfileViewModel mViewModel;

    /**
     * Returns the field as is, so callers must handle null before a view model has been assigned.
     */
    @Nullable
    public ProfileViewModel getViewModel() {
        return mViewModel;
    }

    public FragmentProfileBinding(DataBindingComponent _bindingComponent, View _root, AppCompatImageView backImage,
            AppCompatImageView avatarImage, GilRoyW400TextView nameText, AppCompatImageView editImage,
            AppCompatImageView settingsImage, RelativeLayout topLayout, RelativeLayout bottomLayout,
            View divider1, View divider2, View divider3, View divider4, View divider5,
            GilRoyW400TextView label1Text, GilRoyW400TextView label2Text,
            GilRoyW400TextView label3Text, GilRoyW600TextView valueText, GilRoyW400TextView label4Text,
            GilRoyW400TextView label5Text) {
        // Passing 1 reserves one observable local field slot in ViewDataBinding, unlike the other
        // bindings in this package, which pass 0.
        super(_bindingComponent, _root, 1);
        this.backImage = backImage;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.editImage = editImage;
        this.settingsImage = settingsImage;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.label1Text = label1Text;
        this.label2Text = label2Text;
        this.label3Text = label3Text;
        this.valueText = valueText;
        this.label4Text = label4Text;
        this.label5Text = label5Text;
    }

    /**
     * No body here, so a concrete subclass must supply how a new view model is taken in.
     */
    public abstract void setViewModel(ProfileViewModel viewModel);

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // makes sure the shared binder mapper is loaded
        DataBinderMapperImpl mapper = bf1.a;
        // Builds a fresh view tree on each call, and with a null parent and no attach, the caller
        // must place the root itself. The returned binding has no view model until one is
        // assigned.
        return (FragmentProfileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_profile, null, false, null);
    }

    public static FragmentProfileBinding bind(@NonNull View view) {
        // makes sure the shared binder mapper is loaded
        DataBinderMapperImpl mapper = bf1.a;
        // Wraps views already inflated from fragment_profile rather than creating new ones.
        return (FragmentProfileBinding)ViewDataBinding.bind(null, view, R.layout.fragment_profile);
    }
}
