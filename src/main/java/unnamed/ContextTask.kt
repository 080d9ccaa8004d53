package unnamed

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.Callable

/** Background work on a context; kind 4 reads the advertising id (never on the main thread). */
class ContextTask(val context: Context, val kind: Int) : Callable<String> {
    override fun call(): String = when (kind) {
        4 -> AdvertisingIdClient.getAdvertisingIdInfo(context).id.orEmpty()
        else -> throw IllegalArgumentException("kind $kind")
    }
}

/** Takes a [ContextTask] result on the main thread; kind 13 hands the advertising id to the conversions. */
class ContextCallback(val context: Context, val kind: Int) : Consumer<String> {
    override fun accept(value: String) {
        when (kind) {
            13 -> AdditionalConversion.advertisingId = value
        }
    }
}
