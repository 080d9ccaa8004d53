/*
 * Back-press callback that picks a behavior by the integer kind and casts target to the type that
 * behavior needs: a specific activity, a FragmentManager, a NavController, or, for any kind
 * outside 0 to 9, a function given this callback. The (kind, target, trivial) constructor
 * registers the callback disabled, and the (target, kind) constructor registers it enabled.
 * Branches that pass the press on first set isEnabled to false and then call the host's
 * dispatcher, so the dispatcher skips this callback and runs the next enabled one or the activity
 * default. A target of the wrong type for its kind throws ClassCastException on back press.
 */
package unnamed

import androidx.activity.OnBackPressedCallback as OnBackHandler
import androidx.fragment.app.FragmentManager
import co.solvaza.library.views.base.CommonBaseFragment
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.databinding.ActivityMainBinding
import androidx.navigation.findNavController
import com.solrilin.fitbitandroid.ui.MainActivity
import com.solrilin.fitbitandroid.ui.dialog.ExitConfirmDialogFragment
import com.solrilin.fitbitandroid.ui.directstore.d0.DirectStoreNewActivity
import com.solrilin.fitbitandroid.ui.directstore.discount.DSPromotionActivity
import com.solrilin.fitbitandroid.ui.directstore.oct.DirectStoreOctActivity
import com.solrilin.fitbitandroid.ui.directstore.sept.DirectStoreSeptActivity
import com.solrilin.fitbitandroid.ui.directstore.two.DirectStoreTwoActivity
import com.solrilin.fitbitandroid.ui.history.HistoryActivity
import com.solrilin.fitbitandroid.ui.onboarding.direct.two.DirectStoreOnboardTwoActivity

class BackPressHandler : OnBackHandler {
    val kind: Int
    /**
     * Held untyped and cast with as in each branch, so its type must match kind.
     */
    val target: Any?

    // The flag is ignored; this variant always starts disabled.
    constructor(
        kind: Int,
        target: Any?,
        trivial: Boolean,
    ) : super(false) {
        this.kind = kind
        this.target = target
    }

    constructor(
        target: Any?,
        kind: Int,
    ) : super(true) {
        this.kind = kind
        this.target = target
    }

    override fun handleOnBackPressed() {
        when (kind) {
            0 -> {
                // Without this, the dispatcher call below would select this callback again and
                // recurse.
                isEnabled = false
                val host = target as DSPromotionActivity
                host.onBackPressedDispatcher.onBackPressed()
                // The product is null when directStoreBundle is null.
                host.optimizedAdsManager.showCloseAds(
                    act = host,
                    product = host.directStoreBundle?.action,
                )
                host.finish()
            }
            1 -> {
                val host = target as DirectStoreNewActivity
                host.finishOrOpenMain()
            }
            2 -> {
                val host = target as DirectStoreOctActivity
                val defaultValue = DirectStoreOctActivity.DEFAULT_VALUE
                host.handleBackPress()
            }
            3 -> {
                val host = target as DirectStoreOnboardTwoActivity
                val nav = host.findNavController(R.id.directStoreOnboardContainer)
                // An inner destination is popped while the nav back stack has an entry below it; only
                // at the start destination does the handler disable itself and call the dispatcher.
                if (nav?.previousBackStackEntry != null) {
                    nav.popBackStack()
                } else {
                    isEnabled = false
                    host.onBackPressedDispatcher.onBackPressed()
                }
            }
            4 -> {
                val host = target as DirectStoreSeptActivity
                val defaultIndex = DirectStoreSeptActivity.DEFAULT_INDEX
                host.finishOrOpenMain()
            }
            5 -> {
                val host = target as DirectStoreTwoActivity
                val initialPosition = DirectStoreTwoActivity.INITIAL_POSITION
                host.navigateOnExit()
            }
            6 -> {
                val fm = target as FragmentManager
                // FragmentManager's own back callback; its pending actions, enabled flag and
                // dispatcher are internal: the public calls do that work where they can.
                fm.executePendingTransactions()
                if (fm.backStackEntryCount > 0) {
                    fm.popBackStackImmediate()
                } else {
                    // This press is consumed without being forwarded, and only later presses reach
                    // other callbacks.
                    isEnabled = false
                }
            }
            7 -> {
                val host = target as HistoryActivity
                host.optimizedAdsManager.showInterstitial(
                    activity = host,
                    isSilent = false,
                    extraInfo = mutableMapOf("position" to "clickBackButton"),
                    adsCallBack = InterstitialCallback(10),
                )
                // The press is forwarded right after the ad request, without waiting for
                // adsCallBack.
                isEnabled = false
                host.onBackPressedDispatcher.onBackPressed()
            }
            8 -> {
                val host = target as MainActivity
                // Looks up the visible page's fragment by the tag "f" plus the current item, so
                // item 2 gives "f2". Because of as?, a missing or non-CommonBaseFragment result
                // becomes null.
                val f = host.supportFragmentManager.findFragmentByTag(
                    "f" + (host.viewbinding as ActivityMainBinding).viewPager.currentItem,
                ) as? CommonBaseFragment<*>
                // When the fragment is null or can go back, this branch does nothing and the press
                // is consumed.
                if (f != null && !f.canGoBack()) {
                    val supportFragmentManager = host.supportFragmentManager
                    val confirmAction = ExitConfirmAction(11, this, host)
                    val exitDialog = ExitConfirmDialogFragment()
                    exitDialog.onOk = confirmAction
                    exitDialog.onCancel = ExitCancelAction(11)
                    exitDialog.safeShow(supportFragmentManager, "ExitAppDialog")
                }
            }
            9 -> {
                val root = target as androidx.navigation.NavController
                root.popBackStack()
            }
            else -> {
                // Any other kind hands control to the function, which gets this callback so it can
                // change isEnabled itself.
                val callback = target as (OnBackHandler) -> Unit
                callback(this)
            }
        }
    }
}
