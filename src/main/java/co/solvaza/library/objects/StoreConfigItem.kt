package co.solvaza.library.objects

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import unnamed.getGson
import unnamed.logE

/**
 * One store of the remote `storeConfigs` list: its screen name, the product ids it sells, its
 * type ("direct" for a direct store, "store" for the full store) and whether it shows a banner.
 */
@Keep
data class StoreConfigItem(
    val name: String,
    val items: List<String>,
    val type: String,
    val enableBanner: Boolean = false,
) {
    companion object {
        const val TYPE_DIRECT_STORE = "direct"
        const val TYPE_STORE = "store"

        /** Malformed JSON is logged and gives an empty list. */
        fun getStoreConfigList(json: String): List<StoreConfigItem> {
            return try {
                getGson().fromJson<List<StoreConfigItem>>(json, object : TypeToken<List<StoreConfigItem>>() {}.type)
                    ?: listOf()
            } catch (e: Exception) {
                e.logE()
                listOf()
            }
        }

        /** The first store of the given type, or null. */
        fun getOtherStoreConfig(json: String, type: String): StoreConfigItem? =
            getStoreConfigList(json).firstOrNull { it.type == type }

        fun getDirectStoreConfig(json: String): StoreConfigItem? = getOtherStoreConfig(json, TYPE_DIRECT_STORE)

        fun getStoreConfig(json: String): StoreConfigItem? = getOtherStoreConfig(json, TYPE_STORE)
    }
}
