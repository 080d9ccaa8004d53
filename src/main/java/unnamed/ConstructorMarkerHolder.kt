/*
 * Holds no state; its constructor takes an optional DefaultConstructorMarker and ignores it.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorMarkerHolder(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
