/*
 * Runs one of many unrelated background tasks, picked by the id given to the constructor. Most ids
 * only forward to a single static call. The longer branches restore a stored session, refresh
 * layout-bound flags on views, collect and log in-app and subscription purchases, load server
 * rules, load or refetch stored models, and run suggestion setup once. Id 21 does no setup itself
 * but hands a new DispatchRunnable(26) to execute on the object from com.facebook.y.d(). Several
 * branches read and write shared static state, such as SessionTracker.currentSession,
 * RuleStore.rules, ModelRegistry.handlers and SuggestionSetup.started.
 */
package unnamed

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.inmobi.media.E3
import com.inmobi.media.F5
import com.inmobi.media.Sk
import com.inmobi.media.Yk
import com.inmobi.sdk.InMobiSdk
import com.smaato.sdk.core.util.fi.FunctionUtils
import com.smaato.sdk.nativead.model.NativeSomaAdRequest
import com.vungle.ads.internal.AnalyticsClient

import java.io.File
import java.util.ArrayList
import java.util.UUID

import org.json.JSONException
import org.json.JSONObject

/**
 * taskId selects the branch in run. Ids from 0 to 28 have their own branch, and any other value,
 * negatives included, takes the last branch.
 */
class DispatchRunnable(val taskId: Int) : Runnable {
    private fun reset() {
    }

    override fun run() {
        when(taskId) {
            0 -> {
                // Any exception thrown here is swallowed, including a failed cast of the system
                // service, so the task ends silently.
                try {
                    val app = com.facebook.y.a()

                    val am =
                        app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

                    AnrDetector.reportAnr(am)
                } catch (e: Exception) {
                }
            }
            1 -> {
                // Restore the last stored session, if any
                if (SessionTracker.currentSession == null) {
                    val sharedPref = PreferenceManager.getDefaultSharedPreferences(com.facebook.y.a())
                    val strId = sharedPref.getLong("com.facebook.appevents.SessionInfo.sessionStartTime", 0)
                    val strId1 = sharedPref.getLong("com.facebook.appevents.SessionInfo.sessionEndTime", 0)
                    val strId2 = sharedPref.getString("com.facebook.appevents.SessionInfo.sessionId", null)

                    var sessionInfo: SessionData? = null
                    // A session is rebuilt only when the start time, the end time and the id are
                    // all stored. For example, a start of 1000 with an end of 0 leaves sessionInfo
                    // null.
                    if (strId != 0L && strId1 != 0L && strId2 != null) {
                        sessionInfo = SessionData(strId, strId1)
                        sessionInfo.interruptionCount = sharedPref.getInt("com.facebook.appevents.SessionInfo.interruptionCount", 0)

                        var sPrefs = PreferenceManager.getDefaultSharedPreferences(com.facebook.y.a())
                        var sourceApplicationInfo: SourceAppInfo? = null
                        // Without the package key, sourceApplication stays null. With the key, the
                        // package string may still be null if null was stored.
                        if (sPrefs.contains("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage")) {
                            val sourceAppInfoJSONString = sPrefs.getString("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage", null)
                            val isOpenByAppLink = sPrefs.getBoolean("com.facebook.appevents.SourceApplicationInfo.openedByApplink", false)

                            sourceApplicationInfo = SourceAppInfo(sourceAppInfoJSONString, isOpenByAppLink)
                        }
                        sessionInfo.sourceApplication = sourceApplicationInfo
                        // restoreTime records when this restore ran, not when the session began.
                        sessionInfo.restoreTime = System.currentTimeMillis()

                        // UUID.fromString throws IllegalArgumentException on a malformed stored
                        // id. Nothing here catches it, so the task would end before currentSession
                        // is assigned.
                        val sessionId = UUID.fromString(strId2)
                        sessionInfo.sessionId = sessionId
                    }

                    // The assignment happens even when sessionInfo is null. Because this branch
                    // runs only with no current session, a null result leaves the state as it was.
                    SessionTracker.currentSession = sessionInfo
                }
            }
            2 -> {
                AlarmManagerSchedulerBroadcastReceiver.a()
            }
            3 -> {
                AnalyticsClient.a()
            }
            4 -> {
                // Refresh the layout bounds setting of every attached view
                synchronized(ComposeRootView.instances) {
                    // Below API 30, a view is invalidated only when its showLayoutBounds flag
                    // actually changes. From API 30 on, the flag is left untouched and every view
                    // is invalidated.
                    if (android.os.Build.VERSION.SDK_INT < 30) {
                        val array = ComposeRootView.instances.content
                        // Only the first size entries of content are read, and each one is cast to
                        // ComposeRootView.
                        val size = ComposeRootView.instances.size
                        for (index in 0 until size) {
                            val layoutInspectorTree = array[index] as ComposeRootView
                            val originalLayoutBoundValue = layoutInspectorTree.showLayoutBounds
                            layoutInspectorTree.showLayoutBounds = ComposeUtils.isLayoutBoundsEnabled()
                            // Comparing with the saved flag skips invalidation for views whose
                            // setting stayed the same.
                            if (originalLayoutBoundValue != layoutInspectorTree.showLayoutBounds) {
                                ComposeRootView.invalidateTree(layoutInspectorTree.root)
                            }
                        }
                    } else {
                        val array = ComposeRootView.instances.content
                        val size = ComposeRootView.instances.size
                        for (index in 0 until size) {
                            val layoutInspectorTree = array[index] as ComposeRootView
                            ComposeRootView.invalidateTree(layoutInspectorTree.root)
                        }
                    }
                }
            }
            5 -> {
                CrashlyticsWorker.c()
            }
            6 -> {
                E3.a()
            }
            7 -> {
                F5.F()
            }
            8 -> {
                F5.N()
            }
            9 -> {
                F5.P()
            }
            10 -> {
                F5.L()
            }
            11 -> {
                F5.J()
            }
            12 -> {
                F5.H()
            }
            13 -> {
                FunctionUtils.a()
            }
            14 -> {
                val applicationContext: Context = com.facebook.y.a()
                // Current in-app purchases come from getPurchases followed by resolvePurchases.
                // The history path below runs only when that list is empty.
                var inappPurchases: ArrayList<String> = PurchaseHelper.resolvePurchases(
                    PurchaseHelper.getPurchases(
                        applicationContext, "inapp",
                        PurchaseTracker.billingService
                    )
                )
                if (inappPurchases.isEmpty()) {
                    // Fall back to the purchase history of the last 20 minutes
                    val billingService = PurchaseTracker.billingService
                    inappPurchases = ArrayList()
                    if (billingService != null) {
                        val serviceClass = PurchaseHelper.loadClass(
                            applicationContext,
                            "com.android.vending.billing.IInAppBillingService"
                        )
                        if (serviceClass != null &&
                            PurchaseHelper.getMethod(serviceClass, "getPurchaseHistory") != null
                        ) {
                            val historyPurchases = ArrayList<String>()
                            // If billing is not supported, historyPurchases stays empty and
                            // resolvePurchases receives an empty list.
                            if (PurchaseHelper.isBillingSupported(applicationContext, "inapp", billingService)) {
                                // A null token requests the first page, and each later pass sends
                                // the token returned by the previous page.
                                var continuationToken: String? = null
                                var purchaseCount = 0
                                var reachedOldPurchase = false
                                // Paging stops when 30 purchases have been collected, when no
                                // token comes back, or once an old purchase is seen. The count is
                                // only checked after a whole page, so a count of 28 followed by a
                                // page of five recent purchases ends at 33.
                                do {
                                    val result = PurchaseHelper.invokeMethod(
                                        applicationContext,
                                        "com.android.vending.billing.IInAppBillingService",
                                        "getPurchaseHistory", billingService,
                                        arrayOf(6, PurchaseHelper.packageName, "inapp", continuationToken, Bundle())
                                    )
                                    // A null result, a non-zero RESPONSE_CODE or a missing data
                                    // list each fall through to the token reset below, which ends
                                    // the loop.
                                    if (result != null) {
                                        val nowSeconds = System.currentTimeMillis() / 1000L
                                        val bundle = result as Bundle
                                        if (bundle.getInt("RESPONSE_CODE") == 0) {
                                            val purchaseDataList = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST")
                                            if (purchaseDataList != null) {
                                                for (purchaseData in purchaseDataList) {
                                                    try {
                                                        // purchaseTime is divided by 1000 to match
                                                        // nowSeconds. For example, a nowSeconds of 10000 and
                                                        // a purchaseTime of 9000000 give a difference of
                                                        // 1000, which is within 1200, so the purchase is
                                                        // kept.
                                                        if (nowSeconds - JSONObject(purchaseData).getLong("purchaseTime") / 1000L
                                                            <= 1200L
                                                        ) {
                                                            historyPurchases.add(purchaseData)
                                                            purchaseCount++
                                                            continue
                                                        }
                                                        // The first old purchase stops reading this page
                                                        // and, through reachedOldPurchase, stops the paging
                                                        // loop. Entries that fail to parse are skipped
                                                        // without stopping anything.
                                                        reachedOldPurchase = true
                                                    } catch (e: JSONException) {
                                                        continue
                                                    }
                                                    break
                                                }
                                                // The continue jumps straight to the while
                                                // condition, which skips the token reset below, so
                                                // the new token drives the next pass.
                                                continuationToken = bundle.getString("INAPP_CONTINUATION_TOKEN")
                                                continue
                                            }
                                        }
                                    }
                                    continuationToken = null
                                } while (purchaseCount < 30 && continuationToken != null && !reachedOldPurchase)
                            }
                            inappPurchases = PurchaseHelper.resolvePurchases(historyPurchases)
                        }
                    }
                }

                // In-app purchases are logged with false, while id 15 logs its subscription list
                // with true.
                PurchaseTracker.logPurchases(applicationContext, inappPurchases, false)
            }

            15 -> {
                val appContext: Context = com.facebook.y.a()
                // In-app purchases and then subscriptions are each logged in a separate call. No
                // history fallback is tried here, so an empty list is logged as it is.
                val inAppPurchases: MutableList<String> =
                    PurchaseHelper.resolvePurchases(PurchaseHelper.getPurchases(appContext, "inapp", PurchaseTracker.billingService))
                PurchaseTracker.logPurchases(appContext, inAppPurchases, false)
                val subsPurchases: MutableList<String> =
                    PurchaseHelper.resolvePurchases(PurchaseHelper.getPurchases(appContext, "subs", PurchaseTracker.billingService))
                PurchaseTracker.logPurchases(appContext, subsPurchases, true)
            }
            16 -> {
                // Ids 16 and 17 run the same call.
                InternalManager.update()
            }
            17 -> {
                InternalManager.update()
            }
            18 -> {
                InMobiSdk.b()
            }

            19 -> {
                // Load the server rules unless tracking is limited
                val context = com.facebook.y.a()
                val restrictiveData = com.facebook.internal.p0.m(context)
                // A null result from p0.m takes the same path as a false e flag, so rules load in
                // both cases.
                if (restrictiveData == null || !restrictiveData.e) {
                    val appSettings = com.facebook.internal.b0.f(com.facebook.y.b(), false)

                    if (appSettings != null) {
                        val restrictiveDataSetting = appSettings.m
                        if (restrictiveDataSetting != null) {
                            try {
                                // The old rules are cleared before the JSON is parsed. Malformed
                                // JSON therefore leaves the store empty rather than holding the
                                // previous rules, and the exception is swallowed.
                                RuleStore.rules.clear()
                                CoreUtils.loadRules(JSONObject(restrictiveDataSetting))
                            } catch (e: JSONException) {
                            }
                        }
                    }
                    // rulesLoaded becomes true even when the settings or the rule string are
                    // missing, so it only marks that the attempt finished.
                    BundleFactory.rulesLoaded = true
                }
            }

            20 -> {
                // Load the stored models, fetching new ones when they are missing or older than three days
                try {
                    val settingsPref = com.facebook.y.a().getSharedPreferences("com.facebook.internal.MODEL_STORE", Context.MODE_PRIVATE)
                    val modelString = settingsPref.getString("models", null)
                    var models: JSONObject = JSONObject()
                    // An absent or empty stored string leaves models as an empty object, and that
                    // forces a fetch below.
                    if (!modelString.isNullOrEmpty()) {
                        models = JSONObject(modelString)
                    }

                    val updateTime = settingsPref.getLong("model_request_timestamp", 0)
                    // Any single condition triggers a fetch: the u.b check returns false, no
                    // models are stored, no timestamp is stored, or the timestamp is at least
                    // 86400 * 3 * 1000 = 259200000 ms old. For example, a timestamp 260000000 ms
                    // back causes a refetch.
                    if (!com.facebook.internal.u.b(com.facebook.internal.s.ModelRequest) || models.length() == 0 || updateTime == 0L ||
                        System.currentTimeMillis() - updateTime >= (86400 * 3 * 1000)
                    ) {
                        val modelResponse = ModelRegistry.fetchModels()
                        // A failed fetch returns before anything is applied, so the handlers keep
                        // what they held and applyModels is not called.
                        if (modelResponse == null) {
                            return
                        } else {
                            models = modelResponse
                            // The fresh models and the current time are stored together, which
                            // restarts the age check.
                            settingsPref.edit()
                                .putString("models", models.toString())
                                .putLong("model_request_timestamp", System.currentTimeMillis()).apply()
                        }
                    }

                    try {
                        // A JSONException on any entry ends the loop, so later keys are not
                        // registered. applyModels still runs with the models already added.
                        for (key in models.keys()) {
                            val rootJson = models.getJSONObject(key)
                            val model = DatabaseFactory.parseModel(rootJson)
                            if (model != null) {
                                // Handlers are keyed by useCase, so a later model with the same
                                // use case replaces an earlier one.
                                ModelRegistry.handlers[model.useCase] = model
                            }
                        }
                    } catch (e: JSONException) {
                    }

                    ModelRegistry.applyModels()
                } catch (ignored: Exception) {
                }
            }
            21 -> {
                // Only the scheduling happens under the SuggestionSetup class lock. The work runs
                // later as id 26, which has its own run-once check.
                synchronized(SuggestionSetup::class.java) {
                    com.facebook.y.d().execute(DispatchRunnable(26))
                }
            }

            22 -> {
                AnalyticsTracker2.enabled = true
                // enabled is set to true before the feature check, whatever that check returns.
                AnalyticsTracker2.integritySampleEnabled = com.facebook.internal.w.b(
                    "FBSDKFeatureIntegritySample",
                    com.facebook.y.b(), false
                )
            }

            23 -> {
                NativeSomaAdRequest.b()
            }

            24 -> {
                NativeSomaAdRequest.a()
            }

            25 -> {
                Sk.b()
            }

            26 -> {
                // Runs only once: loads the settings and the prediction model, then tracks the current activity
                if (SuggestionSetup.started.get()) {
                    return
                }
                // started is set before any work is done, so a run that fails or returns early
                // still blocks every later run.
                SuggestionSetup.started.set(true)
                try {
                    val settings = com.facebook.internal.b0.f(com.facebook.y.b(), false)

                    if (settings != null) {
                        val mtmlSetting = settings.n
                        if (mtmlSetting != null) {
                            SuggestionSetup.loadSettings(mtmlSetting)
                            // If both event lists are empty after the settings load, the task
                            // stops before the model lookup, and started stays true.
                            if (SuggestionSetup.predictionEvents.isEmpty() && SuggestionSetup.eligibleEvents.isEmpty()) {
                                return
                            }
                            val suggestedEventsModel =
                                ModelRegistry.handlers[ModelTask.MTML_APP_EVENT_PREDICTION.toUseCase()]

                            // A missing handler, or a handler without a file, ends the task before
                            // anything is loaded.
                            val modelFile: File? = suggestedEventsModel?.file
                            if (modelFile == null) return

                            BundleFactory.loadModelFile(modelFile)
                            var currentActivity: Activity? = null
                            val activityReference = SessionTracker.currentActivityReference
                            if (activityReference != null) {
                                // The reference can yield null. In that case the model is loaded
                                // but no activity is tracked.
                                currentActivity = activityReference.get() as Activity?
                            }
                            if (currentActivity != null) {
                                SuggestionSetup.trackActivity(currentActivity)
                            }
                        }
                    }
                } catch (ignored: Exception) {
                }
            }

            27 -> {
            }
            28 -> {
                Yk.d()
            }
            else -> {
                // Every id not matched above ends up here, including negatives and ids above 28.
                com.inmobi.media.ai.c()
            }
        }
    }
}
