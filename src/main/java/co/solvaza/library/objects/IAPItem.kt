/*
 * Describes one in-app purchase offer read from a JSON array, with helpers that detect lifetime
 * items and fill a price into the display template.
 */
package co.solvaza.library.objects

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import unnamed.getGson
import unnamed.logE

@Keep
data class IAPItem(
    val item: String,
    val title: String,
    val format: String,
    val isPromoted: Boolean,
    val type: String?,
    private var isLifetime: Boolean? = false,
    var promotedStoreConfig: Boolean? = null,
) {
    fun isLifetime(): Boolean {
        // A null or false flag still counts as lifetime when the item id contains "lifetime" in
        // any letter case.
        return isLifetime == true || item.lowercase().contains("lifetime")
    }

    fun parseFormat(price: String): String {
        // Each "%@" is replaced, so "%@/month" with "$4.99" gives "$4.99/month".
        return format.replace("%@", price)
    }

    companion object {
        fun getConfigList(json: String): List<IAPItem> {
            return try {
                getGson().fromJson(json, object : TypeToken<List<IAPItem>>() {}.type)
            } catch (e: Exception) {
                e.logE()
                listOf()
            }
        }
    }
}
