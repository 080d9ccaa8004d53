/*
 * Implements many unrelated callback interfaces in one class. The kind given to the constructor
 * selects behavior only in installHandler, convert and toString; the other methods do the same for
 * every kind. The companion holds prebuilt instances, so callers reuse them rather than construct
 * new ones. It also serializes preferences: readFrom parses a preference-map protobuf from a
 * source into a new MutablePrefs, and writeTo encodes a Prefs map to a sink. In both directions
 * each value type maps to one field of the value message.
 */
package unnamed

import androidx.activity.result.ActivityResult
import co.solvaza.library.views.BaseApplication
import com.moloco.sdk.acm.db.MetricsDb_Impl
import java.io.IOException
import java.util.concurrent.Callable
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okio.BufferedSink
import okio.BufferedSource

@Suppress("UNCHECKED_CAST")
class MultiAdapter : ResponseConverter, ThrowableMapper<Throwable, Any>, ActivityResultHandler<ActivityResult>,
        HandlerInstaller, ProviderInvoker, ScaleComputer, ArrayCopier, ForegroundStyle, LifecycleObserving,
        HorizontalArranger, MeasurePolicySource, ClosedListener, AdapterCreator, ByteWriter, EnabledState,
        TextRangeMeasurer, OffsetComputer {
    /**
     * Selector read by installHandler, convert and toString.
     */
    val kind: Int

    /**
     * marker is never read; this constructor only stores kind, unlike the one-argument form.
     */
    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            22 -> ProgressCounter(0, null)
            else -> AdapterState(false, null)
        }
    }

    /**
     * Returns the unspecified size, so this style reports no intrinsic size.
     */
    override fun getPackedSize(): Long {
        val flags = ColorGradient.flags
        return ColorGradient.unspecified
    }

    /**
     * Always NaN, so no opacity value is defined for this style.
     */
    override val alpha: Float
        get() = Float.NaN

    override fun defaultMeasurePolicy(): ComposeHolder {
        return ComposeModifierSource.standard
    }

    override fun writeBytes(
        writer: ByteOutput,
        length: Int,
        value: Any?,
        offset: Int
    ): Int {
        // value must be a ByteArray; any other type, or null, fails the cast.
        writer.write(value as ByteArray, offset, length)

        // Returns the offset just past the written bytes, e.g. offset 4 with length 10 gives 14.
        return offset + length
    }

    override fun measureTextWidth(
        layoutResult: TextLayoutOutcome,
        offset: Int
    ): Long {
        // Works on the plain text of the layout input's annotated text.
        val text = layoutResult.layoutInput.annotatedText.content.text

        // The start and end of the text boundary around offset are packed into a single Long.
        return RangePacking.pack(TextBoundaries.startOf(text, offset), TextBoundaries.endOf(text, offset))
    }

    override fun computeOffset(
        value: Long,
        index: Int,
        request: OffsetRequest
    ): Long {
        // request.state must be an OffsetState or the cast throws.
        val state = request.state as OffsetState

        // Resolves value against the state's own start and end.
        val resolved = OffsetState.resolve(state, state.start, value, state.end)
        val millis = Millis(resolved)

        return millis.value
    }

    /**
     * Calls block once with value and suspends until it returns.
     */
    override suspend fun collectSuspending(value: Long, block: suspend (Long) -> Unit) {
        block(value)
    }

    // Takes the larger of the width and height ratios and packs it into both halves of the result.
    override fun computeScale(first: Long, second: Long): Long {
        // Each Long holds two floats as raw bits, first in the high 32 bits and second in the low
        // 32 bits. Each ratio is second over first, e.g. first (100, 50) and second (200, 150)
        // give 2.0 and 3.0, so 3.0 is taken. A zero in first yields Infinity, or NaN for 0/0, and
        // max returns NaN if either ratio is NaN.
        val floatMax = max(
            Float.fromBits((second shr 32).toInt()) / Float.fromBits((first shr 32).toInt()),
            Float.fromBits((second and 0xFFFFFFFFL).toInt()) / Float.fromBits((first and 0xFFFFFFFFL).toInt())
        )
        // toRawBits keeps the exact float bits, so Float.fromBits can read the value back from
        // either half.
        val shlFloat = floatMax.toRawBits().toLong() shl 32
        // Masking to 32 bits stops a negative int's sign extension from overwriting the high half.
        val packed = shlFloat or (floatMax.toRawBits().toLong() and 0xFFFFFFFFL)
        val flags = ScaleFactorDefaults.flags
        return packed
    }

    /**
     * Kind 1 adds a RetryInterceptor to the receive pipeline at the retry plugin's receive phase
     * and needs zd to be a two-argument function. Every other kind adds a ResponseInterceptor to
     * the send pipeline and needs a four-argument function. A function of the wrong arity fails
     * the cast.
     */
    override fun installHandler(client: NetworkClient, zd: PluginHandler) {
        when(kind) {
            1 ->  {
                val function = zd as Function2<*, *, *>
                client.receivePipeline.intercept(RetryPluginKey.receivePhase, RetryInterceptor(function, null, 0))
            }

            else -> {
                val function = zd as Function4<*, *, *, *, *>
                client.sendPipeline.intercept(SendPhases.sendPhase, ResponseInterceptor(function, null, 4))
            }
        }
    }

    /**
     * Unlike BrushStyle, this style has no shader.
     */
    override val shaderOrNull: BrushSource?
        get() {
            return null
        }

    /**
     * Reports disabled for every kind.
     */
    override fun isEnabled(): Boolean {
        return false
    }

    override fun toString(): String {
        // Only kind 19 has a fixed name; every other kind uses the default identity string.
        return when(kind) {
            19 -> "Arrangement#Top"
            else -> super.toString()
        }
    }

    override fun arrangeHorizontally(us: ScopeContext, i: Int, sizes: IntArray, positions: IntArray) {
        // Only sizes and positions are passed on, along with the flag false.
        ArrangementSupport.arrange(sizes, positions, false)
    }

    override fun measureChildren(layout: ChildLayout, fraction: Float): Any? {
        return ChildMeasuring.measureAt(layout, fraction)
    }

    /**
     * Maps any throwable to an empty string, so the error itself is dropped.
     */
    override fun apply(it: Throwable): Any {
        return ""
    }

    override fun stopObserving(target: LifecycleTarget) {
    }

    override fun startObserving(target: LifecycleTarget) {
        // Only start forwards to the target; stopping and closing do nothing.
        target.onStart()
    }

    @Throws(IOException::class)
    override fun convert(value: Any?): Any? {
        // Kind 0 returns the value's string and throws NullPointerException on null. Kind 3 passes
        // the value through as a RequestBody, null allowed. Every other kind reads the whole
        // response body as text and parses it as an Integer, so a non-numeric body throws
        // NumberFormatException. string() consumes the body, so it cannot be read again.
        return when(kind) {
            0 -> value!!.toString()
            3 -> value as RequestBody?
            else -> Integer.valueOf((value as ResponseBody).string())
        }
    }

    override fun createAdapter(uj: ProgressDao): NodeAdapter {
        // Ignores uj and returns a new WrappedAdapter around AdapterState(22).
        return WrappedAdapter(AdapterState(22), 0)
    }

    override fun onClosed() {
    }

    override fun copyFrom(buffer: ByteArray, pos: Int, capacity: Int): ByteArray {
        // A negative capacity throws NegativeArraySizeException here.
        val byte = ByteArray(capacity)
        // Copies capacity bytes starting at pos; a range past the end of buffer throws an index
        // exception.
        System.arraycopy(buffer, pos, byte, 0, capacity)
        return byte
    }

    override fun invokeProvider(holder: ProviderHolder): Any? {
        // Calls the provider on every invocation; nothing is cached.
        return holder.provider.invoke()
    }

    override fun onActivityResult(result: ActivityResult) {
        val application = BaseApplication.o
        // Refreshes the session whatever the result code is.
        AppServices.get().session().refresh()
    }

    suspend fun executeInTransaction(
        impl: MetricsDb_Impl,
        transactional: Boolean,
        t: Callable<*>
    ) : Any? {
        // When both checks on impl pass, the callable runs directly in the current coroutine.
        if(impl.p() && impl.m()) return t.call()

        // Otherwise a transaction context is built from impl and transactional, and the callable
        // runs inside it.
        val context: CoroutineContext = TransactionUtils.transactionContext(impl, transactional)

        return CoroutineUtils2.runWithContext(context) { t.call() }
    }

    companion object {
        /**
         * Shared and mutable; null until something assigns it.
         */
        @JvmField
        var logger: AdapterLogger? = null

        /**
         * Prebuilt instances use the two-argument constructor, so no extra object is built for
         * them. The slot between kinds 3 and 5 holds a StandaloneAdapter, and the last holds an
         * IndexedAdapter(22).
         */
        @JvmField
        val instance0 = MultiAdapter(0, false)

        @JvmField
        val instance1 = MultiAdapter(1, false)

        @JvmField
        val instance2 = MultiAdapter(2, false)

        @JvmField
        val instance3 = MultiAdapter(3, false)

        @JvmField
        val standaloneInstance = StandaloneAdapter()

        @JvmField
        val instance5 = MultiAdapter(5, false)

        @JvmField
        val instance6 = MultiAdapter(6, false)

        @JvmField
        val instance7 = MultiAdapter(7, false)

        @JvmField
        val instance8 = MultiAdapter(8, false)

        @JvmField
        val instance9 = MultiAdapter(9, false)

        @JvmField
        val instance10 = MultiAdapter(10, false)

        @JvmField
        val instance11 = MultiAdapter(11, false)

        @JvmField
        val instance12 = MultiAdapter(12, false)

        @JvmField
        val instance13 = MultiAdapter(13, false)

        @JvmField
        val instance14 = MultiAdapter(14, false)

        @JvmField
        val instance15 = MultiAdapter(15, false)

        @JvmField
        val instance16 = MultiAdapter(16, false)

        @JvmField
        val indexedInstance = IndexedAdapter(22)
    }

    /**
     * Parses the whole source as a preference-map message and converts each entry by its value
     * case into a typed key/value pair.
     */
    fun readFrom(payload: BufferedSource): MutablePrefs {
        val inputStream = payload.inputStream()
        val parseFrom = try {
            PreferenceMapMessage.parseFrom(inputStream)
        } catch (exception: ProtoParseException) {
            // Protobuf parse errors surface as CorruptedDataException, with the original exception
            // kept as the cause.
            throw CorruptedDataException("Unable to parse preferences proto.", exception)
        }
        val emptyArray = arrayOf<PrefPair<*>>()
        val createdPreferences = MutablePrefs(false)
        createdPreferences.ensureMutable()

        emptyArray.copyOf(0).forEach { _ ->
            throw NullPointerException()
        }
        for ((key, value) in parseFrom.preferencesMap()) {
            key as String
            value as PrefValueMessage
            val a = value.valueCase()
            // Case 0 means no field is set and maps to -1. Other cases are looked up in
            // caseMapping at BitUtils.caseIndex(a), giving 1 to 9. Anything outside those cases
            // throws UnknownEnumException.
            when (if (a == 0) -1 else PrefValueCases.caseMapping[BitUtils.caseIndex(a)]) {
                -1 -> throw CorruptedDataException("Value case is null.", null)

                1 -> createdPreferences.put(PrefKey(key), value.booleanValue())

                2 -> createdPreferences.put(PrefKey(key), value.floatValue())

                3 -> createdPreferences.put(PrefKey(key), value.doubleValue())

                4 -> createdPreferences.put(PrefKey(key), value.integerValue())

                5 -> createdPreferences.put(PrefKey(key), value.longValue())

                6 -> createdPreferences.put(PrefKey(key), value.stringValue())

                // The repeated string list becomes a Set, so duplicate strings collapse into one.
                7 -> createdPreferences.put(PrefKey(key), value.stringSetValue().stringsList().toSet())

                8 -> {
                    val bytes = value.bytesValue()
                    val size = bytes.size()
                    // Empty bytes reuse the shared empty array; otherwise size bytes are copied
                    // into a new array.
                    val array = if (size == 0) {
                        ByteArrays.empty
                    } else {
                        val bArr2 = ByteArray(size)
                        bytes.copyTo(size, bArr2)
                        bArr2
                    }
                    createdPreferences.put(PrefKey(key), array)
                }

                9 -> throw CorruptedDataException("Value not set.", null)
                else -> throw UnknownEnumException(0)
            }
        }

        // The result is a new MutablePrefs over a copy of the collected map, with true where
        // filling used false.
        return MutablePrefs(createdPreferences.asMap().toMutableMap(), true)
    }

    @Throws(IOException::class)
    fun writeTo(value: Any, payload: BufferedSink) {
        val mapBuilder = PreferenceMapMessage.newBuilder()
        for ((key, entryValue) in (value as Prefs).asMap()) {
            key as PrefKey
            val name = key.name
            val message: PrefValueMessage = when (entryValue) {
                is Boolean -> {
                    val builder = PrefValueMessage.newBuilder()
                    // Every branch calls copyOnWrite before setting a field through
                    // builder.instance, so the change lands on the builder's own instance.
                    builder.copyOnWrite()
                    PrefValueMessage.setBoolean(builder.instance as PrefValueMessage, entryValue)
                    builder.build() as PrefValueMessage
                }

                is Float -> {
                    val builder = PrefValueMessage.newBuilder()
                    builder.copyOnWrite()
                    PrefValueMessage.setFloat(builder.instance as PrefValueMessage, entryValue)
                    builder.build() as PrefValueMessage
                }

                is Double -> {
                    val builder = PrefValueMessage.newBuilder()
                    builder.copyOnWrite()
                    PrefValueMessage.setDouble(builder.instance as PrefValueMessage, entryValue)
                    builder.build() as PrefValueMessage
                }

                is Int -> {
                    val builder = PrefValueMessage.newBuilder()
                    builder.copyOnWrite()
                    PrefValueMessage.setInteger(builder.instance as PrefValueMessage, entryValue)
                    builder.build() as PrefValueMessage
                }

                is Long -> {
                    val builder = PrefValueMessage.newBuilder()
                    builder.copyOnWrite()
                    PrefValueMessage.setLong(builder.instance as PrefValueMessage, entryValue)
                    builder.build() as PrefValueMessage
                }

                is String -> {
                    val builder = PrefValueMessage.newBuilder()
                    builder.copyOnWrite()
                    PrefValueMessage.setString(builder.instance as PrefValueMessage, entryValue)
                    builder.build() as PrefValueMessage
                }

                is Set<*> -> {
                    val builder = PrefValueMessage.newBuilder()
                    val setBuilder = StringSetMessage.newBuilder()
                    // The unchecked cast does not check elements, so a set holding non-Strings is
                    // not caught here.
                    val strings = entryValue as Set<String>
                    setBuilder.copyOnWrite()
                    StringSetMessage.addAllStrings(setBuilder.instance as StringSetMessage, strings)
                    builder.copyOnWrite()
                    PrefValueMessage.setStringSet(builder.instance as PrefValueMessage,
                            setBuilder.build() as StringSetMessage)
                    builder.build() as PrefValueMessage
                }

                is ByteArray -> {
                    val builder = PrefValueMessage.newBuilder()
                    // The bytes are copied into a ByteChunk covering the whole array, from 0 to
                    // its size.
                    val bytes = ByteChunk.copyFrom(0, entryValue.size, entryValue)
                    builder.copyOnWrite()
                    PrefValueMessage.setBytes(builder.instance as PrefValueMessage, bytes)
                    builder.build() as PrefValueMessage
                }

                else -> throw IllegalStateException("PreferencesSerializer does not support type: "
                        + entryValue!!.javaClass.name)
            }

            mapBuilder.copyOnWrite()
            // The encoded message is added to the builder's mutable map under the key's name.
            PreferenceMapMessage.mutablePreferencesMap(mapBuilder.instance as PreferenceMapMessage).put(name, message)
        }
        val preferenceMap = mapBuilder.build() as PreferenceMapMessage
        val stream = payload.outputStream()
        val serializedSize = preferenceMap.serializedSize(null)
        val codedOutputLogger = CodedStreamWriter.logger
        // The write buffer never exceeds 4096 bytes.
        val bufferSize = if (serializedSize > 4096) 4096 else serializedSize
        val output = CodedStreamWriter(stream, bufferSize)
        preferenceMap.writeTo(output)
        // Bytes still buffered are flushed to the stream; an empty buffer skips the call. The sink
        // is not closed here.
        if (output.position > 0) {
            output.flushBuffer()
        }
    }
}
