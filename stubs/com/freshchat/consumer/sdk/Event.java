// Stand-in for the Freshchat SDK (com.freshchat.consumer.sdk, JitPack), not served by the registry.
package com.freshchat.consumer.sdk;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the event's name and copies the bundle's entries into a map; a null bundle leaves the map
 * empty.
 */
public class Event {
    public enum EventName {
        FCEventFAQCategoryListOpen, FCEventFAQListOpen, FCEventFAQOpen, FCEventFAQSearch, FCEventFAQVote,
        FCEventChannelListOpen, FCEventMessageSent, FCEventConversationOpen, FCEventCSATOpen,
        FCEventCSATSubmit, FCEventCSATExpiry, FCEventLinkTap, FCEventScreenView, FCEventMessageReceive,
        FCEventNotificationReceive, FCEventIdTokenStatusChange
    }

    private final EventName eventName;
    private final Map<String, Object> properties = new HashMap<>();

    Event(EventName eventName, Bundle properties) {
        this.eventName = eventName;
        if (properties != null) for (String key : properties.keySet()) this.properties.put(key, properties.get(key));
    }

    public EventName getEventName() { return eventName; }

    public Map<String, Object> getProperties() { return properties; }
}
