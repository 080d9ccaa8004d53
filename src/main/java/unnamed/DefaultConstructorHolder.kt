/*
 * An empty public class whose only constructor takes a nullable DefaultConstructorMarker.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

public class DefaultConstructorHolder public constructor(marker: DefaultConstructorMarker?)
