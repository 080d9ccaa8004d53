// Stand-in for the Freshchat SDK (com.freshchat.consumer.sdk, JitPack), not served by the registry.
package com.freshchat.consumer.sdk;

import java.util.HashMap;
import java.util.Map;

public class FreshchatUser {
    private String firstName, lastName, email, phoneCountryCode, phone;
    String externalId, restoreId;
    final Map<String, String> properties = new HashMap<>();

    public FreshchatUser setFirstName(String v) { firstName = v; return this; }
    public String getFirstName() { return firstName; }
    public FreshchatUser setLastName(String v) { lastName = v; return this; }
    public String getLastName() { return lastName; }
    public FreshchatUser setEmail(String v) { email = v; return this; }
    public String getEmail() { return email; }
    public FreshchatUser setPhone(String countryCode, String phone) { phoneCountryCode = countryCode; this.phone = phone; return this; }
    public String getPhone() { return phone; }
    public String getExternalId() { return externalId; }
    public String getRestoreId() { return restoreId; }

    void clear() {
        firstName = lastName = email = phoneCountryCode = phone = externalId = restoreId = null;
        properties.clear();
    }
}
