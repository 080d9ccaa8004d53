/*
 * Immutable state: TimeValue items, empty by default, and the selected item, null when nothing is
 * selected.
 */
package unnamed

import kotlin.collections.emptyList

data class SurveyState(
    val items: List<TimeValue> = emptyList(),
    val itemSelected: TimeValue? = null ) {
}
