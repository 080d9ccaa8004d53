/*
 * Acts as one Dagger provider whose id picks what get() builds: Room databases, preferences, the
 * alarm scheduler, chat, billing, ads, analytics, quota and rating helpers, WorkManager, the
 * Retrofit API client, its network config and coroutine dispatchers. Branches that need other
 * dependencies read them through module's providers and cast the results, so those providers must
 * return the expected types. Most branches construct a new object per call, but WorkManager comes
 * from getInstance. The API branch also saves a newly built OkHttpClient on the HealthApiConfig it
 * receives. Any id outside 0 to 19 throws AssertionError.
 */
package unnamed

import co.solvaza.library.objects.StoreConfigItem
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.reflect.TypeToken
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.data.AppPreference
import com.solrilin.fitbitandroid.data.local.AlarmDatabase
import com.solrilin.fitbitandroid.data.local.MyAppDatabase
import com.solrilin.fitbitandroid.ui.directstore.DirectStoreAtLaunchManager
import androidx.room.Room
import androidx.work.WorkManager
import dagger.internal.Preconditions
import dagger.internal.Provider as InstanceProvider
import kotlinx.coroutines.Dispatchers
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.Collections
import java.util.Objects
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * id is fixed at construction and selects the branch of get(); module supplies the application
 * context and the other providers that some branches read.
 */
class DependencyProvider(
    val module: AppComponent,
    val id: Int
) : InstanceProvider<Any> {
    override fun get(): Any {
        when (id) {
            // Ids 0 and 3 return DependencyFactory objects bound to this provider, with selectors
            // 0 and 1 respectively.
            0 -> return DependencyFactory(this, 0)

            1 -> {
                val context = module.contextModule.applicationContext
                val applicationContext = context.applicationContext
                // With fallbackToDestructiveMigration, Room drops and recreates the alarm
                // database's tables when no migration covers a schema change, so stored alarm data
                // is lost instead of the open failing.
                val builder = Room.databaseBuilder(applicationContext, AlarmDatabase::class.java, "alarm_fitbit.db")
                builder.fallbackToDestructiveMigration()
                return builder.build() as AlarmDatabase
            }

            2 -> return AppPreference(Utils.getApplication(module.contextModule.applicationContext))

            3 -> return DependencyFactory(this, 1)

            4 -> {
                val context = module.contextModule.applicationContext
                // A repository is obtained from module on each call and handed to the scheduler.
                val alarmRepository = module.createAlarmRepository()
                return AlarmScheduler(context, alarmRepository)
            }

            5 -> {
                val application = Utils.getApplication(module.contextModule.applicationContext)
                // The chat app id, API key and domain all come from string resources.
                val string = application.getString(R.string.freshchat_app_id)
                val string2 = application.getString(R.string.freshchat_api_key)
                val string3 = application.getString(R.string.freshchat_domain)
                return ChatManager(application, string, string2, string3)
            }

            6 -> {
                val application = Utils.getApplication(module.contextModule.applicationContext)
                val billingManager = BillingManager(application)

                // The `as String` cast throws ClassCastException if the bundled default is not a
                // String; items of every store config are then flattened into one list.
                val storeConfigList = StoreConfigItem.getStoreConfigList(
                    RemoteConfigDefaults.storeConfigs.second as String
                )
                val items = ArrayList<Any?>()
                for (config in storeConfigList) {
                    items.addAll(config.items)
                }

                // Malformed IAP JSON does not stop this branch: the exception is passed to
                // Utils.recordException and the IAP list is treated as empty.
                val iapItems: List<Any?> = try {
                    val iapItemsJson = RemoteConfigDefaults.iapItemConfigs.second as String
                    Utils.getGson().fromJson(iapItemsJson, object : TypeToken<List<Any?>>() {}.type)
                } catch (e: Exception) {
                    Utils.recordException(e)
                    emptyList()
                }
                (items + iapItems).distinct()
                return billingManager
            }

            7 -> {
                val application = Utils.getApplication(module.contextModule.applicationContext)
                return AdsManager(application, application.getString(R.string.ads_mod_app_id))
            }

            8 -> return AnalyticsTracker(
                Utils.getApplication(module.contextModule.applicationContext),
                Firebase.analytics,
                true
            )

            // Depends on the component's preference and billing providers; the casts throw
            // ClassCastException if those providers return other types.
            9 -> return DirectStoreAtLaunchManager(
                module.appPreferenceProvider.get() as AppPreference,
                module.billingManagerProvider.get() as BillingManager
            )

            // Tracks a single quota entry, keyed by itemSectionHomeLimitKey with
            // itemSectionHomeLimit2 as its value.
            10 -> return QuotaTracker(
                Utils.getApplication(module.contextModule.applicationContext),
                listOf(QuotaInfo(RemoteConfigDefaults.itemSectionHomeLimitKey, RemoteConfigDefaults.itemSectionHomeLimit2)),
                // QuotaTracker ignores its callback, so a no-op stands in for the merged
                // MultiActionFunction(11).
                { null }
            )

            11 -> {
                val application = Utils.getApplication(module.contextModule.applicationContext)
                return OpenAdManager(application)
            }

            12 -> return RatingManager()
            13 -> {
                val context = module.contextModule.applicationContext
                val workManager = WorkManager.getInstance(context)
                // checkNotNullFromProvides throws NullPointerException on a null value, so a
                // missing WorkManager fails here rather than in a consumer.
                Preconditions.checkNotNullFromProvides(workManager)
                return workManager
            }

            // The ads manager comes from the component's provider, not from a new AdsManager built
            // here.
            14 -> return LuckyDSHelper(module.adsManagerProvider.get() as AdsManager)

            15 -> {
                // Builds the REST client from the base network settings and creates the API proxy.
                val baseNetwork = module.baseNetworkProvider.get() as HealthApiConfig
                val logTag = ApiClient::class.java.simpleName
                // A built client is stored back on the HealthApiConfig, so later calls with the
                // same config reuse it instead of building another.
                var client = baseNetwork.client
                if (client == null) {
                    val builder = OkHttpClient.Builder()
                    // One timeout covers connect, read and write; a timeoutSeconds of 20 gives
                    // each phase a 20-second limit. Failed connections are not retried
                    // automatically.
                    val timeout = baseNetwork.timeoutSeconds.toLong()
                    val unit = TimeUnit.SECONDS
                    val timedBuilder = builder.connectTimeout(timeout, unit).readTimeout(timeout, unit)
                        .writeTimeout(timeout, unit).retryOnConnectionFailure(false)
                    // Interceptors are added as application interceptors in list order, so the
                    // first in the list sees each request first.
                    for (interceptor in baseNetwork.interceptors) {
                        timedBuilder.addInterceptor(interceptor)
                    }
                    client = timedBuilder.build()
                    baseNetwork.client = client
                }
                Objects.requireNonNull(client, "client == null")
                val baseUrl = baseNetwork.baseUrl
                Objects.requireNonNull(baseUrl, "baseUrl == null")
                val url = baseUrl.toHttpUrl()
                Objects.requireNonNull(url, "baseUrl == null")
                val pathSegments = url.pathSegments
                // An empty last path segment means the URL ends in a slash: a base path /api/ has
                // segments [api, ""] and passes, while /api has [api] and throws.
                if ("" != pathSegments[pathSegments.size - 1]) {
                    throw IllegalArgumentException("baseUrl must end in /: $url")
                }
                // Retrofit puts its built-in converters first and its platform defaults after the
                // custom call adapters and converters, in list order.
                val restClient = Retrofit.Builder().client(client!!).baseUrl(url)
                // Adapter and converter factories keep their list order; Retrofit consults them in
                // that order and uses the first that handles a type.
                for (factory in baseNetwork.adapterFactories) {
                    Objects.requireNonNull(factory, "factory == null")
                    restClient.addCallAdapterFactory(factory)
                }
                for (factory in baseNetwork.converterFactories) {
                    Objects.requireNonNull(factory, "factory == null")
                    restClient.addConverterFactory(factory)
                }
                if (!ApiClient::class.java.isInterface) {
                    throw IllegalArgumentException("API declarations must be interfaces.")
                }
                // Breadth-first walk over ApiClient and every interface it extends. Any type with
                // type parameters throws, and when that type is a parent, the message names
                // ApiClient as well.
                val deque = ArrayDeque<Class<*>>(1)
                deque.add(ApiClient::class.java)
                while (!deque.isEmpty()) {
                    val type = deque.removeFirst()
                    if (type.typeParameters.size != 0) {
                        val builder = StringBuilder("Type parameters are unsupported on ")
                        builder.append(type.name)
                        if (type != ApiClient::class.java) {
                            builder.append(" which is an interface of ")
                            builder.append(ApiClient::class.java.name)
                        }
                        throw IllegalArgumentException(builder.toString())
                    }
                    Collections.addAll(deque, *type.interfaces)
                }
                // Every call on the returned ApiClient goes to Retrofit's proxy handler, which holds
                // the rest client.
                val apiClient = restClient.build().create(ApiClient::class.java)
                Preconditions.checkNotNullFromProvides(apiClient)
                return apiClient
            }

            16 -> {
                val application = Utils.getApplication(module.contextModule.applicationContext)
                val preference = module.appPreferenceProvider.get() as AppPreference
                // The network config gets exactly one interceptor, built from AppPreference with
                // selector 0.
                return HealthApiConfig(application, listOf(AppPreferenceInterceptor(preference, 0)))
            }

            17 -> return ApiHelper(module.appPreferenceProvider.get() as AppPreference)
            18 -> {
                val context = module.contextModule.applicationContext
                val applicationContext = context.applicationContext
                // Unlike the alarm database, no destructive-migration fallback is set, so a schema
                // change without a matching migration makes Room throw when the database is
                // opened.
                return Room.databaseBuilder(applicationContext, MyAppDatabase::class.java, "fitbit_remote.db")
                    .build() as MyAppDatabase
            }

            19 -> {
                val defaultDispatcher = Dispatchers.Default
                return AppDispatchers(Dispatchers.Main, Dispatchers.IO)
            }
            else -> throw AssertionError(id)
        }
    }
}
