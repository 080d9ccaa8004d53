/*
 * Fills a BootCompletedReceiver's work manager and app preference the first time a broadcast
 * arrives. It reads both from the app-wide Hilt component resolved from the receiving context. The
 * volatile flag and the lock limit this to one pass. The fields stay unset until onReceive here
 * has run.
 */
package com.solrilin.fitbitandroid.management.schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppComponent;
import unnamed.BootCompletedReceiverEntryPoint;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

public abstract class Hilt_BootCompletedReceiver extends BroadcastReceiver {
  public volatile boolean injected = false;
  public final Object injectLock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    // Inject dependencies only once, guarded against concurrent broadcasts.
    if (!injected) {
      synchronized (injectLock) {
        // The check is repeated under the lock because another thread may have finished injection
        // while this one waited.
        if (!injected) {
          BootCompletedReceiverEntryPoint entryPoint =
              (BootCompletedReceiverEntryPoint) BroadcastReceiverComponentManager.generatedComponent(context);
          BootCompletedReceiver receiver = (BootCompletedReceiver) this;
          AppComponent appComponent = (AppComponent) entryPoint;
          receiver.workManager = appComponent.workManagerProvider.get();
          receiver.appPreference = appComponent.appPreferenceProvider.get();
          // The flag is set only after both fields are written, so any thread that sees true
          // through the volatile read also sees both dependencies.
          injected = true;
        }
      }
    }
  }
}
