// Stand-in for the Freshchat SDK (com.freshchat.consumer.sdk, JitPack), not served by the registry.
package com.freshchat.consumer.sdk;

public class FreshchatMessage {
    private String tag;
    private String message;

    public FreshchatMessage setTag(String tag) { this.tag = tag; return this; }

    public String getTag() { return tag; }

    public FreshchatMessage setMessage(String message) { this.message = message; return this; }

    public String getMessage() { return message; }
}
