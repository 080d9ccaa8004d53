/*
 * Holds nothing: the constructor takes a DefaultConstructorMarker and does not store it.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultCtorMarkerHolder(marker: DefaultConstructorMarker?)
