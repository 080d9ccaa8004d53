/*
 * A predicate that is true for a navigation destination whose key is absent from the owner's
 * registry; both kind branches run the same test.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class MissingDestinationFilter : Lambda<Boolean>, Function1<NavDestination, Boolean> {

    constructor(owner: ArgsHolder, kind: Int) : super(1) {
        this.kind = kind
        this.owner = owner
    }

    val owner: ArgsHolder

    val kind: Int

    override fun invoke(destination: NavDestination): Boolean {
        when (kind) {
            0 -> return !this.owner.registry.containsKey(destination.key)
            else -> return !this.owner.registry.containsKey(destination.key)
        }
    }
}
