/*
 * Collects small static helpers that join strings, build StringBuilders, wrap primitives before
 * invoking a function, report or log errors, release resources and adjust integers. Each helper
 * stands alone: none keeps state or depends on another helper having run first.
 */
package unnamed

import android.content.res.TypedArray
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.util.Pair

import com.google.android.exoplayer2.util.Log

import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Intrinsics

import org.json.JSONObject

abstract class TextUtils2 {
    companion object {
        @JvmStatic
        fun join(first: String?, second: String?): String = first + second

        @JvmStatic
        fun joinThree(first: String?, second: String?, third: String?): String = first + second + third

        @JvmStatic
        fun offsetScale(value: Int, base: Int, factor: Int, offset: Int): Int = (value - base) * factor + offset

        @JvmStatic
        fun hashWithBoolean(hash: Int, multiplier: Int, flag: Boolean): Int = (flag.hashCode() + hash) * multiplier

        @JvmStatic
        fun imageHelper(): com.mbridge.msdk.foundation.same.image.b =
            com.mbridge.msdk.foundation.same.image.b.a(com.mbridge.msdk.foundation.controller.c.n().d())

        @JvmStatic
        fun classCastAt(index: Int, list: ArrayList<*>): ClassCastException {
            list[index]!!.javaClass
            return ClassCastException()
        }

        @JvmStatic
        fun invokeWithByte(value: Byte, function: (Any?) -> Any?): Any? = function.invoke(ByteValue(value))

        @JvmStatic
        fun invokeWithInt(value: Int, function: (Any?) -> Any?): Any? = function.invoke(IntValue(value))

        @JvmStatic
        fun invokeWithLong(value: Long, function: (Any?) -> Any?): Any? = function.invoke(LongValue(value))

        @JvmStatic
        fun invokeWithShort(value: Short, function: (Any?) -> Any?): Any? = function.invoke(ShortValue(value))

        @JvmStatic
        fun buildJoin(first: String, second: String): String = StringBuilder(first).append(second).toString()

        @JvmStatic
        fun buildJoinThree(first: String, second: String, third: String): String =
            StringBuilder(first).append(second).append(third).toString()

        @JvmStatic
        fun valueForKey(key: String, map: Map<String, *>): String =
            map[com.mbridge.msdk.config.component.common.util.c.c(key)].toString()

        @JvmStatic
        fun appendListAndChar(builder: StringBuilder, list: List<*>, suffix: Char): String {
            builder.append(list)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun appendMapAndChar(builder: StringBuilder, map: Map<*, *>, suffix: Char): String {
            builder.append(map)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun builderOf(first: String, second: String, third: String, number: Int, fourth: String): StringBuilder =
            StringBuilder(first).append(second).append(third).append(number).append(fourth)

        @JvmStatic
        fun reportAndBuild(prefix: String, error: Throwable): StringBuilder {
            com.ironsource.o9.d().a(error)
            return StringBuilder(prefix)
        }

        @JvmStatic
        fun notifyErrorAndBuild(
            error: Throwable,
            component: com.mbridge.msdk.video.bt.component.a,
            source: Any?,
            prefix: String,
        ): StringBuilder {
            // error.message may be null and is passed on as is.
            component.a(source, error.message)
            return StringBuilder(prefix)
        }

        @JvmStatic
        fun optJsonObject(source: com.applovin.impl.j5, key: String): JSONObject = source.a(key, JSONObject())

        @JvmStatic
        fun putRgb(red: Int, green: Int, blue: Int, map: HashMap<String, Int>, key: String) {
            // Color.rgb packs the channels with full alpha; an existing value for key is
            // overwritten.
            map[key] = Color.rgb(red, green, blue)
        }

        @JvmStatic
        @Throws(Exception::class)
        fun closeResource(closeable: AutoCloseable?) {
            // A null argument matches no branch and ends in IllegalArgumentException.
            when (closeable) {
                is AutoCloseable -> closeable.close()
                is ExecutorService -> {
                    // Waits for termination; an interrupt forces shutdownNow and is re-raised afterwards.
                    if (closeable !== ForkJoinPool.commonPool()) {
                        var terminated = closeable.isTerminated
                        if (!terminated) {
                            closeable.shutdown()
                            var interrupted = false
                            while (!terminated) {
                                try {
                                    terminated = closeable.awaitTermination(1L, TimeUnit.DAYS)
                                } catch (e: InterruptedException) {
                                    if (!interrupted) {
                                        closeable.shutdownNow()
                                        interrupted = true
                                    }
                                }
                            }
                            if (interrupted) {
                                Thread.currentThread().interrupt()
                            }
                        }
                    }
                }
                is TypedArray -> closeable.recycle()
                is MediaMetadataRetriever -> closeable.release()
                else -> throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun runStringTask(value: String) {
            // The string is wrapped in a kind 4 StringTaskDelegate and submitted, so the work runs
            // through TaskRunner rather than on the caller's thread.
            TaskRunner.submit(StringTaskDelegate(value, 4))
        }

        @JvmStatic
        fun logJoin(first: String, second: String, logger: com.applovin.impl.sdk.p, tag: String) {
            logger.a(tag, StringBuilder(first).append(second).toString())
        }

        @JvmStatic
        fun warnJoin(first: String, second: String, tag: String) {
            Log.w(tag, StringBuilder(first).append(second).toString())
        }

        @JvmStatic
        fun logJoinFive(first: String, second: String, third: String, fourth: String, fifth: String) {
            ads_mobile_sdk.gq0.b(
                StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString()
            )
        }

        @JvmStatic
        fun addPair(first: String, second: String, list: ArrayList<Pair<String, String>>) {
            // Duplicates are kept; each call appends a new Pair to the end of the list.
            list.add(Pair(first, second))
        }

        @JvmStatic
        fun logThrowable(tag: String, builder: StringBuilder, throwable: Throwable) {
            // A throwable without a message appends the text "null".
            builder.append(throwable.message)
            com.mbridge.msdk.foundation.tools.q0.a(tag, builder.toString())
        }

        @JvmStatic
        fun checkAndAccept(
            target: CheckedTarget?,
            targetName: String,
            value: CheckedValue?,
            valueName: String,
            candidate: CheckedValue?,
        ): Boolean {
            // Both named arguments must be non-null or the check fails naming the parameter;
            // candidate is not checked and may be null.
            Intrinsics.checkNotNullParameter(target, targetName)
            Intrinsics.checkNotNullParameter(value, valueName)
            return target!!.accepts(candidate)
        }
    }
}
