/*
 * Turns a name into an AdFormat: "app_open_ad" in any letter case gives APP_OPEN, and any other
 * name must match a constant exactly or valueOf throws.
 */
package unnamed

import ads_mobile_sdk.AdFormat
import java.util.Locale

object AdFormatParser {
    @JvmStatic
    fun parseAdFormat(value: String): AdFormat =
        if (value.lowercase(Locale.ROOT) == "app_open_ad") AdFormat.APP_OPEN else AdFormat.valueOf(value)
}
