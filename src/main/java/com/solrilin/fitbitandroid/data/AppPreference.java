package com.solrilin.fitbitandroid.data;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.solrilin.fitbitandroid.data.remote.entities.FitbitAuthResponse;
import com.solrilin.fitbitandroid.data.remote.entities.FitbitWeightGoalResponse;

import co.solvaza.library.managers.BaseSharePreference;

/**
 * The app's own preferences, kept in the library's preference file under the names used across the
 * app (fitbitToken, waterGoalCached, nextAlarm, interval*...). Objects are stored as Gson JSON.
 * Written in Java so that callers may use both accessor and property syntax.
 */
public class AppPreference extends BaseSharePreference {

    /**
     * How long the lucky offer runs once its dialog is first shown. The countdown shows "mm : ss",
     * so it stays under an hour.
     */
    private static final long DS_LUCKY_DURATION_MILLIS = 15 * 60 * 1000L;

    /** The step goal until the user sets one. */
    public static final int DEFAULT_STEP_GOAL = 10000;

    private final Gson gson = new Gson();

    public AppPreference(Application application) {
        super(application);
    }

    /** The preference file, opened when first needed. */
    public static SharedPreferences lazyValue(AppPreference preference) {
        return preference.getSharedPreferences();
    }

    private SharedPreferences prefs() {
        return lazyValue(this);
    }

    private <T> T getJson(String key, Class<T> type) {
        String json = prefs().getString(key, null);
        if (json == null || json.isEmpty()) return null;
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    // ---- Sign-in ----

    /** The Health API token; expiresIn holds its expiry in epoch seconds. Null when signed out. */
    public FitbitAuthResponse getFitbitToken() {
        return getJson("fitbitToken", FitbitAuthResponse.class);
    }

    public void setFitbitToken(FitbitAuthResponse token) {
        prefs().edit().putString("fitbitToken", token == null ? null : gson.toJson(token)).apply();
    }

    public boolean isGoogleHealthMigrated() {
        return prefs().getBoolean("isGoogleHealthMigrated", false);
    }

    public void setGoogleHealthMigrated(boolean migrated) {
        storeData("isGoogleHealthMigrated", migrated);
    }

    // ---- Sessions and first screens ----

    public boolean isFirstSession() {
        return prefs().getBoolean("isFirstSession", true);
    }

    public void setFirstSession(boolean firstSession) {
        storeData("isFirstSession", firstSession);
    }

    public boolean getStopShowOnboard() {
        return prefs().getBoolean("stopShowOnboard", false);
    }

    public void setStopShowOnboard(boolean stop) {
        storeData("stopShowOnboard", stop);
    }

    public boolean getShouldShowIntroduceNewFeature() {
        return prefs().getBoolean("shouldShowIntroduceNewFeature", true);
    }

    public void setShouldShowIntroduceNewFeature(boolean show) {
        storeData("shouldShowIntroduceNewFeature", show);
    }

    public boolean getFirstOpenHome() {
        return prefs().getBoolean("firstOpenHome", true);
    }

    public void setFirstOpenHome(boolean firstOpenHome) {
        storeData("firstOpenHome", firstOpenHome);
    }

    /** Millis of the first successful Remote Config fetch; 0 until then. */
    public long getFirstOpenTime() {
        return prefs().getLong("firstOpenTime", 0L);
    }

    public void setFirstOpenTime(long time) {
        storeData("firstOpenTime", time);
    }

    public long getLastTimeRetentionLogged() {
        return prefs().getLong("lastTimeRetentionLogged", 0L);
    }

    public void setLastTimeRetentionLogged(long time) {
        storeData("lastTimeRetentionLogged", time);
    }

    public long getTimeFCMessageSent() {
        return prefs().getLong("timeFCMessageSent", 0L);
    }

    public void setTimeFCMessageSent(long time) {
        storeData("timeFCMessageSent", time);
    }

    public long getLastTimeSyncGGFit() {
        return prefs().getLong("lastTimeSyncGGFit", 0L);
    }

    public void setLastTimeSyncGGFit(long time) {
        storeData("lastTimeSyncGGFit", time);
    }

    // ---- Direct store timers ----

    public int getNumberAtLaunch() {
        return prefs().getInt("numberAtLaunch", 0);
    }

    public void setNumberAtLaunch(int number) {
        storeData("numberAtLaunch", number);
    }

    /** "dsday1", "dsday2" or empty when no timer config matches today. */
    public String getDsTimerType() {
        return prefs().getString("dsTimerType", "");
    }

    public void setDsTimerType(String type) {
        storeData("dsTimerType", type);
    }

    public String getDsTimerName() {
        return prefs().getString("dsTimerName", "");
    }

    public void setDsTimerName(String name) {
        storeData("dsTimerName", name);
    }

    /** Length of the discount timer in millis. */
    public long getDsMaxTime() {
        return prefs().getLong("dsMaxTime", 0L);
    }

    public void setDsMaxTime(long time) {
        storeData("dsMaxTime", time);
    }

    public long getDs1StartTime() {
        return prefs().getLong("ds1StartTime", 0L);
    }

    public void setDs1StartTime(long time) {
        storeData("ds1StartTime", time);
    }

    public long getDs2StartTime() {
        return prefs().getLong("ds2StartTime", 0L);
    }

    public void setDs2StartTime(long time) {
        storeData("ds2StartTime", time);
    }

    /**
     * Millis left on the current discount timer. A phase not shown yet (start 0) has the full
     * dsMaxTime left; an unknown type has none.
     */
    public long getRemainingDsTimer() {
        long start;
        String type = getDsTimerType();
        if ("dsday1".equals(type)) {
            start = getDs1StartTime();
        } else if ("dsday2".equals(type)) {
            start = getDs2StartTime();
        } else {
            return 0L;
        }
        if (start == 0L) return getDsMaxTime();
        return start + getDsMaxTime() - System.currentTimeMillis();
    }

    /** True while the current discount timer has time left. */
    public boolean isValidTime() {
        return getRemainingDsTimer() > 0L;
    }

    /** Millis when the lucky dialog was first shown; 0 until then. */
    public long getDsLuckyStartTime() {
        return prefs().getLong("dsLuckyStartTime", 0L);
    }

    public void setDsLuckyStartTime(long time) {
        storeData("dsLuckyStartTime", time);
    }

    /** Millis left on the lucky offer: the whole window before it starts, then counting down. */
    public long getRemainingDsLuckyTimer() {
        long start = getDsLuckyStartTime();
        if (start == 0L) return DS_LUCKY_DURATION_MILLIS;
        return start + DS_LUCKY_DURATION_MILLIS - System.currentTimeMillis();
    }

    /** True until the lucky offer's window has run out. */
    public boolean isValidDsLuckyTime() {
        return getRemainingDsLuckyTimer() > 0L;
    }

    // ---- Water reminder ----

    public boolean isReminderEnabled() {
        return prefs().getBoolean("reminderEnabled", false);
    }

    public void setReminderEnabled(boolean enabled) {
        storeData("reminderEnabled", enabled);
    }

    public int getIntervalStartHour() {
        return prefs().getInt("intervalStartHour", 7);
    }

    public void setIntervalStartHour(int hour) {
        storeData("intervalStartHour", hour);
    }

    public int getIntervalStartMinute() {
        return prefs().getInt("intervalStartMinute", 0);
    }

    public void setIntervalStartMinute(int minute) {
        storeData("intervalStartMinute", minute);
    }

    public int getIntervalEndHour() {
        return prefs().getInt("intervalEndHour", 22);
    }

    public void setIntervalEndHour(int hour) {
        storeData("intervalEndHour", hour);
    }

    public int getIntervalEndMinute() {
        return prefs().getInt("intervalEndMinute", 0);
    }

    public void setIntervalEndMinute(int minute) {
        storeData("intervalEndMinute", minute);
    }

    /** Minutes between interval reminders. */
    public int getIntervalMinutes() {
        return prefs().getInt("intervalMinutes", 30);
    }

    public void setIntervalMinutes(int minutes) {
        storeData("intervalMinutes", minutes);
    }

    /** The last request code given to an interval alarm; each new one takes the next number. */
    public int getIntervalRequestCode() {
        return prefs().getInt("intervalRequestCode", 0);
    }

    public void setIntervalRequestCode(int requestCode) {
        storeData("intervalRequestCode", requestCode);
    }

    /** The next reminder time as shown on the cards; empty when none is scheduled. */
    public String getNextAlarm() {
        return prefs().getString("nextAlarm", "");
    }

    public void setNextAlarm(String nextAlarm) {
        storeData("nextAlarm", nextAlarm);
    }

    public boolean getHighlightFirstSeenNextAlarm() {
        return prefs().getBoolean("highlightFirstSeenNextAlarm", true);
    }

    public void setHighlightFirstSeenNextAlarm(boolean highlight) {
        storeData("highlightFirstSeenNextAlarm", highlight);
    }

    // ---- Profile and goals ----

    /** "en_US" for imperial units, else metric. */
    public String getWeightUnitCached() {
        return prefs().getString("weightUnitCached", "");
    }

    public void setWeightUnitCached(String unit) {
        storeData("weightUnitCached", unit);
    }

    public String getLengthUnitCached() {
        return prefs().getString("lengthUnitCached", "");
    }

    public void setLengthUnitCached(String unit) {
        storeData("lengthUnitCached", unit);
    }

    public String getGender() {
        return prefs().getString("gender", null);
    }

    public void setGender(String gender) {
        storeData("gender", gender);
    }

    public String getGoogleAvatarUrlCached() {
        return prefs().getString("googleAvatarUrlCached", null);
    }

    public String getGoogleDisplayNameCached() {
        return prefs().getString("googleDisplayNameCached", null);
    }

    public float getWaterGoalCached() {
        return prefs().getFloat("waterGoalCached", 0f);
    }

    public void setWaterGoalCached(float goal) {
        storeData("waterGoalCached", goal);
    }

    /** The daily step goal; the Health API keeps no activity goals, so it stays on the phone. */
    public int getStepGoalCached() {
        return prefs().getInt("stepGoalCached", DEFAULT_STEP_GOAL);
    }

    public void setStepGoalCached(int goal) {
        storeData("stepGoalCached", goal);
    }

    /** The sleep goal in minutes, 8 hours until one is set. */
    public int getSleepGoalMinutesCached() {
        return prefs().getInt("sleepGoalMinutesCached", 480);
    }

    public void setSleepGoalMinutesCached(int minutes) {
        storeData("sleepGoalMinutesCached", minutes);
    }

    public FitbitWeightGoalResponse getWeightGoalCached() {
        return getJson("weightGoalCached", FitbitWeightGoalResponse.class);
    }
}
