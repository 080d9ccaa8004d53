/*
 * Runs one of three suspend bodies as a hand-built state machine, chosen by variant, with label
 * marking where to resume. Variant 0 stores a value in a StateHolder and then collects a flow
 * derived from it through a combining lambda. Variant 1 maps health entries to platform records,
 * inserts them with HealthConnectManager and suspends until the insert callback resumes it. The
 * remaining variant sends distance, height, weight and water units to the settings API, caches the
 * weight and height codes in preferences, and then returns whatever the view model's refresh
 * yields.
 */
package unnamed

import android.health.connect.HealthConnectManager
import android.health.connect.datatypes.Record
import android.health.connect.datatypes.units.Length
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.data.remote.entities.googlehealth.GoogleHealthSettings
import java.util.concurrent.Executor

class HealthSyncCoroutine : SuspendLambdaBase, Function1<Any?, Any?> {
    /**
     * Resume point: 0 before the first suspending call, then 1, and for the settings body 2 before
     * the refresh. A value with no branch throws IllegalStateException.
     */
    var label = 0
    val variant: Int
    var receiver: Any? = null
    val first: Any?
    val second: Any?

    constructor(state: HealthConnectClientWrapper, events: List<*>, completion: ContinuationHandle?) : super(1, completion) {
        variant = 1
        first = state
        second = events
    }

    constructor(receiver: Any?, first: Any?, second: Any?, completion: ContinuationHandle?, variant: Int) : super(1, completion) {
        this.variant = variant
        this.receiver = receiver
        this.first = first
        this.second = second
    }

    /**
     * Builds a fresh instance with the same captured values and the given completion, so each
     * start runs from label 0. Variant 1 uses its own constructor, which leaves receiver null
     * until the body stores the events there.
     */
    override fun create(completion: ContinuationHandle): ContinuationHandle = when (variant) {
        0 -> HealthSyncCoroutine(receiver as StateHolder, first, second as Function4<*, *, *, *, *>, completion, 0)
        1 -> HealthSyncCoroutine(first as HealthConnectClientWrapper, second as List<*>, completion)
        else -> HealthSyncCoroutine(receiver as UnitSettingsViewModel, first as UnitSystem, second as UnitSystem, completion, 2)
    }

    /**
     * Each invoke creates a new instance and starts it with Unit as the first result.
     */
    override fun invoke(completion: Any?): Any? =
        (create(completion as ContinuationHandle) as HealthSyncCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        when (variant) {
            0 -> {
                val state = receiver as StateHolder
                when (label) {
                    0 -> {
                        CommonFunctions.throwOnFailure(result)
                        // The holder takes first as its value before the flow built from it is
                        // collected.
                        state.setValue(first)
                        val start = StateFlowAdapter(state, 1)
                        val telemetry = StateCombineLambda(second as Function4<*, *, *, *, *>, state, null, 3)
                        label = 1
                        // If collection suspends, COROUTINE_SUSPENDED goes up to the caller and a
                        // later resume enters label 1. Otherwise control falls through and Unit is
                        // returned.
                        if (FlowOperators.collectWith(start, telemetry, this) == CoroutineSignal.COROUTINE_SUSPENDED) {
                            return CoroutineSignal.COROUTINE_SUSPENDED
                        }
                    }
                    1 -> CommonFunctions.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            1 -> {
                when (label) {
                    0 -> {
                        CommonFunctions.throwOnFailure(result)
                        val state = first as HealthConnectClientWrapper
                        val events = second as List<HealthRecordEntry>
                        receiver = events
                        label = 1
                        // Resumed through the insert callback below
                        val continuation = CancellableWaiter(1, ContinuationIntrinsics.intercepted(this))
                        continuation.initCancellability()
                        val manager = state.healthConnectManager as HealthConnectManager
                        // The whole list is mapped before anything is inserted. An entry that is
                        // not distance, heart rate or steps therefore throws
                        // IllegalArgumentException and no record is sent.
                        val records: List<Record> = events.map { event ->
                            when (event) {
                                is DistanceEntry -> {
                                    PlatformRecordApi.prepareDistance()
                                    PlatformRecordApi.newDistanceBuilder(
                                        MetadataConverter.toPlatformMetadata(event.metadata), event.startTime, event.endTime,
                                        Length.fromMeters(event.distance.inMeters),
                                    ).apply {
                                        // A zone offset is set only when present; a null offset
                                        // leaves the builder untouched.
                                        event.startZoneOffset?.let { PlatformRecordApi.setDistanceStartZoneOffset(this, it) }
                                        event.endZoneOffset?.let { PlatformRecordApi.setDistanceEndZoneOffset(this, it) }
                                    }.build()
                                }
                                is HeartRateEntry -> PlatformRecordApi.newHeartRateBuilder(
                                    MetadataConverter.toPlatformMetadata(event.metadata), event.startTime, event.endTime,
                                    event.samples.map { sample ->
                                        PlatformRecordApi.prepareHeartRateSample()
                                        PlatformRecordApi.newHeartRateSample(sample.beatsPerMinute, sample.time)
                                    },
                                ).apply {
                                    event.startZoneOffset?.let { PlatformRecordApi.setHeartRateStartZoneOffset(this, it) }
                                    event.endZoneOffset?.let { PlatformRecordApiExt.setHeartRateEndZoneOffset(this, it) }
                                }.build()
                                is StepsEntry -> {
                                    PlatformRecordApi.prepareSteps()
                                    PlatformRecordApi.newStepsBuilder(
                                        MetadataConverter.toPlatformMetadata(event.metadata), event.startTime, event.endTime,
                                        event.count,
                                    ).apply {
                                        event.startZoneOffset?.let { PlatformRecordApi.setStepsStartZoneOffset(this, it) }
                                        event.endZoneOffset?.let { PlatformRecordApi.setStepsEndZoneOffset(this, it) }
                                    }.build()
                                }
                                else -> throw IllegalArgumentException("Unsupported record $event")
                            }
                        }
                        // The adapter resumes the waiter when insertRecords reports on the state's
                        // executor.
                        manager.insertRecords(records, state.executor as Executor, OutcomeReceiverAdapter(continuation))
                        // The waiter's result is returned directly, so a pending insert surfaces
                        // as suspension and the later resume enters label 1.
                        return continuation.getResult()
                    }
                    1 -> {
                        CommonFunctions.throwOnFailure(result)
                        // The resumed insert outcome becomes the lambda's result after failures
                        // are rethrown.
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            else -> {
                // second is the height unit and first is the weight unit. Distance follows the
                // height unit, and water follows the weight unit.
                val heightUnit = second as UnitSystem
                val weightUnit = first as UnitSystem
                val self = receiver as UnitSettingsViewModel
                val prefs: AppPreference = self.appPreference
                when (label) {
                    0 -> {
                        CommonFunctions.throwOnFailure(result)
                        // Example: heightUnit EN_US with any other weightUnit gives miles, inches,
                        // kilograms and millilitres.
                        val payload = GoogleHealthSettings(
                            "users/me/settings",
                            if (heightUnit == UnitSystem.EN_US) "DISTANCE_UNIT_MILES" else "DISTANCE_UNIT_KILOMETERS",
                            if (heightUnit == UnitSystem.EN_US) "HEIGHT_UNIT_INCHES" else "HEIGHT_UNIT_CENTIMETERS",
                            if (weightUnit == UnitSystem.EN_US) "WEIGHT_UNIT_POUNDS" else "WEIGHT_UNIT_KILOGRAMS",
                            if (weightUnit == UnitSystem.EN_US) "WATER_UNIT_FL_OZ" else "WATER_UNIT_ML",
                        )
                        label = 1
                        // The first argument names the four units that the payload sets.
                        if (self.settingsApi.updateSettings("weightUnit,heightUnit,distanceUnit,waterUnit", payload, this) == CoroutineSignal.COROUTINE_SUSPENDED) {
                            return CoroutineSignal.COROUTINE_SUSPENDED
                        }
                    }
                    1 -> CommonFunctions.throwOnFailure(result)
                    2 -> {
                        CommonFunctions.throwOnFailure(result)
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // These caches are written only after throwOnFailure lets the update result
                // through, so a failed update leaves them unchanged.
                prefs.setWeightUnitCached(weightUnit.code)
                prefs.setLengthUnitCached(heightUnit.code)
                // label becomes 2 first, so if the refresh suspends, the resume reaches the branch
                // that returns the refresh result.
                label = 2
                return UnitSettingsViewModel.refreshWithDefaults(self, null, null, false, this, 7)
            }
        }
    }
}
