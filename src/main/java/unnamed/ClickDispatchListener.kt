/*
 * Runs one of 30 click actions, chosen by the integer kind fixed at construction, on the single
 * target object also fixed there. Each branch casts target to the type its action needs, so kind
 * and target must be paired correctly when the listener is built, or the cast throws when the view
 * is clicked. Some branches act on app screens: finishing activities, closing dialogs, saving a
 * water portion or passing chosen dates back. The rest hand the click and the clicked view to a
 * static helper on the target's own class.
 */
package unnamed

import android.net.Uri
import android.view.View
import co.solvaza.library.views.customs.LoadingDSDialog
import co.solvaza.library.views.customs.LoadingDSDialogNoBinding
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.material.datepicker.MaterialDatePicker
import com.inmobi.media.G3
import com.inmobi.media.Mm
import com.inmobi.media.Nm
import com.mbridge.msdk.config.dynamic.baseview.ComponentButton
import com.mbridge.msdk.config.dynamic.baseview.ComponentFrameLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentGridView
import com.mbridge.msdk.config.dynamic.baseview.ComponentHorizontalScrollView
import com.mbridge.msdk.config.dynamic.baseview.ComponentImageView
import com.mbridge.msdk.config.dynamic.baseview.ComponentInduceClickView
import com.mbridge.msdk.config.dynamic.baseview.ComponentLinearLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentListView
import com.mbridge.msdk.config.dynamic.baseview.ComponentRelativeLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentScrollView
import com.mbridge.msdk.config.dynamic.baseview.ComponentTextView
import com.mbridge.msdk.config.dynamic.baseview.webview.ComponentWebView
import com.smaato.sdk.interstitial.view.InterstitialAdActivity
import com.smaato.sdk.richmedia.widget.ClosableView
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.data.local.entities.PortionType
import com.solrilin.fitbitandroid.ui.MainActivity
import com.solrilin.fitbitandroid.ui.choose_language.ChangeLanguageActivity
import com.solrilin.fitbitandroid.ui.directstore.DirectStoreSettingActivity
import com.solrilin.fitbitandroid.ui.directstore.d0.DirectStoreNewActivity
import com.solrilin.fitbitandroid.ui.directstore.discount.DSPromotionActivity
import com.solrilin.fitbitandroid.ui.history.water.views.DialogWaterChoosePortionBottomSheet
import com.solrilin.fitbitandroid.ui.onboarding.IntroHelpUsFragment
import com.solrilin.fitbitandroid.ui.onboarding.direct.two.DirectStoreSubscriptionTermsFragment
import com.solrilin.fitbitandroid.ui.sync.views.ChooseDateDialogFragment

/**
 * Click listener whose action is chosen by [kind]; [target] is the object the action works on.
 */
class ClickDispatchListener(val target: Any?, val kind: Int) : View.OnClickListener {
    /**
     * Only kind is inspected to pick the action; the clicked view is used only by the branches
     * that pass it on to a static helper.
     */
    override fun onClick(view: View) {
        // Any kind outside 0 to 28 falls through to the last branch, so no kind is a no-op.
        when (kind) {
            0 -> {
                // Target must be a HostActivity; it is both the context for opening the Uri and
                // the object given to the callback.
                val context = target as HostActivity
                val url = ""
                val uri = Uri.parse(url)
                // The callback is built with kind 4 and the same activity, so the open call and
                // its callback share one context.
                AppUtils.openUri(context, uri, ContextCallback(4, context))
            }
            1 -> {
                (target as ChangeLanguageActivity).finish()
            }
            2 -> {
                // The dates and the callback are read from the fragment when the click happens,
                // not captured when the listener was built.
                val fragment = target as ChooseDateDialogFragment
                val start = fragment.startDate
                // The callback fires only when both start and end are set; with either one
                // missing, the dialog still closes without reporting a range.
                if (start != null) {
                    if (fragment.endDate != null) {
                        fragment.callback?.let { callback ->
                            val end = fragment.endDate
                            callback.invoke(start, end!!)
                        }
                    }
                }
                // Dismissal runs on every path, including when the fragment has no callback.
                fragment.dismissAllowingStateLoss()
            }
            3 -> {
                // This and the other forwarding branches add nothing beyond the cast; the clicked
                // view and the target go straight to the class's static helper.
                ClosableView.a(target as ClosableView, view)
            }
            4 -> {
                // Kinds 4 to 15 each need a target of exactly the matching component class, or the
                // cast throws.
                ComponentButton.a(target as ComponentButton, view)
            }
            5 -> {
                ComponentFrameLayout.a(target as ComponentFrameLayout, view)
            }
            6 -> {
                ComponentGridView.a(target as ComponentGridView, view)
            }
            7 -> {
                ComponentHorizontalScrollView.a(target as ComponentHorizontalScrollView, view)
            }
            8 -> {
                ComponentImageView.a(target as ComponentImageView, view)
            }
            9 -> {
                ComponentInduceClickView.a(target as ComponentInduceClickView, view)
            }
            10 -> {
                ComponentLinearLayout.a(target as ComponentLinearLayout, view)
            }
            11 -> {
                ComponentListView.a(target as ComponentListView, view)
            }
            12 -> {
                ComponentRelativeLayout.a(target as ComponentRelativeLayout, view)
            }
            13 -> {
                ComponentScrollView.a(target as ComponentScrollView, view)
            }
            14 -> {
                ComponentTextView.a(target as ComponentTextView, view)
            }
            15 -> {
                ComponentWebView.a(target as ComponentWebView, view)
            }
            16 -> {
                // Close handling runs before finish and uses the activity's ads manager and the
                // source from its store data, which may be null.
                val activity = target as DSPromotionActivity
                StoreAdsHelper.handleClose(activity.optimizedAdsManager, activity, activity.directStoreData?.source)
                activity.finish()
            }
            17 -> {
                val fragment = target as DialogWaterChoosePortionBottomSheet
                // The custom amount is taken as text from the input field when the button is
                // clicked.
                val input = fragment.requireBinding().customAmountInput.text.toString()
                // An empty field skips both saving and notifying; the sheet is still dismissed
                // below.
                if (input.isNotEmpty()) {
                    val amount = input.toFloat()
                    val viewModel = fragment.viewModel
                    // Custom portions are saved under the localized custom-portion label from
                    // resources.
                    val name = fragment.resources.getString(R.string.msg_portion_custom)
                    // Saving runs in a coroutine on the view model's scope with its io dispatcher,
                    // so this call returns without waiting for the write.
                    AppUtils.launchCoroutine(
                        ViewModelScopes.scopeOf(viewModel),
                        viewModel.dispatchers.io,
                        null,
                        SavePortionBlock(viewModel, amount, name, null, 1),
                        2
                    )
                    // The listener is told right after the launch, so the save may not have
                    // finished yet; it receives the typed amount, 1 and PortionType.CUSTOM.
                    fragment.onPortionSelected?.invoke(WaterPortion(amount, 1, PortionType.CUSTOM))
                }
                fragment.dismissAllowingStateLoss()
            }
            18 -> {
                (target as DirectStoreNewActivity).handleContinue()
            }
            19 -> {
                (target as DirectStoreSettingActivity).finish()
            }
            // Back is sent through the host activity's dispatcher; if the fragment has no
            // activity, the safe calls make this do nothing.
            20 -> {
                (target as DirectStoreSubscriptionTermsFragment).activity?.onBackPressedDispatcher?.dispatchBack()
            }
            21 -> {
                G3.a(target as G3, view)
            }
            22 -> {
                InterstitialAdActivity.d(target as InterstitialAdActivity, view)
            }
            23 -> {
                (target as IntroHelpUsFragment).viewModel.onContinue()
            }
            24 -> {
                // Both loading dialog variants are closed through closeDialog with true rather
                // than being dismissed directly.
                val dialog = target as LoadingDSDialog
                dialog.closeDialog(true)
            }
            25 -> {
                val dialog = target as LoadingDSDialogNoBinding
                dialog.closeDialog(true)
            }
            26 -> {
                val activity = target as MainActivity
                // The helper gets the activity, its support fragment manager and a
                // MainActivityAction of kind 13 bound to the same activity.
                val helper = activity.luckyDSHelper
                val fragmentManager = activity.getSupportFragmentManager()
                helper.show(activity, fragmentManager, MainActivityAction(activity, 13))
            }
            27 -> {
                MaterialDatePicker.d(target as MaterialDatePicker, view)
            }
            28 -> {
                MaxNativeAdView.b(target as MaxNativeAd, view)
            }
            else -> {
                // Any other kind, negatives included, lands here and needs an Nm target.
                Mm.a(target as Nm, view)
            }
        }
    }
}
