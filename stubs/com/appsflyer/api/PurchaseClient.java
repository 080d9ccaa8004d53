// Stand-in for the AppsFlyer purchase connector (com.appsflyer.api, com.appsflyer:purchase-connector),
// not served by the registry.
// It keeps its settings and whether it observes; there is no store connection here, so no
// purchase event is ever reported and the data sources are never asked.
package com.appsflyer.api;

import android.content.Context;
import java.util.List;
import java.util.Map;

public class PurchaseClient {
    public interface InAppPurchaseEventDataSource {
        Map<String, Object> onNewPurchases(List<Object> purchaseEvents);
    }

    public interface SubscriptionPurchaseEventDataSource {
        Map<String, Object> onNewPurchases(List<Object> purchaseEvents);
    }

    private final Builder settings;
    private boolean observing;

    PurchaseClient(Builder settings) { this.settings = settings; }

    public void startObservingTransactions() { observing = true; }

    public void stopObservingTransactions() { observing = false; }

    public boolean isObserving() { return observing; }

    public static class Builder {
        final Context context;
        final Store store;
        boolean logSubscriptions, autoLogInApps, sandbox;
        InAppPurchaseEventDataSource inAppDataSource;
        SubscriptionPurchaseEventDataSource subscriptionDataSource;

        public Builder(Context context, Store store) { this.context = context; this.store = store; }

        public Builder logSubscriptions(boolean enabled) { logSubscriptions = enabled; return this; }

        public Builder autoLogInApps(boolean enabled) { autoLogInApps = enabled; return this; }

        public Builder setSandbox(boolean sandbox) { this.sandbox = sandbox; return this; }

        public Builder setInAppPurchaseEventDataSource(InAppPurchaseEventDataSource source) { inAppDataSource = source; return this; }

        public Builder setSubscriptionPurchaseEventDataSource(SubscriptionPurchaseEventDataSource source) { subscriptionDataSource = source; return this; }

        public PurchaseClient build() { return new PurchaseClient(this); }
    }
}
