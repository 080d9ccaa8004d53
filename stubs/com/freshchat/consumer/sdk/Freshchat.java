// Stand-in for the Freshchat SDK (com.freshchat.consumer.sdk, JitPack), not served by the registry.
// No chat server here: screens are not opened and messages are kept in memory. SDK events go out
// through the real LocalBroadcastManager with the SDK's action, where the app listens for them.
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Freshchat {
    public static final String FRESHCHAT_EVENTS = "com.freshchat.consumer.sdk.FreshchatEvents";
    static final String KEY_EVENT_NAME = "event_name";
    static final String KEY_EVENT_PROPERTIES = "event_properties";

    private static Freshchat instance;
    private static final List<FreshchatMessage> SENT = Collections.synchronizedList(new ArrayList<>());

    private final Context context;
    private FreshchatConfig config;
    private final FreshchatUser user = new FreshchatUser();
    private String pushToken;

    private Freshchat(Context context) { this.context = context.getApplicationContext(); }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) instance = new Freshchat(context);
        return instance;
    }

    public void init(FreshchatConfig config) { this.config = config; }

    public FreshchatConfig getConfig() { return config; }

    public FreshchatUser getUser() { return user; }

    public Freshchat setUser(FreshchatUser user) {
        this.user.setFirstName(user.getFirstName()).setLastName(user.getLastName()).setEmail(user.getEmail());
        return this;
    }

    public void identifyUser(String externalId, String restoreId) {
        user.externalId = externalId;
        user.restoreId = restoreId;
    }

    public void setUserProperties(Map<String, String> properties) { user.properties.putAll(properties); }

    public void setUserProperty(String key, String value) { user.properties.put(key, value); }

    public void setPushRegistrationToken(String token) { pushToken = token; }

    public static void resetUser(Context context) {
        Freshchat f = getInstance(context);
        f.user.clear();
    }

    public static boolean isFreshchatNotification(android.os.Bundle bundle) { return bundle != null && bundle.containsKey("source") && "freshchat_user".equals(bundle.getString("source")); }

    public void handleFcmMessage(Context context, Object remoteMessage) {}

    public static void showConversations(Context context) {}

    public static void showConversations(Context context, ConversationOptions options) {}

    public static void showFAQs(Context context) {}

    public static void showFAQs(Context context, FaqOptions options) {}

    /** Keeps the message; there is no agent to send it to. */
    public static void sendMessage(Context context, FreshchatMessage message) {
        SENT.add(message);
    }

    /** The messages sent so far in this process (the stand-in's own accessor). */
    public static List<FreshchatMessage> getSentMessages() { return new ArrayList<>(SENT); }

    public static Event getEventFromBundle(Bundle bundle) {
        if (bundle == null) return null;
        String name = bundle.getString(KEY_EVENT_NAME);
        if (name == null) return null;
        Event.EventName eventName;
        try { eventName = Event.EventName.valueOf(name); } catch (IllegalArgumentException e) { return null; }
        return new Event(eventName, bundle.getBundle(KEY_EVENT_PROPERTIES));
    }

    /** Sends an SDK event as the SDK does: a local broadcast with the FRESHCHAT_EVENTS action. */
    public static void publishEvent(Context context, Event.EventName name, Bundle properties) {
        Intent intent = new Intent(FRESHCHAT_EVENTS);
        intent.putExtra(KEY_EVENT_NAME, name.name());
        if (properties != null) intent.putExtra(KEY_EVENT_PROPERTIES, properties);
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }
}
