/*
 * Builds a DynamicLoader on whatever thread runs this task: it registers activity lifecycle
 * callbacks, tries up to three times to make a loader while holding the DynamicLoaderFactory class
 * lock, then hands the loader or the final error to doCallInitialize. The sInitializing flag is
 * cleared only after that call returns.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.internal.dynamicloading.DexLoadErrorReporter;
import com.facebook.ads.internal.dynamicloading.DynamicLoader;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.facebook.ads.internal.settings.MultithreadedBundleWrapper;
import com.facebook.ads.internal.util.common.ANActivityLifecycleCallbacksListener;

public final class InitializeTask implements Runnable {
    public final Context context;
    public final boolean suppressReporting;
    public final MultithreadedBundleWrapper bundleWrapper;
    public final AudienceNetworkAds.InitListener initListener;

    public InitializeTask(
        final Context context,
        final MultithreadedBundleWrapper bundleWrapper,
        final AudienceNetworkAds.InitListener initListener,
        final boolean suppressReporting
    ) {
        this.context = context;
        this.suppressReporting = suppressReporting;
        this.bundleWrapper = bundleWrapper;
        this.initListener = initListener;
    }

    @Override
    public final void run() {
        ANActivityLifecycleCallbacksListener.registerActivityCallbacks(this.context);
        DynamicLoader loader = null;
        Throwable loadingException = null;
        // Holding the class lock keeps other code synchronized on DynamicLoaderFactory.class
        // waiting for the whole retry loop, sleeps included.
        synchronized (DynamicLoaderFactory.class) {
            for (int retryCount = 0; retryCount < 3; retryCount++) {
                try {
                    loader = DynamicLoaderFactory.doMakeLoader(this.context, false);
                } catch (final Throwable e) {
                    // Only the third failure is kept; earlier ones are dropped after a 200 ms
                    // pause, so fail, fail, succeed adds about 400 ms and leaves loadingException
                    // null. Suppressed reporting skips both the report and fallback mode but still
                    // passes the error on.
                    if (retryCount == 2) {
                        if (!suppressReporting) {
                            DexLoadErrorReporter.reportDexLoadingIssue(
                                this.context,
                                DynamicLoaderFactory.createErrorMessage(e),
                                0.1
                            );
                            DynamicLoaderFactory.setFallbackMode(true);
                        }
                        loadingException = e;
                    } else {
                        SystemClock.sleep(200L);
                    }
                    continue;
                }

                break;
            }
        }

        // If all three attempts fail, loader is still null and loadingException holds the last
        // error.
        DynamicLoaderFactory.doCallInitialize(context, loader, loadingException, suppressReporting, bundleWrapper, initListener);
        DynamicLoaderFactory.sInitializing.set(false);
    }
}
