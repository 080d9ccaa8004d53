package org.chromium.net;

import java.util.Comparator;

import unnamed.ProviderInfo;

/** Puts the fallback provider last and orders the other providers by reversed version comparison. */
public final class a implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        ProviderInfo providerInfo1 = (ProviderInfo) first;
        ProviderInfo providerInfo2 = (ProviderInfo) second;
        // These checks come before the version comparison, so the fallback provider sorts after
        // every other provider.
        if ("Fallback-Cronet-Provider".equals(providerInfo1.provider.getName())) {
            return 1;
        }
        if ("Fallback-Cronet-Provider".equals(providerInfo2.provider.getName())) {
            return -1;
        }
        // The result is negated, so the newer version sorts first.
        return -CronetEngine.Builder.compareVersions(providerInfo1.provider.getVersion(), providerInfo2.provider.getVersion());
    }
}
