package unnamed

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The listener each Hilt_ activity adds in its constructor: once the activity has a context, its
 * component sets the activity's @Inject fields. [kind] tells the activities apart; [target] is the
 * activity, so the component picks the fields by its class.
 */
class ContextAvailableListener(val kind: Int, val target: Any) : OnContextAvailableListener {
    constructor(target: Any) : this(0, target)

    override fun onContextAvailable(context: Context) {
        ((target as GeneratedComponentManager<*>).generatedComponent() as ActivityInjector).inject(target)
    }
}
