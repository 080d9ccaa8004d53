package unnamed

import android.app.Application
import android.content.Context
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig

/**
 * Sets up the Freshchat support chat once, with the app id, API key and domain from the
 * resources. `context` is the application context the chat calls are made with.
 */
class ChatManager(app: Application, appId: String, apiKey: String, domain: String) {
    val context: Context = app.applicationContext ?: app

    init {
        val config = FreshchatConfig(appId, apiKey).setDomain(domain)
        Freshchat.getInstance(context).init(config)
    }
}
