/*
 * Class whose single constructor takes a nullable DefaultConstructorMarker and stores nothing.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class PrivateConstructorMarker(marker: DefaultConstructorMarker?)
