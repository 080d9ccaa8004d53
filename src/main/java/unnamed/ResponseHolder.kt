/*
 * Wraps one delegate of any type and implements many unrelated callback and adapter interfaces by
 * casting that delegate to the type each method needs. The delegate can be a rewindable stream, a
 * lazy scroll state, a response continuation, a preference store, an EBML element parser and more.
 * Each constructor chooses or builds the delegate, so only the methods that match it can be used;
 * any other method fails on its cast. The parsing methods keep their progress on the delegate
 * parser, for example blockState, so consecutive readElement calls for one block pick up where the
 * previous call stopped.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.util.SparseArray
import coil.memory.MemoryCache.Key
import com.google.android.gms.tasks.OnSuccessListener
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.databinding.FragmentHistoryWeightBinding
import java.io.IOException
import java.io.InputStream
import java.util.Arrays
import java.util.Objects
import java.util.Optional
import java.util.UUID
import kotlin.collections.ArrayDeque
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

/**
 * delegate is the single backing object, and every interface method casts it to its own expected
 * type. A holder made with the no-argument constructor has a null delegate, and each cast-using
 * method then fails.
 */
class ResponseHolder(var delegate: Any?) : ScrollPositionScope, StreamRewinder, OnSuccessListener<Any?>, InstanceFactory,
    BitmapMemoryCache, ApiCallback, ValueListener, EventSink, BodyConverter {
    constructor(appPreference: AppPreference) : this(appPreference as Any)

    /**
     * The kind code picks which config object becomes the delegate. Any kind other than 28 or 29
     * falls through to DefaultConfig.
     */
    constructor(kind: Int) : this(
        when (kind) {
            28 -> ModeConfig(19)
            29 -> FlagSetBuilder(2)
            else -> DefaultConfig()
        }
    )

    /**
     * The wrapped stream is marked right away so that reset() can rewind it to the start. Reading
     * past the mark limit passed to mark() may prevent that rewind.
     */
    constructor(stream: InputStream, pool: BufferPool) : this(RewindableInputStream(stream, pool)) {
        (delegate as RewindableInputStream).mark(5242880)
    }

    /**
     * Builds a JSONObject of integer player options plus an origin string, and stores it as the
     * delegate. Option values are written through putJsonInt, which turns a JSONException into a
     * RuntimeException.
     */
    constructor(context: Context) : this(JSONObject()) {
        putJsonInt(0, "autoplay")
        putJsonInt(0, "mute")
        putJsonInt(0, "controls")
        putJsonInt(1, "enablejsapi")
        putJsonInt(0, "fs")
        // The origin is the app's package name with the https scheme in front.
        val origin = "https://" + context.packageName
        try {
            (delegate as JSONObject).put("origin", origin)
        } catch (e: JSONException) {
            throw RuntimeException(StringHelper.joinTwo("Illegal JSON value origin: ", origin))
        }

        putJsonInt(0, "rel")
        putJsonInt(3, "iv_load_policy")
        putJsonInt(0, "cc_load_policy")
    }

    constructor() : this(null)

    companion object {
        @JvmStatic
        fun requireEmpty(list: List<*>) {
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                throw ListErrors.fromIterator(iterator)
            }
        }
    }

    /**
     * Requires a ByteBufferHolder delegate. Its backing array is handed back to
     * SharedPools.byteArrays, or simply dropped when the pool is too full.
     */
    fun releaseBuffer() {
        val holder = delegate as ByteBufferHolder
        val pool = SharedPools.byteArrays
        val bytes = holder.buffer.array()
        // Hand the backing array back to the shared pool while the pool stays under its limit
        synchronized(pool) {
            // The read of totalSize, the limit check and the addLast all run under the pool's
            // lock. Without it, two concurrent releases could both pass the check.
            val total = pool.totalSize
            if (bytes.size + total < PoolLimits.maxSize) {
                pool.totalSize = total + bytes.size / 2
                (pool.arrays as ArrayDeque<ByteArray>).addLast(bytes)
            }
        }
    }

    fun onEvent(info: MediaEventInfo) {
    }

    /**
     * Returns false for every string.
     */
    fun canHandle(s: String) = false

    override fun onProgress(level: Int) {
    }

    override fun release2() {
        (delegate as RewindableInputStream).release()
    }

    /**
     * The entry is stored with its size taken from Preconditions2.bitmapSize. The map is passed
     * through unchanged.
     */
    override fun store(key: Key, bitmap: Bitmap, map: Map<Any, Any?>) {
        (delegate as WeakBitmapCache).put(key, bitmap, map, Preconditions2.bitmapSize(bitmap))
    }

    /**
     * Always returns null, so every lookup through this holder misses, even for keys passed to
     * store.
     */
    override fun lookup(key: Key): CachedBitmapValue? = null

    @Throws(IOException::class)
    override fun convert(o: Any): Any? {
        // Forwards to the delegate converter. A null result becomes Optional.empty() rather than
        // null.
        return Optional.ofNullable((delegate as BodyConverter).convert(o as ResponseBody))
    }

    /**
     * Each StoreBundle field is cast to the parameter type StoreCoordinator expects, in positional
     * order. A field with the wrong type throws ClassCastException here.
     */
    override fun create(): Any {
        val bundle = this.delegate as StoreBundle
        return StoreCoordinator(
            bundle.firstStore as Store,
            bundle.secondStore as Store,
            bundle.thirdStore as Store,
            bundle.fourthStore as Store,
            bundle.firstMapper as Mapper,
            bundle.secondMapper as Mapper,
            bundle.environment as Environment
        )
    }

    /**
     * Completes the waiting continuation with the thrown error, so the caller resumes with an
     * exception.
     */
    override fun onFailure(call: ApiCall, t: Throwable) {
        val continuation = this.delegate as ResponseContinuation
        continuation.resumeWith(Result.failure(t))
    }

    override fun seekTo(index: Int) {
        (delegate as LazyScrollState).requestScrollToItem(index)
    }

    /**
     * The first index and getOffset both come from the same scrollPosition. computeOffset relies
     * on that when it estimates off-screen items.
     */
    override fun getFirstIndex(): Int {
        return (delegate as LazyScrollState).scrollPosition.index()
    }

    override fun reset(): Any {
        val stream = delegate as RewindableInputStream
        stream.reset()
        return stream
    }

    override fun getItemCount(): Int {
        return (delegate as LazyScrollState).layoutInfo().itemCount
    }

    /**
     * Returns 0 when no items are visible, which is the same value as for a single visible item at
     * index 0.
     */
    override fun getLastIndex(): Int {
        return (delegate as LazyScrollState).layoutInfo().visibleItems.lastOrNull()?.index ?: 0
    }

    /**
     * Gives the pixel offset of an item. A visible item reports its exact offset; an item that is
     * not visible gets an estimate relative to the current scroll position.
     */
    override fun computeOffset(index: Int): Float {
        val layoutInfo = (delegate as LazyScrollState).layoutInfo()
        // With nothing laid out there is no size to average, so the method returns 0 and avoids
        // dividing by zero below.
        if (layoutInfo.visibleItems.isEmpty()) {
            return 0.0F
        }
        val item = layoutInfo.visibleItems.find {
            it.index == index
        }
        if (item == null) {
            // Estimate from the average size of the visible items
            val averageSize = (layoutInfo.visibleItems.sumOf { it.size } / layoutInfo.visibleItems.size) + layoutInfo.itemSpacing
            // Example: visible sizes 100, 120 and 110 average to 110 with integer division, and
            // spacing 10 gives a step of 120. For index 7 with first index 2 and scroll offset 30,
            // the result is 120*5-30 = 570. Indices above the first give positive values and
            // indices below give negative ones.
            return (averageSize * (index - this.getFirstIndex())).toFloat() - this.getOffset()
        } else {
            return item.offset.toFloat()
        }
    }

    override fun getOffset(): Int {
        return (delegate as LazyScrollState).scrollPosition.scrollOffset()
    }

    /**
     * Shows the float with Float.toString, so 70f is displayed as "70.0" and 72.5f as "72.5".
     */
    override fun setValueLabel(f: Float) {
        (delegate as FragmentHistoryWeightBinding).tvValue.setText(f.toString())
    }

    /**
     * Adapts the callback to the suspended caller. Only a response whose raw response is
     * successful resumes with its body, which may be null. Every other status resumes with
     * HttpStatusException carrying the response.
     */
    override fun onResponse(call: ApiCall, response: ApiResponse) {
        val continuation = this.delegate as ResponseContinuation
        if (response.raw.isSuccessful) {
            continuation.resumeWith(Result.success(response.body))
        } else {
            continuation.resumeWith(Result.failure(HttpStatusException(response)))
        }
    }

    fun onMetadata(info: MediaEventInfo) {}

    /**
     * Only adds the flag. Passing false leaves the builder untouched and does not remove a flag
     * that was already added.
     */
    fun setFlag(flag: Int, enabled: Boolean) {
        val builder = this.delegate as FlagSetBuilder
        if (enabled) {
            builder.add(flag)
        }
    }

    override fun onSuccess(o: Any?) {
        (delegate as SuccessCallback).invoke(o)
    }

    /**
     * The arguments are in the order value, name, which is the reverse of JSONObject.put.
     */
    fun putJsonInt(value: Int, name: String) {
        try {
            (delegate as JSONObject).put(name, value)
        } catch (e: JSONException) {
            throw RuntimeException("Illegal JSON value $name: $value")
        }
    }

    /**
     * Handles one binary EBML element, identified by id, whose body is contentSize bytes long.
     * Track-entry fields are copied into currentTrack. Block-style ids drive a small state
     * machine: blockState 0 reads the track number, 1 reads the timecode, flags and lacing sizes,
     * and 2 writes the sample data. An unknown id throws MalformedMediaException.
     */
    @Throws(MalformedMediaException::class)
    fun readElement(id: Int, contentSize: Int, input: MediaInput) {
        val parser = (delegate as MkvParser)
        val varintReader = parser.varintReader
        val tracks = parser.tracks as SparseArray<TrackEntry>
        val seekIdScratch = parser.seekIdScratch
        val scratch = parser.blockScratch

        if (id != 161 && id != 163) {
            if (id != 165) {
                if (id != 16877) {
                    if (id != 16981) {
                        if (id != 18402) {
                            if (id != 21419) {
                                if (id != 25506) {
                                    if (id != 30322) {
                                        throw MalformedMediaException.create(null, "Unexpected id: $id")
                                    }
                                    // assertInTrackEntry runs before currentTrack is touched. Each
                                    // of these branches allocates a fresh array of exactly
                                    // contentSize bytes and fills it completely.
                                    parser.assertInTrackEntry(id)
                                    parser.currentTrack.projectionData = ByteArray(contentSize)
                                    input.readFully(parser.currentTrack.projectionData, 0, contentSize)
                                    return
                                }
                                parser.assertInTrackEntry(id)
                                parser.currentTrack.codecPrivate = ByteArray(contentSize)
                                input.readFully(parser.currentTrack.codecPrivate, 0, contentSize)
                                return
                            }
                            // The id is read right-aligned into a zeroed 4-byte buffer, so
                            // contentSize must be between 0 and 4. Example: the bytes 12 34 with
                            // contentSize 2 land at offsets 2 and 3, and the value read back is
                            // 0x1234.
                            Arrays.fill(seekIdScratch.data, 0.toByte())
                            input.readFully(seekIdScratch.data, 4 - contentSize, contentSize)
                            seekIdScratch.setPosition(0)
                            parser.seekEntryId = seekIdScratch.readUnsignedInt().toInt()
                            return
                        }
                        // Unlike the other branches, the key bytes are read before
                        // assertInTrackEntry runs. The CryptoInfo is built from those bytes and
                        // three constants.
                        val bytes = ByteArray(contentSize)
                        input.readFully(bytes, 0, contentSize)
                        parser.assertInTrackEntry(id)
                        parser.currentTrack.cryptoData = CryptoInfo(1, bytes, 0, 0)
                        return
                    }
                    parser.assertInTrackEntry(id)
                    parser.currentTrack.sampleStrippedBytes = ByteArray(contentSize)
                    input.readFully(parser.currentTrack.sampleStrippedBytes, 0, contentSize)
                    return
                }
                parser.assertInTrackEntry(id)
                parser.currentTrack.blockAddIdType.let {
                    // Extra data is kept only for these two blockAddIdType values. For any other
                    // type the content is skipped, so the input still moves past the element.
                    if (it == 1685485123 || it == 1685480259) {
                        parser.currentTrack.blockAddIdExtraData = ByteArray(contentSize)
                        input.readFully(parser.currentTrack.blockAddIdExtraData, 0, contentSize)
                        return@let
                    }
                    input.skipFully(contentSize)
                }

                return
            }

            // Additional block data is handled only while a block header is parsed, that is when
            // blockState is 2.
            if (parser.blockState == 2) {
                val track = tracks.get(parser.blockTrackNumber)
                // Data is kept only when blockAdditionalId is 4 and the track's codec is "V_VP9";
                // otherwise it is skipped. tracks.get can return null here, and in that case
                // track.codecId is never reached when blockAdditionalId is not 4.
                if (parser.blockAdditionalId != 4 || "V_VP9" != track.codecId) {
                    input.skipFully(contentSize)
                    return
                }
                parser.blockAdditionalData.reset(contentSize)
                input.readFully(parser.blockAdditionalData.data, 0, contentSize)
                return
            }

            return
        }

        // State 0 means a new block starts, so the track number is read as a varint of up to 8
        // bytes. Its byte length is kept because every later size is measured after it.
        if (parser.blockState == 0) {
            parser.blockTrackNumber = varintReader.readVarint(input, false, true, 8).toInt()
            parser.blockTrackNumberLength = varintReader.lastLength
            parser.blockDurationUs = -9223372036854775807L
            parser.blockState = 1
            scratch.reset(0)
        }
        val track = tracks.get(parser.blockTrackNumber)
        if (track == null) {
            // Blocks for unknown track numbers are skipped. The skip length subtracts the track
            // number bytes that were already consumed, and the state returns to 0 for the next
            // block.
            input.skipFully(contentSize - parser.blockTrackNumberLength)
            parser.blockState = 0
            return
        }
        Objects.requireNonNull(track.output)
        // State 1 parses the block header once. The first three scratch bytes are the 16-bit
        // relative timecode and the flags byte, and laced blocks add a sample-count byte as the
        // fourth.
        if (parser.blockState == 1) {
            parser.readToScratch(input, 3)
            // Lacing mode is held in bits 1-2 of the flags byte
            val lacing = (scratch.data[2].toInt() and 6) shr 1
            // Example: a flags byte of 0x06 gives (6 and 6) shr 1 = 3, and 0x02 gives 1. A value
            // of 0 means no lacing, so the block holds one sample.
            if (lacing == 0) {
                parser.blockSampleCount = 1
                if (parser.blockSampleSizes == null) {
                    parser.blockSampleSizes = IntArray(1)
                } else if (parser.blockSampleSizes.size < parser.blockSampleCount) {
                    // The sizes array only grows, to the larger of double its current size and the
                    // sample count, and it is reused across blocks. Example: size 4 and count 9
                    // give a new array of 9.
                    parser.blockSampleSizes = IntArray(maxOf(parser.blockSampleSizes.size * 2, parser.blockSampleCount))
                }
                // The single sample fills what is left after the track number and the three header
                // bytes.
                parser.blockSampleSizes[0] = contentSize - parser.blockTrackNumberLength - 3
            } else {
                parser.readToScratch(input, 4)
                // The fourth byte stores the count minus one, so 0 means 1 sample and 255 means
                // 256 samples.
                parser.blockSampleCount = (scratch.data[3].toInt() and 0xFF) + 1
                if (parser.blockSampleSizes == null) {
                    parser.blockSampleSizes = IntArray(parser.blockSampleCount)
                } else if (parser.blockSampleSizes.size < parser.blockSampleCount) {
                    parser.blockSampleSizes = IntArray(maxOf(parser.blockSampleSizes.size * 2, parser.blockSampleCount))
                }

                if (lacing == 2) {
                    // With lacing 2, every sample gets an equal share. Example: contentSize 105, a
                    // 1-byte track number and 4 samples give (105-1-4)/4 = 25 each.
                    val size = (contentSize - parser.blockTrackNumberLength - 4) / parser.blockSampleCount
                    Arrays.fill(parser.blockSampleSizes, 0, parser.blockSampleCount, size)
                } else {
                    // With lacing 1, each size except the last is a run of bytes added together
                    // until a byte below 255 appears. The last sample takes whatever bytes remain.
                    if (lacing == 1) {
                        var sampleIndex = 0
                        var totalSize = 0
                        var headerSize = 4
                        while (true) {
                            val lastIndex = parser.blockSampleCount - 1
                            if (sampleIndex >= lastIndex) {
                                parser.blockSampleSizes[lastIndex] = contentSize - parser.blockTrackNumberLength - headerSize - totalSize
                                break
                            }
                            parser.blockSampleSizes[sampleIndex] = 0
                            while (true) {
                                val nextHeaderSize = headerSize + 1
                                parser.readToScratch(input, nextHeaderSize)
                                // Example: lacing bytes 255 then 10 give a size of 265 and consume
                                // two header bytes. A single byte 40 gives 40.
                                val lacingByte = scratch.data[headerSize].toInt() and 0xFF
                                parser.blockSampleSizes[sampleIndex] = parser.blockSampleSizes[sampleIndex] + lacingByte
                                if (lacingByte != 255) {
                                    headerSize = nextHeaderSize
                                    break
                                }
                                headerSize = nextHeaderSize
                            }
                            totalSize += parser.blockSampleSizes[sampleIndex]
                            sampleIndex++
                        }
                    } else if (lacing == 3) {
                        // With lacing 3, the first size is an unsigned EBML varint and the
                        // following sizes are signed varint differences. As with the other lacing
                        // modes, the last sample gets the remaining bytes.
                        var sampleIndex = 0
                        var totalSize = 0
                        var headerSize = 4
                        while (true) {
                            val lastIndex = parser.blockSampleCount - 1
                            if (sampleIndex >= lastIndex) {
                                parser.blockSampleSizes[lastIndex] = contentSize - parser.blockTrackNumberLength - headerSize - totalSize
                                break
                            }
                            parser.blockSampleSizes[sampleIndex] = 0
                            var readPosition = headerSize + 1
                            parser.readToScratch(input, readPosition)
                            // A zero lead byte has no length bit set, so the varint length cannot
                            // be determined.
                            if (scratch.data[headerSize].toInt() == 0) {
                                throw MalformedMediaException.create(null, "No valid varint length mask found")
                            }
                            var readValue = 0L
                            var varintEnd = readPosition
                            var lengthIndex = 0
                            // The position of the highest set bit in the lead byte gives the
                            // number of extra bytes, lengthIndex. The loop always finds a bit,
                            // because the lead byte was checked to be non-zero.
                            while (lengthIndex < 8) {
                                val lengthMask = 1 shl (7 - lengthIndex)
                                if ((scratch.data[headerSize].toInt() and lengthMask) == 0) {
                                    lengthIndex++
                                    continue
                                }
                                varintEnd = readPosition + lengthIndex
                                parser.readToScratch(input, varintEnd)
                                // The length bit is cleared from the lead byte, and then the extra
                                // bytes are shifted in big-endian order.
                                readValue = ((scratch.data[headerSize].toInt() and 0xFF) and lengthMask.inv()).toLong()
                                while (readPosition < varintEnd) {
                                    readValue = (readValue shl 8) or (scratch.data[readPosition].toLong() and 0xFF)
                                    readPosition++
                                }
                                // Sizes after the first are signed differences to the previous one
                                if (sampleIndex > 0) {
                                    // The bias (1 shl (7*lengthIndex+6)) - 1 makes the stored
                                    // value signed. Example: a one-byte 0xBF holds 63, and 63 - 63
                                    // = 0 means the same size as the previous sample; 0x81 holds
                                    // 1, giving -62.
                                    readValue -= (1L shl ((lengthIndex * 7) + 6)) - 1L
                                }
                                break
                            }

                            // This check runs before converting to Int, so an out-of-range value
                            // is rejected instead of wrapping.
                            if (readValue < -2147483648L || readValue > 2147483647L) {
                                throw MalformedMediaException.create(null, "EBML lacing sample size out of range.")
                            }
                            var sampleSize = readValue.toInt()
                            if (sampleIndex != 0) {
                                sampleSize += parser.blockSampleSizes[sampleIndex - 1]
                            }
                            parser.blockSampleSizes[sampleIndex] = sampleSize
                            totalSize += sampleSize
                            sampleIndex++
                            headerSize = varintEnd
                        }
                    } else {
                        throw MalformedMediaException.create(null, "Unexpected lacing value: $lacing")
                    }
                }
            }

            // The high byte is not masked, so its sign carries through and the timecode is a
            // signed 16-bit value. Example: bytes FF F6 give (-1 shl 8) or 246 = -10, which places
            // the block before the cluster time.
            val timecode = (scratch.data[0].toInt() shl 8) or (scratch.data[1].toInt() and 255)
            parser.blockTimeUs = parser.clusterTimecodeUs + parser.scaleTimecodeToUs(timecode.toLong())
            // A block is flagged 1 when the track type is 2, or when the id is 163 and bit 0x80 of
            // the flags byte is set. Every other block is flagged 0.
            parser.blockFlags =
                if (track.type != 2 && (id != 163 || (scratch.data[2].toInt() and 0x80) != 128)) {
                    0
                } else {
                    1
                }
            parser.blockState = 2
            parser.blockSampleIndex = 0
        }

        // For id 163, every sample is written and committed right away, and the state then resets
        // to 0 for the next block.
        if (id == 163) {
            while (parser.blockSampleIndex < parser.blockSampleCount) {
                val sampleSize = parser.writeSampleData(input, track, parser.blockSampleSizes[parser.blockSampleIndex], false)
                // Later samples in a laced block are spaced by the track's default duration.
                // Example: index 2 with 20000000 ns gives blockTimeUs + 40000.
                val sampleTimeUs = parser.blockTimeUs + ((parser.blockSampleIndex * track.defaultSampleDurationNs) / 1000)
                parser.commitSample(track, sampleTimeUs, parser.blockFlags, sampleSize, 0)
                parser.blockSampleIndex++
            }
            parser.blockState = 0
        } else {
            // For the other block id, the sample data is written but not committed, and each size
            // is replaced with the number of bytes actually written. blockState stays at 2.
            while (parser.blockSampleIndex < parser.blockSampleCount) {
                val sampleIndex = parser.blockSampleIndex
                val sizes = parser.blockSampleSizes
                sizes[sampleIndex] = parser.writeSampleData(input, track, sizes[sampleIndex], true)
                parser.blockSampleIndex++
            }
        }
    }

    /**
     * Always returns null.
     */
    fun getDrmInit(): DrmInitInfo? {
        return null
    }

    fun getSession(): DrmSessionHandle {
        return (delegate as DrmSessionHandle)
    }

    /**
     * Always returns DrmSchemes.defaultUuid, whatever the delegate is.
     */
    fun getUuid(): UUID {
        return DrmSchemes.defaultUuid
    }

    fun getVersion(): Int {
        return 1
    }

    /**
     * Handles an unsigned integer element. It stores the value on the parser or on currentTrack,
     * or it only checks that the value is one this parser supports and throws
     * MalformedMediaException otherwise. Ids with no case are ignored.
     */
    @Throws(MalformedMediaException::class)
    fun parseIntegerElement(id: Int, value: Long) {
        val parser = (delegate as MkvParser)
        when (id) {
            20529 -> {
                if (value != 0L) {
                    throw MalformedMediaException.create(null, "ContentEncodingOrder $value not supported")
                }
            }

            20530 -> {
                if (value != 1L) {
                    throw MalformedMediaException.create(null, "ContentEncodingScope $value not supported")
                }
            }

            131 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.type = value.toInt()
            }

            136 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.flagDefault = value == 1L
            }

            155 -> parser.blockDurationUs = parser.scaleTimecodeToUs(value)
            159 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.channelCount = value.toInt()
            }

            176 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.width = value.toInt()
            }

            179 -> {
                parser.assertInCues(id)
                parser.cueTimesUs.add(parser.scaleTimecodeToUs(value))
            }

            186 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.height = value.toInt()
            }

            215 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.number = value.toInt()
            }

            231 -> parser.clusterTimecodeUs = parser.scaleTimecodeToUs(value)
            238 -> parser.blockAdditionalId = value.toInt()
            // Only the first cluster position is recorded for each cue point. Later ones are
            // ignored until seenClusterPositionForCuePoint is cleared.
            241 -> if (!parser.seenClusterPositionForCuePoint) {
                parser.assertInCues(id)
                parser.cueClusterPositions.add(value)
                parser.seenClusterPositionForCuePoint = true
            }

            251 -> parser.blockHasReferenceBlock = true
            16871 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.blockAddIdType = value.toInt()
            }

            16980 -> {
                if (value != 3L) {
                    throw MalformedMediaException.create(null, "ContentCompAlgo $value not supported")
                }
            }

            // The version is accepted only when it is 1 or 2.
            17029 -> {
                if (value < 1L || value > 2L) {
                    throw MalformedMediaException.create(null, "DocTypeReadVersion $value not supported")
                }
            }

            17143 -> {
                if (value != 1L) {
                    throw MalformedMediaException.create(null, "EBMLReadVersion $value not supported")
                }
            }

            18401 -> {
                if (value != 5L) {
                    throw MalformedMediaException.create(null, "ContentEncAlgo $value not supported")
                }
            }

            18408 -> {
                if (value != 1L) {
                    throw MalformedMediaException.create(null, "AESSettingsCipherMode $value not supported")
                }
            }

            // The position is stored relative to the segment's content start. Example: a value of
            // 100 with segmentContentPosition 48 gives 148.
            21420 -> parser.seekEntryPosition = value + parser.segmentContentPosition
            21432 -> {
                val mode = value.toInt()
                parser.assertInTrackEntry(id)
                // Only the modes 0, 1, 3 and 15 are translated. Any other value leaves stereoMode
                // unchanged.
                when (mode) {
                    0 -> parser.currentTrack.stereoMode = 0
                    1 -> parser.currentTrack.stereoMode = 2
                    3 -> parser.currentTrack.stereoMode = 1
                    15 -> parser.currentTrack.stereoMode = 3
                }
            }

            21680 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.displayWidth = value.toInt()
            }

            21682 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.displayUnit = value.toInt()
            }

            21690 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.displayHeight = value.toInt()
            }

            21930 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.flagForced = value == 1L
            }

            21938 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.hasColorInfo = true
                parser.currentTrack.bitsPerChannel = value.toInt()
            }

            21998 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.maxBlockAdditionId = value.toInt()
            }

            22186 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.codecDelayNs = value
            }

            22203 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.seekPreRollNs = value
            }

            25188 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.audioBitDepth = value.toInt()
            }

            30114 -> parser.discardPaddingNs = value
            30321 -> {
                parser.assertInTrackEntry(id)
                val projection = value.toInt()
                when (projection) {
                    0 -> parser.currentTrack.projectionType = 0
                    1 -> parser.currentTrack.projectionType = 1
                    2 -> parser.currentTrack.projectionType = 2
                    3 -> parser.currentTrack.projectionType = 3
                }
            }

            2352003 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.defaultSampleDurationNs = value.toInt()
            }

            2807729 -> parser.timecodeScale = value
            else -> when (id) {
                21945 -> {
                    parser.assertInTrackEntry(id)
                    val range = value.toInt()
                    // The two range codes are swapped when stored. Any value other than 1 or 2
                    // keeps the previous colorRange.
                    when (range) {
                        1 -> parser.currentTrack.colorRange = 2
                        2 -> parser.currentTrack.colorRange = 1
                    }
                }

                21946 -> {
                    parser.assertInTrackEntry(id)
                    // ColorMapping returns -1 for codes it cannot map, and such codes keep the
                    // previous colorTransfer. The color-space branch below follows the same rule.
                    val transfer = ColorMapping.toColorTransfer(value.toInt())
                    if (transfer != -1) {
                        parser.currentTrack.colorTransfer = transfer
                    }
                }

                21947 -> {
                    parser.assertInTrackEntry(id)
                    parser.currentTrack.hasColorInfo = true
                    val colorSpace = ColorMapping.toColorSpace(value.toInt())
                    if (colorSpace != -1) {
                        parser.currentTrack.colorSpace = colorSpace
                    }
                }

                21948 -> {
                    parser.assertInTrackEntry(id)
                    parser.currentTrack.maxContentLuminance = value.toInt()
                }

                21949 -> {
                    parser.assertInTrackEntry(id)
                    parser.currentTrack.maxFrameAverageLuminance = value.toInt()
                }
            }
        }
    }

    /**
     * Always logs the error. It is forwarded to listeners only when the dispatcher has a Handler,
     * as a DispatchRunnable with code 4 posted to that handler's thread.
     */
    fun onAudioSinkError(e: Exception) {
        IntentFactory.logError("Audio sink error", e)
        val dispatcher = (delegate as AudioTrackRenderer).eventDispatcher
        val handler = dispatcher.handler as Handler?
        if (handler != null) {
            handler.post(DispatchRunnable(dispatcher, e, 4))
        }
    }

    /**
     * The first call before isGoogleHealthMigrated is set clears the stored token, marks the
     * migration as done and returns false. Later calls accept only a non-empty access token whose
     * expiresIn is at least the current epoch second.
     */
    fun isFitbitAuthValid(): Boolean {
        val preference = delegate as AppPreference
        if (!preference.isGoogleHealthMigrated) {
            val token = preference.fitbitToken?.accessToken
            preference.fitbitToken = null
            preference.isGoogleHealthMigrated = true
            return false
        } else {
            val accessToken = preference.fitbitToken?.accessToken
            // Example: expiresIn 1000 with a clock of 999500 ms gives 1000 >= 999, so the token is
            // valid. At 1001000 ms it is not.
            return if (AnalyticsTracker2.nullToEmpty(accessToken).isNotEmpty()) {
                (preference.fitbitToken?.expiresIn ?: 0L) >= System.currentTimeMillis() / 1000
            } else {
                false
            }
        }
    }

    /**
     * The stored token is cleared before the call is made, so it stays null whatever the call
     * does. Nothing is run when there was no access token.
     */
    suspend fun refreshFitbitToken() {
        val preference = delegate as AppPreference
        val accessToken = preference.fitbitToken?.accessToken
        preference.fitbitToken = null
        if (!accessToken.isNullOrEmpty()) {
            try {
                // A missing client throws inside the try, so it is caught like any failure of the
                // token call, and the method then returns normally.
                val client = FitbitClient.instance ?: throw IllegalStateException("Fitbit client must be initialized")
                // FitbitTokenCall runs on IoDispatcherSource.io, and this function suspends until
                // that call finishes.
                AppUtils2.runWithContext(
                    IoDispatcherSource.io, FitbitTokenCall(
                        accessToken, client, null
                    )
                )
            } catch (e: Exception) {
            }
        }
    }
}
