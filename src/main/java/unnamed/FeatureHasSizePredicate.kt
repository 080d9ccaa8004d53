/*
 * Tests whether a sidecar display feature's rect has a nonzero width or height; INSTANCE is a
 * shared one-argument function taking untyped input.
 */
package unnamed

import androidx.window.sidecar.SidecarDisplayFeature

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class FeatureHasSizePredicate : Lambda<Any?>, Function1<Any?, Any?> {
    constructor(arity: Int) : super(arity)

    fun hasNonZeroSize(sidecarDisplayFeature: SidecarDisplayFeature): Boolean {
        // A 0 by 10 rect passes; only a rect that is 0 by 0 is rejected.
        return sidecarDisplayFeature.rect.width() != 0 || sidecarDisplayFeature.rect.height() != 0
    }

    override fun invoke(p1: Any?): Any? {
        return hasNonZeroSize(p1 as SidecarDisplayFeature)
    }

    companion object {
        val INSTANCE: FeatureHasSizePredicate = FeatureHasSizePredicate(1)
    }
}
