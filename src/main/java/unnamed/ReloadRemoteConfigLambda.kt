/*
 * Runs after remote config values are available. Of its three flags, only load changes what
 * happens. It installs a billing manager and, when load is set, does several things: it parses the
 * remote config, and if the config enables the check, it compares this app's signing-certificate
 * hashes with an encrypted allow-list and posts a ConfigState with the outcome. It also marks the
 * config as loaded, logs first_open once, optionally starts a background task, and sets the
 * analytics sample rate. In every case it then notifies the application, emits event 19, sets the
 * Crashlytics user id, registers tracking events and finally passes load to the callback.
 */
package unnamed

import android.content.pm.PackageManager
import android.provider.Settings
import android.util.Base64
import co.solvaza.library.extension.logMessage
import co.solvaza.library.objects.VulcanFirstOpenTracking
import co.solvaza.library.views.BaseApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solrilin.fitbitandroid.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Locale
import java.util.Objects
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.jvm.internal.Lambda

class ReloadRemoteConfigLambda(
    val application: BaseApplication,
    val config: BillingManager?,
    val callback: ((Boolean) -> Unit)?,
) : Lambda<Unit>(3), Function3<Boolean, Boolean, Boolean, Unit> {

    override fun invoke(updated: Boolean, forceCheck: Boolean, load: Boolean) {
        "reloadRemoteConfig $load".logMessage()
        val sharePreference = application.sharePreferenceLazy
        // A null config falls back to the application's default billing manager.
        application.setupBillingManager(config ?: application.defaultBillingManager())
        if (load) {
            // Reattaches only when an activity is currently known.
            application.currentActivity?.let { activity ->
                application.onActivityAttached(activity, application.activityConfig)
            }

            val str = "YOUR_LICENSE_PUBLIC_KEY"
            val jsonString = TcfBlockOperator.config.second.toString()
            var remoteConfig : RemoteConfig? = null

            try {
                val gson = Gson()
                // A parse failure leaves remoteConfig null, which skips the whole signature check
                // below.
                remoteConfig = gson.fromJson(jsonString, object : TypeToken<RemoteConfig>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            remoteConfig?.takeIf { it.isCheckEnabled }?.let { enabledConfig ->
                // SHA hashes of the certificates this app is signed with
                val packageName = application.packageName
                // Any exception here yields an empty list, so no hash can match and the else
                // branch posts the config's action.
                val info: List<String> = try {
                    val signingInfo = application.packageManager
                        .getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                        .signingInfo
                    // With multiple signers the current signer set is hashed. Otherwise the
                    // signing-certificate history is hashed, and a null signingInfo gives an empty
                    // list.
                    if (signingInfo != null && signingInfo.hasMultipleSigners()) {
                        signingInfo.apkContentsSigners.map { signature ->
                            val digest = MessageDigest.getInstance("SHA")
                            digest.update(signature.toByteArray())
                            String(Base64.encode(digest.digest(), Base64.DEFAULT), StandardCharsets.UTF_8).trim()
                        }
                    } else {
                        signingInfo?.signingCertificateHistory?.map { signature ->
                            val digest = MessageDigest.getInstance("SHA")
                            digest.update(signature.toByteArray())
                            String(Base64.encode(digest.digest(), Base64.DEFAULT), StandardCharsets.UTF_8).trim()
                        } ?: emptyList()
                    }
                } catch (e: Exception) {
                    emptyList()
                }

                // Allowed hashes from the remote config, AES-encrypted; entries that fail to decrypt become null
                val listSign = enabledConfig.signatures.map { s ->
                    val decode = Base64.decode(s, Base64.DEFAULT)
                    try {
                        // The key is the first 16 characters of str and the IV is a 16-character
                        // slice further into it.
                        val aesCipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                        val keyText = try {
                            str.substring(0, 16)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }
                        val sk = try {
                            SecretKeySpec(
                                keyText.toByteArray(StandardCharsets.UTF_8),
                                "AES"
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        val ivText = try {
                            str.substring(376, 392)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }
                        val iv = IvParameterSpec(
                            ivText.toByteArray(StandardCharsets.UTF_8)
                        )
                        // A wrong key, IV or padding throws into the catch below, so that entry
                        // becomes null and can never match.
                        aesCipher.init(Cipher.DECRYPT_MODE, sk, iv)
                        String(aesCipher.doFinal(decode), StandardCharsets.UTF_8)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }

                // Picks the first local hash found in the decrypted list. Both sides are
                // lowercased with Locale.ROOT so the match ignores case without depending on the
                // device locale.
                val matchedSign = info.firstOrNull { sign ->
                    listSign.firstOrNull { it?.lowercase(Locale.ROOT) == sign.lowercase(Locale.ROOT) } != null
                }
                // On a match, the ANDROID_ID is set as the analytics user id and an empty
                // NO_ACTION state is posted.
                if (matchedSign != null) {
                    val userId = try {
                        Settings.Secure.getString(
                            application.contentResolver,
                            Settings.Secure.ANDROID_ID
                        )?.uppercase(Locale.getDefault())
                    } catch (e: Exception) {
                        null
                    }
                    if (userId != null) {
                        AnalyticsTracker.INSTANCE?.let { it.analytics.setUserId(userId) }
                    }
                    RemoteConfigState.remoteConfigState.postValue(
                        ConfigState().apply {
                            title = ""
                            content = ""
                            configAction = ConfigAction.NO_ACTION
                        }
                    )
                } else {
                    val configAction = try {
                        val action = enabledConfig.action.lowercase(Locale.ROOT)
                        // The configured action is matched, lowercased, against each ConfigAction
                        // value. Unknown text or a failure gives NO_ACTION.
                        ConfigAction.values().firstOrNull { it.value == action }
                            ?: ConfigAction.NO_ACTION
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ConfigAction.NO_ACTION
                    }
                    val remoteConfigState = RemoteConfigState.remoteConfigState
                    // A missing title or content falls back to the app's warning and update
                    // strings.
                    val title = enabledConfig.title ?: application.getString(R.string.string_warning)
                    val content = enabledConfig.content ?: application.getString(R.string.string_content_update)
                    remoteConfigState.postValue(
                        ConfigState().apply {
                            this.configAction = configAction
                            this.title = title
                            this.content = content
                        }
                    )
                }
            }


            // Set whenever load is true, whether or not the check ran or matched.
            sharePreference.value.isRemoteConfigLoaded = true
            // The cast throws if the stored value isn't a String.
            AdditionalConversion.setNetworkToken(TcfBlockOperator.spyNetworkToken.second as String)

            with(sharePreference.value) {
                val preferences = AppUtils2.getPreferences(context)
                // The LOG_FIRST_OPEN flag is read here and stored by storeData once the event is
                // tracked, which guards first_open.
                if (!preferences.getBoolean("LOG_FIRST_OPEN", false)) {
                    "Logging first_open".logMessage("CUSTOM_LOG")
                    AdditionalConversion.trackEvent(VulcanFirstOpenTracking())
                    storeData("LOG_FIRST_OPEN", true)
                }
            }

            if (TcfBlockOperator.processSpyAnalytics.second as Boolean) {
                // Runs the task on the background scheduler and hands its result to the callback on the main thread
                val source = Observable.fromCallable(ContextTask(application, 4))
                val ioScheduler = Schedulers.io()
                Objects.requireNonNull(ioScheduler, "scheduler is null")
                val subscribed = source.subscribeOn(ioScheduler)
                val mainScheduler = AndroidSchedulers.mainThread()
                    ?: throw NullPointerException("scheduler == null")
                // Flowable.bufferSize() is RxJava's default prefetch size and is used as the
                // observeOn queue size.
                val bufferSize = Flowable.bufferSize()
                if (bufferSize <= 0) {
                    throw IllegalArgumentException("bufferSize > 0 required but it was $bufferSize")
                }
                val stream: Observable<String> = subscribed.observeOn(mainScheduler, false, bufferSize)
                // ContextCallback receives the task's String result on the main thread.
                stream.subscribe(ContextCallback(application, 13))
            }

            AnalyticsTracker.INSTANCE?.apply {
                // The config value must be a Number; it is converted to the Float sample rate.
                sampleRate = (TcfBlockOperator.migrationMode.second as Number).toFloat()
            }
        }
        // From here on, everything runs for both values of load.
        application.onRemoteConfigReloaded(load)
        EventBus.subject.onNext(EventRecord(19, false))
        // Any lookup failure or a null id leaves the Crashlytics user id unset.
        val androidId = try {
            Settings.Secure.getString(
                application.contentResolver,
                Settings.Secure.ANDROID_ID
            )?.uppercase(Locale.getDefault())
        } catch (e: Exception) {
            null
        }
        if (androidId != null) {
            FirebaseCrashlytics.getInstance().setUserId(androidId)
        }
        try {
            val _trackingEvents = TcfBlockOperator.srcAnalyticsEvents.second as String
            // An empty string is replaced by "{}" so it parses to an empty map. A cast or parse
            // failure is printed and no events are registered.
            val trackingEvents = _trackingEvents.ifEmpty { "{}" }
            val events: HashMap<String, Any> = Gson().fromJson(
                trackingEvents,
                object : TypeToken<HashMap<String, Any>>() {}.type
            )
            // The map is passed as the only element of an Object array.
            EventTracker.registerEvents(arrayOf<Any>(events))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs last, after all the work above, and receives only load.
        callback?.invoke(load)
    }
}
