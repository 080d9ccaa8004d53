package com.solrilin.fitbitandroid;

import unnamed.AlarmReceiverEntryPoint;
import unnamed.BootCompletedReceiverEntryPoint;
import unnamed.ComponentMarker;
import unnamed.GeneratedComponent;
import unnamed.LifecycleMarker;
import unnamed.ObjectMarker;
import unnamed.SavedStateMarker;
import unnamed.StoreOwner;

/**
 * Marker type that declares no members. It only gathers these interfaces under one type.
 */
public abstract class AppComponentBase implements
        MyApplication.AppMarker,
        GeneratedComponent,
        ComponentMarker,
        StoreOwner,
        SavedStateMarker,
        LifecycleMarker,
        ObjectMarker,
        AlarmReceiverEntryPoint,
        BootCompletedReceiverEntryPoint {
}
