/*
 * Groups small stateless helpers: offset and index arithmetic, string building that appends to a
 * builder and returns its text, null-checked parameter access, map filling, log message assembly,
 * and mapping integer codes to names. Because no state is kept, the helpers can be called in any
 * order.
 */
package unnamed

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import java.io.File
import java.util.Collections
import java.util.HashMap
import kotlin.jvm.internal.Intrinsics

object NullableToStringHelper
{
    // Shifts by offset, scales, then adds base: value 5, offset 2, scale 3 and base 1 give 10.
    fun scaleOffset(value: Float, offset: Float, scale: Float, base: Float): Float =
        (value - offset) * scale + base

    // Example: 4 items per section, section 2, i 1 and partOfRest 0 give 9.
    fun computeIndex(headerItemsCount: Int, section: Int, i: Int, partOfRest: Int) =
        headerItemsCount * section + i + partOfRest

    // List size times headerItemsCount, plus section: a 3-element list, 2 and section 1 give 7.
    fun computeOffsetForList(headerItemsCount: Int, section: Int, list: List<*>) =
        list.size * headerItemsCount + section

    fun createCollector(scope: ComposeRowScope): FlowSource
    {
        val source = FlowSource()
        scope.collectInto(source)
        return source
    }

    fun prefixWithIndex(index: Int, suffix: String): String
    {
        return "$index$suffix"
    }

    // The builder is changed in place and its whole text is returned; 255 appends ff, and
    // negatives appear as unsigned hex.
    fun appendHex(integer: Int, builder: StringBuilder): String
    {
        builder.append(Integer.toHexString(integer))
        return builder.toString()
    }

    fun appendKotlinClassName(f: KTypeFactory, clazz: Class<*>, builder: StringBuilder): String
    {
        builder.append(f.getOrCreateKotlinClass(clazz))
        return builder.toString()
    }

    fun appendFile(file: File, format: String): String
    {
        return StringBuilder(format).append(file).toString()
    }

    fun buildFragmentLabel(first: String, second: Fragment, third: String): String
    {
        return StringBuilder(first).append(second).append(third).toString()
    }

    // copyOf keeps only the first count parameters, padding with nulls when count is larger. A
    // format needing more than count arguments throws MissingFormatArgumentException.
    fun formatMessage(s: String, message: String, count: Int, paramsOriginal: Array<out Any?>): String
    {
        return java.lang.String.format(s, *paramsOriginal.copyOf(count))
    }

    fun appendLongChar(builderFor: StringBuilder, l: Long, char: Char): String
    {
        builderFor.append(l)
        builderFor.append(char)
        return builderFor.toString()
    }

    fun appendIntegerChar(builderFor: StringBuilder, integer: Int?, char: Char): String
    {
        builderFor.append(integer)
        builderFor.append(char)
        return builderFor.toString()
    }

    // A null iterable or function throws NullPointerException naming the given parameter; only the
    // iterable is used afterwards.
    fun iteratorChecked(iterable: Iterable<*>?, iterableName: String, function: Function1<*, *>?, functionName: String): Iterator<*>
    {
        Intrinsics.checkNotNullParameter(iterable, iterableName)
        Intrinsics.checkNotNullParameter(function, functionName)
        return iterable!!.iterator()
    }


    fun newSynchronizedMap(): MutableMap<Any?, Any?>
    {
        return Collections.synchronizedMap(HashMap<Any?, Any?>())
    }

    // The boxed value goes under key and the primitive under otherKey, so equal keys leave only
    // value.
    fun putBothEntries(value: Int, boxedValue: Int?, key: String, otherKey: String, outParameters: HashMap<String, Any?>)
    {
        outParameters[key] = boxedValue
        outParameters[otherKey] = value
    }

    fun putIntPair(paramName1: String, val1: Int, val2: Int, paramName2: String, outParameters: HashMap<String, Any?>)
    {
        outParameters[paramName1] = val1
        outParameters[paramName2] = val2
    }

    // A null text is appended as the word null before the joined message goes to the logger with
    // tag.
    fun logWithPrefix(prefix: String, text: String?, logger: com.inmobi.media.y9, tag: String)
    {
        logger.b(tag, StringBuilder(prefix).append(text).toString())
    }

    fun logMBridge(prefix: String, text: String?, tag: String)
    {
        com.mbridge.msdk.foundation.tools.q0.b(tag, StringBuilder(prefix).append(text).toString())
    }

    fun setTextColorFromResource(
        context1: Context?,
        paramName: String,
        context2: Context,
        colorId: Int,
        textView: AppCompatTextView
    )
    {
        // Only context1 is null-checked; the colour itself is read through context2.
        Intrinsics.checkNotNullParameter(context1, paramName)
        textView.setTextColor(CompatColors.getColor(context2, colorId))
    }

    // Codes 1 to 9 map to side names, and any other code throws NullPointerException.
    fun constraintSideName(constraintSide: Int): String
    {
        return when (constraintSide)
        {
            1 -> "NONE"
            2 -> "LEFT"
            3 -> "TOP"
            4 -> "RIGHT"
            5 -> "BOTTOM"
            6 -> "BASELINE"
            7 -> "CENTER"
            8 -> "CENTER_X"
            9 -> "CENTER_Y"
            else -> throw NullPointerException()
        }
    }

    // Codes 1 to 6 map to stage names, and other codes give the text null rather than throwing.
    fun loadStageName(loadStage: Int): String
    {
        return when (loadStage)
        {
            1 -> "INITIALIZE"
            2 -> "RESOURCE_CACHE"
            3 -> "DATA_CACHE"
            4 -> "SOURCE"
            5 -> "ENCODE"
            6 -> "FINISHED"
            else -> "null"
        }
    }

}
