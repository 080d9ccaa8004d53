/*
 * Zero-argument function whose kind picks its action on the activity: kind 0 returns a new
 * BaseSharePreference for it, and any other kind finishes the activity and returns Unit.
 */
package unnamed

import co.solvaza.library.dscompose.BaseDsCompatActivity
import co.solvaza.library.managers.BaseSharePreference
import kotlin.jvm.internal.Lambda

class ActivityLambda(@JvmField val activity: BaseDsCompatActivity, @JvmField val kind: Int) :
    Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        when (this.kind) {
            0 -> return BaseSharePreference(this.activity)
            else -> {
                activity.finish()
                return Unit
            }
        }
    }
}
