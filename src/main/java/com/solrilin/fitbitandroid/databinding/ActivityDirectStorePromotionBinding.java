/*
 * Typed handle for the activity_direct_store_promotion layout. Nine final fields give callers
 * direct access to the countdown timer, title, close image, two lists, the legal links and the
 * term text. The constructor only stores the views it receives and registers zero observable
 * fields; the Impl subclass supplies those views from the mapped tree. bind and inflate go through
 * ViewDataBinding with this layout's id and cast the result to this type.
 */
package com.solrilin.fitbitandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.andexert.library.RippleView;
import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;
import com.solrilin.fitbitandroid.customViews.timerview.TimerView;

import androidx.databinding.DataBindingComponent;
import unnamed.bf1;

public abstract class ActivityDirectStorePromotionBinding extends ViewDataBinding {

    /**
     * Filled from the view with id dsCountdownTimer.
     */
    public final TimerView timerView;

    public final GilRoyW700TextView titleText;

    /**
     * Filled from imgCloseDS.
     */
    public final AppCompatImageView closeImage;

    public final RippleView privacyPolicyView;

    /**
     * Filled from rvDirectStore; benefitList below comes from rvDirectStoreBenefit.
     */
    public final RecyclerView directStoreList;

    public final RecyclerView benefitList;

    public final View separatorView;

    public final RippleView termAndConditionsView;

    public final GilRoyW400TextView termText;

    /**
     * The separateView argument is stored in separatorView. The parameter order differs from the
     * Impl's slot order, so callers must pass views by position exactly as listed here.
     */
    public ActivityDirectStorePromotionBinding(DataBindingComponent bindingComponent, View root, TimerView timerView, GilRoyW700TextView titleText, AppCompatImageView closeImage, RippleView privacyPolicyView, RecyclerView directStoreList, RecyclerView benefitList, View separateView, RippleView termAndConditionsView, GilRoyW400TextView termText) {
        super(bindingComponent, root, 0);
        this.timerView = timerView;
        this.titleText = titleText;
        this.closeImage = closeImage;
        this.privacyPolicyView = privacyPolicyView;
        this.directStoreList = directStoreList;
        this.benefitList = benefitList;
        this.separatorView = separateView;
        this.termAndConditionsView = termAndConditionsView;
        this.termText = termText;
    }

    public static ActivityDirectStorePromotionBinding bind(@NonNull View view) {
        DataBinderMapperImpl mapper = bf1.a;
        // The cast throws ClassCastException if the view's layout maps to a binding of another
        // class.
        return (ActivityDirectStorePromotionBinding) ViewDataBinding.bind(null, view, R.layout.activity_direct_store_promotion);
    }

    @NonNull
    public static ActivityDirectStorePromotionBinding inflate(@NonNull LayoutInflater inflater) {
        DataBinderMapperImpl mapper = bf1.a;
        // Inflates with no parent and without attaching, so the caller adds getRoot() to its
        // hierarchy.
        return (ActivityDirectStorePromotionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_direct_store_promotion, null, false, null);
    }
}
