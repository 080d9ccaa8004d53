/*
 * Collects a FlowSource's flow into a snapshot list through StateListCollector, casting each
 * untyped argument.
 */
package unnamed

import androidx.compose.runtime.snapshots.SnapshotStateList

suspend fun collectFlowLambda(type: Any?, result: Any?, newList: Any?)
    = (result as FlowSource).flow.collect(
    StateListCollector(newList as SnapshotStateList<Any?>, type as Int)
)
