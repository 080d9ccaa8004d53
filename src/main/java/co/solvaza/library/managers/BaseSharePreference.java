package co.solvaza.library.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Set;

import co.solvaza.library.objects.DataPurchase;

/**
 * The library's preference store: one SharedPreferences file named after the package, the same
 * file that Context.getPreferences() in ExtensionsKt opens, so values written here are read back by
 * the helpers that open that file directly (REVENUE_CACHE, LAUNCH_COUNT_*, vulcan_orderID...).
 * Written in Java so that callers may use both accessor and property syntax.
 */
public class BaseSharePreference {

    private static final String KEY_APP_PURCHASED = "IS_APP_PURCHASED";
    private static final String KEY_REMOTE_CONFIG_LOADED = "IS_REMOTE_CONFIG_LOADED";
    private static final String KEY_PURCHASE_DATA = "DATA_PURCHASE";

    private final Context context;

    public BaseSharePreference(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public Context getContext() {
        return context;
    }

    protected SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Puts the value under key by its type and applies. A value of any other type puts nothing,
     * but apply still runs.
     */
    @SuppressWarnings("unchecked")
    public void storeData(String key, Object value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        }
        editor.apply();
    }

    /** True once a purchase has been verified; it gates every ad. */
    public boolean isAppPurchased() {
        return getSharedPreferences().getBoolean(KEY_APP_PURCHASED, false);
    }

    public void setAppPurchased(boolean purchased) {
        storeData(KEY_APP_PURCHASED, purchased);
    }

    /** Set after the first Remote Config fetch has been applied. */
    public boolean isRemoteConfigLoaded() {
        return getSharedPreferences().getBoolean(KEY_REMOTE_CONFIG_LOADED, false);
    }

    public void setRemoteConfigLoaded(boolean loaded) {
        storeData(KEY_REMOTE_CONFIG_LOADED, loaded);
    }

    /**
     * The locally kept purchase, stored as JSON. With none stored (or unreadable JSON) this is an
     * empty DataPurchase whose token is empty.
     */
    public DataPurchase getPurchaseData() {
        String json = getSharedPreferences().getString(KEY_PURCHASE_DATA, "");
        DataPurchase data = null;
        if (json != null && !json.isEmpty()) {
            try {
                data = new Gson().fromJson(json, DataPurchase.class);
            } catch (Exception ignored) {
            }
        }
        return data != null ? data : new DataPurchase();
    }
}
