/*
 * Runs one of two actions picked by id. For id 0 the target is a BaseActivity: when nothing is
 * purchased and flag is false, its ads are enabled and the ads timer is restarted, then
 * onStoreDismissed runs. Any other id returns Xh.a(target, flag).
 */
package unnamed

import com.inmobi.media.Xh
import com.solrilin.fitbitandroid.base.BaseActivity

class ActivityLaunchTask(
    val id: Int,
    val target : Any,
    val flag : Boolean
) : Function0<Any?>
{
    override fun invoke(): Any? {
        when(id) {
            0->{
                val activity1 =
                    target as BaseActivity
                val isSubscribed = flag
                val isReleased = BaseActivity.DEFAULT_FLAG

                if (!activity1.billingClientManager.isPurchased && !isSubscribed) {
                    activity1.optimizedAdsManager.setEnabled(true)

                    val adsManager = activity1.optimizedAdsManager
                    adsManager.context = activity1

                    val timerManager = activity1.optimizedAdsManager
                    val onComplete = ContextLambda.onComplete
                    // The previous timer job is cancelled before it is replaced, so repeated calls
                    // leave only the newly launched timer referenced.
                    timerManager.timerJob?.cancel(null)
                    timerManager.timerJob = timerManager.scope.launchTask(
                        null, null,
                        MultiCaseSuspendTask(timerManager, onComplete, null, 12), 3
                    )
                }
                activity1.onStoreDismissed()
            }
            else-> return Xh.a(
                target as Xh, flag
            )
        }
        return Unit
    }
}
