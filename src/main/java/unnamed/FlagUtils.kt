/*
 * Collects small unrelated helpers: single-bit tests, sums that add a computed size to other
 * counts, string joins and builder appends, null guards that throw with a given expression text,
 * log and listener reporting, and JSON token names. The functions share no state. Those that take
 * a StringBuilder append to the one passed in and return its whole text.
 */
package unnamed

import android.widget.RelativeLayout
import com.applovin.mediation.MaxAdListener
import com.applovin.shadow.okio.Path
import com.google.crypto.tink.internal.ProtoKeySerialization
import com.google.crypto.tink.internal.ProtoParametersSerialization
import com.ironsource.mediationsdk.logger.IronLog
import com.mbridge.msdk.foundation.same.report.l
import java.util.Locale
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags

object FlagUtils {
    /**
     * Named infix calls bind tighter than !=, so this reads (flags and flagBit(n)) != 0.
     */
    fun isFlagSet(n: Int, flags: Int): Boolean =
        flags and flagBit(n) != 0

    fun flagBit(n: Int): Int =
        1 shl BitUtils.trailingIndex(n)

    fun sumWithSize3(a: Int, b: Int, c: Int): Int =
        WireSizeCalcAlt.sizeA(a) + b + c

    fun sumWithSize4(a: Int, b: Int, c: Int, d: Int): Int =
        WireSizeCalcAlt.sizeB(a) + b + c + d

    fun createConfigFromString(config: String): l =
        l.b(config).a()

    fun joinWithChar(separator: Char, left: String, right: String): String =
        left + separator + right

    fun appendPathString(path: Path, text: String): String =
        text + path

    fun appendKeyTypeUrl(serialization: ProtoKeySerialization, sb: StringBuilder): String =
        sb.append(serialization.typeUrl).toString()

    fun appendParamsTypeUrl(serialization: ProtoParametersSerialization, sb: StringBuilder): String =
        sb.append(serialization.keyTemplate.typeUrl).toString()

    fun concatWithInts(left: String, firstNumber: Int, middle: String, secondNumber: Int, right: String): String =
        "" + left + firstNumber + middle + secondNumber + right

    fun concatFourStrings(first: String, second: String, third: String, fourth: String): String =
        first + second + third + fourth

    fun appendThrowableMessage(throwable: Throwable, sb: StringBuilder): String =
        sb.append(throwable.message).toString()

    // Fails with the given expression text when the checked locale is missing.
    fun toLowerCaseLocale(
        checkedLocale: Locale?,
        localeExpression: String,
        value: String,
        locale: Locale,
        resultExpression: String,
    ): String {
        // Only checkedLocale is tested; value is lowercased with the separate locale argument.
        if (checkedLocale == null) {
            throw NullPointerException("$localeExpression must not be null")
        }
        return value.lowercase(locale)
    }

    fun appendOkioPathString(path: okio.Path, text: String): String =
        text + path

    fun checkValidIds(a: Int, b: Int, c: Int, d: Int, e: Int) {
        // The ids are checked in argument order.
        CoroutineUtils.checkId(a)
        CoroutineUtils.checkId(b)
        CoroutineUtils.checkId(c)
        CoroutineUtils.checkId(d)
        CoroutineUtils.checkId(e)
    }

    fun requireNull(obj: Any?) {
        if (obj != null) {
            // A non-null argument throws ClassCastException instead of returning.
            throw ClassCastException()
        }
    }

    fun addLayoutRuleForSubstring(text: String, startIndex: Int, params: RelativeLayout.LayoutParams, verb: Int) {
        // The rule's anchor is the hash of the suffix starting at startIndex, so ("item42", 4)
        // anchors on "42".hashCode(). A startIndex past the end throws.
        params.addRule(verb, text.substring(startIndex).hashCode())
    }

    fun reportAdListenerEvent(sb: StringBuilder, listener: MaxAdListener, event: com.applovin.impl.sdk.p, message: String) {
        // The listener's string form goes after any text already in sb, and the whole builder text
        // is passed to event.a with message.
        sb.append(listener)
        event.a(message, sb.toString())
    }

    fun logVerboseMessage(sb: StringBuilder, tag: String, message: String, log: IronLog) {
        // Earlier builder content is kept, so the logged line is the prior text, then tag, then
        // message.
        sb.append(tag)
        sb.append(message)
        log.verbose(sb.toString())
    }

    fun isKeyTypeUrlEqual(serialization: ProtoParametersSerialization, typeUrl: String): Boolean =
        serialization.keyTemplate.typeUrl == typeUrl

    fun getBooleanFlag(field: Flags.BooleanFlagField, flags: Int, expression: String): Boolean =
        field.get(flags) ?: throw NullPointerException("$expression must not be null")

    fun computeSum3(a: Int, b: Int, c: Int): Int =
        WireSizeCalc.sizeA(a) + b + c

    fun computeSum4(a: Int, b: Int, c: Int, d: Int): Int =
        WireSizeCalc.sizeB(a) + b + c + d

    fun concatSuffix(value: String?, expression: String, prefix: String, suffix: String): String {
        // Only the null check uses value; the result is prefix + suffix.
        if (value == null) {
            throw NullPointerException("$expression must not be null")
        }
        return prefix + suffix
    }

    fun describeJsonToken(token: Int): String =
        when (token) {
            1 -> "BEGIN_ARRAY"
            2 -> "END_ARRAY"
            3 -> "BEGIN_OBJECT"
            4 -> "END_OBJECT"
            5 -> "NAME"
            6 -> "STRING"
            7 -> "NUMBER"
            8 -> "BOOLEAN"
            9 -> "NULL"
            10 -> "END_DOCUMENT"
            else -> "null"
        }
}
