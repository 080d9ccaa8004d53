/*
 * Binds one native ad list row. A container FrameLayout is filled with an inflated NativeAdView
 * whenever a NativeAdViewModel holding an ad is set. setVariable stores the model, sets a dirty
 * bit and requests a rebind. executeBindings then clears the container and, when an ad is present,
 * inflates the ad layout and hands the ad to bindNativeAd.
 */
package com.solrilin.fitbitandroid.databinding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.solrilin.fitbitandroid.R
import unnamed.NativeAdViewModel
import unnamed.bindNativeAd

class ItemWorkoutNativeAdBindingImpl private constructor(view: View, bindings: Array<out Any?>) : ItemWorkoutNativeAdBinding(view, 0, null) {
    // Bit 1: view model changed, bit 2: full rebind.
    @JvmField
    var _dirtyFlags: Long = -1L

    @JvmField
    val container: FrameLayout = bindings[0] as FrameLayout

    init {
        container.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Builds the binding array with one slot from the given root view.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 1, null, null))

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (_dirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    /**
     * Replaces all bits with 2, which lies inside the 3 mask, so the next pass rebinds.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            _dirtyFlags = 2L
        }
        requestRebind()
    }

    public override fun executeBindings() {
        var _flags: Long
        synchronized(this) {
            _flags = this._dirtyFlags
            this._dirtyFlags = 0L
        }
        var dirtyFlags: Long = _flags
        val nativeAdViewModel: NativeAdViewModel? = viewModel
        var nativeAdData: NativeAd? = null
        // A null view model leaves nativeAdData null, so the pass only empties the container.
        if ((dirtyFlags.and(3L)) != 0L && nativeAdViewModel != null) {
            nativeAdData = nativeAdViewModel.nativeAd
        }
        if ((dirtyFlags.and(3L)) != 0L) {
            val containerTyped: FrameLayout = container
            // Clears any earlier ad view first, so repeated binds never stack several ad views.
            containerTyped.removeAllViews()
            if (nativeAdData != null) {
                val context: Context = containerTyped.getContext()
                val layoutInflater: LayoutInflater = LayoutInflater.from(context)
                // The view is inflated without a parent and then added to the container. The
                // item_native_ads_workout layout's root must be a NativeAdView for the next cast.
                val inflatedView: View = layoutInflater.inflate(R.layout.item_native_ads_workout, null)
                val nativeAdViewClassAdView: NativeAdView = inflatedView as NativeAdView
                containerTyped.addView(nativeAdViewClassAdView)
                nativeAdViewClassAdView.bindNativeAd(nativeAdData)
            }
        }
    }

    /**
     * No observables are registered, so no field change needs a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, _internalCallbackObservable: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Every variable id is treated as the view model. The value must be a NativeAdViewModel or
     * null, or the cast throws.
     */
    public override fun setVariable(variableId: Int, variableValue: Any?): Boolean {
        mViewModel = variableValue as NativeAdViewModel?
        synchronized(this) {
            _dirtyFlags = _dirtyFlags.or(1L)
        }
        notifyPropertyChanged(3)
        requestRebind()
        return true
    }
}
