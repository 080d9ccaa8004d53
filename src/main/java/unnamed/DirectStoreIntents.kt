package unnamed

import android.content.Context
import android.content.Intent
import com.solrilin.fitbitandroid.ui.directstore.DirectStoreBundle

/**
 * The intent that opens a store screen: the source and the close action go in as
 * DirectStoreBundle.Data, option (when not -1) picks the store's layout.
 */
fun createDirectStoreIntent(
    fromAction: AdsSkuPayload,
    toAction: OnboardAction,
    context: Context,
    destination: Class<*>,
    option: Int,
): Intent = DirectStoreBundle().createIntent(fromAction.ordinal + 1, toAction.ordinal + 1, context, destination, option)

/** Enum helpers for DirectStoreBundle.Data, which holds the source as AdsSkuPayload ordinal + 1. */
object FromActionUtils {
    @JvmStatic
    fun valueOf(name: String?): Int = AdsSkuPayload.valueOf(name!!).ordinal + 1

    @JvmStatic
    fun nameOf(value: Int): String = AdsSkuPayload.entries[value - 1].name

    @JvmStatic
    fun toStringOf(value: Int): String = nameOf(value)
}

/** The same for the close action, an OnboardAction ordinal + 1. */
object ToActionUtils {
    @JvmStatic
    fun valueOf(name: String?): Int = OnboardAction.valueOf(name!!).ordinal + 1

    @JvmStatic
    fun nameOf(value: Int): String = OnboardAction.entries[value - 1].name

    @JvmStatic
    fun toStringOf(value: Int): String = nameOf(value)
}

object ActionHashUtils {
    @JvmStatic
    fun hashOf(value: Int): Int = value.hashCode()
}
