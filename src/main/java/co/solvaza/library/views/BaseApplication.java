package co.solvaza.library.views;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.MutableLiveData;

import co.solvaza.library.managers.BaseSharePreference;
import co.solvaza.library.objects.BillingStatus;
import co.solvaza.library.objects.FirstInitResult;
import co.solvaza.library.objects.LoadDataResult;
import co.solvaza.library.objects.MyPair;
import co.solvaza.library.objects.PopupEnum;
import co.solvaza.library.objects.RemoteConfigStatus;
import co.solvaza.library.security.NotificationReceiver;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.AdsManager;
import unnamed.BillingManager;
import unnamed.NotificationConfig;
import unnamed.ReloadRemoteConfigLambda;
import unnamed.RemoteConfigState;
import unnamed.TcfBlockOperator;

/**
 * The library's application base. It keeps the app-wide instance, the first-init result that the
 * splash screen waits on, the shared preferences and the resumed activity, and it runs the remote
 * config fetch: the app's config pairs are the defaults, and after each fetch every pair takes the
 * remote value (typed like its default) before {@link #applyRemoteConfig} runs.
 */
public abstract class BaseApplication extends Application {
    /** Set in onCreate; the library reaches the application through it. */
    public static BaseApplication instance;

    /** Posted once the remote config and billing have both loaded, or the wait timed out. */
    public final MutableLiveData<FirstInitResult> firstInitResult = new MutableLiveData<>();

    public final Lazy<BaseSharePreference> sharePreferenceLazy =
            LazyKt.lazy(() -> new BaseSharePreference(this));

    /** The activity last resumed, cleared when it is destroyed. */
    public Activity currentActivity;

    /** Extras of the activity last created, handed back with it in {@link #onActivityAttached}. */
    public Bundle activityConfig;

    private AppUpdateManager appUpdateManager;

    private BillingManager restartedBillingManager;

    public static BaseApplication getInstance() {
        return instance;
    }

    /** The app applies the config values it reads; isSuccessful is false when the fetch failed. */
    public abstract void applyRemoteConfig(boolean isSuccessful);

    public abstract AdsManager getAdsManager();

    public abstract BillingManager getBillingManager();

    /** Every remote config key with its default; fetched values are written back into them. */
    public abstract List<MyPair> getAllConfigPairs();

    public abstract String getStoreConfigJson();

    public abstract String getIapConfigJson();

    /**
     * The default FirebaseApp comes first, from the google-services values: the app's graph reads
     * Firebase while it injects, before onCreate.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        FirebaseApp.initializeApp(this);
    }

    /**
     * This application is its own application context; Android sets that only after
     * attachBaseContext, where Firebase's components already read it.
     */
    @Override
    public Context getApplicationContext() {
        Context context = super.getApplicationContext();
        return context != null ? context : this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        NotificationConfig.init(this);
        registerActivityLifecycleCallbacks(new ActivityTracker());
        // The splash waits on firstInitResult: success once the remote config and billing have both
        // loaded, or a timeout, whichever comes first.
        RemoteConfigState.INSTANCE.getStatus().observeForever(status -> checkFirstInit());
        getBillingManager().getLoadState().observeForever(result -> checkFirstInit());
        new Handler(Looper.getMainLooper()).postDelayed(this::onFirstInitTimeout, FIRST_INIT_TIMEOUT_MS);
        setupBillingManager(getBillingManager());
        fetchRemoteConfig(null, null);
    }

    /** How long the splash waits for the remote config and billing before it goes on without them. */
    public static final long FIRST_INIT_TIMEOUT_MS = 10_000L;

    private FirstInitResult currentFirstInit() {
        FirstInitResult result = firstInitResult.getValue();
        return result != null ? result : new FirstInitResult();
    }

    /** Posts success when the config and both billing loads succeeded; only the first outcome counts. */
    private void checkFirstInit() {
        RemoteConfigStatus status = RemoteConfigState.INSTANCE.getStatus().getValue();
        LoadDataResult data = getBillingManager().getLoadState().getValue();
        if (status == RemoteConfigStatus.LOAD_SUCCESS && data != null
                && data.getProduct() == BillingStatus.LOAD_PRODUCT_SUCCESS
                && data.getPurchase() == BillingStatus.LOAD_PURCHASE_SUCCESS) {
            FirstInitResult result = currentFirstInit();
            if (!result.isSuccess() && !result.isTimeout()) {
                result.setFirebaseResult(status);
                result.setBillingResult(data);
                result.setSuccess(true);
                firstInitResult.postValue(result);
            }
        }
    }

    /** Posts the timeout with whatever the config and billing reached, unless success came first. */
    private void onFirstInitTimeout() {
        FirstInitResult result = currentFirstInit();
        result.setFirebaseResult(RemoteConfigState.INSTANCE.getStatus().getValue());
        result.setBillingResult(getBillingManager().getLoadState().getValue());
        if (!result.isSuccess()) {
            result.setTimeout(true);
            firstInitResult.postValue(result);
        }
    }

    /**
     * Fetches and activates the remote config, with the config pairs as defaults. When it
     * completes the pairs hold the active values, {@link RemoteConfigState#status} tells how it
     * went, and the reload runs with the given billing manager (the app's when null).
     */
    public void fetchRemoteConfig(BillingManager billingManager, Function1<Boolean, Unit> callback) {
        RemoteConfigState.INSTANCE.getStatus().postValue(RemoteConfigStatus.LOADING);
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        Map<String, Object> defaults = new HashMap<>();
        for (MyPair pair : allConfigPairs()) {
            defaults.put(String.valueOf(pair.getFirst()), pair.getSecond());
        }
        remoteConfig.setDefaultsAsync(defaults);
        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            boolean loaded = task.isSuccessful();
            for (MyPair pair : allConfigPairs()) {
                String key = String.valueOf(pair.getFirst());
                Object current = pair.getSecond();
                if (current instanceof Boolean) {
                    pair.setSecond(remoteConfig.getBoolean(key));
                } else if (current instanceof Integer) {
                    pair.setSecond((int) remoteConfig.getLong(key));
                } else if (current instanceof Long) {
                    pair.setSecond(remoteConfig.getLong(key));
                } else if (current instanceof Number) {
                    pair.setSecond(remoteConfig.getDouble(key));
                } else {
                    pair.setSecond(remoteConfig.getString(key));
                }
            }
            RemoteConfigState.INSTANCE.getStatus().postValue(
                    loaded ? RemoteConfigStatus.LOAD_SUCCESS : RemoteConfigStatus.LOAD_FAIL);
            Boolean updated = task.isSuccessful() ? task.getResult() : Boolean.FALSE;
            new ReloadRemoteConfigLambda(this, billingManager, callback)
                    .invoke(Boolean.TRUE.equals(updated), false, loaded);
        });
    }

    /** The app's pairs, then the library's own. */
    private List<MyPair> allConfigPairs() {
        List<MyPair> pairs = new java.util.ArrayList<>(getAllConfigPairs());
        pairs.addAll(TcfBlockOperator.getPairs());
        return pairs;
    }

    /** Runs after every reload; load is true when the fetched config was applied. */
    public void onRemoteConfigReloaded(boolean load) {
        applyRemoteConfig(load);
    }

    /** The manager a billing restart handed over, else the app's own. */
    public BillingManager defaultBillingManager() {
        return restartedBillingManager != null ? restartedBillingManager : getBillingManager();
    }

    /** Connects the billing manager unless it is connected already. */
    public void setupBillingManager(BillingManager billingManager) {
        if (!billingManager.isReady()) {
            billingManager.startConnection(null, new java.util.ArrayList<>());
        }
    }

    /** Keeps the manager that a billing restart reconnects, for later reloads. */
    public void setBillingManager(BillingManager billingManager) {
        restartedBillingManager = billingManager;
    }

    /** Remembers the activity and its extras as the current ones. */
    public void onActivityAttached(Activity activity, Bundle config) {
        currentActivity = activity;
        activityConfig = config;
    }

    public AppUpdateManager appUpdateManager() {
        if (appUpdateManager == null) {
            appUpdateManager = AppUpdateManagerFactory.create(this);
        }
        return appUpdateManager;
    }

    /**
     * Posts notification 2, whose tap sends the type to {@link NotificationReceiver}.
     */
    public void showNotification(Context context, String title, String text, PopupEnum type) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "billing_channel";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                    new NotificationChannel(channelId, "Billing", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, NotificationReceiver.class).putExtra("type", type.name());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, type.ordinal(), intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(context.getApplicationInfo().icon != 0
                        ? context.getApplicationInfo().icon : android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(2, builder.build());
    }

    /** Keeps {@link #currentActivity} on the resumed activity. */
    private final class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activityConfig = activity.getIntent() != null ? activity.getIntent().getExtras() : null;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    }
}
