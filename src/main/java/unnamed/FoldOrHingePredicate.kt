/*
 * Accepts sidecar display features whose type is a fold or a hinge and rejects any other type.
 */
package unnamed

import androidx.window.sidecar.SidecarDisplayFeature

object FoldOrHingePredicate : (SidecarDisplayFeature) -> Boolean {
    override fun invoke(p1: SidecarDisplayFeature) =
        p1.type == SidecarDisplayFeature.TYPE_FOLD || p1.type == SidecarDisplayFeature.TYPE_HINGE
}
