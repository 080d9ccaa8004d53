/*
 * Stops one unit of work held by a WorkProcessor, identified by the work spec id inside the token.
 * A forced stop always removes the worker under the processor lock. Otherwise the worker is
 * removed only when the id has no entry in activeWork and the token is among those registered in
 * workTokens. The lock guards both checks and the removal, and the runnable returned by
 * removeWorker goes to stopWorker with startId after the lock is released.
 */
package unnamed

class StopWorkRunnable(
    val processor: WorkProcessor,
    val token: IdWrapper,
    val isForceStop: Boolean,
    val startId: Int,
) : Runnable {
    override fun run() {
        val workSpecId = token.key.workSpecId
        if (isForceStop) {
            val onExecutedRunnable = synchronized(processor.lock) {
                processor.removeWorker(workSpecId)
            }
            WorkProcessor.stopWorker(onExecutedRunnable, startId)
        } else {
            // Stop only when the work is not in activeWork and this token is registered for it
            var isStopping = false
            val onExecutedRunnable = synchronized(processor.lock) {
                if (processor.activeWork[workSpecId] != null) {
                    MultiTypeFactory.getInstance()
                    null
                } else {
                    val runningWorkSet = processor.workTokens[workSpecId]
                    if (runningWorkSet != null && runningWorkSet.contains(token)) {
                        isStopping = true
                        processor.removeWorker(workSpecId)
                    } else {
                        null
                    }
                }
            }
            // When the checks fail, nothing is stopped; the forced branch, by contrast, calls
            // stopWorker even when removeWorker returned null.
            if (isStopping) {
                WorkProcessor.stopWorker(onExecutedRunnable, startId)
            }
        }

        MultiTypeFactory.getInstance()
        MultiTypeFactory.makeTag("StopWorkRunnable")
    }
}
