/*
 * Shows the limited-time offer dialog. It looks up the offered product by the id from remote
 * config defaults, renders the discounted and struck-through original prices, and runs a countdown
 * held in LuckyUserViewModel. The countdown's LiveData drives the timer text and closes the dialog
 * when it emits null. Billing and preferences come from the Hilt base class at attach. The first
 * onStart records when the offer began.
 */
package com.solrilin.fitbitandroid.ui.dialog

import android.graphics.Paint
import android.os.Bundle
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.databinding.FragmentLuckyUserDialogBinding
import java.text.DecimalFormat
import java.util.Currency
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.BillingManager
import android.content.ContextWrapper
import unnamed.LuckyClickListener
import unnamed.LuckyUserViewModel
import unnamed.PriceUtils
import unnamed.RemoteConfigDefaults
import unnamed.ViewHelpers
import unnamed.formatOriginalPrice
import unnamed.logException

class LuckyUserDialogFragment : Hilt_LuckyUserDialogFragment<FragmentLuckyUserDialogBinding>() {
    @JvmField
    var adCallback: ((Any?) -> Any?)? = null

    @JvmField
    var trackingManager: AnalyticsTracker? = null

    @JvmField
    var dismissCallback: (() -> Unit)? = null

    lateinit var billingClientManager: BillingManager

    lateinit var appPref: AppPreference

    /**
     * The view model is scoped to this fragment's store and created through the Hilt-aware factory
     * from the base class.
     */
    @JvmField
    val viewModelLazy: Lazy<LuckyUserViewModel> = createViewModelLazy(
        LuckyUserViewModel::class,
        { viewModelStore },
        { defaultViewModelCreationExtras },
        { defaultViewModelProviderFactory }
    )

    override fun setupView(savedInstanceState: Bundle?) {
        var key = ""
        // If the default is missing or not a String, the exception is swallowed and the key stays
        // as initialised.
        try {
            key = RemoteConfigDefaults.luckyDSPackage.second as String
        } catch (e: Exception) {
            // keeps the empty key when the configured value is missing
        }
        // This is null when the SKU LiveData has no value yet or no product id equals key. In that
        // case the prices are left unset and the buy button does nothing.
        val productDetail = billingClientManager.skuDetailsLiveData.value?.firstOrNull {
            it.skuDetails.productId == key
        }
        viewBinding?.apply {
            val originalPriceTv = txtPriceBefore
            val laterBtnTv = txtPolicy
            val closeBtnTv = txtTerm
            closeBtnTv.paintFlags = closeBtnTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            laterBtnTv.paintFlags = laterBtnTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG

            originalPriceTv.paintFlags = originalPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            productDetail?.apply {
                // The label is the currency symbol plus the price in "#,##0.##" format. For
                // example, 1234.5 in USD becomes "$1,234.5". An invalid currency code makes
                // Currency.getInstance throw, which falls back to PriceUtils.formatPrice.
                val priceLabel = try {
                    val price = PriceUtils.priceOf(skuDetails)
                    val symbol: String? = Currency.getInstance(PriceUtils.getCurrencyCode(skuDetails)).symbol
                    (symbol ?: "$") + DecimalFormat("#,##0.##").format(price)
                } catch (e: Exception) {
                    logException(e)
                    PriceUtils.formatPrice(skuDetails)
                }
                txtPriceAfter.text = priceLabel
                originalPriceTv.text = skuDetails.formatOriginalPrice(20)
            }

            val remainingTimerTime = appPref.remainingDsLuckyTimer
            // Any earlier countdown job is cancelled first, so reopening the dialog never runs two
            // countdowns at once.
            if (remainingTimerTime > 0L) {
                val viewModel = viewModelLazy.value as LuckyUserViewModel
                viewModel.countdownJob?.cancel(null)
                viewModel.countdownJob = viewModel.viewModelScope.launch {
                    viewModel.countdown(remainingTimerTime)
                }
            } else {
                val viewModel = viewModelLazy.value as LuckyUserViewModel
                viewModel.countdownJob?.cancel(null)
                viewModel.countdownData.value = null
            }

            btnGetNow.setOnClickListener {
                productDetail?.let { billingClientManager.launchBillingFlow(requireActivity(), it) }
            }
            imgCloseLuckyDs.setOnClickListener(LuckyClickListener(this@LuckyUserDialogFragment, 0))
            closeBtnTv.setOnClickListener(LuckyClickListener(this@LuckyUserDialogFragment, 1))
            laterBtnTv.setOnClickListener(LuckyClickListener(this@LuckyUserDialogFragment, 2))
        }
        (viewModelLazy.value as LuckyUserViewModel).countdownLiveData.observe(
            this,
            Observer { time ->
                // txtSub is bound to the layout's timerView; the offer closes when its time runs out.
                viewBinding?.txtSub?.text = time
                // Allowing state loss lets the dismissal go through even if the timer ends after
                // state was saved.
                if (time == null) dismissAllowingStateLoss()
            }
        )
    }

    override fun onStart() {
        context?.let { fragmentContext ->
            dialog?.let { ViewHelpers.applyDialogLayout(it, fragmentContext as ContextWrapper) }
            dialog?.setCanceledOnTouchOutside(false)
        }
        // Zero means no start time is stored, so only the first showing sets it, and later
        // openings keep the original start.
        if (appPref.dsLuckyStartTime == 0L) {
            appPref.setDsLuckyStartTime(System.currentTimeMillis())
        }
        super.onStart()
    }
}
