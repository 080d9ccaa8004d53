// Stand-in for the Freshchat SDK (com.freshchat.consumer.sdk, JitPack), not served by the registry.
package com.freshchat.consumer.sdk;

import java.util.ArrayList;
import java.util.List;

public class ConversationOptions {
    private final List<String> tags = new ArrayList<>();
    private String title;

    public ConversationOptions filterByTags(List<String> tags, String title) {
        this.tags.clear();
        this.tags.addAll(tags);
        this.title = title;
        return this;
    }

    public List<String> getTags() { return tags; }

    public String getTitle() { return title; }
}
