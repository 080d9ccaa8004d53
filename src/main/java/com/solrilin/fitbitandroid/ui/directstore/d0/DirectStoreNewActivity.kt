/*
 * Runs the full-screen purchase offer. It reads an optional DirectStoreBundle.Data from the
 * intent, logs analytics, and wires the continue, close, terms, rating and back actions. In
 * updateItemsWithDiff the first shown product becomes selectedSku and sets the button label, trial
 * text and price text; continue buys that product. Every exit goes through finishOrOpenMain, and a
 * non-empty purchase list disables ads and exits the same way.
 */
package com.solrilin.fitbitandroid.ui.directstore.d0

import com.solrilin.fitbitandroid.ui.MainActivity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.solvaza.library.objects.SkuInfo
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.databinding.ActivityDirectStoreNewBinding
import com.solrilin.fitbitandroid.ui.directstore.DirectStoreBundle
import java.text.DecimalFormat
import java.util.Currency
import javax.inject.Inject
import unnamed.AdsManager
import unnamed.AdsSkuPayload
import unnamed.AnalyticsTracker
import unnamed.AppUtils2
import unnamed.BaseListAdapter
import unnamed.DirectStoreBenefit
import unnamed.DirectStoreBenefitItem
import unnamed.DirectStoreSkuBinder
import unnamed.ItemListAdapter
import unnamed.PeriodTextFormatter
import unnamed.PriceUtils
import unnamed.applySystemBarStyles
import unnamed.openRating

class DirectStoreNewActivity : Hilt_DirectStoreNewActivity<ActivityDirectStoreNewBinding>() {

    @Inject
    lateinit var optimizedAdsManager: AdsManager

    @Inject
    lateinit var appPreference: AppPreference
    /**
     * Null when the intent has no EXTRA_ACTION; finishOrOpenMain then opens the main screen.
     */
    var bundle: DirectStoreBundle.Data? = null
    /**
     * Set on each list update; while it is null, the continue button does nothing.
     */
    var selectedSku: SkuInfo? = null

    override fun setupView(savedInstanceState: Bundle?) {
        applySystemBarStyles(this, binding.rootLayout, true, true, 390)

        bundle = if (intent.hasExtra("EXTRA_ACTION")) {
            intent.getParcelableExtra<DirectStoreBundle.Data>("EXTRA_ACTION")
        } else {
            null
        }
        bundle?.action?.let { AnalyticsTracker.logDirectStoreOpen(it) }

        // System back takes the same exit path as the close button, not a plain finish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = finishOrOpenMain()
        })

        with(binding) {
            directStoreContinue.setOnRippleCompleteListener {
                selectedSku ?: return@setOnRippleCompleteListener
                this@DirectStoreNewActivity.purchase(this@DirectStoreNewActivity, selectedSku)
                AnalyticsTracker.logContinueClick()
            }

            closeButton.setOnRippleCompleteListener {
                finishOrOpenMain()
                AnalyticsTracker.logCloseClick()
            }

            termAndConditionsView.setOnRippleCompleteListener {
                openTermsOfUse()
            }

            imgStar.setOnClickListener {
                openRating(this@DirectStoreNewActivity)
                AnalyticsTracker.logStarClick()
            }

            // Lists every DirectStoreBenefit entry in declaration order, with nested scrolling
            // turned off.
            rvDirectStoreBenefit.apply {
                adapter = ItemListAdapter(
                    DirectStoreBenefit.entries
                        .map { DirectStoreBenefitItem(it) }
                        .toMutableList(),
                    1,
                )
                // Keeps a layout manager already set, for instance from the layout file.
                if (layoutManager == null) {
                    layoutManager = LinearLayoutManager(context)
                }
                isNestedScrollingEnabled = false
            }
        }
    }

    /**
     * The onboarding action and a missing action both lead to the main screen; any other action
     * just closes this screen.
     */
    fun finishOrOpenMain() {
        val action = bundle?.action
        if (action != null) {
            when (action) {
                AdsSkuPayload.ONBOARD -> {
                    openMainActivity()
                }

                else -> {
                    finish()
                }
            }
        } else {
            openMainActivity()
        }
    }

    override fun createAdapter(): BaseListAdapter = DirectStoreSkuBinder()

    override fun updateItems(purchaseList: List<SkuInfo>) {
        if (purchaseList.isNotEmpty()) {
            // Disable ads as user has purchased
            optimizedAdsManager.setEnabled(false)

            // Leaves as soon as a purchase is seen, so the offer is not kept open after buying.
            finishOrOpenMain()
        }
    }

    override fun updateItemsWithDiff(
        fullSkuDetail: List<SkuInfo>, showingSkuDetail: List<SkuInfo>,
    ) {
        // An empty list clears selectedSku and leaves the texts as they were.
        val lastSubSkuDetail = showingSkuDetail.firstOrNull()
        this.selectedSku = lastSubSkuDetail
        lastSubSkuDetail ?: return

        with(binding) {
            // Trial mode needs both the trial flag and a non-empty trialPeriod string.
            val isTrialDirectStore = lastSubSkuDetail.isTrial && lastSubSkuDetail.trialPeriod.isNotEmpty()

            if (isTrialDirectStore) {
                txtDirectStoreContinue.setText(R.string.start_free_trial)
                tvTrialDescription.visibility = android.view.View.VISIBLE
                val trialPeriod = PriceUtils.getTrialPeriod(lastSubSkuDetail.sku.skuDetails)
                val periodFormatter = PeriodTextFormatter(9)
                // Parse the ISO period and describe its largest non-zero unit
                val periodText = if (trialPeriod.isNotEmpty()) {
                    try {
                        val period = java.time.Period.parse(trialPeriod)
                        when {
                            period.years > 0 ->
                                periodFormatter.invoke(period.years, "year") as String

                            period.months > 0 ->
                                periodFormatter.invoke(period.months, "month") as String

                            period.days >= 7 && period.days % 7 == 0 ->
                                periodFormatter.invoke(period.days / 7, "week") as String

                            period.days > 0 ->
                                periodFormatter.invoke(period.days, "day") as String

                            else -> ""
                        }
                    } catch (e: Exception) {
                        AppUtils2.logException(e)
                        ""
                    }
                } else {
                    ""
                }
                tvTrialDescription.text = buildString {
                    append("FREE ")
                    append(periodText)
                    append(" Trial")
                }
            } else {
                txtDirectStoreContinue.setText(R.string.start_plan)
                tvTrialDescription.visibility = android.view.View.GONE
            }

            val skuDetails = lastSubSkuDetail.sku.skuDetails
            val priceRule: (Any?) -> Any? = { PriceUtils.priceOf(it as com.android.billingclient.api.ProductDetails) }
            // Uses the currency symbol, or "$" if it is empty, with grouping and up to two
            // decimals: 1234.5 becomes "1,234.5". Any failure is logged and leaves the price
            // blank, so the text starts with "/".
            val priceWithSign = try {
                val symbol = Currency.getInstance(PriceUtils.getCurrencyCode(skuDetails)).symbol ?: ""
                val currencySign = if (symbol.isEmpty()) "$" else symbol
                val priceValue = (priceRule.invoke(skuDetails) as Number).toDouble()
                currencySign + DecimalFormat("#,##0.##").format(priceValue)
            } catch (e: Exception) {
                AppUtils2.logException(e)
                ""
            }

            //set price with suffix period
            tvDescription.text = buildString {
                append(priceWithSign)
                append("/")
                // For example "$9.99/" followed by subscriptionPeriod, with the after string added
                // in trial mode.
                append(lastSubSkuDetail.subscriptionPeriod)
                if (isTrialDirectStore) {
                    append(" ")
                    append(getString(R.string.after))
                }
            }
        }
    }

    override fun isDirectStoreSettingScreen(): Boolean = true

    override fun getRecyclerView(): RecyclerView? = null

    /**
     * The lucky flag is only added while the preference reports a valid time. A failed start is
     * logged, and finishAffinity still closes this screen and the activities below it in the task
     * that share its affinity.
     */
    fun openMainActivity() {
        val isShowDirectStoreLucky = appPreference.isValidDsLuckyTime()
        try {
            val intent = Intent(this, MainActivity::class.java)
            if (isShowDirectStoreLucky) {
                intent.putExtra("EXTRA_SHOW_DS_LUCKY", true)
            }
            startActivity(intent)
        } catch (e: Exception) {
            AppUtils2.logException(e)
        }
        finishAffinity()
    }
}
