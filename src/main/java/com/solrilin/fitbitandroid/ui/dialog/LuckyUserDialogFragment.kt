package com.solrilin.fitbitandroid.ui.dialog

import android.graphics.Paint
import android.os.Bundle
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.databinding.FragmentLuckyUserDialogBinding
import java.text.DecimalFormat
import java.util.Currency
import unnamed.AppUtils
import unnamed.BillingManager
import unnamed.CaseLambda
import unnamed.ClickDispatcher
import unnamed.CountdownTimerCoroutine
import android.content.ContextWrapper
import unnamed.FragmentViewModels
import unnamed.LambdaDispatcher
import unnamed.LazyViewModel
import unnamed.LiveDataObserver
import unnamed.LuckyClickListener
import unnamed.LuckyUserViewModel
import unnamed.PriceUtils
import unnamed.RemoteConfigDefaults
import unnamed.SkuDetailsUtils
import unnamed.TrackingManager
import unnamed.ViewHelpers
import unnamed.ViewModelFactoryLambda
import unnamed.ViewModelScopes

class LuckyUserDialogFragment : Hilt_LuckyUserDialogFragment<FragmentLuckyUserDialogBinding>() {
    @JvmField
    var adCallback: LambdaDispatcher? = null

    @JvmField
    var trackingManager: TrackingManager? = null

    @JvmField
    var dismissCallback: (() -> Unit)? = null

    lateinit var billingClientManager: BillingManager

    lateinit var appPref: AppPreference

    @JvmField
    val viewModelLazy: LazyViewModel = FragmentViewModels.createViewModelLazy(
        this,
        LuckyUserViewModel::class,
        ViewModelFactoryLambda(this, 0),
        ViewModelFactoryLambda(this, 1),
        ViewModelFactoryLambda(this, 2)
    )

    override fun setupViews(savedInstanceState: Bundle?) {
        var key = ""
        try {
            key = RemoteConfigDefaults.luckyDSPackage.second as String
        } catch (e: Exception) {
            // keeps the empty key when the configured value is missing
        }
        val productDetail = billingClientManager.skuDetailsLiveData.value?.firstOrNull {
            it.skuDetails.sku == key
        }
        binding?.apply {
            val originalPriceTv = originalPriceText
            val laterBtnTv = laterText
            val closeBtnTv = closeText
            closeBtnTv.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            laterBtnTv.paintFlags = Paint.UNDERLINE_TEXT_FLAG

            originalPriceTv.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG

            productDetail?.apply {
                val priceLabel = try {
                    val price = SkuDetailsUtils.getPriceAmount(skuDetails)
                    val symbol: String? = Currency.getInstance(SkuDetailsUtils.getCurrencyCode(skuDetails)).symbol
                    (symbol ?: "$") + DecimalFormat("#,##0.##").format(price)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                    SkuDetailsUtils.getFormattedPrice(skuDetails)
                }
                priceText.text = priceLabel
                originalPriceTv.text = PriceUtils.formatOriginalPrice(skuDetails, 20)
            }

            val remainingTimerTime = appPref.remainingDsLuckyTimer
            if (remainingTimerTime > 0L) {
                val viewModel = viewModelLazy.value as LuckyUserViewModel
                viewModel.countdownJob?.cancel(null)
                viewModel.countdownJob = AppUtils.launch(
                    ViewModelScopes.viewModelScope(viewModel),
                    null,
                    null,
                    CountdownTimerCoroutine(remainingTimerTime, viewModel, null),
                    3
                )
            } else {
                val viewModel = viewModelLazy.value as LuckyUserViewModel
                viewModel.countdownJob?.cancel(null)
                viewModel.countdownData.value = null
            }

            confirmButton.setOnClickListener(ClickDispatcher(8, productDetail, this@LuckyUserDialogFragment))
            laterButton.setOnClickListener(LuckyClickListener(this@LuckyUserDialogFragment, 0))
            closeBtnTv.setOnClickListener(LuckyClickListener(this@LuckyUserDialogFragment, 1))
            laterBtnTv.setOnClickListener(LuckyClickListener(this@LuckyUserDialogFragment, 2))
        }
        (viewModelLazy.value as LuckyUserViewModel).countdownLiveData.observe(
            this,
            LiveDataObserver(CaseLambda(this, 25), 0.toByte())
        )
    }

    override fun onStart() {
        context?.let { fragmentContext ->
            dialog?.let { ViewHelpers.applyDialogLayout(it, fragmentContext as ContextWrapper) }
            dialog?.setCanceledOnTouchOutside(false)
        }
        if (appPref.dsLuckyStartTime == 0L) {
            appPref.setDsLuckyStartTime(System.currentTimeMillis())
        }
        super.onStart()
    }
}
