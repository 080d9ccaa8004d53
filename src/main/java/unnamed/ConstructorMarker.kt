/*
 * Declares a class whose constructor accepts a nullable DefaultConstructorMarker without storing
 * it.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorMarker(marker: DefaultConstructorMarker?)
