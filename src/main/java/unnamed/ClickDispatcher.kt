/*
 * Routes clicks from many views through one listener class, using an integer kind to pick the
 * receiver, cast from obj, and its handler. Some kinds forward to a static handler on another view
 * class together with the clicked view. App kinds move the onboarding steps forward, send events
 * to view models, close dialogs and tooltips, or show an ad before leaving a screen. The caller
 * must pair each kind with an object of the matching class, or the cast throws.
 */
package unnamed

import android.view.View
import com.bytedance.sdk.openadsdk.activity.single.TTWebsiteActivity
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.inmobi.media.S3
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView
import com.mbridge.msdk.config.dynamic.baseview.cusview.SoundImageView
import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate
import com.smaato.sdk.core.ui.WatermarkImageButton
import com.smaato.sdk.nativead.view.NativeAdRendererImpl
import com.smaato.sdk.nativead.view.RendererHelper
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.ui.onboarding.OnboardActivity
import com.solrilin.fitbitandroid.ui.onboarding.v2.OnboardOneFragment
import com.solrilin.fitbitandroid.ui.onboarding.v2.OnboardThreeFragment
import com.solrilin.fitbitandroid.ui.onboarding.v2.OnboardTwoFragment
import com.solrilin.fitbitandroid.ui.profile.UpdateProfileDialogFragment
import com.solrilin.fitbitandroid.ui.profile.UpdateUnitDialogFragment
import com.solrilin.fitbitandroid.ui.setting.SettingFragment
import com.solrilin.fitbitandroid.ui.workout.views.VideoLessonDetailActivity

class ClickDispatcher(
    @JvmField val obj: Any?, @JvmField val kind: Int
) : View.OnClickListener {
    /**
     * Any kind outside 0 to 23 falls to the final branch.
     */
    override fun onClick(v: View?) {
        when (kind) {
            // Handlers on other view classes get the target and the clicked view.
            0 -> MoreOfferContainerView.c(obj as MoreOfferContainerView, v)

            1 -> NativeAdRendererImpl.b(obj as NativeAdRendererImpl, v)

            2 -> {
                val activity = obj as OnboardActivity
                // Advances the onboarding flow one step; the last step asks for a rating.
                when (activity.currentStep.ordinal) {
                    0 -> {
                        activity.currentStep = OnboardStep.TWO
                        val controller = AppExtensions.findNavController(activity, R.id.onboardContainer)
                        if (controller != null) {
                            AppExtensions.navigateSafely(controller, NavAction(R.id.action_intro_one_to_two))
                        }
                    }

                    1 -> {
                        activity.currentStep = OnboardStep.THREE
                        val controller = AppExtensions.findNavController(activity, R.id.onboardContainer)
                        if (controller != null) {
                            AppExtensions.navigateSafely(controller, NavAction(R.id.action_intro_two_to_three))
                        }
                    }

                    2 -> {
                        activity.currentStep = OnboardStep.HELP_US
                        val controller = AppExtensions.findNavController(activity, R.id.onboardContainer)
                        if (controller != null) {
                            AppExtensions.navigateSafely(controller, NavAction(R.id.action_intro_three_to_help_us))
                        }
                    }

                    // At the fourth step the flow does not navigate; it shows the rating prompt
                    // with a listener tied to this activity.
                    3 -> activity.ratingManager.showRating(activity, RatingFlowListener(activity, 1))

                    else -> throw NoMatchingBranchException(0)
                }
            }

            // Each onboarding page sends its own next action to its view model instead of
            // navigating directly.
            3 -> ((obj as OnboardOneFragment).viewModelDelegate.value as BaseViewModel)
                .dispatch(OnboardAction.ONE_NEXT)

            4 -> ((obj as OnboardThreeFragment).viewModelDelegate.value as BaseViewModel)
                .dispatch(OnboardAction.THREE_NEXT)

            5 -> ((obj as OnboardTwoFragment).viewModelDelegate.value as BaseViewModel)
                .dispatch(OnboardAction.TWO_NEXT)

            6 -> RendererHelper.b(v, obj as Runnable)

            7 -> S3.a(obj as S3, v)

            8 -> ((obj as SettingFragment).viewModelDelegate.value as BaseViewModel)
                .dispatch(SettingClickEvent.INSTANCE)

            9 -> SmaatoSdkViewDelegate.b(obj as SmaatoSdkViewDelegate, v)

            10 -> SoundImageView.b(obj as SoundImageView, v)

            11 -> StyledPlayerControlView.b(obj as StyledPlayerControlView, v)

            12 -> TTWebsiteActivity.b(obj as TTWebsiteActivity, v)

            13 -> {
                val popup = obj as TooltipPopup
                // The anchor is held weakly. If it has already been collected, only the window is
                // dismissed.
                val anchor = popup.anchorRef.get() as View?
                if (anchor != null) {
                    val viewTreeObserver = anchor.viewTreeObserver
                    viewTreeObserver?.removeOnScrollChangedListener(popup.scrollChangedListener)
                }
                val window = popup.popupWindow
                window?.dismiss()
            }

            // The callback runs only when both the profile and the callback are set. The dialog is
            // dismissed in every case, and allowing state loss lets that happen after state is
            // saved.
            14 -> (obj as UpdateProfileDialogFragment).run {
                profile?.let {
                    callback?.invoke(it)
                }
                dismissAllowingStateLoss()
            }

            15 -> (obj as UpdateUnitDialogFragment).run {
                unit?.let {
                    callback?.invoke(it)
                }
                dismissAllowingStateLoss()
            }

            // Non-premium users see an interstitial tagged with position "clickBackButton", and
            // the finish action is passed in through the callback adapter. Premium users finish at
            // once.
            16 -> (obj as VideoLessonDetailActivity).run {
                val finishAction = ActivityAction(this, 0)
                if (!billingClientManager.isPremium) {
                    AdsExtensions.showInterstitial(
                        optimizedAdsManager,
                        this,
                        false,
                        mutableMapOf("position" to "clickBackButton"),
                        CallbackAdapter(finishAction, 23)
                    )
                } else {
                    finishAction.invoke()
                }
            }

            17 -> WatermarkImageButton.a(obj as WatermarkImageButton, v)

            18 -> com.applovin.impl.f1.f(obj as com.applovin.impl.f1, v)

            19 -> ads_mobile_sdk.jy.a(obj as ads_mobile_sdk.tn2, v)

            20 -> com.vungle.ads.internal.ui.view.n.a(obj as com.vungle.ads.internal.ui.view.n, v)

            21 -> com.applovin.impl.p1.a(obj as com.applovin.impl.p1, v)

            22 -> ads_mobile_sdk.rk1.a(obj as ads_mobile_sdk.rk1, v)

            23 -> ads_mobile_sdk.vo0.a(obj as ads_mobile_sdk.vo0, v)

            else -> com.applovin.impl.y1.a(obj as com.applovin.impl.y1, v)
        }
    }
}
