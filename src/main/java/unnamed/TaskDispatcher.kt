/*
 * Implements a zero-argument function whose result depends on taskType. Each code casts ref to one
 * expected type, performs one action and returns its value, or Unit when the action only has side
 * effects. A mismatch between code and ref shows up only when invoke runs, as a failed cast. Most
 * branches are single forwarding calls. The longer ones open SQLite helpers, build serialization
 * descriptors, resume a frame-clock awaiter under the scheduler lock, and flush invalidated
 * observation scopes under an observer lock. Codes outside 0 to 28 go to Vc.a.
 */
package unnamed

import android.database.sqlite.SQLiteOpenHelper
import com.inmobi.media.B0
import com.inmobi.media.D2
import com.inmobi.media.M0
import com.inmobi.media.Rd
import com.inmobi.media.Vc
import com.solrilin.fitbitandroid.base.BaseActivity
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.ui.MainActivity
import com.solrilin.fitbitandroid.ui.history.step.views.HistoryStepDailyFragment
import com.solrilin.fitbitandroid.ui.history.weight.views.HistoryWeightFragment
import com.solrilin.fitbitandroid.ui.waterreminder.dailyhabits.HabitTracker
import java.io.File
import java.util.concurrent.Callable
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlinx.serialization.descriptors.SerialDescriptor

class TaskDispatcher(val ref: Any?, val taskType: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (this.taskType) {
            0 -> return AppPreference.lazyValue(this.ref as AppPreference)
            1 -> return B0.b(this.ref as B0)
            2 -> {
                val activity = this.ref as BaseActivity
                // Loading is switched off before reloadContent runs.
                activity.loadingState().setLoading(false)
                activity.reloadContent()
                return Unit
            }
            // Opens through the factory with the name ":memory:", which SQLite treats as a
            // database held only in memory.
            3 -> return (this.ref as MemoryDatabaseFactory).open(":memory:")
            4 -> {
                (this.ref as Function1<Any?, Any?>).invoke(CallbackValue.DEFAULT)
                return Unit
            }
            5 -> return D2.a(this.ref as D2)
            6 -> {
                val config = this.ref as OpenHelperConfig
                val name = config.name
                val helper: SQLiteOpenHelper
                // The no-backup directory is used only when a name exists and the config asks for
                // it. Otherwise config.name, which may be null, is passed through unchanged.
                if (name != null && config.useNoBackupDirectory) {
                    val file = File(config.context.noBackupFilesDir, name)
                    helper = FrameworkOpenHelper(config.context, file.absolutePath, IndexedHolder(9), config.callback, config.allowDataLossOnRecovery)
                } else {
                    helper = FrameworkOpenHelper(config.context, config.name, IndexedHolder(9), config.callback, config.allowDataLossOnRecovery)
                }
                // Write-ahead logging is set from the config after construction, in both branches.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
                return helper
            }
            7 -> {
                (this.ref as MutableValueState<Boolean>).value = false
                return Unit
            }
            8 -> {
                val tracker = this.ref as HabitTracker
                val viewModel = tracker.viewModelLazy.value as HabitViewModel
                val scope = ViewModelScopes.scopeOf(viewModel)
                // The suspend task is launched in the view model's scope on the io dispatcher
                // before the tracker finishes.
                CoroutineLaunchers.launchDefault(scope, DispatcherProvider.io, null, SuspendTask(viewModel, null, 11), 2)
                tracker.finish()
                return Unit
            }
            9 -> {
                val fragment = this.ref as HistoryStepDailyFragment
                // The native ad is requested only when no purchase is recorded and the fragment is
                // still attached to an activity. Type 10 below differs only in its position value
                // and action.
                if (!fragment.billingClientManager.isPurchased && fragment.activity != null) {
                    OptimizedAdsManager.showNativeAd(fragment.optimizedAdsManager, "native_all", mutableMapOf("position" to "daily_step"), StepDailyAction(fragment, 4))
                }
                return Unit
            }
            10 -> {
                val fragment = this.ref as HistoryWeightFragment
                if (!fragment.billingClientManager.isPurchased && fragment.activity != null) {
                    OptimizedAdsManager.showNativeAd(fragment.optimizedAdsManager, "native_all", mutableMapOf("position" to "weight"), WeightAction(fragment, 5))
                }
                return Unit
            }
            11 -> return (this.ref as LazyFactoryHolder).factory.create()
            12 -> return M0.a(this.ref as M0)
            13 -> {
                val activity = this.ref as MainActivity
                // Re-selects the tab that the main view model reports as current.
                activity.selectTab(activity.mainViewModel().currentTab)
                return Unit
            }
            14 -> {
                val serializer = this.ref as UnitObjectSerializer
                // Builds an object-kind descriptor named kotlin.Unit with no element descriptors;
                // the build action receives the serializer.
                return DescriptorBuilders.build("kotlin.Unit", StructureKinds.OBJECT, arrayOf<SerialDescriptor>(), DescriptorBuildAction(serializer, 0))
            }
            15 -> {
                val serializer = this.ref as PolymorphicTypeSerializer
                // Uses the same construction with the open polymorphic kind, then wraps the result
                // with the serializer's base class.
                val descriptor = DescriptorBuilders.build("kotlinx.serialization.Polymorphic", PolymorphicKinds.OPEN, arrayOf<SerialDescriptor>(), DescriptorBuildAction(serializer, 2))
                return ContextAwareDescriptor(descriptor, serializer.baseClass)
            }
            16 -> return Rd.a(this.ref as Rd)
            17 -> {
                val scheduler = this.ref as CompositionScheduler
                // Takes the awaiter and checks the scheduler state under stateLock. A state at or
                // below ShuttingDown throws a cancellation carrying closeCause instead of
                // returning the awaiter.
                val continuation = synchronized(scheduler.stateLock) {
                    val awaiter = scheduler.takeAwaiterLocked()
                    if ((scheduler.stateFlow.value as SchedulerState) <= SchedulerState.ShuttingDown) {
                        throw CancellationErrors.create("Recomposer shutdown; frame clock awaiter will never resume", scheduler.closeCause)
                    }
                    awaiter
                }
                // The awaiter is resumed outside the lock, and only when one was present.
                if (continuation != null) {
                    (continuation as ResumableContinuation<Unit>).resumeWith(Result.success(Unit))
                }
                return Unit
            }
            18 -> {
                (this.ref as Runnable).run()
                return Unit
            }
            19 -> return (this.ref as Callable<*>).call()
            20 -> {
                val holder = this.ref as InitializedValue
                val owner = holder.owner
                // A null value is rejected before owner.resolve sees the holder.
                val value = holder.value ?: throw IllegalArgumentException("Value should be initialized")
                return owner.resolve(holder, value)
            }
            21 -> {
                val holder = this.ref as SavedStateHolder
                // Starts from an empty map, so the bundle has no entries until
                // registry.performSave writes into it.
                val map = emptyMap<String, Any?>()
                val pairs: Array<Pair<String, Any?>> = if (map.isEmpty()) {
                    arrayOf()
                } else {
                    val list = ArrayList<Pair<String, Any?>>(map.size)
                    for ((key, value) in map) {
                        list.add(key to value)
                    }
                    list.toTypedArray()
                }
                val bundle = BundleBuilders.bundleOf(*pairs)
                holder.registry.performSave(bundle)
                // If the bundle is still empty after saving, null is returned instead of the
                // bundle.
                return if (!bundle.isEmpty) bundle else null
            }
            22 -> return StateResolver.resolve(this.ref as StateSource)
            23 -> {
                val host = this.ref as LifecycleOwnerHost
                host.lifecycle.addObserver(SavedStateAttachObserver(host))
                return Unit
            }
            // Returns ref itself, without a cast.
            24 -> return this.ref
            25 -> {
                val descriptor = this.ref as BuiltSerialDescriptor
                // The hash covers the descriptor together with its type-parameter descriptors.
                return DescriptorHashing.hashCodeOf(descriptor, descriptor.typeParameterDescriptors)
            }
            26 -> {
                val mapper = this.ref as SizeMapper
                // Yields null for the marked size or an empty size; otherwise returns
                // transform.map of the packed value.
                val sizeState = mapper.sizeState as SnapshotValueState<*>
                // 9205357640488583168L is the packed "unspecified" size
                return if ((sizeState.value as PackedSize).packedValue != 9205357640488583168L
                    && !PackedSize.isEmpty((sizeState.value as PackedSize).packedValue)
                ) mapper.transform.map((sizeState.value as PackedSize).packedValue) else null
            }
            27 -> {
                val statement = this.ref as PreparedStatementHolder
                val sql = statement.createQuery()
                val database = statement.database
                // Both assertions run before the statement is compiled against the writable
                // database from openHelper.
                database.assertNotMainThread()
                database.assertNotSuspendingTransaction()
                return database.openHelper().getWritableDatabase().compileStatement(sql)
            }
            28 -> {
                // Type 28: sends each invalidated scope's elements to its onChanged callback.
                // isSending stops a nested call on the same lock from flushing again. The outer
                // loop repeats while drainChanges returns true.
                val observer = this.ref as StateChangeObserver
                do {
                    synchronized(observer.lock) {
                        if (!observer.isSending) {
                            observer.isSending = true
                            try {
                                val scopeMaps = observer.scopeMaps
                                val content = scopeMaps.content
                                val size = scopeMaps.size
                                for (index in 0 until size) {
                                    val scopeMap = content[index] as ObservedScopeMap
                                    val invalidated = scopeMap.invalidated
                                    val onChanged = scopeMap.onChanged
                                    val elements = invalidated.elements
                                    val metadata = invalidated.metadata
                                    // Each Long in metadata packs 8 one-byte slot markers, and
                                    // lastIndex is size minus 2. An empty or one-Long array
                                    // therefore skips the scan entirely.
                                    val lastIndex = metadata.size - 2
                                    if (lastIndex >= 0) {
                                        var group = 0
                                        while (true) {
                                            var slot = metadata[group]
                                            // Each metadata byte below 0x80 marks an occupied slot
                                            if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                // count is 8 before lastIndex and 7 on it. With
                                                // lastIndex 2, group 0 gives (-2).inv() = 1, ushr 31
                                                // = 0, so count is 8. Group 2 gives (0).inv() = -1,
                                                // ushr 31 = 1, so count is 7.
                                                val count = 8 - ((group - lastIndex).inv() ushr 31)
                                                for (offset in 0 until count) {
                                                    if ((slot and 0xffL) < 128L) {
                                                        // Slot offset maps to element index group*8 +
                                                        // offset; for example, group 1, offset 3 is element
                                                        // 11. Shifting the slot right by 8 bits exposes the
                                                        // next marker byte.
                                                        onChanged.invoke(elements[(group shl 3) + offset])
                                                    }
                                                    slot = slot shr 8
                                                }
                                                // Only the last group is short, so the scan stops
                                                // after it.
                                                if (count != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastIndex) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // Each scope's invalidated set is cleared after its callbacks
                                    // run, while isSending is still set.
                                    invalidated.clear()
                                }
                            } finally {
                                // Reset in finally so that a throwing onChanged does not leave
                                // isSending set, which would make later calls skip the flush.
                                observer.isSending = false
                            }
                        }
                    }
                } while (observer.drainChanges())
                return Unit
            }
            else -> return Vc.a(this.ref as Vc)
        }
    }
}
