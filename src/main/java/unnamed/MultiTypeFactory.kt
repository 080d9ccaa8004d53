/*
 * Gathers many small strategy implementations into one class whose integer type selects the
 * behaviour of convert, install and toString; the other overrides ignore the type. The companion
 * holds shared constants: alignment biases, preset instances for several types and executor
 * holders. It also holds a lazily created type-7 instance guarded by LOCK, plus static helpers for
 * protocol version text, data store creation, intent extras and work tags. Methods that depend on
 * the type cast their arguments to the shape that type expects, so a mismatched argument fails
 * with a cast exception.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.Magnifier
import java.io.IOException
import java.io.OutputStream
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.Executor
import okhttp3.ResponseBody

open class MultiTypeFactory(@JvmField val type: Int) :
    ResponseBodyConverter,
    HorizontalArrangement,
    EquivalencePolicy,
    SnapPositionProvider,
    AttributeKeyProvider,
    FloatValueParser,
    ClientPluginInstaller,
    MagnifierFactory,
    ZoomCapability,
    ScaleFactorCalculator,
    kotlin.coroutines.f,
    StreamWriter,
    HandlerFactory {

    companion object {
        @JvmField
        @Volatile
        var instance: MultiTypeFactory? = null

        /**
         * The first argument is the horizontal bias and the second the vertical one, each running
         * from -1 (start or top) through 0 (center) to 1 (end or bottom), as the nine presets
         * show.
         */
        @JvmField val TOP_START: BiasPosition = BiasPosition(-1.0f, -1.0f)
        @JvmField val TOP_CENTER: BiasPosition = BiasPosition(0.0f, -1.0f)
        @JvmField val TOP_END: BiasPosition = BiasPosition(1.0f, -1.0f)
        @JvmField val CENTER_START: BiasPosition = BiasPosition(-1.0f, 0.0f)
        @JvmField val CENTER: BiasPosition = BiasPosition(0.0f, 0.0f)
        @JvmField val CENTER_END: BiasPosition = BiasPosition(1.0f, 0.0f)
        @JvmField val BOTTOM_START: BiasPosition = BiasPosition(-1.0f, 1.0f)
        @JvmField val BOTTOM_CENTER: BiasPosition = BiasPosition(0.0f, 1.0f)
        @JvmField val BOTTOM_END: BiasPosition = BiasPosition(1.0f, 1.0f)
        /**
         * Single-axis biases on the same -1 to 1 scale.
         */
        @JvmField val TOP_BIAS: VerticalBias = VerticalBias(-1.0f)
        @JvmField val CENTER_VERTICAL_BIAS: VerticalBias = VerticalBias(0.0f)
        @JvmField val BOTTOM_BIAS: VerticalBias = VerticalBias(1.0f)
        @JvmField val START_BIAS: HorizontalBias = HorizontalBias(-1.0f)
        @JvmField val CENTER_HORIZONTAL_BIAS: HorizontalBias = HorizontalBias(0.0f)
        @JvmField val END_BIAS: HorizontalBias = HorizontalBias(1.0f)
        @JvmField val TYPE_3: MultiTypeFactory = MultiTypeFactory(3)
        @JvmField val TYPE_5: MultiTypeFactory = MultiTypeFactory(5)
        @JvmField val TYPE_6: MultiTypeFactory = MultiTypeFactory(6)
        /**
         * A second, separate instance with the same type; MultiTypeFactory does not override
         * equals, so it differs from TYPE_6 by identity.
         */
        @JvmField val TYPE_6_ALT: MultiTypeFactory = MultiTypeFactory(6)
        @JvmField val LOCK: Any = Any()
        @JvmField val TYPE_8: MultiTypeFactory = MultiTypeFactory(8)
        @JvmField val TYPE_9: MultiTypeFactory = MultiTypeFactory(9)
        @JvmField val TYPE_10: MultiTypeFactory = MultiTypeFactory(10)
        @JvmField val TYPE_11: MultiTypeFactory = MultiTypeFactory(11)
        @JvmField val TYPE_12: MultiTypeFactory = MultiTypeFactory(12)
        @JvmField val TYPE_13: MultiTypeFactory = MultiTypeFactory(13)
        @JvmField val EXECUTOR_HOLDER_0: ExecutorHolder = ExecutorHolder(0)
        @JvmField val EXECUTOR_HOLDER_1: ExecutorHolder = ExecutorHolder(1)
        @JvmField val EXECUTOR_HOLDER_2: ExecutorHolder = ExecutorHolder(2)
        @JvmField val EXECUTOR_HOLDER_3: ExecutorHolder = ExecutorHolder(3)
        @JvmField val TYPE_15: MultiTypeFactory = MultiTypeFactory(15)
        @JvmField val TYPE_16: MultiTypeFactory = MultiTypeFactory(16)

        /**
         * Writes name/major.minor; for example, protocol "HTTP" with major 2 and minor 0 gives
         * "HTTP/2.0".
         */
        @JvmStatic
        fun writeProtocolVersion(buffer: TextBuffer, version: ProtocolVersionInfo) {
            Checks.notNull(version, "Protocol version")
            val name = version.protocol
            // Reserves room for the name plus the slash, the dot and one digit for each number, so
            // "HTTP" with version 1.1 fills exactly 8 characters.
            val i = name.length + 4
            buffer.ensureCapacity(i)
            buffer.append(name)
            buffer.append('/')
            buffer.append(Integer.toString(version.major))
            buffer.append('.')
            buffer.append(Integer.toString(version.minor))
        }

        /**
         * Builds a data store over file storage made from the serializer and the file producer,
         * with the migrations wrapped in a single initializer and a new corruption handler;
         * migrations defaults to an empty list.
         */
        @JvmStatic
        fun createDataStore(
            serializer: DataSerializer,
            migrations: List<Any?> = emptyList(),
            scope: StoreScope,
            produceFile: () -> Any?,
        ): DataStoreImpl {
            val storage = FileStorage(serializer, produceFile)
            val corruptionHandler = CorruptionHandler(17)
            return DataStoreImpl(storage, listOf(MigrationInitializer(migrations, null, 21)), corruptionHandler, scope)
        }

        /**
         * Creates the type-7 instance on the first call and returns that same object afterwards;
         * holding the lock stops two threads from each creating one.
         */
        @JvmStatic
        fun getInstance(): MultiTypeFactory = synchronized(LOCK) {
            instance ?: MultiTypeFactory(7).also { instance = it }
        }

        /**
         * Writes the launch flag and the flow name; auto show is always false and the extra-info
         * map is always empty.
         */
        @JvmStatic
        fun putDirectStoreExtras(intent: Intent, atLaunch: Boolean, flow: String) {
            val extraInfo = HashMap<String, Any>()
            intent.putExtra("KEY_AT_LAUNCH", atLaunch)
            intent.putExtra("KEY_IS_AUTO_SHOW", false)
            intent.putExtra("KEY_DS_CONDITION", flow)
            intent.putExtra("KEY_EXTRA_INFO", extraInfo)
        }

        /**
         * Adds the "WM-" prefix and keeps at most the first 20 characters of tag, so the result is
         * at most 23 characters, which is the builder's initial capacity. A 25-character tag loses
         * its last 5 characters; a 12-character tag stays whole.
         */
        @JvmStatic
        fun truncateWorkTag(tag: String): String {
            val length = tag.length
            val sb = StringBuilder(23)
            sb.append("WM-")
            if (length >= 20) {
                sb.append(tag.substring(0, 20))
            } else {
                sb.append(tag)
            }
            return sb.toString()
        }
    }

    @Throws(IOException::class)
    override fun convert(value: Any?): Any? {
        // Type 3 closes the body and discards it. Type 12 reads the body text as a Byte and every
        // other type reads it as a Short, so text that is not numeric or out of range, such as
        // "200" for a Byte, throws NumberFormatException.
        return when (type) {
            3 -> {
                (value as ResponseBody).close()
                Unit
            }
            12 -> java.lang.Byte.valueOf((value as ResponseBody).string())
            else -> java.lang.Short.valueOf((value as ResponseBody).string())
        }
    }

    /**
     * Wraps the executor in a single adapter factory inside an immutable one-element list.
     */
    open fun createExecutorList(executor: java.util.concurrent.Executor): List<Any> {
        return java.util.Collections.singletonList(ExecutorCallAdapterFactory(executor))
    }

    override fun arrange(
        density: DensityScope,
        totalSize: Int,
        sizes: IntArray,
        layoutDirection: LayoutDirectionValue,
        outPositions: IntArray,
    ) {
        // Density and layout direction are not passed on, so the placement is the same in both
        // directions.
        ArrangementOps.placeAtStart(totalSize, sizes, outPositions, false)
    }

    /**
     * Reports every pair as not equivalent, even a value compared with itself, whatever the type.
     */
    override fun equivalent(first: Any?, second: Any?): Boolean {
        return false
    }

    open fun emptyList(): List<*> {
        var emptyList = java.util.Collections.EMPTY_LIST
        return emptyList
    }

    /**
     * Always snaps to offset 0, regardless of sizes and padding.
     */
    override fun position(layoutSize: Int, itemSize: Int, paddingBefore: Int, paddingAfter: Int): Int {
        return 0
    }

    override fun attributeName(): String {
        return "domain"
    }

    /**
     * Scales the parsed number; for example, 2.5 with a scale of 2 gives 5.0.
     */
    override fun parse(reader: JsonTokenReader, scale: Float): Any? {
        return JsonValues.readFloat(reader) * scale
    }

    override fun install(client: HttpClientHandle, handler: SuspendBlock) {
        // Each branch casts handler to the function arity it installs, so a handler of a different
        // arity fails with ClassCastException.
        when (type) {
            11 -> {
                val function = handler as Function3<*, *, *, *>
                val phase = PhaseKey("BeforeReceive", 7)
                val pipeline = client.receivePipeline
                val reference = ClientPhases.ANCHOR_PHASE
                // Registers the new phase right before the reference phase if it is not there yet
                if (!pipeline.hasPhase(phase)) {
                    // A missing reference phase aborts installation with an exception rather than
                    // appending the new phase at the end.
                    val index = pipeline.findPhaseIndex(reference)
                    if (index == -1) {
                        throw PhaseNotFoundException("Phase $reference was not registered for this pipeline")
                    }
                    pipeline.phases.add(index, PhaseEntry(phase, PhaseRelation()))
                }
                client.receivePipeline.intercept(phase, ReceiveInterceptor(function, null, 0))
            }
            else -> {
                val function = handler as Function5<*, *, *, *, *, *>
                // All types other than 11 attach the handler at the shared handler phase without
                // adding any phase.
                client.receivePipeline.intercept(ClientPhases.HANDLER_PHASE, PipelineInterceptor(function, null, 8))
            }
        }
    }

    /**
     * Wraps a platform Magnifier, available from API 28, for the view; the density argument is not
     * used.
     */
    override fun create(view: View, density: DensityScope): MagnifierHandle {
        return MagnifierHandle(Magnifier(view), 0)
    }

    override fun supportsZoom(): Boolean {
        return false
    }

    override fun computeScaleFactor(srcSize: Long, dstSize: Long): Long {
        // Scales both axes by the ratio of the widths stored in the upper 32 bits
        val scale = Float.fromBits((dstSize shr 32).toInt()) / Float.fromBits((srcSize shr 32).toInt())
        // Packs the same float bits into both halves; for example, widths of 200 and 100 give 0.5
        // for both x and y. A zero source width yields Infinity or NaN rather than an exception.
        return (scale.toRawBits().toLong() shl 32) or (scale.toRawBits().toLong() and 0xffffffffL)
    }

    @Throws(IOException::class)
    override fun write(message: WritableMessage, index: Int, target: Any?, flags: Int): Int {
        // target must be an OutputStream, and the return value is always 0 whatever was written.
        message.writeTo(target as OutputStream, index)
        return 0
    }

    /**
     * Returns a new handler on each call and ignores the context.
     */
    override fun createHandler(context: HandlerContext): WorkHandler {
        return DefaultWorkHandler(1)
    }

    override fun toString(): String {
        // Types without a name here fall back to the default class name and hash text.
        return when (type) {
            8 -> "NeverEqualPolicy"
            9 -> "coil.request.NullRequestData"
            15 -> "Start"
            18 -> "AbsoluteArrangement#Right"
            else -> super.toString()
        }
    }
}
