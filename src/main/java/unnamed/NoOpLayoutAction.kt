package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Ignores the layout result it is given.
 */
class NoOpLayoutAction(arity: Int) : Lambda<Unit>(arity), (LayoutResult) -> Unit {
    override fun invoke(layoutResult: LayoutResult) {
    }

    companion object {
        /**
         * One shared instance; arity 1 matches the single layout result argument.
         */
        @JvmField
        val INSTANCE = NoOpLayoutAction(1)
    }
}
