// Stand-in for the Smaato SDK (com.smaato.sdk), not served by the registry.
package com.smaato.sdk.nativead;

import android.view.View;
import java.util.Collection;

public interface NativeAdRenderer {
    NativeAdAssets getAssets();

    void registerForImpression(View view);

    void registerForClicks(Collection<? extends View> views);
}
