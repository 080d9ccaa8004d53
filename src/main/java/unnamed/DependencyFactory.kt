package unnamed

/**
 * The assisted factory of one worker, handed to WorkerFactoryImpl through AppComponent's
 * deleteScheduledAlarmWorkerFactory (id 0) and scheduleAlarmsWorkerFactory (id 1). The worker's
 * dependencies come from [parent]'s component when WorkerFactoryImpl builds it.
 */
class DependencyFactory(@JvmField val parent: DependencyProvider, @JvmField val id: Int)
