package com.solrilin.fitbitandroid.management.schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AlarmReceiverEntryPoint;
import unnamed.AppComponent;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * Subclasses must be AlarmReceiver, because injection casts this and otherwise throws
 * ClassCastException.
 */
public abstract class Hilt_AlarmReceiver extends BroadcastReceiver {
  public volatile boolean injected = false;
  public final Object injectLock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    // Inject dependencies only once, guarded against concurrent broadcasts.
    if (!injected) {
      synchronized (injectLock) {
        if (!injected) {
          AlarmReceiverEntryPoint entryPoint =
              (AlarmReceiverEntryPoint) BroadcastReceiverComponentManager.generatedComponent(context);
          AlarmReceiver receiver = (AlarmReceiver) this;
          AppComponent appComponent = (AppComponent) entryPoint;
          appComponent.workManagerProvider.get();
          receiver.repository = appComponent.createAlarmRepository();
          receiver.scheduler = appComponent.provideAlarmSchedulerProvider.get();
          // Set only after the fields are assigned, so a thread that reads the volatile flag as
          // true also sees them.
          injected = true;
        }
      }
    }
  }
}
