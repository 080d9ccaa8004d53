package org.chromium.net;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.TextUtils2;

public abstract class b {
    /** Returns the object stored under {@code key}, putting an empty one there when the key holds no object. */
    public static JSONObject a(String key, JSONObject parent) {
        // optJSONObject gives null for a missing key and also for a non-object value, so a
        // non-object value gets replaced below.
        JSONObject existing = parent.optJSONObject(key);
        if (existing != null) {
            return existing;
        }
        JSONObject created = new JSONObject();
        try {
            // The created object is stored in parent, so changes to the returned object show up in
            // parent.
            parent.put(key, created);
            return created;
        } catch (JSONException e) {
            throw new IllegalArgumentException(TextUtils2.joinThree("Failed adding a default object for key [", key, "]"), e);
        }
    }
}
